package com.elnovio.BSLiveStreaming.base.base;

import android.util.SparseArray;

import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.greendao.DaoSessionUtils;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The app's Application: sets up the caches, the chat database, logging, the LoadSir pages and
 * the RxJava error handler before any screen runs.
 */
public class BaseApplication extends com.bisinuolan.app.frame.app.BaseApplication {

    private static BaseApplication instance;

    /**
     * Last permission results by state (1 granted, 0 denied), written by BaseMVPActivity.
     */
    public SparseArray<String> permissionsArray = new SparseArray<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV must be ready before any token or consent read.
        BsnlCacheSDK.initMMKV();
        BsnlCacheSDK.init();
        DaoSessionUtils.init(this);
        LogSDK.init();
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .commit();
        // Errors that reach no subscriber (for example after dispose) are logged instead of
        // crashing the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogSDK.d("rx error: " + throwable);
                throwable.printStackTrace();
            }
        });
    }
}
