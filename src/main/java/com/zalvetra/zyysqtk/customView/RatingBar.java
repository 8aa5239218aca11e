/*
 * Draws five stars in a row, filling the first mStar with the on color, and measures itself to fit
 * them exactly plus padding. setStar clamps and rounds any input. When the view is clickable and
 * enabled, each down and move event maps the finger's x to a star count and calls setStar, so
 * dragging changes the rating live. Each star's outline is rebuilt into one reused Path on every
 * draw.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.utils.DensityUtil;

/**
 * 五角星评分条：前 N 颗星点亮。可点击（clickable）时，手指点到第几颗就评几星（至少一星）。
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Star size is 14 dp and the gap is 4 dp. Both measuring and the touch mapping depend on these
     * values.
     */
    private final int mStarSize;
    private final int mStarSpacing;
    /**
     * Always in 0..5 after setStar. It starts at 0, with all stars off.
     */
    private int mStar;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnPaint.setColor(ContextCompat.getColor(context, R.color.widgets_star_on));
        mOffPaint.setColor(ContextCompat.getColor(context, R.color.widgets_star_off));
        mStarSize = DensityUtil.dip2px(context, 14);
        mStarSpacing = DensityUtil.dip2px(context, 4);
    }

    /**
     * 设置点亮的星数，超出 0..5 的取边界值，小数四舍五入
     */
    public void setStar(float star) {
        // For example, 3.5 rounds to 4, 7 becomes 5 and -2 becomes 0.
        mStar = Math.max(0, Math.min(STAR_COUNT, Math.round(star)));
        invalidate();
    }

    public int getStar() {
        return mStar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 with no padding: 5 × 28 + 4 × 8 = 172 px wide and 28 px tall.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpacing;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        // resolveSize lets an exact or tighter parent size win. Drawing does not scale, so a
        // smaller size cuts off stars.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = mStarSize / 2f;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star's center steps right by size plus spacing, starting from the left padding.
            float cx = getPaddingLeft() + i * (mStarSize + mStarSpacing) + radius;
            buildStar(cx, cy, radius);
            canvas.drawPath(mStarPath, i < mStar ? mOnPaint : mOffPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable, or is disabled, acts as a plain display and leaves the
        // event to View.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            // A slot is size plus spacing wide. At density 2 that is 36 px, so x = 80 gives 80 /
            // 36 = 2, plus 1 = 3 stars. Touches left of the first star give 1, and setStar caps
            // touches past the end at 5.
            setStar(Math.max(1, (int) (x / (mStarSize + mStarSpacing)) + 1));
        }
        // Consumes the whole gesture so move events keep arriving; the up event needs no work.
        return true;
    }

    private void buildStar(float cx, float cy, float outer) {
        // The inner radius is 40% of the outer one, which sets how deep the star's notches are.
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up. Even points are tips on the outer
            // radius, and odd points are inner corners.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
