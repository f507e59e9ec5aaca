/*
 * Serves the streamer's live page: starting and ending a live, reading the room number, notice and
 * bubble goods, and fetching the follow QR code. Each method forwards to the live service and
 * returns its Observable unchanged. Nothing is stored between calls, so call order is left to the
 * caller.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveInteractionContract;

import io.reactivex.Observable;

/**
 * 直播页面交互Model
 */
public class LiveInteractionModel extends BaseModel implements  ILiveInteractionContract.Model {

    /**
     * getRoomNumber, getNotice and getBubble make the same service calls as
     * PlayLiveInteractionModel, so change both classes together.
     */
    @Override
    public Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String liveId) {
        return RetrofitUtils.getLiveService().getRoomNumber(liveId);
    }


    @Override
    public Observable<BaseHttpResult<LiveRecordsBean>> startLive(String live_id) {
        return RetrofitUtils.getLiveService().startLive(live_id);
    }

    @Override
    public Observable<BaseHttpResult> endLive(String live_id) {
        return RetrofitUtils.getLiveService().endLive(live_id);
    }

    /**
     * Takes no arguments, and the result is a single String.
     */
    @Override
    public Observable<BaseHttpResult<String>> getFollowQrCode() {
        return RetrofitUtils.getLiveService().getFollowQrCode();
    }

    @Override
    public Observable<BaseHttpResult<Notice>> getNotice(String live_id) {
        return RetrofitUtils.getLiveService().getNotice(live_id);
    }

    @Override
    public Observable<BaseHttpResult<LiveGoods>> getBubble(String live_id) {
        return RetrofitUtils.getLiveService().getBubble(live_id);
    }


}
