/*
 * Reports a viewer's entry into and exit from a live round. getIntoLive stores the entry time in
 * viewTime, and getOutLive sends the time elapsed since then, so getIntoLive must be called first
 * on the same instance.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveContract;

import io.reactivex.Observable;

/**
 * 直播页面/回放页面Model
 */
public class LiveModel extends BaseModel implements ILiveContract.Model {

    /**
     * Epoch milliseconds of the last getIntoLive call. Before any such call it is 0, so getOutLive
     * sends the current epoch time.
     */
    private long viewTime;

    @Override
    public Observable<BaseHttpResult> removeChatToken(String roomId, String token) {
        return RetrofitUtils.getLiveService().removeChatToken(roomId, token);
    }

    @Override
    public Observable<BaseHttpResult> getIntoLive(String roundId, boolean isNewUser) {
        viewTime = System.currentTimeMillis();
        return RetrofitUtils.getLiveService().getIntoLive(isNewUser ? "YES" : "NO", roundId, String.valueOf(viewTime), PersonInfoUtils.getUid(), PersonInfoUtils.getNickName());
    }

    /**
     * Example: entry at 1,000,000 ms and exit at 1,060,000 ms sends "60000". The uid and nickname
     * are read again at exit.
     */
    @Override
    public Observable<BaseHttpResult> getOutLive(String live_id) {
        long nowViewTime = System.currentTimeMillis() - viewTime;
        return RetrofitUtils.getLiveService().getOutLive(live_id, String.valueOf(nowViewTime), PersonInfoUtils.getUid(), PersonInfoUtils.getNickName());
    }
}
