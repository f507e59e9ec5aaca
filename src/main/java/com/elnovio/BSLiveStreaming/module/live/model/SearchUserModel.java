/*
 * Finds a user in a round by name and changes that user's forbidden status. Both calls are
 * forwarded to the live service, and no state is kept.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveUser;
import com.elnovio.BSLiveStreaming.module.live.contract.ISearchUserContract;

import io.reactivex.Observable;

public class SearchUserModel extends BaseModel implements ISearchUserContract.Model {

    /**
     * The result is one LiveUser, not a list, and the name is sent as given.
     */
    @Override
    public Observable<BaseHttpResult<LiveUser>> searchUser(String roundId, String userName) {
        return RetrofitUtils.getLiveService().getSearchUser(roundId, userName);
    }

    /**
     * action is an int passed through unchanged, and its values are not checked here.
     */
    @Override
    public Observable<BaseHttpResult> forbidden(String roundId, int action, String userId) {
        return RetrofitUtils.getLiveService().forbidden(roundId, action, userId);
    }
}
