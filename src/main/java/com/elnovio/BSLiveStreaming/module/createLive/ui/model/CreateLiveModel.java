/*
 * Model for the create-live screen that hands both calls straight to the shared Retrofit service
 * and returns its Observables unchanged, leaving threading and result handling to
 * CreateLivePresenter.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ICreateLiveContract;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CreateLiveModel extends BaseModel implements ICreateLiveContract.Model {

    @Override
    public Observable<BaseHttpResult<CreateLive>> onCreateLive(Map<String, Object> map) {
        // The parameter map is passed on exactly as the caller built it.
        return RetrofitUtils.getRetrofitService().createLive(map);
    }

    @Override
    public Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting() {
        return RetrofitUtils.getRetrofitService().getLiveSetting();
    }
}
