/*
 * Presenter for the create-live screen: it builds a CreateLiveModel, subscribes to the create and
 * settings requests on the lifecycle-bound schedulers, and passes each result to the attached
 * view. Every failure ends in showError, and a failed create also sends a false status first. No
 * state is kept between calls, so the two requests don't depend on each other's order.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ICreateLiveContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.model.CreateLiveModel;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import java.util.List;
import java.util.Map;

public class CreateLivePresenter extends BasePresenter<ICreateLiveContract.Model, ICreateLiveContract.View> implements ICreateLiveContract.Presenter {

    @Override
    protected CreateLiveModel createModel() {
        return new CreateLiveModel();
    }

    @Override
    public void onCreateLive(Map<String, Object> map) {
        getModel().onCreateLive(map)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<CreateLive>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CreateLive> result) {
                        // Unlike the settings observer, this one also runs the base onSuccess
                        // before it notifies the view.
                        super.onSuccess(result);
                        getView().createLiveStatus(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A false status with null data is delivered before the error message, so
                        // on every failure the view receives both, in that order.
                        getView().createLiveStatus(false, null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getLiveSetting() {
        getModel().getLiveSetting()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LiveSetting>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LiveSetting>> result) {
                        // The settings list is handed over without any null or empty check, unlike
                        // the helper list in LiveHelperPresenter.getLiveHelper.
                        getView().onGetLiveSetting(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failed settings fetch sends only the error message; onGetLiveSetting
                        // is not called on this path.
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
