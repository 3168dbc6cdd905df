/*
 * Holds typed references to the 27 child views of the fragment_manager_picture layout plus its
 * FrameLayout root, so callers use fields instead of repeated id lookups. Either inflate overload
 * inflates the layout and passes the new view to bind. A caller with an already inflated view can
 * call bind directly. bind looks up every id under the root in a fixed order and constructs the
 * object only once all of them are found; the first absent id ends the call with a
 * NullPointerException naming that id. Every field is final and set once in the private
 * constructor, so a binding never changes after creation.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.base.view.ListDialogTextView;
import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;
import com.ixtator.publicsecurity.customview.ScalableFrameLayout;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * this concrete type.
 */
public final class FragmentManagerPictureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * FrameLayout, so the layout's top-level element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NormalActionBar actionBar;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnTakeNoneTypePhoto;

  /**
   * The btnType fields are LinearLayouts, not Button or TextView, so only View-level APIs such as
   * click listeners apply. Each of the four suffixes AddPoint, ShowName, ShowPhotoList and
   * ShowPointList also has an imgType ImageView field and a txtType TextView field.
   */
  @NonNull
  public final LinearLayout btnTypeAddPoint;

  @NonNull
  public final LinearLayout btnTypeShowName;

  @NonNull
  public final LinearLayout btnTypeShowPhotoList;

  @NonNull
  public final LinearLayout btnTypeShowPointList;

  @NonNull
  public final LinearLayout containerChangeSize;

  @NonNull
  public final LinearLayout containerFunction;

  @NonNull
  public final LinearLayout containerNoTypePhoto;

  @NonNull
  public final ScrollView containerPointView;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgTypeAddPoint;

  @NonNull
  public final ImageView imgTypeShowName;

  @NonNull
  public final ImageView imgTypeShowPhotoList;

  @NonNull
  public final ImageView imgTypeShowPointList;

  /**
   * Nothing in this class sets an adapter or layout manager on rvBottomPhoto or rvNoneType, and a
   * RecyclerView shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvBottomPhoto;

  @NonNull
  public final RecyclerView rvNoneType;

  @NonNull
  public final ScalableFrameLayout scalableFrameLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as ListDialogTextView rather than a platform Spinner, so Spinner methods are not
   * available on this field despite its name.
   */
  @NonNull
  public final ListDialogTextView spinnerFloorPlan;

  @NonNull
  public final FrameLayout touchFrameLayout;

  @NonNull
  public final TextView txtTypeAddPoint;

  @NonNull
  public final TextView txtTypeShowName;

  @NonNull
  public final TextView txtTypeShowPhotoList;

  @NonNull
  public final TextView txtTypeShowPointList;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found; each argument is assigned to the field of the same name without further checks.
   */
  private FragmentManagerPictureBinding(@NonNull FrameLayout rootView,
      @NonNull NormalActionBar actionBar, @NonNull TextView btnBack, @NonNull TextView btnSave,
      @NonNull TextView btnTakeNoneTypePhoto, @NonNull LinearLayout btnTypeAddPoint,
      @NonNull LinearLayout btnTypeShowName, @NonNull LinearLayout btnTypeShowPhotoList,
      @NonNull LinearLayout btnTypeShowPointList, @NonNull LinearLayout containerChangeSize,
      @NonNull LinearLayout containerFunction, @NonNull LinearLayout containerNoTypePhoto,
      @NonNull ScrollView containerPointView, @NonNull ImageView imgBackground,
      @NonNull ImageView imgTypeAddPoint, @NonNull ImageView imgTypeShowName,
      @NonNull ImageView imgTypeShowPhotoList, @NonNull ImageView imgTypeShowPointList,
      @NonNull RecyclerView rvBottomPhoto, @NonNull RecyclerView rvNoneType,
      @NonNull ScalableFrameLayout scalableFrameLayout, @NonNull SeekBar seekBar,
      @NonNull ListDialogTextView spinnerFloorPlan, @NonNull FrameLayout touchFrameLayout,
      @NonNull TextView txtTypeAddPoint, @NonNull TextView txtTypeShowName,
      @NonNull TextView txtTypeShowPhotoList, @NonNull TextView txtTypeShowPointList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.btnTakeNoneTypePhoto = btnTakeNoneTypePhoto;
    this.btnTypeAddPoint = btnTypeAddPoint;
    this.btnTypeShowName = btnTypeShowName;
    this.btnTypeShowPhotoList = btnTypeShowPhotoList;
    this.btnTypeShowPointList = btnTypeShowPointList;
    this.containerChangeSize = containerChangeSize;
    this.containerFunction = containerFunction;
    this.containerNoTypePhoto = containerNoTypePhoto;
    this.containerPointView = containerPointView;
    this.imgBackground = imgBackground;
    this.imgTypeAddPoint = imgTypeAddPoint;
    this.imgTypeShowName = imgTypeShowName;
    this.imgTypeShowPhotoList = imgTypeShowPhotoList;
    this.imgTypeShowPointList = imgTypeShowPointList;
    this.rvBottomPhoto = rvBottomPhoto;
    this.rvNoneType = rvNoneType;
    this.scalableFrameLayout = scalableFrameLayout;
    this.seekBar = seekBar;
    this.spinnerFloorPlan = spinnerFloorPlan;
    this.touchFrameLayout = touchFrameLayout;
    this.txtTypeAddPoint = txtTypeAddPoint;
    this.txtTypeShowName = txtTypeShowName;
    this.txtTypeShowPhotoList = txtTypeShowPhotoList;
    this.txtTypeShowPointList = txtTypeShowPointList;
  }

  /**
   * Returns the exact view that was passed to bind; after inflate this is the freshly inflated
   * layout root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the view is left detached.
   */
  @NonNull
  public static FragmentManagerPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent; parent is still passed so the root's LayoutParams are built for that parent's type.
    View root = inflater.inflate(R.layout.fragment_manager_picture, parent, false);
    // Attaching is done with addView instead. parent is dereferenced only on this branch, so it
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentManagerPictureBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block the code below still knows
    // which view was missing.
    int id;
    // Labeled block used as a single failure exit: every failed lookup breaks out to the shared
    // error path. The block is left normally only through the return at its end.
    missingId: {
      // Lookups run in alphabetical order of id name. If several views are absent, only the first
      // in this order is reported, for example actionBar before btnBack.
      id = R.id.actionBar;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. Its result is generic, so a view of an incompatible class with this id fails with
      // ClassCastException at this assignment.
      NormalActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTakeNoneTypePhoto;
      TextView btnTakeNoneTypePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeNoneTypePhoto == null) {
        break missingId;
      }

      id = R.id.btnTypeAddPoint;
      LinearLayout btnTypeAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeAddPoint == null) {
        break missingId;
      }

      id = R.id.btnTypeShowName;
      LinearLayout btnTypeShowName = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeShowName == null) {
        break missingId;
      }

      id = R.id.btnTypeShowPhotoList;
      LinearLayout btnTypeShowPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeShowPhotoList == null) {
        break missingId;
      }

      id = R.id.btnTypeShowPointList;
      LinearLayout btnTypeShowPointList = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeShowPointList == null) {
        break missingId;
      }

      id = R.id.containerChangeSize;
      LinearLayout containerChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (containerChangeSize == null) {
        break missingId;
      }

      id = R.id.containerFunction;
      LinearLayout containerFunction = ViewBindings.findChildViewById(rootView, id);
      if (containerFunction == null) {
        break missingId;
      }

      id = R.id.containerNoTypePhoto;
      LinearLayout containerNoTypePhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerNoTypePhoto == null) {
        break missingId;
      }

      id = R.id.containerPointView;
      ScrollView containerPointView = ViewBindings.findChildViewById(rootView, id);
      if (containerPointView == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgTypeAddPoint;
      ImageView imgTypeAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeAddPoint == null) {
        break missingId;
      }

      id = R.id.imgTypeShowName;
      ImageView imgTypeShowName = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeShowName == null) {
        break missingId;
      }

      id = R.id.imgTypeShowPhotoList;
      ImageView imgTypeShowPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeShowPhotoList == null) {
        break missingId;
      }

      id = R.id.imgTypeShowPointList;
      ImageView imgTypeShowPointList = ViewBindings.findChildViewById(rootView, id);
      if (imgTypeShowPointList == null) {
        break missingId;
      }

      id = R.id.rvBottomPhoto;
      RecyclerView rvBottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomPhoto == null) {
        break missingId;
      }

      id = R.id.rvNoneType;
      RecyclerView rvNoneType = ViewBindings.findChildViewById(rootView, id);
      if (rvNoneType == null) {
        break missingId;
      }

      id = R.id.scalableFrameLayout;
      ScalableFrameLayout scalableFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (scalableFrameLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.spinnerFloorPlan;
      ListDialogTextView spinnerFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFloorPlan == null) {
        break missingId;
      }

      id = R.id.touchFrameLayout;
      FrameLayout touchFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (touchFrameLayout == null) {
        break missingId;
      }

      id = R.id.txtTypeAddPoint;
      TextView txtTypeAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeAddPoint == null) {
        break missingId;
      }

      id = R.id.txtTypeShowName;
      TextView txtTypeShowName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeShowName == null) {
        break missingId;
      }

      id = R.id.txtTypeShowPhotoList;
      TextView txtTypeShowPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeShowPhotoList == null) {
        break missingId;
      }

      id = R.id.txtTypeShowPointList;
      TextView txtTypeShowPointList = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeShowPointList == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The cast requires the root passed in to be a
      // FrameLayout; otherwise a ClassCastException is thrown instead of the missing-id error.
      return new FragmentManagerPictureBinding((FrameLayout) rootView, actionBar, btnBack, btnSave,
          btnTakeNoneTypePhoto, btnTypeAddPoint, btnTypeShowName, btnTypeShowPhotoList,
          btnTypeShowPointList, containerChangeSize, containerFunction, containerNoTypePhoto,
          containerPointView, imgBackground, imgTypeAddPoint, imgTypeShowName, imgTypeShowPhotoList,
          imgTypeShowPointList, rvBottomPhoto, rvNoneType, scalableFrameLayout, seekBar,
          spinnerFloorPlan, touchFrameLayout, txtTypeAddPoint, txtTypeShowName, txtTypeShowPhotoList,
          txtTypeShowPointList);
    }
    // Converts the failing integer id back into its resource name in package:type/entry form, so
    // the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without btnSave, for example, produces a message ending in id/btnSave, and no
    // binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
