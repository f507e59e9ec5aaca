package com.elnovio.BSLiveStreaming.base.util;

import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;

/**
 * The fixed reactions to server codes, as MyBaseObserver has them, for callers without an
 * observer.
 */
public class HttpCodeUtils {

    /**
     * 401: the token is dropped; isToast shows the "not logged in" message.
     */
    public static void onUnlogin(boolean isToast) {
        BsnlCacheSDK.removeTokenBySP();
        if (isToast) {
            ToastUtils.showShort(R.string.un_login);
        }
    }

    /**
     * 429: too many requests.
     */
    public static void onLimit() {
        ToastUtils.showShort(R.string.error_429);
    }

    /**
     * 500: unknown server error.
     */
    public static void onUnkonw() {
        ToastUtils.showShort(R.string.error_unknow);
    }
}
