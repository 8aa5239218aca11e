/*
 * Request body for a note: subject id, note id, image list and note text, plus an app id and a
 * user id. The field names match the JSON keys in the doc comment below. All fields can be changed
 * through setters after construction.
 */
package com.zalvetra.zyysqtk.bean.request;

import com.zalvetra.zyysqtk.utils.TGConfig;

import java.util.List;

public class AddNoteBean {
    /**
     * SbjId : 0
     * appId : 0
     * NoteId : 0
     * userId : 0
     * ImgList : ["string"]
     * NoteContent : string
     */

    private int SbjId;
    private int appId;
    private int NoteId;
    private int userId;
    private String NoteContent;
    private List<String> ImgList;

    /**
     * userId is read from TGConfig once, here, so a later change there does not reach this object
     * unless setUserId is called. The image list reference is stored as given, not copied.
     */
    public AddNoteBean(int sbjId, int noteId, List<String> img, String noteContent) {
        SbjId = sbjId;
        // appId is fixed at 10. Only setAppId can send another value.
        appId = 10;
        NoteId = noteId;
        userId = TGConfig.getUserID();
        ImgList = img;
        NoteContent = noteContent;
    }

    public int getSbjId() {
        return SbjId;
    }

    public void setSbjId(int SbjId) {
        this.SbjId = SbjId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getNoteId() {
        return NoteId;
    }

    public void setNoteId(int NoteId) {
        this.NoteId = NoteId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<String> getImgList() {
        return ImgList;
    }

    public void setImgList(List<String> ImgList) {
        this.ImgList = ImgList;
    }

    public String getNoteContent() {
        return NoteContent;
    }

    public void setNoteContent(String NoteContent) {
        this.NoteContent = NoteContent;
    }
}
