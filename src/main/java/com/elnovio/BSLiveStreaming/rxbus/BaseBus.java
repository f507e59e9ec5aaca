/*
 * Event posted on the Rx bus: an int type code plus a payload that stays null with the
 * one-argument constructor.
 */
package com.elnovio.BSLiveStreaming.rxbus;

public class BaseBus<T> {
    public int type;
    public T data;
    public BaseBus(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public BaseBus(int type) {
        this.type = type;
    }
}
