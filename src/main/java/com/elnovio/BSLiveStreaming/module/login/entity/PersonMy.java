/*
 * Holds a user's order counts, earnings, withdrawable amount, invite data, nested PersonInfo and
 * verification status, with two checks that read status.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import java.io.Serializable;

public class PersonMy implements Serializable {
    public int undelivered; //待发货
    public int unreceived; //待收货
    public int unpaid; //待付款
    public int traded; //已交易
    public String invite_url; //邀请连接
    public String weixincode ;
    public float withdraw; //可提现
    public PersonInfo user;
    public float earningday; //昨日
    public float earningmonth; //本月
    public int status; //0 用户未认证。
    // 1 未审核。
    // 2 审核拒绝。（作废）
    // 3 已认证
    // 4 认证申请拒绝。
    public boolean show_commission;
    public boolean isDialogAuth() {
        // True for 0 and for any value above 3, such as 4; 1 to 3 and negatives return false.
        return status == 0 || status > 3;
    }
    public boolean isRealAuth() {
        // Only status 3 counts as verified.
        return status == 3;
    }
    public int show_region;
    public int show_withdraw;
    public int region;

}
