/*
 * Shows a pageable, refreshable list of live-stream goods whose behaviour depends on a source
 * (pop-up or activity) and a type (list, collection, cart, platform goods and others) read from
 * its arguments. initView reads the arguments and builds the adapter. initListener wires paging
 * and row clicks to presenter calls, the empty and error screens through LoadSir, and an RxBus
 * subscription. initData either shows the preset goods or schedules an auto-refresh. The presenter
 * reports back through the View callbacks, which update the adapter and loadService and post
 * BaseBus events 263 and 264; onDestroy posts 265 with the current rows when the type is
 * TYPE_LIST.
 */
package com.elnovio.BSLiveStreaming.module.live.view.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.BsnlRefreshLayout;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.AddGoodsActivity;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveGoodsAdapter;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveGoodsHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveGoodsContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveGoodsPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveGoodsFragment extends BaseLayzyFragment<LiveGoodsPresenter> implements ILiveGoodsContract.View {

    /**
     * 列表
     */
    public static final int TYPE_LIST = 0;

    /**
     * 收藏夹
     */
    public static final int TYPE_COLLECTION = 1;

    /**
     * 购物车
     */
    public static final int TYPE_CART = 2;

    public static final int TYPE_38 = 3;

    /**
     * 拼多多
     */
    public static final int TYPE_PDD = 4;

    /**
     * 京东
     */
    public static final int TYPE_JD = 5;

    /**
     * 直播快捷入口弹框
     */
    public static final int SOURCE_POP = 0;

    /**
     * 直播列表页面
     */
    public static final int SOURCE_ACTIVITY = 1;

    /**
     * Bundle keys that getInstance writes and initView reads back.
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_SOURCE = "source";

    public static final String KEY_LIST = "list";//直播列表页面 默认选中的商品数据

    /**
     * Holds one of the TYPE_ constants; it stays 0, which is TYPE_LIST, when no arguments are set.
     */
    private int type;

    /**
     * Holds one of the SOURCE_ constants; it defaults to 0, which is SOURCE_POP.
     */
    private int source;

    @BindView(R.id.refreshLayout)
    public BsnlRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public LiveGoodsAdapter adapter;

    /**
     * Stays null unless the arguments supply a list. getLiveSelectGoods creates it on demand, and
     * addGoodsSuc appends to it.
     */
    private List<LiveGoods> liveSelectGoods;//直播列表页面 默认选中的商品数据

    /**
     * The list is cast to Serializable, so a List that does not implement Serializable throws
     * ClassCastException here; a null list passes through as null.
     */
    public static LiveGoodsFragment getInstance(int source, int type, List<LiveGoods> list) {
        LiveGoodsFragment liveGoodsFragment = new LiveGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SOURCE, source);
        bundle.putInt(KEY_TYPE, type);
        bundle.putSerializable(KEY_LIST, (Serializable) list);
        liveGoodsFragment.setArguments(bundle);
        return liveGoodsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh;
    }

    @Override
    protected LiveGoodsPresenter createPresenter() {
        return new LiveGoodsPresenter();
    }

    @Override
    protected void initView() {

        // Without arguments, source and type keep 0, that is SOURCE_POP and TYPE_LIST, and
        // liveSelectGoods stays null.
        if (getArguments() != null) {
            source = getArguments().getInt(KEY_SOURCE);
            type = getArguments().getInt(KEY_TYPE);
            liveSelectGoods = (List<LiveGoods>) getArguments().getSerializable(KEY_LIST);
        }

        // Pull-to-refresh is turned off for every pop-up fragment and for the list type opened
        // from the activity. For example, source=1 with type=0 turns it off, while source=1 with
        // type=2 keeps it.
        if (source == SOURCE_POP || (getType() == TYPE_LIST && getSource() == SOURCE_ACTIVITY)) {
            refreshLayout.setEnablePullToRefresh(false);
        }

        // The first adapter flag is true for every type except TYPE_LIST.
        adapter = new LiveGoodsAdapter(getType() != TYPE_LIST, getSource());
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // Each page request takes page_no and page_size from the adapter. TYPE_LIST is sent to
        // getLiveGoodsList and every other type to getList.
        adapter.setRefreshPageListenner(refreshLayout, recyclerview, new BaseNewAdapter.OnRefreshPageListener() {
            @Override
            public void onLoadPage(boolean isRefresh) {
                // roundId stays null when LiveDataUtils has no bean, and it is passed on as null.
                String roundId = null;
                if (liveDataUtils.getBean() != null) roundId = liveDataUtils.getBean().getId();
                if (getType() == TYPE_LIST) {
                    mPresenter.getLiveGoodsList(isRefresh, adapter.page_no, adapter.page_size, roundId);
                } else {
                    mPresenter.getList(isRefresh, adapter.page_no, adapter.page_size, roundId);
                }
            }
        });

        // Dispatches clicks on child views by view id, with roundId worked out the same way as in
        // paging.
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<LiveGoodsHolder, LiveGoods>() {
            @Override
            public void onItemOtherClick(LiveGoodsHolder holder, View convertView, LiveGoods item) {
                String roundId = null;
                if (liveDataUtils.getBean() != null) roundId = liveDataUtils.getBean().getId();
                int i = convertView.getId();
                if (i == R.id.tv_coupon) {
                    CouponActivity.start(getContext());
                } else if (i == R.id.tv_bubble) {
                    // An is_bubble value of "1" makes the click remove the bubble; any other value
                    // sets it.
                    if (item.getIs_bubble().equals("1")) {
                        mPresenter.delBubbleGoods(item, roundId);
                    } else {
                        mPresenter.updateBubbleGoods(item, roundId);
                    }
                } else if (i == R.id.tv_delete) {

                    // Deletion waits for the dialog's confirm button. PDD and JD types delete by
                    // goods id; other types pass the row id together with the holder's position,
                    // which delGoodsSuc later uses to remove that row.
                    new CommonDialog(getContext(), R.string.tip, R.string.live_remove_goods_tips, R.string.dialog_think_again, R.string.dialog_confirm_del, 4, new BaseCommonDialog.IBaseDialogAction() {
                        @Override
                        public boolean isDismiss() {
                            return true;
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            if (type == TYPE_PDD || type == TYPE_JD) {
                                mPresenter.delPlatformGoods(item.getGoods_id());
                            } else {
                                mPresenter.delGoods(item.getId(), holder.getCurPosition());
                            }
                        }
                    }).showDialog();

                } else if (i == R.id.layout_content) {
                    // A status of 0 blocks selection and shows a toast. Otherwise the goods is
                    // added only while the holder is selecting and is_select is "0", so a goods
                    // already selected is not added again.
                    if (item.getStatus() == 0) {
                        ToastUtils.showShort("该商品已失效");
                    } else {
                        if (holder.isSelet && item.getIs_select().equals("0")) {
                            mPresenter.addGoods(item, roundId);
                        }
                    }
                }
            }
        });

        // Registers the recycler view with LoadSir. The reload listener does nothing, so the retry
        // behaviour lives in the empty and error transports below.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty view depends on both source and type. In the pop-up, every type
                // retries by showing loading and auto-refreshing. From the activity, the list type
                // instead opens AddGoodsActivity, while the other types retry.
                if (source == SOURCE_POP) {
                    if (type == TYPE_LIST) {
                        EmptyCallback.setLiveGoodsEmpty(context, view, v -> {
                            loadService.showCallback(LoadingCallback.class);
                            adapter.autoRefresh();
                        });
                    } else {
                        if (type == TYPE_PDD || type == TYPE_JD) {
                            EmptyCallback.setPlatformGoodsEmpty(context, view, v -> {
                                loadService.showCallback(LoadingCallback.class);
                                adapter.autoRefresh();
                            });
                        } else {
                            EmptyCallback.setCartGoodsEmpty(context, view, v -> {
                                loadService.showCallback(LoadingCallback.class);
                                adapter.autoRefresh();
                            });
                        }
                    }
                } else {//直播页面
                    if (type == TYPE_LIST) {
                        EmptyCallback.setListReturnEmpty2(context, view, v -> {
                            AddGoodsActivity.start(context,null);
                        });
                    } else {
                        if (type == TYPE_PDD || type == TYPE_JD) {
                            EmptyCallback.setPlatformGoodsEmpty(context, view, v -> {
                                loadService.showCallback(LoadingCallback.class);
                                adapter.autoRefresh();
                            });
                        } else {
                            EmptyCallback.setCartGoodsEmpty(context, view, v -> {
                                loadService.showCallback(LoadingCallback.class);
                                adapter.autoRefresh();
                            });
                        }
                    }
                }
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // Every error view retries the same way: show loading, then auto-refresh.
                ErrorCallback.setLiveGoodsError(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    adapter.autoRefresh();
                });
            }
        });

        // Receives BaseBus events on the main thread and handles only type 263, which addGoodsSuc
        // posts with the added goods. Fragments whose type is not TYPE_LIST ignore it.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) {
                            return;
                        }
                        if (baseBus.type == 263) {
                            if (getType() != TYPE_LIST) {
                                return;
                            }
                            LiveGoods item = (LiveGoods) baseBus.data;
                            // When the adapter is empty the item goes through setListData, so
                            // loadService leaves the empty view; otherwise it is appended.
                            if (adapter.getData().isEmpty()) {
                                List<LiveGoods> list = new ArrayList<>();
                                list.add(item);
                                setListData(true, list, true);
                            } else {
                                adapter.addData(item);
                            }
                            // In the pop-up list, the appended row is then followed by a full
                            // reload.
                            if (getSource() == SOURCE_POP && getType() == TYPE_LIST) {
                                adapter.autoRefresh();
                            }
                        }
                    }
                }));

    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected void initData() {
        // The paging and click callbacks read this field's bean to get the round id.
        liveDataUtils = LiveDataUtils.getInstance();
        // Opened from the activity as a list with preset goods, the fragment shows them at once
        // without a request and ends paging. Every other case auto-refreshes after 300 ms, and
        // skips this when the activity is gone or finishing.
        if (liveSelectGoods != null && getType() == TYPE_LIST && getSource() == SOURCE_ACTIVITY) {
            setListData(true, liveSelectGoods, true);
        } else {
            recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    adapter.autoRefresh();
                }
            }, 300);
        }
    }

    @Override
    public void setListData(boolean isNewData, List list, boolean isEnd) {
        hideLoading();
        if (isNewData) {
            adapter.setNewData(list);
        } else {
            if (list != null) {
                adapter.addData(list);
            }
        }
        loadService.showSuccess();
        adapter.loadMoreComplete(true);
        if (adapter.getData().size() == 0 && (list == null || list.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else if (isEnd) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setNullListData() {
        hideLoading();
        adapter.loadMoreComplete(true);
        adapter.loadMoreEnd();
    }

    @Override
    public void onListError(String message) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);
        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "异常" : message);
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public List<LiveGoods> getLiveSelectGoods() {
        if (liveSelectGoods == null) {
            liveSelectGoods = new ArrayList<>();
        }
        return liveSelectGoods;
    }

    @Override
    public void addGoodsSuc(LiveGoods item) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            LiveGoods liveGoods = (LiveGoods) adapter.getData().get(i);
            if (liveGoods.getGoods_id().equals(item.getGoods_id())) {
                liveGoods.setIs_select("1");
                adapter.notifyItemChanged(i);
            }
        }
        getLiveSelectGoods().add(item);
        RxBus.getDefault().post(new BaseBus(263, item));
    }

    @Override
    public void delGoodsSuc(String delItemId, int itemPosition) {
        adapter.remove(itemPosition);
        if (adapter.getData().isEmpty()) {
            setListData(true, null, true);
        }
        RxBus.getDefault().post(new BaseBus(264, delItemId));
    }

    @Override
    public void delPlatformGoods(String goodsId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            LiveGoods liveGoods = (LiveGoods) adapter.getData().get(i);
            if (liveGoods.getGoods_id().equals(goodsId)) {
                adapter.remove(i);
                break;
            }
        }
        if (adapter.getData().isEmpty()) {
            setListData(true, null, true);
        }
    }

    @Override
    public void delBubbleGoodsSuc(LiveGoods item) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            LiveGoods liveGoods = (LiveGoods) adapter.getData().get(i);
            if (liveGoods.getGoods_id().equals(item.getGoods_id())) {
                liveGoods.setIs_bubble("0");
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void updateBubbleGoodsSuc(LiveGoods item) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            LiveGoods liveGoods = (LiveGoods) adapter.getData().get(i);
            if (liveGoods.getGoods_id().equals(item.getGoods_id())) {
                liveGoods.setIs_bubble("1");
                adapter.getData().remove(i);
                adapter.getData().add(0, liveGoods);
                adapter.notifyItemRangeChanged();
            } else {
                if (liveGoods.getIs_bubble().equals("1")) {
                    liveGoods.setIs_bubble("0");
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (getType() == TYPE_LIST) {
            RxBus.getDefault().post(new BaseBus(265, adapter.getData()));
        }
        super.onDestroy();
    }

    /**
     * Set to LiveDataUtils.getInstance() in initData; its bean supplies the round id for presenter
     * calls.
     */
    private LiveDataUtils liveDataUtils;

}
