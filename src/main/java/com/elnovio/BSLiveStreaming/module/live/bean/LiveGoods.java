/*
 * Serializable product bean for a live room, so instances can go into Intent extras or Bundles.
 * Every field is stored as a string; numeric getters parse on read and swallow any parse failure,
 * returning a fixed fallback, so null or malformed input never throws but cannot be told apart
 * from a real fallback value.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 直播间商品
 */
public class LiveGoods implements Serializable {

    /**
     * from_type : 1
     * goods_id : 测试id
     * goods_type : 1
     * id : 1
     * is_bubble : 1
     * is_select : 1
     * pack_type : 1
     * pic : 测试图
     * platform : 1
     * price : 1
     * status : 0
     * title : 测试图
     * type : 1
     * vip_price : 1
     */

    private String from_type;
    private String goods_id;
    private String goods_type;
    private String id;
    private String is_bubble;
    private String is_select;
    private String pack_type;
    private String pic;
    private String platform;
    private String price;
    private String title;
    private String type;
    private String vip_price;
    //0 不变动， 1 有变动（库存或者价格）, 2 下架（控制播放端显示 ，闪广告）
    private String status;

    public int getFrom_type() {
        // Parses from_type; null or non-numeric text falls back to 1, so "2" gives 2 and "x" gives
        // 1.
        try {
            return Integer.parseInt(from_type);
        }catch (Exception e) {
            return 1;
        }
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_type() {
        try {
            return Integer.parseInt(goods_type);
        }catch (Exception e) {
            return 1;
        }
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * is_bubble and is_select are returned as raw strings, not parsed like the numeric fields.
     */
    public String getIs_bubble() {
        return is_bubble;
    }

    public void setIs_bubble(String is_bubble) {
        this.is_bubble = is_bubble;
    }

    public String getIs_select() {
        return is_select;
    }

    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }

    public String getPack_type() {
        return pack_type;
    }

    public void setPack_type(String pack_type) {
        this.pack_type = pack_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getPrice() {
        // "12.5" gives 12.5; null or text like "abc" gives 0, the same as a real zero price.
        try {
            return Double.parseDouble(price);
        }catch (Exception e) {
            return 0;
        }
    }

    /**
     * Setters store raw strings; parsing happens only in the getters, on every call.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getType() {
        // Unlike from_type and goods_type, the fallback here is 0, not 1.
        try {
            return Integer.parseInt(type);
        }catch (Exception e) {
            return 0;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getVip_price() {
        try {
            return Double.parseDouble(vip_price);
        }catch (Exception e) {
            return 0;
        }
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getPlatform() {
        // Null or empty platform is replaced by a fixed default string; the stored field is not
        // changed.
        if (TextUtils.isEmpty(platform))
            return "BIXUAN";
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getStatus() {
        // An unparseable status reads as 1, which by the field comment means changed, not 0 for
        // unchanged.
        try {
            return Integer.parseInt(status);
        }catch (Exception e) {
            return 1;
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
