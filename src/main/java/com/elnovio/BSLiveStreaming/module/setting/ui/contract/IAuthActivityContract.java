/*
 * MVP contract for the real-name authorization screen. Each of the presenter's three requests
 * matches one Model observable wrapped in BaseHttpResult. Each result reaches the View as a
 * success flag plus the parsed payload: applyAuthor pairs with applyAuchor and applyAnchorResult,
 * getRealNameInfo with itself, and submitAuthInfo with itself.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.setting.entity.ApplyStatus;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthInfo;
import com.elnovio.BSLiveStreaming.module.setting.entity.AuthStatus;

import io.reactivex.Observable;

public interface IAuthActivityContract {

    interface Model extends IModel{
        Observable<BaseHttpResult<ApplyStatus>> applyAuchor();
        Observable<BaseHttpResult<AuthInfo>> getRealNameInfo();
        /**
         * The six strings have the same order here and in the Presenter, so a presenter can pass
         * them straight through.
         */
        Observable<BaseHttpResult<AuthStatus>> submitAuthInfo(String realName, String idCardNo, String bankNo, String bankName, String bankArea, String bankMobile);
    }

    interface View extends IView{
        void applyAnchorResult(boolean success, ApplyStatus result);
        void getRealNameInfo(boolean success, AuthInfo result);
        void submitAuthInfo(boolean success, AuthStatus result);
    }

    interface Presenter extends IPresenter<IAuthActivityContract.View>{
        void applyAuthor();
        void getRealNameInfo();
        void submitAuthInfo(String realName, String idCardNo, String bankNo, String bankName, String bankArea, String bankMobile);
    }

}
