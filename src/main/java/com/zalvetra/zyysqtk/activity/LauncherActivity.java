/*
 * Runs the splash screen: it starts a three-second countdown on the skip label and asks the
 * presenter for remote config, whose CDN and download values showConfig copies into static fields
 * on TGApplication. When the countdown ends or skip is tapped, startApp runs a gate chain: first
 * the privacy dialog, until the user has agreed; then the stored login flag; then a one-tap login
 * attempt. gotoMain then chooses between MainActivity and ChooseExamActivity, and every exit path
 * finishes this activity so Back does not return to the splash.
 */
package com.zalvetra.zyysqtk.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.TGApplication;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.TgConfigBean;
import com.zalvetra.zyysqtk.customView.YiSiDialog;
import com.zalvetra.zyysqtk.mvp.presenter.LauncherPresenter;
import com.zalvetra.zyysqtk.mvp.view.LauncherView;
import com.zalvetra.zyysqtk.utils.DebugUtil;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.UMLogin;
import com.zalvetra.zyysqtk.utils.startusBarUtils.StatusBarCompat;
import com.umeng.commonsdk.UMConfigure;

public class LauncherActivity extends BaseMVPActivity<LauncherView, LauncherPresenter> implements LauncherView {


    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;

    private CountDownTimer timer;
    private UMLogin umLogin;

    @Override
    protected void preInit() {
        // When the app icon is tapped while a task already exists, Android can push a second
        // launcher instance on top of it; finishing that copy brings the existing task back to the
        // front instead.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        // The countdown starts as the view is set up, so navigation happens about three seconds
        // later whether or not the config request has answered.
        startTimer();
    }

    @Override
    protected void initData() {
        p.getConfig();
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarCompat.translucentStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean isHasFragment() {
        return false;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected LauncherPresenter initPresenter() {
        return new LauncherPresenter();
    }


    private void startTimer() {
        // Runs 3000 ms with a tick every 1000 ms; the label uses integer division, so
        // millisUntilFinished of 2999 shows 2999/1000 = 2 seconds.
        timer = new CountDownTimer(3 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // The bound view can be null once the bindings are cleared, and a pending tick
                // must not crash then.
                if (tv_skip != null) {
                    tv_skip.setText("跳过 " + millisUntilFinished / 1000 + "s");
                }
            }

            public void onFinish() {
                // Running out of time takes the same path as tapping skip.
                startApp();
            }
        };
        timer.start();
    }


    @OnClick(R.id.tv_skip)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_skip) {
            // Cancelling first stops onFinish from calling startApp a second time after a manual
            // skip.
            if (timer != null) timer.cancel();
            startApp();
        }

    }

    private void startApp() {
        // On agreement the flag is saved before startApp is called again, so the second pass goes
        // to the else branch rather than showing the dialog again. Analytics are initialised only
        // after this agreement.
        if (!TGConfig.isAgreeProtocol()) {
            YiSiDialog yiSiDialog = new YiSiDialog(mContext);
            yiSiDialog.setAgreeProtocolListener(new YiSiDialog.AgreeProtocolListener() {
                @Override
                public void onAgree(boolean isAgree) {
                    TGConfig.setAgreeProtocol(true);
                    UMConfigure.init(mContext, "YOUR_UMENG_APPKEY", "", UMConfigure.DEVICE_TYPE_PHONE, null);
                    startApp();
                }
            });
            yiSiDialog.showONE();
        } else {
            if (TGConfig.getIsLogin()) {
                gotoMain();
            } else {
                // Success goes to gotoMain; failure logs the result, opens LoginGuidanceActivity
                // and finishes the splash.
                umLogin = new UMLogin(mContext, new UMLogin.UMLoginListener() {
                    @Override
                    public void onSuccess(String result) {
                        gotoMain();
                    }

                    @Override
                    public void onFailed(String result) {
                        DebugUtil.i("一键登录", "失败：" + result);
                        readyGo(LoginGuidanceActivity.class);
                        AppManager.getInstance().finishActivity(LauncherActivity.this);
                    }
                });
                if (umLogin != null) {
                    umLogin.login();
                } else {
                    readyGo(LoginGuidanceActivity.class);
                    AppManager.getInstance().finishActivity(LauncherActivity.this);
                }
            }

        }

    }


    @Override
    public void showConfig(TgConfigBean information) {
        // The static fields are overwritten only for this message code; for any other code they
        // keep whatever values they held before.
        if ("001".equals(information.getMsgCode())) {
            TGApplication.aliCdn = information.getInfo().getAliCdn();
            TGApplication.downLoad = information.getInfo().getDownLoad();
        }
    }


    @Override
    protected void onDestroy() {
        // Without cancelling, onFinish could still fire after the activity is destroyed and start
        // navigation from a dead screen.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }


    /**
     * Pager adapter that shows one centre-cropped ImageView per drawable ID, with a page count
     * equal to the array length. instantiateItem returns the view itself as the page key, so
     * isViewFromObject can compare by identity, and destroyItem removes that same view.
     */
    class GuideAdapter extends PagerAdapter {
        private int[] imgIDs;

        public GuideAdapter(int[] imgIDs) {
            this.imgIDs = imgIDs;
        }

        @Override
        public int getCount() {
            return imgIDs.length;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(container.getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setImageResource(imgIDs[position]);
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void gotoMain() {
        // Both an exam choice and a non-null directory list are required. CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivity in the stack and clears the activities above
        // it rather than creating a second one.
        if (TGConfig.HasChooseExam() && TGConfig.getDirectoryList3() != null) {
            Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            readyGo(ChooseExamActivity.class);
        }
        // Runs on both branches, so the splash is removed whichever screen opens.
        AppManager.getInstance().finishActivity(LauncherActivity.this);
    }


}
