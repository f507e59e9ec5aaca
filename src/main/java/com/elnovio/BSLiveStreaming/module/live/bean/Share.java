/*
 * Carries the text, title, image and link used for a share, either built directly or copied from
 * an `H5Share`.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import java.io.Serializable;

public class Share implements Serializable {
    public String content;
    public String title;
    public String pic;
    public String url;
    public String miniurl;
    public String miniCode;

    public Share(String content, String title, String pic, String url) {
        this.content = content;
        this.title = title;
        this.pic = pic;
        this.url = url;
    }

    public Share() {
    }

    /**
     * Maps description to content, share_title to title, share_icon to pic and share_url to url.
     * `miniurl` and `miniCode` stay null.
     */
    public Share(H5Share shareData) {
        this.content = shareData.description;
        this.title = shareData.share_title;
        this.pic = shareData.share_icon;
        this.url = shareData.share_url;
    }
}
