/*
 * Holds an account's profile as plain public fields with no logic: tenant and account identifiers,
 * location, inviter links, contact and display details, and integer codes for type, site, role,
 * sex, status and version.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

public class AccountInfo {
    public String tenantId;
    public String accountId;
    public int accountType;
    public String accountUid;
    public int buSite;
    public String area;
    public String extBizData;
    public String regionCode;
    public String country;
    public String province;
    public String city;
    public String fatherAid;
    public String fatherInviteCode;
    public String fatherWeixinCode;
    public int role;
    public String accountInfoId;
    public String inviteCode;
    public String nickname;
    public String avatar;
    public String mobile;
    public String signature;
    public String username;
    public String weixinCode;
    public int version;
    public int sex;
    public String birthday;
    public int buStatus;
}
