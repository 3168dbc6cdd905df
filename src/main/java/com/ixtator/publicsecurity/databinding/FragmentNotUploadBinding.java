/*
 * Binds the fragment_not_upload layout, a LinearLayout root holding an action bar, two
 * MaterialButtons, a CheckBox and a RecyclerView. Both inflate overloads end in bind. bind looks
 * up the five ids in turn and returns an immutable binding, or throws a NullPointerException with
 * the resource name of the first id it cannot find.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;

public final class FragmentNotUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalActionBar actionBar;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnUpload;

  /**
   * Nothing in this class connects checkBoxAll to rv or to the two buttons, so any select-all
   * behaviour has to be wired up by the caller.
   */
  @NonNull
  public final CheckBox checkBoxAll;

  @NonNull
  public final RecyclerView rv;

  private FragmentNotUploadBinding(@NonNull LinearLayout rootView,
      @NonNull NormalActionBar actionBar, @NonNull MaterialButton btnDelete,
      @NonNull MaterialButton btnUpload, @NonNull CheckBox checkBoxAll, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDelete = btnDelete;
    this.btnUpload = btnUpload;
    this.checkBoxAll = checkBoxAll;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching separately keeps the returned view as the layout root even when
    // a parent is given. parent must be non-null if attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_not_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go actionBar, btnDelete, btnUpload, checkBoxAll, rv, so a layout missing both
    // btnUpload and rv reports only btnUpload.
    missingId: {
      id = R.id.actionBar;
      NormalActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.checkBoxAll;
      CheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only after all five views were found, and rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragmentNotUploadBinding((LinearLayout) rootView, actionBar, btnDelete, btnUpload,
          checkBoxAll, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
