/*
 * Stand-in for EnvironmentSwitcher (not served by any registry; its annotation processor would
 * generate this class): each module answers with the URL of its isRelease entry in
 * com.elnovio.BSLiveStreaming.sdks.EnvironmentConfig, read by reflection, unless the system
 * property live.server.url is set (e.g. http://127.0.0.1:8976/), which then answers for every
 * module.
 */
package com.xiaomai.environmentswitcher;

import android.content.Context;

import com.xiaomai.environmentswitcher.annotation.Environment;
import com.xiaomai.environmentswitcher.annotation.Module;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class EnvironmentSwitcher {

    public static final String CONFIG_CLASS = "com.elnovio.BSLiveStreaming.sdks.EnvironmentConfig";
    public static final String SERVER_URL_PROPERTY = "live.server.url";

    private EnvironmentSwitcher() {
    }

    public static String getAppEnvironment(Context context, boolean isDebug) {
        return getEnvironment("App");
    }

    public static String getBxAPIV1Environment(Context context, boolean isDebug) {
        return getEnvironment("BxAPIV1");
    }

    public static String getBxOSSEnvironment(Context context, boolean isDebug) {
        return getEnvironment("BxOSS");
    }

    /** The URL module (an inner class of the config) answers with. */
    public static String getEnvironment(String module) {
        String override = System.getProperty(SERVER_URL_PROPERTY);
        if (override != null && !override.isEmpty()) {
            return override;
        }
        try {
            for (Field field : Class.forName(CONFIG_CLASS + "$" + module).getDeclaredFields()) {
                Environment environment = field.getAnnotation(Environment.class);
                if (environment != null && environment.isRelease()) {
                    return environment.url();
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no module " + module, e);
        }
        throw new IllegalStateException("no release environment in " + module);
    }

    /** "alias: url" of every module of the config, as answered now. */
    public static List<String> describeModules() {
        List<String> lines = new ArrayList<>();
        try {
            for (Class<?> type : Class.forName(CONFIG_CLASS).getDeclaredClasses()) {
                Module module = type.getAnnotation(Module.class);
                if (module != null) {
                    lines.add(module.alias() + ": " + getEnvironment(type.getSimpleName()));
                }
            }
        } catch (ClassNotFoundException e) {
            lines.add(e.toString());
        }
        return lines;
    }
}
