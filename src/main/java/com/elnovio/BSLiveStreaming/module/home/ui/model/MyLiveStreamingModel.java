/*
 * Backs a live-session list with two server calls: a paged list fetch taking a page number and
 * page size, and the deletion of one session by id. Both forward unchanged to the shared Retrofit
 * service and return Observables that MyLiveStreamingPresenter subscribes to.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IMyLiveStreamingContract;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveListBean;

import io.reactivex.Observable;

public class MyLiveStreamingModel extends BaseModel implements IMyLiveStreamingContract.Model {
    @Override
    public Observable<BaseHttpResult<LiveListBean>> getLiveList(int page, int pageSize) {
        return RetrofitUtils.getRetrofitService().getLiveList(page, pageSize);
    }

    @Override
    public Observable<BaseHttpResult> liveRoundDelete(String id) {
        return RetrofitUtils.getRetrofitService().liveRoundDelete(id);
    }
}
