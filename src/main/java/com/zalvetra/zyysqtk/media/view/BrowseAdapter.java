/*
 * Shows LelinkServiceInfo devices in a RecyclerView, one row per entry, with the row text set from
 * getName and the row image hidden. Callers replace the whole list through updateDatas, which
 * copies entries into an internal list and redraws every row. A tap on a row goes to the
 * OnItemClickListener with its position and device. A selected device can be stored and read back,
 * but binding does not use it.
 */
package com.zalvetra.zyysqtk.media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.media.lelinkplayer.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.RecyclerHolder> {
    private Context mContext;
    /**
     * Created empty in the constructor and refilled in place by updateDatas, so
     * getLeLinkPlayerList returns this same list object.
     */
    private List<LelinkServiceInfo> mDatas;
    private LelinkServiceInfo mSelectInfo;
    private OnItemClickListener mItemClickListener;

    public BrowseAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_player_layout, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        final LelinkServiceInfo info = mDatas.get(position);

        // A null entry returns before any text or click listener is set for that row.
        if (info == null) {
            return;
        }
        String name = info.getName();
        // 显示设备名称
        holder.player_item_text.setText(name);

        holder.player_item_text.setTextColor(mContext.getResources().getColor(R.color.tg_color1));
        // The listener gets the position and info captured at bind time; nothing is sent when no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(position, info);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return null == mDatas ? 0 : mDatas.size();
    }


    /**
     * A null argument is ignored and the current rows stay, while an empty list clears every row.
     * Entries are copied one by one, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void updateDatas(List<LelinkServiceInfo> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public LelinkServiceInfo getSelectInfo() {
        return mSelectInfo;
    }

    public void setSelectInfo(LelinkServiceInfo info) {
        mSelectInfo = info;
    }

    /**
     * 获取乐播的列表
     */
    public List<LelinkServiceInfo> getLeLinkPlayerList() {
        // Returns the adapter's own list rather than a copy; changes made through it are drawn
        // only after the adapter is notified.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        return mDatas;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        private TextView player_item_text;
        private ImageView player_item_image;
        TextView textView;

        public RecyclerHolder(View view) {
            super(view);
            player_item_text = view.findViewById(R.id.player_item_text);
            player_item_image = view.findViewById(R.id.player_item_image);
            // Rows in this adapter never show the image.
            player_item_image.setVisibility(View.GONE);
        }
    }
}
