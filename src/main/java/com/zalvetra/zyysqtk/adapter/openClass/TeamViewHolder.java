/*
 * Row holder that finds the title view once when the row is created, then fills it with a live
 * class entry's title each time update is called.
 */
package com.zalvetra.zyysqtk.adapter.openClass;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.LiveClassResult;

public class TeamViewHolder extends RecyclerView.ViewHolder {
    private final TextView   mTitleView;

    public TeamViewHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.title);
    }

    public void update(LiveClassResult.InfoBean infoBean) {
        mTitleView.setText(infoBean.getTitle());
    }
}
