/*
 * Model for the live-helper screen: each method forwards its arguments to the shared Retrofit
 * service and returns the Observable with no caching or mapping, while the presenter applies
 * schedulers.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ILiveHelperContract;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import io.reactivex.Observable;

public class LiveHelperModel extends BaseModel implements ILiveHelperContract.Model {

    @Override
    public Observable<BaseHttpResult<PersonInfo>> searchUser(String uid) {
        // The second argument is always an empty string, so only the uid varies between searches.
        return RetrofitUtils.getRetrofitService().searchUser(uid, "");
    }

    @Override
    public Observable<BaseHttpResult> addLiveHelper(int liveId, String uid) {
        return RetrofitUtils.getRetrofitService().addLiveHelper(liveId, uid);
    }

    @Override
    public Observable<BaseHttpResult> delLiveHelper(int liveId, String uid) {
        return RetrofitUtils.getRetrofitService().delLiveHelper(liveId, uid);
    }

    @Override
    public Observable<BaseHttpResult<LiveHelper>> getLiveHelperList(int liveId, int pageNo, int pageSize) {
        // The caller chooses the paging; LiveHelperPresenter asks for page 1 with page size 100.
        return RetrofitUtils.getRetrofitService().getLiveHelperList(liveId, pageNo, pageSize);
    }
}
