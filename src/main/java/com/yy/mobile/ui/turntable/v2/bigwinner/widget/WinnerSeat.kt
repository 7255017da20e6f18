/*
 * Shows one seat as a card that flips in 3D between a front and a back face, with an avatar on
 * each face, a top icon, a score and a list of gift score items. When flipping is enabled, a click
 * on either face posts a click flip for the next animation frame. autoFlipAnim cancels any running
 * click flip and then posts an auto flip. Flip sets come from the replaceable createFlipAnim
 * function, and a set that has started or is running blocks a new one of its kind. The click flip
 * and the light sweep run only while the view is attached, and detaching resets the flags and the
 * posted work.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.mobile.image.RoundConImageView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.util.DimenConverter
import com.yy.mobile.util.log.MLog

class WinnerSeat : FrameLayout {

    private val TAG = "WinnerSeat"

    internal val DEFAULT_FLIP_ANIM_DURATON = 350L

    internal var mFrontView: View? = null
    internal var mBackView: View? = null
    private var mLightView: View? = null
    internal var mAvatarImg: RoundConImageView? = null
    internal var mBackAvatarImg: RoundConImageView? = null

    /**
     * Gates doFlipAnim and backLightAnim, which do nothing while the seat is detached.
     */
    internal var mIsAttached = false

    private var mEnableFlip: Boolean = true

    private var mClickFlipAnimSet: AnimatorSet? = null
    internal var mAutoFlipAnimSet: AnimatorSet? = null
    internal var mLightAnim: Animator? = null

    /**
     * The getter ignores the backing field: it is true only while the click set has started or is
     * running, and false when the set is null.
     */
    private var mIsRunningClickFlipAnim = false
        get() {
            var result = false
            mClickFlipAnimSet?.let {
                if (it.isRunning || it.isStarted) {
                    result = true
                }
            }
            return result
        }

    private var mIsRunningAutoFlipAnim = false
        get() {
            var result = false
            mAutoFlipAnimSet?.let {
                if (it.isRunning || it.isStarted) {
                    result = true
                }
            }
            return result
        }

    /**
     * doFlipAnim toggles this right after a flip starts, not when it ends, so it names the face
     * the current flip is heading to.
     */
    internal var mIsBackShown = false

    /**
     * These flags are set when a runnable is posted and cleared when it runs or on detach, so taps
     * within one frame post only once.
     */
    internal var mIsPostClickFlipAnimRunnable = false
    internal var mIsPostAutoFlipAnimRunnable = false

    internal var mOnSeatAutoFlipListener: OnSeatAutoFlipListener? = null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.layout_winner_seat, this)
        mFrontView = findViewById(R.id.front)
        mFrontView?.apply {
            cameraDistance = 6000f
            alpha = 1f
            setOnClickListener {
                startClickFlip()
            }
        }
        mBackView = findViewById(R.id.back)
        // The back starts transparent, so only the front shows at rest.
        mBackView?.apply {
            cameraDistance = 6000f
            alpha = 0f
            setOnClickListener {
                startClickFlip()
            }
        }
        mLightView = findViewById(R.id.light)

        mAvatarImg = findViewById<RoundConImageView>(R.id.avatar).apply {
            val radius = DimenConverter.dip2px(context, 10f)
            setRoundConerRadius(radius)
        }

        mBackAvatarImg = findViewById<RoundConImageView>(R.id.avatar_back).apply {
            val radius = DimenConverter.dip2px(context, 10f)
            setRoundConerRadius(radius)
        }
    }


    /**
     * Called with the face now visible first and the face to reveal second.
     */
    internal var createFlipAnim: (front: View, back: View) -> AnimatorSet = SeatFlipAnimCreator(this)

    private fun startClickFlip() {
        if (mEnableFlip) {
            startFlipAnimInner()
        }
    }

    /**
     * Does nothing when the front is already showing. Otherwise it either posts a normal flip back
     * or snaps both faces to rotation 0 with only the front opaque.
     */
    fun resetFront(isAnim: Boolean = true) {
        if (mIsBackShown) {
            stopAllAnim()
            if (isAnim) {
                startFlipAnimInner()
            } else {
                mIsBackShown = false
                mFrontView?.apply {
                    rotationY = 0f
                    alpha = 1f
                }
                mBackView?.apply {
                    rotationY = 0f
                    alpha = 0f
                }
            }
        }
    }

    fun autoFlipAnim() {
        doAutoFlipAnim()
    }

    fun setAutoFlipListener(listener: OnSeatAutoFlipListener?) {
        mOnSeatAutoFlipListener = listener
    }

    /**
     * Nulling the sets after cancelling makes both running getters return false at once. This also
     * stops the top icon's fade.
     */
    fun stopAllAnim() {
        mClickFlipAnimSet?.apply {
            if (isRunning || isStarted) {
                cancel()
            }
        }
        mAutoFlipAnimSet?.apply {
            if (isRunning || isStarted) {
                cancel()
            }
        }
        mLightAnim?.cancel()

        mClickFlipAnimSet = null
        mAutoFlipAnimSet = null
        mLightAnim = null
        ViewCompat.animate(findViewById<View>(R.id.top)).cancel()
    }

    /**
     * Each post overwrites this, so on detach removeCallbacks can remove only the most recent
     * runnable.
     */
    private var mCurAnimRunnable: Runnable? = null

    /**
     * Returns early while a click flip is running or already posted. The flip itself runs on the
     * next animation frame.
     */
    private fun startFlipAnimInner() {
        if (mIsRunningClickFlipAnim || mIsPostClickFlipAnimRunnable) {
            return
        }
        mIsPostClickFlipAnimRunnable = true
        mCurAnimRunnable = Runnable {
            mIsPostClickFlipAnimRunnable = false
            doFlipAnim()
        }
        ViewCompat.postOnAnimation(this, mCurAnimRunnable)
    }

    /**
     * Sweeps the light view linearly from -height to +height over 350 ms, so a view 40 px tall
     * moves from -40 to 40. It is visible only while the sweep runs. The height is read when the
     * runnable runs, not when it is posted. Any earlier sweep is cancelled first.
     */
    internal fun backLightAnim() {

        if (mIsAttached) {
            mLightView?.apply {
                val mLight = this
                mLightAnim?.cancel()
                mCurAnimRunnable = Runnable {
                    val animator = ValueAnimator.ofFloat(-height.toFloat(), height.toFloat())
                    animator.interpolator = LinearInterpolator()
                    animator.duration = 350L

                    animator.addUpdateListener {
                        mLight.translationY = animator.animatedValue as Float
                    }
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            mLight.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            mLight.visibility = View.INVISIBLE
                            animation?.removeListener(this)
                        }
                    })
                    animator.start()
                    mLightAnim = animator
                }
                ViewCompat.postOnAnimation(this@WinnerSeat, mCurAnimRunnable)
            }
        }
    }

    /**
     * The direction comes from mIsBackShown: from front to back when false, from back to front
     * when true. The flag is flipped only when both faces exist and the seat is attached.
     */
    private fun doFlipAnim() {
        if (mIsAttached) {
            val front = mFrontView
            val back = mBackView
            if (front != null && back != null) {
                MLog.debug(TAG, "isBackShown :" + mIsBackShown)
                if (!mIsBackShown) {
                    mClickFlipAnimSet = createFlipAnim(front, back).apply {
                        MLog.debug(TAG, "front to back anim")
                        start()
                    }
                } else {
                    mClickFlipAnimSet = createFlipAnim(back, front).apply {
                        MLog.debug(TAG, "back to front anim")
                        start()
                    }
                }
                mIsBackShown = !mIsBackShown
            }
        }
    }

    /**
     * A running click flip is cancelled before the guard, so an auto flip always wins over a click
     * flip. It forces mIsBackShown to false and stops clicks on the seat. Then
     * SeatAutoFlipAnim(this) is posted for the next frame.
     */
    private fun doAutoFlipAnim() {
        if (mIsRunningClickFlipAnim) {
            MLog.debug(TAG, "clickFlipAnim running, cancel it")
            mClickFlipAnimSet?.cancel()
        }
        if (mIsRunningAutoFlipAnim || mIsPostAutoFlipAnimRunnable) {
            return
        }
        mIsPostAutoFlipAnimRunnable = true
        isClickable = false
        mIsBackShown = false
        val animImpl: () -> Unit = SeatAutoFlipAnim(this)
        mCurAnimRunnable = Runnable {
            mIsPostAutoFlipAnimRunnable = false
            animImpl()
        }
        ViewCompat.postOnAnimation(this@WinnerSeat, mCurAnimRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
    }

    /**
     * The flags are cleared here so the seat can post new flips after it is attached again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
        mIsBackShown = false
        mIsPostAutoFlipAnimRunnable = false
        mIsPostClickFlipAnimRunnable = false
        removeCallbacks(mCurAnimRunnable)
        stopAllAnim()
    }

    fun setEnableFlip(enable: Boolean) {
        mEnableFlip = enable
    }

    /**
     * The animated path relies on ViewCompat's default fade duration. stopAllAnim cancels that
     * fade.
     */
    fun updateTopIcon(isShown: Boolean, isAnim: Boolean = true) {
        findViewById<View>(R.id.top).apply {
            if (isAnim) {
                if (isShown) {
                    ViewCompat.animate(this).alpha(1f)
                } else {
                    ViewCompat.animate(this).alpha(0f)
                }
            } else {
                alpha = if (isShown) 1f else 0f
            }
        }
    }

    /**
     * The text is set even when the score is hidden, so showing it later gives the latest value.
     */
    fun updateScore(score: Int, isShown: Boolean) {
        findViewById<TextView>(R.id.score).apply {
            visibility = if (isShown) View.VISIBLE else View.INVISIBLE
            text = score.toString()
        }
    }

    fun clearSeatInfo() {
        mAvatarImg?.apply {
            visibility = View.INVISIBLE
            setImageBitmap(null)
        }
        mBackAvatarImg?.apply {
            visibility = View.INVISIBLE
            setImageBitmap(null)
        }
    }

    /**
     * A null or empty URL clears both avatars. Any other URL is handed to SeatAvatarLoader, which
     * runs at once.
     */
    fun updateSeatInfo(logoUrl: String?) {
        MLog.debug(TAG, "update seat : " + logoUrl)
        if (logoUrl?.isNotEmpty() == true) {
            val runner: () -> Unit = SeatAvatarLoader(this, logoUrl)
            runner()
        }
        else {
            clearSeatInfo()
        }
    }

    /**
     * Each call adds a new 50 dp wide item, even for a giftId already in the list. Only
     * clearScoreList removes items.
     */
    fun addScoreItem(giftId: Int, giftNum: Int) {
        findViewById<ViewGroup>(R.id.score_list).apply {
            val item = WinnerSeatScoreItem(this@WinnerSeat.context)
            item.setGiftId(giftId)
            item.setGiftNum(giftNum)
            addView(item, DimenConverter.dip2px(this@WinnerSeat.context, 50f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun clearScoreList() {
        findViewById<ViewGroup>(R.id.score_list).apply {
            removeAllViews()
        }
    }
}
