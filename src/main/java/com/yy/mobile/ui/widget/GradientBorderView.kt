/*
 * Draws a rounded rectangle with a horizontal gradient border and a solid inner fill, all set from
 * XML attributes. The init block reads the colors, border width and corner radius once and builds
 * a single Paint. onDraw reuses that Paint twice, first as a gradient stroke and then as a plain
 * fill, so the order of the property resets between the two draws matters.
 */
package com.yy.mobile.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.view.View

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.MEIPAI
import com.yy.mobile.plugin.pluginunionlive.R

class GradientBorderView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var mPaint: Paint? = null

    private var mBorderWidth: Float = 0.toFloat()
    private var mFillColor: Int = 0
    private var mStartColor: Int = 0
    private var mEndColor: Int = 0
    private var mRadius: Float = 0.toFloat()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBorderView)
        mStartColor = typedArray.getColor(R.styleable.GradientBorderView_gb_startColor, 0xFF9DB152.toInt())
        mEndColor = typedArray.getColor(R.styleable.GradientBorderView_gb_endColor, 0xFF53B5A8.toInt())
        // Read with getFloat rather than getDimension, so the value is used as a raw pixel stroke
        // width with no density scaling; the default is 4.
        mBorderWidth = typedArray.getFloat(R.styleable.GradientBorderView_gb_borderWidth, 4f)
        mFillColor = typedArray.getColor(R.styleable.GradientBorderView_gb_fillColor, 0x40000000)
        mRadius = typedArray.getDimension(R.styleable.GradientBorderView_gb_radius, 0f)

        typedArray.recycle()

        // Under the MEIPAI flavor both gradient ends take the fill color, so the border is drawn
        // in one flat color.
        if (Spdt.currentFlavor() is MEIPAI) {
            mStartColor = mFillColor
            mEndColor = mFillColor
        }

        mPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            strokeWidth = mBorderWidth
        }
    }

    @SuppressLint("DrawAllocation")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The gradient runs along y=0 from x=0 to the measured width, so color changes only
        // horizontally; CLAMP holds the end colors outside that span.
        mPaint?.shader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, mStartColor, mEndColor, Shader.TileMode.CLAMP)
        mPaint?.style = Paint.Style.STROKE
        // A stroke is centred on its path, so insetting by half the border width keeps it inside
        // the view; with width 4 the path sits 2px in and the stroke covers 0 to 4px.
        canvas.drawRoundRect(
                RectF(mBorderWidth / 2, mBorderWidth / 2, measuredWidth - mBorderWidth / 2, measuredHeight - mBorderWidth / 2),
                mRadius,
                mRadius,
                mPaint)

        // The shader must be cleared, or the fill would be painted with the gradient instead of
        // mFillColor.
        mPaint?.shader = null
        mPaint?.color = mFillColor
        mPaint?.style = Paint.Style.FILL
        // Inset by the full border width, so the fill starts where the stroke's inner edge ends.
        canvas.drawRoundRect(
                RectF(mBorderWidth, mBorderWidth, measuredWidth - mBorderWidth, measuredHeight - mBorderWidth),
                mRadius,
                mRadius,
                mPaint)
    }

}
