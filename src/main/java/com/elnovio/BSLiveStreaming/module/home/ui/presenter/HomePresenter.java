/*
 * Drives the home view by running each HomeModel request and subscribing with a MyBaseObserver
 * built on the current view. Each outcome becomes one view callback, an error, or both. The
 * requests share no data and may be issued in any order. The only shared state is a flag for the
 * version check: once a check succeeds, later calls return without sending a request.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IHomeContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.HomeModel;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;

import java.util.List;

public class HomePresenter extends BasePresenter<IHomeContract.Model, IHomeContract.View> implements IHomeContract.Presenter {
    /**
     * Set only when a version check succeeds and never cleared. Failed checks can therefore be
     * retried, but this presenter does not repeat a successful one.
     */
    private boolean isShowUpdateApk;

    @Override
    protected IHomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    public void liveUserHomeDetail() {
        // Passes the view and two true flags to the observer. On success the user detail data goes
        // to onLiveUserHomeDetail after super.onSuccess has run.
        getModel().liveUserHomeDetail()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<UserInfo>(getView(), true, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<UserInfo> result) {
                        super.onSuccess(result);
                        HomePresenter.this.getView().onLiveUserHomeDetail(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failure still calls onLiveUserHomeDetail, with null, before the error
                        // is shown, so the view has to accept a null detail.
                        HomePresenter.this.getView().onLiveUserHomeDetail(null);
                        HomePresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getPersonMy(boolean isLoading, boolean isToast) {
        // The caller's isLoading is forwarded to the observer's constructor. A failure always
        // delivers null to onShowMyInfo, while isToast only decides whether the error message is
        // shown as well.
        getModel().getPersonMy().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonMy>(getView(), isLoading) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonMy> result) {
                        HomePresenter.this.getView().onShowMyInfo(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        HomePresenter.this.getView().onShowMyInfo(null);
                        if (isToast) {
                            HomePresenter.this.getView().showError(msg, isNetError);
                        }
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
                        HomePresenter.this.getView().onGetLiveSetting(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        HomePresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getAppDownUrl() {
        getModel().getAppDownUrl().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        // The untyped result's data is turned into text with toString and
                        // delivered as the download URL.
                        HomePresenter.this.getView().onGetAppDownUrl(result.getData().toString());
                    }

                    // Failures end here, and the view gets neither a URL nor an error.
                    @Override
                    public void onFailure(String msg, boolean isNetError) {

                    }
                });
    }

    @Override
    public void getNewVerson() {
        // Returns early once a version check has succeeded, so repeat calls send no request and
        // show nothing.
        if (isShowUpdateApk) {
            return;
        }
        getModel().getNewVerson().compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<Launch>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<Launch> result) {
                        // The flag is set before showNewVersion runs, so the check counts as done
                        // even if that handler throws.
                        isShowUpdateApk = true;
                        HomePresenter.this.getView().showNewVersion(true, result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A failed check reports false with no data and leaves the flag unset, so
                        // the next call tries again.
                        HomePresenter.this.getView().showNewVersion(false, null);
                    }
                });
    }
}
