/*
 * Runs the discovery tab: an exam countdown drawn as three digits, a live-class status line and a
 * set of entry links. The exam date is kept in TGConfig as text: getExamTime parses it, falling
 * back to the current time, and the time picker writes a new choice back and redraws the
 * countdown. Each time the tab becomes visible the presenter is asked for the live status, which
 * comes back in showLiveTime. Clicks on the entry views are routed through onViewClicked, where
 * only the assessment entry needs a login.
 */
package com.zalvetra.zyysqtk.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.activity.HtmlActivity;
import com.zalvetra.zyysqtk.activity.LiveClassListActivity;
import com.zalvetra.zyysqtk.activity.MyMessageListActivity;
import com.zalvetra.zyysqtk.base.BaseMVPFragment;
import com.zalvetra.zyysqtk.bean.result.LiveTimeBean;
import com.zalvetra.zyysqtk.customView.LoginDialog;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.mvp.presenter.FindPresenter;
import com.zalvetra.zyysqtk.mvp.view.FindView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FindFragment extends BaseMVPFragment<FindView, FindPresenter> implements FindView {

    @BindView(R.id.tv_day_bai)
    TextView tvDayBai;
    @BindView(R.id.tv_day_shi)
    TextView tvDayShi;
    @BindView(R.id.tv_day_ge)
    TextView tvDayGe;
    @BindView(R.id.tv_zhibo)
    TextView tvZhibo;
    @BindView(R.id.iv_living)
    ImageView iv_living;
    @BindView(R.id.ll_openclass)
    LinearLayout ll_openclass;
    /**
     * Built once in initView with the stored exam date preselected; the countdown entry only shows
     * it.
     */
    private TimePickerView pvTime;
    /**
     * Created on first need and reused for later clicks.
     */
    private LoginDialog loginDialog;

    @Override
    public FindPresenter initPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // A fresh status request every time the tab becomes visible, not just once.
        if (isVisible) {
            p.getLiveTime();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        initTimePickerView();
        // Both the picker and the countdown start from the same stored exam time.
        showDaoJiShi(getExamTime());
    }

    /**
     * Returns the current time when nothing is stored or the text fails to parse, which makes the
     * countdown show 000.
     */
    private Date getExamTime() {
        Date date = new Date();
        String examTime = TGConfig.getExamTime();
        if (!TextUtils.isEmpty(examTime)) {
            // Pattern must match the one used when saving in onTimeSelect, or stored dates stop
            // parsing and the countdown falls back to now.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd H:m:s");
            try {
                date = sd.parse(examTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    private void initTimePickerView() {
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on the stored date and allows now up to three years ahead.
        selectedDate.setTime(getExamTime());
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 3);
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Saved first, so later visits and getExamTime see the chosen date.
                TGConfig.setExamTime(new SimpleDateFormat("yyyy-MM-dd H:m:s").format(date));
                showDaoJiShi(date);
            }
        })
                .setTitleSize(20)
                .setTitleText("设置考试时间")
                .setOutSideCancelable(false)
                .setTitleColor(getResources().getColor(R.color.tg_color3))
                .setSubmitColor(getResources().getColor(R.color.tg_color3))
                .setCancelColor(getResources().getColor(R.color.tg_color3))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(true) //是否显示标签
                .build();
    }

    /**
     * 考试倒计时
     *
     * @param date
     */
    private void showDaoJiShi(Date date) {
        // A negative count is clamped to zero.
        int dayCount = TimeUtils.compareDays(new Date(), date);
        if (dayCount < 0) {
            dayCount = 0;
        }
        // Only three digit views exist, so anything from 999 up shows 999.
        if (dayCount >= 999) {
            tvDayGe.setText("9");
            tvDayShi.setText("9");
            tvDayBai.setText("9");
        } else {
            // Example: 257 days gives ge 7, shi 5, bai 2; 8 days gives 8, 0, 0.
            int ge = dayCount % 10;
            int shi = (dayCount / 10) % 10;
            int bai = dayCount / 100;
            tvDayGe.setText(ge + "");
            tvDayShi.setText(shi + "");
            tvDayBai.setText(bai + "");
        }
    }

    @OnClick({R.id.ll_openclass, R.id.ll_nengli, R.id.ll_wodeguwen, R.id.ll_daojishi, R.id.iv_xiaoxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_openclass:
                MobclickAgent.onEvent(mContext, "FIND_LiveOpenClass");
                startActivity(new Intent(mContext, LiveClassListActivity.class));
                break;
            case R.id.ll_nengli:
                MobclickAgent.onEvent(mContext, "FIND_LearningAssessment");
                // Without login the assessment page is not opened; the login dialog appears
                // instead.
                if (!TGConfig.getIsLogin()) {
                    showLoginDialog();
                } else {
                    Intent intent = new Intent(mContext, HtmlActivity.class);
                    intent.putExtra("webview_url", Urls.MWEB_BASE_URL + "/bk/ystest/");
                    startActivity(intent);
                }
                break;
            case R.id.ll_wodeguwen:
                MobclickAgent.onEvent(mContext, "FIND_WODEZHUANSHUGUWEN");
                Intent guwenIntent = new Intent(mContext, HtmlActivity.class);
                guwenIntent.putExtra("webview_url", Urls.MWEB_BASE_URL + "/bk/guwen.html");
                startActivity(guwenIntent);
                break;
            case R.id.ll_daojishi:
                //考试倒计时
                pvTime.show();
                break;
            case R.id.iv_xiaoxi:
                //消息列表
                startActivity(new Intent(mContext, MyMessageListActivity.class));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isNeedStatistics() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void showLiveTime(LiveTimeBean bean) {
        // Any code other than "001" leaves the status line as it was.
        if ("001".equals(bean.getMsgCode())) {
            String info = bean.getInfo();
            // Only this exact text switches to the live style with the animated icon; any other
            // text is shown as is, with the icon hidden.
            if (TextUtils.equals(info, "正在直播")) {
                tvZhibo.setText("直播中");
                tvZhibo.setTextColor(getResources().getColor(R.color.tg_color1));
                iv_living.setVisibility(View.VISIBLE);
                Glide.with(mContext).asGif().load(R.drawable.living).into(iv_living);
            } else {
                tvZhibo.setText(info);
                tvZhibo.setTextColor(getResources().getColor(R.color.tg_color5));
                iv_living.setVisibility(View.GONE);
            }
        }
    }

    private void showLoginDialog() {
        if (loginDialog == null) {
            loginDialog = new LoginDialog(mContext);
        }
        // Skips show() when the dialog is already up, so taps don't stack dialogs.
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }
}
