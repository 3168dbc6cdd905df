/*
 * Binds the fragment_overview_item layout, a LinearLayout holding an ImageView imgPhoto and two
 * TextViews, txtIndex and txtName. Passing a parent with attachToParent false gives the row
 * LayoutParams built for that parent while leaving it unattached, which is what RecyclerView
 * expects of item views created for it. bind then looks up the three ids or throws a
 * NullPointerException naming the first missing one.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.publicsecurity.R;

public final class FragmentOverviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtName;

  /**
   * Private, and the fields are final, so one binding stays tied to one inflated row for its whole
   * lifetime.
   */
  private FragmentOverviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto,
      @NonNull TextView txtIndex, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.txtIndex = txtIndex;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewItemBinding bind(@NonNull View rootView) {
    int id;
    // The order imgPhoto, txtIndex, txtName decides which id the exception names when more than
    // one is absent.
    missingId: {
      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new FragmentOverviewItemBinding((LinearLayout) rootView, imgPhoto, txtIndex, txtName);
    }
    // The message carries the full resource name; for example, a layout without txtName yields a
    // message ending in id/txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
