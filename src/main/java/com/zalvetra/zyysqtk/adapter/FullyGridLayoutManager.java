/*
 * A GridLayoutManager with vertical scrolling turned off, so the grid takes no vertical scroll
 * gestures and the enclosing scroll view moves instead.
 */
package com.zalvetra.zyysqtk.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 嵌在可滚动的题目内容里的图片网格：按内容撑满高度，自身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
