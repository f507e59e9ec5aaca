/*
 * Presenter for the live play UI that only supplies a new PlayLiveUiModel and defines no requests
 * of its own.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayLiveUiContract;
import com.elnovio.BSLiveStreaming.module.live.model.PlayLiveUiModel;

public class PlayLiveUiPresenter extends BasePresenter<IPlayLiveUiContract.Model, IPlayLiveUiContract.View> implements IPlayLiveUiContract.Presenter {

    @Override
    protected IPlayLiveUiContract.Model createModel() {
        return new PlayLiveUiModel();
    }

}
