/*
 * Plain data holder for an anchor profile, its account details and its live rounds, with field
 * names matching the sample comment's keys. It implements the list library's multi-item interface
 * with a constant item type, so every anchor uses one view type. Accessors read or write fields
 * directly and return the stored objects themselves, so a caller changing the returned list
 * changes this bean.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 直播主播信息
 */
public class LiveAnchor implements MultiItemEntity {
    private String anchor_name;

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    /**
     * Accessors sit before the field declarations; each getter returns its field unchanged and
     * each setter stores the argument as given, with no validation.
     */
    public String getApprove_reason() {
        return approve_reason;
    }

    public void setApprove_reason(String approve_reason) {
        this.approve_reason = approve_reason;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_of_deposit() {
        return bank_of_deposit;
    }

    public void setBank_of_deposit(String bank_of_deposit) {
        this.bank_of_deposit = bank_of_deposit;
    }

    public String getBank_phone_num() {
        return bank_phone_num;
    }

    public void setBank_phone_num(String bank_phone_num) {
        this.bank_phone_num = bank_phone_num;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_card_code() {
        return id_card_code;
    }

    public void setId_card_code(String id_card_code) {
        this.id_card_code = id_card_code;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns false when the flag was never set, since a boolean field defaults to false.
     */
    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    /**
     * May return null if the field was never set; callers should check before use.
     */
    public LiveRecordsTypeBean getPlayingLiveRoundVO() {
        return playingLiveRoundVO;
    }

    public void setPlayingLiveRoundVO(LiveRecordsTypeBean playingLiveRoundVO) {
        this.playingLiveRoundVO = playingLiveRoundVO;
    }

    /**
     * Returns the stored list itself, not a copy; it may be null if never set, and edits through
     * it change this bean.
     */
    public List<LiveRecordsTypeBean> getWaitLiveRoundVOS() {
        return waitLiveRoundVOS;
    }

    public void setWaitLiveRoundVOS(List<LiveRecordsTypeBean> waitLiveRoundVOS) {
        this.waitLiveRoundVOS = waitLiveRoundVOS;
    }

    public int getLive_num() {
        return live_num;
    }

    public void setLive_num(int live_num) {
        this.live_num = live_num;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public long getRound_id() {
        return round_id;
    }

    public void setRound_id(long round_id) {
        this.round_id = round_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getSubdivision_level() {
        return subdivision_level;
    }

    public void setSubdivision_level(int subdivision_level) {
        this.subdivision_level = subdivision_level;
    }

    /**
     * anchor_name : 主播名称
     * approve_reason : 审核备注
     * bank_code : 银行编码
     * bank_name : 银行名称(姓名)
     * bank_of_deposit : 银行卡归属地
     * bank_phone_num : 银行预留手机号
     * begin_time : 1511686305000
     * commission : 分成比例
     * follow_num : 2
     * headimgurl : http://img.example/avatar.jpg
     * id : 1
     * id_card_code : 身份证号
     * intro : 主播简介
     * is_followed : false
     * playingLiveRoundVO : {...}
     * waitLiveRoundVOS : [{...}]
     * live_num : 2
     * live_status : 1
     * live_title : 某主播网络直播-直播标题（20字）
     * order_num : 2
     * real_name : 真实名称
     * round_id : 直播回话id
     * status : 1
     * user_id : 2323232232r3232
     * user_identity : 身份证号
     * role : 1
     */
    private String approve_reason;
    private String bank_code;
    private String bank_name;
    private String bank_of_deposit;
    /**
     * Bank and identity details are held as plain strings with no masking or formatting in this
     * class.
     */
    private String bank_phone_num;
    /**
     * A long, since the 13-digit sample value exceeds int range.
     */
    private long begin_time;
    private String headimgurl;
    private String id;
    /**
     * The sample comment describes both id_card_code and user_identity as an ID number; the code
     * keeps them as separate fields and never copies one to the other.
     */
    private String id_card_code;
    private String intro;
    private boolean is_followed;
    /**
     * The round currently being played, typed as the same bean as the waiting rounds below.
     */
    private LiveRecordsTypeBean playingLiveRoundVO;

    private String signature;
    /**
     * live_status and status are separate ints; status carries its own code list below, while
     * live_status has no codes defined here.
     */
    private int live_status;
    private String live_title;
    /**
     * Stored as a long although the sample comment describes it in words; an unset value reads 0.
     */
    private long round_id;

    private int order_num;
    private String real_name;
    private String user_id;
    private String user_identity;
    /**
     * 0 未启动 1审核中 2 审核通过 3审核未通过
     */
    private int status;
    private int follow_num;
    /**
     * Commission is kept as text, so any numeric use requires parsing by the caller.
     */
    private String commission;
    /**
     * role and subdivision_level are plain ints with no range check; unset they read 0.
     */
    private int role;
    private int subdivision_level;
    private int live_num;

    private List<LiveRecordsTypeBean> waitLiveRoundVOS;

    @Override
    public int getItemType() {
        // Always 0, so a multi-type adapter places every anchor in the same view type.
        return 0;
    }
}
