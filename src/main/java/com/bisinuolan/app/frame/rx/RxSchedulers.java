package com.bisinuolan.app.frame.rx;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Work on the io scheduler, results on the main thread, and, when a provider is given, the
     * subscription ends with the provider's lifecycle (bindToLifecycle). A null provider leaves
     * the stream unbound.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final LifecycleProvider<?> provider) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (provider != null) {
                observable = observable.compose(provider.<T>bindToLifecycle());
            }
            return observable;
        };
    }
}
