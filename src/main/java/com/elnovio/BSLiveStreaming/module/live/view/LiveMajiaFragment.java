/*
 * Shows a paged list of LiveWaistcoat entries, keeps one entry selected and posts the chosen entry
 * on the RxBus. The lazy load starts paging through PageSmartRefreshLayout2, whose listener asks
 * the presenter for a page. The presenter answers through onWaistcoatList, which merges the page
 * into the adapter and reapplies the selection from selectId. A built-in entry with id "0" is
 * placed first on the first page, and it is also added when the list ends up empty. BaseBus events
 * refresh the list, remove an entry or rename one. selectId is shared by the click handler, the
 * removal path and the selection pass.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveMajiaAdapter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.contract.IMaJiaManagementContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.MaJiaManagementPresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LiveMajiaFragment extends BaseLayzyFragment<MaJiaManagementPresenter> implements IMaJiaManagementContract.View {
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;
    private LiveMajiaAdapter liveMajiaAdapter;
    /**
     * Id of the selected entry; it starts at "0", the built-in entry, and it outlives reloads so
     * onWaistcoatList can mark the same entry again after the data is replaced.
     */
    private String selectId = "0";

    public static LiveMajiaFragment getInstance() {
        return new LiveMajiaFragment();
    }

    /**
     * The first request is deferred until the fragment is lazily loaded; loadFirst triggers the
     * listener set in initListener with the first page.
     */
    @Override
    public void onLazyLoad() {
        refreshLayout.loadFirst();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_page_refresh;
    }

    @Override
    protected MaJiaManagementPresenter createPresenter() {
        return new MaJiaManagementPresenter();
    }

    /**
     * The adapter created here must exist before initListener registers its item click listener.
     */
    @Override
    protected void initView() {
        liveMajiaAdapter = new LiveMajiaAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setAdapter(liveMajiaAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // On the first page the old rows are cleared at once so stale entries do not show while
        // the request runs; later pages keep them, and onWaistcoatList appends the new ones.
        refreshLayout.setListener((page, per_page) -> {
            if (refreshLayout.isFirst() && liveMajiaAdapter != null) {
                liveMajiaAdapter.getData().clear();
                liveMajiaAdapter.notifyDataSetChanged();
            }
            mPresenter.getWaistcoatList(page, per_page);
        });
        // A child click records the id, marks the entry through the adapter and posts the
        // LiveWaistcoat itself on the bus, just as the removal path does when it picks a
        // replacement.
        liveMajiaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LiveWaistcoat liveWaistcoat = (LiveWaistcoat) adapter.getData().get(position);
            selectId = liveWaistcoat.getId();
            liveMajiaAdapter.setChoose(liveWaistcoat);
            RxBus.getDefault().post(liveWaistcoat);
        });
        // The subscription is added to disposables alongside the fragment's other subscriptions.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        // Only the removal and rename cases read data; for a refresh event it may
                        // be null.
                        LiveWaistcoat data = baseBus.data instanceof LiveWaistcoat ? (LiveWaistcoat) baseBus.data : null;
                        switch (baseBus.type) {
                            case 1281://刷新列表
                                refreshLayout.loadFirst();
                                break;
                            case 1282://删除马甲
                                // Only the first entry with a matching id is removed; the loop
                                // breaks right after the removal so the indices are not walked
                                // past a shifted list.
                                for (int i = 0; i < liveMajiaAdapter.getData().size(); i++) {
                                    LiveWaistcoat liveWaistcoat = (LiveWaistcoat) liveMajiaAdapter.getData().get(i);
                                    if (liveWaistcoat.getId().equals(data.getId())) {
                                        liveMajiaAdapter.getData().remove(liveWaistcoat);
                                        break;
                                    }
                                }
                                //判断当前是否有选中状态
                                boolean isSelect = false;
                                // If the removed entry was the selected one, no entry is marked
                                // now, so the first remaining row is chosen and posted as a click
                                // would do. For example, with [id "0", id "5" selected, id "7"],
                                // removing "5" leaves none marked, so id "0" becomes selected and
                                // is posted.
                                for (int i = 0; i < liveMajiaAdapter.getData().size(); i++) {
                                    if (((LiveWaistcoat) liveMajiaAdapter.getData().get(i)).isSelect()) {
                                        isSelect = true;
                                        break;
                                    }
                                }
                                if (!isSelect && !liveMajiaAdapter.getData().isEmpty()) {
                                    LiveWaistcoat liveWaistcoat = (LiveWaistcoat) liveMajiaAdapter.getData().get(0);
                                    selectId = liveWaistcoat.getId();
                                    liveMajiaAdapter.setChoose(liveWaistcoat);
                                    RxBus.getDefault().post(liveWaistcoat);
                                }
                                liveMajiaAdapter.notifyDataSetChanged();
                                break;
                            case 1283://修改马甲名字
                                // Every entry with the matching id is renamed, not just the first,
                                // and the list is refreshed on each match.
                                for (int i = 0; i < liveMajiaAdapter.getData().size(); i++) {
                                    LiveWaistcoat liveWaistcoat = (LiveWaistcoat) liveMajiaAdapter.getData().get(i);
                                    if (liveWaistcoat.getId().equals(data.getId())) {
                                        liveWaistcoat.setName(data.getName());
                                        liveMajiaAdapter.notifyDataSetChanged();
                                    }
                                }
                                break;
                        }
                    }
                }));
    }

    /**
     * The presenter calls this with a page result. When ret is false the merge is skipped, but the
     * selection is still reapplied and the failure is still reported to the refresh layout.
     */
    @Override
    public void onWaistcoatList(boolean ret, LiveWaistcoat liveWaistcoat) {
        if (ret) {
            if (liveWaistcoat != null && !CollectionUtil.isEmptyOrNull(liveWaistcoat.getRecords())) {
                // The first page gets the built-in entry prepended and replaces the adapter data;
                // later pages are appended after the existing rows.
                if (refreshLayout.isFirst()) {
                    LiveWaistcoat waistcoat = new LiveWaistcoat();
                    waistcoat.setName("本人");
                    waistcoat.setId("0");
                    waistcoat.setSelect(true);
                    liveWaistcoat.getRecords().add(0, waistcoat);
                    liveMajiaAdapter.setNewData(liveWaistcoat.getRecords());
                } else {
                    liveMajiaAdapter.addData(liveWaistcoat.getRecords());
                }
            }
        }
        // Selection is rebuilt from selectId rather than from the flags that came with the data.
        // Only entries with that id end up marked, and if the selected entry is not among the
        // loaded pages, no entry is marked.
        for (int i = 0; i < liveMajiaAdapter.getData().size(); i++) {
            LiveWaistcoat waistcoat = (LiveWaistcoat) liveMajiaAdapter.getData().get(i);
            if (waistcoat.getId().equals(selectId)) {
                waistcoat.setSelect(true);
            } else
                waistcoat.setSelect(false);
        }
        liveMajiaAdapter.notifyDataSetChanged();
        // The layout receives the raw page records, including the prepended entry on a first page,
        // or an empty list when the response carries none.
        refreshLayout.finisLoad(ret, liveWaistcoat != null && liveWaistcoat.getRecords() != null ? liveWaistcoat.getRecords() : new ArrayList());
        //如果集合为空
        if (CollectionUtil.isEmptyOrNull(liveMajiaAdapter.getData())) {
            // The list always ends with at least the built-in entry; it is marked selected here
            // even though selectId is left unchanged.
            LiveWaistcoat waistcoat = new LiveWaistcoat();
            waistcoat.setName("本人");
            waistcoat.setId("0");
            waistcoat.setSelect(true);
            liveMajiaAdapter.addData(waistcoat);
            liveMajiaAdapter.notifyDataSetChanged();
        }
    }

}
