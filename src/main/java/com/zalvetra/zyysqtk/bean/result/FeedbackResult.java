/*
 * Response to a feedback lookup: message code, error message and one InfoBean with the stored
 * feedback text, IsHave and the teacher rating. The example shows empty text, IsHave 0 and rating
 * 0.
 */
package com.zalvetra.zyysqtk.bean.result;

public class FeedbackResult {

    /**
     * ErrMsg : null
     * Info : {"FeedbackContent":"","IsHave":0,"TeaEvaluate":0}
     * MsgCode : 0
     */

    private String ErrMsg;
    /**
     * Null until set.
     */
    private InfoBean Info;
    private String MsgCode;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String MsgCode) {
        this.MsgCode = MsgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean Info) {
        this.Info = Info;
    }

    /**
     * Holds the feedback fields. They come back in the same form FeedbackRequest sends them, and
     * TeaEvaluate is an int in both.
     */
    public static class InfoBean {
        /**
         * FeedbackContent :
         * IsHave : 0
         * TeaEvaluate : 0
         */

        private String FeedbackContent;
        /**
         * An int, not a boolean. The example value is 0.
         */
        private int IsHave;
        private int TeaEvaluate;

        public int getTeaEvaluate() {
            return TeaEvaluate;
        }

        public void setTeaEvaluate(int teaEvaluate) {
            TeaEvaluate = teaEvaluate;
        }

        public String getFeedbackContent() {
            return FeedbackContent;
        }

        public void setFeedbackContent(String FeedbackContent) {
            this.FeedbackContent = FeedbackContent;
        }

        public int getIsHave() {
            return IsHave;
        }

        public void setIsHave(int IsHave) {
            this.IsHave = IsHave;
        }
    }
}
