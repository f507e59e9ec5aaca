/*
 * Event object carrying a single name string, which is set by the constructor.
 */
package com.elnovio.BSLiveStreaming.module.home.entity.rxbus;

public class NickNameBus {
    public String name;

    public NickNameBus(String name) {
        this.name = name;
    }
}
