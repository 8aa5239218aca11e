/*
 * Holds one chat entry whose message may embed an image URL as #start<url>#end<text>. getImgUrl
 * and getChatMessage split the message at the #end marker, and getTouXiang turns the sender name
 * into a number from 0 to 4.
 */
package com.zalvetra.zyysqtk.bean;

import com.zalvetra.zyysqtk.utils.StringUtils;

public class ChatItemBeen {
    private String chatName;
    private String chatMessage;
    private final int imgUrlStart;
    private final int imgUrlEnd;

    public ChatItemBeen(String chatName, String chatMessage) {
        this.chatName = chatName;
        this.chatMessage = chatMessage;
        imgUrlStart = chatMessage.indexOf("#start");
        imgUrlEnd = chatMessage.indexOf("#end");
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatMessage() {
        // Skips the four characters of #end. Without the marker, the whole message is returned
        // unchanged.
        return imgUrlEnd == -1 ? chatMessage : chatMessage.substring(imgUrlEnd + 4, chatMessage.length());
    }

    public int getTouXiang() {
        // Reads the first character of the md5 text as a hex digit and takes it mod 5. For
        // example, 'c' is 12, and 12 % 5 gives 2.
        return Integer.parseInt(StringUtils.md5(chatName).substring(0, 1), 16) % 5;
    }

    public String getImgUrl() {
        // Starts at index 6, the length of #start, so the URL is correct only when the message
        // begins with #start.
        return imgUrlEnd == -1 ? "" : (chatMessage.substring(6, imgUrlEnd));
    }
}
