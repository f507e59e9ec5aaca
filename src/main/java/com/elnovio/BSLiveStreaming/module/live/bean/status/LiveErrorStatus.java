/*
 * Integer codes 0 to 7 for live and playback failures, network errors, pause, end and a catch-all
 * error; the class has no logic, so callers only compare against these values.
 */
package com.elnovio.BSLiveStreaming.module.live.bean.status;

public class LiveErrorStatus {

    //直播为空
    public static final int STATUS_LIVE_EMPTY = 0;
    //直播出错
    public static final int STATUS_LIVE_ERROR = 1;
    //网络异常
    public static final int STATUS_LIVE_ERROR_NET = 2;
    //回放失败
    public static final int STATUS_PLAYBACK_ERROR = 3;
    //网络异常
    public static final int STATUS_PLAYBACK_ERROR_NET = 4;
    //暂停
    public static final int STATUS_LIVE_PAUSE = 5;
    //结束
    public static final int STATUS_LIVE_END = 6;
    //所有错误
    public static final int STATUS_LIVE_ERROR_ALL = 7;


}
