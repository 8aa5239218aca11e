/*
 * Holds one page of notes. It has status strings, an ExtData string, a TotalCount, and a list of
 * entries. Each entry pairs a note's id and text with a subject's id, content and image URL, and
 * each value is returned unchanged from its setter.
 */
package com.zalvetra.zyysqtk.bean.result;

import java.util.List;

public class NotesListResult {

    private String MsgCode;
    private String ErrMsg;
    private String ExtData;
    private List<InfoBean> Info;

    /**
     * TotalCount is set on its own and is not derived from Info: with Info holding 10 entries it
     * still reads whatever was passed to setTotalCount, or 0 if it was never set.
     */
    private int TotalCount;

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

    public String getExtData() {
        return ExtData;
    }

    public void setExtData(String ExtData) {
        this.ExtData = ExtData;
    }

    public List<InfoBean> getInfo() {
        return Info;
    }

    public void setInfo(List<InfoBean> Info) {
        this.Info = Info;
    }

    public static class InfoBean {

        /**
         * NoteId and SbjId are strings here, while NoteDetailsBean keeps NoteId as an int, so
         * matching a note between the two types needs a conversion.
         */
        private String NoteId;
        private String SbjId;
        private String ImgUrl;
        private String SbjContent;
        private String NoteContent;

        public String getNoteId() {
            return NoteId;
        }

        public void setNoteId(String noteId) {
            NoteId = noteId;
        }

        public String getSbjId() {
            return SbjId;
        }

        public void setSbjId(String sbjId) {
            SbjId = sbjId;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public void setImgUrl(String ImgUrl) {
            this.ImgUrl = ImgUrl;
        }

        public String getSbjContent() {
            return SbjContent;
        }

        public void setSbjContent(String SbjContent) {
            this.SbjContent = SbjContent;
        }

        public String getNoteContent() {
            return NoteContent;
        }

        public void setNoteContent(String NoteContent) {
            this.NoteContent = NoteContent;
        }
    }

}
