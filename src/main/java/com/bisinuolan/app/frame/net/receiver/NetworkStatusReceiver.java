package com.bisinuolan.app.frame.net.receiver;

/**
 * Network kinds as the player picks its stream definition by them.
 */
public class NetworkStatusReceiver {

    public enum NetType {
        WIFI, NET2G, NET3G, NET4G, UN_KNOWN
    }
}
