/*
 * Gives typed access to the views of the fragment_manager_dir_case layout, whose root is a
 * LinearLayout. The inflate overloads build the tree and pass it to bind. bind finds six required
 * ids in order and builds the binding only if every one resolves; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;

public final class FragmentManagerDirCaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NormalActionBar actionBar;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final AppCompatImageView btnDelete;

    /**
     * Filled from the id ed_news; the field name is the camel-case form, so a search of the layout
     * for edNews will not find it.
     */
    @NonNull
    public final TextInputEditText edNews;

    @NonNull
    public final LinearLayout llTopSearch;

    @NonNull
    public final RecyclerView rv;

    private FragmentManagerDirCaseBinding(@NonNull LinearLayout rootView,
            @NonNull NormalActionBar actionBar, @NonNull TextView btnBack,
            @NonNull AppCompatImageView btnDelete, @NonNull TextInputEditText edNews,
            @NonNull LinearLayout llTopSearch, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnBack = btnBack;
        this.btnDelete = btnDelete;
        this.edNews = edNews;
        this.llTopSearch = llTopSearch;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManagerDirCaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout parameters derived from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManagerDirCaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters during inflation while attachment waits for
        // addView, so bind is given this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_manager_dir_case, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManagerDirCaseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block on any null lookup skips the return and reaches the throw
        // with id set to the view that was absent.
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

            id = R.id.btnDelete;
            AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.ed_news;
            TextInputEditText edNews = ViewBindings.findChildViewById(rootView, id);
            if (edNews == null) {
                break missingId;
            }

            id = R.id.llTopSearch;
            LinearLayout llTopSearch = ViewBindings.findChildViewById(rootView, id);
            if (llTopSearch == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed, and needs rootView to be a LinearLayout or
            // the cast throws ClassCastException.
            return new FragmentManagerDirCaseBinding((LinearLayout) rootView, actionBar, btnBack,
                    btnDelete, edNews, llTopSearch, rv);
        }
        // If llTopSearch were absent, actionBar, btnBack, btnDelete and ed_news resolve first,
        // then the break leaves id on R.id.llTopSearch, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
