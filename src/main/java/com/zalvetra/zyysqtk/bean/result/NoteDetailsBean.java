/*
 * Holds note details in a serializable tree. The outer object has status strings and an Info
 * object, and Info holds a list of subject entries. Each entry extends
 * TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX and adds an image URL, a note id and the
 * note text to whatever that type carries.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor InfoBean declares a serialVersionUID, so the Java runtime derives one
 * from each class's shape. Adding, removing or renaming fields changes that value and makes
 * earlier serialized copies unreadable.
 */
public class NoteDetailsBean implements Serializable {

    private String MsgCode;
    private String ErrMsg;
    private InfoBean Info;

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

    public static class InfoBean implements Serializable {
        private List<LstTExamSubjectsBean> LstTExamSubjects;

        public List<LstTExamSubjectsBean> getLstTExamSubjects() {
            return LstTExamSubjects;
        }

        public void setLstTExamSubjects(List<LstTExamSubjectsBean> LstTExamSubjects) {
            this.LstTExamSubjects = LstTExamSubjects;
        }

        public static class LstTExamSubjectsBean extends TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX {

            private String ImgUrl;
            /**
             * NoteId is an int here, so it reads 0 when never set.
             */
            private int NoteId;
            private String NoteContent;

            public int getNoteId() {
                return NoteId;
            }

            public void setNoteId(int NoteId) {
                this.NoteId = NoteId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getNoteContent() {
                return NoteContent;
            }

            public void setNoteContent(String NoteContent) {
                this.NoteContent = NoteContent;
            }
        }
    }
}
