/*
 * Response carrying one learning record: message code, error message and an InfoBean with a lesson
 * id and a saved play position. In the example, lesson 25686 is at position 78794.
 */
package com.zalvetra.zyysqtk.bean.result;

public class LearnRecordSigle {
    private String MsgCode;
    private String ErrMsg;
    /**
     * Null until set.
     */
    private InfoBean Info;

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public InfoBean getInfo() {
        return Info;
    }

    public void setInfo(InfoBean info) {
        Info = info;
    }

    public static class InfoBean {
        /**
         * LessonId : 25686
         * PlayPosition : 78794
         */
        private int LessonId;
        /**
         * An int stored as received, with no unit conversion here.
         */
        private int PlayPosition;

        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int lessonId) {
            LessonId = lessonId;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        public void setPlayPosition(int playPosition) {
            PlayPosition = playPosition;
        }
    }
}
