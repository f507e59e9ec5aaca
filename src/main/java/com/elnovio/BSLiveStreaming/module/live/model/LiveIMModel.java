/*
 * Serves the chat room. getChatToken fetches a chat token for a live id and resubscribes on
 * failure through retryWhen with RetryWithDelay. getLiveUser fetches one user's Forbidden record
 * for a live. Neither method keeps state.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.net.function.RetryWithDelay;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveIMContract;

import io.reactivex.Observable;

/**
 * 聊天室接口Model
 */
public class LiveIMModel extends BaseModel implements ILiveIMContract.Model {

    @Override
    public Observable<BaseHttpResult<ChatTokenBean>> getChatToken(String liveId) {
        //失败后间隔2秒重试
        return RetrofitUtils.getLiveService().getChatToken(liveId).retryWhen(new RetryWithDelay(20*1000,2000,0));
    }

    /**
     * Unlike getChatToken, a failure here goes straight to the subscriber with no retry.
     */
    @Override
    public Observable<BaseHttpResult<Forbidden>> getLiveUser(String live_id, String user_id) {
        return RetrofitUtils.getLiveService().getLiveUser(live_id, user_id);
    }
}
