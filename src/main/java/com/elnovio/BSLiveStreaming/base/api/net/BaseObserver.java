/*
 * Adapts an RxJava Observer of wrapped HTTP results into success and failure callbacks, and shows
 * a loading indicator on the given view from subscription until the result, error or completion
 * arrives. A successful result goes to onSuccess. A result that reports failure goes to both
 * failure callbacks with its code and message. A thrown error is sorted into network errors, HTTP
 * status errors and everything else before it reaches onFailure. The view and the show-loading
 * flag are fixed at construction.
 */
package com.elnovio.BSLiveStreaming.base.api.net;

import android.accounts.NetworkErrorException;

import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.net.exception.ServerException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * Description: 请求返回封装
 */
public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {

    /**
     * Code passed to onFailure when no server or HTTP status is available, for example on network
     * errors and other thrown errors.
     */
    public final int Default_Error = 99999;

    /**
     * When false, neither showing nor hiding the loading indicator touches the view.
     */
    private boolean isShowDialog = true;
    /**
     * May be null; the loading helpers then do nothing.
     */
    private IView mView;

    public BaseObserver(IView view) {
        this.mView = view;
    }

    public BaseObserver(IView view, boolean isShowDialog) {
        mView = view;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();
    }

    @Override
    public void onNext(BaseHttpResult<T> value) {
        // The indicator is hidden here, in onError and in onComplete, so it is hidden on every
        // outcome even if onNext never runs.
        hideLoadingDialog();
        if (value.isSuccessFul()) {
            onSuccess(value);
        } else {
            // Both failure overloads run, first the exception-based one and then the one with the
            // payload; the boolean returned by the first does not stop the second.
            onFailure(value.code, new BsnlException(value.msg), false);
            onFailure(value.code, value.msg, value.getData(), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        // These four types count as network errors, so the third argument is true; every other
        // error passes false.
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
            //网络异常
            onFailure(Default_Error, ServerException.handleException(e), true);
        } else {
            try {
                // An HTTP error keeps its own status code, such as 401 or 500, which
                // MyBaseObserver maps to messages.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    onFailure(httpException.code(), httpException, false);
                    return;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Reached for non-HTTP errors, or if handling the HTTP case threw, with the generic
            // code.
            onFailure(Default_Error, ServerException.handleException(e), false);
        }
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }

    private void showLoadingDialog() {
        if (!isShowDialog) return;
        if (mView != null) {
            mView.showLoading();
        }
    }

    /**
     * Gated by the same flag and null view check as showLoadingDialog.
     */
    public void hideLoadingDialog() {
        if (!isShowDialog) return;
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * 请求成功时 处理
     */
    public abstract void onSuccess(BaseHttpResult<T> value);

    /**
     * bsnl失败时 处理
     * 返回是否已处理
     */
    public abstract boolean onFailure(int code, Exception e, boolean isNetWorkError);

    /**
     * Empty by default; override it to receive the server message and payload of a result that
     * reported failure. Only onNext calls it, not onError.
     */
    public void onFailure(int code, String message, T t, boolean isNetWorkError) {

    }
}
