/*
 * Draws an image inside text so that its vertical middle lines up with the middle of the text's
 * ascent-to-descent band. getSize makes the line tall enough for the image, and draw places it at
 * that height.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * ImageSpan drawn centred on the text line (for tags in front of goods names).
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // The text's middle is halfway between ascent and descent, measured from the baseline.
            // For example, ascent -30 and descent 10 give -10, so a 60 px image spans -40 to 20
            // and the line grows to fit it.
            int center = (pfm.descent + pfm.ascent) / 2, half = d.getBounds().height() / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, center - half);
            fm.descent = fm.bottom = Math.max(pfm.descent, center + half);
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With baseline 100, text middle -10 and image height 60, the canvas is moved to y 60, so
        // the image's top sits half its height above the text middle.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
