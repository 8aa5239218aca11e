/*
 * Holds a list of study records: status strings plus entries that each carry a paper id, a paper
 * name, a creation time and a report id, stored exactly as given to the setters.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class StudyRecordListBean {

    private String MsgCode;
    private String ErrMsg;
    private List<InfoBean> Info;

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
         * PaperID is an int while ReportID is a string, so they need different handling; PaperID
         * reads 0 when unset, and ReportID reads null.
         */
        private int PaperID;
        private String PaperName;
        /**
         * CreateTime is kept as an unparsed string. Sorting records by time needs parsing first,
         * because string order matches time order only for fixed-width formats.
         */
        private String CreateTime;
        private String ReportID;

        public String getReportID() {
            return ReportID;
        }

        public void setReportID(String reportID) {
            ReportID = reportID;
        }

        public int getPaperID() {
            return PaperID;
        }

        public void setPaperID(int PaperID) {
            this.PaperID = PaperID;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }

}
