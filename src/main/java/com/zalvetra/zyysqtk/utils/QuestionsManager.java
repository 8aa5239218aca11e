/*
 * Keeps the current exam's per-subject answers in one process-wide instance, in an
 * insertion-ordered map keyed by subject id. addQuestionsAnswers resets that state, then either
 * restores the answer list saved as JSON under the user table id plus the exam key, or builds one
 * answer bean per subject from the question list. While doing so it records in mFnanum the number
 * of the first unanswered subject. add and upData overwrite answers by id, and commitAllAnswers
 * writes the whole map back under the same kind of key. deleteAllAnswerData clears both memory and
 * storage, so the same key string must be used for loading, saving and deleting.
 */
package com.zalvetra.zyysqtk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvetra.zyysqtk.bean.result.TiKuKaoShiBean;
import com.zalvetra.zyysqtk.bean.result.UserAnswer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionsManager {
    /**
     * Keyed by subject id; insertion order decides the order of getAllData and of the saved list,
     * and re-putting an existing id replaces the value without moving it.
     */
    private LinkedHashMap<Integer, UserAnswer.LstTExamSubjectsBean> arrayMap;

    /**
     * volatile so that the double-checked creation in getSingleton publishes a fully built
     * instance.
     */
    private static volatile QuestionsManager singleton;
    /**
     * Holds the question being converted in the current iteration of addQuestionsAnswers.
     */
    private TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mQuestion;
    private boolean mIsAdd = false;
    /**
     * Last list parsed from stored JSON; returned unchanged when nothing is stored.
     */
    private List<UserAnswer.LstTExamSubjectsBean> answerList = new ArrayList<>();
    /**
     * Display number of the first unanswered subject seen by addQuestionsAnswers, or empty when
     * none was found or after a reset.
     */
    private String mFnanum = "";
    private long mTimeUse;

    private QuestionsManager() {
        arrayMap = new LinkedHashMap<>();
    }


    /**
     * The outer check skips locking once the instance exists; the inner check under the lock stops
     * two racing threads from each creating one.
     */
    public static QuestionsManager getSingleton() {
        if (singleton == null) {
            synchronized (QuestionsManager.class) {
                if (singleton == null) {
                    singleton = new QuestionsManager();
                }
            }
        }
        return singleton;
    }

    public String getFnanum() {
        return mFnanum;
    }

    /**
     * 添加某道题目的答案
     *
     * @param question
     */
    public void add(UserAnswer.LstTExamSubjectsBean question) {
        // A second answer with the same id replaces the first, exactly as upData does.
        arrayMap.put(question.getSbjId(), question);
    }

    /**
     * 查询某一考试内容的所有答案
     *
     * @return
     */
    public boolean queryIsDone() {
        // An empty map skips the loop and gives false.
        mIsAdd = false;
        // Stops at the first answer with a non-empty reply, so replies "", "A" give true and
        // replies "", "" give false.
        if (arrayMap != null && arrayMap.size() > 0) {
            for (Map.Entry<Integer, UserAnswer.LstTExamSubjectsBean> entry : arrayMap.entrySet()) {
                UserAnswer.LstTExamSubjectsBean question = entry.getValue();
                if (question != null && !TextUtils.isEmpty(question.getReplyAnswer())) {
                    mIsAdd = true;
                    break;
                } else {
                    mIsAdd = false;
                }
            }
        }
        return mIsAdd;
    }

    /**
     * 更新某道题的答案
     *
     * @param question
     */
    public void upData(UserAnswer.LstTExamSubjectsBean question) {
        arrayMap.put(question.getSbjId(), question);
    }

    /**
     * 根据id查询某道题的答案
     *
     * @param key
     * @return
     */
    public UserAnswer.LstTExamSubjectsBean getAnswer(int key) {
        // Gives null both when the map is empty and when the id is absent.
        if (arrayMap != null && arrayMap.size() > 0) {
            return arrayMap.get(key);
        }
        return null;
    }

    /**
     * 获取在册考试所有答案
     *
     * @return
     */
    public List<UserAnswer.LstTExamSubjectsBean> getAllData() {
        // A fresh list each call, so editing it leaves the map alone, though the beans in it are
        // the same objects.
        return sparseToList();
    }

    /**
     * 使用 Gson 获取保存好的模考或者考试答案
     *
     * @return
     */
    public List<UserAnswer.LstTExamSubjectsBean> getAllMockExamAnswers(String type) {
        String json = TGPreferences.getAnswer(TGConfig.getUserTableId() + type);
        if (json != null && !TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<UserAnswer.LstTExamSubjectsBean>>() {
            }.getType();
            // When nothing is stored, the old answerList is returned instead; addQuestionsAnswers
            // has just cleared it, so it then sees an empty list.
            answerList = gson.fromJson(json, listType);
        }
        return answerList;
    }

    /**
     * 清空答案
     */
    public void deleteAllAnswerData(int type) {
        // The int type is turned into a string for the key, so deleteAllAnswerData(7) reaches the
        // entry saved by commitAllAnswers("7").
        arrayMap.clear();
        answerList.clear();
        TGPreferences.deleteAllQuestions(TGConfig.getUserTableId() + String.valueOf(type));
        mIsAdd = false;
        mFnanum = "";
    }

    /**
     * 使用 Gson 将模考或者考试所有答案进行保存
     */
    public void commitAllAnswers(String type) {
        // The list follows map insertion order and replaces any JSON saved earlier under the same
        // key.
        List<UserAnswer.LstTExamSubjectsBean> allAnswers = sparseToList();
        Gson gson = new Gson();
        String json = gson.toJson(allAnswers);
        TGPreferences.putAnswer(TGConfig.getUserTableId() + type, json);
    }

    /**
     * 答案集合转 list
     *
     * @return
     */
    private List<UserAnswer.LstTExamSubjectsBean> sparseToList() {
        List<UserAnswer.LstTExamSubjectsBean> questionList = new ArrayList<>();
        if (arrayMap != null && arrayMap.size() > 0) {
            for (Map.Entry<Integer, UserAnswer.LstTExamSubjectsBean> entry : arrayMap.entrySet()) {
                UserAnswer.LstTExamSubjectsBean question = entry.getValue();
                questionList.add(question);
            }
        }
        return questionList;
    }

    /**
     * 添加模考或者在册考试答案
     *
     * @param key 模考或者在册考试的id
     * @return
     */
    public boolean addQuestionsAnswers(String key, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions) {
        //清空排序集合中的内容
        arrayMap.clear();
        answerList.clear();
        mFnanum = "";
        // A null or empty key skips restoring and goes straight to building from questions.
        if (null != key && !TextUtils.isEmpty(key)) {
            //拿到缓存集合
            List<UserAnswer.LstTExamSubjectsBean> allMockExamAnswers = getAllMockExamAnswers(key);
            // Any stored answers win: questions is ignored and the saved state is used as is.
            if (allMockExamAnswers != null && allMockExamAnswers.size() > 0) {
                //缓存集合存在
                for (UserAnswer.LstTExamSubjectsBean questionHistory :
                        allMockExamAnswers) {
                    questionHistory.setStartTime(0); //每次获取历史数据的时候就给显示时间赋予为 0
                    arrayMap.put(questionHistory.getSbjId(), questionHistory);
                    // mFnanum takes the number of the first stored entry with an empty reply; the
                    // isEmpty check keeps later ones from overwriting it.
                    if (TextUtils.isEmpty(questionHistory.getReplyAnswer())) {
                        String fnanum = questionHistory.getDefineNO();
                        if (TextUtils.isEmpty(mFnanum)) {
                            mFnanum = fnanum;
                        }
                    }
                }
                // Both paths return true, so the result does not tell a restore from a fresh
                // build.
                return true;
            }
        }
        //无历史答案
        if (questions != null && questions.size() > 0) {
            for (int i = 0; i < questions.size(); i++) {
                mQuestion = questions.get(i);
                // Display numbers are one-based, e.g. NO 0 becomes "1".
                int realNo = mQuestion.getNO() + 1;
                int questionTypeId = mQuestion.getSbjType();
                UserAnswer.LstTExamSubjectsBean questionAL = new UserAnswer.LstTExamSubjectsBean();
                // Types 5 and 10 take the else branch, which never copies a reply and always marks
                // the bean correct.
                if (questionTypeId != 5 && questionTypeId != 10) {
                    // Types 16 and 51 keep one answer per child subject, with the child's id, score
                    // and answers and the parent's number; with no children, an empty answer bean
                    // with no id is still added.
                    if (questionTypeId == 16 || questionTypeId == 51) {
                        //多选，组合案例分析
                        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> parentSubjectList = mQuestion.getLstTExamSubjects();
                        // Each child after the first stores the previous bean and starts a new
                        // one; the last bean is stored at the end of the outer loop, so three
                        // children give three beans.
                        for (int c = 0; parentSubjectList != null && c < parentSubjectList.size(); c++) {
                            if (c > 0) {
                                add(questionAL);
                                questionAL = new UserAnswer.LstTExamSubjectsBean();
                            }
                            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean parentSubject = parentSubjectList.get(c);
                            // All children share the parent's number, so an unanswered child sets
                            // mFnanum to the parent's number.
                            String num = String.valueOf(realNo);
                            questionAL.setDefineNO(num);
                            questionAL.setSbjId(parentSubject.getSbjId());
                            questionAL.setSbjType(parentSubject.getSbjType());
                            questionAL.setScore(parentSubject.getScore());
                            questionAL.setRightAnswer(parentSubject.getRightAnswer());
                            questionAL.setTimeUse(parentSubject.getTimeUse());
                            if (!TextUtils.isEmpty(parentSubject.getReplyAnswer())) {
                                //replyAnswer有值
                                questionAL.setReplyAnswer(parentSubject.getReplyAnswer());
                            } else {
                                //replyAnswer为空,没做
                                questionAL.setReplyAnswer("");
                                if (TextUtils.isEmpty(mFnanum)) {
                                    mFnanum = num;
                                }
                            }
                            // TextUtils.equals treats two nulls as equal, so a child with neither
                            // right nor reply answer counts as correct (1); an empty reply against
                            // a non-empty right answer gives 2.
                            if (TextUtils.equals(parentSubject.getRightAnswer(), parentSubject.getReplyAnswer())) {
                                //答案一样(正确)
                                questionAL.setIsCorrect(1);
                            } else {
                                //答案不一样(错误)
                                questionAL.setIsCorrect(2);
                            }
                        }
                    } else {
                        //单选，案例分析
                        questionAL.setSbjId(mQuestion.getSbjId());
                        questionAL.setSbjType(questionTypeId);
                        questionAL.setScore(mQuestion.getScore());
                        questionAL.setRightAnswer(mQuestion.getRightAnswer());
                        questionAL.setDefineNO(String.valueOf(realNo));
                        questionAL.setTimeUse(mQuestion.getTimeUse());
                        if (!TextUtils.isEmpty(mQuestion.getReplyAnswer())) {
                            //replyAnswer有值
                            questionAL.setReplyAnswer(mQuestion.getReplyAnswer());
                        } else {
                            //replyAnswer为空,没做
                            questionAL.setReplyAnswer("");
                            if (TextUtils.isEmpty(mFnanum)) {
                                mFnanum = String.valueOf(mQuestion.getNO() + 1);
                            }
                        }
                        // Same raw string comparison as for child subjects.
                        if (TextUtils.equals(mQuestion.getRightAnswer(), mQuestion.getReplyAnswer())) {
                            //答案一样(正确)
                            questionAL.setIsCorrect(1);
                        } else {
                            //答案不一样(错误)
                            questionAL.setIsCorrect(2);
                        }
                    }
                } else {
                    //questionTypeId为5或10,直接记为正确
                    questionAL.setIsCorrect(1);
                    // replyAnswer is left unset here, unlike the other branches, which store ""
                    // when there is no reply.
                    questionAL.setSbjId(mQuestion.getSbjId());
                    questionAL.setSbjType(questionTypeId);
                    questionAL.setScore(mQuestion.getScore());
                    questionAL.setRightAnswer(mQuestion.getRightAnswer());
                    questionAL.setDefineNO(String.valueOf(realNo));
                    questionAL.setTimeUse(mQuestion.getTimeUse());
                }
                // Every question yields at least one bean, and a bean whose id matches an earlier
                // one replaces it in the map.
                add(questionAL);
            }
        }

        return true;
    }


    /**
     * @return
     * @dw 返回时间
     */
    public int getTime() {
        // Milliseconds divided by 1000 give whole seconds since the epoch, then cast to int.
        long time = System.currentTimeMillis() / 1000;// 获取系统时间的10位的时间戳
        return (int) time;
    }

}
