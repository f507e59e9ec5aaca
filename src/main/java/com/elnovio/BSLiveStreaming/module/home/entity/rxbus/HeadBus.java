/*
 * Event object carrying a single path string, which is set by the constructor.
 */
package com.elnovio.BSLiveStreaming.module.home.entity.rxbus;

public class HeadBus {
    public String path;

    public HeadBus(String path) {
        this.path = path;
    }
}
