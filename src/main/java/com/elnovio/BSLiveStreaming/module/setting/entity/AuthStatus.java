/*
 * Result of submitAuthInfo, carrying only a certification URL string.
 */
package com.elnovio.BSLiveStreaming.module.setting.entity;

public class AuthStatus {

    public String certification_url;
}
