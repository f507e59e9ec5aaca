/*
 * Plays either a live stream through TXLivePlayer or an on-demand video through TXVodPlayer from a
 * single shared instance, and publishes playback state on RxBus. initAliVcPlayer picks the mode
 * and builds a new player. initSurfaceView binds the view and may call play, which picks a stream
 * index from the record's URL list by network type and falls back to the single live or playback
 * URL. Callbacks from both players go to onPlayEvent, which hides the view until a delayed
 * first-frame step, keeps the last frame when playback ends, and seeks on-demand playback back to
 * the old position after a restart. In live mode, netReceiver posts offline and online
 * transitions. release undoes all of this and clears the singleton.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bisinuolan.app.frame.net.receiver.NetworkStatusReceiver;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.NetworkUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.MultPullUrl;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveNetInfoBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * 类描述：播放器工具类
 */
public class TXPlayerUtils {
    /**
     * 点播播放器
     */
    public TXVodPlayer player;
    /**
     * 直播播放器
     */
    public TXLivePlayer livePlayer;

    /**
     * Cleared by release, so the next getInstance creates a new object.
     */
    private static TXPlayerUtils instance;

    private TXCloudVideoView mSurfaceView;

    /**
     * 当前清晰度下标，-1 表示未选择
     */
    public int definition = -1;

    /**
     * 是否关闭
     */
    private boolean isEnd = true;


    /**
     * 是否是直播
     */
    private boolean isLive;

    private Context context;

    private LiveRecordsBean liveRecordsBean;

    /**
     * Position saved before an on-demand restart, with -1 meaning none is pending. While it is 0
     * or more, progress events are not posted. Event 2013 seeks to it and then resets it.
     */
    private int oldProgress = -1;

    public boolean isMute = false;

    /**
     * List mode forces mute, always picks the NET_FLAG_4G entry, skips the background snapshots
     * and does not wait for the first-frame delay.
     */
    private boolean isList = false;

    //初始化
    public TXPlayerUtils(Context context) {
        this.context = context;
        // Starts from the current availability, so the receiver posts only real offline and online
        // transitions.
        isNet = NetworkUtils.isNetworkAvailable(context);
    }

    public static TXPlayerUtils getInstance(Context context) {
        synchronized (TXPlayerUtils.class) {
            if (instance == null) {
                instance = new TXPlayerUtils(context);
            }
        }
        return instance;
    }

