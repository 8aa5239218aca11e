/*
 * Holds one page of a class listing: a Result string, three int counters and a list of
 * ClassListBean entries, each with an id, a name, an image string and a learn count. Neither class
 * implements Serializable, and every method only stores or returns a field.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class TrialSessionBean {

    private String Result;
    /**
     * TotalCount, RecordCount and PageCount all start at 0, so an unset counter reads the same as
     * a real zero.
     */
    private int TotalCount;
    private int RecordCount;
    private int PageCount;
    private List<ClassListBean> ClassList;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<ClassListBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassListBean> ClassList) {
        this.ClassList = ClassList;
    }

    public static class ClassListBean {

        private String ClassId;
        private String ClassName;
        private String FullClassImg;
        /**
         * LearnCount is text, not a number; Integer.parseInt turns "150" into 150 but throws
         * NumberFormatException for null or text such as "1.2k".
         */
        private String LearnCount;

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        public String getFullClassImg() {
            return FullClassImg;
        }

        public void setFullClassImg(String FullClassImg) {
            this.FullClassImg = FullClassImg;
        }

        public String getLearnCount() {
            return LearnCount;
        }

        public void setLearnCount(String LearnCount) {
            this.LearnCount = LearnCount;
        }
    }
}
