/*
 * Marks an empty winners list with `LiveLuckDrawAdapter.TYPE_EMPTY` as its item type.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveLuckDrawAdapter;

public class WinnerListEmptyBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return LiveLuckDrawAdapter.TYPE_EMPTY;
    }
}
