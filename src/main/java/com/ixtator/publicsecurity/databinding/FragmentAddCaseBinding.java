package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.ixtator.publicsecurity.R;

/**
 * Typed references to the three required children of the fragment_add_case layout, whose root is a
 * FrameLayout: the scanner view and the back and test buttons. All fields are non-null because
 * only bind constructs instances.
 */
public final class FragmentAddCaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarcodeView barcodeView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnTest;

  private FragmentAddCaseBinding(@NonNull FrameLayout rootView, @NonNull BarcodeView barcodeView,
      @NonNull TextView btnBack, @NonNull TextView btnTest) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.btnBack = btnBack;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. Attaching to the
    // parent, if requested, happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_add_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and id keeps the last one tried, so a failure reports the first
   * missing child by name. rootView must be a FrameLayout, or the cast on return throws a
   * ClassCastException.
   */
  @NonNull
  public static FragmentAddCaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barcodeView;
      BarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTest;
      TextView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      return new FragmentAddCaseBinding((FrameLayout) rootView, barcodeView, btnBack, btnTest);
    }
    // Reached only through a break, meaning a required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
