/*
 * Binds the view_point layout into a caller-supplied parent: eight ImageViews and a TextView
 * become typed fields. inflate adds the layout's views to the parent, then binds with the parent
 * as root. The parent is therefore also what getRoot returns. bind looks up the nine children by
 * id in a fixed order and throws on the first absent one, so a returned binding has every child
 * field set.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.publicsecurity.R;

public final class ViewPointBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, because the root is whatever parent was passed to
     * inflate or whatever view was passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgBottom;

    @NonNull
    public final ImageView imgBottomLeft;

    @NonNull
    public final ImageView imgBottomRight;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgTop;

    @NonNull
    public final ImageView imgTopLeft;

    @NonNull
    public final ImageView imgTopRight;

    @NonNull
    public final TextView textView;

    private ViewPointBinding(@NonNull View rootView, @NonNull ImageView imgBottom, @NonNull ImageView imgBottomLeft,
            @NonNull ImageView imgBottomRight, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
            @NonNull ImageView imgTop, @NonNull ImageView imgTopLeft, @NonNull ImageView imgTopRight,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.imgBottom = imgBottom;
        this.imgBottomLeft = imgBottomLeft;
        this.imgBottomRight = imgBottomRight;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.imgTop = imgTop;
        this.imgTopLeft = imgTopLeft;
        this.imgTopRight = imgTopRight;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPointBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException naming the argument,
        // before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated views to parent. Binding parent rather
        // than the returned view makes the lookups search everything parent holds, so views
        // already in parent with these ids can also be found.
        inflater.inflate(R.layout.view_point, parent);
        // bind receives the parent, so the resulting binding's root is the caller's own ViewGroup,
        // not a view created here.
        return bind(parent);
    }

    @NonNull
    public static ViewPointBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
            id = R.id.imgBottom;
            // Lookups run imgBottom, imgBottomLeft, imgBottomRight, imgLeft, imgRight, imgTop,
            // imgTopLeft, imgTopRight, then textView. A view under one of these ids with the wrong
            // class throws ClassCastException at the assignment.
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

            id = R.id.textView;
            // textView is checked last. It is reported only if all eight image lookups succeeded
            // first.
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // rootView is stored uncast, so any View type is accepted as the root here, unlike
            // bindings that require a specific layout class.
            return new ViewPointBinding(rootView, imgBottom, imgBottomLeft, imgBottomRight, imgLeft, imgRight, imgTop,
                    imgTopLeft, imgTopRight, textView);
        }
        // id names the first failed lookup. If imgTop were missing, the message would show it in
        // the package:id/imgTop form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
