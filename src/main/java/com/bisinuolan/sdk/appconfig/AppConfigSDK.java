package com.bisinuolan.sdk.appconfig;

import android.text.TextUtils;
import android.util.Log;

import com.bisinuolan.app.frame.app.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Remote configuration: a JSON object fetched from the config environment's URL and kept in
 * memory. Values are read by key path, nested objects separated by '/', e.g. "common/blive/newApk"
 * reads config.common.blive.newApk. Until a config is loaded every read returns its default.
 */
public class AppConfigSDK {

    private static final String TAG = "AppConfigSDK";

    private static final AppConfigSDK instance = new AppConfigSDK();

    private final OkHttpClient client = new OkHttpClient();

    private volatile Map<String, Object> config = new LinkedTreeMap<>();

    /**
     * Version of the config in memory, null before the first load.
     */
    private String loadedVersion;

    /**
     * Version being fetched, so the same version is not requested twice at once.
     */
    private String loadingVersion;

    private AppConfigSDK() {
    }

    public static AppConfigSDK getInstance() {
        return instance;
    }

    /**
     * The object at key, or def when it is missing or not an object.
     */
    public LinkedTreeMap getList(String key, LinkedTreeMap def) {
        Object value = find(key);
        return value instanceof LinkedTreeMap ? (LinkedTreeMap) value : def;
    }

    /**
     * The value at key when it has def's type (JSON strings read as String, true/false as
     * Boolean), otherwise def.
     */
    @SuppressWarnings("unchecked")
    public <T> T getT(String key, T def) {
        Object value = find(key);
        if (value == null || (def != null && !def.getClass().isInstance(value))) {
            return def;
        }
        return (T) value;
    }

    /**
     * Called with the config version the API server announces. When it differs from the version in
     * memory the config is fetched again in the background and replaces the old one on success.
     */
    public synchronized void updateByAPI(String version) {
        if (TextUtils.isEmpty(version) || version.equals(loadedVersion) || version.equals(loadingVersion)) {
            return;
        }
        String url = EnvironmentSwitcher.getBxOSSEnvironment(BaseApplication.getContext(), false);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadingVersion = version;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "config " + version + " failed", e);
                loaded(version, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Map<String, Object> map = null;
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        map = parse(body.string());
                    }
                } catch (RuntimeException | IOException e) {
                    Log.w(TAG, "config " + version + " unreadable", e);
                }
                loaded(version, map);
            }
        });
    }

    private synchronized void loaded(String version, Map<String, Object> map) {
        loadingVersion = null;
        if (map != null) {
            config = map;
            loadedVersion = version;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String json) {
        Object value = new Gson().fromJson(json, Object.class);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private Object find(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object node = config;
        for (String part : key.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }
}
