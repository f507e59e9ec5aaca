/*
 * Event object carrying one success flag, which is set only by the constructor.
 */
package com.elnovio.BSLiveStreaming.module.home.entity.rxbus;

public class DelAccountBus{
    public boolean isSuccess;
    public DelAccountBus(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
