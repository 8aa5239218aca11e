/*
 * Drives the records screens against the stub server's exam data for one seeded user, whom setUp
 * stores as logged in with subject 2281 under directory 228 chosen. Each test arranges server
 * state first, through store.handInPaper, ExamStore helpers or the app's own models. It then opens
 * a screen with its extras and walks it; TiKU_TYPE picks answer records, mistakes or favourites in
 * ViewPagerActivity. The pull, swipeNext and touch helpers build gestures from raw touch events or
 * fake drags. Results are read from on-screen text, toasts, adapter counts and TGConfig.
 */
package com.zalvetra.zyysqtk;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalvetra.zyysqtk.activity.AddNoteActivity;
import com.zalvetra.zyysqtk.activity.MyNoteListActivity;
import com.zalvetra.zyysqtk.activity.NoteDetailActivity;
import com.zalvetra.zyysqtk.activity.SearchActivity;
import com.zalvetra.zyysqtk.activity.SearchDetailActivity;
import com.zalvetra.zyysqtk.activity.TestExplainActivity;
import com.zalvetra.zyysqtk.activity.TestReportActivity;
import com.zalvetra.zyysqtk.activity.ViewPagerActivity;
import com.zalvetra.zyysqtk.activity.WrongExerciseActivity;
import com.zalvetra.zyysqtk.bean.request.AddNoteBean;
import com.zalvetra.zyysqtk.bean.request.TiKuTiJiao;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;
import com.zalvetra.zyysqtk.mvp.model.AddNoteModel;
import com.zalvetra.zyysqtk.mvp.model.TiKuKaoShiModel;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubserver.ExamStore;
import stubserver.Store;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Answer records, mistakes and favourites (ViewPagerActivity), redoing wrong questions, notes and
 * question search, on the stub server, for the seeded user with 药学专业知识（一） chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static final String PHONE = "13800000000";
    private static final String CHAPTER1 = "第一章 药物与药学专业知识";
    private static final String CHAPTER2 = "第二章 药物的体内过程";
    private Store store;

    @Before
    public void setUp() {
        store = AppDriver.server().store();
        TGConfig.setAgreeProtocol(true);
        TGConfig.setIsLogin(true);
        TGConfig.setUserPhone(PHONE);
        TGConfig.setUserTableId(String.valueOf(store.userId(PHONE)));
        TGConfig.setUserAuthKey(store.authKey(PHONE));
        TGConfig.setHasChooseExam(true);
        TGConfig.setDirectoryID2(228);
        TGConfig.setDirectoryID3(2281);
    }

    private static AppDriver launch(Class<? extends Activity> cls, Intent extras) {
        return new AppDriver().launch(cls, extras);
    }

    private static AppDriver viewPager(int type) {
        // TiKU_TYPE selects the list, as the tests use it: 1 mistakes, 2 favourites, 3 answer
        // records.
        return launch(ViewPagerActivity.class, tikuType(type));
    }

    private static Intent tikuType(int type) {
        return new Intent().putExtra("TiKU_TYPE", type);
    }

    /**
     * Drags the pull-to-refresh layout by dy and lets go, after scrolling the list to its start or end
     * as a user would: down (dy > 0) refreshes; up (dy < 0) loads more.
     */
    private static void pull(AppDriver app, String ptrId, int dy) {
        PtrFrameLayout ptr = (PtrFrameLayout) app.findById(ptrId);
        // When the content is a RecyclerView, it is first moved to the matching edge: the last
        // item when dy < 0, the first otherwise. The 200 ms lets that scroll settle.
        if (ptr.getContentView() instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) ptr.getContentView();
            list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
            app.run(200);
        }
        // The drag starts at the centre and moves in ten even steps, 10 ms apart. With dy = 600,
        // step 5 is at y + 300, and UP comes at 200 ms, 600 px below the start.
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 500 ms for the release to start the refresh or load and for its request to answer.
        app.run(500);
    }

    /**
     * Drags the question pager one page on and lets it settle; on the last page it springs back.
     * The pager's scroll runs in computeScroll, which a device calls on every frame drawn.
     */
    private static void swipeNext(AppDriver app, String pagerId) {
        ViewPager pager = (ViewPager) app.findById(pagerId);
        pager.beginFakeDrag();
        // Dragging 0.6 of the width leftwards is more than half a page, so on release the pager
        // heads for the next page.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // Twenty rounds of 50 ms, each followed by computeScroll, give the settling scroll about a
        // second of frames.
        for (int i = 0; i < 20; i++) {
            app.run(50);
            pager.computeScroll();
        }
        app.run(100);
    }

    /** Taps the view with a finger, as a device does: a view that takes no taps ignores it. */
    private static void touch(AppDriver app, String id) {
        View view = app.findById(id);
        long t = SystemClock.uptimeMillis();
        // DOWN then UP 50 ms later at (5, 5), inside the view's bounds; the 300 ms lets any click
        // handler and what it starts run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        app.run(300);
    }

    // ---------------------------------------------------------------- answer records

    @Test
    public void answerRecordsShowBothPagesRefreshAndOpenTheReport() {
        // Paper 3001 is handed in before the screen opens, so the records list starts with one
        // row, CHAPTER1.
        store.handInPaper(PHONE, 3001, "A", "B", "A,B,C,D");
        AppDriver app = viewPager(3);
        app.waitForText(CHAPTER1);
        // The 智能刷题 page is empty for this user; the tab goes back to 试卷练习 before the refresh.
        app.tap("智能刷题");
        app.waitForText("你还没有开始做题，抓紧做题吧！");
        app.tap("试卷练习");

        // The second paper exists only on the server until the pull-down refresh brings in
        // CHAPTER2.
        store.handInPaper(PHONE, 3002, "B");
        pull(app, "fragment_consultation_ptr", 600);
        app.waitForText(CHAPTER2);

        app.tap(CHAPTER1);
        TestReportActivity report = app.waitFor(TestReportActivity.class);
        // Paper records open the report with tag moni_linian; the intelligent-practice row further
        // down opens it with tag special.
        assertEquals("moni_linian", report.getIntent().getStringExtra("tag"));
        app.waitForText(CHAPTER1);
    }

    // ---------------------------------------------------------------- mistakes and favourites

    @Test
    public void mistakesOpenTheRedoAndFavouritesOpenTheExplanations() {
        // Answers A and C leave two questions of paper 3001 wrong, hence 2道; the tests with A and
        // B have a single mistake to redo.
        store.handInPaper(PHONE, 3001, "A", "C", "A,B,C,D");
        AppDriver app = viewPager(1);
        app.waitForText(CHAPTER1);
        app.waitForText("2道");
        app.tap("智能刷题");
        app.waitForText("你还没有错题，继续刷题库吧！");
        app.tap("试卷练习");
        app.tap(CHAPTER1);
        app.waitFor(WrongExerciseActivity.class);
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
        // Favouriting in the redo screen is what puts the question in the favourites list opened
        // next.
        app.tapId("iv_shoucang");
        app.waitFor("收藏成功", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        app.tapId("btn_datika_back");
        app.waitFor(ViewPagerActivity.class);

        // A second screen on the same driver: favourites count the one question as 1道 and open it
        // in the explanation screen.
        AppDriver favourites = app.launch(ViewPagerActivity.class, tikuType(2));
        favourites.waitForText(CHAPTER1);
        favourites.waitForText("1道");
        favourites.tap(CHAPTER1);
        favourites.waitFor(TestExplainActivity.class);
        favourites.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
    }

    // ---------------------------------------------------------------- redo wrong questions

    @Test
    public void redoneRightLeavesTheMistakesAndNotesCanBeTakenOnTheWay() {
        store.handInPaper(PHONE, 3001, "A", "C", "A,B,C,D");
        AppDriver app = viewPager(1);
        app.waitForText(CHAPTER1).tap(CHAPTER1);
        app.waitFor(WrongExerciseActivity.class);
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？");

        // A note taken from the redo screen returns to it, and the note is checked in the note
        // list at the end.
        app.tapId("iv_note");
        app.waitFor(AddNoteActivity.class);
        app.type("et_note", "首过效应在肝脏");
        app.tapId("tv_right");
        app.waitFor(WrongExerciseActivity.class);

        app.tap("肝脏");
        swipeNext(app, "vp_tikukaoshi_content");
        app.waitForText("下列给药途径中，药物不经吸收过程、生物利用度为100%的是");
        app.tap("肌内注射");
        swipeNext(app, "vp_tikukaoshi_content");
        // Swiping past the last question shows the commit page, whose back button hands the redo
        // in.
        assertNotNull(app.findById("layout_commit_answers"));
        app.tapId("tv_back_wrong_exercise");

        // 1001 answered right leaves, 1002 answered wrong again stays
        app.waitFor(ViewPagerActivity.class);
        app.waitForText("1道");

        AppDriver notes = app.launch(MyNoteListActivity.class, new Intent());
        notes.waitForText("首过效应在肝脏");
    }

    @Test
    public void aRedoThatCannotReachTheServerSaysSoAsItCloses() throws Exception {
        store.handInPaper(PHONE, 3001, "A", "C", "A,B,C,D");
        AppDriver app = viewPager(1);
        app.waitForText(CHAPTER1).tap(CHAPTER1);
        app.waitFor(WrongExerciseActivity.class);
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？").tap("肝脏");
        swipeNext(app, "vp_tikukaoshi_content");
        swipeNext(app, "vp_tikukaoshi_content");
        // The server is cut off just before the hand-in: the screen still closes, with the network
        // toast. The connection is restored afterwards for later tests.
        AppDriver.cutOff();
        app.tapId("tv_back_wrong_exercise");
        app.waitForToast("网络断开,请打开网络!");
        app.waitFor(ViewPagerActivity.class);
        AppDriver.reconnect();
    }

    // ---------------------------------------------------------------- notes

    @Test
    public void noteDetailShowsTheNoteAndExplanationThenEditsAndDeletes() {
        // The note is added straight from AddNoteActivity for question 1002, with the question
        // text passed as SbjContent.
        AppDriver app = launch(AddNoteActivity.class, new Intent().putExtra("SubjectID", 1002)
                .putExtra("SbjContent", "下列给药途径中，药物不经吸收过程、生物利用度为100%的是"));
        app.type("et_note", "静脉注射不经吸收");
        app.tapId("tv_right");
        // Saving finishes the only activity, so an empty stack marks the save as done.
        app.waitFor("note saved", () -> app.stackSize() == 0);

        AppDriver list = app.launch(MyNoteListActivity.class, new Intent());
        list.waitForText("静脉注射不经吸收").tap("静脉注射不经吸收");
        list.waitFor(NoteDetailActivity.class);
        list.waitForText("下列给药途径中，药物不经吸收过程、生物利用度为100%的是");
        // The detail shows the question, its explanation from the server and the note text.
        list.waitForText("静脉注射药物直接进入血液循环，没有吸收过程。");
        assertEquals("静脉注射不经吸收", ((TextView) list.findById("tv_notes")).getText().toString());

        list.tapId("btn_bianji");
        list.waitFor(AddNoteActivity.class);
        assertEquals("静脉注射不经吸收", ((EditText) list.findById("et_note")).getText().toString());
        list.type("et_note", "静脉注射生物利用度100%");
        list.tapId("tv_right");
        list.waitFor(NoteDetailActivity.class);
        list.waitForText("静脉注射生物利用度100%");

        list.tapId("btn_delete");
        list.waitFor(MyNoteListActivity.class);
        list.waitForText("您还没有添加任何笔记");
    }

    @Test
    public void noteDetailTakesNoEditOrDeleteBeforeItsNoteHasLoaded() {
        AppDriver app = launch(NoteDetailActivity.class, new Intent().putExtra("SubjectID", 1001));  // no note
        // Taps on edit and delete before any note has loaded must leave the detail on top, neither
        // opening the editor nor closing the screen.
        touch(app, "btn_bianji");
        touch(app, "btn_delete");
        app.run(500);
        app.top(NoteDetailActivity.class);
    }

    @Test
    public void noteListRefreshedEmptyLeavesNoRowToTap() {
        // One note on question 1003 is listed, then all notes are cleared on the server only, so
        // the empty state can only come from the refresh.
        ExamStore.addNotes(store, store.userId(PHONE), 1003, 1);
        AppDriver app = launch(MyNoteListActivity.class, new Intent());
        app.waitForText("笔记 1");
        ExamStore.clearNotesAndMessages(store);
        pull(app, "fragment_consultation_ptr", 600);
        app.waitForText("您还没有添加任何笔记");
        // No stale row from before the refresh remains to be tapped.
        assertNull(app.findByText("笔记 1"));
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchByTextAndHistoryThenOpenAResult() {
        // 10 seeded questions and 15 copies hold 药物: pages of 20 and 5
        ExamStore.copyQuestion(store, 1002, 2281, 15);
        String row = "(最佳选择题)药物经口服后，首过效应主要发生在哪个器官？";
        AppDriver app = launch(SearchActivity.class, new Intent());
        // This first search also puts 首过效应 into the history.
        app.type("et_search", "首过效应");
        app.tapId("tv_search");
        app.waitForText(row);
        app.type("et_search", "药物");
        app.tapId("tv_search");
        RecyclerView list = (RecyclerView) app.findById("rv_paper");
        // Page one holds 20 of the 25 hits; one load-more brings 25, and the next finds nothing
        // more and toasts 到底了~~.
        app.waitFor("page 1", () -> list.getAdapter().getItemCount() == 20);
        pull(app, "fragment_consultation_ptr", -600);
        app.waitFor("page 2", () -> list.getAdapter().getItemCount() == 25);
        pull(app, "fragment_consultation_ptr", -600);
        assertEquals("到底了~~", ShadowToast.getTextOfLatestToast());

        // With the box empty, the history tags show, and tapping one searches it again.
        app.type("et_search", "");
        app.tap("首过效应");
        app.waitFor("1 result", () -> list.getAdapter().getItemCount() == 1);
        // Searching a word already in the history adds no duplicate; the array keeps the
        // first-searched order.
        assertEquals("[\"首过效应\",\"药物\"]", TGConfig.getHistory());

        app.tap(row);
        SearchDetailActivity detail = app.waitFor(SearchDetailActivity.class);
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
        // made anew, as on turning the device: the question is shown once
        SearchDetailActivity turned = Robolectric.buildActivity(SearchDetailActivity.class, detail.getIntent())
                .setup().recreate().get();
        // A single child in fl_search_detail means recreation did not add a second question
        // fragment beside the restored one.
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.fl_search_detail)).getChildCount());
    }

    @Test
    public void aResultWithoutATypeNameIsListed() {
        // With its type name dropped, the question is still listed, with empty brackets in front.
        ExamStore.dropTypeName(store, 1001);
        AppDriver app = launch(SearchActivity.class, new Intent());
        app.type("et_search", "首过效应");
        app.tapId("tv_search");
        app.waitForText("()药物经口服后，首过效应主要发生在哪个器官？");
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void loggedOutListsAskForLogin() {
        // Logged out, records, mistakes and notes all show the login prompt instead of loading.
        TGConfig.setIsLogin(false);
        AppDriver app = viewPager(3);
        app.waitForText("您还没有登录，登录后才能查看");
        app.launch(ViewPagerActivity.class, tikuType(1)).waitForText("您还没有登录，登录后才能查看");
        app.launch(MyNoteListActivity.class, new Intent()).waitForText("您还没有登录，登录后才能查看");
        app.tap("去登录");
        app.waitFor(com.zalvetra.zyysqtk.activity.LoginGuidanceActivity.class);
    }

    @Test
    public void unfavouritingInTheExplanationEmptiesTheFavouritesOnReturn() {
        store.handInPaper(PHONE, 3001, "A", "B", "A,B,C,D");
        AppDriver app = viewPager(1);
        app.waitForText(CHAPTER1).tap(CHAPTER1);
        app.waitFor(WrongExerciseActivity.class);
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
        app.tapId("iv_shoucang");
        app.waitFor("收藏成功", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        app.run(3100);
        // Unfavouriting asks for confirmation; favouriting again leaves the question in favourites
        // for the explanation screen below.
        app.tapId("iv_shoucang");
        app.waitForText("确定取消收藏这道题吗？").tap("确定");
        app.waitFor("取消收藏", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        app.tapId("iv_shoucang");
        app.waitFor("收藏成功 again", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        app.tapId("btn_datika_back");

        AppDriver favourites = app.launch(ViewPagerActivity.class, tikuType(2));
        favourites.waitForText(CHAPTER1).tap(CHAPTER1);
        favourites.waitFor(TestExplainActivity.class);
        favourites.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
        favourites.tapId("iv_shoucang");
        favourites.waitForText("确定取消收藏这道题吗？").tap("确定");
        favourites.waitFor("取消收藏", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // Unfavourited in the explanation, the favourites list reloads on return and comes back
        // empty.
        favourites.top().onBackPressed();
        favourites.waitFor(ViewPagerActivity.class);
        favourites.waitForText("你还没有收藏任何题目");
    }

    @Test
    public void backOnTheUploadPageHandsInAndAGroupEmptiedMeanwhileShowsNoQuestions() {
        store.handInPaper(PHONE, 3001, "A", "B", "A,B,C,D");
        AppDriver app = viewPager(1);
        app.waitForText(CHAPTER1).tap(CHAPTER1);
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
        // Answering the only mistake right and swiping on reaches the all-done page; back from it
        // hands the redo in and empties the mistakes list.
        app.tap("肝脏");
        swipeNext(app, "vp_tikukaoshi_content");
        app.waitForText("错题已全部做完");
        app.top().onBackPressed();
        app.waitFor(ViewPagerActivity.class);
        app.waitForText("你还没有错题，继续刷题库吧！");

        // Paper 3002 handed in with A puts CHAPTER2 among the mistakes after a refresh. Handing it
        // in again with B before the tap empties that group on the server, so the redo screen
        // finds no questions.
        store.handInPaper(PHONE, 3002, "A");
        pull(app, "fragment_consultation_ptr", 600);
        app.waitForText(CHAPTER2);
        store.handInPaper(PHONE, 3002, "B");
        app.tap(CHAPTER2);
        app.waitFor(WrongExerciseActivity.class);
        app.waitForText("暂无试题");
    }

    @Test
    public void noteListReloadsWhenANoteIsTakenElsewhereAndTheDetailShowsTheImages() {
        String base = AppDriver.server().baseUrl();
        // Twenty notes on question 1003, plus the one saved through AddNoteModel and the one taken
        // in the redo, make 22, paged as 20 + 2.
        ExamStore.addNotes(store, store.userId(PHONE), 1003, 20);
        AtomicReference<Object> saved = new AtomicReference<>();
        // The model is subscribed directly, and saved is set once the server answers; both image
        // URLs point at files the stub server serves.
        new AddNoteModel().addNote(new AddNoteBean(1002, 0,
                Arrays.asList(base + "files/banner1.png", base + "files/banner2.png"), "两张图")).subscribe(saved::set);
        store.handInPaper(PHONE, 3001, "A", "B", "A,B,C,D");
        AppDriver app = launch(MyNoteListActivity.class, new Intent());
        app.waitFor("note saved", () -> saved.get() != null);
        app.waitForText("两张图");

        // a note taken while redoing a mistake shows once the redo screen is left
        app.launch(WrongExerciseActivity.class, new Intent().putExtra("PaperID", 3001).putExtra("tag", "cuiti")
                .putExtra("TiKU_TYPE", 0));
        app.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
        app.tapId("iv_note");
        app.type("et_note", "首过效应");
        app.tapId("tv_right");
        app.waitFor(WrongExerciseActivity.class);
        app.tapId("btn_datika_back");
        app.waitFor(MyNoteListActivity.class);
        app.waitForText("首过效应");
        RecyclerView list = (RecyclerView) app.findById("x_recyclerview_question_set");
        app.waitFor("page 1", () -> list.getAdapter().getItemCount() == 20);
        pull(app, "fragment_consultation_ptr", -600);
        app.waitFor("page 2", () -> list.getAdapter().getItemCount() == 22);
        pull(app, "fragment_consultation_ptr", -600);
        assertEquals("到底了~~", ShadowToast.getTextOfLatestToast());
        // A pull-down refresh reloads page one only, back to 20 rows.
        pull(app, "fragment_consultation_ptr", 600);
        app.waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 20);

        app.tap("两张图");
        app.waitFor(NoteDetailActivity.class);
        app.waitForText("两张图");
        RecyclerView images = (RecyclerView) app.findById("recycler");
        // One image row per URL. The second row takes clicks only after its image loads, and
        // tapping it opens a viewer showing 2/2.
        assertEquals(2, images.getAdapter().getItemCount());
        View second = images.getChildAt(1).findViewById(R.id.fiv);
        app.waitFor("image loaded", second::hasOnClickListeners);
        app.tap(second);
        app.waitForText("2/2");
    }

    @Test
    public void searchCutsLongTextReportsNoHitsAndKeepsFiveHistoryTags() {
        AppDriver app = launch(SearchActivity.class, new Intent());
        // tv_search stays disabled while the box is empty.
        assertFalse("an empty box is not searched", app.findById("tv_search").isEnabled());
        String row = "(最佳选择题)药物经口服后，首过效应主要发生在哪个器官？";
        app.type("et_search", "首过效应");
        app.tapId("tv_search");
        app.waitForText(row);
        app.type("et_search", "没有这个词");
        app.tapId("tv_search");
        app.waitForText("未找到与关键词相关的题目");
        // Typing a new word without searching must clear the earlier results.
        app.type("et_search", "").type("et_search", "首过");
        app.run(300);
        assertNull("no row of the earlier search is left to tap", app.findByText(row));
        // History holds five tags, oldest out. After 心 the list is 没有这个词, 肝, 肾, 肺, 心. 脾 pushes out
        // 没有这个词, and searching that word again adds it back at the end, dropping 肝.
        for (String word : new String[]{"肝", "肾", "肺", "心", "脾", "没有这个词"}) {
            app.type("et_search", word);
            app.tapId("tv_search");
            app.run(300);
        }
        app.waitForText("未找到与关键词相关的题目");
        assertEquals("[\"肾\",\"肺\",\"心\",\"脾\",\"没有这个词\"]", TGConfig.getHistory());

        // Forty characters typed, 38 kept, with a toast saying the limit was passed.
        app.type("et_search", "0123456789012345678901234567890123456789");
        assertEquals("01234567890123456789012345678901234567",
                ((EditText) app.findById("et_search")).getText().toString());
        assertEquals("字数超过限制", ShadowToast.getTextOfLatestToast());

        app.type("et_search", "");
        // iv_del clears the history tags, so none is left on screen.
        app.tapId("iv_del");
        assertEquals(null, app.findByText("肾"));
    }

    @Test
    public void intelligentPracticeIsOnTheSecondPageOfRecordsAndMistakes() {
        // An intelligent-practice sheet for paper and subject 2281, with one answer, A to question
        // 1001, handed in through the app's own model.
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(1001);
        answer.setDefineNO("1");
        answer.setReplyAnswer("A");
        TiKuTiJiao practice = new TiKuTiJiao();
        practice.setUserID(store.userId(PHONE));
        practice.setPaperID(2281);
        practice.setESubjectId(2281);
        practice.setTypeId(1);
        practice.setSaveStatus(1);
        practice.setLstTExamSubjects(Collections.singletonList(answer));
        AtomicReference<Object> handedIn = new AtomicReference<>();
        new TiKuKaoShiModel().tikuSubmit(practice).subscribe(handedIn::set);

        AppDriver app = viewPager(3);
        // Waiting on handedIn orders the hand-in before the checks, since the screen may open
        // first.
        app.waitFor("handed in", () -> handedIn.get() != null);
        app.waitForText("你还没有开始做题，抓紧做题吧！");
        app.tap("智能刷题");
        app.waitForText("智能练习·药学专业知识（一）").tap("智能练习·药学专业知识（一）");
        assertEquals("special", app.waitFor(TestReportActivity.class).getIntent().getStringExtra("tag"));

        AppDriver mistakes = app.launch(ViewPagerActivity.class, tikuType(1));
        mistakes.tap("智能刷题");
        mistakes.waitForText("智能练习·药学专业知识（一）").tap("智能练习·药学专业知识（一）");
        mistakes.waitFor(WrongExerciseActivity.class);
        mistakes.waitForText("药物经口服后，首过效应主要发生在哪个器官？");
    }

    @Test
    public void aSearchResultOpensTheFragmentForItsQuestionType() {
        // Each case is a search word, the fragment class SearchDetailActivity should show, and
        // text to wait for, or null where none is checked.
        String[][] cases = {
                {"药物不良反应", "MultiselectFragment", "下列属于药物不良反应的有"},
                {"两种作用机制相同", "CaseAnalysisFragment", null},
                {"长期服用药物控制血压", "IndefiniteFragment", "关于药物体内过程的说法，正确的有"}};
        AppDriver app = launch(SearchActivity.class, new Intent());
        for (String[] c : cases) {
            app.type("et_search", c[0]);
            app.tapId("tv_search");
            RecyclerView list = (RecyclerView) app.findById("rv_paper");
            // Both counts must be 1: the adapter holds the single hit, and its row is laid out, so
            // getChildAt(0) can be tapped.
            app.waitFor(c[0], () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            app.tap(list.getChildAt(0));
            SearchDetailActivity detail = app.waitFor(SearchDetailActivity.class);
            assertEquals(c[1], detail.getSupportFragmentManager().findFragmentById(R.id.fl_search_detail)
                    .getClass().getSimpleName());
            if (c[2] != null) {
                app.waitForText(c[2]);
            }
            detail.onBackPressed();
            app.waitFor(SearchActivity.class);
        }
    }

    @Test
    public void favouritesStayFavouritesWhenTheScreenIsRecreated() {
        // Built through Robolectric rather than AppDriver.launch, so the controller can recreate
        // it; the driver is only used to wait and find text.
        ActivityController<ViewPagerActivity> screen = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent().putExtra("TiKU_TYPE", 2)).setup();
        AppDriver app = new AppDriver();
        app.waitForText("你还没有收藏任何题目");
        screen.recreate();
        app.waitFor("recreated favourites", () -> {
            View blank = app.findByText("你还没有收藏任何题目");
            // The blank text must belong to the new activity instance, so a view left over from
            // the destroyed one does not pass.
            return blank != null && blank.getContext() == screen.get();
        });
    }
}
