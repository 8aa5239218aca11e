/*
 * Stand-in for the Gensee live SDK's InitParam (the SDK isn't served here): the room to join and
 * who joins it, handed to Player.join.
 */
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String liveId;
    private ServiceType serviceType;
    private String joinPwd;
    private String nickName;

    /** 站点域名 */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /** 直播间编号 */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    /** 加入口令 */
    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    /** 昵称 */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
