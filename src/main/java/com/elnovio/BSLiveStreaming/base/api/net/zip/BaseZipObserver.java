/*
 * Adapts an RxJava observer to a ResultZip that holds several request results. Subscription,
 * hiding the loading dialog and completion are handed to a MyBaseObserver built in the
 * constructor. onNext walks the results in order: each success goes to onSuccess(Object), and each
 * failed BaseHttpResult goes to the delegate's onFailure, whose answer either stops the walk or
 * reports that item through the four-argument onFail. Subclasses must implement
 * onSuccess(ResultZip) and the three-argument onFail; the per-item overloads are optional hooks
 * with empty bodies.
 */
package com.elnovio.BSLiveStreaming.base.api.net.zip;

import android.accounts.NetworkErrorException;

import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.net.exception.ServerException;
import com.elnovio.BSLiveStreaming.base.api.net.BsnlException;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseZipObserver implements Observer<ResultZip> {

    MyBaseObserver myBaseObserver;

    public BaseZipObserver(IView iView) {
        this(iView, false);
    }

    public BaseZipObserver(IView iView, boolean isOverrideError) {
        this(iView, isOverrideError, true);
    }

    public BaseZipObserver(IView iView, boolean isOverrideError, boolean isNeedFinish) {
        // The delegate's two-argument onFailure is left empty, so failures reach subclasses only
        // through this class's onFail methods.
        myBaseObserver = new MyBaseObserver(iView, isOverrideError, isNeedFinish) {
            @Override
            public void onFailure(String errorMsg, boolean isNeedFinish) {

            }
        };

    }

    @Override
    public void onSubscribe(Disposable d) {
        myBaseObserver.onSubscribe(d);
    }

    @Override
    public void onNext(ResultZip resultZip) {
        myBaseObserver.hideLoadingDialog();
        Object[] arrayObj = resultZip.arrayObj;
        boolean isFailure = false;
        BaseHttpResult httpResult = null;
        if (null != arrayObj) {

            for (int i = 0; i < arrayObj.length; i++) {
                Object o = arrayObj[i];
                if (o instanceof BaseHttpResult) {
                    BaseHttpResult base = (BaseHttpResult) o;
                    if (base.isSuccessFul()) {
                        onSuccess(base);
                    } else {
                        // A true answer from the delegate stops the loop and skips the batch-level
                        // onSuccess; false reports this item with its data and moves on. Example:
                        // results [ok, failed→false, ok] give onSuccess, onFail, onSuccess, then
                        // onSuccess(resultZip).
                        isFailure = myBaseObserver.onFailure(base.code, new BsnlException(base.msg), false);
                        if (isFailure) {
                            httpResult = base;
                            break;
                        } else {
                            onFail(base.code, base.msg, base.getData(), false);
                        }
                    }
                } else {
                    onSuccess(o);
                }
            }
            if (!isFailure) onSuccess(resultZip);
            else {
                onFail(httpResult.code, httpResult.msg, false);
            }
        } else {
            // With a null array, overload resolution picks the more specific onSuccess(ResultZip),
            // which is called with null.
            onSuccess(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        myBaseObserver.hideLoadingDialog();
        // Connection, timeout, network and unknown-host errors report code 99999 with netError
        // true. An HttpException reports its own HTTP status (for example 404) with netError
        // false. Anything else falls through to code 99999 with netError false.
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException || e instanceof UnknownHostException) {
            //当网络有异常的话。直接给外层。因为网络有异常的情况下，继续下去无意义了
            ServerException serverException = ServerException.handleException(e);
            onFail(99999, serverException.getMessage(), true);
            return;
        } else {
            try {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    onFail(httpException.code(), httpException.getMessage(), false);
                    return;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        ServerException serverException = ServerException.handleException(e);
        onFail(99999, serverException.getMessage(), false);
    }

    @Override
    public void onComplete() {
        myBaseObserver.onComplete();
    }

    public abstract void onSuccess(ResultZip resultZip);

    public abstract void onFail(int errorCode, String errorMsg, boolean netError);


    public void onSuccess(Object base) {

    }


    public void onFail(int errorCode, String errorMsg, Object data, boolean netError) {

    }

}
