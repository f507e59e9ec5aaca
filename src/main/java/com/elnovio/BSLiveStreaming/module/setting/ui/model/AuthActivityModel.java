/*
 * Forwards the real-name authentication calls to the shared Retrofit service. Each request comes
 * back as an Observable of a wrapped server result that has not been subscribed yet. No state is
 * kept here, so threading, subscription and error handling are all left to the presenter that
 * creates this model.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.setting.entity.ApplyStatus;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthInfo;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthStatus;
import com.elnovio.BSLiveStreaming.module.setting.ui.contract.IAuthActivityContract;

import io.reactivex.Observable;

public class AuthActivityModel extends BaseModel implements IAuthActivityContract.Model {
    @Override
    public Observable<BaseHttpResult<AuthStatus>> submitAuthInfo(String real_name, String id_card, String bank_no, String bank_name, String bank_area, String bank_mobile) {
        // The six form values pass straight through, in the same order the presenter receives
        // them. Nothing is trimmed or checked at this layer.
        return RetrofitUtils.getRetrofitService().submitRealAuthInfo(real_name,id_card,bank_no,bank_name,bank_area,bank_mobile);
    }

    @Override
    public Observable<BaseHttpResult<AuthInfo>> getRealNameInfo() {
        return RetrofitUtils.getRetrofitService().getRealNameInfo("");
    }

    @Override
    public Observable<BaseHttpResult<ApplyStatus>> applyAuchor() {
        return RetrofitUtils.getRetrofitService().applyAuchor("");
    }
}
