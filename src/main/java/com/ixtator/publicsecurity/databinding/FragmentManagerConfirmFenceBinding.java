/*
 * Gives typed access to the views of the fragment_manager_confirm_fence layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up eleven required ids
 * beneath that root in a fixed order and constructs the object only once every lookup has returned
 * a view. The first id that finds nothing stops the search and raises a NullPointerException
 * naming that resource, so a layout change that drops or renames one of these ids fails as soon as
 * the binding is made.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;

/**
 * Instances come only from bind, so every public field below is non-null and stays fixed for the
 * binding's lifetime.
 */
public final class FragmentManagerConfirmFenceBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, whose return type is narrowed to FrameLayout because
     * bind casts the root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field is set once in the constructor from a lookup in bind, and callers read it
     * directly instead of searching the tree again.
     */
    @NonNull
    public final NormalActionBar actionBar;

    @NonNull
    public final TextView btnAddAlbumAbnormal;

    @NonNull
    public final TextView btnAddAlbumNormal;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnBack02;

    @NonNull
    public final TextView btnReConfirm;

    @NonNull
    public final LinearLayout llAbnormal;

    @NonNull
    public final LinearLayout llNormal;

    @NonNull
    public final TextView txtConfirmFail;

    @NonNull
    public final TextView txtConfirmSuccess;

    @NonNull
    public final TextView txtWarning;

    private FragmentManagerConfirmFenceBinding(@NonNull FrameLayout rootView,
            @NonNull NormalActionBar actionBar, @NonNull TextView btnAddAlbumAbnormal,
            @NonNull TextView btnAddAlbumNormal, @NonNull TextView btnBack,
            @NonNull TextView btnBack02, @NonNull TextView btnReConfirm,
            @NonNull LinearLayout llAbnormal, @NonNull LinearLayout llNormal,
            @NonNull TextView txtConfirmFail, @NonNull TextView txtConfirmSuccess,
            @NonNull TextView txtWarning) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnAddAlbumAbnormal = btnAddAlbumAbnormal;
        this.btnAddAlbumNormal = btnAddAlbumNormal;
        this.btnBack = btnBack;
        this.btnBack02 = btnBack02;
        this.btnReConfirm = btnReConfirm;
        this.llAbnormal = llAbnormal;
        this.llNormal = llNormal;
        this.txtConfirmFail = txtConfirmFail;
        this.txtConfirmSuccess = txtConfirmSuccess;
        this.txtWarning = txtWarning;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManagerConfirmFenceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root stays detached, and its layout_ attributes from the XML are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManagerConfirmFenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout parameters, but
        // attachment is left false here and done by addView below only when asked. That way bind
        // always receives the layout's own root and not the parent that an attaching inflate would
        // return.
        View root = inflater.inflate(R.layout.fragment_manager_confirm_fence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManagerConfirmFenceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw with id still holding the view that was missing.
        missingId: {
            id = R.id.actionBar;
            NormalActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.btnAddAlbumAbnormal;
            TextView btnAddAlbumAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAlbumAbnormal == null) {
                break missingId;
            }

            id = R.id.btnAddAlbumNormal;
            TextView btnAddAlbumNormal = ViewBindings.findChildViewById(rootView, id);
            if (btnAddAlbumNormal == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnBack02;
            TextView btnBack02 = ViewBindings.findChildViewById(rootView, id);
            if (btnBack02 == null) {
                break missingId;
            }

            id = R.id.btnReConfirm;
            TextView btnReConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnReConfirm == null) {
                break missingId;
            }

            id = R.id.llAbnormal;
            LinearLayout llAbnormal = ViewBindings.findChildViewById(rootView, id);
            if (llAbnormal == null) {
                break missingId;
            }

            id = R.id.llNormal;
            LinearLayout llNormal = ViewBindings.findChildViewById(rootView, id);
            if (llNormal == null) {
                break missingId;
            }

            id = R.id.txtConfirmFail;
            TextView txtConfirmFail = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirmFail == null) {
                break missingId;
            }

            id = R.id.txtConfirmSuccess;
            TextView txtConfirmSuccess = ViewBindings.findChildViewById(rootView, id);
            if (txtConfirmSuccess == null) {
                break missingId;
            }

            id = R.id.txtWarning;
            TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
            if (txtWarning == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast needs rootView to be a
            // FrameLayout and throws ClassCastException otherwise.
            return new FragmentManagerConfirmFenceBinding((FrameLayout) rootView, actionBar,
                    btnAddAlbumAbnormal, btnAddAlbumNormal, btnBack, btnBack02, btnReConfirm,
                    llAbnormal, llNormal, txtConfirmFail, txtConfirmSuccess, txtWarning);
        }
        // For example, if the layout had no btnBack, the lookups for actionBar and both add-album
        // buttons pass, id is R.id.btnBack when the break fires, and its resource name is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
