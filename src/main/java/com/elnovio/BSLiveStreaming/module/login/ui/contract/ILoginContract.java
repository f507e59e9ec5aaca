/*
 * Defines the login screen's MVP parts. The model returns RxJava observables for logging in,
 * requesting a verification code and syncing the account, and the presenter starts those actions.
 * The view gets a success flag for each result, and for login it also gets the Login.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;

import io.reactivex.Observable;

public interface ILoginContract  {

    interface Model extends IModel {
        /**
         * invite_code may be null or empty; LoginModel then calls the service overload without it.
         */
        Observable<BaseHttpResult<Login>> login(String mobile, String code,String regionCode,String invite_code);
        Observable<BaseHttpResult> getVerify(String mobile,String regin_code);
        Observable<BaseHttpResult> snycAccount();
    }

    interface View extends IView {
        void getVerifyStatus(boolean status) ;
        void loginStatus(boolean status, Login login);
        /**
         * The boolean flag is the only result the view receives for the sync call.
         */
        void snycAccount(boolean status);

    }

    interface Presenter extends IPresenter<View> {
        /**
         * regionCode comes first here but third in Model.login.
         */
        void login(String regionCode, String mobile, String code, String inviteCode);
        void getVerify(String regionCode, String mobile);
        void snyc();

    }
}
