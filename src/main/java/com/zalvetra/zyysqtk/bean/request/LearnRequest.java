/*
 * Learning-progress upload: a user id and a list of per-lesson records. RecordBean divides the
 * total and played lengths by 1000 in its constructor, while its setters store values unchanged.
 * Record stays null until setRecord is called.
 */
package com.zalvetra.zyysqtk.bean.request;

import java.util.List;

public class LearnRequest {

    private int UserId;
    private List<RecordBean> Record;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public List<RecordBean> getRecord() {
        return Record;
    }

    public void setRecord(List<RecordBean> record) {
        Record = record;
    }

    public LearnRequest(int userId) {
        super();
        UserId = userId;
    }

    public static class RecordBean {
        /**
         * LessonId : 1
         * TotalLength : 1000
         * PlayLength : 1000
         * LastPlayTime : 638113082989136736
         */

        private int LessonId;
        private int TotalLength;
        private int PlayLength;
        /**
         * long because values such as the example 638113082989136736 exceed the int range.
         */
        private long LastPlayTime;


        /**
         * Lengths are divided by 1000 with integer truncation: 65999 becomes 65, and anything
         * under 1000 becomes 0. lastPlayTime is stored as given.
         */
        public RecordBean(int lessonId, int totalLength, int playLength,
                          long lastPlayTime) {
            LessonId = lessonId;
            TotalLength = totalLength / 1000;
            PlayLength = playLength / 1000;
            LastPlayTime = lastPlayTime;
        }

        public int getLessonId() {
            return LessonId;
        }

        public void setLessonId(int LessonId) {
            this.LessonId = LessonId;
        }

        public int getTotalLength() {
            return TotalLength;
        }

        /**
         * Unlike the constructor, this setter does not divide by 1000, so the value must already
         * be in the divided unit.
         */
        public void setTotalLength(int TotalLength) {
            this.TotalLength = TotalLength;
        }

        public int getPlayLength() {
            return PlayLength;
        }

        public void setPlayLength(int PlayLength) {
            this.PlayLength = PlayLength;
        }

        public long getLastPlayTime() {
            return LastPlayTime;
        }

        public void setLastPlayTime(long LastPlayTime) {
            this.LastPlayTime = LastPlayTime;
        }
    }

}
