/*
 * Sends room enter, room leave and chat-token removal requests through a LiveModel as
 * fire-and-forget calls. Each request is subscribed and observed on the io scheduler with no
 * observer attached, so its result is never read and nothing is passed back to the view.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveModel;

import io.reactivex.schedulers.Schedulers;

public class LivePresenter extends BasePresenter<ILiveContract.Model, ILiveContract.View> implements ILiveContract.Presenter {
    @Override
    protected ILiveContract.Model createModel() {
        return new LiveModel();
    }

    @Override
    public void getOutLive(String roomId) {
        getModel().getOutLive(roomId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void getIntoLive(String roomId) {
        // The model call also receives a fixed true argument that the caller cannot change.
        getModel().getIntoLive(roomId, true).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void removeChatToken(String roomId, ChatTokenBean bean) {
        // A null bean skips the request entirely. Removal uses the bean's own round id and token,
        // and never reads the roomId parameter.
        if (bean == null)
            return;
        getModel().removeChatToken(bean.getRoundId(), bean.getToken()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
    }
}
