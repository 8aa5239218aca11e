/*
 * Wraps a PopupWindow, as wide as the screen, around a caller-supplied view that holds a TuyaView
 * and four icons: close, redo, last and recover. The constructor subscribes to TuYaFirstEvent on
 * RxBus at once, and dismissing the popup ends that subscription. initPopupWindow must run before
 * showAtBottom, dismiss or any incoming event, because it creates the window and looks up the icon
 * views. After each icon click, the icons switch between pressed and normal images according to
 * the TuyaView's canLast and canRecover.
 */
package com.zalvetra.zyysqtk.customView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.event.TuYaFirstEvent;
import com.zalvetra.zyysqtk.utils.RxBus;

import rx.Subscription;
import rx.functions.Action1;

public class TuYaPopupWindow {
    private PopupWindow mPopupWindow;
    private Context context;
    private TuyaView mTuya;
    private ImageView mTuya_redo;
    private ImageView mTuya_last;
    private ImageView mTuya_recover;
    private ImageView mTuya_close;
    /**
     * Kept so the dismiss listener can unsubscribe it; there is one subscription per instance, so
     * after the first dismiss no further TuYaFirstEvent reaches this object.
     */
    private Subscription mSubscription;

    public TuYaPopupWindow(Context context) {
        this.context = context;

        // The subscription ends when the popup is dismissed. An empty error action swallows
        // failures from onEvent.
        mSubscription = RxBus.getDefault()
                .toObservable(TuYaFirstEvent.class)
                .subscribe(new Action1<TuYaFirstEvent>() {
                    @Override
                    public void call(TuYaFirstEvent event) {
                        onEvent(event);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void onEvent(TuYaFirstEvent event) {
        // Only a first event switches the last and redo icons to pressed; other events leave the
        // icons unchanged.
        if (event.isFirst()){
            mTuya_last.setImageResource(R.drawable.last_press);
            mTuya_redo.setImageResource(R.drawable.redo_press);
        }
    }

    /**
     * 初始化涂鸦弹窗
     */
    public void initPopupWindow(View view) {

        int xPopupWidth = context.getResources().getDisplayMetrics().widthPixels;
        int yPopupHeight = context.getResources().getDisplayMetrics().heightPixels;
        int statusbarHeightY = getStatusHeight();
        // The height is the screen height minus the status bar; for a 2400 px screen with a 96 px
        // bar, the popup is 2304 px tall. The final true makes it focusable.
        mPopupWindow = new PopupWindow(view, xPopupWidth, yPopupHeight - statusbarHeightY, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置一个半透明的背景，不然无法实现点击弹框外，弹框消失
        ColorDrawable dw = new ColorDrawable(0x30000000);
        mPopupWindow.setBackgroundDrawable(dw);
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.dialog_fragment_animation);
        // Dismissal by the close icon, an outside touch or dismiss all end the RxBus subscription
        // here.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSubscription.unsubscribe();
            }
        });
        // getContentView returns the view passed to the constructor, so the ids below must exist
        // in that view.
        View contentView = mPopupWindow.getContentView();
        mTuya_close = contentView.findViewById(R.id.iv_tuya_close);
        mTuya_redo = contentView.findViewById(R.id.iv_tuya_redo);
        mTuya_last = contentView.findViewById(R.id.iv_tuya_last);
        mTuya_recover = contentView.findViewById(R.id.iv_tuya_recover);
        mTuya = contentView.findViewById(R.id.view_tuya);
        mTuya_close.setOnClickListener(listener);
        mTuya_redo.setOnClickListener(listener);
        mTuya_last.setOnClickListener(listener);
        mTuya_recover.setOnClickListener(listener);
    }


    /**
     * 在底部居中显示
     */
    public void showAtBottom(View parent, View view) {

        // Placed at the bottom centre of the window that parent belongs to, with zero offsets.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {

        mPopupWindow.dismiss();
    }

    /**
     * 获取状态栏的高度
     *
     * @return 状态栏高度，获取不到时为-1
     */

    public int getStatusHeight() {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no system dimension of that name exists.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return -1;
        }

    }


    /**
     * The field initialiser runs at construction, but the listener is only attached to the icons
     * in initPopupWindow.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_tuya_close:
                    mPopupWindow.dismiss();
                    break;
                case R.id.iv_tuya_redo:
                    mTuya.redo();
                    break;
                case R.id.iv_tuya_recover:
                    mTuya.recover();
                    break;
                case R.id.iv_tuya_last:
                    mTuya.undo();
                    break;

            }
            // Runs after every click, including close. canLast controls the last and redo icons
            // together, so both show pressed or both show normal.
            if (mTuya.canLast()){
                mTuya_last.setImageResource(R.drawable.last_press);
                mTuya_redo.setImageResource(R.drawable.redo_press);
            }else {
                mTuya_last.setImageResource(R.drawable.last_normal);
                mTuya_redo.setImageResource(R.drawable.redo_noraml);
            }
            // The recover icon follows canRecover separately from the other two.
            if (mTuya.canRecover()){
                mTuya_recover.setImageResource(R.drawable.recore_press);
            }else {
                mTuya_recover.setImageResource(R.drawable.recore_normal);
            }
        }
    };


}
