/*
 * Mutable record of playback progress for one video, keyed by a video id string. PlayTimeDao maps
 * its fields one-to-one onto the posttonet columns. The DAO uses the full constructor and the
 * getters to read and write rows, and toString prints every field for logging.
 */
package com.zalvetra.zyysqtk.database.been;

public class PlayTimeBean {
    /**
     * The lookup key: PlayTimeDao matches, updates and deletes rows by this string.
     */
    private String video_id;//视频 serverId
    private int play_time;//播放时长
    private int total_time;//播放总时长
    private int video_type;//视频类型
    private long record_time;//时间戳

    public PlayTimeBean(String video_id) {
    }

    /**
     * The argument order is play time, then total time, then type, then record time; PlayTimeDao
     * reads its columns in a different order and must pass them in this one.
     */
    public PlayTimeBean(String video_id, int play_time, int total_time, int video_type, long record_time) {
        this.video_id = video_id;
        this.play_time = play_time;
        this.total_time = total_time;
        this.video_type = video_type;
        this.record_time = record_time;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public int getPlay_time() {
        return play_time;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public int getTotal_time() {
        return total_time;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public long getRecord_time() {
        return record_time;
    }

    public void setRecord_time(long record_time) {
        this.record_time = record_time;
    }

    @Override
    public String toString() {
        // Prints all five fields, with the id in single quotes, e.g. PlayTimeBean{video_id='7',
        // play_time=30, ...}.
        return "PlayTimeBean{" +
                "video_id='" + video_id + '\'' +
                ", play_time=" + play_time +
                ", total_time=" + total_time +
                ", video_type=" + video_type +
                ", record_time=" + record_time +
                '}';
    }
}
