/*
 * Gives each item of a list one page. setList inflates one view per item up front and keeps them
 * in viewList. instantiateItem attaches the stored view and has the subclass fill it, while
 * destroyItem only detaches it. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and rebuild its pages. Helpers show a stem with an
 * optional image through Glide, and let a drag handle resize a sub-question pager within fixed
 * fractions of the screen height.
 */
package com.zalvetra.zyysqtk.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.customView.AutoSplitTextView;
import com.zalvetra.zyysqtk.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题翻页适配器的基类：一题一页，页面由 layoutId 填充，内容由子类在 showKaoShiView 中显示。
 * 每页的 View 只填充一次并保存在 viewList 中，再次显示时重用（页面里已填充过的 ViewStub 不会再找到）。
 */
public abstract class BaseTiKuPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> kaoShiQuestions;
    /** 一题一个页面 View，size() 就是页数 */
    protected List<View> viewList = new ArrayList<>();
    private int layoutId;

    public BaseTiKuPagerAdapter(Context context, List<T> kaoShiQuestions, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        setList(kaoShiQuestions);
    }

    /**
     * 换一组试题（可以为 null，即没有页面），页面全部重建
     */
    public void setList(List<T> list) {
        kaoShiQuestions = list;
        viewList.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // All pages are inflated at once, so a list of n questions creates n views
                // immediately, including pages never shown.
                viewList.add(LayoutInflater.from(context).inflate(layoutId, null));
            }
        }
        // Has to follow any change in page count, since ViewPager rejects a count that changed
        // without notification.
        notifyDataSetChanged();
    }

    public abstract void showKaoShiView(View view, int position);

    @Override
    public int getCount() {
        // The count follows viewList, not kaoShiQuestions; the two stay in step only because both
        // are replaced together in setList.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        // showKaoShiView runs on every attach, not just the first, so whatever a subclass sets up
        // there is redone each time the page comes back.
        showKaoShiView(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in viewList, so the next instantiateItem at this position reuses it.
        container.removeView((View) object);
    }

    /**
     * After setList the old pages are gone, so every page is made again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * 题干：文字，以及第一张图片（没有图片时隐藏图片）。sbjType 不改变题干的显示。
     */
    public void showStem(AutoSplitTextView tv, ImageView iv, int sbjType, String content, String imageSrc) {
        tv.setText(content);
        // Only null hides the image; any other value, including an empty string, makes it visible
        // and loads it.
        if (imageSrc != null) {
            addQuestionImages(imageSrc, iv);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * 显示题目图片
     */
    public void addQuestionImages(String src, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_problem_content_default)
                .error(R.drawable.icon_problem_content_default);
        Glide.with(context).load(src).apply(options).into(iv);
    }

    /**
     * 有子试题的页面：拖动 move_image 改变子试题 ViewPager 的高度，题干区域随之变大或变小。
     * 子试题区起始为屏幕高度的 2/5，拖动范围为屏幕高度的 1/5 到 3/5。
     */
    public void scrollImage(View view, final Holder holder) {
        // With a 2000 px screen, the sub-question pager starts at 800 px and can be dragged
        // between 400 and 1200 px.
        final int screenHeight = DensityUtil.getScreenHeight(context);
        final ViewGroup.LayoutParams params = holder.vp_sub_question.getLayoutParams();
        // The starting height is applied on every call, replacing whatever a previous drag left.
        params.height = screenHeight * 2 / 5;
        holder.vp_sub_question.setLayoutParams(params);
        view.findViewById(R.id.move_image).setOnTouchListener(new View.OnTouchListener() {
            // Raw Y of the previous event, so each move applies only the distance since the last
            // one.
            int lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dy is positive when the finger moves down; height 800 with dy 50 gives
                        // 750, and any result below one fifth or above three fifths of the screen
                        // is clamped to that bound.
                        int dy = (int) event.getRawY() - lastY;
                        // 向下拖动时题干变高、子试题变矮
                        params.height = Math.max(screenHeight / 5, Math.min(screenHeight * 3 / 5, params.height - dy));
                        holder.vp_sub_question.setLayoutParams(params);
                        lastY = (int) event.getRawY();
                        break;
                }
                // Returning true consumes every event, DOWN included, so the following MOVE events
                // keep arriving at this listener.
                return true;
            }
        });
    }

    /**
     * 一页中各部分的 View
     */
    public static class Holder {
        public AutoSplitTextView tv_question_content;
        public ImageView iv_image;
        public ViewPager vp_sub_question;
        public RecyclerView rlv_kaoshi_options;
        public RelativeLayout rl_new_jiexi;
        public TextView tv_my_anwser1;
        public TextView tv_right_answer1;
        public TextView tv_time_use1;
        public TextView tv_orrect_rate1;
        public RecyclerView rlv_jiexi;
    }
}
