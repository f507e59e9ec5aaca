package com.elnovio.BSLiveStreaming.module.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WinnerListEmptyBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        // This row type is fixed at 1, so it must not equal another item type in the same adapter.
        return 1;
    }
}
