/*
 * Shows a list of zone codes in a RecyclerView and hands the one the user taps back over RxBus
 * before closing. initView attaches an empty adapter. initListener wires the refresh layout's page
 * callback to the presenter and wraps the layout in a LoadSir service. initData starts the
 * first-page load. The presenter answers through showZoneCodesList, which replaces the adapter
 * data, ends the refresh and switches between the empty and success states.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.module.login.adapter.ZoneCodesRecycleViewAdapter;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;
import com.elnovio.BSLiveStreaming.module.login.ui.contract.IZoneCodeContract;
import com.elnovio.BSLiveStreaming.module.login.ui.presenter.ZoneCodePresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

public class ZoneCodeActivity extends BaseMVPActivity<ZoneCodePresenter> implements IZoneCodeContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Created on the first setAdapter call and never reset, so every later call only swaps its
     * data.
     */
    ZoneCodesRecycleViewAdapter adapter;

    @Override
    protected ZoneCodePresenter createPresenter() {
        return new ZoneCodePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zone_code;
    }

    /**
     * No extras are read; the screen needs no input.
     */
    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.select_zone);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Attaching an empty adapter here means showZoneCodesList can call adapter.getItemCount
        // without a null check.
        setAdapter(new ArrayList<>());
    }

    @Override
    protected void initListener() {
        refreshLayout.setDisableLoadMore(true);
        // The layout's rows argument is ignored and the presenter is always asked for 100 rows. On
        // the first page the old entries are cleared first, so a reload never shows stale rows.
        refreshLayout.setListener((currentPage, rows) -> {
            if (refreshLayout.isFirst() && adapter != null) {
                adapter.setNewData(new ArrayList<>());
            }

            if(mPresenter != null){
                mPresenter.getZoneCodesList(currentPage, 100);
            }
        });

        // Reloading from the empty state re-runs initData, which restarts the first-page load.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ZoneCodeActivity.this.initData();
            }
        });

    }

    @Override
    protected void initData() {
        if (null != mPresenter) {
            refreshLayout.loadFirst();
        }
    }

    /**
     * The first call builds the adapter, fills it and installs the click handler; every later call
     * replaces the whole list.
     */
    public void setAdapter(List<ZoneCode> list) {
        if (adapter == null) {
            adapter = new ZoneCodesRecycleViewAdapter();
            adapter.addData(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((viewHolder, data) -> {
                // A non-null selection is posted as a BaseBus of type 3 and the activity finishes,
                // so the caller must subscribe for that type.
                if (data != null) {
                    RxBus.getDefault().post(new BaseBus<>(3, data));
                    finish();
                }
            });
        } else
            adapter.setNewData(list);
    }

    @Override
    public void showZoneCodesList(boolean isSuccess, List<ZoneCode> resultList) {
        // On failure the current data is left as it is.
        if (isSuccess) {
            setAdapter(resultList);
        }
        refreshLayout.finisLoad(isSuccess);

        // Empty and failed results end up the same way: if the first-page clear left 0 items and
        // the fetch failed, the empty callback is shown.
        if(adapter.getItemCount() <= 0){
            loadService.showCallback(EmptyCallback.class);
        }else {
            loadService.showSuccess();
        }
    }

}
