/*
 * Lists the profile fields that can be updated. Each constant pairs the key string sent for that
 * field with an int, which for most entries is a string resource id.
 */
package com.elnovio.BSLiveStreaming.module.home.entity.resp;

import com.elnovio.BSLiveStreaming.base.R;

import java.io.Serializable;

public enum  PersonUpdateType implements Serializable{
    HEAD("headimgurl", R.string.head),
    NICKNAME("nickname", R.string.nicker),
    SEX("sex", R.string.sex),
    SIGNATURE("signature", R.string.sign),
    BIRTHDAY("birthday", R.string.birthday),
    /**
     * COUNTRY and PROVINCE store 1 and CITY stores 2 here rather than a string resource id.
     */
    COUNTRY("country", 1),
    PROVINCE("province", 1),
    CITY("city", 2),
    ZONE("zone", R.string.zone),
    WEINXIN("weixincode", R.string.weixin_code);
    private String name;
    private int index;

    PersonUpdateType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Joins the index and the key with an underscore; for example, CITY gives "2_city".
        return index+"_"+name;
    }
}
