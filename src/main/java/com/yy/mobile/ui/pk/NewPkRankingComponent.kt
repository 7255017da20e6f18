/*
 * A dialog listing the ranking at the end of a pick activity. Callers set rankingList, bgUrl and
 * the gift flag before the view is created, because onCreateView reads them only once. It loads
 * the background when a URL is given and inflates one row per model into the list container. The
 * gift flag switches the count and marker texts between the pick and gift wording.
 */
package com.yy.mobile.ui.pk

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.pk.model.NewPkRankingModel

/**
 * The ranking shown when a pick activity ends: each anchor's rank, portrait, nick and picks (or, for a gift
 * activity, popularity), marked where the viewer picked or sent a gift, over the activity's background.
 */
class NewPkRankingComponent : DialogFragment() {
    var rankingList: ArrayList<NewPkRankingModel>? = null
    var bgUrl: String? = null
    private var isNewActivitiesGift = false

    fun setIsNewActivitiesGift(isGift: Boolean) {
        isNewActivitiesGift = isGift
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_new_pk_ranking_layout, container, false)
        // A null or empty URL leaves the background image as the layout sets it.
        if (!TextUtils.isEmpty(bgUrl)) {
            ImageLoader.loadImage(root.findViewById<RecycleImageView>(R.id.iv_new_pk_ranking_bg), bgUrl)
        }
        val list = root.findViewById<LinearLayout>(R.id.ly_new_pk_ranking_list)
        // A null list gives an empty dialog; rows appear in list order, so the caller's order
        // decides the display while rankNum is only shown as text.
        rankingList?.forEach { model ->
            val item = inflater.inflate(R.layout.item_new_pk_ranking, list, false)
            item.findViewById<TextView>(R.id.tv_new_pk_ranking_num).text = model.rankNum.toString()
            if (!TextUtils.isEmpty(model.portraitUrl)) {
                ImageLoader.loadImage(item.findViewById<RecycleImageView>(R.id.iv_new_pk_ranking_portrait), model.portraitUrl)
            }
            item.findViewById<TextView>(R.id.tv_new_pk_ranking_nick).text = model.nickName
            item.findViewById<TextView>(R.id.tv_new_pk_ranking_count).text = getString(
                    if (isNewActivitiesGift) R.string.new_pk_ranking_gift_count else R.string.new_pk_ranking_pick_count, model.pickCount)
            val hasPickTv = item.findViewById<TextView>(R.id.tv_new_pk_ranking_has_pick)
            hasPickTv.visibility = if (model.isHasPick) View.VISIBLE else View.GONE
            // The marker text is set even while hidden, so only isHasPick decides whether it
            // shows.
            hasPickTv.setText(if (isNewActivitiesGift) R.string.new_pk_ranking_has_gift else R.string.new_pk_ranking_has_pick)
            list.addView(item)
        }
        return root
    }

    companion object {
        const val TAG = "NewPkRankingComponent"
    }
}
