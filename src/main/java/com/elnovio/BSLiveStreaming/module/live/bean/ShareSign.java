package com.elnovio.BSLiveStreaming.module.live.bean;

/**
 * The signed url for one share target, selected by type.
 */
public class ShareSign {
    public int type;//1微信好友，2微信朋友圈 ,3QQ
    public String url;//	String	签名url
}
