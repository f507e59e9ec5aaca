/*
 * Holds one version-check entry as plain strings with getter and setter pairs. Because it is
 * Serializable, it can go into an Intent extra or a Bundle as it stands.
 */
package com.elnovio.BSLiveStreaming.module.splash.entity;

import java.io.Serializable;

/**
 * The "BXAppVersion/Android" entry of the remote app config. compel "1" forces current_version,
 * "0" only forces versions below mini_version.
 */
public class AppVersion implements Serializable {

    /**
     * Versions are text, and comparing them as strings would put "10" before "9". Any check
     * against the installed version has to parse them.
     */
    private String mini_version;
    private String current_version;
    private String update_message;
    private String compel;
    private String download_url;

    public String getMini_version() {
        return mini_version;
    }

    public void setMini_version(String mini_version) {
        this.mini_version = mini_version;
    }

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public String getCompel() {
        return compel;
    }

    public void setCompel(String compel) {
        this.compel = compel;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
