/*
 * Robolectric tests that drive the app through AppDriver against the stub back end, covering
 * free-class playback and live-class replays. Each test starts from the stub's seed data, and
 * login() writes the logged-in state straight into TGConfig rather than going through a login
 * screen. The helpers reach the VideoView's shadow to read the path it was given, set a duration
 * and fire its completion, so lesson changes and resumes are seen through that path and position.
 * Progress is checked twice: in the local PlayTimeDao in milliseconds, and on the server through
 * the app's own Retrofit client in seconds.
 */
package com.zalvetra.zyysqtk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvetra.zyysqtk.activity.FreeClassDetailActivity;
import com.zalvetra.zyysqtk.activity.LiveClassListActivity;
import com.zalvetra.zyysqtk.activity.MainActivity;
import com.zalvetra.zyysqtk.activity.MediaPlayerActivity;
import com.zalvetra.zyysqtk.bean.result.DirectoryListBean;
import com.zalvetra.zyysqtk.database.been.PlayTimeBean;
import com.zalvetra.zyysqtk.database.dao.PlayTimeDao;
import com.zalvetra.zyysqtk.http.HttpManager;
import com.zalvetra.zyysqtk.http.Urls;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Free classes (FreeClassDetailActivity from Home) and live-class replays (MediaPlayerActivity from the
 * live-class list): what is played, progress kept locally and on the server and resumed, feedback, the
 * guest's 20-minute limit. The video itself is the device's part: the tests move the VideoView's
 * position and report its completion as the platform would.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {
    private static final String PHONE = "13800000000";
    private static final String CLASS = "药学专业知识（一）精讲试听";
    private static final String REPLAY = "首过效应与生物利用度（回放）";
    private StubServer server;
    private String cdn;

    @Before
    public void setUp() {
        // AppDriver.server() reloads the seed data and exits the activities left by earlier tests,
        // so records and feedback from one test never reach the next.
        server = AppDriver.server();
        cdn = server.baseUrl();
        // Media URLs are built on this base, so lesson 5011 in low quality becomes cdn +
        // "media/5011/low/output.m3u8", the form the assertions compare against.
        TGApplication.aliCdn = cdn;
        TGConfig.setAgreeProtocol(true);
        TGConfig.setDirectoryID2(228);
        TGConfig.setDirectoryID3(2281);
    }

    private void login() {
        TGConfig.setIsLogin(true);
        // The stub's own id for PHONE is used, so records the app saves are the ones
        // serverPosition looks up.
        TGConfig.setUserTableId(String.valueOf(server.store().userId(PHONE)));
        TGConfig.setUserPhone(PHONE);
        TGConfig.setNickName("药学小王");
        TGConfig.setHasChooseExam(true);
        // A one-element list holding an empty InfoBean is enough here; its fields are never set.
        TGConfig.setDirectoryList3(Collections.singletonList(new DirectoryListBean.InfoBean()));
    }

    /** The free class 501 opened as Home opens it. */
    private AppDriver openClass() {
        // These extras mirror what Home puts in the intent when a free class is tapped.
        Intent intent = new Intent();
        intent.putExtra("classid", 501);
        intent.putExtra("classname", CLASS);
        intent.putExtra("class_type", 0);
        AppDriver app = new AppDriver().launch(FreeClassDetailActivity.class, intent);
        // The first lesson's title appears only once the lesson list has come back from the stub.
        app.waitForText("第一讲 药物的体内过程");
        return app;
    }

    /**
     * The replay opened from the live-class list. The list shows only to a user logged in; a guest
     * reaches the replay when the login has ended while the list was open.
     */
    private AppDriver openReplay(boolean guest) {
        login();
        AppDriver app = new AppDriver().launch(LiveClassListActivity.class, new Intent());
        app.waitForText("正在直播");
        RecyclerView list = app.top().findViewById(R.id.recyclerview);
        // The replay row sits at the end of the list. findByText only sees views that are shown,
        // so the list is scrolled until that row is bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.waitForText(REPLAY);
        if (guest) {
            // The login ends after the list is already on screen, so the tap below reaches the
            // replay as a guest.
            TGConfig.exitToLogin();
        }
        app.tap(REPLAY);
        app.waitFor(MediaPlayerActivity.class);
        // A non-null path means the player has been handed the replay's video.
        app.waitFor("the player", () -> path(app) != null);
        return app;
    }

    /** Taps the picture to bring up the player's controls when they are hidden. */
    private static AppDriver controls(AppDriver app) {
        // findById skips views that aren't shown, so a null result means the controls are hidden.
        return app.findById("zplayer_top_bar") == null ? app.tapId("view_m3u8_player") : app;
    }

    private static VideoView video(AppDriver app) {
        return app.top().findViewById(R.id.zplayer_video);
    }

    private static ShadowVideoView shadowVideo(AppDriver app) {
        return shadowOf(video(app));
    }

    private static String path(AppDriver app) {
        return shadowVideo(app).getVideoPath();
    }

    /** The platform plays the video to its end. */
    private static void complete(AppDriver app) {
        // The listener is called directly with a null MediaPlayer. run(100) then lets the posted
        // work and any activity changes follow.
        shadowVideo(app).getOnCompletionListener().onCompletion(null);
        app.run(100);
    }

    /**
     * Blocks on the first emission. The server keeps seconds, so a local 600000 ms reads here as
     * 600.
     */
    private int serverPosition(int lessonId) {
        return HttpManager.getInstance().initRetrofitNew()
                .getLearningRecoord(server.store().userId(PHONE), lessonId)
                .toBlocking().first().getInfo().getPlayPosition();
    }

    private void feedback(AppDriver app, String text) {
        // The commit button is waited for because the form opens after the tap.
        app.waitFor("the feedback form", () -> app.findById("tv_feedback_commit") != null);
        app.type("et_feedback", text).tapId("tv_feedback_commit");
    }

    private List<JsonObject> feedbacks() {
        // The bodies the stub received on its feedback route, oldest first.
        return server.store().received("feedback");
    }

    // ---------------------------------------------------------------- free class

    @Test
    public void freeClassFromHomePlaysOnAndResumesWhereItWasLeft() {
        login();
        AppDriver app = new AppDriver().launch(MainActivity.class, new Intent());
        app.waitForText(CLASS).tap(CLASS);
        app.waitFor(FreeClassDetailActivity.class);
        app.waitForText("主讲老师：李老师");
        assertNotNull(app.findByText("第一讲 药物的体内过程"));

        app.tapId("iv_play");
        assertEquals(cdn + "media/5011/low/output.m3u8", path(app));
        // The 45-minute duration is set before completion is fired; completion then moves the
        // player on to lesson 5012.
        shadowVideo(app).setDuration(45 * 60000);
        complete(app);
        assertEquals("the next lesson follows", cdn + "media/5012/low/output.m3u8", path(app));

        video(app).seekTo(600000);
        app.tapId("zplayer_back");
        app.top(MainActivity.class);
        PlayTimeBean local = new PlayTimeDao().query("5012");
        // Locally the place is kept in milliseconds; serverPosition below expects 600000 / 1000 =
        // 600.
        assertEquals(600000, local.getPlay_time());
        app.waitFor("progress on the server", () -> serverPosition(5012) == 600);

        app.tap(CLASS);
        app.waitFor(FreeClassDetailActivity.class);
        // Reopening resumes lesson 5012, the last one played, not the first lesson.
        app.waitFor("the resumed lesson", () -> (cdn + "media/5012/low/output.m3u8").equals(path(app)));
        assertEquals(600000, video(app).getCurrentPosition());
    }

    @Test
    public void playerListQualitySleepTimerAndFullScreen() {
        AppDriver app = openClass();
        app.tapId("iv_play");
        Activity detail = app.top();

        video(app).seekTo(450000);
        app.tap("选集").tap("第三讲 制剂的稳定性");
        assertEquals(cdn + "media/5013/low/output.m3u8", path(app));
        // Switching lessons saves the place of the lesson being left before the new path is set.
        assertEquals("the outgoing lesson's place is kept", 450000, new PlayTimeDao().query("5011").getPlay_time());

        video(app).seekTo(30000);
        // Tapping the current quality label opens the choices. Picking 高清 swaps "low" for "high"
        // in the path.
        app.tap("标清").tap("高清");
        assertEquals(cdn + "media/5013/high/output.m3u8", path(app));
        assertEquals("the other quality goes on from the same place", 30000, video(app).getCurrentPosition());

        int noLimits = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        app.tapId("zplayer_fullscreen");
        // Full screen shows as FLAG_LAYOUT_NO_LIMITS on the detail activity's window.
        assertTrue((detail.getWindow().getAttributes().flags & noLimits) != 0);
        app.tapId("zplayer_back");
        assertFalse("back leaves full screen", detail.isFinishing());
        assertEquals(0, detail.getWindow().getAttributes().flags & noLimits);

        // sleep timer: "end of this lesson" is 5 s away; cancelled it does nothing, set it closes the class
        shadowVideo(app).setDuration(35000);
        // With the position at 30000 and a duration of 35000, 35000 − 30000 = 5000 ms remain.
        // run(7000) advances the clock in 100 ms steps and passes that point with 2 s to spare.
        controls(app).tap("定时").tap("播完当前");
        // Tapping the choice, now shown on the button, reopens the menu, and 不开启 cancels the
        // timer.
        controls(app).tap("播完当前").tap("不开启"); // the timing button shows the choice
        app.run(7000);
        assertFalse(detail.isFinishing());
        controls(app).tap("定时").tap("播完当前");
        app.run(7000);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void feedbackIsAskedOfAGuestThenGivenOnceThenShownReadOnly() {
        AppDriver app = openClass();
        app.tapId("btn_feedback");
        // With nothing played, the feedback button doesn't ask a guest to log in.
        assertNull("nothing played, no feedback", app.findByText("登录 / 注册"));
        app.tapId("iv_play");
        app.tapId("btn_feedback");
        assertNotNull(app.findByText("登录 / 注册"));
        // 先看看 dismisses the login prompt and leaves the class open.
        app.tap("先看看");

        login();
        app.tapId("btn_feedback");
        feedback(app, "讲得清楚");
        app.waitFor("the feedback", () -> feedbacks().size() == 1);
        JsonObject sent = feedbacks().get(0);
        // The feedback carries the lesson id 5011, not the class id 501.
        assertEquals(5011, sent.get("ClassId").getAsInt());
        assertEquals(6, sent.get("ClassType").getAsInt());

        app.tapId("btn_feedback");
        app.waitForText("讲得清楚");
        EditText shown = (EditText) app.findById("et_feedback");
        assertFalse(shown.isEnabled());
        // Once feedback is given, the form opens read-only and has no commit button.
        assertNull(app.findById("tv_feedback_commit"));

        app.tapId("iv_feedback_close").tapId("btn_share");
        // The share goes out as a chooser intent with no component, so AppDriver records it in
        // outside. The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = app.outside.get(app.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Urls.SHARE_FREE_CLASS + "?id=501"));
    }

    // ---------------------------------------------------------------- replay

    @Test
    public void replayResumesTheRecordAndAsksFeedbackAtTheEnd() {
        AppDriver app = openReplay(false);
        assertEquals(cdn + "media/live604/low.m3u8", path(app));
        // A replay with no record yet starts at 0.
        assertEquals(0, video(app).getCurrentPosition());
        shadowVideo(app).setDuration(90 * 60000);
        video(app).seekTo(300000);
        app.tapId("zplayer_back");
        app.top(LiveClassListActivity.class);
        // 300000 ms saved locally reads on the server as 300 s.
        app.waitFor("progress on the server", () -> serverPosition(6041) == 300);

        app.tap(REPLAY);
        app.waitFor(MediaPlayerActivity.class);
        // The resume position comes from the server record, so it is waited for rather than read
        // at once.
        app.waitFor("the resumed replay", () -> video(app).getCurrentPosition() == 300000);

        shadowVideo(app).setDuration(90 * 60000);
        complete(app);
        // At the end, the replay shows its control layer with the feedback form.
        assertEquals(View.VISIBLE, app.findById("rl_control").getVisibility());
        feedback(app, "回放很好");
        app.waitFor("the feedback", () -> feedbacks().size() == 1);
        assertEquals(6041, feedbacks().get(0).get("ClassId").getAsInt());

        // at the next end the feedback given isn't asked again; the icon shows it
        app.tap("重新播放");
        complete(app);
        // The extra second gives any feedback prompt time to appear before its absence is
        // asserted.
        app.run(1000);
        assertNull(app.findById("tv_feedback_commit"));
        app.tapId("iv_feedback2");
        app.waitForText("回放很好");
    }

    @Test
    public void withoutAServerRecordTheLocalOneIsResumed() {
        // The local record is stored before the player opens, so 42000 ms is the place the player
        // can resume from.
        new PlayTimeDao().insertOrUpdate(new PlayTimeBean("6041", 42000, 90 * 60000, 2, 0));
        AppDriver app = openReplay(false);
        assertEquals(42000, video(app).getCurrentPosition());
    }

    @Test
    public void aGuestIsStoppedAtTwentyMinutes() {
        AppDriver app = openReplay(true);
        Activity player = app.top();
        video(app).seekTo(20 * 60000 - 1000);
        // 20 × 60000 − 1000 = 1199000 ms. Running 1500 ms doesn't raise the prompt, because the
        // test never moves the VideoView's position past it.
        app.run(1500);
        assertNull(app.findByText("登录 / 注册"));

        video(app).seekTo(20 * 60000);
        app.run(1100);
        // At exactly 1200000 ms the prompt appears within 1100 ms, and the video is paused.
        assertNotNull(app.findByText("登录 / 注册"));
        assertEquals(ShadowVideoView.PAUSE, shadowVideo(app).getCurrentVideoState());

        app.tap("先看看");
        assertTrue(player.isFinishing());
        // 先看看 finishes the player. AppDriver then destroys it, and the live-class list comes back
        // to the front.
        app.run(3000);
        app.top(LiveClassListActivity.class);
    }
}
