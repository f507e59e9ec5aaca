/*
 * Lazily holds one DiskCacheManager for the app, named after the package. If construction fails,
 * helper stays null, instance is reset so the next call retries, and null is returned, so callers
 * must check for null.
 */
package com.elnovio.BSLiveStreaming.base.util.cache;

import android.content.Context;

import com.bisinuolan.app.frame.utils.cache2.DiskCacheManager;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;

public class CacheSDK {
    public static CacheSDK instance;
    DiskCacheManager helper = null;

    public CacheSDK(Context context) {
        try {
            helper = new DiskCacheManager(context, context.getPackageName());
            LogSDK.d("cacheSDk init helper_success");
        } catch (Exception e) {
            e.printStackTrace();
            LogSDK.d("cacheSDk init helper_failed");
        }
    }

    public static DiskCacheManager getInstance() {
        if (instance == null)
            instance = new CacheSDK(BaseApplication.getContext());
        if (instance != null && instance.helper != null)
            return instance.helper;
        else
            instance = null;
        return null;
    }
}
