/*
 * Stand-in for the Gensee live SDK's OnPlayListener (the SDK isn't served here): everything the
 * room tells a joined player, from the join result to roll calls, invites and leaving.
 */
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    /** @param result 6 when the room was joined, another code when it failed */
    void onJoin(int result);

    /** @param result 1 left, 2 kicked out, 3 timed out, 4 live closed, 5 unknown, 14 joined elsewhere */
    void onLeave(int result);

    void onErr(int errCode);

    void onUserJoin(UserInfo info);

    void onUserLeave(UserInfo info);

    void onUserUpdate(UserInfo info);

    void onRosterTotal(int total);

    void onReconnecting();

    void onPublicMsg(BroadCastMsg msg);

    void onLiveText(String language, String text);

    /** @param timeout seconds left to answer */
    void onRollcall(int timeout);

    void onLottery(int status, String prizeName);

    /** @param type 1 audio, 2 video, 3 both */
    void onInvite(int type, boolean isInvite);

    void onVideoEnd();

    void onAudioLevel(int level);

    void onVideoBegin();

    void onVideoSize(int width, int height, boolean isLandscape);

    void onVideoDataNotify();

    void onPageSize(int docId, int width, int height);

    void onDocSwitch(int docId, String docName);

    void onLiveInfo(LiveInfo liveInfo);

    void onScreenStatus(boolean isStart);

    void onPublish(boolean isPublished);

    void onCaching(boolean isCaching);

    void onModuleFocus(int moduleId);

    void onThirdVote(String vote);

    void onGetUserInfo(UserInfo[] infos);

    void onGotoPay(PayInfo payInfo);

    void onRedBagTip(RewardResult rewardResult);

    void onMicNotify(int micStatus);

    void onCameraNotify(int cameraStatus);

    void onRewordEnable(boolean enable, boolean enableAward);

    void onSubject(String subject);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onIdcList(List<PingEntity> entityList);
}
