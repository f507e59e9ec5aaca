/*
 * A two-level cache: a process-wide HashMap sits in front of the disk cache that CacheSDK
 * supplies. getString and getObject check the map first, then fall back to disk and copy non-empty
 * results back into the map. A separate group of "BySP" helpers ignore their Context argument and
 * read and write one named multi-process MMKV store, which also holds the token, token time and QR
 * code base. initMMKV has to run before getMMKV is used, because MMKV needs initialize before an
 * instance is opened, and it copies the old SharedPreferences into MMKV once.
 */
package com.elnovio.BSLiveStreaming.base.util.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.sdks.log.LogSDK;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Title:缓存SDK
 */
public class BsnlCacheSDK {
    /**
     * Every static method here shares this map. Keys persist until remove or clearMap, and a key
     * may map to null.
     */
    static HashMap<String, Object> cacheData = new HashMap<>();   //临时缓存(同一次程序生命周期内不会清除数据)

    private static void initCacheMap() {
        if (cacheData == null)
            cacheData = new HashMap<>();
    }

    /**
     * Creates the disk cache singleton early. Any exception is printed and swallowed, so a failed
     * init only shows up later as null from CacheSDK.getInstance().
     */
    public static void init() {
        try {
            CacheSDK.getInstance();
            initCacheMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty key is ignored. Types are tested in order String, JSONObject, byte[], then
     * Serializable, and only those reach disk; any other type stays in memory only.
     */
    public static void put(String key, Object data) {
        if (TextUtils.isEmpty(key)) {
            LogSDK.d("BsnlCacheSDK key is null");
            return;
        }

        cacheData.put(key, data);

        // The null has already been stored in the map. Later reads see the key, find a null value,
        // remove it and go to disk.
        if (data == null) {
            LogSDK.d("BsnlCacheSDK data is null");
            return;
        }

        if (null != CacheSDK.getInstance())
            if (data instanceof String)
                CacheSDK.getInstance().put(key, (String) data);
            else if (data instanceof JSONObject)
                CacheSDK.getInstance().put(key, (JSONObject) data);
            else if (data instanceof byte[])
                CacheSDK.getInstance().put(key, (byte[]) data);
            else if (data instanceof Serializable)   //所有String、Integer、基本数据类型的包装类都实现了Serializable接口
                CacheSDK.getInstance().put(key, (Serializable) data);
    }

    /**
     * The three cases are: key absent, so read from disk; value present, so return it cast to
     * String; value null, so drop it and read from disk. A non-String value in the map throws on
     * the cast, is caught, and "" is returned. "" is also returned when the disk cache is
     * unavailable.
     */
    public static String getString(String key) {
        try {
            if (cacheData == null || !cacheData.containsKey(key)) {
                initCacheMap();
            } else if (cacheData.get(key) != null) {
                return (String) cacheData.get(key);
            } else {
                cacheData.remove(key);
            }

            if (null != CacheSDK.getInstance()) {
                String varible = CacheSDK.getInstance().getString(key);
                // Only non-empty disk values are cached, so a missing key goes back to disk on
                // every call.
                if (!TextUtils.isEmpty(varible))
                    cacheData.put(key, varible);
                return varible;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup order as getString, but returns null rather than "" when nothing is found or an
     * exception occurs.
     */
    public static Serializable getObject(String key) {
        try {
            if (cacheData == null || !cacheData.containsKey(key)) {
                initCacheMap();
            } else if (cacheData.get(key) != null) {
                LogSDK.d("从缓存中读取,非空,key=" + key + "——value=" + cacheData.get(key));
                return (Serializable) cacheData.get(key);
            } else {
                cacheData.remove(key);
            }

            if (null != CacheSDK.getInstance()) {
                Serializable varible = (Serializable) CacheSDK.getInstance().getSerializable(key);
                if (varible != null)
                    cacheData.put(key, varible);
                return varible;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overwrites the disk entry with "" instead of deleting it, so getString afterwards returns
     * "".
     */
    public static void remove(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (null != CacheSDK.getInstance())
            CacheSDK.getInstance().put(key, "");
        if (cacheData != null)
            cacheData.remove(key);
    }

    /**
     * Clears memory only; disk entries remain and are reloaded on the next read.
     */
    public static void clearMap() {
        if (cacheData != null)
            cacheData.clear();
        else
            initCacheMap();
    }

    /*************************   SP   ************************/
    public static String getStringBySP(Context context, String key) {
        // The context is unused. An absent key yields "", and the other getters yield 0, 0L or
        // false.
        MMKV mmkv = getMMKV();
        return mmkv.getString(key, "");
    }

    public static int getIntBySP(Context context, String key) {
        MMKV mmkv = getMMKV();
        return mmkv.getInt(key, 0);
    }

    public static long getLongBySP(Context context, String key) {
        MMKV mmkv = getMMKV();
        return mmkv.getLong(key, 0);
    }

    public static boolean getBooleanBySP(Context context, String key) {
        MMKV mmkv = getMMKV();
        return mmkv.getBoolean(key, false);
    }

    /**
     * SharedPreferences file named after the package. It is used only as the migration source in
     * initMMKV.
     */
    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_MULTI_PROCESS);
    }

    public static void putStringBySP(Context context, String key, String value) {
        MMKV mmkv = getMMKV();
        mmkv.putString(key, value);
    }

    public static void putIntBySP(Context context, String key, int value) {
        MMKV mmkv = getMMKV();
        mmkv.putInt(key, value);
    }

    public static void putLongBySP(Context context, String key, long value) {
        MMKV mmkv = getMMKV();
        mmkv.putLong(key, value);
    }

    public static void putBooleanBySP(String key, boolean value) {
        MMKV mmkv = getMMKV();
        mmkv.putBoolean(key, value);
    }

    /**
     * 删除
     */
    public static void removeBySP(Context context, String key) {
        MMKV mmkv = getMMKV();
        mmkv.remove(key);
    }

    //用户模块
    public static void putTokenBySP(String token) {
        // Stored under "token", with its time under "token_time". removeTokenBySP clears only
        // "token".
        putStringBySP(BaseApplication.getContext(), "token", token);
        LogSDK.d("user save token");
    }

    public static void putTokenBySPTime(long time) {
        putLongBySP(BaseApplication.getContext(), "token_time", time);
    }

    public static String getTokenBySP() {
        String token = getStringBySP(BaseApplication.getContext(), "token");
        LogSDK.d("user token read");
        return token;
    }

    public static long getTokenBySPTime() {
        long time = getLongBySP(BaseApplication.getContext(), "token_time");
        return time;
    }

    public static void removeTokenBySP() {
        removeBySP(BaseApplication.getContext(), "token");
    }

    //本地数据
    public static String getStringQRCode() {//缓存QRCode
        return getMMKV().getString("tag_cache_qr_code", "");
    }

    public static void putStringQRCode(String code) {//缓存QRCode
        getMMKV().putString("tag_cache_qr_code", code);
    }

    /**
     * Builds the share link from the cached QR base, the record id and the invite code of the user
     * cached under "tag_cache_user". anchorId is appended only when there is no playback URL and
     * live_status is 2, for example base?id=7&invitationCode=X&anchorId=3. A missing user or
     * record throws, and the method returns "".
     */
    public static String getQRCodeJoint(LiveRecordsBean liveRecordsBean) {
        try {
            UserInfo personInfo = (UserInfo) getObject("tag_cache_user");
            if (!TextUtils.isEmpty(liveRecordsBean.getPlayback_url())) {//回放会有回放地址
                return BsnlCacheSDK.getStringQRCode() + "?id=" + liveRecordsBean.getId() + "&invitationCode=" + personInfo.invite_code;
            } else if (liveRecordsBean.getLive_status() == 2) {//直播中，需要anchor_id
                return BsnlCacheSDK.getStringQRCode() + "?id=" + liveRecordsBean.getId() + "&invitationCode=" + personInfo.invite_code + "&anchorId=" + liveRecordsBean.getAnchor_id();
            } else {
                return BsnlCacheSDK.getStringQRCode() + "?id=" + liveRecordsBean.getId() + "&invitationCode=" + personInfo.invite_code;
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Opens the same named MMKV instance on each call, in multi-process mode.
     */
    public static MMKV getMMKV() {
        return MMKV.mmkvWithID("com.elnovio.BSLiveStreaming", MMKV.MULTI_PROCESS_MODE);
    }

    public static void initMMKV() {
        String rootDir = MMKV.initialize(BaseApplication.getContext());
        LogSDK.d("mmkv root: " + rootDir);
        //将sp中的数据转移至mmkv
        SharedPreferences activitySP = getSP(BaseApplication.getContext());

        //第一次转移数据
        if (activitySP.getBoolean("first_mmkv", true)) {
            // oldSP and activitySP are the same package-named file. The flag is written after the
            // import, so it is not copied into MMKV, and commit persists it before returning.
            SharedPreferences oldSP = getSP(BaseApplication.getContext());//原来的SP
            MMKV oldMMKV = getMMKV();
            oldMMKV.importFromSharedPreferences(oldSP);

            SharedPreferences.Editor editor = activitySP.edit();//标记已转移，下次不再进
            editor.putBoolean("first_mmkv", false);
            editor.commit();// 提交
        }
    }
}
