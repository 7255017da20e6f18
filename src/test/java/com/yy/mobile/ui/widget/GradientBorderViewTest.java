/*
 * Checks what GradientBorderView draws when its attributes give it a red-to-green border gradient,
 * a blue fill, a border width of 6 and a radius of 8px. draw() builds the view from an
 * AttributeSet, measures it to exactly 100 x 40 and draws it into a Canvas that turns each
 * drawRoundRect call into a Drawn snapshot. colors() reads the two gradient colours back from the
 * shader. The flavour comes from the spdt.flavor system property, which one test sets and the
 * @After method clears.
 */
package com.yy.mobile.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** GradientBorderView as a layout builds it from its attributes, drawn at 100 x 40. */
@RunWith(RobolectricTestRunner.class)
public class GradientBorderViewTest {
    /** What one drawRoundRect call drew. */
    private static final class Drawn {
        final RectF rect;
        final float radius;
        final Paint.Style style;
        final int color;
        final LinearGradient gradient;

        Drawn(RectF rect, float radius, Paint paint) {
            // Copied so the record keeps the rectangle as it was at the call, even if the same
            // RectF is changed for a later draw.
            this.rect = new RectF(rect);
            this.radius = radius;
            this.style = paint.getStyle();
            this.color = paint.getColor();
            // Null when the paint has no shader, which is what the fill is expected to have.
            this.gradient = (LinearGradient) paint.getShader();
        }
    }

    @After
    public void defaultFlavor() {
        // System properties last for the whole JVM, so clearing this after each test keeps MEIPAI
        // from reaching the next one.
        System.clearProperty("spdt.flavor");
    }

    private static List<Drawn> draw() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.gb_startColor, "#ffff0000")
            .addAttribute(R.attr.gb_endColor, "#ff00ff00")
            .addAttribute(R.attr.gb_fillColor, "#ff0000ff")
            .addAttribute(R.attr.gb_borderWidth, "6")
            .addAttribute(R.attr.gb_radius, "8px")
            .build();
        GradientBorderView view = new GradientBorderView(activity, attrs);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        List<Drawn> drawn = new ArrayList<>();
        // Only drawRoundRect is overridden, so any other drawing goes to the plain Canvas and is
        // not recorded.
        view.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.add(new Drawn(rect, rx, paint));
            }
        });
        return drawn;
    }

    private static int[] colors(LinearGradient gradient) {
        // Reads the gradient's colours as long colour values from its mColorLongs field and
        // converts the first two to ARGB ints.
        long[] colors = ReflectionHelpers.getField(gradient, "mColorLongs");
        return new int[] {Color.toArgb(colors[0]), Color.toArgb(colors[1])};
    }

    @Test
    public void drawsAGradientStrokeAroundARoundedFill() {
        List<Drawn> drawn = draw();
        assertEquals(2, drawn.size());
        Drawn stroke = drawn.get(0);
        assertEquals(Paint.Style.STROKE, stroke.style);
        // The stroke is inset by half the width of 6, giving 0+3 to 100-3 across and 0+3 to 40-3
        // down, so the 6-wide line ends at the view's edge.
        assertEquals(new RectF(3, 3, 97, 37), stroke.rect);
        assertEquals(8f, stroke.radius, 0f);
        assertArrayEquals(new int[] {0xffff0000, 0xff00ff00}, colors(stroke.gradient));

        Drawn fill = drawn.get(1);
        assertEquals(Paint.Style.FILL, fill.style);
        // The fill is inset by the full border width, giving 6 to 94 and 6 to 34, so it lies
        // inside the stroke.
        assertEquals(new RectF(6, 6, 94, 34), fill.rect);
        assertEquals(0xff0000ff, fill.color);
        assertNull(fill.gradient);
    }

    @Test
    public void meipaiStrokesInTheFillColour() {
        // Set before draw() builds the view, so the view is built under this flavour and its
        // stroke gradient runs from the fill colour to the fill colour.
        System.setProperty("spdt.flavor", "MEIPAI");
        assertArrayEquals(new int[] {0xff0000ff, 0xff0000ff}, colors(draw().get(0).gradient));
    }
}
