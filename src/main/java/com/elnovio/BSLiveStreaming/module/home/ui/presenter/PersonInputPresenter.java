/*
 * Sends one field update for an id through the model and reports the outcome to the view as a
 * boolean status. The request is composed with the presenter's lifecycle provider and observed by
 * a MyBaseObserver bound to the view.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IPersonInputContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.PersonInputModel;

public class PersonInputPresenter extends BasePresenter<IPersonInputContract.Model
        , IPersonInputContract.View> implements IPersonInputContract.Presenter
{
    @Override
    protected PersonInputModel createModel()
    {
        return new PersonInputModel();
    }

    @Override
    public void updateInfo(int id, String code, String value)
    {
        getModel().updateInfo(id, code, value).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true)
                {
                    @Override
                    public void onSuccess(BaseHttpResult result)
                    {
                        // Any response that reaches onSuccess counts as success; unlike
                        // PersonInfoPresenter, result.isSuccessFul() is not checked.
                        getView().modifyStatus(true);
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetError)
                    {
                        // The failed status is set before showError, so the view has its status
                        // updated before the error is shown.
                        getView().modifyStatus(false);
                        getView().showError(errorMsg, isNetError);
                    }
                });
    }
}
