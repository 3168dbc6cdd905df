/*
 * Binds the all-case screen's layout to typed fields. inflate turns the layout into views and
 * passes the root to bind, which finds the action bar, delete button, select-all checkbox and list
 * in that order. A binding exists only once all four are found; otherwise bind throws a
 * NullPointerException naming the first one absent.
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

/**
 * Typed views of the fragment_all_case layout: an action bar, a delete button, a select-all
 * checkbox and the case list, under a LinearLayout root. Only bind creates instances, so none of
 * the fields is null.
 */
public final class FragmentAllCaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalActionBar actionBar;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final CheckBox checkBoxAll;

  @NonNull
  public final RecyclerView rv;

  private FragmentAllCaseBinding(@NonNull LinearLayout rootView, @NonNull NormalActionBar actionBar,
      @NonNull MaterialButton btnDelete, @NonNull CheckBox checkBoxAll, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDelete = btnDelete;
    this.checkBoxAll = checkBoxAll;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_all_case, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCaseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null result breaks out of this block, id
    // still holds the child that failed. With checkBoxAll absent, rv is never searched and the
    // error names checkBoxAll.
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

      // The cast needs rootView to be a LinearLayout; any other root throws a ClassCastException
      // here.
      return new FragmentAllCaseBinding((LinearLayout) rootView, actionBar, btnDelete, checkBoxAll,
          rv);
    }
    // Reached only through a break. The resource name, not the raw int, makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
