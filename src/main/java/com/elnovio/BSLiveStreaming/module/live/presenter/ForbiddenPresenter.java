/*
 * Fetches the list of forbidden users for a round and applies a forbid action to one user, each
 * through a ForbiddenModel request. The list always reaches the view as one refreshed, final page,
 * so the view is never asked to load more; list failures go to onListError. The action reports its
 * type and user id to forbiddenSuc only when the response carries data, and otherwise shows a
 * toast.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.IForbiddenContract;
import com.elnovio.BSLiveStreaming.module.live.model.ForbiddenModel;

import java.util.List;

public class ForbiddenPresenter extends BasePresenter<IForbiddenContract.Model, IForbiddenContract.View>
        implements IForbiddenContract.Presenter {

    @Override
    protected IForbiddenContract.Model createModel() {
        return new ForbiddenModel();
    }

    @Override
    public void getForbidden(String roundId) {
        getModel().getForbidden(roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Forbidden>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Forbidden>> data) {
                        super.onSuccess(data);
                        if (data != null && data.getData() != null) {
                            List<Forbidden> list = data.getData();
                            // Both flags are fixed to true: the whole list replaces the old one
                            // and paging stops, whatever the list size.
                            getView().setListData(true, list, true);
                        } else {
                            // A missing payload becomes the unknown-error string and goes through
                            // onFailure, reaching onListError just like a network failure.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                        getView().onListError(msg);
                    }
                });
    }

    @Override
    public void forbidden(final String roundId, final int type, final String userId) {
        getModel().forbidden(roundId, type, userId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        super.onSuccess(data);
                        // Success here also needs a non-null data field; an empty body falls to
                        // onFailure and only shows a toast, so forbiddenSuc is not called.
                        if (data != null&&data.getData()!=null) {
                            getView().forbiddenSuc(type, userId);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
