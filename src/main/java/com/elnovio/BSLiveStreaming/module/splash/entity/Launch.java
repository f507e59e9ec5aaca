package com.elnovio.BSLiveStreaming.module.splash.entity;

import java.io.Serializable;

/**
 * The server's newest app release (getLaunch). compel "1" means the update may not be skipped.
 */
public class Launch implements Serializable {

    public String version;
    public String update_message;
    public String android_download_url;
    public String compel;

    public boolean force() {
        return "1".equals(compel);
    }
}
