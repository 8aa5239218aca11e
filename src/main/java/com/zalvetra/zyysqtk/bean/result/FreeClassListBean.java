/*
 * Paged list of classes: message code, error message, page fields and InfoBean entries. Each entry
 * has a class id, name, image, show type, learner count, an ImagePath list, an exam id and an exam
 * name. The example has PageIndex 1, PageSize 50, PageCount 2 and TotalCount 2. The page fields
 * are stored as received, and nothing here computes one from another.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class FreeClassListBean {
    /**
     * MsgCode : 0
     * Info : [{"ClassId":121,"ClassName":"初中级会计实务零基础班","ClassImg":"","ClassShowType":0,"LearnCount":932,"ImagePath":[],"ExamId":2,"ExamName":"会计"},{"ClassId":4154,"ClassName":"22条ASA法则破题初级经济法","ClassImg":"","ClassShowType":0,"LearnCount":244,"ImagePath":[""],"ExamId":2,"ExamName":"会计"}]
     * ErrMsg : null
     * PageIndex : 1
     * PageSize : 50
     * PageCount : 2
     * TotalCount : 2
     */
    private String MsgCode;
    private String ErrMsg;
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    /**
     * Null until set, so code iterating it needs a null check.
     */
    private List<InfoBean> Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> info) {
        Info = info;
    }

    /**
     * One class. The example entries are class 121 with 932 learners and class 4154 with 244, both
     * with ExamId 2.
     */
    public static class InfoBean {
        /**
         * ClassId : 121
         * ClassName : 初中级会计实务零基础班
         * ClassImg :
         * ClassShowType : 0
         * LearnCount : 932
         * ImagePath : []
         * ExamId : 2
         * ExamName : 会计
         */

        private int ClassId;
        private String ClassName;
        /**
         * ClassImg is empty in both examples.
         */
        private String ClassImg;
        /**
         * ClassShowType is 0 in both examples. No other values are defined in this class.
         */
        private int ClassShowType;
        private int LearnCount;
        private int ExamId;
        private String ExamName;
        /**
         * Can be an empty list or a list of empty strings, as the examples [] and [""] show. Its
         * size alone does not tell whether a non-empty path exists.
         */
        private List<String> ImagePath;

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public int getClassId() {
            return ClassId;
        }

        public void setClassId(int classId) {
            ClassId = classId;
        }

        public String getClassImg() {
            return ClassImg;
        }

        public void setClassImg(String classImg) {
            ClassImg = classImg;
        }

        public int getClassShowType() {
            return ClassShowType;
        }

        public void setClassShowType(int classShowType) {
            ClassShowType = classShowType;
        }

        public int getLearnCount() {
            return LearnCount;
        }

        public void setLearnCount(int learnCount) {
            LearnCount = learnCount;
        }

        public List<String> getImagePath() {
            return ImagePath;
        }

        public void setImagePath(List<String> imagePath) {
            ImagePath = imagePath;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int examId) {
            ExamId = examId;
        }

        public String getExamName() {
            return ExamName;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }
    }
}
