/*
 * Declares the MVP contract for the home screen. The Model returns RxJava Observables of
 * BaseHttpResult for live settings, version data, the app download URL, the user's own profile and
 * the user's home detail. The Presenter exposes a matching request method for each one. The View
 * receives the unwrapped result of each request through its own callback.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;

import io.reactivex.Observable;

import java.util.List;

public interface IHomeContract {

    interface View extends IView {
        void onGetLiveSetting(List<LiveSetting> liveSettings);
        void showNewVersion(boolean needUpdate, Launch launch);
        void onGetAppDownUrl(String responseUrl);

        void onShowMyInfo(PersonMy personInfo);
        void onLiveUserHomeDetail(UserInfo userInfo);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting();

        Observable<BaseHttpResult<Launch>> getNewVerson();

        /**
         * This result has no type argument, while onGetAppDownUrl takes a String, so the presenter
         * has to pull the URL out of the untyped result.
         */
        Observable<BaseHttpResult> getAppDownUrl();

        Observable<BaseHttpResult<PersonMy>> getPersonMy();

        Observable<BaseHttpResult<UserInfo>> liveUserHomeDetail();
    }

    interface Presenter extends IPresenter<View> {
        void getLiveSetting();
        void getNewVerson();
        void getAppDownUrl();
        /**
         * The two flags exist only at the Presenter level, because the Model call getPersonMy
         * takes no arguments.
         */
        void getPersonMy(boolean isLoading,boolean isToast);
        void liveUserHomeDetail();
    }
}
