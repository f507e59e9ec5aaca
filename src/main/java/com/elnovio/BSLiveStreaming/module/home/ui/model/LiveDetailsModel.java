/*
 * Forwards the two requests of a live-session detail screen to the shared Retrofit service: one
 * for a session's record and one for its lucky-draw list. Both are keyed by the same id string.
 * LiveDetailsPresenter subscribes to both and hands each result's data to its view.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ILiveDetailsContract;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckDraw;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;

import io.reactivex.Observable;

public class LiveDetailsModel extends BaseModel implements ILiveDetailsContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveRecordsBean>> liveRoundDetail(String id) {
        return RetrofitUtils.getRetrofitService().liveRoundDetail(id);
    }

    @Override
    public Observable<BaseHttpResult<LiveLuckDraw>> liveLuckDrawList(String id) {
        return RetrofitUtils.getRetrofitService().liveLuckDrawList(id);
    }
}
