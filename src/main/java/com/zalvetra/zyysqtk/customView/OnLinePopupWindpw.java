/*
 * Floating PopupWindow that shows an image loaded by Glide near the bottom-right corner of an
 * Activity window and passes taps on that image to one OnClickListener callback. The Context given
 * to the constructor must be an Activity, because show casts it to reach the decor view.
 * setOnClickListener is expected before the image is shown.
 */
package com.zalvetra.zyysqtk.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.utils.DensityUtil;

public class OnLinePopupWindpw extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private OnClickListener onClickListener;

    public OnLinePopupWindpw(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_on_line, null);
        ImageView iv_bg=contentView.findViewById(R.id.iv_bg);
        iv_bg.setOnClickListener(this);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        // Glide loads a local drawable resource with center crop, high priority and automatic disk
        // caching.
        Glide.with(mContext).load(R.drawable.icon_live_voice_ing_min).apply(requestOptions).into(iv_bg);

        // An empty ColorDrawable is transparent; giving the PopupWindow a background lets it take
        // outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_bg) {
            // Forwards only taps on iv_bg; the view reference is not passed on.
            onClickListener.onClick();
        }
    }

    public void show() {
        int paddingRight = DensityUtil.dip2px(mContext, 15);
        // The bottom offset is the navigation bar height plus 132 dp, which lifts the popup clear
        // of the bar.
        int paddingBottom = DensityUtil.getNavigationBarHeight(mContext) + DensityUtil.dip2px(mContext, 132);
        Activity activity= (Activity) mContext;
        // With BOTTOM | RIGHT gravity, the x and y offsets count inward from the right and bottom
        // edges, so the popup sits 15 dp from the right.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, paddingRight, paddingBottom);
    }

    /**
     * Argument-free callback called on each tap of the image.
     */
    public interface OnClickListener {
        void onClick();
    }
}
