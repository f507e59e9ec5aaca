package com.elnovio.BSLiveStreaming.module.live.bean;

import java.util.List;

/**
 * One page of the goods of a round.
 */
public class LiveGoodsList {

    private List<LiveGoods> records;

    public List<LiveGoods> getRecords() {
        return records;
    }
}
