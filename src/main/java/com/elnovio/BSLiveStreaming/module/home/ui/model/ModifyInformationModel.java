package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IModifyInformationContract;

import io.reactivex.Observable;

/**
 * Model for editing a live round. All five fields go out in one request in this order. None is
 * checked or trimmed here.
 */
public class ModifyInformationModel extends BaseModel implements IModifyInformationContract.Model {
    @Override
    public Observable<BaseHttpResult> liveRoundUpdate(String id, String title, String startTime, String url, String description) {
        return RetrofitUtils.getRetrofitService().liveRoundUpdate(id, title, startTime, url, description);
    }
}
