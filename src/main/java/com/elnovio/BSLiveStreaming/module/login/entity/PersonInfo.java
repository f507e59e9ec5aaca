/*
 * Holds a user's profile as public fields and converts raw values into display form: region text
 * from province and city, a placeholder signature, a formatted birthday, a string resource id for
 * sex, and partner-level tests. The mobile, zone and birthday getters return empty strings instead
 * of null. The signature getter falls back to resource text.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import android.text.TextUtils;

import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;

import java.io.Serializable;
import java.util.List;

public class PersonInfo implements Serializable {

    public String signature;
    public boolean is_region_office = false;//是否服务中心
    public boolean new_commission = false;

    /**
     * Joins province then city with no separator and skips null or empty parts; e.g. province "A"
     * with city "B" gives "AB", city "B" alone gives "B", and neither gives "".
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


    /**
     * Never returns null; a null or empty mobile becomes "".
     */
    public String getMobile() {
        return TextUtils.isEmpty(mobile) ? "" : mobile;
    }

    /**
     * A null or empty signature shows the go_input string resource text instead.
     */
    public String getSignature() {
        return TextUtils.isEmpty(signature) ? CommonUtils.getString(R.string.go_input) : signature;
    }

    /**
     * 获取生日
     *
     * @return 出生日
     */
    public String getBirthday() {
        // Zero is treated as unset and returns "" before any formatting.
        if (birthday == 0) {
            return "";
        }
        // The long is integer-divided by 1000 before formatting; e.g. 86400000 is passed as 86400,
        // and an empty result also becomes "".
        String time = DataUtil.getDateByEN2(birthday / 1000);
        return TextUtils.isEmpty(time) ? "" : time;
    }

    /**
     * Returns a string resource id, not the stored code; 1 and 2 map to their resources, and 0 or
     * any other value maps to sexy_secret.
     */
    public int getSex() {
        //0 保密 ;1男;2女;
        switch (sex) {
            case 1:
                return R.string.sexy_man;
            case 2:
                return R.string.sexy_women;
            default:
                return R.string.sexy_secret;
        }
    }

    /**
     * 1标准分享者，2高级、3超级.
     */
    public int store_partnerlevel;
    public int level;

    /**
     * @return 是否是分享客
     */
    public boolean isParther() {
        // Any positive level counts, so 1, 2 and 3 all return true, while 0 or a negative value
        // returns false.
        return store_partnerlevel > 0;
    }


    public long birthday;
    public String nickname;

    public int id;

    /**
     * 标记数组
     */
    public List<String> user_mark;
    public String referral_code;
    public String headimgurl;
    public int sex;// 0 未知， 1男  2 女
    public boolean is_crown;
    public String invite_code;//我的邀请码
    public String country;
    public String province;
    public String city;
    public String area;
    public String uid;
    public String token;
    /**
     * 手机
     */
    public String mobile;
    public String weixincode;

    public boolean isPartherTopLevel() {
        // Only level 3 matches; levels 1 and 2 return false here even though isParther accepts
        // them.
        return store_partnerlevel == 3;
    }

    public boolean isRegionOffice() {
        return is_region_office;
    }

    public boolean isNewCommission() {
        return new_commission;
    }
}
