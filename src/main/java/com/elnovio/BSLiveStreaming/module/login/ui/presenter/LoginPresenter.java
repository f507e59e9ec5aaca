/*
 * Runs the requests behind phone login: sending a verification code, logging in, and syncing the
 * account. It builds a LoginModel, and each request passes the model's observable through
 * RxSchedulers.applySchedulers with the view's lifecycle provider. Results come back through
 * MyBaseObserver callbacks, which turn them into boolean status calls on the view, with a
 * showError call on every failure. LoginActivity calls snyc only after login has succeeded and the
 * token is cached, so the three calls form one chain: getVerify, then login, then snyc.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.ILoginContract;
import com.elnovio.BSLiveStreaming.module.login.ui.model.LoginModel;

import java.util.concurrent.TimeUnit;

public class LoginPresenter extends BasePresenter<ILoginContract.Model, ILoginContract.View> implements ILoginContract.Presenter {
    @Override
    protected ILoginContract.Model createModel() {
        return new LoginModel();
    }

    @Override
    public void getVerify(String region_code, String mobile) {
        // The view gets getVerifyStatus first and showError second. The response body is ignored;
        // only success or failure reaches the view, which starts its countdown on true.
        getModel().getVerify(mobile, region_code)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult entity) {
                        getView().getVerifyStatus(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().getVerifyStatus(false);
                        getView().showError(msg, isNetWorkError);
                    }
                });
    }

    @Override
    public void login(String region_code, String mobile, String code, String inviteCode) {
        // With this overload, delay holds back only successful emissions for one second. An error
        // still passes through at once, so failures are reported without the wait.
        getModel().login(mobile, code, region_code, inviteCode)
                .delay(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Login>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<Login> loginBaseHttpResult) {
                        // getData may be null. LoginActivity treats success with a null Login as a
                        // failure.
                        getView().loginStatus(true, loginBaseHttpResult.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        // The null Login tells the view there is nothing to cache.
                        getView().loginStatus(false, null);
                    }
                });
    }

    @Override
    public void snyc() {
        // The sync response body is ignored. Only the outcome decides whether the view opens home
        // or logs out.
        getModel().snycAccount().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult entity) {
                        getView().snycAccount(true);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        getView().showError(msg, isNetWorkError);
                        getView().snycAccount(false);
                    }
                });
    }
}
