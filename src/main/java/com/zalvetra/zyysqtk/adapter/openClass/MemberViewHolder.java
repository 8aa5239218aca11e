/*
 * Binds one lesson to a row holding four text views and a cover image. Whether the cover is used
 * is fixed per holder: its visibility is set once in the constructor. update loads an image with
 * Glide only for holders built with showCover true, so a holder built without a cover never loads
 * one.
 */
package com.zalvetra.zyysqtk.adapter.openClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.bean.result.LiveClassResult;

/**
 * One lesson row of the live class list: name, teacher, time and status text, and the cover picture
 * when showCover is true.
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {
    private final TextView mNameView;
    private final TextView mTeacherView;
    private final TextView mTimeView;
    private final TextView mStatueView;
    private final ImageView mCoverView;
    /**
     * Read by update; the cover view's visibility already matches it from construction.
     */
    private final boolean mShowCover;

    public MemberViewHolder(View itemView, boolean showCover) {
        super(itemView);
        mNameView = itemView.findViewById(R.id.tv_live_name);
        mTeacherView = itemView.findViewById(R.id.tv_teacher_name);
        mTimeView = itemView.findViewById(R.id.tv_live_time);
        mStatueView = itemView.findViewById(R.id.tv_statue);
        mCoverView = itemView.findViewById(R.id.iv_cover);
        mShowCover = showCover;
        mCoverView.setVisibility(showCover ? View.VISIBLE : View.GONE);
    }

    /**
     * Every text field is set on each call, so a recycled row keeps no text from its previous
     * lesson.
     */
    public void update(LiveClassResult.InfoBean.LiveListsBean lesson) {
        mNameView.setText(lesson.getLiveName());
        mTeacherView.setText(lesson.getTeacherName());
        mTimeView.setText(lesson.getLiveTime());
        mStatueView.setText(lesson.getStatueText());
        if (mShowCover) {
            Glide.with(itemView.getContext()).load(lesson.getBigImagePath()).into(mCoverView);
        }
    }
}
