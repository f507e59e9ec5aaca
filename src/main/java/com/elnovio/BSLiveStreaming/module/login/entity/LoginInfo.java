/*
 * Groups a login response: the firstLogin and needBing int flags, the Token and the AccountInfo.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

public class LoginInfo {
    public int firstLogin;
    public Token tokenDTO;
    public AccountInfo accountInfoDTO;
    public int needBing;
}
