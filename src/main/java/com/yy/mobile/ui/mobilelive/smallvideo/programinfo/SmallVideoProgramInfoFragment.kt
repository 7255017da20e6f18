/*
 * Shows anchor info for a small-video player and swaps it in place when the viewed uid changes. A
 * created flag, true only while the view exists, lets updateUser store a new uid at any time but
 * refresh the views only when they exist, and the presenter must be the small-video type.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo

import android.os.Bundle
import android.view.View

import com.yy.mobile.image.ImageConfig
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.programinfo.ProgramInfoFragment
import com.yy.mobile.ui.programinfo.mvp.IProgramInfoPresenter
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.IUserCore

class SmallVideoProgramInfoFragment : ProgramInfoFragment() , SmallVideoProgramInfoUI{

    companion object {
        const val TAG = "SmallVideoProgramInfoFragment"
    }

    private var created: Boolean = false

    override fun onCreateAbstract(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        created = true
    }

    override fun onDestroyView() {
        // Cleared before the parent's onDestroyView, just as it is set only after the parent's
        // onViewCreated.
        created = false
        super.onDestroyView()
    }

    /**
     * Stores the uid even without a view; with one, it clears the stale name, portrait, badge and
     * count, then requests anchor info, subscription state and user details for the new uid.
     */
    override fun updateUser(uid: Long){
        if (mUid == uid) {
            return
        }
        mUid = uid

        if (!created) {// fragment 视图尚未创建时不刷新
            return
        }

        cleanLastUserInfo()

        refreshAnchorInfo(true, uid, "SmallVideoProgramInfoFragment#updateUser")

        requestSubscribe()

        ICoreManagerBase.getCore(IUserCore::class.java).requestDetailUserInfo(mUid, false)
    }

    private fun cleanLastUserInfo() {
        setAnchorName(getString(R.string.str_default_loading_nick))
        ImageLoader.loadImageResource(R.drawable.default_portrait, mAnchorImg as RecycleImageView, ImageConfig.defaultImageConfig())
        mAuthVImg.visibility = View.GONE
        onUpdateOnlineCount("...人")
    }

    /**
     * Any other presenter type throws IllegalArgumentException before the parent is given it.
     */
    override fun setProgramInfoPresenter(mIProgramInfoPresenter: IProgramInfoPresenter) {
        if (mIProgramInfoPresenter !is SmallVideoProgramInfoPresenter) {
            throw IllegalArgumentException("presenter must be an instance of SmallVideoProgramInfoPresenter.")
        }
        super.setProgramInfoPresenter(mIProgramInfoPresenter)
    }
}
