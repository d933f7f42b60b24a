/*
 * Draws a ring that grows clockwise from the top as a ValueAnimator drives its sweep angle from 0
 * to 360 degrees; each animation frame stores the new angle and redraws the view.
 */
package za.co.immedia.alchemy.ui.chat.attachmentpopup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A ring that fills once around over the length of the audio being played.
 */
public class CircularProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mSweep;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels converted to pixels, e.g. 8 px at density 2.0.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.GRAY);
    }

    /** Fills the ring from empty over duration milliseconds. */
    public void start(int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the angle and calls invalidate so onDraw repaints with it.
        animator.addUpdateListener(a -> {
            mSweep = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is inset on every side so the stroke, centred on the arc's path, is not
        // clipped at the view's edges, e.g. an 8 px stroke insets by 4 px.
        float inset = mPaint.getStrokeWidth() / 2;
        // -90 starts the arc at twelve o'clock; useCenter false draws only the outline, with no
        // wedge to the centre.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, mSweep, false, mPaint);
    }
}
