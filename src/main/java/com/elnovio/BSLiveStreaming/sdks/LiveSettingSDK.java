/*
 * Serves live-room settings as strings keyed by the Type names, from three layers. The first is an
 * in-memory map that saveNewVersion fills and persists through BsnlCacheSDK under
 * "tag_cache_live_setting". The second is that persisted copy, which get reloads when memory is
 * empty. The third is a hard-coded default map, used when neither holds anything.
 */
package com.elnovio.BSLiveStreaming.sdks;

import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveSettingSDK {
    public interface Type {
        String BEGIN_EARLY_TIME = "begin_early_time";
        String END_LAST_TIME = "end_last_time";
        String BINDING_HOURS = "binding_hours";
        String WEEK_MAX = "week_max";
        String SAME_TIME_MAX = "same_time_max";
        String DAY_MAX = "day_max";
        String COUPON_SEND_INTERVAL = "coupon_send_interval";
        String LIVE_ROUND_PAUSE_TIME = "live_round_pause_time";
        String BEGIN_TIME_LATE = "begin_time_late";
        String BEGIN_TIME_EARLY = "begin_time_early";
        String ROUND_END_SYNC_DATA = "round_end_sync_data";
        String ROUND_SMS_DAY_HOUSE = "round_sms_day_house";
        String ROUND_SMS_DAY_MINUTE = "round_sms_day_minute";

    }

    /**
     * Last saved settings; null until saveNewVersion runs or get reloads them from the persistent
     * cache.
     */
    static Map<String, String> cacheData;

    /**
     * Built-in defaults, with numbers stored as strings, consulted only when no saved settings
     * exist at all.
     */
    public static Map<String, String> preData = new HashMap<>();

    static {
        if (preData != null) {
            preData = new HashMap<>();
        }
        preData.put(Type.BEGIN_EARLY_TIME, 9 + "");
        preData.put(Type.END_LAST_TIME, 23 + "");
        preData.put(Type.BINDING_HOURS, 3 + "");
        preData.put(Type.WEEK_MAX, 3 + "");
        preData.put(Type.SAME_TIME_MAX, 3 + "");
        preData.put(Type.DAY_MAX, 1 + "");
        preData.put(Type.COUPON_SEND_INTERVAL, 600 + "");
        preData.put(Type.BEGIN_TIME_LATE, 15 + "");
        preData.put(Type.BEGIN_TIME_EARLY, 15 + "");
        preData.put(Type.ROUND_END_SYNC_DATA, 1 + "");
        preData.put(Type.ROUND_SMS_DAY_HOUSE, 8 + "");
        preData.put(Type.ROUND_SMS_DAY_MINUTE, 30 + "");
    }

    static String version;

    public static void setVersion(String newVersion) {
        version = newVersion;
    }

    /**
     * Builds the new map first, so a later item with a repeated name overwrites an earlier one.
     * The existing map is then cleared and refilled in place rather than replaced, and the same
     * contents are persisted.
     */
    public static void saveNewVersion(List<LiveSetting> datas) {
        Map<String, String> temp = new HashMap<>();
        for (LiveSetting item : datas) {
            temp.put(item.name, item.value);
        }
        if (cacheData != null) {
            cacheData.clear();
        } else {
            cacheData = new HashMap<>();
        }
        cacheData.putAll(temp);
        BsnlCacheSDK.put("tag_cache_live_setting", temp);
    }

    /**
     * Reloads from the persistent cache when memory is empty. The fallback to defaults is
     * all-or-nothing: once any saved settings exist, a missing key returns null. For example,
     * after saving only day_max=2, get("week_max") yields null, not "3".
     */
    public static String get(String key) {
        if (CollectionUtil.isEmptyOrNull(cacheData)) {
            cacheData = (Map<String, String>) BsnlCacheSDK.getObject("tag_cache_live_setting");
        }
        if (CollectionUtil.isEmptyOrNull(cacheData) && !CollectionUtil.isEmptyOrNull(preData)) {
            return preData.get(key);
        }
        return cacheData.get(key);
    }

}
