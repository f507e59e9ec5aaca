/*
 * Saves a live session's edited title, cover image, share image and intro through
 * ModifyInformationModel and reports the result. The result carries no typed data, so success is
 * signalled by calling onLiveRoundUpdate with no arguments after the base success handling.
 * Failures only show the error.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IModifyInformationContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.ModifyInformationModel;

public class ModifyInformationPresenter extends BasePresenter<IModifyInformationContract.Model, IModifyInformationContract.View> implements IModifyInformationContract.Presenter {
    @Override
    protected IModifyInformationContract.Model createModel() {
        return new ModifyInformationModel();
    }

    @Override
    public void liveRoundUpdate(String id, String liveTitle, String coverImg, String shareImg, String intro) {
        getModel().liveRoundUpdate(id, liveTitle, coverImg, shareImg, intro).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        super.onSuccess(result);
                        ModifyInformationPresenter.this.getView().onLiveRoundUpdate();
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        ModifyInformationPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
