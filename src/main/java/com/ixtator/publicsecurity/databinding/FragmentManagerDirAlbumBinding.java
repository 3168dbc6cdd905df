/*
 * Gives typed access to the views of the fragment_manager_dir_album layout, among them two
 * RecyclerViews, a CheckBox and two MaterialButtons. The inflate overloads create the view tree
 * and hand its root to bind. bind resolves thirteen required ids beneath that root one after
 * another and constructs the binding only when all are present. The first id with no matching view
 * aborts with a NullPointerException carrying that resource's name. The finished object holds only
 * final references and adds no behaviour of its own.
 */
package com.ixtator.publicsecurity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telretra.base.view.NormalActionBar;
import com.ixtator.publicsecurity.R;

/**
 * Built only through bind, so none of the public view fields can be null once a caller holds an
 * instance.
 */
public final class FragmentManagerDirAlbumBinding implements ViewBinding {
    /**
     * Exposed via getRoot as a FrameLayout, which matches the cast bind applies to the view it is
     * given.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NormalActionBar actionBar;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final CheckBox checkBoxAll;

    @NonNull
    public final LinearLayout llAnimate;

    @NonNull
    public final LinearLayout llModeDelete;

    /**
     * rvLocal and rvRemote are separate lists; the binding only stores them and attaches no
     * adapter to either.
     */
    @NonNull
    public final RecyclerView rvLocal;

    @NonNull
    public final RecyclerView rvRemote;

    @NonNull
    public final TextView txtAddress;

    @NonNull
    public final TextView txtIsSpecial;

    @NonNull
    public final TextView txtUpdateTime;

    @NonNull
    public final TextView txtWarning;

    /**
     * Private, so the only path to an instance is through the full set of checks in bind.
     */
    private FragmentManagerDirAlbumBinding(@NonNull FrameLayout rootView,
            @NonNull NormalActionBar actionBar, @NonNull MaterialButton btnCancel,
            @NonNull TextView btnConfirm, @NonNull MaterialButton btnDelete,
            @NonNull CheckBox checkBoxAll, @NonNull LinearLayout llAnimate,
            @NonNull LinearLayout llModeDelete, @NonNull RecyclerView rvLocal,
            @NonNull RecyclerView rvRemote, @NonNull TextView txtAddress,
            @NonNull TextView txtIsSpecial, @NonNull TextView txtUpdateTime,
            @NonNull TextView txtWarning) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.checkBoxAll = checkBoxAll;
        this.llAnimate = llAnimate;
        this.llModeDelete = llModeDelete;
        this.rvLocal = rvLocal;
        this.rvRemote = rvRemote;
        this.txtAddress = txtAddress;
        this.txtIsSpecial = txtIsSpecial;
        this.txtUpdateTime = txtUpdateTime;
        this.txtWarning = txtWarning;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManagerDirAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's XML layout_ attributes are not
        // applied as layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManagerDirAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build suitable layout parameters, while false keeps the
        // returned view as the layout's root. Attaching is then done separately so that bind never
        // sees the parent.
        View root = inflater.inflate(R.layout.fragment_manager_dir_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManagerDirAlbumBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this block past the return, leaving id on the view that
        // failed so the throw below can name it.
        missingId: {
            id = R.id.actionBar;
            NormalActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            // The lookup's generic result is cast to the declared type on assignment, so a
            // btnCancel that is not a MaterialButton throws ClassCastException here rather than
            // returning null; btnConfirm only has to be a TextView.
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.checkBoxAll;
            CheckBox checkBoxAll = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxAll == null) {
                break missingId;
            }

            id = R.id.llAnimate;
            LinearLayout llAnimate = ViewBindings.findChildViewById(rootView, id);
            if (llAnimate == null) {
                break missingId;
            }

            id = R.id.llModeDelete;
            LinearLayout llModeDelete = ViewBindings.findChildViewById(rootView, id);
            if (llModeDelete == null) {
                break missingId;
            }

            id = R.id.rvLocal;
            RecyclerView rvLocal = ViewBindings.findChildViewById(rootView, id);
            if (rvLocal == null) {
                break missingId;
            }

            id = R.id.rvRemote;
            RecyclerView rvRemote = ViewBindings.findChildViewById(rootView, id);
            if (rvRemote == null) {
                break missingId;
            }

            id = R.id.txtAddress;
            TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txtIsSpecial;
            TextView txtIsSpecial = ViewBindings.findChildViewById(rootView, id);
            if (txtIsSpecial == null) {
                break missingId;
            }

            id = R.id.txtUpdateTime;
            TextView txtUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (txtUpdateTime == null) {
                break missingId;
            }

            id = R.id.txtWarning;
            TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
            if (txtWarning == null) {
                break missingId;
            }

            // Only reached when all thirteen views were found; rootView must itself be a
            // FrameLayout for this cast to succeed.
            return new FragmentManagerDirAlbumBinding((FrameLayout) rootView, actionBar, btnCancel,
                    btnConfirm, btnDelete, checkBoxAll, llAnimate, llModeDelete, rvLocal, rvRemote,
                    txtAddress, txtIsSpecial, txtUpdateTime, txtWarning);
        }
        // If rvRemote were missing, the first eight lookups succeed, id holds R.id.rvRemote at the
        // break, and getResourceName turns it into the name placed after the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
