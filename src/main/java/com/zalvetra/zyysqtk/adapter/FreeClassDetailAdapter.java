/*
 * Lists a free course's lessons for a ListView, marking one row as playing and optionally showing
 * a download button on each row. Callers drive it through setSelectedItem, setDownload and
 * refreshList; each stores the new state and calls notifyDataSetChanged so getView redraws the
 * visible rows from it. A download tap is passed out as the row position to the listener
 * registered with setOnDownloadClickListener.
 */
package com.zalvetra.zyysqtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.FreeClassDetailBean;

import java.util.ArrayList;
import java.util.List;

public class FreeClassDetailAdapter extends BaseAdapter {

    private List<FreeClassDetailBean.InfoBean.LessonListBean> items;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public void setDownload(boolean download) {
        isDownload = download;
        notifyDataSetChanged();
    }

    private boolean isDownload = false;
    private Context context;


    /**
     * The caller's list is kept by reference, and a null list yields zero rows through getCount.
     */
    public FreeClassDetailAdapter(List<FreeClassDetailBean.InfoBean.LessonListBean> items, Context context) {
        this.items = new ArrayList<>();
        this.items = items;
        this.context = context;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public void refreshList(ArrayList<FreeClassDetailBean.InfoBean.LessonListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (items != null && items.size() > 0) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail, null);
            holder = new ViewHolder();
            holder.iv_play_state = convertView.findViewById(R.id.iv_play_state);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_teacher = convertView.findViewById(R.id.tv_teacher);
            holder.btn_download = convertView.findViewById(R.id.btn_download);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FreeClassDetailBean.InfoBean.LessonListBean listBean = items.get(position);
        // Teacher name and the keShi value are joined by two spaces on one line.
        holder.tv_teacher.setText(listBean.getLessonTeacher() + "  " + listBean.getKeShi());
        holder.tv_name.setText(listBean.getLessonName());

        // Both branches set the icon and the colour, so a recycled row that was highlighted is
        // reset when it now shows another lesson.
        if (selectedItem == position) {
            holder.iv_play_state.setImageResource(R.drawable.zaibofang);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.tg_color1));
        } else {
            holder.iv_play_state.setImageResource(R.drawable.play_waiting);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.tg_color3));
        }
        // Set again on every bind so a reused button reports the position it shows now;
        // setOnDownloadClickListener must have been called before a tap, since a null listener
        // throws NullPointerException here.
        holder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClickListener.onDownloadClick(position);
            }
        });
        if (isDownload) {
            holder.btn_download.setVisibility(View.VISIBLE);
        } else {
            holder.btn_download.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_teacher;
        ImageView iv_play_state;
        TextView btn_download;
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(int position);
    }

    private OnDownloadClickListener onDownloadClickListener;

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }
}
