/*
 * Runs the three authentication requests from the model and reports each outcome to the view.
 * Every request is composed with the shared scheduler transformer tied to the lifecycle provider.
 * Each one is then subscribed with a MyBaseObserver built from the view and true. On success the
 * view gets true with the payload. On failure it first gets false with null and then the error
 * message, so in these three requests the view's result method runs before showError.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.setting.entity.ApplyStatus;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthInfo;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthStatus;
import com.elnovio.BSLiveStreaming.module.setting.ui.contract.IAuthActivityContract;
import com.elnovio.BSLiveStreaming.module.setting.ui.model.AuthActivityModel;

public class AuthActivityPresenter extends BasePresenter<IAuthActivityContract.Model, IAuthActivityContract.View> implements IAuthActivityContract.Presenter {

    @Override
    protected IAuthActivityContract.Model createModel() {
        return new AuthActivityModel();
    }

    @Override
    public void submitAuthInfo(String real_name, String id_card, String bank_no, String bank_name, String bank_area, String bank_mobile) {
        // On success the view receives the AuthStatus as delivered, and a null payload is passed
        // through unchanged, so the view has to check it.
        getModel().submitAuthInfo(real_name,id_card,bank_no,bank_name,bank_area,bank_mobile)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<AuthStatus>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<AuthStatus> o) {
                        getView().submitAuthInfo(true,o.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean playProgress) {
                        // Reporting false before showError means the view's result callback is
                        // reached for every finished request, whether it succeeded or not.
                        getView().submitAuthInfo(false,null);
                        getView().showError(msg,playProgress);
                    }
                });
    }

    @Override
    public void getRealNameInfo() {
        // Loads any previously saved real-name data. The view uses the returned status to decide
        // which action the submit button takes.
        getModel().getRealNameInfo()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<AuthInfo>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<AuthInfo> o) {
                        getView().getRealNameInfo(true,o.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean playProgress) {
                        getView().getRealNameInfo(false,null);
                        getView().showError(msg,playProgress);
                    }
                });
    }

    @Override
    public void applyAuthor() {
        // Calls the model's applyAuchor. The result reaches the view as applyAnchorResult, where
        // the ApplyStatus fields decide which dialog appears.
        getModel().applyAuchor()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<ApplyStatus>(getView(),true) {
                    @Override
                    public void onSuccess(BaseHttpResult<ApplyStatus> o) {
                        getView().applyAnchorResult(true,o.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean playProgress) {
                        getView().applyAnchorResult(false,null);
                        getView().showError(msg,playProgress);
                    }
                });
    }
}
