package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveUser;
import com.elnovio.BSLiveStreaming.module.live.contract.ISearchUserContract;

import io.reactivex.Observable;

public class SearchUserModel extends BaseModel implements ISearchUserContract.Model {

    /**
     * Maps to the service's getSearchUser.
     */
    @Override
    public Observable<BaseHttpResult<LiveUser>> searchUser(String live_id, String user_id) {
        return RetrofitUtils.getLiveService().getSearchUser(live_id, user_id);
    }

    /**
     * Identical to ForbiddenModel.forbidden. Change both together.
     */
    @Override
    public Observable<BaseHttpResult> forbidden(String type, int action, String userId) {
        return RetrofitUtils.getLiveService().forbidden(type, action, userId);
    }
}
