/*
 * Turns coupon screen requests into live-service calls: a paged coupon list, and sending one
 * coupon by id. Each method returns the service's Observable unchanged, so subscribing, threading
 * and error handling rest with the caller.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.Coupon;
import com.elnovio.BSLiveStreaming.module.live.contract.ICouponContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * 优惠券model
 */
public class CouponModel extends BaseModel implements ICouponContract.Model {

    @Override
    public Observable<BaseHttpResult<List<Coupon>>> getCouponList(int page, int page_size) {
        return RetrofitUtils.getLiveService().getCouponList(page, page_size);
    }

    /**
     * Only the coupon id is sent, and the result carries no typed data.
     */
    @Override
    public Observable<BaseHttpResult> sendCoupon(String couponId) {
        return RetrofitUtils.getLiveService().sendCoupon(couponId);
    }
}
