/*
 * Draws a wheel of equal sectors, one per LuckyItem, with a red pointer fixed above its top, and
 * spins it to a chosen sector. The rotation angle is the state shared by spinning and drawing:
 * startLuckyWheelWithTargetIndex animates it over three seconds, and onDraw turns every sector and
 * label by it. Data must be set before a spin, and the listener hears the index once the animation
 * ends.
 */
package com.welnetro.earnopay.spin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.welnetro.earnopay.spin.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of one coloured sector per LuckyItem under a fixed pointer at the top. A spin turns it
 * the set number of full rounds and stops with the target sector under the pointer.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private List<LuckyItem> data = new ArrayList<>();
    /**
     * Full turns added to each spin on top of the partial turn to the target; read only when a
     * spin starts.
     */
    private int round;
    private float angle;
    private LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Index is 1-based: sector index - 1 ends under the pointer, then the listener gets index.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / data.size();
        // For 8 items the sweep is 45; index 3 gives (360 - 90) % 360 = 270, and index 1 gives 0
        // rather than 360, so no extra turn is added.
        float stop = (360f - (index - 1) * sweep) % 360f;
        // Drops the partial turn already made and adds the rounds, e.g. angle 100, round 5, stop
        // 270 gives 0 + 1800 + 270 = 2070.
        float target = angle - angle % 360f + round * 360f + stop;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs only after the last frame, so the wheel is at rest with the sector under
                // the pointer when the listener fires.
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // max(1, ...) keeps an empty list from dividing by zero; the loop then draws no sectors.
        float sweep = 360f / Math.max(1, data.size());
        paint.setTextSize(radius / 6);
        canvas.save();
        // Everything up to restore turns with the wheel; the pointer drawn after it does not.
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < data.size(); i++) {
            // Sector i is centred on the pointer (270 degrees) when the wheel is turned by -i * sweep.
            float middle = 270f + i * sweep;
            paint.setColor(data.get(i).color);
            canvas.drawArc(oval, middle - sweep / 2, sweep, true, paint);
            double rad = Math.toRadians(middle);
            paint.setColor(Color.WHITE);
            // Labels sit at 0.65 of the radius along each sector's middle, with radius / 18
            // lowering the baseline a little.
            canvas.drawText(data.get(i).text, cx + (float) Math.cos(rad) * radius * 0.65f,
                    cy + (float) Math.sin(rad) * radius * 0.65f + radius / 18, paint);
        }
        canvas.restore();
        pointer.reset();
        // A triangle whose base lies a tenth of the radius above the rim and whose tip reaches a
        // sixth of the radius inside it, pointing down at the top sector.
        pointer.moveTo(cx - radius / 10, cy - radius - radius / 10);
        pointer.lineTo(cx + radius / 10, cy - radius - radius / 10);
        pointer.lineTo(cx, cy - radius + radius / 6);
        pointer.close();
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
