/*
 * Covers the Mine tab's account flows on the stub server, using Robolectric's native graphics so
 * Bitmap drawing and compression really run. setUp stores consent and one chosen exam (subject
 * 2281 under directory 228) and clears the one-click token; loggedIn adds a session as a password
 * login would. Each test then starts MainActivity or a single screen through AppDriver, kept in
 * the app field so text and pickImage act on it. Outcomes are checked on screen, in TGConfig, and
 * in what the store received or serves back. User id 999 matches no seeded user and gives the
 * expired-session path.
 */
package com.zalvetra.zyysqtk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvetra.zyysqtk.activity.ChooseExamActivity;
import com.zalvetra.zyysqtk.activity.FeedBackActivity;
import com.zalvetra.zyysqtk.activity.LoginActivity;
import com.zalvetra.zyysqtk.activity.LoginGuidanceActivity;
import com.zalvetra.zyysqtk.activity.MainActivity;
import com.zalvetra.zyysqtk.activity.ModifyNickNameActivity;
import com.zalvetra.zyysqtk.activity.PersonalActivity;
import com.zalvetra.zyysqtk.activity.SMSLoginActivity;
import com.zalvetra.zyysqtk.activity.SettingActivity;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.customView.TGTitle;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import carrierauth.CarrierAuth;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's jobs: profile (avatar, nickname), settings (update check, log out), feedback, closing
 * the account, and one-click login from the login dialog; plus the title bar's text size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private static final String PHONE = "13800000000";
    private Store store;
    private AppDriver app;

    @Before
    public void setUp() {
        store = AppDriver.server().store();
        // Cleared both here and in tearDown so a token set by one test never carries into the
        // next. Without a token, the one-click path is refused and SMS login opens.
        CarrierAuth.setToken(null);
        TGConfig.setAgreeProtocol(true);
        // One subject, 2281, is stored both as the chosen id and as the whole subject list, so the
        // main screen opens on it without asking.
        DirectoryListBean.InfoBean subject = new DirectoryListBean.InfoBean();
        subject.setDirectoryID(2281);
        TGConfig.setDirectoryID2(228);
        TGConfig.setDirectoryID3(2281);
        TGConfig.setDirectoryList3(Collections.singletonList(subject));
        TGConfig.setHasChooseExam(true);
    }

    @After
    public void tearDown() {
        CarrierAuth.setToken(null);
    }

    /** Stores the seeded user's login as a password login does. */
    private void loggedIn(String userTableId) {
        TGConfig.setUserPhone(PHONE);
        TGConfig.setUserTableId(userTableId);
        // The auth key comes from the store so requests made with it match the seeded user.
        TGConfig.setUserAuthKey(store.authKey(PHONE));
        TGConfig.setNickName("药学小王");
        TGConfig.setIsLogin(true);
    }

    /** The main screen's Mine tab. */
    private AppDriver mine() {
        // Kept in the field so text and pickImage read from this run's screens.
        app = new AppDriver().launch(MainActivity.class, new Intent());
        app.tap("我的");
        return app;
    }

    private String text(String idName) {
        return ((TextView) app.findById(idName)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hands the system image picker's answer back: one PNG the test made. */
    private void pickImage(Activity activity) throws Exception {
        // The picker intent is the last one the app sent outside itself; checking its action
        // proves the tap opened a content picker.
        Intent picker = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A real 400×300 PNG in the cache dir, returned as a file Uri with RESULT_OK, just as the
        // system picker would deliver it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void profileShowsTheLoginTakesANewAvatarAndANewNickname() throws Exception {
        // The real seeded id makes the server calls succeed, unlike the 999 used in the expired
        // case.
        loggedIn(String.valueOf(store.userId(PHONE)));
        mine().waitForText("药学小王");
        assertEquals(PHONE, text("tv_mine_phone"));
        app.tap("个人资料");
        PersonalActivity personal = app.waitFor(PersonalActivity.class);
        assertEquals("药学小王", text("activity_personal_name_tv"));
        assertEquals(PHONE, text("activity_personal_phone_tv"));

        app.tapId("activity_personal_head_rl");
        pickImage(personal);
        // The toast is polled because the upload answers asynchronously.
        app.waitFor("upload", () -> "修改成功".equals(toast()));
        String avatar = TGConfig.getMyHeadPortrait();
        assertTrue(avatar, avatar.startsWith(store.baseUrl() + "files/avatar/"));
        // FF D8 are the first two bytes of any JPEG, so reading them back proves the served file
        // is JPEG, not the PNG that was picked.
        try (InputStream in = new URL(avatar).openStream()) {
            assertEquals(0xFF, in.read()); // the server keeps the compressed JPEG
            assertEquals(0xD8, in.read());
        }
        ImageView head = (ImageView) app.findById("activity_personal_head_iv");
        // A BitmapDrawable in the head view means the uploaded avatar was loaded back from its
        // URL.
        app.waitFor("avatar shown", () -> head.getDrawable() instanceof BitmapDrawable);

        app.tapId("activity_personal_name_rl");
        app.waitFor(ModifyNickNameActivity.class);
        assertEquals("药学小王", text("activity_modify_nick_name_et"));
        // Spaces typed around the name are trimmed before saving, as the expected 小王同学 shows.
        app.type("activity_modify_nick_name_et", " 小王同学 ").tap("保存");
        app.waitFor(PersonalActivity.class);
        assertEquals("小王同学", text("activity_personal_name_tv"));
        assertEquals("小王同学", TGConfig.getNickName());

        // Going back from the profile must refresh the Mine tab with the new nickname.
        personal.onBackPressed();
        app.waitFor(MainActivity.class);
        app.waitForText("小王同学");
    }

    @Test
    public void anExpiredSessionLogsOutFromTheAvatarAndTheNicknameScreens() throws Exception {
        // 999 matches no seeded user, so each server call on this session is answered as an
        // expired login.
        loggedIn("999");
        app = new AppDriver().launch(PersonalActivity.class, new Intent());
        app.tapId("activity_personal_head_rl");
        pickImage(app.top());
        app.waitFor(LoginGuidanceActivity.class);
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse(TGConfig.getIsLogin());

        loggedIn("999");
        app = new AppDriver().launch(ModifyNickNameActivity.class, new Intent());
        // A name of spaces only is refused locally with a toast, before any request.
        app.type("activity_modify_nick_name_et", "  ").tap("保存");
        assertEquals("请填写昵称", toast());
        app.type("activity_modify_nick_name_et", "新名字").tap("保存");
        // Only a non-blank name reaches the server, and the expired answer sends the user to login
        // guidance.
        app.waitFor(LoginGuidanceActivity.class);
        assertEquals("登录已过期，请重新登录", toast());
        assertFalse(TGConfig.getIsLogin());
    }

    @Test
    public void settingsShowTheNewerEditionAndLogOut() {
        loggedIn(String.valueOf(store.userId(PHONE)));
        mine().tap("设置");
        app.waitFor(SettingActivity.class);
        app.tap("检查更新");
        app.waitForText("发现新版本 1.4.0");
        app.tap("以后再说");
        app.tap("退出登录");
        app.tap("退出");
        app.waitFor(LoginGuidanceActivity.class);
        assertFalse(TGConfig.getIsLogin());
        // Logging out clears the user id but keeps the phone, so it is still there at the next
        // login.
        assertEquals("", TGConfig.getUserTableId());
        assertEquals(PHONE, TGConfig.getUserPhone());
    }

    @Test
    public void feedbackIsSentAndKeptByTheServer() {
        loggedIn(String.valueOf(store.userId(PHONE)));
        mine().tap("意见反馈");
        app.waitFor(FeedBackActivity.class);
        // Submitting with no text is refused locally before any request.
        app.tapId("btn_submit");
        assertEquals("请输入您的意见或建议", toast());
        app.tap("内容问题");
        app.type("et_content", "第3题答案有误");
        app.tapId("btn_submit");
        app.waitFor("sent", () -> "提交成功，感谢您的反馈".equals(toast()));
        app.waitFor(MainActivity.class);

        // The category 内容问题 tapped above is sent as TypeID 2, beside the phone and the typed text.
        List<JsonObject> kept = store.received("suggestion");
        assertEquals(1, kept.size());
        assertEquals(PHONE, kept.get(0).get("UserTel").getAsString());
        assertEquals("2", kept.get(0).get("TypeID").getAsString());
        assertEquals("第3题答案有误", kept.get(0).get("Content").getAsString());
    }

    @Test
    public void aClosedAccountIsLoggedOutAndCanNoLongerLogIn() {
        loggedIn(String.valueOf(store.userId(PHONE)));
        mine().tap("注销账户");
        // Closing the account takes two confirmations: 申请注销, then 注销 in the dialog.
        app.tap("申请注销");
        app.tap("注销");
        app.waitFor(LoginGuidanceActivity.class);
        assertFalse(TGConfig.getIsLogin());

        app.tap("登录");
        app.waitFor(LoginActivity.class);
        // Only the password is typed, so the phone must already be in the form; the closed account
        // then fails with the wrong-credentials message.
        app.type("et_user_keyword", "123456").tapId("cb_yinsi").tapId("btn_login");
        app.waitForText("账号或密码错误");
        assertFalse(TGConfig.getIsLogin());
    }

    @Test
    public void oneClickLoginFromTheLoginDialogLogsInOnTheSpot() {
        // A token for the seeded phone lets the one-click request succeed.
        CarrierAuth.setToken(store.oneClickToken(PHONE));
        mine().waitForText("登录/注册");
        // The tab's 登录/注册 opens the login dialog, whose 登录 / 注册 (with spaces) starts one-click
        // login.
        app.tap("登录/注册");
        app.tap("登录 / 注册");
        app.waitForText("药学小王");
        // No 先看看 text is left on screen once the login is done.
        assertEquals(null, app.findByText("先看看"));
        assertTrue(TGConfig.getIsLogin());
        assertEquals(String.valueOf(store.userId(PHONE)), TGConfig.getUserTableId());

        // the exam chosen before stays, and the home page comes back with it after another screen
        assertTrue(TGConfig.HasChooseExam());
        app.tap("个人资料");
        app.waitFor(PersonalActivity.class).onBackPressed();
        app.waitFor(MainActivity.class);
        // The subject stored in setUp survives both the login and the round trip through the
        // profile screen.
        assertEquals(2281, TGConfig.getDirectoryID3());
    }

    @Test
    public void refusedOneClickLoginFromTheLoginDialogOpensSmsLogin() {
        mine().waitForText("登录/注册");
        app.tap("登录/注册");
        app.tap("登录 / 注册");
        app.waitFor(SMSLoginActivity.class);
        assertFalse(TGConfig.getIsLogin());

        // logging in there closes the dialog; the exam is chosen again and the Mine tab shows the login
        app.type("et_user_id", PHONE).tap("获取验证码");
        // The store keeps the code it issued, which is then typed back in.
        app.waitFor("code sent", () -> store.smsCode(PHONE) != null);
        app.type("et_yanzhengma", store.smsCode(PHONE)).tapId("cb_yinsi").tapId("btn_login");
        app.waitFor(ChooseExamActivity.class);
        app.waitForText("药学专业知识（一）");
        app.tap("确定");
        app.waitFor(MainActivity.class);
        app.waitForText("药学小王");
        assertEquals(null, app.findByText("先看看"));
        // A single screen on the stack means the SMS and exam-chooser screens have finished behind
        // the main screen.
        assertEquals(1, app.stackSize());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theTitleSizeGivenInTheLayoutIsTakenAsPixels() {
        // A bare Activity hosts a TGTitle built from an attribute set, so the attributes are
        // tested without any app screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TGTitle title = new TGTitle(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title_text, "标题")
                .addAttribute(R.attr.title_size, "20dp")
                .build());
        TextView tv = title.findViewById(R.id.tv_title);
        // At xhdpi, 20dp is 40px. A text size of 40 means the dimension was applied as pixels
        // once; scaling it again as sp would report 80.
        assertEquals(40f, tv.getTextSize(), 0.01f);
    }
}
