/*
 * Event wrapper that passes a Tencent TXCloudVideoView reference between components; it holds that
 * single reference and nothing else.
 */
package com.elnovio.BSLiveStreaming.module.live.bus;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class SurfaceViewBus {

    private TXCloudVideoView videoView;

    public SurfaceViewBus(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(TXCloudVideoView videoView) {
        this.videoView = videoView;
    }
}
