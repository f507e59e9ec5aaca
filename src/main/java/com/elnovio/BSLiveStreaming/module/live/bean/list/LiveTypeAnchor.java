/*
 * Extends an anchor with list display settings: an item type chosen by the caller, left and right
 * padding, an empty flag and a background drawable. The adapter reads `getItemType` to choose the
 * row layout. An unset type stays 0.
 */
package com.elnovio.BSLiveStreaming.module.live.bean.list;

import android.support.annotation.DrawableRes;

import com.elnovio.BSLiveStreaming.module.live.bean.LiveAnchor;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveTypeAnchor extends LiveAnchor implements MultiItemEntity {

    public int itemType;
    private int rightPadding;
    private int leftPadding;
    private boolean isEmpty;
    @DrawableRes
    private int bgRes;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // Both paths return `itemType`, so an object whose `setItemType` was never called reports
        // 0.
        if(itemType != 0) {
            return itemType;
        }
        return 0;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setBgRes(int bgRes) {
        this.bgRes = bgRes;
    }

    public int getBgRes() {
        return bgRes;
    }
}
