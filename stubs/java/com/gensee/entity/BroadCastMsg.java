/*
 * Stand-in for the Gensee live SDK's BroadCastMsg (the SDK isn't served here): a notice the
 * organiser broadcasts to the whole room.
 */
package com.gensee.entity;

public class BroadCastMsg {
    private final String content;
    private final long senderId;
    private final long time;

    /**
     * @param time send time in seconds since the epoch
     */
    public BroadCastMsg(String content, long senderId, long time) {
        this.content = content;
        this.senderId = senderId;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public long getSenderId() {
        return senderId;
    }

    /** Send time in seconds since the epoch. */
    public long getTime() {
        return time;
    }
}
