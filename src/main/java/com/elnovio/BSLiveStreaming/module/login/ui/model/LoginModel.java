/*
 * Maps the login contract's calls onto the shared Retrofit service and returns each observable
 * unchanged. For login, whether an invite code is present decides which of two service overloads
 * is used.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.model;

import android.text.TextUtils;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.ILoginContract;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements ILoginContract.Model {

    @Override
    public Observable<BaseHttpResult<Login>> login(String mobile, String code, String regionCode, String invite_code) {
        // A null or empty invite_code takes the three-argument overload, so the four-argument call
        // is used only with a non-empty code.
        if (!TextUtils.isEmpty(invite_code)){
            return RetrofitUtils.getRetrofitService().login(mobile, code,regionCode, invite_code);
        } else {
            return RetrofitUtils.getRetrofitService().login(mobile, code,regionCode);
        }
    }

    @Override
    public Observable<BaseHttpResult> getVerify(String mobile,String regin_code) {
        // mobile and regin_code pass through in the same order; no checks are made here.
        return RetrofitUtils.getRetrofitService().getVerify(mobile,regin_code);
    }

    @Override
    public Observable<BaseHttpResult> snycAccount() {
        // Passes an empty string as the service call's only argument.
        return RetrofitUtils.getRetrofitService().snycAccount("");
    }
}
