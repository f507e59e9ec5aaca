/*
 * Serves the viewer's live page with the room number, the notice and the current bubble goods for
 * a live id. Each method forwards its id to the live service and returns the Observable unchanged,
 * holding no state.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayLiveInteractionContract;

import io.reactivex.Observable;

/**
 *  观看直播页面交互Model
 */
public class PlayLiveInteractionModel extends BaseModel implements IPlayLiveInteractionContract.Model {

    /**
     * These three calls match LiveInteractionModel's getRoomNumber, getNotice and getBubble, so
     * change both classes together.
     */
    @Override
    public Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String liveId) {
        return RetrofitUtils.getLiveService().getRoomNumber(liveId);
    }

    @Override
    public Observable<BaseHttpResult<Notice>> getNotice(String liveId) {
        return RetrofitUtils.getLiveService().getNotice(liveId);
    }

    @Override
    public Observable<BaseHttpResult<LiveGoods>> getBubble(String live_id) {
        return RetrofitUtils.getLiveService().getBubble(live_id);
    }
}
