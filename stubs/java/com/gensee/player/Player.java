/*
 * Stand-in for the Gensee live SDK's Player (the SDK isn't served here). The live service itself
 * isn't rebuilt: join() answers as a joined room would (join result ok, then the room's info), and
 * every request the app sends (hand up, chat, roll-call and invite answers, mic and camera) is
 * answered as accepted. No audio, video, document or chat from others ever arrives. Answers come
 * asynchronously on the main thread, as posts, and stop once the player has left.
 */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;

import java.util.Random;

public class Player {
    /** onJoin result: joined. */
    private static final int JOIN_OK = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private LocalTextureVideoView localVideoView;
    private OnChatListener chatListener;
    private OnPlayListener playListener;
    private UserInfo selfInfo;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void setLocalVideoView(LocalTextureVideoView localVideoView) {
        this.localVideoView = localVideoView;
    }

    public void setOnChatListener(OnChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Joins the room: the listener then gets onJoin(6) and onLiveInfo, and getSelfInfo gives the
     * user's ID in the room.
     */
    public void join(Context context, InitParam initParam, final OnPlayListener listener) {
        playListener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != listener) {
                    return;
                }
                selfInfo = new UserInfo(1 + new Random().nextInt(Integer.MAX_VALUE - 1));
                listener.onJoin(JOIN_OK);
                listener.onLiveInfo(new LiveInfo());
            }
        });
    }

    /** The user as the room knows them; null until joined. */
    public UserInfo getSelfInfo() {
        return selfInfo;
    }

    /** @param mute true stops the room's sound, false resumes it */
    public void audioSet(boolean mute) {
    }

    /** @param mute true stops the room's video, false resumes it */
    public void videoSet(boolean mute) {
    }

    public void handUp(boolean handUp, OnTaskRet ret) {
        answer(ret);
    }

    /** Sends a public chat message; ret hears that it was sent. */
    public void chatToPublic(ChatMsg msg, OnTaskRet ret) {
        answer(ret);
    }

    /** @param accept true signs in to the roll call */
    public void rollCallAck(boolean accept, OnTaskRet ret) {
        answer(ret);
    }

    /** @param type 1 audio, 2 video, 3 both */
    public void inviteAck(int type, boolean accept, OnTaskRet ret) {
        answer(ret);
    }

    public void openMic(Context context, boolean open, OnTaskRet ret) {
        answer(ret);
    }

    public void openCamera(Context context, boolean open, OnTaskRet ret) {
        answer(ret);
    }

    /** Leaves the room; nothing more is reported to the listener. */
    public void leave() {
        playListener = null;
        selfInfo = null;
    }

    /** Lets go of the views and listeners. */
    public void release(Context context) {
        handler.removeCallbacksAndMessages(null);
        playListener = null;
        chatListener = null;
        videoView = null;
        docView = null;
        localVideoView = null;
    }

    /** Answers a request as accepted, unless no one asked for the answer. */
    private void answer(final OnTaskRet ret) {
        if (ret == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(true, 0, "");
            }
        });
    }
}
