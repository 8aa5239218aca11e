/*
 * A subclass of the pull frame that has only the three standard view constructors, so it can be
 * declared in XML layouts. Its header and footer views are set from code.
 */
package com.zalvetra.zyysqtk.customView.PtrLayout;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新、上拉加载的容器。布局里只放内容（列表），头部和底部由代码设置
 * （PtrClassicListHeader / PtrClassicListFooter）。
 */
public class PtrClassicRefreshLayout extends PtrFrameLayout {

    public PtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
