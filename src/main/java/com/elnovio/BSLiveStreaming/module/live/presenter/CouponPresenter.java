/*
 * Loads pages of coupons for the view and sends a chosen coupon, each through a CouponModel
 * request whose result arrives in a MyBaseObserver callback. List loads report to setListData or
 * onListError. A send reports its list position to sendSuc, then pushes an IM message through
 * ImDealUtils; send failures only show a toast.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.Coupon;
import com.elnovio.BSLiveStreaming.module.live.contract.ICouponContract;
import com.elnovio.BSLiveStreaming.module.live.model.CouponModel;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;

import java.util.List;

public class CouponPresenter extends BasePresenter<ICouponContract.Model, ICouponContract.View>
        implements ICouponContract.Presenter {

    @Override
    protected ICouponContract.Model createModel() {
        return new CouponModel();
    }

    /**
     * Paging ends when a page comes back shorter than pageSize: with pageSize 20, a page of 20
     * leaves more to load and a page of 12 ends it. A full last page needs one more, empty,
     * request before paging ends.
     */
    @Override
    public void getCouponList(final boolean isRefresh, int page, final int pageSize) {
        getModel().getCouponList(page, pageSize)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<Coupon>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<Coupon>> data) {
                        super.onSuccess(data);
                        if (data != null && data.getData()!= null) {
                            List<Coupon> list = data.getData();
                            getView().setListData(isRefresh, list, list.size() >= pageSize ? false : true);
                        } else {
                            // A response without a data list is routed through onFailure, so the
                            // view gets the same onListError path as a failed request.
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                        getView().onListError(msg);
                    }
                });
    }

    @Override
    public void sendCoupon(int position, final String couponActivityId) {
        // The response body is not inspected: any success hands position back to the view before
        // the IM message goes out with the coupon activity id.
        getModel().sendCoupon(couponActivityId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        super.onSuccess(data);
                        getView().sendSuc(position);
                        //推送一条im消息
                        ImDealUtils.getInstance().sendMsg(105, couponActivityId);
                    }

                    @Override
                    public void onFailure(String msg, boolean isShowMsg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
