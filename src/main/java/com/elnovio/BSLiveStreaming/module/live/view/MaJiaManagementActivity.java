/*
 * Shows a paged list of LiveWaistcoat entries and lets the user add, edit and delete them. When
 * PageSmartRefreshLayout2 asks for a page, the listener calls the presenter's getWaistcoatList.
 * onWaistcoatList then replaces or appends the adapter data and switches LoadSir between the list
 * and its empty view. Add and edit open a LiveMajiaPop, and delete asks for confirmation first.
 * RxBus events 1281, 1282 and 1283 reload the list, remove an item or rename one.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.MaJiaManagementAdapter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.contract.IMaJiaManagementContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveMajiaPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.MaJiaManagementPresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 马甲管理
 */

public class MaJiaManagementActivity extends BaseMVPActivity<MaJiaManagementPresenter> implements IMaJiaManagementContract.View {

    public static void start(Context context) {
        Intent intent = new Intent(context, MaJiaManagementActivity.class);
        context.startActivity(intent);
    }

    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    private MaJiaManagementAdapter maJiaManagementAdapter;

    @Override
    protected MaJiaManagementPresenter createPresenter() {
        return new MaJiaManagementPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ma_jia_management;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.majia_managment));
        setRightBtn(R.mipmap.icon_add, view -> showMajiaPop(null));
        maJiaManagementAdapter = new MaJiaManagementAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(maJiaManagementAdapter);
        // Retrying from the error view or from the empty view shows the loading view and calls
        // initData, which reloads the first page.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setListEmpty(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    initData();
                });
            }
        });
    }

    @Override
    protected void initListener() {
        // pageNum and pageSize come from the layout. On the first page the old rows are cleared
        // before the request, so a reload does not show stale items while it waits.
        refreshLayout.setListener((pageNum, pageSize) -> {
            if (refreshLayout.isFirst() && maJiaManagementAdapter != null) {
                maJiaManagementAdapter.getData().clear();
                maJiaManagementAdapter.notifyDataSetChanged();
            }
            mPresenter.getWaistcoatList(pageNum, pageSize);
        });
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        // Other screens post other payloads on the same bus; only a LiveWaistcoat
                        // is read, anything else leaves data null.
                        LiveWaistcoat data = baseBus.data instanceof LiveWaistcoat ? (LiveWaistcoat) baseBus.data : null;
                        switch (baseBus.type) {
                            case 1281:
                                refreshLayout.loadFirst();
                                break;
                            case 1282:
                                // Removes the row equal to the payload; if the list is then empty,
                                // the empty view is shown.
                                maJiaManagementAdapter.getData().remove(baseBus.data);
                                maJiaManagementAdapter.notifyDataSetChanged();
                                if (CollectionUtil.isEmptyOrNull(maJiaManagementAdapter.getData()))
                                    loadService.showCallback(EmptyCallback.class);
                                break;
                            case 1283:
                                LiveWaistcoat waistcoat;
                                // Finds the first row whose id equals the payload's id and copies
                                // the new name onto it. The payload must be a LiveWaistcoat here,
                                // since data is null otherwise.
                                for (int i = 0; i < maJiaManagementAdapter.getData().size(); i++) {
                                    waistcoat = (LiveWaistcoat) maJiaManagementAdapter.getData().get(i);
                                    if (waistcoat.getId().equals(data.getId())) {
                                        waistcoat.setName(data.getName());
                                        maJiaManagementAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                                break;
                        }
                    }
                }));
        // Each row has edit and delete controls; delete reaches the presenter only after the user
        // confirms in the popup.
        maJiaManagementAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveWaistcoat liveWaistcoat = (LiveWaistcoat) adapter.getData().get(position);
            if (view.getId() == R.id.tv_edit) {
                showMajiaPop(liveWaistcoat);
            } else if (view.getId() == R.id.tv_delete) {
                new XPopup.Builder(this)
                        .asConfirm(getString(R.string.tip), getString(R.string.delete_tip), getString(R.string.cancel), getString(R.string.sure),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.waistcoatDelete(liveWaistcoat);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.common_popup)
                        .show();
            }
        });
    }

    /**
     * null opens the popup to add a new entry (from the title's add button); an existing item
     * opens it to edit that entry.
     */
    private void showMajiaPop(LiveWaistcoat liveWaistcoat) {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .enableDrag(true)
                .hasShadowBg(true)
                .asCustom(new LiveMajiaPop(this, liveWaistcoat))
                .show();
    }

    @Override
    protected void initData() {
        refreshLayout.loadFirst();
    }

    @Override
    public void onWaistcoatList(boolean yes, LiveWaistcoat liveWaistcoat) {
        // Only a successful response with records changes the adapter: the first page replaces the
        // data, and later pages append. For example, page 1 with 3 records shows 3 rows, and page
        // 2 with none keeps those 3.
        if (yes && liveWaistcoat != null && !CollectionUtil.isEmptyOrNull(liveWaistcoat.getRecords())) {
            if (refreshLayout.isFirst())
                maJiaManagementAdapter.setNewData(liveWaistcoat.getRecords());
            else
                maJiaManagementAdapter.addData(liveWaistcoat.getRecords());
        }
        // finisLoad always gets a list, which is empty when the response or its records are null.
        refreshLayout.finisLoad(yes, liveWaistcoat == null ? new ArrayList() : liveWaistcoat.getRecords() == null ? new ArrayList() : liveWaistcoat.getRecords());
        // The view state follows the adapter, not this response, so a failed later page still
        // shows the rows already loaded.
        if (CollectionUtil.isEmptyOrNull(maJiaManagementAdapter.getData())) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }
}
