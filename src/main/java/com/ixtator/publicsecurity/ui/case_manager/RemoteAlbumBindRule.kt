/*
 * Shows remote LsAlbum rows in the same item layout as the photo-directory list, with the
 * re-upload button, checkbox and arrow hidden so these rows offer no actions. Each bind reads the
 * album from the adapter's current list by position.
 */
package com.ixtator.publicsecurity.ui.case_manager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telretra.base.other.SimpleRecyclerview
import com.ixtator.publicsecurity.data.remote.model.LsAlbum
import com.ixtator.publicsecurity.databinding.ItemPhotoDirBinding

class RemoteAlbumBindRule : SimpleRecyclerview.ViewBindRule<LsAlbum> {
    override fun createViewBinding(
        parent: ViewGroup,
        layoutInflater: LayoutInflater,
    ): ItemPhotoDirBinding {
        return ItemPhotoDirBinding.inflate(
            layoutInflater, parent, false
        )
    }

    override fun onBindViewHolder(
        initPosition: Int,
        holder: SimpleRecyclerview.DefaultViewHolder,
        adapter: SimpleRecyclerview.DefaultAdapter<LsAlbum>,
    ) {
        // The position must still be valid in the list the adapter currently holds.
        val item = adapter.currentList[initPosition]
        holder.getViewBinding<ItemPhotoDirBinding>().apply {
            btnReUpload.isGone = true
            checkBox.isGone = true
            imgArrow.isGone = true
            tvLock.text = "遠端"
            txtContent.text = "${item.imageCount}項目 /"
            txtTitle.text = item.name
            // The two status labels take opposite values of isWithin, so each row shows exactly
            // one of them.
            txtNormal.isVisible = item.isWithin
            txtAbnormal.isVisible = !item.isWithin
        }
    }
}
