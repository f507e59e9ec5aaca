/*
 * Plain data holder for one coupon offer, with field names matching the snake_case keys in the
 * sample comment so a name-based deserializer can fill them. Every accessor reads or writes its
 * field directly, with no parsing, defaults or checks, so any null or odd value from the source
 * reaches callers unchanged.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * 优惠券信息 类
 */
public class Coupon {

    /**
     * coupon_activity_id : 1
     * coupon_id : 2
     * coupon_type : 1
     * link : www
     * link_type : 友商城首页
     * name : 18元测试满减
     * price : 18
     * received : 0
     * repeat_quantity : 1
     * repeat_receive : 1
     * rule : 优惠券使用规则
     * send_time : 2018-01-01 到 2018-01-10
     * standard_price : 0
     * state : 1
     * use_days : 7
     * use_standard : 0
     * use_start_time : null
     * use_stop_time : null
     * use_time_type : 1
     */

    private String coupon_activity_id;
    /**
     * Identifiers and type codes are strings even where the sample shows numbers, so compare them
     * as text, not as ints.
     */
    private String coupon_id;
    private String coupon_type;
    private String link;
    private String link_type;
    private String name;
    /**
     * Amounts are doubles, so fractional values fit but sums can carry floating-point rounding.
     */
    private double price;
    /**
     * Counts and repeat settings are ints that stay 0 if never set.
     */
    private int received;
    private int repeat_quantity;
    private int repeat_receive;
    private String rule;
    /**
     * Holds the whole send period as one text range, as in the sample, not as two parsed times.
     */
    private String send_time;
    private double standard_price;
    private String state;
    /**
     * Strings despite numeric samples; callers must parse them before doing arithmetic.
     */
    private String use_days;
    private String use_standard;
    /**
     * Typed as Object because the sample only shows null, so callers must check the runtime type
     * before casting.
     */
    private Object use_start_time;
    private Object use_stop_time;
    private String use_time_type;

    public String getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public void setCoupon_activity_id(String coupon_activity_id) {
        this.coupon_activity_id = coupon_activity_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getReceived() {
        return received;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public int getRepeat_quantity() {
        return repeat_quantity;
    }

    public void setRepeat_quantity(int repeat_quantity) {
        this.repeat_quantity = repeat_quantity;
    }

    public int getRepeat_receive() {
        return repeat_receive;
    }

    public void setRepeat_receive(int repeat_receive) {
        this.repeat_receive = repeat_receive;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public double getStandard_price() {
        return standard_price;
    }

    public void setStandard_price(double standard_price) {
        this.standard_price = standard_price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUse_days() {
        return use_days;
    }

    public void setUse_days(String use_days) {
        this.use_days = use_days;
    }

    public String getUse_standard() {
        return use_standard;
    }

    public void setUse_standard(String use_standard) {
        this.use_standard = use_standard;
    }

    /**
     * Returns the raw Object as stored; null is possible and is passed through.
     */
    public Object getUse_start_time() {
        return use_start_time;
    }

    public void setUse_start_time(Object use_start_time) {
        this.use_start_time = use_start_time;
    }

    public Object getUse_stop_time() {
        return use_stop_time;
    }

    public void setUse_stop_time(Object use_stop_time) {
        this.use_stop_time = use_stop_time;
    }

    public String getUse_time_type() {
        return use_time_type;
    }

    public void setUse_time_type(String use_time_type) {
        this.use_time_type = use_time_type;
    }
}
