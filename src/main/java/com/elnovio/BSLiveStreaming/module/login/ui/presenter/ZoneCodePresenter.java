/*
 * Loads one page of zone codes from ZoneCodeModel for the zone-picker view. The model's observable
 * is scheduled with the view's lifecycle provider. The result goes back through showZoneCodesList:
 * true with the list on success, or false with null followed by showError on failure.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.IZoneCodeContract;
import com.elnovio.BSLiveStreaming.module.login.ui.model.ZoneCodeModel;

import java.util.List;

public class ZoneCodePresenter extends BasePresenter<IZoneCodeContract.Model, IZoneCodeContract.View> implements IZoneCodeContract.Presenter {
    @Override
    protected IZoneCodeContract.Model createModel() {
        return new ZoneCodeModel();
    }

    @Override
    public void getZoneCodesList(int page, int pageSize) {
        getModel().getZoneCodesList(page, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<ZoneCode>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<ZoneCode>> entity) {
                        // The list is passed on as received. An empty page, or a null body, still
                        // arrives with a success flag of true, so the view must handle both.
                        getView().showZoneCodesList(true, entity.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showZoneCodesList(false, null);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }
}
