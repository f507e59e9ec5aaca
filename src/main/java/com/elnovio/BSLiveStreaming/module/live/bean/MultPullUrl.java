package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * One stream of a round in one definition, from the JSON arrays new_mult_pull_url and
 * new_mult_playback_url.
 */
public class MultPullUrl {

    /**
     * netFlag of the stream meant for Wi-Fi.
     */
    public static final String NET_FLAG_WIFI = "wifi";
    /**
     * netFlag of the stream meant for mobile data.
     */
    public static final String NET_FLAG_4G = "4g";

    private String url;
    private String netFlag;
    /**
     * Label shown in the definition list.
     */
    private String name;
    /**
     * Local: the definition currently playing.
     */
    private transient boolean select;

    public String getUrl() {
        return url;
    }

    public String getNetFlag() {
        return netFlag;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
