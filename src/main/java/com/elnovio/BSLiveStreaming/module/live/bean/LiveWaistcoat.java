package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

/**
 * A majia (vest) name of the anchor. The same class is the page of the list (records) and its row.
 */
public class LiveWaistcoat {

    private List<LiveWaistcoat> records;
    private String id;
    private String name;
    /**
     * Local: the name chosen for sending chat.
     */
    private boolean select;

    public List<LiveWaistcoat> getRecords() {
        return records;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
