/*
 * Holds live room counters: goods, online viewers, likes, total views and orders, each with a
 * getter and setter.
 */
package com.elnovio.BSLiveStreaming.module.live.bean;

public class RoomNumber {

    /**
     * Static, so one value is shared by every instance and by the whole process. It is separate
     * from `goodsNum`, and Gson skips static fields by default, so JSON never fills it.
     */
    public static int goods_num;//商品数 ;
    private int goodsNum;//商品数 ;
    private int onLineNum;// 在线人数 ;
    private int doLikeNum;// 点赞人数;
    private int viewsNum;// 总人数 ;
    private int orderNum;// 订单数;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public int getDoLikeNum() {
        return doLikeNum;
    }

    public void setDoLikeNum(int doLikeNum) {
        this.doLikeNum = doLikeNum;
    }

    public int getViewsNum() {
        return viewsNum;
    }

    public void setViewsNum(int viewsNum) {
        this.viewsNum = viewsNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }
}
