/*
 * Supplies the home screen's five server requests as RxJava Observables, each built by forwarding
 * straight to the shared Retrofit service with no extra processing. HomePresenter creates this
 * model and subscribes to these streams.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IHomeContract;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel extends BaseModel implements IHomeContract.Model {
    @Override
    public Observable<BaseHttpResult<UserInfo>> liveUserHomeDetail() {
        return RetrofitUtils.getRetrofitService().liveUserHomeDetail();
    }

    @Override
    public Observable<BaseHttpResult<PersonMy>> getPersonMy() {
        return RetrofitUtils.getRetrofitService().getPersonMy();
    }

    @Override
    public Observable<BaseHttpResult> getAppDownUrl() {
        return RetrofitUtils.getRetrofitService().getAppDownUrl();
    }

    /**
     * Version checking reuses the service's getLaunch request. The Launch payload it returns is
     * what HomePresenter passes to showNewVersion.
     */
    @Override
    public Observable<BaseHttpResult<Launch>> getNewVerson() {
        return RetrofitUtils.getRetrofitService().getLaunch("");
    }

    @Override
    public Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting() {
        return RetrofitUtils.getRetrofitService().getLiveSetting();
    }
}
