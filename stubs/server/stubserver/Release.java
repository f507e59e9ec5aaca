/*
 * Stand-in for the app's server, which can't be had: the app's release. The launch info (newest
 * version, its message, whether it is forced), the download page, the release's package, and the
 * remote config file the app reads from its BxOSS environment (served at the root; its version goes
 * out in the appconfig_version header of every answer). The newest version is the system property
 * live.server.app.version (default 1.0.0); live.server.app.force=true forces the update.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.LiveServer.Raw;
import stubserver.LiveServer.Req;

import static stubserver.LiveServer.obj;

class Release {
    static final String MESSAGE = "修复已知问题，提升稳定性";

    static String version() {
        return System.getProperty("live.server.app.version", "1.0.0");
    }

    static boolean force() {
        return Boolean.getBoolean("live.server.app.force");
    }

    /** The config file's version: it changes with the release it describes. */
    static String configVersion() {
        return version() + (force() ? "-force" : "");
    }

    static String apk(Req r) {
        return r.base + "stub/download/bslive-" + version() + ".apk";
    }

    static void register(LiveServer s) {
        s.on("GET", "api/zb-live/app/launch", true, r -> obj("version", version(), "android_download_url", apk(r),
                "update_message", MESSAGE, "compel", force() ? "1" : "0"));
        s.on("GET", "api/zb-live/app/download-url", true, r -> r.base + "stub/download");
        s.on("GET", "stub/download", true, r -> Raw.html(200, "应用下载：<a href=\"" + apk(r) + "\">v" + version() + "</a>"));
        s.on("GET", "stub/download/{name}", true, r -> r.str("name").equals("bslive-" + version() + ".apk")
                ? new Raw(200, "application/vnd.android.package-archive", pkg()) : Raw.html(404, "文件不存在"));
        s.on("GET", "", true, r -> new Raw(200, "application/json; charset=utf-8", LiveServer.GSON.toJson(
                obj("common", obj("blive", obj("newApk", apk(r), "newMsg", MESSAGE, "newVersion", version(),
                        "newFouce", force())))).getBytes(StandardCharsets.UTF_8)));
    }

    /** A package in the shape of an APK (a zip with a manifest entry), marked with the version. */
    private static byte[] pkg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.elnovio.BSLiveStreaming\" android:versionName=\"" + version()
                    + "\"/>").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
