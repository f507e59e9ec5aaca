/*
 * Persists login state through BsnlCacheSDK and announces changes on the Rx bus. A login stores
 * the token, its expiry and the user, then posts BaseBus type 1. Logout removes the user, my, uid
 * and token entries, clears the cache map and posts type 2.
 */
package com.elnovio.BSLiveStreaming.sdks;

import android.text.TextUtils;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.Login;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;

public class LoginSDK {

    /**
     * 正常登录缓存数据
     */
    public static synchronized void cacheLoginCode(Login login) {
        // The type-1 event is posted even when login is null, so listeners get a login event with
        // nothing stored.
        if (login != null) {
            cacheToken(login.token, login.token_expiry_second);
            if (login.user != null) {
                cacheUser(login.user);
            }
        }
        RxBus.getDefault().post(new BaseBus<>(1));
    }

    public static synchronized void cacheMobileInput(String mobile, String smsCode) {
        // Saved only when mobile is non-empty; the SMS code is stored as given, even if it is
        // empty.
        if (!TextUtils.isEmpty(mobile)) {
            BsnlCacheSDK.put("tag_cache_phone_code", smsCode);
            BsnlCacheSDK.put("tag_cache_phone", mobile);
        }
    }

    /**
     * 缓存Token
     */
    private static synchronized void cacheToken(String token, int expirySecond) {
        // An empty or null token removes any stored token rather than keeping the old one, and no
        // expiry is written in that case.
        if (!TextUtils.isEmpty(token)) {
            BsnlCacheSDK.putTokenBySP(token);
            BsnlCacheSDK.putTokenBySPTime(expirySecond);
        } else {
            BsnlCacheSDK.removeTokenBySP();
        }
    }

    /**
     * 缓存用户信息
     */
    public static synchronized void cacheUser(UserInfo userInfo) {
        if (userInfo != null) {
            BsnlCacheSDK.put("tag_cache_uid", userInfo.uid);
            BsnlCacheSDK.put("tag_cache_user", userInfo);
        }
    }

    /**
     * 退出登录
     */
    public static void logout(String from) {
        // A logging failure is caught so that the cache clearing below still runs.
        try {
            LogSDK.d("bsnl logout from" + from);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BsnlCacheSDK.remove("tag_cache_user");
        BsnlCacheSDK.remove("tag_cache_my");
        BsnlCacheSDK.remove("tag_cache_uid");
        BsnlCacheSDK.clearMap();
        BsnlCacheSDK.removeTokenBySP();
        RxBus.getDefault().post(new BaseBus<>(2));
    }
}
