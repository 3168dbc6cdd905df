/*
 * Binds the fragment_menu layout, whose LinearLayout root must contain six child views: four
 * LinearLayout entries, a btnLogout TextView and a memberName TextView. inflate creates the layout
 * and hands it to bind. bind looks up each id in turn and either builds the immutable binding or
 * throws a NullPointerException naming the first absent id.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.publicsecurity.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnAddCase, btnManageCase, btnNotUploadAlbum and btnUploadAlbum are LinearLayouts while
   * btnLogout is a TextView, so View-level APIs such as click listeners are what all five have in
   * common.
   */
  @NonNull
  public final LinearLayout btnAddCase;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final LinearLayout btnManageCase;

  @NonNull
  public final LinearLayout btnNotUploadAlbum;

  @NonNull
  public final LinearLayout btnUploadAlbum;

  @NonNull
  public final TextView memberName;

  private FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnAddCase,
      @NonNull TextView btnLogout, @NonNull LinearLayout btnManageCase,
      @NonNull LinearLayout btnNotUploadAlbum, @NonNull LinearLayout btnUploadAlbum,
      @NonNull TextView memberName) {
    this.rootView = rootView;
    this.btnAddCase = btnAddCase;
    this.btnLogout = btnLogout;
    this.btnManageCase = btnManageCase;
    this.btnNotUploadAlbum = btnNotUploadAlbum;
    this.btnUploadAlbum = btnUploadAlbum;
    this.memberName = memberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false: parent only shapes the root's LayoutParams, and attaching
    // happens below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still holding that view's id. For example, if
    // btnManageCase is absent, btnAddCase and btnLogout have already been found and the message
    // names btnManageCase.
    missingId: {
      id = R.id.btnAddCase;
      LinearLayout btnAddCase = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCase == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnManageCase;
      LinearLayout btnManageCase = ViewBindings.findChildViewById(rootView, id);
      if (btnManageCase == null) {
        break missingId;
      }

      id = R.id.btnNotUploadAlbum;
      LinearLayout btnNotUploadAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnNotUploadAlbum == null) {
        break missingId;
      }

      id = R.id.btnUploadAlbum;
      LinearLayout btnUploadAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadAlbum == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root; any other root type throws
      // ClassCastException after all six lookups succeed.
      return new FragmentMenuBinding((LinearLayout) rootView, btnAddCase, btnLogout, btnManageCase,
          btnNotUploadAlbum, btnUploadAlbum, memberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
