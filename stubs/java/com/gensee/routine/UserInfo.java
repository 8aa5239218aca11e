/*
 * Stand-in for the Gensee live SDK's UserInfo (the SDK isn't served here): a user in the room.
 */
package com.gensee.routine;

public class UserInfo {
    private final long userId;

    public UserInfo(long userId) {
        this.userId = userId;
    }

    /** The user's ID in the room, given by the room on join. */
    public long getUserId() {
        return userId;
    }
}
