/*
 * Holds three lists of untyped entries grouped as high, middle and low priority; the getters and
 * setters store and return each list exactly as given.
 */
package com.elnovio.BSLiveStreaming.mqtt.bean;

import java.util.List;

public class MqttPriority {

    private List<Object> high;
    private List<Object> low;
    private List<Object> middle;

    public List<Object> getHigh() {
        return high;
    }

    public void setHigh(List<Object> high) {
        this.high = high;
    }

    public List<Object> getLow() {
        return low;
    }

    public void setLow(List<Object> low) {
        this.low = low;
    }

    public List<Object> getMiddle() {
        return middle;
    }

    public void setMiddle(List<Object> middle) {
        this.middle = middle;
    }

}
