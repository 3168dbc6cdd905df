/*
 * Binds the item_case_dir layout, a LinearLayout row holding a check box, a title area, an arrow
 * image, a content TextView and a Material text input for changing a name. Callers get a binding
 * either from inflate, which creates the tree and passes it to bind, or from bind on an existing
 * row. bind resolves seven children by id in a fixed order and throws on the first absent one. A
 * returned instance therefore has every field non-null, and callers never need to null-check them.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtator.publicsecurity.R;

public final class ItemCaseDirBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextInputEditText edtChangeName;

    @NonNull
    public final ImageView imgArrow;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextInputLayout txtInputLayout;

    @NonNull
    public final TextView txtTitle;

    private ItemCaseDirBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextInputEditText edtChangeName, @NonNull ImageView imgArrow, @NonNull LinearLayout llTitle,
            @NonNull TextView txtContent, @NonNull TextInputLayout txtInputLayout, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.edtChangeName = edtChangeName;
        this.imgArrow = imgArrow;
        this.llTitle = llTitle;
        this.txtContent = txtContent;
        this.txtInputLayout = txtInputLayout;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCaseDirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCaseDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater derive layout params, while the false flag defers
        // attaching to the addView below. That call needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_case_dir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCaseDirBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
            id = R.id.checkBox;
            // findChildViewById is generic, so a view found under this id but of another class
            // fails with ClassCastException at the assignment rather than returning null.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.edtChangeName;
            // edtChangeName and txtInputLayout are looked up separately by their own ids, so both
            // ids must exist in the layout even if one view sits inside the other.
            TextInputEditText edtChangeName = ViewBindings.findChildViewById(rootView, id);
            if (edtChangeName == null) {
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

            id = R.id.txtContent;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txtInputLayout;
            TextInputLayout txtInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (txtInputLayout == null) {
                break missingId;
            }

            // txtTitle is checked last. If the layout lacked both imgArrow and txtTitle, the
            // exception would name only imgArrow, because the block is left at the first null.
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after all
            // seven lookups have passed.
            return new ItemCaseDirBinding((LinearLayout) rootView, checkBox, edtChangeName, imgArrow, llTitle,
                    txtContent, txtInputLayout, txtTitle);
        }
        // id is the one set just before the failing lookup. For a missing checkBox, the message
        // ends with the name in the package:id/checkBox form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
