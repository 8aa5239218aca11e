/*
 * Robolectric end-to-end tests of the login and account flows. Each test launches a screen through
 * AppDriver, drives it by view id or visible text, waits for screens or texts, and then checks
 * what TGConfig stored. The stub server's Store supplies per-phone SMS codes, one-click tokens and
 * user ids, so stored login data can be compared with the server's own records. app.run advances
 * simulated time, which lets countdowns be checked without real waiting.
 */
package com.zalvetra.zyysqtk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.zalvetra.zyysqtk.activity.CheckSmsCodeActivity;
import com.zalvetra.zyysqtk.activity.ChooseExamActivity;
import com.zalvetra.zyysqtk.activity.LauncherActivity;
import com.zalvetra.zyysqtk.activity.LoginActivity;
import com.zalvetra.zyysqtk.activity.LoginGuidanceActivity;
import com.zalvetra.zyysqtk.activity.MainActivity;
import com.zalvetra.zyysqtk.activity.PasswordSettingActivity;
import com.zalvetra.zyysqtk.activity.RegisterActivity;
import com.zalvetra.zyysqtk.activity.SMSLoginActivity;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import carrierauth.CarrierAuth;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the launcher and the login guidance: one-click login, "看看再说", password
 * login, SMS-code login, registration and password recovery, on the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The tests log PHONE in with password 123456 and expect nickname 药学小王. NEW_PHONE is treated
     * as unregistered.
     */
    private static final String PHONE = "13800000000";
    private static final String NEW_PHONE = "13900000001";
    private Store store;
    private AppDriver app;

    @Before
    public void setUp() {
        store = AppDriver.server().store();
        // Starting with consent given skips the agreement prompt. The refusal test sets it back to
        // false.
        TGConfig.setAgreeProtocol(true);
        // Cleared before and after every test, so a token set by one test cannot leak into the
        // next through CarrierAuth's static state.
        CarrierAuth.setToken(null);
    }

    @After
    public void tearDown() {
        CarrierAuth.setToken(null);
    }

    /**
     * Only the launcher gets the MAIN action and LAUNCHER category, as a home-screen start would.
     * The started driver is kept in app for the helpers.
     */
    private AppDriver start(Class<? extends Activity> cls) {
        Intent intent = new Intent();
        if (cls == LauncherActivity.class) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        app = new AppDriver().launch(cls, intent);
        return app;
    }

    /**
     * Reads from the driver of the last start or launch.
     */
    private String text(String idName) {
        return ((TextView) app.findById(idName)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ticks the first listed subject of the first exam and submits (the stub's first two are ticked). */
    private void chooseExam() {
        app.waitFor(ChooseExamActivity.class);
        app.waitForText("药学专业知识（一）");
        app.tap("确定");
        app.waitFor(MainActivity.class);
        // Checks that the choice was stored, not only that MainActivity opened.
        assertTrue(TGConfig.HasChooseExam());
    }

    private void assertLoggedIn(String phone) {
        assertTrue(TGConfig.getIsLogin());
        assertEquals(phone, TGConfig.getUserPhone());
        // The stored table id must equal the stub's own id for that phone, as a string.
        assertEquals(String.valueOf(store.userId(phone)), TGConfig.getUserTableId());
        // Only checked for being non-empty, since the server makes the key.
        assertFalse(TGConfig.getUserAuthKey().isEmpty());
    }

    /** The three screens of registration / recovery, from the phone up to the password screen. */
    private void phoneAndCode(String phone) {
        app.type("et_user_phone", phone);
        app.tapId("btn_register");
        app.waitFor(CheckSmsCodeActivity.class);
        assertEquals("短信验证码已发送至+86" + phone, text("tv_phone_number"));
        // Uses the code the stub generated for this phone.
        app.type("et_msg_code", store.smsCode(phone));
        app.tap("下一步");
        app.waitFor(PasswordSettingActivity.class);
    }

    private void passwords(String pw1, String pw2) {
        app.type("et_password", pw1);
        app.type("et_password_2", pw2);
        // Only taps. The caller checks the toast or the next screen.
        app.tapId("btn_next");
    }

    // ---------- J1 launch, J7 one-click login ----------

    @Test
    public void launcherCountsDownThenLogsInWithOneClickAndGoesToChooseExam() {
        // A token the stub knows for PHONE makes the launcher's one-click login succeed once the
        // countdown ends.
        CarrierAuth.setToken(store.oneClickToken(PHONE));
        start(LauncherActivity.class);
        // Matched loosely, 2 or 3 seconds at first and 1 or 2 after one second, so a tick landing
        // either side of the check still passes.
        assertTrue(text("tv_skip"), text("tv_skip").matches("跳过 [23]s"));
        app.run(1000);
        assertTrue(text("tv_skip"), text("tv_skip").matches("跳过 [12]s"));
        // Still on the launcher after one second, so nothing navigates before the countdown ends.
        app.top(LauncherActivity.class);

        // 2.5 more seconds passes the end of the countdown.
        app.run(2500);
        chooseExam();
        assertLoggedIn(PHONE);
        assertEquals("药学小王", TGConfig.getNickName());
        // Only one activity remains, so the launcher has finished itself on the way.
        assertEquals(1, app.stackSize());
    }

    @Test
    public void refusingConsentTwiceLeavesTheAppWithoutGoingOn() {
        TGConfig.setAgreeProtocol(false);
        // Without consent, skipping opens the agreement prompt instead of moving on.
        start(LauncherActivity.class).tapId("tv_skip");
        app.tap("不同意");
        // The first refusal shows a second prompt, and the app stays on the launcher.
        app.waitForText("温馨提示");
        app.top(LauncherActivity.class);
        app.tap("不同意并退出");
        // Refusing again empties the activity stack, and consent stays unset.
        assertEquals(0, app.stackSize());
        assertFalse(TGConfig.isAgreeProtocol());
    }

    @Test
    public void launcherWithAStoredLoginButNoExamGoesToChooseExam() {
        // Only the login flag is set, with no exam chosen.
        TGConfig.setIsLogin(true);
        start(LauncherActivity.class).tapId("tv_skip");
        app.waitFor(ChooseExamActivity.class);
    }

    @Test
    public void oneClickWithATokenTheServerDoesNotKnowFallsBackToLoginGuidance() {
        // The stub rejects an unknown token, so the launcher falls back to the guidance screen and
        // nothing is stored.
        CarrierAuth.setToken("no-such-token");
        start(LauncherActivity.class).tapId("tv_skip");
        app.waitFor(LoginGuidanceActivity.class);
        assertFalse(TGConfig.getIsLogin());
    }

    // ---------- J2 login guidance ----------

    @Test
    public void lookFirstChoosesAnExamThenTheMainScreen() {
        // 看看再说 browses without logging in, but an exam must still be chosen.
        start(LoginGuidanceActivity.class).tap("看看再说");
        chooseExam();
        assertFalse(TGConfig.getIsLogin());
    }

    @Test
    public void guidanceWithAnExamChosenGoesStraightToMainAndDoubleBackExits() {
        // Marks an exam as chosen and stores a one-item directory list.
        TGConfig.setHasChooseExam(true);
        TGConfig.setDirectoryList3(Collections.singletonList(new DirectoryListBean.InfoBean()));
        start(LoginGuidanceActivity.class).tap("看看再说");
        app.waitFor(MainActivity.class);
        // The guidance screen finishes itself, leaving only MainActivity.
        assertEquals(1, app.stackSize());

        start(LoginGuidanceActivity.class);
        // The first back press only shows a warning toast and keeps the screen. The second press
        // finishes it.
        app.top().onBackPressed();
        app.run(100);
        assertEquals("再按一次回到桌面", toast());
        app.top(LoginGuidanceActivity.class);
        app.top().onBackPressed();
        app.run(100);
        assertEquals(0, app.stackSize());
    }

    // ---------- J3 password login ----------

    @Test
    public void passwordLoginFromGuidanceStoresTheLoginAndGoesOnToChooseExam() {
        start(LoginGuidanceActivity.class).tap("登录");
        app.waitFor(LoginActivity.class);
        // Needs both fields, the agreement checkbox and then the login button, in this order.
        app.type("et_user_id", PHONE).type("et_user_keyword", "123456").tapId("cb_yinsi").tapId("btn_login");
        chooseExam();
        assertLoggedIn(PHONE);
        assertEquals("药学小王", TGConfig.getNickName());
    }

    @Test
    public void passwordLoginNeedsBothFieldsTheAgreementAndTheNetworkAndShowsTheServersError() {
        // A stored phone pre-fills the account field, so the button starts disabled until a
        // password is typed.
        TGConfig.setUserPhone(PHONE);
        start(LoginActivity.class);
        assertEquals(PHONE, text("et_user_id"));
        assertFalse(app.findById("btn_login").isEnabled());
        app.type("et_user_keyword", "654321");
        assertTrue(app.findById("btn_login").isEnabled());

        app.tapId("btn_login");
        // With the agreement unticked, the tap produces the agreement toast.
        assertEquals("请勾选并同意青禾学苑《用户协议》和《隐私协议》", toast());

        app.tapId("cb_yinsi");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network infos are saved so they can be restored after the offline check.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // With both WIFI and mobile removed, the screen sees no network. It shows a toast and no
        // server dialog.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        app.tapId("btn_login");
        assertEquals("请检查网络", toast());
        assertEquals(null, app.findByText("知道了"));

        // With the network back, the wrong password 654321 reaches the stub, whose error appears
        // in a dialog.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        app.tapId("btn_login");
        app.waitForText("账号或密码错误");
        app.tap("知道了");
        app.top(LoginActivity.class);
        assertFalse(TGConfig.getIsLogin());
    }

    // ---------- J4 SMS-code login ----------

    @Test
    public void smsLoginSendsACodeWithACountdownAndLogsInWithIt() {
        start(LoginGuidanceActivity.class).tap("手机验证码登录");
        app.waitFor(SMSLoginActivity.class);
        app.type("et_user_id", PHONE).tap("获取验证码");
        // The countdown replaces the button label, and the button stays disabled while it runs.
        app.waitFor("countdown", () -> text("btn_send").endsWith("s重新获取"));
        assertFalse(app.findById("btn_send").isEnabled());
        app.type("et_yanzhengma", store.smsCode(PHONE)).tapId("cb_yinsi").tapId("btn_login");
        chooseExam();
        assertLoggedIn(PHONE);
    }

    @Test
    public void smsLoginShowsThe103DialogTheChecksAndAWrongCode() {
        start(SMSLoginActivity.class);
        // A five-digit number fails the phone check before a code is sent, and the button keeps
        // its label.
        app.type("et_user_id", "12345").tap("获取验证码");
        app.waitForText("请输入正确的手机号");
        app.tap("知道了");
        assertEquals("获取验证码", text("btn_send"));

        app.type("et_user_id", PHONE).tap("获取验证码");
        app.waitFor("countdown", () -> text("btn_send").endsWith("s重新获取"));
        // 60 s of simulated time ends the countdown and restores the label and the enabled state.
        app.run(60000);
        assertEquals("获取验证码", text("btn_send"));
        assertTrue(app.findById("btn_send").isEnabled());

        // The checks run in order: empty code, then agreement, then the server. Each one is
        // reached by leaving the later conditions unmet.
        app.tapId("btn_login");
        assertEquals("请输入验证码", toast());
        app.type("et_yanzhengma", "000000").tapId("btn_login");
        assertEquals("请勾选并同意示例网校《用户协议》和《隐私协议》", toast());
        app.tapId("cb_yinsi").tapId("btn_login");
        // 000000 is not the stub's code, so the server's rejection arrives as a toast.
        app.waitFor("error", () -> "验证码错误".equals(toast()));
        app.top(SMSLoginActivity.class);
        assertFalse(TGConfig.getIsLogin());
    }

    // ---------- J5 registration ----------

    @Test
    public void registrationTakesPhoneCodeAndPasswordThenIsLoggedInAndChoosesAnExam() {
        start(LoginGuidanceActivity.class).tap("注册");
        app.waitFor(RegisterActivity.class);
        app.waitForText("欢迎注册会员");
        app.type("et_user_phone", NEW_PHONE);
        app.tap("注册");
        app.waitFor(CheckSmsCodeActivity.class);
        // The resend countdown starts on arrival. After 60 s the resend link works and starts it
        // again.
        assertTrue(text("tv_send_agin"), text("tv_send_agin").endsWith("秒后可重发"));
        app.run(60000);
        app.tap("重发短信验证码");
        app.waitFor("resend", () -> text("tv_send_agin").endsWith("秒后可重发"));
        app.type("et_msg_code", store.smsCode(NEW_PHONE)).tap("下一步");
        app.waitFor(PasswordSettingActivity.class);
        passwords("abc123", "abc123");
        chooseExam();
        assertLoggedIn(NEW_PHONE);

        // the new account also logs in with its password
        TGConfig.exitToLogin();
        // The login screen still shows NEW_PHONE after exitToLogin, so only the password is typed.
        start(LoginActivity.class).type("et_user_keyword", "abc123").tapId("cb_yinsi").tapId("btn_login");
        app.waitFor(ChooseExamActivity.class);
        assertLoggedIn(NEW_PHONE);
    }

    @Test
    public void passwordRulesAndAWrongCodeHoldTheUserBack() {
        // Launching with FromType Register and RegisterPhone pre-fills the phone, so 注册 can be
        // tapped at once.
        Intent intent = new Intent().putExtra("FromType", "Register").putExtra("RegisterPhone", NEW_PHONE);
        app = new AppDriver().launch(RegisterActivity.class, intent);
        app.tap("注册");
        app.waitFor(CheckSmsCodeActivity.class);
        app.type("et_msg_code", "000000").tap("下一步");
        app.waitForText("验证码错误");
        app.top(CheckSmsCodeActivity.class);
        // 确定 closes the error dialog and leaves the user on the code screen to retry.
        app.tap("确定");
        app.type("et_msg_code", store.smsCode(NEW_PHONE)).tap("下一步");
        app.waitFor(PasswordSettingActivity.class);
        assertEquals("完成注册", text("btn_next"));

        // Each row holds the first password, the second password and the expected toast: first
        // missing, second missing, 5 and 17 characters outside 6-16, and a mismatch.
        String[][] wrong = {{"", "abc123", "请输入密码"}, {"abc123", "", "请再次输入密码"},
                {"abc12", "abc12", "请输入6-16位中英文字符"}, {"abcdefgh123456789", "abcdefgh123456789", "请输入6-16位中英文字符"},
                {"abc123", "abc124", "两次密码输入不一致"}};
        for (String[] w : wrong) {
            passwords(w[0], w[1]);
            assertEquals(w[2], toast());
            app.top(PasswordSettingActivity.class);
        }
        // The padded first entry is accepted against the 16-character second one. Surrounding
        // spaces are therefore ignored before the length and match checks.
        passwords(" abcdefgh12345678 ", "abcdefgh12345678");
        app.waitFor(ChooseExamActivity.class);
        assertLoggedIn(NEW_PHONE);
    }

    @Test
    public void aRegisteredPhoneOffersLoginAndAnUnknownOneOffersRegistration() {
        Intent register = new Intent().putExtra("FromType", "Register");
        app = new AppDriver().launch(RegisterActivity.class, register);
        // A registered phone gets a dialog offering login. 去登录 leaves LoginActivity as the only
        // activity.
        app.type("et_user_phone", PHONE).tap("注册");
        app.waitForText("该手机号已注册，是否直接登录？");
        app.tap("去登录");
        app.waitFor(LoginActivity.class);
        assertEquals(1, app.stackSize());

        // In FindPassword mode an unknown phone offers registration. The flow switches to register
        // mode and keeps the phone.
        app = new AppDriver().launch(RegisterActivity.class, new Intent().putExtra("FromType", "FindPassword"));
        app.waitForText("找回密码");
        app.type("et_user_phone", NEW_PHONE).tap("获取验证码");
        app.waitForText("该手机号不存在，是否注册");
        app.tap("去注册");
        app.waitForText("欢迎注册会员");
        app.top(RegisterActivity.class);
        assertEquals(NEW_PHONE, text("et_user_phone"));
        assertEquals(1, app.stackSize());
    }

    // ---------- J6 find password ----------

    @Test
    public void findPasswordSetsANewPasswordThatWorksAtTheNextLogin() {
        start(LoginGuidanceActivity.class).tap("登录");
        app.waitFor(LoginActivity.class);
        app.tap("忘记密码");
        app.waitForText("找回密码");
        // Recovery uses the same phone and code screens as registration. Only the final button
        // reads 确认修改.
        phoneAndCode(PHONE);
        assertEquals("确认修改", text("btn_next"));
        passwords("newpw99", "newpw99");
        app.waitFor(LoginActivity.class);
        // A changed password returns to the login screen without logging in.
        assertEquals("修改成功", toast());
        assertFalse(TGConfig.getIsLogin());

        // The old password 123456 now fails, and the new one succeeds.
        app.type("et_user_id", PHONE).type("et_user_keyword", "123456").tapId("cb_yinsi").tapId("btn_login");
        app.waitForText("账号或密码错误");
        app.tap("知道了");
        app.type("et_user_keyword", "newpw99").tapId("btn_login");
        app.waitFor(ChooseExamActivity.class);
        assertLoggedIn(PHONE);
    }
}
