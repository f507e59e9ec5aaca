package com.elnovio.BSLiveStreaming.base.util;

import android.text.TextUtils;

import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;

import java.io.Serializable;

/**
 * The logged-in user from the caches: "tag_cache_user" holds the login's UserInfo, "tag_cache_my"
 * the home screen's "my" data with its PersonInfo.
 */
public class PersonInfoUtils {

    /**
     * The home detail ("tag_cache_user_info"), else the login user; null when neither is cached.
     */
    public static UserInfo getUserInfo() {
        Serializable info = BsnlCacheSDK.getObject("tag_cache_user_info");
        if (info instanceof UserInfo) {
            return (UserInfo) info;
        }
        info = BsnlCacheSDK.getObject("tag_cache_user");
        return info instanceof UserInfo ? (UserInfo) info : null;
    }

    /**
     * The user of the cached "my" data; may be null.
     */
    public static PersonInfo getPersonInfo() {
        Serializable my = BsnlCacheSDK.getObject("tag_cache_my");
        return my instanceof PersonMy ? ((PersonMy) my).user : null;
    }

    /**
     * Never null: "" when no user is cached.
     */
    public static String getUid() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.uid)) {
            return userInfo.uid;
        }
        PersonInfo personInfo = getPersonInfo();
        if (personInfo != null && !TextUtils.isEmpty(personInfo.uid)) {
            return personInfo.uid;
        }
        String uid = BsnlCacheSDK.getString("tag_cache_uid");
        return uid == null ? "" : uid;
    }

    /**
     * Never null: "" when no user is cached.
     */
    public static String getNickName() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.nickname)) {
            return userInfo.nickname;
        }
        PersonInfo personInfo = getPersonInfo();
        if (personInfo != null && personInfo.nickname != null) {
            return personInfo.nickname;
        }
        return "";
    }

    /**
     * Never null: "" when no user is cached.
     */
    public static String getInviteCode() {
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.invite_code)) {
            return userInfo.invite_code;
        }
        PersonInfo personInfo = getPersonInfo();
        if (personInfo != null && personInfo.invite_code != null) {
            return personInfo.invite_code;
        }
        return "";
    }
}
