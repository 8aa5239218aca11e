/*
 * Exam-paper submission: user, device, paper id and name, ESubjectId, total time used, save
 * status, type id and the per-question answers. It has only the default constructor, so each field
 * is set through setters. Any int left unset stays 0, and the strings and the answer list stay
 * null.
 */
package com.zalvetra.zyysqtk.bean.request;

import com.zalvetra.zyysqtk.bean.result.UserAnswer;

import java.util.List;

public class TiKuTiJiao {


    /**
     * UserID : 2
     * DeviceId : string
     * PaperID : 2
     * PaperName : string
     * ESubjectId : 1
     * TotalUseTime : 100
     * SaveStatus : 0
     * TypeId : 1
     * LstTExamSubjects : [{"SbjId":647593,"TypeId":1,"UserAnswer":["A","B"],"MarkStatus":0,"UseTime":10}]
     */

    private int UserID;
    private String DeviceId;
    private int PaperID;
    private String PaperName;
    /**
     * ESubjectId is separate from PaperID. The doc example uses 1 and 2.
     */
    private int ESubjectId;
    /**
     * Total time for the whole paper, 100 in the example. Each answer item carries its own
     * UseTime, 10 in the example.
     */
    private int TotalUseTime;
    private int SaveStatus;
    private int TypeId;
    /**
     * Reuses the item type from the result bean UserAnswer, so request and result share one item
     * shape. The example item is SbjId 647593 with answers A and B and MarkStatus 0.
     */
    private List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String DeviceId) {
        this.DeviceId = DeviceId;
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

    public int getESubjectId() {
        return ESubjectId;
    }

    public void setESubjectId(int ESubjectId) {
        this.ESubjectId = ESubjectId;
    }

    public int getTotalUseTime() {
        return TotalUseTime;
    }

    public void setTotalUseTime(int TotalUseTime) {
        this.TotalUseTime = TotalUseTime;
    }

    public int getSaveStatus() {
        return SaveStatus;
    }

    public void setSaveStatus(int SaveStatus) {
        this.SaveStatus = SaveStatus;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public List<UserAnswer.LstTExamSubjectsBean> getLstTExamSubjects() {
        return LstTExamSubjects;
    }

    /**
     * The list reference is stored as given, so later edits to that list show up in this request.
     */
    public void setLstTExamSubjects(List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects) {
        this.LstTExamSubjects = LstTExamSubjects;
    }
}
