/*
 * Holds a live-class listing as a three-level tree of plain getter/setter objects. The outer
 * object carries a status code, an error message and a list of groups. Each group pairs a title
 * with its own list of live entries, and each entry carries the per-item fields. Nothing here
 * validates, converts or copies data: each getter returns exactly the value or reference last
 * passed to its setter, and lists are kept by reference, so changes made through a returned list
 * are seen by every holder of it.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class LiveClassResult {

    /**
     * MsgCode and ErrMsg are declared directly here rather than inherited, unlike the types that
     * extend BaseResult, so code reading status from this type must use these getters.
     */
    private String MsgCode;
    private String ErrMsg;
    /**
     * Stays null until setInfo is called, and a null list is a different state from an empty one,
     * so callers walking the groups should check for null before iterating.
     */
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

    /**
     * One group: Title labels it and LiveLists holds its entries in the order the setter received
     * them; nothing here sorts them or removes duplicates.
     */
    public static class InfoBean {

        private String Title;
        private List<LiveListsBean> LiveLists;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public List<LiveListsBean> getLiveLists() {
            return LiveLists;
        }

        public void setLiveLists(List<LiveListsBean> LiveLists) {
            this.LiveLists = LiveLists;
        }

        public static class LiveListsBean {

            /**
             * LiveId is a primitive int, so an entry whose id was never set reads as 0 and cannot
             * be told apart from a real id of 0; TypeLiveId, LessonID, Person and Statue behave
             * the same way.
             */
            private int LiveId;
            private String LiveName;
            /**
             * EndTime and LiveTime are kept as raw strings with no parsing or time-zone handling,
             * so any comparison between entries must parse them first.
             */
            private String EndTime;
            private String TeacherName;
            private String LiveTime;
            private int Person;
            private String BigImagePath;
            /**
             * Statue holds the number and StatueText a separate string; the two are set
             * independently, so nothing keeps the text in step with the number.
             */
            private int Statue;
            private String StatueText;
            private String WebUrl;
            private String Domain;
            private String ServiceType;
            /**
             * Num and Code are strings rather than numbers, so leading zeros or non-digit
             * characters are kept unchanged.
             */
            private String Num;
            private String Code;
            private String ZhiBoUrl;
            private String CCRecordId;
            private String CCLiveId;
            private int TypeLiveId;
            private int LessonID;

            public int getLiveId() {
                return LiveId;
            }

            public void setLiveId(int LiveId) {
                this.LiveId = LiveId;
            }

            public String getLiveName() {
                return LiveName;
            }

            public void setLiveName(String LiveName) {
                this.LiveName = LiveName;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getTeacherName() {
                return TeacherName;
            }

            public void setTeacherName(String TeacherName) {
                this.TeacherName = TeacherName;
            }

            public String getLiveTime() {
                return LiveTime;
            }

            public void setLiveTime(String LiveTime) {
                this.LiveTime = LiveTime;
            }

            public int getPerson() {
                return Person;
            }

            public void setPerson(int Person) {
                this.Person = Person;
            }

            public String getBigImagePath() {
                return BigImagePath;
            }

            public void setBigImagePath(String BigImagePath) {
                this.BigImagePath = BigImagePath;
            }

            public int getStatue() {
                return Statue;
            }

            public void setStatue(int Statue) {
                this.Statue = Statue;
            }

            public String getStatueText() {
                return StatueText;
            }

            public void setStatueText(String StatueText) {
                this.StatueText = StatueText;
            }

            public String getWebUrl() {
                return WebUrl;
            }

            public void setWebUrl(String WebUrl) {
                this.WebUrl = WebUrl;
            }

            public String getDomain() {
                return Domain;
            }

            public void setDomain(String Domain) {
                this.Domain = Domain;
            }

            public String getServiceType() {
                return ServiceType;
            }

            public void setServiceType(String ServiceType) {
                this.ServiceType = ServiceType;
            }

            public String getNum() {
                return Num;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public String getZhiBoUrl() {
                return ZhiBoUrl;
            }

            public void setZhiBoUrl(String ZhiBoUrl) {
                this.ZhiBoUrl = ZhiBoUrl;
            }

            public String getCCRecordId() {
                return CCRecordId;
            }

            public void setCCRecordId(String CCRecordId) {
                this.CCRecordId = CCRecordId;
            }

            public String getCCLiveId() {
                return CCLiveId;
            }

            public void setCCLiveId(String CCLiveId) {
                this.CCLiveId = CCLiveId;
            }

            public int getTypeLiveId() {
                return TypeLiveId;
            }

            public void setTypeLiveId(int TypeLiveId) {
                this.TypeLiveId = TypeLiveId;
            }

            public int getLessonID() {
                return LessonID;
            }

            public void setLessonID(int LessonID) {
                this.LessonID = LessonID;
            }
        }
    }
}
