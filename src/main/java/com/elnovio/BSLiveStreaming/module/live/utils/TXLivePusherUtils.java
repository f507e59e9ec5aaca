/*
 * Wraps one TXLivePusher in a process-wide singleton that captures camera video and pushes it to a
 * record's push URL. The order of calls is getInstance, then initAliVcPlayer to configure the
 * pusher and start the preview, then start to begin pushing; end stops pushing and release tears
 * everything down. The remembered mirror and mute flags are re-applied at each step, so values
 * chosen before initialisation or before pushing still take effect. Push events and network
 * statistics are forwarded onto RxBus.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.NetworkUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveNetInfoBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusherUtils {
    public TXLivePusher livePusher;

    private static TXLivePusherUtils instance;

    private Context context;

    public TXCloudVideoView surface_view;

    private LiveRecordsBean bean;

    public boolean isMirror = true;

    public boolean isMute = false;

    private boolean isNet;

    //初始化
    public TXLivePusherUtils(Context context) {
        this.context = context;
        isNet = NetworkUtils.isNetworkAvailable(context);
        livePusher = new TXLivePusher(context);

    }

    /**
     * The context is kept only from the call that creates the instance; later calls return that
     * instance and ignore their argument until release clears it.
     */
    public static TXLivePusherUtils getInstance(Context context) {
        synchronized (TXLivePusherUtils.class) {
            if (instance == null) {
                instance = new TXLivePusherUtils(context);
            }
        }
        return instance;
    }

    /**
     * A null bean returns at once, so no config is set and no preview starts. Otherwise the config
     * (one connect retry, a pause image) is set before the preview starts.
     */
    public void initAliVcPlayer(LiveRecordsBean bean, TXCloudVideoView surface_view) {
        if (bean == null) {
            return;
        }
        this.surface_view = surface_view;
        this.bean = bean;
        //初始化直播推送配置
        TXLivePushConfig aliVcConfig = new TXLivePushConfig();
        //设置连接重试次数。
        aliVcConfig.setConnectRetryCount(1);
        aliVcConfig.setPauseImg(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bg_live_status));
        livePusher.setConfig(aliVcConfig);
        //分辨率
        livePusher.setVideoQuality(3, false, false);
        // Re-applies the stored flag, so a mirror choice made before this call is not lost.
        setMirror(isMirror);
        livePusher.setPushListener(new MyITXLivePushListener());
        livePusher.startCameraPreview(surface_view);
    }

    public void setLiveRecordsBean(LiveRecordsBean bean) {
        this.bean = bean;
    }

    /**
     * The bean must already be set by initAliVcPlayer or setLiveRecordsBean, because its push URL
     * is read here. The call does nothing while a push is running. Mute is applied after
     * startPusher so that a mute chosen before pushing still holds.
     */
    public void start() {
        if(livePusher.isPushing()) return;
        livePusher.startPusher(bean.getPush_url());
        setMute(isMute);
    }

    public boolean isPushing() {
        if (livePusher != null) return livePusher.isPushing();
        return false;
    }

    //设置是否关闭麦克风
    public void setMute(boolean isMute) {
        if (livePusher != null) {
            this.isMute = isMute;
            livePusher.setMute(isMute);
        }
    }

    /**
     * 是否已静音
     *
     * @return true开启静音
     */
    public boolean isMute() {
        return isMute;
    }

    //切换摄像头
    public void switchCamera() {
        if (livePusher != null) {
            livePusher.switchCamera();
        }
    }

    //设置是否镜像
    public void setMirror(boolean isMirror) {
        this.isMirror = isMirror;
        if (livePusher != null) {
            livePusher.setMirror(isMirror);
        }
    }

    //获取是否镜像
    public boolean isMirror() {
        return isMirror;
    }

    public void end() {
        if (livePusher != null) {
            livePusher.stopPusher();
        }
    }

    public static void onRelease() {
        if (instance != null) {
            instance.release();
        }
    }

    /**
     * Stops pushing and the camera preview and detaches the listener. It then clears the
     * singleton, so the next getInstance builds a fresh pusher.
     */
    public void release() {
        end();
        livePusher.stopCameraPreview(true);
        livePusher.setPushListener(null);
        instance = null;
    }

    /**
     * 直播推流回调
     */
    protected class MyITXLivePushListener implements ITXLivePushListener {

        @Override
        public void onPushEvent(int i, Bundle bundle) {
            // The raw event code is reposted unchanged as a LiveStatusBus.
            LogLiveUtils.play("推流状态：" + i);
            RxBus.getDefault().post(new LiveStatusBus(i));
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            // The tag 1 marks pusher statistics; the player posts 2 for live and 3 for on-demand.
            RxBus.getDefault().post(new LiveNetInfoBus(1, bundle));
        }
    }
}
