/*
 * Binds the view_name layout, whose root is itself a single TextView with no children to resolve.
 * inflate builds it and hands it to bind, which only checks the root and casts it.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixtator.publicsecurity.R;

public final class ViewNameBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ViewNameBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must be non-null for the addView below. Otherwise the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNameBinding bind(@NonNull View rootView) {
        // This explicit check gives a null argument a named NullPointerException; there are no
        // child ids to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails this cast with ClassCastException.
        return new ViewNameBinding((TextView) rootView);
    }
}
