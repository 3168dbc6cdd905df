/*
 * Binds the take-photo dialog layout to typed fields. inflate builds the views and passes the root
 * to bind, which finds the next-photo and ok buttons, the action bar and the photo list in that
 * order. A binding is returned only when all four exist; otherwise bind throws a
 * NullPointerException naming the first one missing.
 */
package com.telretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.base.R;
import com.telretra.base.view.NormalActionBar;

/**
 * Typed references to the four required children of the dialog_take_photo layout, whose root is a
 * LinearLayout. All fields are non-null because only bind constructs instances.
 */
public final class DialogTakePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNextPhoto;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final NormalActionBar normalActionBar;

  @NonNull
  public final RecyclerView rvPhoto;

  private DialogTakePhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNextPhoto,
      @NonNull TextView btnOk, @NonNull NormalActionBar normalActionBar,
      @NonNull RecyclerView rvPhoto) {
    this.rootView = rootView;
    this.btnNextPhoto = btnNextPhoto;
    this.btnOk = btnOk;
    this.normalActionBar = normalActionBar;
    this.rvPhoto = rvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens on the next line, so bind
    // receives the inflated root, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakePhotoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks straight to the throw with id left on that child. If only rvPhoto is
    // absent, the three earlier lookups succeed and the message names rvPhoto.
    missingId: {
      id = R.id.btnNextPhoto;
      TextView btnNextPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPhoto == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.normalActionBar;
      NormalActionBar normalActionBar = ViewBindings.findChildViewById(rootView, id);
      if (normalActionBar == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new DialogTakePhotoBinding((LinearLayout) rootView, btnNextPhoto, btnOk,
          normalActionBar, rvPhoto);
    }
    // Only a break reaches here, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
