/*
 * Holds one helper entry as snake_case public fields: contact and display details plus integer
 * ids.
 */
package com.elnovio.BSLiveStreaming.module.login.entity;

public class LiveHelperPerson {
    public String mobile;
    public String nickname;
    public int delete_flag;
    public int round_id;
    public String headimgurl;
    public int id;
    public String user_id;
    public int anchor_id;
}
