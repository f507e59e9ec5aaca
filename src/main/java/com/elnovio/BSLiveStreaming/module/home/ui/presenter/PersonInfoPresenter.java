/*
 * Loads the user's personal info and submits edits to it, forwarding each outcome to the view.
 * Each method takes an Observable from the model built in createModel, composes it through
 * RxSchedulers with the presenter's lifecycle provider, and subscribes with a MyBaseObserver bound
 * to the view. Success paths call showPersonInfo or modifyStatus, and every failure path hands the
 * error message and network flag to showError. The two updateInfo overloads differ only in how the
 * changed fields are passed to the model.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IPersonInfoContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.PersonInfoModel;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoContract.Model
        , IPersonInfoContract.View> implements IPersonInfoContract.Presenter
{

    @Override
    protected PersonInfoModel createModel()
    {
        return new PersonInfoModel();
    }

    @Override
    public void getPersonInfo()
    {
        getModel().getPersonInfo().compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<PersonInfo>(getView(), true)
        {
            @Override
            public void onSuccess(BaseHttpResult<PersonInfo> result)
            {
                // Only the payload reaches the view; the BaseHttpResult wrapper is dropped here.
                getView().showPersonInfo(result.getData());
            }

            @Override
            public void onFailure(String errorMsg, boolean isNetError)
            {
                getView().showError(errorMsg, isNetError);
            }
        });
    }

    @Override
    public void updateInfo(final MenuItem menuItem, final String msg, String code, String value)
    {
        // Of the MenuItem, only its id goes to the model; menuItem and msg are captured as finals
        // so the callback can tell the view which row changed. A null menuItem throws here, before
        // any request is made.
        getModel().updateInfo(menuItem.id,code,value)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The view gets result.isSuccessFul(), so a response that arrives can
                        // still be reported as failed, while transport errors go to onFailure
                        // instead.
                        getView().modifyStatus(menuItem, msg, result.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }

    @Override
    public void updateInfo(final MenuItem menuItem, final String msg, String[] ... strings)
    {
        // The string arrays go to the model unchanged, and their layout is up to the model;
        // menuItem is not read in this overload until the callback.
        getModel().updateInfo(strings)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().modifyStatus(menuItem, msg, result.isSuccessFul());
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError) {
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }
}
