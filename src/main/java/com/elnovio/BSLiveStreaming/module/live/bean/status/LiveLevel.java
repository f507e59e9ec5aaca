/*
 * Integer level codes 1 to 4 for viewer categories, held as plain constants with no methods or
 * state.
 */
package com.elnovio.BSLiveStreaming.module.live.bean.status;

public class LiveLevel {

    //新用户
    public static final int LEVEL_NEW = 1;

    //空
    public static final int LEVEL_EMPTY = 2;

    //购买
    public static final int LEVEL_BUY = 3;

    //购买多次
    public static final int LEVEL_BUY_A_LOT = 4;
}
