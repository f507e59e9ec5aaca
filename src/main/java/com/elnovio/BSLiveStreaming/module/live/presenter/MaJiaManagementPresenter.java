/*
 * Loads a paged list of LiveWaistcoat entries and deletes single entries for the management view.
 * getWaistcoatList reports each outcome through onWaistcoatList: true with the data on success, or
 * false with null plus showError on failure. waistcoatDelete shows a short toast on success and
 * posts a BaseBus event carrying the deleted object on the default RxBus, while a failed delete
 * only shows an error.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.contract.IMaJiaManagementContract;
import com.elnovio.BSLiveStreaming.module.live.model.MaJiaManagementModel;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

public class MaJiaManagementPresenter extends BasePresenter<IMaJiaManagementContract.Model, IMaJiaManagementContract.View> implements IMaJiaManagementContract.Presenter {
    @Override
    protected IMaJiaManagementContract.Model createModel() {
        return new MaJiaManagementModel();
    }

    @Override
    public void getWaistcoatList(int page, int limit) {
        // The page and limit values go to the model unchanged.
        getModel().getWaistcoatList(page, limit).compose(RxSchedulers.<LiveWaistcoat>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<LiveWaistcoat>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<LiveWaistcoat> result) {
                super.onSuccess(result);
                getView().onWaistcoatList(true, result.getData());
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // On failure the view gets two calls: first the false flag with null data, then
                // the error message and network flag.
                getView().onWaistcoatList(false, null);
                getView().showError(message, isNetWorkError);
            }
        });
    }

    @Override
    public void waistcoatDelete(final LiveWaistcoat liveWaistcoat) {
        // The liveWaistcoat argument must be non-null, because its id is read before the request
        // is sent. It is final so the success callback can post the same instance.
        getModel().waistcoatDelete(liveWaistcoat.getId()).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult result) {
                super.onSuccess(result);
                ToastUtils.showShort("操作成功");
                // The deleted item goes out on the bus tagged with code 1282, not to this
                // presenter's view. The list view is never told directly.
                RxBus.getDefault().post(new BaseBus<LiveWaistcoat>(1282, liveWaistcoat));
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                // A failed delete posts nothing on the bus, so the entry stays wherever it is
                // shown.
                getView().showError(message, isNetWorkError);
            }
        });
    }
}
