/*
 * Holds a paged list of papers. It declares its own status strings and paging ints rather than
 * extending BaseResult. Info has one entry per paper, with its id, title, button state and text,
 * download URL, degree and free flag.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class PaperListBean {

    /**
     * The paging ints default to 0 and are independent of each other and of Info. For example, a
     * reply with PageSize 20 and TotalCount 45 still carries whatever PageCount was set, since
     * nothing here computes it.
     */
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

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

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * Except IsFree, the field names in this nested type start with a lowercase letter, unlike
         * the other fields in this file. Code that maps names to fields by exact spelling must
         * follow each one as written.
         */
        private int paperId;
        private String paperTitle;
        private int btnStatus;
        private String btnText;
        private String downUrl;
        private int degree;
        private boolean IsFree;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getPaperTitle() {
            return paperTitle;
        }

        public void setPaperTitle(String paperTitle) {
            this.paperTitle = paperTitle;
        }

        public int getBtnStatus() {
            return btnStatus;
        }

        public void setBtnStatus(int btnStatus) {
            this.btnStatus = btnStatus;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        /**
         * The getter name is the is-prefix plus the field name IsFree; the field reads false when
         * it was never set.
         */
        public boolean isIsFree() {
            return IsFree;
        }

        public void setIsFree(boolean IsFree) {
            this.IsFree = IsFree;
        }
    }
}
