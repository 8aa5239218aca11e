/*
 * Renders DirectoryBean items whose isGrop is false as entries in item_interested2, with the name
 * and the iv_choosed image driven by isSelecd.
 */
package com.zalvetra.zyysqtk.adapter;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.DirectoryBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InterestedItemDelagate implements ItemViewDelegate<DirectoryBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_interested2;
    }

    @Override
    public boolean isForViewType(DirectoryBean item, int position) {
        return !item.isGrop();
    }

    @Override
    public void convert(ViewHolder holder, DirectoryBean directoryBean, int position) {
        holder.setText(R.id.tv_title, directoryBean.getDirectoryName());
        // Set on every bind, whether selected or not, so a recycled row never keeps the image
        // state of the item shown in it before.
        holder.setVisible(R.id.iv_choosed, directoryBean.isSelecd());
    }
}
