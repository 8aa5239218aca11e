/*
 * Paged response listing papers. Each InfoBean holds a paper id, a title and doNum. The example
 * has PageIndex 1, PageSize 50, PageCount 1 and TotalCount 2, so both papers fit on one page. The
 * page fields are stored as received, and nothing here computes one from another.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class ErrorListBean {

    /**
     * ErrMsg : null
     * Info : [{"doNum":10,"paperId":3812,"paperTitle":"中级经济法2017年模拟试卷（第三套）"},{"doNum":10,"paperId":3790,"paperTitle":"中级经济法2016年模拟试卷（第四套）"}]
     * PageIndex : 1
     * PageSize : 50
     * PageCount : 1
     * TotalCount : 2
     */

    private String ErrMsg;
    private int PageIndex;
    private int PageSize;
    private int PageCount;
    private int TotalCount;
    /**
     * MsgCode is not in the doc example but is read the same way.
     */
    private String MsgCode;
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
     * One paper entry. The example holds paper 3812 with doNum 10.
     */
    public static class InfoBean {
        /**
         * doNum : 10
         * paperId : 3812
         * paperTitle : 中级经济法2017年模拟试卷（第三套）
         */

        private int doNum;
        private int paperId;
        private String paperTitle;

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

        public int getDoNum() {
            return doNum;
        }

        public void setDoNum(int doNum) {
            this.doNum = doNum;
        }
    }
}
