/*
 * Holds a user's answers to one paper: the paper id, the user id, total time as text, a save
 * status and a list of per-subject answer beans. Its nested LstTExamSubjectsBean shares a simple
 * name with the subject beans inside TiKuKaoShiBean but is a separate type, so moving data between
 * them means copying field by field. Neither class implements Serializable.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class UserAnswer {

    private int PaperID;
    private String UserID;
    private String TotalUseTime;
    /**
     * SaveStatus defaults to 0; this class attaches no meaning to its values.
     */
    private int SaveStatus;
    private List<LstTExamSubjectsBean> LstTExamSubjects;

    public int getPaperID() {
        return PaperID;
    }

    public void setPaperID(int PaperID) {
        this.PaperID = PaperID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(String TotalUseTime) {
        this.TotalUseTime = TotalUseTime;
    }

    public int getSaveStatus() {
        return SaveStatus;
    }

    public void setSaveStatus(int SaveStatus) {
        this.SaveStatus = SaveStatus;
    }

    public List<LstTExamSubjectsBean> getLstTExamSubjects() {
        return LstTExamSubjects;
    }

    public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
        this.LstTExamSubjects = LstTExamSubjects;
    }

    public static class LstTExamSubjectsBean {

        private String RightAnswer;
        private String DefineNO;
        /**
         * sbjType and score are lower-case while the other fields are capitalized, so anything
         * keyed on field names sees those two spellings, whereas the accessors getSbjType and
         * getScore follow the same pattern as the rest.
         */
        private int sbjType;
        private float score;
        /**
         * A fresh bean starts with StartTime, UseTime and JudgeResult at 0, ReplyAnswer as the
         * empty string and IsCorrect at 2, so an untouched subject already carries these values;
         * this class does not interpret what they stand for.
         */
        private int StartTime = 0;
        private int UseTime = 0;
        private int JudgeResult = 0;
        private String ReplyAnswer = "";
        private int IsCorrect = 2;
        private int SbjId;

        public int getStartTime() {
            return StartTime;
        }

        public void setStartTime(int startTime) {
            StartTime = startTime;
        }

        /**
         * getTimeUse and setTimeUse read and write UseTime, so the accessor name differs from the
         * field name.
         */
        public int getTimeUse() {
            return UseTime;
        }

        public void setTimeUse(int timeUse) {
            UseTime = timeUse;
        }

        public String getRightAnswer() {
            return RightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            RightAnswer = rightAnswer;
        }

        public int getJudgeResult() {
            return JudgeResult;
        }

        public void setJudgeResult(int judgeResult) {
            JudgeResult = judgeResult;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public int getSbjType() {
            return sbjType;
        }

        public void setSbjType(int sbjType) {
            this.sbjType = sbjType;
        }

        public int getSbjId() {
            return SbjId;
        }

        public void setSbjId(int SbjId) {
            this.SbjId = SbjId;
        }

        public String getReplyAnswer() {
            return ReplyAnswer;
        }

        public void setReplyAnswer(String ReplyAnswer) {
            this.ReplyAnswer = ReplyAnswer;
        }

        public int getIsCorrect() {
            return IsCorrect;
        }

        public void setIsCorrect(int IsCorrect) {
            this.IsCorrect = IsCorrect;
        }

        public String getDefineNO() {
            return DefineNO;
        }

        public void setDefineNO(String DefineNO) {
            this.DefineNO = DefineNO;
        }
    }
}
