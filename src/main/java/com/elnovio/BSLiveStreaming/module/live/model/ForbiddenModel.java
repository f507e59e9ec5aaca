/*
 * Backs the forbidden-user screen. getForbidden fetches a list of Forbidden entries for one live
 * id, and forbidden changes one user's status in a round. Both forward their arguments to the live
 * service and return its Observable unchanged, with no state kept between calls.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.IForbiddenContract;

import io.reactivex.Observable;

import java.util.List;

public class ForbiddenModel extends BaseModel implements IForbiddenContract.Model {

    /**
     * Nothing is filtered or cached here, so each call asks the live service again.
     */
    @Override
    public Observable<BaseHttpResult<List<Forbidden>>> getForbidden(String liveId) {
        return RetrofitUtils.getLiveService().getForbidden(liveId);
    }


    /**
     * Forwards roundId, action and userId as given. SearchUserModel.forbidden makes the identical
     * call, so change both together.
     */
    @Override
    public Observable<BaseHttpResult> forbidden(String roundId, int action, String userId) {
        return RetrofitUtils.getLiveService().forbidden(roundId, action, userId);
    }
}
