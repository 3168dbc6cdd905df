/*
 * Maps every remote album to the rule from the fragment's getRemoteRule, without looking at the
 * album itself.
 */
package com.ixtator.publicsecurity.ui.case_manager

import com.telretra.base.other.SimpleRecyclerview
import com.ixtator.publicsecurity.data.remote.model.LsAlbum

class RemoteRuleProvider(
    private val fragment: ManagerDirAlbumFragment,
) : (LsAlbum) -> SimpleRecyclerview.ViewBindRule<LsAlbum> {

    override fun invoke(it: LsAlbum): SimpleRecyclerview.ViewBindRule<LsAlbum> {
        return fragment.getRemoteRule()
    }

}
