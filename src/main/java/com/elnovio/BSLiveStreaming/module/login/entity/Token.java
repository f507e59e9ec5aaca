/*
 * Holds token details as public fields: the owner's ids and type, the JWT string,
 * tokenExpirySecond as a long, an expireTime string, channel, tokenId and site code.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

public class Token {

    public String tenantId;
    public String accountId;
    public int accountType;
    public String accountUid;
    public long tokenExpirySecond;
    public String jwtToken;
    public String extBizData;
    public String expireTime;
    public String channel;
    public String tokenId;
    public int buSite;
}
