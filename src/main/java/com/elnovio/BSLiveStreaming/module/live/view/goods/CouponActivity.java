/*
 * Shows a pageable list of coupons with pull-to-refresh and load-more, and lets the user send a
 * coupon or expand its explanation. The adapter's page listener asks the presenter for a page,
 * using the adapter's own page_no and page_size. The presenter answers through setListData,
 * onListError and sendSuc, which update the adapter and the LoadSir state overlay wrapped around
 * layout. Those callbacks use loadService, so it must be registered in initListener before any
 * answer arrives.
 */
package com.elnovio.BSLiveStreaming.module.live.view.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.CouponHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.Coupon;
import com.elnovio.BSLiveStreaming.module.live.contract.ICouponContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.CouponPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.List;

public class CouponActivity extends BaseMVPActivity<CouponPresenter> implements ICouponContract.View {

    @BindView(R2.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    public BsnlRefreshLayout refreshLayout;

    @BindView(R2.id.layout)
    View layout;


    /**
     * Every row gets a CouponHolder, whatever the item type i is.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter<Coupon>() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int i) {
            return new CouponHolder(viewGroup);
        }
    };

    private LiveDataUtils liveDataUtils;

    /**
     * No extras are put on the intent, so the screen always starts with an empty list and loads
     * its first page itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        super.initView();

        setMyTitle("选择优惠券");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Binding ties the adapter to this RecyclerView, and setRefreshPageListenner later
        // connects both of them to refreshLayout.
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {


        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<CouponHolder, Coupon>() {
            @Override
            public void onItemOtherClick(CouponHolder vh, View view, Coupon data) {
                // A send only happens when the holder's isSend flag is set. The holder's position
                // travels to the presenter so that sendSuc can find the same row again.
                if (view.getId() == R.id.tv_send && vh.isSend) {
                    mPresenter.sendCoupon(vh.getCurPosition(), data.getCoupon_activity_id());
                } else if (view.getId() == R.id.layout_explain) {
                    vh.toggle(data);
                }
            }
        });

        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isRefresh) {
                // isRefresh tells the presenter whether to reload from the first page or to fetch
                // the next one.
                mPresenter.getCouponList(isRefresh,adapter.page_no,adapter.page_size);
            }
        });

        // The overlay's reload button shows the loading state and then refreshes again. That
        // refresh ends in setListData or onListError, and both of them replace the overlay.
        loadService = LoadSir.getDefault().register(layout, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                adapter.autoRefresh();
            }

        });

    }

    @Override
    protected void initData() {
        liveDataUtils = LiveDataUtils.getInstance();
        // Starts the first page load.
        adapter.autoRefresh();

    }

    /**
     * 获取优惠券列表的数据
     * @param isRefresh
     * @param listData
     * @param isLast
     */
    @Override
    public void setListData(boolean isRefresh, List listData, boolean isLast) {
        // A refresh replaces the data, even with a null list. Load-more appends only non-null
        // lists.
        hideLoading();
        if (isRefresh) {
            adapter.setNewData(listData);
        } else {
            if (listData != null){
                adapter.addData(listData);
            }
        }
        // The overlay is cleared first, so only the empty check below can bring back an empty
        // state.
        loadService.showSuccess();

        adapter.loadMoreComplete(true);

        // The empty view shows only when no rows exist and the page brought none. A refresh
        // returning [] leaves size 0, so EmptyCallback shows. A null load-more while 5 rows exist
        // adds nothing, and isLast then decides whether load-more ends.
        if (adapter.getData().size() == 0 && (listData == null || listData.isEmpty())){
            loadService.showCallback(EmptyCallback.class);
        }else{
            if (isLast) {
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void onListError(String lastIdOnFailure) {

        hideLoading();
        loadService.showSuccess();
        // With no rows, the error overlay replaces the list and its reload retries from the start.
        // Otherwise the rows stay and only a toast shows the message, or a fixed text if the
        // message is empty.
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0){
            loadService.showCallback(ErrorCallback.class);
        }else {
            ToastUtils.showShort(TextUtils.isEmpty(lastIdOnFailure) ? "异常" : lastIdOnFailure);
        }
    }

    @Override
    public void sendSuc(int curPosition) {
        // The position is the one captured at click time, and it picks out both the holder and its
        // data. Send time is set to "0" before the holder's countdown starts from that bean.
        CouponHolder holder = (CouponHolder) adapter.getViewHolder(curPosition);
        Coupon bean = (Coupon) adapter.getData().get(curPosition);
        bean.setSend_time("0");
        holder.startCountDown(bean);

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
