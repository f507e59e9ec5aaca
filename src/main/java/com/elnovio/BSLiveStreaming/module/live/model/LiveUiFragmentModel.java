/*
 * Sends the live heartbeat and requests a stream switch, and retries both on failure through
 * retryWhen with RetryWithDelay.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.net.function.RetryWithDelay;
import com.bisinuolan.app.frame.utils.AppUtils;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.HeartbeatBean;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveUiFragmentContract;

import io.reactivex.Observable;

public class LiveUiFragmentModel extends BaseModel implements ILiveUiFragmentContract.Model {

    /**
     * retryWhen resubscribes to the same service Observable, so each retry repeats the request
     * with the same live_id and arguments.
     */
    @Override
    public Observable<BaseHttpResult<HeartbeatBean>> sendHeart(String live_id) {
        //失败后间隔2秒重试
        return RetrofitUtils.getLiveService().sendHeart(live_id, "").retryWhen(new RetryWithDelay(20*1000,2000,0));
    }

    /**
     * getAndroidId is read once when switchStream is called, so every retry sends that same device
     * id.
     */
    @Override
    public Observable<BaseHttpResult> switchStream(String liveId) {
        //失败后间隔0.1秒重试
        return RetrofitUtils.getLiveService().switchStream(liveId, AppUtils.getAndroidId()).retryWhen(new RetryWithDelay(20*1000,100,0));

    }

}
