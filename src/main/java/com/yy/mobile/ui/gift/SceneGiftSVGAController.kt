/*
 * Plays a one-shot SVGA animation in a controller view that starts hidden and sits over the scene
 * icon. playSvgaAnim has SvgaUtil parse the URL, moves to the main thread and passes the first
 * parsed entity to startSvgaAnim, which swaps the drawable and starts playback. The subscription
 * is kept in a CompositeDisposable, so stopSvgaAnim and onDestroy can cancel a parse that is still
 * pending. The position is recomputed after view creation, on orientation changes and on icon-rect
 * bus events, each time deferred to the next layout pass.
 */
package com.yy.mobile.ui.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.AbstractViewController
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.scenepacket.IScenePacketCore
import com.yymobile.core.scenepacket.ScenePacket_OnIconRectChanged_EventArgs
import com.yyproto.utils.FP

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class SceneGiftSVGAController : AbstractViewController() {
    private val TAG = "SceneGiftSVGAController"
    /**
     * Null until onViewCreated finds gift_svga; every use goes through ?.let, so calls made before
     * then do nothing.
     */
    private var mSvgaImageView: SVGAImageView? = null
    /**
     * clear() in stopSvgaAnim disposes the current subscriptions but leaves the container usable,
     * so later plays can still add to it.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private var mOnClickListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_scene_svga, container, false)
    }

    override fun onCreatePrepare(savedInstanceState: Bundle?) {
        super.onCreatePrepare(savedInstanceState)
        isInitHidden = true
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.let {
            mSvgaImageView = it.findViewById(R.id.gift_svga)
        }
        // The listener is read at click time, so setOnClickListener can be called before or after
        // the view exists.
        view?.setOnClickListener {
            mOnClickListener?.onClick(it)
        }
        initSVGAImageView()
        updateLayout()
    }

    private fun initSVGAImageView() {
        mSvgaImageView?.let {
            it.bringToFront()
            // Plays once, and clearsAfterStop empties the view after stopping rather than leaving
            // the last frame on screen.
            it.loops = 1
            it.clearsAfterStop = true
        }
    }

    private fun startSvgaAnim(svgaImageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?) {
        // Stopping first makes a replay restart with the new callback and drawable instead of
        // continuing the old run.
        svgaImageView.stopAnimation()
        svgaImageView.callback = callback
        // playSvgaAnim always passes null, so from this file only the plain drawable branch is
        // reached.
        val svgaDrawable = if (dynamicEntity == null) {
            SVGADrawable(svgaVideoEntity)
        } else {
            SVGADrawable(svgaVideoEntity, dynamicEntity)
        }
        svgaImageView.setImageDrawable(svgaDrawable)
        svgaImageView.startAnimation()
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }

    fun stopSvgaAnim() {
        mCompositeDisposable.clear()
        mSvgaImageView?.let {
            it.stopAnimation()
        }
    }

    fun playSvgaAnim(url: String, startRunnable: (() -> Unit)?, onErrorRunnable: (() -> Unit)?) {
        // Returns silently without calling onErrorRunnable when the activity is invalid or the
        // controller is detached.
        if (!checkActivityValid() || isDetached) {
            return
        }
        mSvgaImageView?.let {
            mCompositeDisposable.add(
                    parseAndStartSvgaAnim(activity, url, it, null, object : SVGACallback {
                        // Each play builds a new callback, so startRunnable fires once, on the
                        // first rendered frame rather than when parsing ends; onFinished resets
                        // the flag.
                        var isStarted = false
                        override fun onPause() {
                        }

                        override fun onFinished() {
                            isStarted = false
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            if (!isStarted) {
                                isStarted = true
                                startRunnable?.invoke()
                            }
                        }
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer<Boolean> {
                                MLog.info(TAG, "play success")
                            }, Consumer<Throwable> {
                                // Reached for a null context, an empty URL, a parse failure or a
                                // parser that completes without emitting.
                                onErrorRunnable?.invoke()
                                MLog.info(TAG, "play error: ${it.message}")
                            }))
        }
    }

    private fun parseAndStartSvgaAnim(context: Context?, svgaUrl: String, svgaImageView: SVGAImageView, dynamicEntity: SVGADynamicEntity?, callback: SVGACallback?): Maybe<Boolean> {
        MLog.info(TAG, "play svgaUrl :$svgaUrl")
        // Fails at once instead of starting a parse, and the failure reaches the caller's error
        // consumer.
        return if (context == null || FP.empty(svgaUrl)) {
            Maybe.error(Throwable("empty svarUrl"))
        } else {
            SvgaUtil.parserSvgaUrl(context, svgaUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .firstOrError()
                    .map {
                        // Runs on the main thread because of the observeOn above, which the view
                        // calls need.
                        startSvgaAnim(svgaImageView, it, dynamicEntity, callback)
                        true
                    }
                    .toMaybe()
        }
    }

    @BusEvent
    fun onIconRectChanged(eventArgs: ScenePacket_OnIconRectChanged_EventArgs) {
        updateLayout()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        updateLayout()
    }

    // Once laid out, centers the view horizontally on the scene icon and pins it to the bottom
    private fun updateLayout() {
        // Width and height are zero before layout, so the work waits for the next pass; removing
        // the listener on its first call means each updateLayout call runs once.
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mRootView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                // Any other parent type leaves the layout unchanged.
                if (mRootView.layoutParams is RelativeLayout.LayoutParams) {
                    val lp = mRootView.layoutParams as RelativeLayout.LayoutParams
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    val rect = ICoreManagerBase.getCore(IScenePacketCore::class.java).sceneIconRect.apply {
                        // For example, an icon centered at x 200 and a view 100 wide give
                        // leftMargin 150; top is only logged, since the vertical position comes
                        // from the 3dp bottom margin.
                        val left = centerX() - mRootView.width * 0.5f
                        val top = centerY() - mRootView.height * 0.5f
                        lp.leftMargin = left.toInt()
                        lp.bottomMargin = ResolutionUtils.convertDpToPixel(3f, activity).toInt()
                        MLog.debug(TAG, "left : $left  top: $top width: ${mRootView.width} height: ${mRootView.height}")
                        mRootView.requestLayout()
                    }

                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any pending parse so that no animation starts after destruction.
        stopSvgaAnim()
    }

    private var mSceneGiftSVGAControllerSniperEventBinder: EventBinder<SceneGiftSVGAController>? = null
    override fun onEventBind() {
        super.onEventBind()
        // The binder is created on the first bind and reused on later binds.
        if (mSceneGiftSVGAControllerSniperEventBinder == null) {
            mSceneGiftSVGAControllerSniperEventBinder = `SceneGiftSVGAController$$EventBinder`()
        }
        mSceneGiftSVGAControllerSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // Unbinding before any bind does nothing.
        if (mSceneGiftSVGAControllerSniperEventBinder != null) {
            mSceneGiftSVGAControllerSniperEventBinder!!.unBindEvent()
        }
    }
}
