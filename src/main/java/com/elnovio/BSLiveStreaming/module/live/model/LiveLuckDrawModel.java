package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawEnd2;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveLuckDrawContract;

import io.reactivex.Observable;

public class LiveLuckDrawModel extends BaseModel implements ILiveLuckDrawContract.Model {

    /**
     * Only the lucky draw id is sent. The winners come back wrapped in a single LuckDrawEnd2.
     */
    @Override
    public Observable<BaseHttpResult<LuckDrawEnd2>> getWinningList(String luckDrawId) {
        return RetrofitUtils.getLiveService().getWinningList(luckDrawId);
    }

}
