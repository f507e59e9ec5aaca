/*
 * Holds a login result (token, its expiry seconds, a first-login flag and the user) with helpers
 * that test the flag and the token and serialize to JSON.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class Login implements Serializable{
    /**
     * Only the value 1 counts as a first login; 0 or any other value returns false.
     */
    public boolean isFirst(){
       return is_first_login == 1;
    }

    public String token;
    public int token_expiry_second;
    public int is_first_login;
    public UserInfo user;

    /**
     * Uses a fresh default Gson, so the nested user is serialized too.
     */
    public  String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * Returns true whenever token is non-null and non-empty.
     */
    public boolean isExpiry(){
        return !TextUtils.isEmpty(token);
    }

}
