/*
 * Header variant of the shared pull view. Passing isHeader true makes it respond only to top-side
 * pulls, and these four texts label the refresh states.
 */
package com.zalvetra.zyysqtk.customView.PtrLayout;

import android.content.Context;

/**
 * 列表的下拉刷新头部：下拉刷新 / 释放立即刷新 / 正在刷新，并显示上次更新时间。
 */
public class PtrClassicListHeader extends PtrClassicListView {

    public PtrClassicListHeader(Context context) {
        super(context, true);
    }

    @Override
    String getPullText() {
        return "下拉刷新";
    }

    @Override
    String getReleaseText() {
        return "释放立即刷新";
    }

    @Override
    String getLoadingText() {
        return "正在刷新...";
    }

    @Override
    String getCompleteText() {
        return "刷新完成";
    }
}
