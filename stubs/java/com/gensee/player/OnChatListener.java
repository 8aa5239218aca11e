/*
 * Stand-in for the Gensee live SDK's OnChatListener (the SDK isn't served here): chat events of
 * the room, registered with Player.setOnChatListener.
 */
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onReconnection();

    void onPublish(boolean publish);

    /** A message was withheld by the censor. */
    void onChatcensor(String chatCensored, String privateCensored);

    /** The user's own chat was muted or unmuted. */
    void onMute(boolean chatMuted);

    /** The whole room's chat was muted or unmuted. */
    void onRoomMute(boolean mute);

    void onChatWithPerson(ChatMsg chatMsg);

    void onChatWithPublic(ChatMsg chatMsg);
}