    /**
     * Each call builds a new player for the chosen mode. isMute is only recorded here: play mutes
     * during startup and the 2003 runnable applies this value, so live playback starts muted and
     * on-demand playback starts with sound.
     */
    public void initAliVcPlayer(LiveRecordsBean liveRecordsBean, boolean isLive) {
        this.isLive = isLive;
        this.liveRecordsBean = liveRecordsBean;
        if (isLive) {
            //直播播放器
            livePlayer = new TXLivePlayer(context);
            TXLivePlayConfig mAliVcLivePlayConfig = new TXLivePlayConfig();
            mAliVcLivePlayConfig.setConnectRetryCount(1);
            // The cache time adjusts automatically between 1 and 5.
            mAliVcLivePlayConfig.setAutoAdjustCacheTime(true);
            mAliVcLivePlayConfig.setMinAutoAdjustCacheTime(1f);
            mAliVcLivePlayConfig.setMaxAutoAdjustCacheTime(5f);
            //设置播放器配置
            livePlayer.setConfig(mAliVcLivePlayConfig);

            livePlayer.setRenderRotation(orientation);
            livePlayer.setRenderMode(0);
            //开启硬件加速
            livePlayer.enableHardwareDecode(true);
            //设置播放器事件回调
            livePlayer.setPlayListener(new MyITXLivePlayListener());
            isMute = true;
        } else {
            //点播
            player = new TXVodPlayer(context);
            TXVodPlayConfig config = new TXVodPlayConfig();
            config.setConnectRetryCount(1);
            player.setConfig(config);
            player.setRenderRotation(orientation);
            player.setRenderMode(0);
            //开启硬件加速
            player.enableHardwareDecode(true);
            //设置播放器事件回调
            player.setVodListener(new TXPlayerUtils.MyITXVodPlayListener());
            isMute = false;
        }
        // The receiver is registered only for live playback; release() unregisters it in either
        // mode. Registration errors are swallowed.
        if (isLive) {
            // Registration only matters for live mode. Any exception leaves the receiver
            // unregistered, and release tolerates that.
            try {
                //注册网络变化广播
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
                filter.addAction("android.net.ethernet.STATE_CHANGE");
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                filter.addAction("android.net.wifi.STATE_CHANGE");
                filter.addAction("android.net.wifi.STATE_CHANGE");
                context.registerReceiver(netReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 绑定播放画面
     *
     * @param mSurfaceView
     */
    public void initSurfaceView(TXCloudVideoView mSurfaceView, boolean isPlay) {
        //旧画面截图设为背景
        if (this.mSurfaceView != null && !isList) {
            try {
                // The old view gets its current frame as a background, so it does not go blank
                // once the player moves to the new view.
                this.mSurfaceView.setBackground(new BitmapDrawable(this.mSurfaceView.getVideoView().getBitmap()));
            } catch (Exception e) {
            }

        }
        this.mSurfaceView = mSurfaceView;

        //未出首帧或出错时隐藏画面
        if (curEvent == LiveStatusBus.STATUS_ERROR || curEvent == LiveStatusBus.STATUS_ERROR_NET || !isFirstFrame) {
            this.mSurfaceView.setAlpha(0);
        } else {
            this.mSurfaceView.setAlpha(1);
        }

        if (isLive && livePlayer != null) {
            livePlayer.setPlayerView(this.mSurfaceView);
        } else if (player != null) {
            player.setPlayerView(this.mSurfaceView);
        }
        // After playback finished (2006), the frame captured then stays visible as the new view's
        // background.
        if (isEnd && bitmapEnd != null && !isList) {
            this.mSurfaceView.setBackground(new BitmapDrawable(bitmapEnd));
        }
        // With isPlay false the view is only bound. Playback that is already running is not
        // restarted.
        if (isPlaying() || !isPlay) return;
        play();
    }


    public void play() {
        // Each early exit posts STATUS_ERROR_NET and returns without playing.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ERROR_NET));
            return;
        }
        if (liveRecordsBean == null) {
            RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ERROR_NET));
            return;
        }
        // With no index chosen, one is derived from the network. For example, on WiFi it takes the
        // first entry flagged NET_FLAG_WIFI; if none matches it stays -1, and play(int) then uses
        // the single URL.
        int definition = this.definition;
        if (this.definition == -1) {
            //初始化清晰度
            definition = getNetFlagDefinition(getNetStatus());
        }
        // Cleared before starting, so initSurfaceView stops showing the end-frame background.
        isEnd = false;
        play(definition);
    }

    public void play(int definition) {
        // The same index while playing does nothing. A different index stops the current stream
        // and restarts on the new URL.
        if (this.definition == definition && isPlaying()) return;
        this.definition = definition;
        if (isPlaying()) end();
        // Hidden until the 2003 runnable sets alpha back to 1.
        mSurfaceView.setAlpha(0);
        // The stored isMute flag is kept for the delayed 2003 runnable.
        boolean storedMute = isMute;
        // Audio is muted while the stream starts, and the flag is restored right away, so the
        // runnable later applies the caller's choice and not this temporary mute.
        setMute(true);
        isMute = storedMute;
        //列表播放时按移动网络选取清晰度
        if (isList) this.definition = getNetFlagDefinition(NetworkStatusReceiver.NetType.NET2G);

        if (isLive && livePlayer != null) {
            // The multi-URL entry is used only when the index is in range and its URL is not
            // empty; any other case falls back to pull_url.
            if (this.definition >= 0 && liveRecordsBean.getMultPullUrl() != null && liveRecordsBean.getMultPullUrl().size() > this.definition && liveRecordsBean.getMultPullUrl().get(this.definition) != null && !TextUtils.isEmpty(liveRecordsBean.getMultPullUrl().get(this.definition).getUrl())) {
                livePlayer.startPlay(liveRecordsBean.getMultPullUrl().get(this.definition).getUrl(), PLAY_TYPE);
            } else {
                livePlayer.startPlay(liveRecordsBean.getPull_url(), PLAY_TYPE);
            }
        } else if (player != null) {

            // Copies the current position before restarting. On a first play progress is still 0,
            // so 2013 seeks to 0 and then clears it.
            oldProgress = progress;
            if (this.definition >= 0 &&
                    liveRecordsBean.getMultPullUrl() != null
                    && liveRecordsBean.getMultPullUrl().size() > this.definition
                    && liveRecordsBean.getMultPullUrl().get(this.definition) != null
                    && !TextUtils.isEmpty(liveRecordsBean.getMultPullUrl().get(this.definition).getUrl())) {
                player.startPlay(liveRecordsBean.getMultPullUrl().get(this.definition).getUrl());
            } else {
                player.startPlay(liveRecordsBean.getPlayback_url());
            }

        }
        // Posts the chosen index, which may be -1 when the single URL was used, under code 262.
        RxBus.getDefault().post(new BaseBus<>(262, Integer.valueOf(this.definition)));
    }


    /**
     * The live player is consulted only in live mode; otherwise the on-demand player is checked.
     */
    public boolean isPlaying() {
        if (isLive && livePlayer != null) {
            return livePlayer.isPlaying();
        }
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void onResume() {
        // Without a network nothing is resumed; only STATUS_ERROR_NET is posted.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ERROR_NET));
            return;
        }
        if (isLive && livePlayer != null) {
            livePlayer.resume();
        } else if (player != null) {
            player.resume();
        }
    }

    public void onPause() {
        if (isLive && livePlayer != null) {
            livePlayer.pause();
        } else if (player != null) {
            player.pause();
        }
        // STATUS_PAUSE is posted even when no player exists.
        RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_PAUSE));
    }


    /**
     * 跳转到指定进度
     *
     * @param time
     */
    public void seekTo(int time) {
        if (isLive && livePlayer != null) {
            livePlayer.seek(time);
        } else if (player != null) {
            player.seek(time);
        }
    }

    /**
     * 设置是否静音
     */
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        if (isLive && livePlayer != null) {
            livePlayer.setMute(isMute);
        } else if (player != null) {
            player.setMute(isMute);
        }
    }

    public void end() {
        // Marks the stop so initSurfaceView can show bitmapEnd. play clears the flag again.
        isEnd = true;
        if (isLive && livePlayer != null) {
            livePlayer.stopPlay(false);
        } else if (player != null) {
            player.stopPlay(false);
        }
    }

    /**
     * 设置是否在列表播放
     *
     * @param isList true在列表
     */
    public void setList(boolean isList) {
        this.isList = isList;
    }

    public static void onRelease() {
        if (instance != null) {
            instance.release();
        }
    }

    public void release() {
        // Pending delayed runnables are dropped first, so a queued 2003 runnable cannot touch the
        // view or the mute state after release.
        handler.removeCallbacksAndMessages(null);
        end();
        try {
            //注销广播
            context.unregisterReceiver(netReceiver);
        } catch (Exception e) {
            //未注册就会抛出异常
        }
        // The end-frame bitmap is recycled and cleared, so a later initSurfaceView cannot set it
        // as a background.
        if (bitmapEnd != null) {
            bitmapEnd.recycle();
            bitmapEnd = null;
        }
        instance = null;
    }

    /**
     * Last frame captured on event 2006, shown as background while playback is ended.
     */
    private Bitmap bitmapEnd;

    /**
     * Set to true only by the 2003 runnable and never reset here. So outside list mode only the
     * first 2003 after creation waits 3000 ms; later ones run at once.
     */
    private boolean isFirstFrame;//是否是首帧

    /**
     * The last event handled, read by initSurfaceView to decide visibility.
     */
    private int curEvent;

    /**
     * Handler() binds to the Looper of the thread that builds this instance, so the 2003 runnable
     * runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * 视频的总时长
     */
    private long durationTotal;

    /**
     * 获取视频的总时长
     */
    public long getDurationTotal() {
        return durationTotal;
    }


    /**
     * 直播播放类型
     */
    private final int PLAY_TYPE = 7;

    private void onPlayEvent(int event, Bundle param) {
        // Raw STATUS_LOAD_END is dropped until the delayed 2003 runnable sets isFirstFrame. That
        // runnable posts its own STATUS_LOAD_END.
        if (LiveStatusBus.STATUS_LOAD_END == event && !isFirstFrame) return;
        // Progress events (STATUS_PROGRESS) are neither logged nor forwarded raw. They are posted
        // below with progress and duration.
        if (LiveStatusBus.STATUS_PROGRESS != event) {
            RxBus.getDefault().post(new LiveStatusBus(event));
            LogLiveUtils.play("播放状态：" + event);
        }
        // Recorded after the filter above, so a dropped STATUS_LOAD_END does not change it.
        curEvent = event;
        switch (event) {
            case 2006:
                // Stops the player and sets isEnd before the frame is captured for later views.
                end();//播放完毕后停止播放
                //截图当前视频
                if (mSurfaceView != null) {
                    bitmapEnd = mSurfaceView.getVideoView().getBitmap();
                }
                break;
            case 2003:
                /**
                 * 继续播放：2003--->2004
                 * 清晰度切换：2003--->2004
                 */
                if (mSurfaceView != null) {
                    // Shows the view and applies the stored mute once playback starts, after 3000
                    // ms for the first start outside list mode and otherwise at once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFirstFrame = true;
                            // List mode always stays muted, whatever isMute holds.
                            setMute(isList ? true : isMute);
                            //延迟显示画面
                            mSurfaceView.setAlpha(1);
                            RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_LOAD_END));
                        }
                    }, (!isFirstFrame && !isList) ? 3000 : 0);
                }
                break;
            case LiveStatusBus.STATUS_PROGRESS:
                //播放进度
                progress = param.getInt("EVT_PLAY_PROGRESS");
                int duration = param.getInt("EVT_PLAY_DURATION");
                durationTotal = duration;
                // Suppressed while a restore is pending, so listeners do not see the position jump
                // back to the start of the new stream.
                if (oldProgress < 0) {
                    RxBus.getDefault().post(new LiveStatusBus(event, progress, duration));
                }
                break;
            case 2013:
                //点播恢复到切换前的进度
                if (!isLive && oldProgress >= 0) {
                    seekTo(oldProgress);
                    oldProgress = -1;
                }
                break;
        }
    }

    private int progress;

    /**
     * Starts at 0, so the first non-WiFi change after coming online shows a toast.
     */
    private long oldToastTime;

    /**
     * 获取网络类型
     *
     * @return
     */
    public NetworkStatusReceiver.NetType getNetStatus() {
        // TYPE_WIFI maps to WIFI. Subtype LTE maps to NET4G regardless of type. TYPE_MOBILE maps to
        // NET3G for subtype UMTS when not roaming, otherwise NET2G. Everything else is UN_KNOWN.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network, or one that is unavailable, counts as UN_KNOWN.
        if (info == null || !info.isAvailable()) return NetworkStatusReceiver.NetType.UN_KNOWN;
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return NetworkStatusReceiver.NetType.WIFI;
        }
        if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
            return NetworkStatusReceiver.NetType.NET4G;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int typeNet = info.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Needs both the UMTS subtype and no roaming; for example, UMTS while roaming yields
            // NET2G.
            if (typeNet == TelephonyManager.NETWORK_TYPE_UMTS && !mTelephony.isNetworkRoaming()) {
                return NetworkStatusReceiver.NetType.NET3G;
            }
            return NetworkStatusReceiver.NetType.NET2G;
        }
        return NetworkStatusReceiver.NetType.UN_KNOWN;
    }

    /**
     * Shared by the constructor and netReceiver; holds the last network state seen.
     */
    private boolean isNet;

    //监听网络变化
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CONNECTIVITY_ACTION is handled; the other actions in the filter reach here but
            // are ignored.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    // Coming back online posts STATUS_RECOVERY_NET. While already online, a non-WiFi
                    // change toasts at most once per 600000 ms.
                    if (!isNet) {
                        isNet = true;
                        LogLiveUtils.other("有网络");
                        RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_RECOVERY_NET));
                    } else {
                        NetworkStatusReceiver.NetType netType = getNetStatus();
                        if (NetworkStatusReceiver.NetType.WIFI == netType) {
                            return;
                        } else {
                            //10分钟提示一次
                            if (System.currentTimeMillis() - oldToastTime <= 10 * 60 * 1000)
                                return;
                            oldToastTime = System.currentTimeMillis();
                            ToastUtils.showShort(R.string.no_wifi_play_video);
                        }
                    }
                } else {
                    // Going offline posts STATUS_ERROR_NET once per transition.
                    if (isNet) {
                        isNet = false;
                        LogLiveUtils.other("无网络");
                        RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ERROR_NET));
                    }
                }
            }
        }
    };

    /**
     * 旋转角度
     */
    private int orientation = 0;


    /**
     * 获取清晰度
     *
     * @param netType 网络类型
     * @return
     */
    private int getNetFlagDefinition(NetworkStatusReceiver.NetType netType) {
        // Returns -1 when nothing matches or when anything throws, such as a missing list or
        // record. Every type except WIFI, including UN_KNOWN, looks for NET_FLAG_4G.
        int definition = -1;
        try {
            List<MultPullUrl> list = liveRecordsBean.getMultPullUrl();
            for (int i = 0; i < list.size(); i++) {
                MultPullUrl bean = list.get(i);
                if (netType == NetworkStatusReceiver.NetType.WIFI ? MultPullUrl.NET_FLAG_WIFI.equals(bean.getNetFlag()) : MultPullUrl.NET_FLAG_4G.equals(bean.getNetFlag())) {
                    definition = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return definition;
    }

    /**
     * 直播拉流回调
     */
    private class MyITXLivePlayListener implements ITXLivePlayListener {

        @Override
        public void onPlayEvent(int event, Bundle param) {
            // Live callbacks share the same event handling as on-demand ones.
            TXPlayerUtils.this.onPlayEvent(event, param);
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            // The tag 2 marks live-player statistics (the pusher uses 1, on-demand uses 3).
            RxBus.getDefault().post(new LiveNetInfoBus(2, bundle));
        }
    }


    /**
     * 点播回调
     */
    protected class MyITXVodPlayListener implements ITXVodPlayListener {
        @Override
        public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
            TXPlayerUtils.this.onPlayEvent(event, param);
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            // The tag 3 marks on-demand statistics.
            RxBus.getDefault().post(new LiveNetInfoBus(3, bundle));
        }
    }

}
