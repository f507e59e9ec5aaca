/*
 * Fetches the winner list of a lucky draw for a given id by forwarding straight to the shared
 * Retrofit service. LotteryResultsPresenter subscribes to the returned Observable and passes its
 * data to the view.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.ILotteryResultsContract;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveLuckWinnerDraw;

import io.reactivex.Observable;

public class LotteryResultsModel extends BaseModel implements ILotteryResultsContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveLuckWinnerDraw>> liveLuckDrawWinnerList(String id) {
        return RetrofitUtils.getRetrofitService().liveLuckDrawWinnerList(id);
    }
}
