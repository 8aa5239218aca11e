/*
 * Response for one class's detail: message code, error message and one InfoBean. InfoBean gives
 * class fields, play index and position, and a list of lessons. Each LessonListBean carries lesson
 * id, name, teacher, TSTopUrl, five path strings (Low, Mid, High, OnePointHalf, Two), IsShiTing
 * and KeShi. Every field is a plain getter and setter pair with no conversion.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class FreeClassDetailBean {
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


    /**
     * Class detail. The doc example is class 2939 with LearnCount 9303 and IsPay 1.
     */
    public static class InfoBean {
        /**
         * ClassId : 2939
         * ClassName : 法律基础与理论课程
         * JiangYiUrl :
         * ClassTeacher : 初级会计实务
         * LearnCount : 9303
         * IsPay : 1
         * PlayIndex : 0
         * PlayPosition : 0
         * LessonList : [{"LessonId":25702,"LessonName":"战略之神揭秘《商道》新传","LessonTeacher":"","TSTopUrl":"","MidPath":"","HighPath":"","OnePointHalfPath":"","TwoPath":"0","IsShiTing":0,"KeShi":"0:45:0","LowPath":""}]
         */

        private int ClassId;
        private String ClassName;
        /**
         * JiangYiUrl arrives empty in the example, so it can be an empty string rather than null.
         */
        private String JiangYiUrl;
        private String ClassTeacher;
        private int LearnCount;
        /**
         * IsPay is an int, 1 in the example.
         */
        private int IsPay;
        /**
         * PlayIndex and PlayPosition are stored as received, both 0 in the example. Nothing here
         * checks PlayIndex against the size of LessonList.
         */
        private int PlayIndex;
        private int PlayPosition;
        /**
         * Null until set. The example holds one lesson, 25702.
         */
        private List<LessonListBean> LessonList;


        public int getClassId() {
            return ClassId;
        }

        public void setClassId(int ClassId) {
            this.ClassId = ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getJiangYiUrl() {
            return JiangYiUrl;
        }

        public void setJiangYiUrl(String JiangYiUrl) {
            this.JiangYiUrl = JiangYiUrl;
        }

        public String getClassTeacher() {
            return ClassTeacher;
        }

        public void setClassTeacher(String ClassTeacher) {
            this.ClassTeacher = ClassTeacher;
        }

        public int getLearnCount() {
            return LearnCount;
        }

        public void setLearnCount(int LearnCount) {
            this.LearnCount = LearnCount;
        }

        public int getIsPay() {
            return IsPay;
        }

        public void setIsPay(int IsPay) {
            this.IsPay = IsPay;
        }

        public int getPlayIndex() {
            return PlayIndex;
        }

        public void setPlayIndex(int PlayIndex) {
            this.PlayIndex = PlayIndex;
        }

        public int getPlayPosition() {
            return PlayPosition;
        }

        public void setPlayPosition(int PlayPosition) {
            this.PlayPosition = PlayPosition;
        }

        public List<LessonListBean> getLessonList() {
            return LessonList;
        }

        public void setLessonList(List<LessonListBean> LessonList) {
            this.LessonList = LessonList;
        }

        /**
         * One lesson. Every path in the example is an empty string except TwoPath, which is the
         * text 0, so an empty string is a normal value.
         */
        public static class LessonListBean {
            /**
             * LessonId : 25702
             * LessonName : 战略之神揭秘《商道》新传
             * LessonTeacher :
             * TSTopUrl :
             * MidPath :
             * HighPath :
             * OnePointHalfPath :
             * TwoPath : 0
             * IsShiTing : 0
             * KeShi : 0:45:0
             * LowPath :
             */

            private int LessonId;
            private String LessonName;
            private String LessonTeacher;
            /**
             * TSTopUrl is empty in the example.
             */
            private String TSTopUrl;
            private String MidPath;
            private String HighPath;
            private String OnePointHalfPath;
            /**
             * A String, so the example's 0 arrives as text, not a number.
             */
            private String TwoPath;
            /**
             * An int flag, 0 in the example.
             */
            private int IsShiTing;
            /**
             * Kept as text in the form shown as 0:45:0. Nothing here parses it into numbers.
             */
            private String KeShi;
            private String LowPath;

            public int getLessonId() {
                return LessonId;
            }

            public void setLessonId(int LessonId) {
                this.LessonId = LessonId;
            }

            public String getLessonName() {
                return LessonName;
            }

            public void setLessonName(String LessonName) {
                this.LessonName = LessonName;
            }

            public String getLessonTeacher() {
                return LessonTeacher;
            }

            public void setLessonTeacher(String LessonTeacher) {
                this.LessonTeacher = LessonTeacher;
            }

            public String getTSTopUrl() {
                return TSTopUrl;
            }

            public void setTSTopUrl(String TSTopUrl) {
                this.TSTopUrl = TSTopUrl;
            }

            public String getMidPath() {
                return MidPath;
            }

            public void setMidPath(String MidPath) {
                this.MidPath = MidPath;
            }

            public String getHighPath() {
                return HighPath;
            }

            public void setHighPath(String HighPath) {
                this.HighPath = HighPath;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath;
            }

            public void setOnePointHalfPath(String OnePointHalfPath) {
                this.OnePointHalfPath = OnePointHalfPath;
            }

            public String getTwoPath() {
                return TwoPath;
            }

            public void setTwoPath(String TwoPath) {
                this.TwoPath = TwoPath;
            }

            public int getIsShiTing() {
                return IsShiTing;
            }

            public void setIsShiTing(int IsShiTing) {
                this.IsShiTing = IsShiTing;
            }

            public String getKeShi() {
                return KeShi;
            }

            public void setKeShi(String KeShi) {
                this.KeShi = KeShi;
            }

            public String getLowPath() {
                return LowPath;
            }

            public void setLowPath(String LowPath) {
                this.LowPath = LowPath;
            }
        }
    }

}
