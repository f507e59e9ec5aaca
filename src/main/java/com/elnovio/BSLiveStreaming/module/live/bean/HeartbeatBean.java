/*
 * Carries one server heartbeat result code through plain accessors; if never set it stays 0, which
 * is none of the listed codes.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * 服务端心跳
 */
public class HeartbeatBean {

    /**
     * heartbeatResult	心跳结果	int	1：在线
     * 2：其他终端登录
     * 3：服务端踢人
     */

    private int heartbeatResult;

    public int getHeartbeatResult() {
        return heartbeatResult;
    }

    public void setHeartbeatResult(int heartbeatResult) {
        this.heartbeatResult = heartbeatResult;
    }
}
