/*
 * A zoomable, pannable image view. Pinch and double-tap gestures change one shared matrix and a
 * running scale, and every change passes through apply, which pulls the mapped image back so it
 * never leaves a gap at an edge. Setting a drawable or resizing the view calls reset, which refits
 * the image at scale 1 and switches the view to matrix scaling. onTouchEvent feeds every event to
 * both detectors and tells the parent to stop intercepting while the image is zoomed.
 */
package za.co.immedia.alchemy.utils.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen image that fits the view and can be zoomed (pinch, up to 4x; double tap toggles
 * 2x) and, when zoomed, moved with one finger without leaving the image's edges.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Zoom relative to the fitted image. A value of 1 is the fit set by reset, and zoom keeps the
     * value between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public TouchImageView(@NonNull Context context) {
        this(context, null);
    }

    public TouchImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fitted scale the image already lies within the view, so the scroll is
                // left unhandled.
                if (scale <= 1f) return false;
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap goes from any zoom back to 1 (factor 1/scale), or from the fit to
                // 2x, centred on the tap; for example, at scale 3 the factor is 1/3.
                zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    private void zoom(float factor, float focusX, float focusY) {
        // Clamps the factor so that the resulting scale stays between 1 and MAX_SCALE; for
        // example, at scale 3 a pinch factor of 2 is cut to 4/3, giving exactly 4.
        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
        scale *= factor;
        matrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    /** Fits the drawable into the view at scale 1. */
    private void reset() {
        Drawable d = getDrawable();
        scale = 1f;
        matrix.reset();
        // With no drawable, no view size yet, or an image without an intrinsic size, the matrix
        // stays as the identity rather than dividing by zero.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    /** Keeps the image covering the view where it is larger than the view, and centred where it is smaller. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(r);
            // When the image is narrower than the view, it shifts so its centre matches the
            // view's. Otherwise the min term pulls back a gap on the left and the max term a gap
            // on the right; for example, with a view width of 100 and image edges at 10 and 210,
            // dx is -10.
            float dx = r.width() <= getWidth() ? (getWidth() - r.width()) / 2 - r.left
                    : Math.min(0, -r.left) + Math.max(0, getWidth() - r.right);
            float dy = r.height() <= getHeight() ? (getHeight() - r.height()) / 2 - r.top
                    : Math.min(0, -r.top) + Math.max(0, getHeight() - r.bottom);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the pager holding this view must not take the swipe.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
