/*
 * Binds the item_bottom_photo_list layout, a LinearLayout row with a photo ImageView and two
 * TextViews for an index and a name. inflate creates the tree and hands it to bind. Calling bind
 * alone suits a row view that is already inflated. All three children are required, so a returned
 * binding never holds a null field.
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

public final class ItemBottomPhotoListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgPhoto;

    @NonNull
    public final TextView txtIndex;

    @NonNull
    public final TextView txtName;

    private ItemBottomPhotoListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto,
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
    public static ItemBottomPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params without the inflater attaching the row. The addView
        // below does the attaching only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_bottom_photo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomPhotoListBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
            id = R.id.imgPhoto;
            // Lookups run imgPhoto, then txtIndex, then txtName. If several are absent, only the
            // first in this order is reported.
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

            // The cast requires a LinearLayout root. A layout whose root is another type fails
            // here with ClassCastException.
            return new ItemBottomPhotoListBinding((LinearLayout) rootView, imgPhoto, txtIndex, txtName);
        }
        // id names the view whose lookup returned null, because each break happens right after its
        // id is assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
