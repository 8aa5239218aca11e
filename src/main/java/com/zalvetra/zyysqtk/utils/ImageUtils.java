/*
 * Shows a list of bitmaps in a full-screen dialog whose views are built entirely in code. A black
 * FrameLayout holds a ViewPager filling it and a "current/total" counter pinned bottom-centre. The
 * adapter creates a fresh ImageView per page and removes it when the pager drops that page, and a
 * page-change listener keeps the counter in step. Tapping any page dismisses the dialog.
 */
package com.zalvetra.zyysqtk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 查看大图
 */
public class ImageUtils {

    /**
     * 全屏对话框里左右翻看 bitmaps，从 position 张开始；还没加载好的（null）显示空白页，点图关闭
     */
    public static void showDialog(Context context, final List<Bitmap> bitmaps, int position) {
        // Nothing is shown for a null or empty list. This also keeps the clamp below from working
        // with count - 1 = -1.
        if (bitmaps == null || bitmaps.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = DensityUtil.dip2px(context, 24);
        root.addView(indicator, lp);

        // One listener is shared by every page. It closes over the dialog, so the dialog must
        // exist first.
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is read live from the list, while the counter text uses count,
                // which is captured once below.
                return bitmaps.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own ImageView, which is what instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Bitmap bitmap = bitmaps.get(i);
                // A null entry leaves an empty ImageView on the black background. That page still
                // counts and still closes on tap.
                if (bitmap != null) {
                    image.setImageBitmap(bitmap);
                }
                image.setOnClickListener(close);
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        final int count = bitmaps.size();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                indicator.setText((i + 1) + "/" + count);
            }
        });
        // Clamps the start page into range. Position 5 with 3 bitmaps opens index 2, and -1 opens
        // index 0.
        int start = Math.max(0, Math.min(position, count - 1));
        // Jumps without animation.
        pager.setCurrentItem(start, false);
        // The counter is set directly because the page-change listener does not fire when the
        // start page is already the current item 0.
        indicator.setText((start + 1) + "/" + count);
        // A single image hides the counter, so "1/1" is never shown.
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

        dialog.setContentView(root);
        dialog.show();
    }
}
