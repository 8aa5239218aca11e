/*
 * Holds one lesson entry: its name, a position number and a flag that ZYPlayerAdapter uses as the
 * row's selected state.
 */
package com.zalvetra.zyysqtk.media.view;

public class ZYPlayerListBean {

    private String LessonName;
    private int postion;
    private boolean IsRecod;

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * True for the row the adapter highlights; the adapter clears it on every bean before setting
     * it on a tapped one.
     */
    public boolean isRecod() {
        return IsRecod;
    }

    public void setRecod(boolean recod) {
        IsRecod = recod;
    }

    @Override
    public String toString() {
        return "ZYPlayerListBean{" +
                "LessonName='" + LessonName + '\'' +
                ", postion=" + postion +
                ", IsRecod=" + IsRecod +
                '}';
    }

}
