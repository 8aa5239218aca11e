/*
 * Footer variant of the shared pull view. Passing isHeader false makes it react only to
 * bottom-side pulls, and it supplies the four load-more status texts.
 */
package com.zalvetra.zyysqtk.customView.PtrLayout;

import android.content.Context;

/**
 * 列表的上拉加载底部：上拉加载更多 / 释放立即加载 / 正在加载。
 */
public class PtrClassicListFooter extends PtrClassicListView {

    public PtrClassicListFooter(Context context) {
        super(context, false);
    }

    @Override
    String getPullText() {
        return "上拉加载更多";
    }

    @Override
    String getReleaseText() {
        return "释放立即加载";
    }

    @Override
    String getLoadingText() {
        return "正在加载...";
    }

    @Override
    String getCompleteText() {
        return "加载完成";
    }
}
