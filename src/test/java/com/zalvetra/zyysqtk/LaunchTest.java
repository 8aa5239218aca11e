/*
 * Drives the launcher through two starts against the shared stub server. On a fresh start, the
 * config fetch sets TGApplication.aliCdn to the server's base URL. The consent dialog then holds
 * the app on the launcher until it is agreed, after which the login guidance screen opens. On a
 * start where consent, login, a user id and an exam list are already stored, tapping skip is
 * expected to leave MainActivity alone on the stack.
 */
package com.zalvetra.zyysqtk;

import android.content.Intent;

import com.zalvetra.zyysqtk.activity.LauncherActivity;
import com.zalvetra.zyysqtk.activity.LoginGuidanceActivity;
import com.zalvetra.zyysqtk.activity.MainActivity;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The launch: the consent dialog on first start holds everything back until it is agreed; then the
 * config is taken from the server and the user goes on by the stored login and exam choice.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private String server;

    @Before
    public void setUp() {
        server = AppDriver.server().baseUrl();
        // Emptied before each test so the first test can tell the config has arrived by this field
        // becoming the server's URL.
        TGApplication.aliCdn = "";
    }

    private AppDriver launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return new AppDriver().launch(LauncherActivity.class, intent);
    }

    @Test
    public void firstStartWaitsForConsentThenGoesToLoginGuidance() {
        AppDriver app = launch();
        app.waitFor("config", () -> server.equals(TGApplication.aliCdn));
        // Runs the clock 3.5 s past the config fetch; the launcher must still be on top, so
        // nothing moves on while consent is pending.
        app.run(3500);
        app.top(LauncherActivity.class);
        app.waitForText("同意");
        assertFalse(TGConfig.isAgreeProtocol());

        app.tap("同意");
        assertTrue(TGConfig.isAgreeProtocol());
        app.waitFor(LoginGuidanceActivity.class);
    }

    @Test
    public void loggedInWithAnExamChosenSkipsToMain() {
        TGConfig.setAgreeProtocol(true);
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(String.valueOf(AppDriver.server().store().userId("13800000000")));
        TGConfig.setHasChooseExam(true);
        // A one-entry exam list, together with the chosen-exam flag, is the stored state that lets
        // the launcher go straight to the main screen.
        TGConfig.setDirectoryList3(Collections.singletonList(new DirectoryListBean.InfoBean()));

        AppDriver app = launch();
        app.tapId("tv_skip");
        app.waitFor(MainActivity.class);
        // A stack of one means the launcher and any guidance screens are gone once MainActivity is
        // up.
        assertEquals(1, app.stackSize());
        assertNull("the screens bring their own title bars", app.top().getActionBar());
    }
}
