/*
 * Fetches the bank list through its model on the lifecycle-bound schedulers. On success it passes
 * the list to the view, and on failure it passes the error message.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;
import com.elnovio.BSLiveStreaming.module.setting.ui.contract.IBankListContract;
import com.elnovio.BSLiveStreaming.module.setting.ui.model.BankListModel;

import java.util.List;

public class BankListPresenter extends BasePresenter<IBankListContract.Model, IBankListContract.View> implements IBankListContract.Presenter {
    @Override
    protected IBankListContract.Model createModel() {
        return new BankListModel();
    }

    @Override
    public void getBankList() {
        getModel().getBankList()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Bank>>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Bank>> o) {
                        // Only this path calls showBankList, and it always passes true, so the
                        // view's false branch is never reached from here. The list may still be
                        // null or empty, and the view checks for that.
                        getView().showBankList(true,o.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean playProgress) {
                        // Unlike the auth presenter, a failure sends no false result to
                        // showBankList, only the error.
                        getView().showError(msg,playProgress);
                    }
                });
    }
}
