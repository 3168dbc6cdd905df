/*
 * Binds the item_point_list layout, a LinearLayout row with two TextViews for an index and a name.
 * inflate creates the tree and passes it to bind; bind also accepts a row the caller already has.
 * Both children are required, and bind throws on the first one missing, so returned bindings hold
 * no null fields.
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

public final class ItemPointListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtIndex;

    @NonNull
    public final TextView txtName;

    private ItemPointListBinding(@NonNull LinearLayout rootView, @NonNull TextView txtIndex,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.txtIndex = txtIndex;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPointListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lets the inflater build matching layout params without attaching. The addView
        // below attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_point_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPointListBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
            id = R.id.txtIndex;
            // txtIndex is checked before txtName. If both are absent, only txtIndex is reported.
            TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
            if (txtIndex == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new ItemPointListBinding((LinearLayout) rootView, txtIndex, txtName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
