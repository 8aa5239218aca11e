/*
 * Main screen holding three tab fragments in a pager driven by a bottom radio group: index 0 is
 * home, 1 is find and 2 is mine. When its view is set up it asks for five runtime permissions
 * through the dispatcher, then requests version and notice data. The MainView callbacks react to
 * those answers with an upgrade dialog or a notice dialog shown at most once a day. Switching tabs
 * moves the pager without animation and logs an analytics event, and back needs a second press
 * within EXIT_TIME milliseconds to exit.
 */
package com.zalvetra.zyysqtk.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zalvetra.zyysqtk.R;
import com.zalvetra.zyysqtk.adapter.TabFragmentPagerAdapter;
import com.zalvetra.zyysqtk.app.AppManager;
import com.zalvetra.zyysqtk.base.BaseMVPActivity;
import com.zalvetra.zyysqtk.bean.result.NoticeBean;
import com.zalvetra.zyysqtk.bean.result.VersionBeen;
import com.zalvetra.zyysqtk.customView.NoticeDialog;
import com.zalvetra.zyysqtk.customView.UpgradeDialog;
import com.zalvetra.zyysqtk.customView.ViewPagerUtils;
import com.zalvetra.zyysqtk.fragment.FindFragment;
import com.zalvetra.zyysqtk.fragment.HomeFragment;
import com.zalvetra.zyysqtk.fragment.MineFragment;
import com.zalvetra.zyysqtk.mvp.presenter.MainPresenter;
import com.zalvetra.zyysqtk.mvp.view.MainView;
import com.zalvetra.zyysqtk.utils.TGConfig;
import com.zalvetra.zyysqtk.utils.TGCustomToast;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseMVPActivity<MainView, MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {
	@BindView(R.id.home_frame_layout)
	ViewPagerUtils homeFrameLayout;
	@BindView(R.id.home_bottom_layout)
	RadioGroup homeBottomLayout;

	private TabFragmentPagerAdapter mAdapter;
	private List<Fragment> mList;
	private long firstExitTime = 0;// 再按一次返回桌面
	private static final int EXIT_TIME = 2000;

	@Override
	protected void initView() {
		MainActivityPermissionsDispatcher.applyAllWithPermissionCheck(this);

		homeFrameLayout.setScanScroll(false);
		homeBottomLayout.setOnCheckedChangeListener(this);
		// The order of this list fixes the page index that each radio button selects in
		// onCheckedChanged, so reordering it means changing those indices too.
		mList = new ArrayList<>();
		mList.add(new HomeFragment());
		mList.add(new FindFragment());
		mList.add(new MineFragment());


		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mList);
		homeFrameLayout.setAdapter(mAdapter);
		homeFrameLayout.setCurrentItem(0);
		// With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
		// recreate them.
		homeFrameLayout.setOffscreenPageLimit(3);

		p.getVersion();

		p.popNotice();// 弹公告

	}

	@Override
	protected MainPresenter initPresenter() {
		return new MainPresenter();
	}

	@Override
	public void showVersion(VersionBeen result) {
		// The dialog appears only when isUpdate is exactly 1 and a download address is present.
		if (result.getIsUpdate() == 1 && !TextUtils.isEmpty(result.getDownloadUrl()))
			new UpgradeDialog(mContext, result).show();
	}

	@Override
	public void showNoticePop(NoticeBean result) {
		// A notice shows only for message code "001" with info present, and only if the date
		// stored for that notice id differs from today. For example, showing it stores today's
		// text, so a second launch the same day compares equal and skips it, while the next day
		// shows it again.
		if ("001".equals(result.getMsgCode())) {
			if (result.getInfo() != null) {
				if (!TextUtils.equals(getDateToday(), TGConfig.getNoticeShowData(result.getInfo().getNoticeId()))) {
					new NoticeDialog(mContext, result.getInfo()).show();
					TGConfig.setNoticeShowData(result.getInfo().getNoticeId(), getDateToday());
				}
			}
		}
	}

	/**
	 * Stored dates are compared as text, so this pattern must match what was saved; changing it
	 * makes every stored date differ and shows each notice again once.
	 */
	private String getDateToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		return sdf.format(new Date());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
		switch (checkId) {
			case R.id.tab_find:
				// Passing false switches the page directly without smooth scrolling; a checked id
				// not listed here changes nothing.
				homeFrameLayout.setCurrentItem(1, false);
				MobclickAgent.onEvent(mContext, "navigation_FIND");
				break;
			case R.id.tab_home:
				homeFrameLayout.setCurrentItem(0, false);
				MobclickAgent.onEvent(mContext, "navigation_HOME");
				break;
			case R.id.tab_mine:
				homeFrameLayout.setCurrentItem(2, false);
				MobclickAgent.onEvent(mContext, "navigation_MINE");
				break;
		}
	}

	@Override
	public void onBackPressed() {

		if (System.currentTimeMillis() - firstExitTime < EXIT_TIME) {
			AppManager.getInstance().appExit();
		} else {
			firstExitTime = System.currentTimeMillis();
			TGCustomToast.showInCenter("再按一次回到桌面");
		}
	}

	@SuppressLint("NeedOnRequestPermissionsResult")
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
								@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the answer to the dispatcher, which calls applyAll, multiDenied or multiNeverAsk.
		MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * The five permissions in these three annotations match PERMISSION_APPLYALL in the dispatcher
	 * and must change together; applyAll is called once all of them are granted.
	 */
	@NeedsPermission({ Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE })
	void applyAll() {
	}

	@OnPermissionDenied({ Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE })
	void multiDenied() {
	}

	@OnNeverAskAgain({ Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE })
	void multiNeverAsk() {
	}

	@Override
	protected boolean isRegisterEventBus() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void preInit() {

	}

	@Override
	protected boolean isHasFragment() {
		return false;
	}

	@Override
	protected void initData() {

	}



	@Override
	protected void initListener() {

	}


}
