/*
 * Renders DirectoryBean items whose isGrop is true as header rows in item_interested1 showing only
 * the directory name; the item delegate takes every other item, so each bean matches exactly one
 * delegate.
 */
package com.zalvetra.zyysqtk.adapter;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.DirectoryBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InterestedGroupDelagate implements ItemViewDelegate<DirectoryBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_interested1;
    }

    @Override
    public boolean isForViewType(DirectoryBean item, int position) {
        return item.isGrop();
    }

    @Override
    public void convert(ViewHolder holder, DirectoryBean directoryBean, int position) {
        holder.setText(R.id.tv_title, directoryBean.getDirectoryName());
    }
}
