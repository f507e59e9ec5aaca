/*
 * Holds the user nested in a Login result: profile and contact fields, invite and referral codes,
 * level values, and the anchor and round objects from the live module. Two helpers format the
 * region and the mobile for display.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import android.text.TextUtils;

import com.elnovio.BSLiveStreaming.module.live.bean.LiveAnchor;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

    /**
     * 标记数组
     */
    public List<String> user_mark;
    /**
     * Both objects come from the live module's bean types and stay null unless they are filled in.
     */
    public LiveAnchor anchor;
    public LiveRecordsBean round;
    public int is_anchor;

    public String head_img;
    public String referral_code;
    public String headimgurl;
    public int sex;
    public boolean is_crown;
    public String invite_code;//我的邀请码
    public String country;
    public String province;
    public String city;
    public String signature;
    public String area;
    public String uid;


    public String token;
    public String weixincode;
    public String mobile;
    public int level;
    public String  nickname;
    public int store_partnerlevel;
    public long birthday;

    public boolean is_region_office = false;//是否服务中心
    public boolean new_commission = false;

    /**
     * Works like PersonInfo.getZone: province then city with no separator, skipping null or empty
     * parts, so only a city "B" gives "B".
     */
    public String getZone() {
        String temp = "";
        if (!TextUtils.isEmpty(province)) {
            temp += province;
        }
        if (!TextUtils.isEmpty(city)) {
            temp += city;
        }
        return temp;
    }


    public String getMobile() {
        // Never returns null; a null or empty mobile becomes "".
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }
}
