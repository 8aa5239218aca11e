/*
 * Drives the exam screens end to end under Robolectric against the stub server, through AppDriver,
 * which launches screens, taps views by text or id, and runs the looper until a condition holds.
 * setUp writes the stored user's login, auth key, table id and directory ids into TGConfig, so
 * every screen starts signed in as that user. tearDown finishes whatever screens remain. The job
 * tests walk from the paper list into answering, then to the report, explanations, error reports
 * and notes, checking both the views and what ExamStore and Store recorded. The rule tests check
 * QuestionsManager's scoring and numbering, the answer card, the drawing pad, failed hand-ins and
 * TGSubscriber's error mapping; answers are read back from the QuestionsManager singleton after
 * taps.
 */
package com.zalvetra.zyysqtk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvetra.zyysqtk.activity.AddNoteActivity;
import com.zalvetra.zyysqtk.activity.CorrectActivity;
import com.zalvetra.zyysqtk.activity.NoteDetailActivity;
import com.zalvetra.zyysqtk.activity.PaperListActivity;
import com.zalvetra.zyysqtk.activity.TestExplainActivity;
import com.zalvetra.zyysqtk.activity.TestReportActivity;
import com.zalvetra.zyysqtk.activity.TiKuKaoShiActivity;
import com.zalvetra.zyysqtk.activity.WrongExerciseActivity;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;
import com.zalvetra.zyysqtk.customView.TuyaView;
import com.zalvetra.zyysqtk.customView.PtrLayout.PtrClassicRefreshLayout;
import com.zalvetra.zyysqtk.http.TGOnHttpCallBack;
import com.zalvetra.zyysqtk.http.TGSubscriber;
import com.zalvetra.zyysqtk.utils.QuestionsManager;
import com.zalvetra.zyysqtk.utils.TGConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import stubserver.ExamStore;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Papers, answering, the report, explanations, error reports and notes, on the stub server as the
 * seeded user: chapter papers 3001 (1001, 1002, 1003) and 3002; past papers 3101 (1101 single,
 * 1102 multiple, 1103 indefinite with one child, 1104 case analysis with two children, 1105, 1106
 * case) and 3102 (1201, 1202 single).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExamTest {
    /**
     * The phone the store's seeded user is looked up by, both for its id and for its auth key.
     */
    private static final String PHONE = "13800000000";
    /**
     * Taken from AppDriver's server in each setUp; tests seed data and read recorded requests
     * through it.
     */
    private Store store;
    /**
     * The seeded user's id, written to TGConfig as the table id and passed to every ExamStore
     * query.
     */
    private int userId;
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // JUnit builds a new instance per test, so these fields and the driver are fresh each
        // time.
        store = AppDriver.server().store();
        userId = store.userId(PHONE);
        // The app reads these TGConfig values as the signed-in user; the auth key is the one the
        // store holds for PHONE.
        TGConfig.setAgreeProtocol(true);
        TGConfig.setIsLogin(true);
        TGConfig.setUserPhone(PHONE);
        TGConfig.setUserAuthKey(store.authKey(PHONE));
        TGConfig.setUserTableId(String.valueOf(userId));
        TGConfig.setHasChooseExam(true);
        // Directory 2281 is the one ExamStore.addPapers fills below;
        // paperListWithoutPapersShowsTheBlankPage swaps in 2283 to get an empty list.
        TGConfig.setDirectoryID2(228);
        TGConfig.setDirectoryID3(2281);
    }

    /** Closes what the test left open, so that no screen stays registered for the next test's events. */
    @After
    public void tearDown() {
        // Each finish is followed by 100 ms of looper time before top() is asked again, so screens
        // stacked under the top one are finished in turn.
        while (app.top() != null) {
            app.top().finish();
            app.run(100);
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void paperListPagesAndItsButtonStartsContinuesHandsInAndRedoes() {
        // Together with the two seeded chapter papers, this gives 25 rows: a first page of 20 and
        // a second page of 5.
        ExamStore.addPapers(store, 4, 2281, 23);
        PaperListActivity list = openList(4);
        assertEquals("章节练习", text(list, "tv_title"));
        RecyclerView rows = list.findViewById(R.id.rv_paper);
        assertEquals(20, rows.getAdapter().getItemCount());
        rows.scrollToPosition(19);
        app.run(300);
        // Pulling up (-1) at the last row loads the next page: 20 + 5 = 25.
        pull(list, -1);
        app.waitFor("page 2", () -> rows.getAdapter().getItemCount() == 25);
        rows.scrollToPosition(24);
        app.run(300);
        // At 25 there is no further page, so the load-more ends in the end-of-list toast.
        pull(list, -1);
        assertEquals("到底了~~", ShadowToast.getTextOfLatestToast());
        rows.scrollToPosition(0);
        app.run(300);
        // Pulling down (1) refreshes back to the first page of 20.
        pull(list, 1);
        app.waitFor("page 1 again", () -> rows.getAdapter().getItemCount() == 20);

        // start, answer one, save and leave
        String paper = "第一章 药物与药学专业知识";
        // The row's button moves from 开始 to 继续, 交卷 and 重做 as the paper is started, fully answered
        // and handed in.
        assertEquals("开始", button(paper).getText().toString());
        app.tap(button(paper));
        TiKuKaoShiActivity exam = app.waitFor(TiKuKaoShiActivity.class);
        // A single choice moves on by itself once tapped, so the pager reaches index 1.
        app.waitForText("肝脏").tap("肝脏");
        waitForPage(exam, 1);
        // Leaving offers to save; 保存 keeps the answers and goes back to the list.
        exam.onBackPressed();
        app.tap("保存");
        app.waitFor(PaperListActivity.class);
        // The button text is waited for because the list only updates after the screen returns.
        app.waitFor("continue", () -> "继续".equals(button(paper).getText().toString()));

        // continue at the first unanswered question, answer the rest, save
        app.tap(button(paper));
        exam = app.waitFor(TiKuKaoShiActivity.class);
        // Continuing opens at index 1, the first question without an answer.
        waitForPage(exam, 1);
        app.tap("静脉注射");
        waitForPage(exam, 2);
        for (String option : new String[]{"副作用", "毒性反应", "变态反应", "后遗效应"}) {
            app.tap(option);
        }
        exam.onBackPressed();
        app.tap("保存");
        app.waitFor(PaperListActivity.class);
        // With all three questions answered, the same button hands the saved answers in.
        app.waitFor("hand in", () -> "交卷".equals(button(paper).getText().toString()));

        // hand in from the list: the report of the saved answers
        app.tap(button(paper));
        TestReportActivity report = app.waitFor(TestReportActivity.class);
        app.waitForText(paper);
        // 100.0 because all three saved answers are judged right.
        assertEquals("100.0", text(report, "tv_ring_num"));
        report.onBackPressed();
        app.waitFor(PaperListActivity.class);
        app.waitFor("redo", () -> "重做".equals(button(paper).getText().toString()));

        // redo starts afresh
        app.tap(button(paper));
        exam = app.waitFor(TiKuKaoShiActivity.class);
        app.waitForText("肝脏");
        // Redo opens at index 0 with the first question's reply empty, so the earlier answers are
        // not carried over.
        assertEquals(0, page(exam));
        assertEquals("", QuestionsManager.getSingleton().getAnswer(1001).getReplyAnswer());
    }

    @Test
    public void answeringEveryTypeThenHandingInShowsTheReportAndItsExplanations() {
        TiKuKaoShiActivity exam = startPaper(2, "2023年药学专业知识（一）真题（节选）");
        app.tap("简单扩散");                                 // 1101 single, right
        waitForPage(exam, 1);
        app.tap("水解").tap("氧化");                         // 1102 multiple, wrong (right: A,B,C)
        openCard(exam);
        // left: 1103's sub-question, 1104's two, 1105 (the case analysis 1106 is not answered)
        assertEquals("你还有4道题没有完成，确定交卷么", text(exam, "tv_datika_des"));
        // Cells are numbered from 1, so cell 3 jumps the pager to index 2.
        tapCell(exam, "3");
        assertEquals(2, page(exam));
        app.tap("可减少服药次数").tap("血药浓度较平稳");   // 1103 child, right
        // The last option of the sub-question lies below the fold and is reached through
        // tapOption.
        tapOption("可减少某些不良反应");
        openCard(exam);
        tapCell(exam, "4");
        app.tap("整片吞服");                                 // 1104 first child: on to the second
        // The sub-question pager is found by walking up from an option of its second page.
        ViewPager sub = pagerOf(app.findByText("随餐或餐后"));
        app.waitFor("second sub-question", () -> sub.getCurrentItem() == 1);
        assertEquals(3, page(exam));
        app.tap("随餐或餐后");                               // last child: on to the next question
        waitForPage(exam, 4);
        app.tap("胃肠道反应");                               // 1105
        waitForPage(exam, 5);
        // The timer has to tick before the hand-in, since the report's time is then checked
        // against 00:00:ss.
        app.waitFor("timer", () -> !"00:00:00".equals(text(exam, "tv_total_time")));
        openCard(exam);
        assertEquals("你已完成所有考题，确定交卷么", text(exam, "tv_datika_des"));
        app.tap("交卷");

        TestReportActivity report = app.waitFor(TestReportActivity.class);
        app.waitForText("2023年药学专业知识（一）真题（节选）");
        // 1106 is a case analysis and is not judged, so 4 right out of 5 judged questions gives 4
        // / 5 = 80.0.
        assertEquals("80.0", text(report, "tv_ring_num"));    // 4 of the 5 judged questions
        // One cell per question, not per sub-question: six for the six questions of 3101.
        assertEquals(6, ((RecyclerView) report.findViewById(R.id.rlv_result)).getAdapter().getItemCount());
        assertTrue(text(report, "tv_right"), text(report, "tv_right").matches("00:00:\\d\\d"));
        // 1102 is the only wrong one, and the unjudged case 1106 gets its own shape.
        assertEquals(Arrays.asList(R.drawable.round_right_shape, R.drawable.round_wrong_shape, R.drawable.round_right_shape,
                R.drawable.round_right_shape, R.drawable.round_right_shape, R.drawable.round_not_suppor_tanwser_shape),
                cellBackgrounds(report.findViewById(R.id.rlv_result)));
        // The server keeps the letters in option order ("A,B" from tapping 水解 then 氧化), and each
        // sub-question keeps its reply under its own id.
        assertEquals("A,B", ExamStore.handedInReply(store, userId, 3101, 1102));
        assertEquals("C", ExamStore.handedInReply(store, userId, 3101, 11041));
        assertEquals("B", ExamStore.handedInReply(store, userId, 3101, 11042));

        app.tap("错题解析");
        TestExplainActivity wrong = app.waitFor(TestExplainActivity.class);
        app.waitForText("属于药物制剂化学不稳定性的有");
        // Only 1102 was wrong, so the wrong-answer explanations hold a single question.
        assertEquals("/1", text(wrong, "tv_total_num"));
        wrong.onBackPressed();
        // The explanation screen is given time to close before the report is waited for.
        app.run(300);
        app.waitFor(TestReportActivity.class);
        app.tap("全部解析");
        TestExplainActivity all = app.waitFor(TestExplainActivity.class);
        app.waitFor("all explanations", () -> "/6".equals(text(all, "tv_total_num")));
    }

    @Test
    public void randomPracticeIsAnsweredAndHandedInToItsReport() {
        // Started with only a tag and no PaperID; the ten questions come from the server.
        TiKuKaoShiActivity exam = (TiKuKaoShiActivity) app.launch(TiKuKaoShiActivity.class,
                new Intent().putExtra("tag", "intelligenBrush")).top();  // as the home screen's entry starts it
        ViewPager pager = exam.findViewById(R.id.vp_tikukaoshi_content);
        app.waitFor("questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
        app.run(300);
        // shownPage picks the pager child at the current scroll. If that page has no option list,
        // nothing is answered, and the hand-in is still expected to reach the report.
        RecyclerView options = shownPage(pager).findViewById(R.id.rlv_kaoshi_options);
        if (options != null) {
            app.tap(options.getChildAt(0));
        }
        openCard(exam);
        app.tap("交卷");
        TestReportActivity report = app.waitFor(TestReportActivity.class);
        app.waitForText("智能练习·药学专业知识（一）");
        // All ten questions get a cell, answered or not.
        assertEquals(10, ((RecyclerView) report.findViewById(R.id.rlv_result)).getAdapter().getItemCount());
    }

    @Test
    public void noteOpensOnTheQuestionFromTheRedoScreen() {
        TiKuKaoShiActivity exam = startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tap("半衰期");                            // wrong: 1201 goes to the wrong questions
        waitForPage(exam, 1);
        app.tap("暂时失去药理活性");
        app.waitFor("card", () -> exam.findViewById(R.id.layout_datika).isShown());
        app.tap("交卷");
        app.waitFor(TestReportActivity.class);

        // Same extras as the wrong-question list passes: paper 3102, tag cuiti and TiKU_TYPE 0.
        app.launch(WrongExerciseActivity.class, new Intent()     // as the wrong questions list starts it
                .putExtra("PaperID", 3102).putExtra("tag", "cuiti").putExtra("TiKU_TYPE", 0));
        app.waitForText("半衰期");
        // The note icon opens AddNoteActivity for the question shown, 1201.
        app.tapId("iv_note");
        AddNoteActivity note = app.waitFor(AddNoteActivity.class);
        assertEquals(1201, note.getIntent().getIntExtra("SubjectID", 0));
        assertEquals("下图为某药物口服后的血药浓度-时间曲线示意图，曲线最高点对应的时间称为", text(note, "tv_sbj_content"));
    }

    @Test
    public void explanationsPageWithFavouriteCardNoteAndErrorReport() {
        TestExplainActivity explain = handInPaper3102AndOpenAllExplanations();
        assertEquals("1", text(explain, "tv_current_num"));
        // The favourite is checked on the server first, then by its toast.
        app.tapId("iv_shoucang");
        app.waitFor("favourite", () -> ExamStore.favourites(store, userId).contains(1201));
        app.waitForToast("收藏成功");

        app.tapId("iv_datika");
        // Choosing cell 2 on the answer card moves the explanations to the second question.
        tapCell(explain, "2");
        assertEquals("2", text(explain, "tv_current_num"));

        app.tapId("iv_correct");
        CorrectActivity correct = app.waitFor(CorrectActivity.class);
        // CorrectActivity gets SubjectID as a String, while AddNoteActivity below gets it as an
        // int.
        assertEquals("1202", correct.getIntent().getStringExtra("SubjectID"));
        correct.onBackPressed();
        app.run(300);
        app.tapId("iv_note");
        AddNoteActivity note = app.waitFor(AddNoteActivity.class);
        assertEquals(1202, note.getIntent().getIntExtra("SubjectID", 0));
        assertEquals("药物与血浆蛋白结合后", text(note, "tv_sbj_content"));
    }

    @Test
    public void aGifExplanationImageShowsWhileAnsweringAndInTheExplanations() throws Exception {
        // The store serves the case's explanation image as a GIF; waitForExplanationImage then
        // waits for a 400-wide bitmap in the image view.
        ExamStore.servedAsGif(store, "files/explain1106.png");
        TiKuKaoShiActivity exam = startPaper(2, "2023年药学专业知识（一）真题（节选）");
        openCard(exam);
        // Cell 6 is the case 1106, whose explanation holds the image.
        tapCell(exam, "6");
        // The answer tab shows the explanation along with its image.
        app.tap("答案");
        waitForExplanationImage();
        openCard(exam);
        app.tap("交卷");
        app.waitFor(TestReportActivity.class);
        app.waitForText("全部解析").tap("全部解析");
        TestExplainActivity explain = app.waitFor(TestExplainActivity.class);
        app.waitFor("explanations", () -> "/6".equals(text(explain, "tv_total_num")));
        openCard(explain);
        tapCell(explain, "6");
        app.tap("答案");
        waitForExplanationImage();

        ExamStore.addNotes(store, userId, 1106, 1);      // a note on the case opens it with its explanation
        app.launch(NoteDetailActivity.class, new Intent().putExtra("SubjectID", 1106));
        app.waitForText("答案").tap("答案");
        ((RecyclerView) app.findById("rv_case_anwser")).scrollToPosition(1);   // the answers scrolled to the image
        waitForExplanationImage();
    }

    @Test
    public void explanationsOfFavouritesSayWhyNothingCameBack() {
        // With no favourites stored for the user, the screen explains itself with a toast instead
        // of showing questions.
        app.launch(TestExplainActivity.class, new Intent()
                .putExtra("PaperID", 3102).putExtra("tag", "shoucang").putExtra("TiKU_TYPE", 0));
        app.waitFor("message", () -> "暂无收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void errorReportFromTheAnsweringScreenIsKeptByTheServer() {
        startPaper(2, "2022年药学专业知识（一）真题（节选）");
        // The more-popup holds the error report, note and favourite entries used by these tests.
        app.tapId("iv_more");
        app.tap("纠错");
        app.waitFor(CorrectActivity.class);
        // Picks the report's scope, which arrives at the server as Scope.
        app.tap("选项");
        app.type("et_describe", "B 选项与 E 选项重复");
        app.tap("提交");
        app.waitFor(TiKuKaoShiActivity.class);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Store records each request body under its name. Exactly one report must arrive, carrying
        // the shown question's id, the scope and the text typed.
        assertEquals(1, store.received("errorReport").size());
        assertEquals(1201, store.received("errorReport").get(0).get("SbjId").getAsInt());
        assertEquals("选项", store.received("errorReport").get(0).get("Scope").getAsString());
        assertEquals("B 选项与 E 选项重复", store.received("errorReport").get(0).get("Describe").getAsString());
    }

    @Test
    public void noteWithTextAndImageFromTheAnsweringScreenShowsInTheNoteDetail() throws Exception {
        startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tapId("iv_more");
        app.tap("笔记");
        AddNoteActivity note = app.waitFor(AddNoteActivity.class);
        app.type("et_note", "达峰时间 tmax");
        app.tapId("btn_add_image");
        // The driver keeps intents sent outside the app; the last one is the image picker.
        Intent picker = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker with a small PNG file, as a gallery would.
        shadowOf(note).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        ViewGroup images = note.findViewById(R.id.ll_images);
        // The image counts as added once its thumbnail shows in the note.
        app.waitFor("uploaded image", () -> images.getChildCount() == 1);
        app.tap("保存");
        app.waitFor(TiKuKaoShiActivity.class);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertNull("the more-popup closed with 笔记", app.findById("ll_add_note"));

        NoteDetailActivity detail = (NoteDetailActivity) app
                .launch(NoteDetailActivity.class, new Intent().putExtra("SubjectID", 1201)).top();
        // The note detail is loaded from the server, so it is waited for rather than read at once.
        app.waitFor("note detail", () -> "达峰时间 tmax".equals(text(detail, "tv_notes")));
        // One row for the one image saved with the note.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void answerRecordsKeepEverySubQuestionUnderItsQuestionsNumber() {
        // Question 2 (type 51) holds children 21 and 22, 22 unanswered; question 3 (type 5) has no
        // answer fields. Gson reads the unquoted names and single quotes because fromJson parses
        // leniently.
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions = new Gson().fromJson("["
                        + "{NO:0,SbjId:1,SbjType:1,RightAnswer:'B',ReplyAnswer:'B'},"
                        + "{NO:1,SbjId:2,SbjType:51,LstTExamSubjects:["
                        + "{SbjId:21,SbjType:1,RightAnswer:'C',ReplyAnswer:'C'},{SbjId:22,SbjType:1,RightAnswer:'B'}]},"
                        + "{NO:2,SbjId:3,SbjType:5}]",
                new TypeToken<List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX>>() {
                }.getType());
        QuestionsManager manager = QuestionsManager.getSingleton();
        manager.addQuestionsAnswers(null, questions);
        List<Integer> ids = new ArrayList<>();
        List<String> numbers = new ArrayList<>();
        List<Integer> correct = new ArrayList<>();
        // getAllData yields the flattened answer records, with question 2 replaced by its
        // children.
        for (UserAnswer.LstTExamSubjectsBean a : manager.getAllData()) {
            ids.add(a.getSbjId());
            numbers.add(a.getDefineNO());
            correct.add(a.getIsCorrect());
        }
        // The children stand in their parent's place: 1, 21, 22, 3.
        assertEquals(Arrays.asList(1, 21, 22, 3), ids);
        // Each record's number is its question's NO plus one, so both children carry "2".
        assertEquals(Arrays.asList("1", "2", "2", "3"), numbers);
        // 1 marks right and 2 wrong; 22 has no reply against its right answer B, so it gets 2.
        assertEquals(Arrays.asList(1, 1, 2, 1), correct);
        assertEquals("2", manager.getFnanum());
        assertTrue(manager.queryIsDone());
    }

    @Test
    public void choicesAreRecordedAndScoredAsTapped() {
        TiKuKaoShiActivity exam = startPaper(2, "2023年药学专业知识（一）真题（节选）");
        QuestionsManager answers = QuestionsManager.getSingleton();
        // A second tap on the same option clears the reply.
        app.tap("简单扩散").tap("简单扩散");         // tapped again: taken back
        assertEquals("", answers.getAnswer(1101).getReplyAnswer());
        waitForPage(exam, 1);                      // the first tap moved on

        // Letters follow option order, not tap order: 聚合 is C and 水解 is A, so tapping them in that
        // order records "A,C". The result is judged wrong (2) until it matches A,B,C.
        app.tap("聚合").tap("水解");                 // multiple: letters in option order
        assertEquals("A,C", answers.getAnswer(1102).getReplyAnswer());
        assertEquals(2, answers.getAnswer(1102).getIsCorrect());
        app.tap("氧化");
        assertEquals("A,B,C", answers.getAnswer(1102).getReplyAnswer());
        assertEquals(1, answers.getAnswer(1102).getIsCorrect());
        // Tapping 水解 again removes A and leaves "B,C".
        app.tap("水解");
        assertEquals("B,C", answers.getAnswer(1102).getReplyAnswer());
        app.run(500);
        // Half a second later the pager is still on index 1.
        assertEquals(1, page(exam));                // a multiple choice never moves on by itself

        // sub-questions: time counts from the last tap, and from when the sub-question is shown
        openCard(exam);
        tapCell(exam, "4");
        UserAnswer.LstTExamSubjectsBean first = answers.getAnswer(11041);
        // Backdates the sub-question's start by 30. The time used after the next taps must then
        // fall between 30 and under 40.
        first.setStartTime(answers.getTime() - 30);
        app.tap("嚼碎服用").tap("嚼碎服用");
        assertTrue("" + first.getTimeUse(), first.getTimeUse() >= 30 && first.getTimeUse() < 40);
        // The two taps on 嚼碎服用 cancel out, leaving no reply.
        assertEquals("", first.getReplyAnswer());
        app.tap("整片吞服");
        // The right choice is judged at once, and the pager moves to the second sub-question.
        assertEquals(1, first.getIsCorrect());
        ViewPager sub = pagerOf(app.findByText("随餐或餐后"));
        app.waitFor("second sub-question", () -> sub.getCurrentItem() == 1);
        app.tap("睡前");
        assertEquals("A", answers.getAnswer(11042).getReplyAnswer());
        assertEquals(2, answers.getAnswer(11042).getIsCorrect());
        // The second sub-question's time starts when it is shown, so it stays under 10.
        assertTrue("" + answers.getAnswer(11042).getTimeUse(), answers.getAnswer(11042).getTimeUse() < 10);
    }

    @Test
    public void answerCardCountsWhatIsLeftAndOpensAfterTheLastQuestion() {
        TiKuKaoShiActivity exam = startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tap("达峰时间");
        waitForPage(exam, 1);
        openCard(exam);
        // One of the two questions of 3102 is still unanswered.
        assertEquals("你还有1道题没有完成，确定交卷么", text(exam, "tv_datika_des"));
        app.tapId("btn_datika_back");               // closes the card only
        assertFalse(exam.findViewById(R.id.layout_datika).isShown());
        assertFalse(exam.isFinishing());
        app.tap("暂时失去药理活性");
        // Answering the last question opens the card by itself instead of moving the pager, which
        // stays on index 1.
        app.waitFor("card", () -> exam.findViewById(R.id.layout_datika).isShown());
        assertEquals("你已完成所有考题，确定交卷么", text(exam, "tv_datika_des"));
        assertEquals(1, page(exam));
    }

    @Test
    public void favouriteAndDraftPaperOnTheAnsweringScreen() {
        startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tapId("iv_more");
        app.tap("收藏");
        app.waitFor("favourite", () -> ExamStore.favourites(store, userId).contains(1201));
        app.waitForToast("收藏成功");
        app.tapId("iv_more");
        // Once favourited, the popup offers 已收藏; removing it asks for confirmation first.
        app.tap("已收藏");
        app.tap("确定");
        app.waitFor("favourite removed", () -> ExamStore.favourites(store, userId).isEmpty());
        app.waitForToast("取消收藏");

        app.tapId("iv_tuya");
        TuyaView draft = (TuyaView) app.findById("view_tuya");
        // Two strokes, at heights 20 and 60, so one is left after the undo.
        stroke(draft, 20);
        stroke(draft, 60);
        app.tapId("iv_tuya_last");                  // takes back the last stroke
        // After one undo, a further undo and a restore are both possible.
        assertTrue(draft.canLast() && draft.canRecover());
        app.tapId("iv_tuya_redo");                  // clears the rest
        assertFalse(draft.canLast());
        app.tapId("iv_tuya_recover");               // brings the cleared stroke back
        assertTrue(draft.canLast());
        app.tapId("iv_tuya_close");
        app.run(500);
        // Closing removes the drawing view from the screen.
        assertNull(app.findById("view_tuya"));
    }

    @Test
    public void leavingBeforeTheQuestionsLoadDoesNotOfferToSaveAnEarlierPapersAnswers() {
        TiKuKaoShiActivity earlier = startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tap("达峰时间");
        // The earlier paper leaves an answer in the QuestionsManager singleton.
        assertTrue(QuestionsManager.getSingleton().queryIsDone());

        // PaperID 1 is not among the seeded papers, so this screen gets no questions of its own.
        TiKuKaoShiActivity missing = (TiKuKaoShiActivity) app.launch(TiKuKaoShiActivity.class, new Intent()
                .putExtra("PaperID", 1).putExtra("tag", "moni_linian")).top();
        app.run(1000);
        // Back finishes this screen without offering to save, even though the singleton still
        // holds the earlier paper's answer.
        missing.onBackPressed();
        app.run(300);
        assertTrue(missing.isFinishing());
        assertEquals(earlier, app.top());
    }

    @Test
    public void handingInLoggedOutAsksToLogInAndKeepsTheScreenGoing() {
        TiKuKaoShiActivity exam = startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tap("达峰时间");
        waitForPage(exam, 1);
        // Logged out only now, so the paper has already loaded and been answered as a signed-in
        // user.
        TGConfig.setIsLogin(false);
        openCard(exam);
        app.tap("交卷");
        // The hand-in stops at a login prompt, and 先看看 dismisses it.
        app.waitForText("先看看");
        // The screen stays registered for events, and its timer keeps ticking.
        assertTrue(EventBus.getDefault().isRegistered(exam));
        String time = text(exam, "tv_total_time");
        app.waitFor("timer", () -> !time.equals(text(exam, "tv_total_time")));

        TGConfig.setIsLogin(true);
        exam.onBackPressed();                       // the card was opened with its close icon
        exam.onBackPressed();
        app.tap("保存");                             // a save after the failed hand in is not a hand in
        app.waitFor(PaperListActivity.class);
    }

    @Test
    public void aHandInThatCannotReachTheServerSaysSoAndCanBeSentAgain() throws Exception {
        TiKuKaoShiActivity exam = startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tap("达峰时间");
        waitForPage(exam, 1);
        openCard(exam);
        // Requests fail from here on until reconnect.
        AppDriver.cutOff();
        app.tap("交卷");
        app.waitForToast("亲，请检查网络");
        app.waitForText("网络断开,请打开网络!");
        // The failed hand-in leaves the answering screen on top, so it can be sent again.
        assertEquals(exam, app.top());

        AppDriver.reconnect();
        // The same button now reaches the server and opens the report.
        app.tap("交卷");
        app.waitFor(TestReportActivity.class);
    }

    @Test
    public void everyFailedRequestReachesTheCallback() {
        List<String> failures = new ArrayList<>();
        TGSubscriber<Object> subscriber = new TGSubscriber<>(new TGOnHttpCallBack<Object>() {
            @Override
            public void onSuccessful(Object o) {
            }

            @Override
            public void onFaild(String msg) {
                failures.add(msg);
            }
        });
        for (int code : new int[]{403, 502}) {
            // Retrofit's error response with an empty body. Both a 4xx and a 5xx code must reach
            // onFaild with the same message.
            subscriber.onError(new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), ""))));
        }
        assertEquals(Arrays.asList("服务器出错", "服务器出错"), failures);
    }

    @Test
    public void paperListWithoutPapersShowsTheBlankPage() {
        // No papers are seeded under directory 2283.
        TGConfig.setDirectoryID3(2283);
        openList(2);
        app.waitForText("暂无考题");
    }

    // ---------------------------------------------------------------- helpers

    private PaperListActivity openList(int specialId) {
        app.launch(PaperListActivity.class, new Intent().putExtra("special_id", specialId));
        PaperListActivity list = app.top(PaperListActivity.class);
        // Waits for either rows or the blank-page text, so the helper also serves the empty list.
        app.waitFor("papers", () -> ((RecyclerView) list.findViewById(R.id.rv_paper)).getAdapter().getItemCount() > 0
                || app.findByText("暂无考题") != null);
        return list;
    }

    private TiKuKaoShiActivity startPaper(int specialId, String title) {
        openList(specialId);
        app.tap(button(title));
        TiKuKaoShiActivity exam = app.waitFor(TiKuKaoShiActivity.class);
        // The pager's adapter has pages once the questions have arrived; the 300 ms that follow
        // let the first page lay out.
        app.waitFor("questions", () -> ((ViewPager) exam.findViewById(R.id.vp_tikukaoshi_content)).getAdapter().getCount() > 0);
        app.run(300);
        return exam;
    }

    private TestExplainActivity handInPaper3102AndOpenAllExplanations() {
        TiKuKaoShiActivity exam = startPaper(2, "2022年药学专业知识（一）真题（节选）");
        app.tap("达峰时间");
        waitForPage(exam, 1);
        app.tap("暂时失去药理活性");
        app.waitFor("card", () -> exam.findViewById(R.id.layout_datika).isShown());
        app.tap("交卷");
        app.waitFor(TestReportActivity.class);
        app.waitForText("错题解析").tap("错题解析");    // all right: nothing to explain, back to the report
        app.waitFor("no wrong answers", () -> "没有错题".equals(ShadowToast.getTextOfLatestToast()));
        // Gives the explanation screen time to close after its toast.
        app.run(1000);
        app.waitFor(TestReportActivity.class);
        app.tap("全部解析");
        TestExplainActivity explain = app.waitFor(TestExplainActivity.class);
        app.waitFor("explanations", () -> "/2".equals(text(explain, "tv_total_num")));
        return explain;
    }

    /** Waits until the case's explanation image shows its picture (400 by 240). */
    private void waitForExplanationImage() {
        // A placeholder, or a drawable of another kind, fails this check, so the wait lasts until
        // the 400-wide picture is set.
        app.waitFor("explanation image", () -> app.findById("fiv") != null
                && ((ImageView) app.findById("fiv")).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) app.findById("fiv")).getDrawable()).getBitmap().getWidth() == 400);
    }

    /** The start/continue/hand-in/redo button of the paper's row. */
    private TextView button(String title) {
        View name = app.findByText(title);
        assertNotNull("no paper " + title + ": " + app.describe(), name);
        // The title sits two levels below the row, so the row is searched for btn_start.
        return ((View) name.getParent().getParent()).findViewById(R.id.btn_start);
    }

    private static int page(TiKuKaoShiActivity exam) {
        // The outer pager's index, counted from 0.
        return ((ViewPager) exam.findViewById(R.id.vp_tikukaoshi_content)).getCurrentItem();
    }

    private void waitForPage(TiKuKaoShiActivity exam, int index) {
        // The message counts from 1, like the answer card.
        app.waitFor("question " + (index + 1), () -> page(exam) == index);
    }

    private void openCard(Activity screen) {
        app.tapId("iv_datika");
        // Checked at once, with no wait: the card shows on the same tap.
        assertTrue(screen.findViewById(R.id.layout_datika).isShown());
    }

    /** Taps the answer card's cell with the number. */
    private void tapCell(Activity screen, String number) {
        RecyclerView cells = screen.findViewById(R.id.rlc_datika);
        // Only laid-out cells are searched; a number scrolled out of view ends in the
        // AssertionError.
        for (int i = 0; i < cells.getChildCount(); i++) {
            TextView cell = cells.getChildAt(i).findViewById(R.id.tv_datika_option);
            if (cell != null && number.equals(cell.getText().toString())) {
                app.tap(cell);
                return;
            }
        }
        throw new AssertionError("no cell " + number);
    }

    /** Taps an option below the fold: the sub-questions' options are scrolled to their end, then back. */
    private void tapOption(String text) {
        List<View> lists = new ArrayList<>();
        collect(app.top().getWindow().getDecorView(), R.id.rlv_sub_question_option, lists);
        // With end 1, every option list is scrolled to its last item and the option is tapped;
        // with end 0, they are scrolled back to the first item.
        for (int end = 1; end >= 0; end--) {
            for (View list : lists) {
                RecyclerView options = (RecyclerView) list;
                // For 5 options, end 1 gives position 4 and end 0 gives position 0.
                options.scrollToPosition(end * (options.getAdapter().getItemCount() - 1));
            }
            app.run(100);
            if (end == 1) {
                app.tap(text);
            }
        }
    }

    private static void collect(View view, int id, List<View> found) {
        // Depth-first over the whole tree, so lists on pages off screen are also found.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private void stroke(View view, float y) {
        long down = SystemClock.uptimeMillis();
        // Over 20 ms, the finger moves from (10, y) through (60, y + 10) to (110, y + 20), which
        // is enough to draw one stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 60, y + 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 110, y + 20, 0));
        app.run(100);
    }

    /** The page the pager shows. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A ViewPager lays its pages side by side, and the shown one starts where the pager is
            // scrolled to.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The drawables the cells of a report's grid were given, in order. */
    private static List<Integer> cellBackgrounds(RecyclerView grid) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tv_datika_option);
            // Robolectric's shadow keeps the drawable resource each background was inflated from.
            list.add(shadowOf(cell.getBackground()).getCreatedFromResId());
        }
        return list;
    }

    private static ViewPager pagerOf(View view) {
        View v = view;
        // Skips pagers with other ids, such as the outer question pager. The loop ends only at a
        // vp_sub_question pager, so the view must lie inside one.
        while (!(v instanceof ViewPager) || v.getId() != R.id.vp_sub_question) {
            v = (View) v.getParent();
        }
        return (ViewPager) v;
    }

    private static String text(Activity screen, String idName) {
        // Resolves the view id by its name at run time, so tests can pass names as strings.
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Pulls the paper list down (1, refresh) or up (-1, load more) with a finger. */
    private void pull(PaperListActivity list, int direction) {
        PtrClassicRefreshLayout ptr = list.findViewById(R.id.fragment_consultation_ptr);
        float x = ptr.getWidth() / 2f;
        // A pull down starts 10 px below the top, and a pull up starts 10 px above the bottom.
        float y = direction > 0 ? 10 : ptr.getHeight() - 10;
        long down = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 60 px, 600 px in all; with direction -1 and height H, the finger goes
            // from H - 10 to H - 610.
            ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + direction * i * 60, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y + direction * 600, 0));
        app.run(500);
    }

    private static File png() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        // A 40 by 30 bitmap in a single colour, enough to upload as the note's image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3A7BD5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
