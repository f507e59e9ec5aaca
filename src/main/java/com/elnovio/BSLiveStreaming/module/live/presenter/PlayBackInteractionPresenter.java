/*
 * Presenter for playback interaction that only supplies a new PlayBackInteractionModel. It defines
 * no requests of its own beyond what the contract and base class provide.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayBackInteractionContract;
import com.elnovio.BSLiveStreaming.module.live.model.PlayBackInteractionModel;

public class PlayBackInteractionPresenter extends BasePresenter<IPlayBackInteractionContract.Model, IPlayBackInteractionContract.View> implements IPlayBackInteractionContract.Presenter {
    @Override
    protected IPlayBackInteractionContract.Model createModel() {
        return new PlayBackInteractionModel();
    }
}
