/*
 * Lists lesson names in a RecyclerView and keeps one row marked as selected, using the recod flag
 * on each ZYPlayerListBean as the selection state. Binding colours the selected row with tg_color1
 * and shows its image, and colours the others white with the image hidden. A tap clears every
 * flag, reports the position to the PlayerOnClickListener, marks the tapped bean and redraws all
 * rows.
 */
package com.zalvetra.zyysqtk.media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvetra.zyysqtk.R;

import java.util.List;

public class ZYPlayerAdapter extends RecyclerView.Adapter<ZYPlayerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied: selection changes are written into the caller's beans, and
     * changes the caller makes appear after a notify.
     */
    private List<ZYPlayerListBean> mList;

    public ZYPlayerAdapter(Context mContext, List<ZYPlayerListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_player_layout, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // 设置当前条目的课程名
        holder.player_item_text.setText(mList.get(position).getLessonName());

        // 选中的条目高亮并显示图标，其他的不显示
        if (mList.get(position).isRecod()) {
            holder.player_item_text.setTextColor(mContext.getResources().getColor(R.color.tg_color1));
            holder.player_item_image.setVisibility(View.VISIBLE);


        } else {
            holder.player_item_text.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.player_item_image.setVisibility(View.GONE);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清除所有条目的选中状态

                for (ZYPlayerListBean zyPlayerListBean : mList) {
                    zyPlayerListBean.setRecod(false);
                }

                // Runs after all flags are cleared and before the tapped bean is marked, so a
                // listener that reads the list sees no item selected.
                mPlayerOnClickListener.onClick(position);

                // 点击某一个的时候 设置为选中
                mList.get(position).setRecod(true);
                // Updates the tapped row at once; notifyDataSetChanged then rebinds every row so
                // the previously selected one loses its highlight.
                holder.player_item_text.setTextColor(mContext.getResources().getColor(R.color.tg_color1));
                holder.player_item_image.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });

    }


    // 内部类实现 Holder
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView player_item_text;
        private ImageView player_item_image;

        public ViewHolder(View view) {
            super(view);
            player_item_text = view.findViewById(R.id.player_item_text);
            player_item_image = view.findViewById(R.id.player_item_image);
        }
    }


    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    /*
     * 监听接口
     * */
    public PlayerOnClickListener mPlayerOnClickListener;

    public void setOncliclListener(PlayerOnClickListener playerOnClickListener) {
        mPlayerOnClickListener = playerOnClickListener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface PlayerOnClickListener {
        public void onClick(int postion);
    }


}
