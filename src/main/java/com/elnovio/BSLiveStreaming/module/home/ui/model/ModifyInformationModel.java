/*
 * Sends a live session's edited title, cover image, share image and intro, keyed by the session
 * id, by forwarding all five strings unchanged to the shared Retrofit service.
 * ModifyInformationPresenter uses only whether the request succeeds.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IModifyInformationContract;

import io.reactivex.Observable;

public class ModifyInformationModel extends BaseModel implements IModifyInformationContract.Model {
    @Override
    public Observable<BaseHttpResult> liveRoundUpdate(String id, String liveTitle, String coverImg, String shareImg, String intro) {
        return RetrofitUtils.getRetrofitService().liveRoundUpdate(id, liveTitle, coverImg, shareImg, intro);
    }
}
