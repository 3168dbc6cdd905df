/*
 * Gives typed access to the login screen's views. inflate creates the layout and hands its root to
 * bind, which looks up five children in a fixed order and wraps them with the root in a new
 * binding. Any missing child stops bind with a NullPointerException naming that child, so a
 * returned binding always holds all five views. getRoot returns the root to pass to setContentView
 * or to a parent.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.publicsecurity.R;

/**
 * Typed references to the five required children of the activity_login layout, whose root is a
 * LinearLayout. All fields are non-null because only bind constructs instances.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox ckbRemember;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final TextView txtVersion;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox ckbRemember, @NonNull EditText edtAccount, @NonNull EditText edtPassword,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ckbRemember = ckbRemember;
    this.edtAccount = edtAccount;
    this.edtPassword = edtPassword;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters,
    // while the returned view stays the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the throw below, so id names the first child not found. For example, if ckbRemember is
    // absent, the later three are never searched and the message names ckbRemember.
    missingId: {
      // The layout ids are btn_login and txt_version, but the fields are named btnLogin and
      // txtVersion.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ckbRemember;
      CheckBox ckbRemember = ViewBindings.findChildViewById(rootView, id);
      if (ckbRemember == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      EditText edtAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, ckbRemember, edtAccount,
          edtPassword, txtVersion);
    }
    // getResourceName gives the package:type/entry form, so the message reads like Missing
    // required view with ID: ...:id/edtAccount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
