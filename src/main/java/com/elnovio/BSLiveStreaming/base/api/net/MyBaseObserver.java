/*
 * Turns failure status codes into user-facing messages and passes them to one message-based
 * onFailure that subclasses implement. Codes 401, 429, 500 and 5000 are reported as handled by
 * returning true. Any other code forwards the exception's own message and returns false. A 401
 * also removes the stored token and, when going to login is enabled, shows a short toast;
 * onSuccess is empty for subclasses to override.
 */
package com.elnovio.BSLiveStreaming.base.api.net;

import android.content.Context;

import com.bisinuolan.app.frame.app.BaseApplication;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;

/**
 * Description: 请求返回封装
 */
public abstract class MyBaseObserver<T> extends BaseObserver<T> {

    /**
     * Controls only whether the not-logged-in toast is shown on 401; the token is removed either
     * way.
     */
    private boolean isGoLogin = true;

    public MyBaseObserver(IView view) {
        super(view);
    }

    public MyBaseObserver(IView view, boolean isShowDialog) {
        super(view, isShowDialog);
    }

    public MyBaseObserver(IView view, boolean isShowDialog, boolean isGoLogin) {
        super(view, isShowDialog);
        this.isGoLogin = isGoLogin;
    }

    @Override
    public void onSuccess(BaseHttpResult<T> value) {
    }

    @Override
    public boolean onFailure(int code, Exception e, boolean isNetWorkError) {
        if (code == 401) {
            Context context = BaseApplication.getContext();
            // 执行注销操作，清除相关数据
            BsnlCacheSDK.removeTokenBySP();

            // A missing application context throws instead of reporting the failure, after the
            // token has already been removed.
            if (context != null) {
                if (isGoLogin)
                    ToastUtils.showShort(R.string.un_login);
            } else {
                throw new RuntimeException("调用此方法 ，需要使用BaseApplication！！！！");
            }
            // Runs whether or not the toast was shown.
            onFailure(CommonUtils.getString(R.string.un_login), isNetWorkError);
            return true;
        } else if (code == 429) {
            onFailure(CommonUtils.getString(R.string.error_429), isNetWorkError);
            return true;
        } else if (code == 500) {
            onFailure(CommonUtils.getString(R.string.error_unknow), isNetWorkError);
            return true;
        } else if (code == 5000) {
            // For this code the message is just the code text, "5000".
            onFailure(String.valueOf(code), isNetWorkError);
            return true;
        } else {
            // Any other code, including 99999 from BaseObserver, uses the exception's message,
            // which may be null; e must be non-null here.
            onFailure(e.getMessage(), isNetWorkError);
        }

        return false;
    }

    public abstract void onFailure(String message, boolean isNetWorkError);

}
