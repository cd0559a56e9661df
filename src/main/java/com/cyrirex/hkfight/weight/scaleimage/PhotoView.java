/*
 * Shows one picture through an image matrix. fit() sets the matrix so the whole picture is centred
 * at the largest size that fits. The scale detector multiplies the matrix around the pinch focus,
 * and the gesture detector pans it or reports a confirmed single tap. scale tracks zoom relative
 * to the fitted state, so 1 means fitted. Each pinch or pan goes through apply(), which re-centres
 * the picture or pulls it back to the view's edges before handing the matrix to the view. A new
 * drawable or a new view size resets the view to the fit.
 */
package com.cyrirex.hkfight.weight.scaleimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Full-screen image that fits the view, zooms with two fingers (1x to 4x), pans while zoomed and
 * reports a single tap to its click listener.
 */
public class PhotoView extends ImageView {

    public interface OnPhotoClickListener {
        void onClick();
    }

    private final Matrix matrix = new Matrix();
    private final RectF bounds = new RectF();
    /**
     * Zoom relative to the fitted picture. onScale keeps it between 1 and 4, and fit() resets it
     * to 1.
     */
    private float scale = 1f;
    private OnPhotoClickListener clickListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The new total zoom is clamped to 1..4 and divided by the old one to get the
                // step. For example, at 3.5 a pinch of 1.5 would give 5.25, so the step is 4 / 3.5
                // ≈ 1.14 and scale ends at 4.
                float factor = Math.max(1f, Math.min(scale * d.getScaleFactor(), 4f)) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) clickListener.onClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At fitted size the drag is not consumed, since there is nothing to pan.
                if (scale <= 1f) return false;
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setClickListener(OnPhotoClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor can set a drawable from the layout before this class's
        // fields are assigned. The null check skips fitting in that case, and onSizeChanged fits
        // once the view has a size.
        if (gestureDetector != null) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Resets to 1x with the whole picture centred in the view. */
    private void fit() {
        Drawable d = getDrawable();
        scale = 1f;
        matrix.reset();
        // Without a drawable, a laid-out width or a positive intrinsic size there is nothing to
        // fit, so the identity matrix is shown.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(matrix);
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // CENTER keeps the aspect ratio. For example, a 1000x500 picture in a 500x800 view is
        // halved to 500x250 and moved down 275 to sit in the middle.
        matrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    /** Keeps the zoomed picture covering the view (or centred where it is smaller) and shows it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(bounds);
            // Each axis is handled the same way. If the scaled picture is no wider than the view,
            // it is centred. Otherwise a gap at the left edge is closed by moving left, and a gap
            // at the right edge by moving right. For example, a left edge at 20 gives dx -20.
            float dx = bounds.width() <= getWidth() ? getWidth() / 2f - bounds.centerX()
                    : bounds.left > 0 ? -bounds.left : bounds.right < getWidth() ? getWidth() - bounds.right : 0;
            float dy = bounds.height() <= getHeight() ? getHeight() / 2f - bounds.centerY()
                    : bounds.top > 0 ? -bounds.top : bounds.bottom < getHeight() ? getHeight() - bounds.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the pager around the picture must not take the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Always returns true so both detectors keep receiving the rest of the gesture.
        return true;
    }
}
