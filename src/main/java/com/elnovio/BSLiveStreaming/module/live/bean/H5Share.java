/*
 * Carries share settings for a web page: four text fields start as empty strings, two flags
 * control the share button and dialog, and toHashCode turns the share card list into a JSON
 * string.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * hmtl 后台分享bean类
 */
public class H5Share {
    /**
     * share_title : 分享标题
     * share_url : http://www.baidu.com/myTest
     * share_icon : http://image.baidu.com/x.jpg
     * share_content : 分享标题html
     * is_button_show : true
     */

    public String share_title;
    public String share_url;
    public String share_icon;
    public String share_content;
    public boolean is_button_show;
    public boolean is_dialog_show;
    public List<ShareSign> share_cards;
    public String description;

    public H5Share(){
        this.share_title = "";
        this.share_url = "";
        this.share_icon = "";
        this.share_content = "";
    }

    public boolean isShowShare() {
        return is_button_show;
    }

    public boolean isShowDialog() {
        return is_dialog_show;
    }

    public String toHashCode() {
        // Any Gson exception yields an empty string instead of propagating; a null list serializes
        // to the text null.
        try {
            return  new Gson().toJson(share_cards);
        }catch (Exception e) {
            return "";
        }
    }
}
