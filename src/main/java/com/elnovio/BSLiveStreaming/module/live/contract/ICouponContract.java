/*
 * MVP contract for a paged coupon list and for sending a coupon. Page requests carry isRefresh,
 * pageNum and pageSize, and the View takes rows with a hasMore flag or an error string. sendCoupon
 * takes a list position alongside the coupon id, but the Model's sendCoupon takes only the id.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.Coupon;

import io.reactivex.Observable;

import java.util.List;

public interface ICouponContract {

    interface View extends IView {

        void setListData(boolean isRefresh, List rows, boolean hasMore);

        void onListError(final String error);

        /**
         * position is the row index given to the Presenter's sendCoupon; the Model request has no
         * position, so it has to be held on the presenter side.
         */
        void sendSuc(int position);

    }

    interface Presenter extends IPresenter<View> {

        void getCouponList(boolean isRefresh, int pageNum, int pageSize);

        void sendCoupon(int position, String couponId);

    }

    interface Model extends IModel {

        /**
         * 优惠券列表
         *
         * @param pageNum
         * @param pageSize
         * @return
         */
        Observable<BaseHttpResult<List<Coupon>>> getCouponList(int pageNum, int pageSize);

        /**
         * 发送优惠券
         *
         * @param couponId
         * @return
         */
        Observable<BaseHttpResult> sendCoupon(String couponId);
    }
}
