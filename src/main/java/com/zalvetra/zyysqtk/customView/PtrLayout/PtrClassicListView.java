/*
 * Builds a centered row in code, with a spinner and two text lines, then follows the pull
 * library's callbacks to switch the status text. Prepare shows the pull text and the stored last
 * time. Position changes toggle between pull and release text while the finger is down. Begin
 * shows the spinner and loading text, and complete hides it and stores the current time.
 * Subclasses supply only the four texts. The last-time feature needs setLastUpdateTimeRelateObject
 * before the first pull; without it, the time line stays hidden and nothing is written.
 */
package com.zalvetra.zyysqtk.customView.PtrLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.utils.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 列表头部 / 底部的共同部分：一个转圈和两行文字（状态、上次更新时间）。
 * PtrFrameLayout 把头部和底部的事件都发给每个 PtrUIHandler，这里只响应自己这一侧
 * （indicator.isHeader() 与 isHeader 相同）。
 */
abstract class PtrClassicListView extends FrameLayout implements PtrUIHandler {
    /**
     * One preferences file holds the times for every list. Keys differ by class name and side.
     */
    private static final String PREFS_NAME = "ptr_classic_last_update";

    /**
     * Fixed at construction and compared with the indicator's side, so events meant for the other
     * end are skipped.
     */
    private final boolean isHeader;
    private final ProgressBar mProgressBar;
    private final TextView mTitleTextView;
    private final TextView mLastUpdateTextView;
    /**
     * Null until setLastUpdateTimeRelateObject is called. While null, the time is neither read nor
     * saved.
     */
    private String mLastUpdateTimeKey;

    PtrClassicListView(Context context, boolean isHeader) {
        super(context);
        this.isHeader = isHeader;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(context, 12);
        layout.setPadding(padding, padding, padding, padding);

        mProgressBar = new ProgressBar(context);
        int size = DensityUtil.dip2px(context, 20);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.rightMargin = DensityUtil.dip2px(context, 10);
        mProgressBar.setVisibility(GONE);
        layout.addView(mProgressBar, progressParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(14);
        mTitleTextView.setTextColor(ContextCompat.getColor(context, R.color.tg_color4));
        texts.addView(mTitleTextView);
        mLastUpdateTextView = new TextView(context);
        mLastUpdateTextView.setTextSize(12);
        mLastUpdateTextView.setTextColor(ContextCompat.getColor(context, R.color.tg_color5));
        // Hidden until showLastUpdateTime finds a stored time above zero.
        mLastUpdateTextView.setVisibility(GONE);
        texts.addView(mLastUpdateTextView);
        layout.addView(texts);

        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Calls a subclass override from the constructor. The overrides here only return
        // constants, so they need no subclass state yet.
        mTitleTextView.setText(getPullText());
    }

    /** 拉动中、未过线时的文字 */
    abstract String getPullText();

    /** 拉过线、松手即开始时的文字 */
    abstract String getReleaseText();

    /** 进行中的文字 */
    abstract String getLoadingText();

    /** 结束时的文字 */
    abstract String getCompleteText();

    /**
     * 上次更新时间按对象的类名分别记录，例如每个列表页面各有一个。
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Keyed by class, so all objects of one class share one time. For example, a header
        // related to an object of class a.b.C uses the key a.b.C#header. A null object throws
        // NullPointerException.
        mLastUpdateTimeKey = object.getClass().getName() + (isHeader ? "#header" : "#footer");
    }

    /**
     * True when the frame's current pull is on this view's side.
     */
    private boolean isMine(PtrFrameLayout frame) {
        return frame.getPtrIndicator().isHeader() == isHeader;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // There is no side check here, so on any reset both header and footer return to their pull
        // text.
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(getPullText());
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (!isMine(frame)) {
            return;
        }
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(getPullText());
        showLastUpdateTime();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (!isMine(frame)) {
            return;
        }
        mProgressBar.setVisibility(VISIBLE);
        mTitleTextView.setText(getLoadingText());
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (!isMine(frame)) {
            return;
        }
        mProgressBar.setVisibility(GONE);
        mTitleTextView.setText(getCompleteText());
        // The time is written only on completion, so a pull that never completes leaves the old
        // time in place.
        if (mLastUpdateTimeKey != null) {
            getPrefs().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Acts only while the finger is down and the frame is still preparing. After release, or
        // during loading, the text is left to the begin and complete callbacks.
        if (indicator.isHeader() != isHeader || !isUnderTouch || status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        // The library decides whether the pull has passed the refresh offset. Past it, the release
        // text shows; pulling back below shows the pull text again.
        mTitleTextView.setText(indicator.isOverOffsetToRefresh() ? getReleaseText() : getPullText());
    }

    private void showLastUpdateTime() {
        // A missing key and a never-stored value both yield 0, which hides the line.
        long time = mLastUpdateTimeKey == null ? 0 : getPrefs().getLong(mLastUpdateTimeKey, 0);
        if (time <= 0) {
            mLastUpdateTextView.setVisibility(GONE);
            return;
        }
        // The pattern has no year, so a time from an earlier year shows only month, day, hour and
        // minute, in the default time zone.
        mLastUpdateTextView.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(time)));
        mLastUpdateTextView.setVisibility(VISIBLE);
    }

    private SharedPreferences getPrefs() {
        // Looked up through the view's context on each call, in private mode.
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
