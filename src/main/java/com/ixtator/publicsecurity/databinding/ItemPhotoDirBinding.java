/*
 * Binds the item_photo_dir layout, a LinearLayout row with a re-upload button area, a check box,
 * an arrow image, a title area and six TextViews, including lock, normal, abnormal and re-upload
 * labels. inflate creates the tree and passes it to bind, which can also be called on a row the
 * caller already holds. bind resolves ten children by id in a fixed order and throws on the first
 * one absent. A returned binding therefore holds ten non-null child views plus the root.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtator.publicsecurity.R;

public final class ItemPhotoDirBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnReUpload is a LinearLayout, not a Button, so it responds to clicks only if a listener is
     * set on it or the layout makes it clickable.
     */
    @NonNull
    public final LinearLayout btnReUpload;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvLock;

    @NonNull
    public final TextView txtAbnormal;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtNormal;

    @NonNull
    public final TextView txtReUpload;

    @NonNull
    public final TextView txtTitle;

    private ItemPhotoDirBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnReUpload,
            @NonNull CheckBox checkBox, @NonNull ImageView imgArrow, @NonNull LinearLayout llTitle,
            @NonNull TextView tvLock, @NonNull TextView txtAbnormal, @NonNull TextView txtContent,
            @NonNull TextView txtNormal, @NonNull TextView txtReUpload, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnReUpload = btnReUpload;
        this.checkBox = checkBox;
        this.imgArrow = imgArrow;
        this.llTitle = llTitle;
        this.tvLock = tvLock;
        this.txtAbnormal = txtAbnormal;
        this.txtContent = txtContent;
        this.txtNormal = txtNormal;
        this.txtReUpload = txtReUpload;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoDirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to build layout params; attaching happens through the addView
        // below when attachToParent is true. That path requires a non-null parent.
        View root = inflater.inflate(R.layout.item_photo_dir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPhotoDirBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
            id = R.id.btnReUpload;
            // Each lookup assigns its id before searching, so a break at any point leaves id
            // naming that lookup. The order here is btnReUpload, checkBox, imgArrow, llTitle,
            // tvLock, txtAbnormal, txtContent, txtNormal, txtReUpload, then txtTitle.
            LinearLayout btnReUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnReUpload == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.tvLock;
            // A child found under this id but of a class other than TextView fails with
            // ClassCastException at the assignment, because findChildViewById is generic and never
            // returns null for a type mismatch.
            TextView tvLock = ViewBindings.findChildViewById(rootView, id);
            if (tvLock == null) {
                break missingId;
            }

            id = R.id.txtAbnormal;
            TextView txtAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (txtAbnormal == null) {
                break missingId;
            }

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txtNormal;
            TextView txtNormal = ViewBindings.findChildViewById(rootView, id);
            if (txtNormal == null) {
                break missingId;
            }

            id = R.id.txtReUpload;
            // btnReUpload and txtReUpload have distinct ids and are both required, so the layout
            // must define each of them.
            TextView txtReUpload = ViewBindings.findChildViewById(rootView, id);
            if (txtReUpload == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A layout with another root type passes all ten
            // lookups and then fails here with ClassCastException.
            return new ItemPhotoDirBinding((LinearLayout) rootView, btnReUpload, checkBox, imgArrow, llTitle, tvLock,
                    txtAbnormal, txtContent, txtNormal, txtReUpload, txtTitle);
        }
        // If only tvLock were absent, the first four lookups would succeed, id would become
        // R.id.tvLock, and the message would name it in the package:id/tvLock form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
