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
     * <p>
     * The transformer is untyped on purpose: callers compose it onto streams of
     * BaseHttpResult&lt;X&gt; (some spelling the data type, RxSchedulers.&lt;X&gt;applySchedulers)
     * and onto zipped ResultZip streams alike, and subscribe with their own typed observers.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer applySchedulers(final LifecycleProvider<?> provider) {
        return (ObservableTransformer<Object, Object>) upstream -> {
            Observable<Object> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (provider != null) {
                observable = observable.compose(provider.bindToLifecycle());
            }
            return observable;
        };
    }
}
