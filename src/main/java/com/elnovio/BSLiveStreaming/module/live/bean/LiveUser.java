/*
 * Wraps a JSON `records` array of `Forbidden` entries. The list stays null when the JSON lacks it.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

public class LiveUser {
    private List<Forbidden> records;

    public List<Forbidden> getRecords() {
        return records;
    }

    public void setRecords(List<Forbidden> records) {
        this.records = records;
    }
}
