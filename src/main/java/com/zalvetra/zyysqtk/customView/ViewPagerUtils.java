/*
 * A ViewPager whose swipe handling can be switched off by a flag. With the flag false, both touch
 * methods return false without calling the pager's own handling, so swipes never move the page and
 * children still receive touches.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可以禁止手势滑动的 ViewPager：setScanScroll(false) 后只能在代码里切换页面。
 */
public class ViewPagerUtils extends ViewPager {
    private boolean isCanScroll = true;

    public ViewPagerUtils(Context context) {
        super(context);
    }

    public ViewPagerUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isCanScroll false 时禁止左右滑动
     */
    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: with the flag off, the pager's own handling never sees the event, so no
        // drag starts.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
