/*
 * Stand-in for the Gensee live SDK's ChatMsg (the SDK isn't served here): one chat message. The
 * sender fields describe who sent a received message; a message the app creates has none, so
 * they read 0 or null.
 */
package com.gensee.entity;

public class ChatMsg {
    private final String content;
    private final String richText;
    private final int chatMsgType;
    private final String chatId;

    /**
     * @param content  the text as shown
     * @param richText the text with emotion codes converted
     * @param type     message type, 0 for a plain chat message
     * @param chatId   unique message ID
     */
    public ChatMsg(String content, String richText, int type, String chatId) {
        this.content = content;
        this.richText = richText;
        this.chatMsgType = type;
        this.chatId = chatId;
    }

    public long getId() {
        return 0;
    }

    public long getSenderId() {
        return 0;
    }

    public String getSender() {
        return null;
    }

    public int getSenderRole() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getRichText() {
        return richText;
    }

    public String getChatId() {
        return chatId;
    }
}
