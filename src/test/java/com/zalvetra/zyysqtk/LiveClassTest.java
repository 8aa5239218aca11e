/*
 * Exercises the live-class list and the two kinds of room it opens, against the stub server. setUp
 * stores a logged-in user with a nickname and directory 228 before any screen opens. openList and
 * enterRoom form the shared path: the list must show the Gensee live by name, and a room counts as
 * joined once its default_guigui view is gone. Service events are fed by calling the room's
 * onRollcall, onInvite, onLottery and onLeave directly, then advancing the clock so the UI catches
 * up. The server's store is read back for what the room reported and the feedback it sent.
 */
package com.zalvetra.zyysqtk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvetra.zyysqtk.activity.LiveActivity;
import com.zalvetra.zyysqtk.activity.LiveCCDocActivity;
import com.zalvetra.zyysqtk.activity.LiveClassListActivity;
import com.zalvetra.zyysqtk.activity.LoginGuidanceActivity;
import com.zalvetra.zyysqtk.activity.MediaPlayerActivity;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The live-class list and the live rooms it opens: the Gensee room (LiveActivity) and the CC room
 * (LiveCCDocActivity). What the live service sends (roll call, invitations, lottery, the room closing)
 * is given to the room's own listener methods, as the service's SDK would call them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassTest {
    private static final String PHONE = "13800000000";
    private static final String LIVE = "药物化学重点直播";
    private static final String CC_LIVE = "药事法规直播串讲";
    private StubServer server;

    @Before
    public void setUp() {
        server = AppDriver.server();
        // Set by hand because the list is opened without the launcher, which is what fills this
        // field in LaunchTest.
        TGApplication.aliCdn = server.baseUrl();
        TGConfig.setDirectoryID2(228);
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(String.valueOf(server.store().userId(PHONE)));
        TGConfig.setUserPhone(PHONE);
        TGConfig.setNickName("药学小王");
    }

    private static AppDriver openList() {
        AppDriver app = new AppDriver().launch(LiveClassListActivity.class, new Intent());
        // Waiting for the live's name makes sure the list has loaded before any test taps a row.
        app.waitForText(LIVE);
        return app;
    }

    private static LiveActivity enterRoom(AppDriver app) {
        app.tap(LIVE);
        LiveActivity room = app.waitFor(LiveActivity.class);
        // default_guigui turning GONE is taken as the room having joined; events sent before this
        // point could reach a half-built screen.
        app.waitFor("joined", () -> room.findViewById(R.id.default_guigui).getVisibility() == View.GONE);
        return room;
    }

    private static void back(AppDriver app) {
        // Back in a room brings up a leave prompt, which callers answer with 离开; the 100 ms run
        // lets the prompt appear first.
        app.top().onBackPressed();
        app.run(100);
    }

    @Test
    public void listIsGroupedByStateAndEachStateOpensItsScreen() {
        AppDriver app = openList();
        String top = app.describe();
        // The regex checks order in the described screen: the live heading, then both lives, then
        // the upcoming heading; (?s) lets .* run across line breaks.
        assertTrue(top, top.matches("(?s).*正在直播, " + LIVE + ".*, " + CC_LIVE + ".*即将开始.*"));
        RecyclerView list = app.top().findViewById(R.id.recyclerview);
        // Scrolling to the last item makes the RecyclerView lay out the replay section, which is
        // off screen at first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.waitForText("首过效应与生物利用度（回放）");
        String bottom = app.describe();
        assertTrue(bottom, bottom.matches("(?s).*即将开始, 药理学考点直播.*精彩回放, 首过效应与生物利用度（回放）.*"));

        app.tap("首过效应与生物利用度（回放）");
        app.waitFor(MediaPlayerActivity.class);
        back(app);
        app.top(LiveClassListActivity.class);

        app.tap("药理学考点直播").run(500);
        // One activity on the stack means tapping an upcoming live started nothing.
        assertEquals("a live yet to come opens nothing", 1, app.stackSize());

        // Back to the top so the live row is laid out and can be tapped.
        list.scrollToPosition(0);
        app.run(100);
        enterRoom(app);
        back(app);
        app.tap("离开");

        TGConfig.exitToLogin(); // the login ends while the list is open: a live room asks for it
        app.tap(LIVE);
        // Without a login, the login dialog appears over the list instead of a room opening.
        assertNotNull(app.findByText("登录 / 注册"));
        assertEquals(1, app.stackSize());
    }

    @Test
    public void aGuestSeesNoListButAWayToLogIn() {
        TGConfig.exitToLogin();
        AppDriver app = new AppDriver().launch(LiveClassListActivity.class, new Intent());
        assertNotNull(app.findByText("您还没有登录，登录后才能查看"));
        // The list itself is not loaded for a guest, only the prompt.
        assertNull(app.findByText(LIVE));
        app.tap("去登录");
        app.top(LoginGuidanceActivity.class);
    }

    @Test
    public void inTheRoomTheUserChatsAndHandsUp() {
        AppDriver app = openList();
        LiveActivity room = enterRoom(app);
        View mask = room.findViewById(R.id.iv_guide_mask);
        assertEquals("the guide the first time", View.VISIBLE, mask.getVisibility());
        // A single raw ACTION_DOWN at (10, 10) is enough to dismiss the first-time guide mask.
        mask.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, mask.getVisibility());
        // Once joined, the room reports the user's phone and live id 601 to the server's liveRoom
        // endpoint, exactly once.
        app.waitFor("the phone reported", () -> server.store().received("liveRoom").size() == 1);
        JsonObject reported = server.store().received("liveRoom").get(0);
        assertEquals(PHONE, reported.get("Mobile").getAsString());
        assertEquals(601, reported.get("LiveId").getAsInt());

        // An empty message is refused with a toast, and nothing is sent.
        app.type("et_emotion", "").tapId("tv_emotion_send");
        assertEquals("聊天内容不能为空", ShadowToast.getTextOfLatestToast());
        app.type("et_emotion", "大家好").tapId("tv_emotion_send");
        // Sent chat shows as nickname, a full-width colon, then the text.
        app.waitForText("药学小王：大家好");
        app.tapId("iv_emotion_handup");

        back(app);
        app.tap("离开");
        app.top(LiveClassListActivity.class);
    }

    @Test
    public void rollCallInvitationAndLottery() {
        AppDriver app = openList();
        LiveActivity room = enterRoom(app);

        // A 30 s roll call; after 1.1 s the countdown reads 00:28 or 00:29, the pattern allowing
        // for where the tick falls.
        room.onRollcall(30);
        app.run(1100);
        String left = ((TextView) app.findById("tv_time_out")).getText().toString();
        assertTrue(left, left.matches("00:2[89]"));
        app.tap("签到").run(100);
        assertNotNull(app.findByText("签到成功"));
        // 2.1 s later the success note is gone, so it hides itself within that time.
        app.run(2100);
        assertNull(app.findByText("签到成功"));

        // Invitation type 1 is answered as a voice call, type 2 as video. Accepting 2 shows
        // locVideoGroup, and onInvite(2, false) hides it again.
        room.onInvite(1, true);
        app.run(100);
        assertNotNull(app.findByText("老师邀请你语音连麦"));
        app.tapId("tv_invite_accept");
        assertNotNull(app.findByText("语音通话中..."));
        room.onInvite(2, true);
        app.run(100);
        app.tapId("tv_invite_accept");
        assertEquals(View.VISIBLE, room.findViewById(R.id.locVideoGroup).getVisibility());
        room.onInvite(2, false);
        app.run(100);
        assertEquals("the teacher ends the video", View.GONE, room.findViewById(R.id.locVideoGroup).getVisibility());
        // the phone turned to landscape and back, as the room handles it itself; the voice call goes on
        Configuration turned = new Configuration(room.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        room.onConfigurationChanged(turned);
        turned = new Configuration(turned);
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        room.onConfigurationChanged(turned);
        app.run(100);
        // After the landscape-portrait round trip, layout_max must be back at its portrait height,
        // dp_212 in pixels.
        assertEquals("back in portrait", (int) room.getResources().getDimension(R.dimen.dp_212),
                room.findViewById(R.id.layout_max).getLayoutParams().height);

        // The winner's nickname must appear quoted in the dialog text.
        room.onLottery(2, "药学小王");
        app.run(100);
        assertNotNull(app.findByText("恭喜\"药学小王\"中奖\n如有疑问请联系班主任或者客服电话:400-000-0000（9:00-18:00）"));
        app.tap("知道了");
    }

    @Test
    public void theClosedRoomAsksFeedbackOncePerLive() {
        AppDriver app = openList();
        LiveActivity room = enterRoom(app);
        // The first onLeave(4) for this live brings up the feedback form.
        room.onLeave(4);
        app.run(100);
        app.type("et_feedback", "直播很清楚").tapId("tv_feedback_commit");
        app.waitFor("the feedback", () -> server.store().received("feedback").size() == 1);
        JsonObject sent = server.store().received("feedback").get(0);
        // ClassType 5 with ClassId 601 identifies this live in the feedback the server keeps.
        assertEquals(5, sent.get("ClassType").getAsInt());
        assertEquals(601, sent.get("ClassId").getAsInt());
        back(app);
        app.tap("离开");

        // Second entry into the same live: neither the guide mask nor the feedback form comes
        // back, only a prompt answered with 确定.
        room = enterRoom(app);
        assertEquals("the guide only the first time", View.GONE, room.findViewById(R.id.iv_guide_mask).getVisibility());
        room.onLeave(4);
        app.run(100);
        assertNull(app.findById("tv_feedback_commit"));
        app.tap("确定");
        app.top(LiveClassListActivity.class);
    }

    @Test
    public void ccLiveLogsInFromTheListAndShowsTheClass() {
        AppDriver app = openList();
        // The row is the title's parent, so the time shown in the list can be compared with the CC
        // room's header.
        View row = (View) app.findByText(CC_LIVE).getParent();
        String time = ((TextView) row.findViewById(R.id.tv_live_time)).getText().toString();
        app.tap(CC_LIVE);
        app.waitFor(LiveCCDocActivity.class);
        // The CC room header joins the title, the lecturer line and the list's time with line
        // breaks.
        assertNotNull(app.findByText(CC_LIVE + "\n主讲：赵老师\n时间：" + time));
    }
}
