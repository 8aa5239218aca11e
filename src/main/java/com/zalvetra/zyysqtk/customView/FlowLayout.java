/*
 * ViewGroup that places its children left to right and starts a new row when the next child would
 * pass the right padding, with 10 dp gaps both ways. addChildView rebuilds the children as
 * clickable text tags. onMeasure uses the wrap rule to size the view, and onLayout applies the
 * same rule, in absolute x positions, to place each child. Children marked GONE are skipped by
 * both.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.utils.DensityUtil;

import java.util.List;

/**
 * 流式布局：搜索历史标签从左到右排，排不下就换行。点标签把它的文字交给监听。
 */
public class FlowLayout extends ViewGroup {
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private OnHistoryClickListener mListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is in dp so the gaps look the same on every screen density.
        mHorizontalSpacing = DensityUtil.dip2px(context, 10);
        mVerticalSpacing = DensityUtil.dip2px(context, 10);
    }

    public void setListener(OnHistoryClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 用这些文字重建全部标签（替换原有的，不是追加）
     */
    public void addChildView(List<String> list) {
        // Old tags are always removed first, so a null list leaves the layout empty.
        removeAllViews();
        if (list == null) {
            return;
        }
        int paddingH = DensityUtil.dip2px(getContext(), 12);
        int paddingV = DensityUtil.dip2px(getContext(), 5);
        for (final String text : list) {
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(13);
            tag.setSingleLine(true);
            tag.setTextColor(ContextCompat.getColor(getContext(), R.color.tg_color3));
            tag.setBackgroundResource(R.drawable.widgets_bg_flow_tag);
            tag.setPadding(paddingH, paddingV, paddingH, paddingV);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onHistoryClick(text);
                    }
                }
            });
            // Each tag asks only for its own size, and onMeasure measures it from that.
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit, no wrap happens and every child stays on one row.
        boolean unlimited = widthMode == MeasureSpec.UNSPECIFIED;

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example with 300 px available, 10 px gap and three 120 px tags: the second makes 250
            // px, the third would make 380, so it moves to a new row and 250 becomes the widest
            // row. The lineWidth > 0 test gives a tag wider than the view a row to itself instead
            // of an empty row.
            if (lineWidth > 0 && !unlimited && lineWidth + mHorizontalSpacing + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // Each finished row adds its tallest child plus one vertical gap; the last row,
                // added after the loop, gets no gap below it.
                totalHeight += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // resolveSize fits the wanted size to the parent's limits, using it under AT_MOST or
        // UNSPECIFIED and the given size under EXACTLY.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the gap after the previous child, so this matches the measure
            // test lineWidth + gap + w > width; the first child in a row never wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The gap is added after every child, so the next child's test already counts it.
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnHistoryClickListener {
        /**
         * Receives the clicked tag's text.
         */
        void onHistoryClick(String address);
    }
}
