/*
 * Shows a DirectoryBean list in a RecyclerView with two row types, group headers and entries,
 * picked per item by each delegate's isGrop test.
 */
package com.zalvetra.zyysqtk.adapter;

import android.content.Context;

import com.zalvetra.zyysqtk.bean.result.DirectoryBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class InterestedAdapter extends MultiItemTypeAdapter<DirectoryBean> {
    public InterestedAdapter(Context context, List<DirectoryBean> datas) {
        super(context, datas);
        addItemViewDelegate(new InterestedGroupDelagate());
        addItemViewDelegate(new InterestedItemDelagate());
    }
}
