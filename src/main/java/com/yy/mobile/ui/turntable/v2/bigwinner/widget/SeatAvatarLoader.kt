/*
 * A callable that, when invoked, has Glide load the logo URL as a bitmap into a SeatAvatarTarget
 * built around this loader.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget

import com.bumptech.glide.Glide

/**
 * @Description 更新座位头像：Glide 加载头像，结果交给 SeatAvatarTarget
 */
class SeatAvatarLoader(val seat: WinnerSeat, private val logoUrl: String) : () -> Unit {

    override fun invoke() {
        Glide.with(seat.context)
            .asBitmap()
            .load(logoUrl)
            .into(SeatAvatarTarget(this))
    }
}
