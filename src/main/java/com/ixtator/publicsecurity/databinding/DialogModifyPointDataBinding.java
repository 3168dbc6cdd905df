/*
 * Gives the modify-point dialog typed access to its views. inflate creates the layout and passes
 * it to bind, which looks up each required child by id. bind builds the binding only when every
 * child is found and otherwise throws, naming the missing id's resource. The binding keeps no
 * state beyond the root and its children, so callers set values and listeners on the fields
 * directly.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.base.view.ListDialogTextView;
import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;

/**
 * Typed references to the twenty required children of the dialog_modify_point_data layout, whose
 * root is a LinearLayout: the point's name, photo, eight direction arrows around the index, two
 * code lists, the lost-location choice and the action buttons. All fields are non-null because
 * only bind constructs instances.
 */
public final class DialogModifyPointDataBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom type from the shared view library. A view at this id of any other type fails the
   * implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final NormalActionBar actionBar;

  /**
   * The back, delete and save actions are TextViews, not Buttons. A layout element at these ids
   * that is not a TextView fails the cast in bind.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgBottomLeft;

  @NonNull
  public final ImageView imgBottomRight;

  @NonNull
  public final ImageView imgLeft;

  /**
   * imgPicUrl falls between the arrows in field order but is the photo, not one of the eight
   * arrows.
   */
  @NonNull
  public final ImageView imgPicUrl;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgTopLeft;

  @NonNull
  public final ImageView imgTopRight;

  /**
   * The group and its two choice buttons are separate fields, and bind requires all three ids to
   * be present.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final RadioButton radioYes;

  /**
   * Both spinner fields are ListDialogTextView instances from the shared view library, despite
   * their names.
   */
  @NonNull
  public final ListDialogTextView spinnerItem01;

  @NonNull
  public final ListDialogTextView spinnerItem02;

  @NonNull
  public final TextView txtCenter;

  /**
   * Private and called only from bind after every lookup has succeeded, which is why the NonNull
   * annotations hold.
   */
  private DialogModifyPointDataBinding(@NonNull LinearLayout rootView,
      @NonNull NormalActionBar actionBar, @NonNull TextView btnBack, @NonNull TextView btnDelete,
      @NonNull TextView btnSave, @NonNull EditText edtName, @NonNull ImageView imgBottom,
      @NonNull ImageView imgBottomLeft, @NonNull ImageView imgBottomRight,
      @NonNull ImageView imgLeft, @NonNull ImageView imgPicUrl, @NonNull ImageView imgRight,
      @NonNull ImageView imgTop, @NonNull ImageView imgTopLeft, @NonNull ImageView imgTopRight,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNo, @NonNull RadioButton radioYes,
      @NonNull ListDialogTextView spinnerItem01, @NonNull ListDialogTextView spinnerItem02,
      @NonNull TextView txtCenter) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.edtName = edtName;
    this.imgBottom = imgBottom;
    this.imgBottomLeft = imgBottomLeft;
    this.imgBottomRight = imgBottomRight;
    this.imgLeft = imgLeft;
    this.imgPicUrl = imgPicUrl;
    this.imgRight = imgRight;
    this.imgTop = imgTop;
    this.imgTopLeft = imgTopLeft;
    this.imgTopRight = imgTopRight;
    this.radioGroup = radioGroup;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.spinnerItem01 = spinnerItem01;
    this.spinnerItem02 = spinnerItem02;
    this.txtCenter = txtCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static DialogModifyPointDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyPointDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. Attaching to the
    // parent, if requested, happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_modify_point_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and id keeps the last one tried, so a failure reports the first
   * missing child by name. rootView must be a LinearLayout, or the cast on return throws a
   * ClassCastException.
   */
  @NonNull
  public static DialogModifyPointDataBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after the block can still read the last
    // id tried.
    int id;
    // The labeled block gives a single exit. Each failed lookup breaks straight to the throw below
    // instead of nesting twenty ifs.
    missingId: {
      // actionBar is looked up first. If both it and btnSave were missing, only actionBar's
      // resource name would appear in the exception.
      id = R.id.actionBar;
      NormalActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.imgBottomLeft;
      ImageView imgBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomLeft == null) {
        break missingId;
      }

      id = R.id.imgBottomRight;
      ImageView imgBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomRight == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgPicUrl;
      ImageView imgPicUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgPicUrl == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.imgTopLeft;
      ImageView imgTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgTopLeft == null) {
        break missingId;
      }

      id = R.id.imgTopRight;
      ImageView imgTopRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTopRight == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioNo;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioYes;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.spinnerItem01;
      ListDialogTextView spinnerItem01 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem01 == null) {
        break missingId;
      }

      id = R.id.spinnerItem02;
      ListDialogTextView spinnerItem02 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItem02 == null) {
        break missingId;
      }

      id = R.id.txtCenter;
      TextView txtCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtCenter == null) {
        break missingId;
      }

      // Every local here is non-null, because any null would already have broken out of the block.
      return new DialogModifyPointDataBinding((LinearLayout) rootView, actionBar, btnBack,
          btnDelete, btnSave, edtName, imgBottom, imgBottomLeft, imgBottomRight, imgLeft, imgPicUrl,
          imgRight, imgTop, imgTopLeft, imgTopRight, radioGroup, radioNo, radioYes, spinnerItem01,
          spinnerItem02, txtCenter);
    }
    // Reached only through a break, meaning a required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first absent id. getResourceName itself
    // throws if that id is not in the app's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
