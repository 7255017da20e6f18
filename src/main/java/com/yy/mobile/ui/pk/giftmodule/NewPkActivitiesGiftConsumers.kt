/*
 * Rx consumers that turn pick-activity messages into state on the shared
 * NewPkActivitiesGiftPresent and into calls on its view. The view may be null, so each view call
 * is null-safe. Every consumer first drops messages whose type fails isAvailable. The query answer
 * is kept in mPickInfoRsp and is later paired with each running round's notice for progressBgShow.
 * The end notice shows the ranking, then calls release.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.text.TextUtils
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActEndNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActStartNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp
import com.yy.mobile.util.log.MLog
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore
import io.reactivex.functions.Consumer

/**
 * The answer to the state query: a preparing activity shows its logo and the "preparing" banner, a running one
 * its bar; both follow the round's notices from then on.
 */
class QueryPickInfoConsumer(private val presenter: NewPkActivitiesGiftPresent) : Consumer<PickInfoRsp> {
    override fun accept(it: PickInfoRsp) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#pickInfoRsp status = %d, type = %d, backgroundUrl = %s, groupId = %s", it.status, it.type, it.backgroundUrl, it.groupId)
        // A rejected type returns before any field changes, so curType, logoUrl and mPickInfoRsp
        // keep their earlier values.
        if (!presenter.isAvailable(it.type)) return
        presenter.mPickInfoRsp = it
        presenter.curType = it.type
        presenter.tipTxtDo(it)
        // An empty backgroundUrl keeps the earlier logoUrl, so the logo calls below reuse the last
        // known image.
        if (!TextUtils.isEmpty(it.backgroundUrl)) {
            presenter.logoUrl = it.backgroundUrl
        }
        val view = presenter.view
        // Only statuses 1 and 2 touch the view; any other status still updates the stored answer,
        // type and texts above.
        when (it.status) {
            1 -> {
                presenter.initActPickNotice()
                view?.showLogo(presenter.logoUrl, it.type)
                presenter.isReadyingShow = true
                view?.readyingShow(presenter.anchorToastMsg, true)
            }
            2 -> {
                presenter.initActPickNotice()
                view?.showLogo(presenter.logoUrl, it.type)
                presenter.isReadyingShow = false
                view?.readyingShow(presenter.anchorToastMsg, false)
                view?.showPkBar()
                view?.whatViewShow(it.type)
                highPicksShow(view, it.type, it.anchorOne)
                // The query answer has no round notice, so null is passed in its place.
                view?.progressBgShow(it, null)
            }
        }
    }
}

/**
 * An activity starts: keep its type, texts and logo, show the "preparing" banner and follow its rounds.
 */
class ActStartNoticeConsumer(private val presenter: NewPkActivitiesGiftPresent) : Consumer<ActStartNotice> {
    override fun accept(it: ActStartNotice) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#ActStartNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
        if (!presenter.isAvailable(it.type)) return
        presenter.curType = it.type
        presenter.initActPickNotice()
        presenter.tipTxtDo(it)
        presenter.isReadyingShow = true
        presenter.view?.readyingShow(presenter.anchorToastMsg, true)
        // If the notice has no background, showLogo is not called here and the logo already on
        // screen stays.
        if (!TextUtils.isEmpty(it.backgroundUrl)) {
            presenter.logoUrl = it.backgroundUrl
            presenter.view?.showLogo(presenter.logoUrl, it.type)
        }
    }
}

/**
 * A round's state: preparing resets the bar to the banner; running shows the bar, progress, scores, the
 * anchors' gift buttons and the countdown.
 */
class ActPickNoticeConsumer(private val presenter: NewPkActivitiesGiftPresent) : Consumer<ActPickNotice> {
    override fun accept(it: ActPickNotice) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#ActPickNotice type = %d, status = %d, groupId = %s", it.type, it.status, it.groupId)
        if (!presenter.isAvailable(it.type)) return
        presenter.mActPickNotice = it
        presenter.curType = it.type
        val view = presenter.view
        when (it.status) {
            1 -> {
                presenter.reset()
                presenter.isReadyingShow = true
                view?.readyingShow(presenter.anchorToastMsg, true)
            }
            2 -> {
                presenter.isReadyingShow = false
                view?.readyingShow(presenter.anchorToastMsg, false)
                view?.showPkBar()
                view?.whatViewShow(it.type)
                highPicksShow(view, it.type, it.anchorOne)
                // This uses the last stored query answer together with this round's notice, and
                // that answer may date from an earlier round.
                view?.progressBgShow(presenter.mPickInfoRsp, it)
                presenter.countDown(it)
                view?.supportsUiShow(it.anchorOne, it.anchorTwo, it.type)
                view?.pickStyleUiShow(it.anchorOne, it.anchorTwo, it.type)
            }
        }
        // This runs after the switch for any status, so every accepted notice redraws the logo
        // with the current logoUrl.
        view?.showLogo(presenter.logoUrl, it.type)
    }
}

/**
 * The activity ends: show its ranking and release the bar.
 */
class ActEndNoticeConsumer(private val presenter: NewPkActivitiesGiftPresent) : Consumer<ActEndNotice> {
    override fun accept(it: ActEndNotice) {
        MLog.info(NewPkActivitiesGiftPresent.TAG, "#ActEndNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
        if (!presenter.isAvailable(it.type)) return
        // Unlike the other consumers, this one stores nothing on the presenter; the ranking uses
        // this notice's anchors and background directly.
        presenter.showPkRanking(it.pkAnchors, it.backgroundUrl)
        presenter.release()
    }
}

/**
 * A draft anchor's bar is measured against the highest score of the activity so far.
 */
private fun highPicksShow(view: NewPkActivitiesGiftMvpView?, type: Int, anchor: AnchorPickInfo?) {
    // A null view also skips updateHighestPicks, because the argument of a safe call is evaluated
    // only when view is non-null. Non-draft types or a missing anchorOne skip both calls.
    if (type == NewPkActivitiesGiftComponent.DRAFT_PK && anchor != null) {
        view?.setHighPicks(NewPkActivitiesGiftDataCore.getInstance().updateHighestPicks(anchor.picks))
    }
}
