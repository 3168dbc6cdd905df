/*
 * Binds the item_none_type_photo layout, a FrameLayout holding a note field, a delete image and a
 * photo image. inflate builds the tree from the layout and delegates to bind, which resolves the
 * three children by id. bind throws as soon as one is absent, so each binding it returns has all
 * fields set.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixtator.publicsecurity.R;

public final class ItemNoneTypePhotoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextInputEditText edtNote;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgPhoto;

    private ItemNoneTypePhotoBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText edtNote,
            @NonNull ImageView imgDelete, @NonNull ImageView imgPhoto) {
        this.rootView = rootView;
        this.edtNote = edtNote;
        this.imgDelete = imgDelete;
        this.imgPhoto = imgPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoneTypePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoneTypePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the row correct layout params. The
        // addView below then attaches only when asked, and it requires parent to be non-null in
        // that case.
        View root = inflater.inflate(R.layout.item_none_type_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoneTypePhotoBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
            id = R.id.edtNote;
            // edtNote is resolved first. A view with this id but not a TextInputEditText throws
            // ClassCastException at the assignment instead of reaching the null check.
            TextInputEditText edtNote = ViewBindings.findChildViewById(rootView, id);
            if (edtNote == null) {
                break missingId;
            }

            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgPhoto;
            ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            // The cast makes a FrameLayout root a requirement. Any other root type fails here once
            // the three lookups have passed.
            return new ItemNoneTypePhotoBinding((FrameLayout) rootView, edtNote, imgDelete, imgPhoto);
        }
        // id holds the failed lookup. A missing imgDelete, for example, is reported by the
        // package:id/imgDelete name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
