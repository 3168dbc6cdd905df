/*
 * Binds the fragment_reupload layout to typed fields: a FrameLayout root holding an action bar, a
 * back TextView and a RecyclerView. Callers either inflate, which builds the view tree and then
 * passes it to bind, or call bind on a tree they already hold. bind looks up each child by id in a
 * fixed order and stops at the first one absent, so a constructed instance has all three fields
 * set.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;

public final class FragmentReuploadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NormalActionBar actionBar;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final RecyclerView rv;

    private FragmentReuploadBinding(@NonNull FrameLayout rootView, @NonNull NormalActionBar actionBar,
            @NonNull TextView btnBack, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.rv = rv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReuploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReuploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is left to the explicit addView below, so one path serves both cases. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_reupload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReuploadBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out so its id can be reported.
        int id;
        missingId: {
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

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so binding a tree whose root is another view type
            // fails here with ClassCastException, after every child lookup has already succeeded.
            return new FragmentReuploadBinding((FrameLayout) rootView, actionBar, btnBack, rv);
        }
        // id still holds the lookup that failed. If btnBack were absent, id would be R.id.btnBack
        // and the message would name it in the package:id/btnBack form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
