/*
 * Fetches zone codes by forwarding curPages and numPage unchanged, in that order, to the shared
 * Retrofit service's getZoneCodeList and returning its observable.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.IZoneCodeContract;

import io.reactivex.Observable;

import java.util.List;

public class ZoneCodeModel extends BaseModel implements IZoneCodeContract.Model {

    @Override
    public Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodesList(int curPages, int numPage) {
        // No checks are made, so zero or negative values reach the service as given.
        return RetrofitUtils.getRetrofitService().getZoneCodeList(curPages, numPage);
    }

}
