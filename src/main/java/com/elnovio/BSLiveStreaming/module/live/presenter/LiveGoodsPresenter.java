/*
 * Loads goods lists for a live round and runs add, delete and bubble-goods changes, each through a
 * LiveGoodsModel request. The view drives the behaviour: its type is passed into the model before
 * list and platform-delete requests and decides how paging ends. Each fetched list first goes
 * through judgeSelect, which marks entries already in the view's selected goods, before
 * setListData receives it. Bubble-goods updates and removals, and an add made while
 * RoomNumber.goods_num is zero, are also pushed as IM messages through ImDealUtils.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveGoodsContract;
import com.elnovio.BSLiveStreaming.module.live.model.LiveGoodsModel;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;
import com.google.gson.Gson;

import java.util.List;

/**
 * Goods lists for a live round. With SOURCE_ACTIVITY, adding and deleting goods only change local
 * view state and no request is sent.
 */
public class LiveGoodsPresenter extends BasePresenter<ILiveGoodsContract.Model, ILiveGoodsContract.View>
        implements ILiveGoodsContract.Presenter {

    @Override
    protected ILiveGoodsContract.Model createModel() {
        return new LiveGoodsModel();
    }

    @Override
    public void getLiveGoodsList(final boolean isRefresh, int page, final int pageSize, String roundId) {
        // The model type is set from the view on every list request. addGoods, delGoods and the
        // bubble methods do not set it, so they run with whatever type was set last.
        getModel().setType(getView().getType());
        // TYPE_LIST with SOURCE_ACTIVITY has nothing to fetch. The view is cleared and no request
        // is sent.
        if (getView().getType() == LiveGoodsFragment.TYPE_LIST && getView().getSource() == LiveGoodsFragment.SOURCE_ACTIVITY) {
            getView().setNullListData();
            return;
        } else {
            getModel().getLiveGoodsList(page, pageSize, roundId)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver<LiveGoodsList>(getView(), false) {
                        @Override
                        public void onSuccess(BaseHttpResult<LiveGoodsList> data) {
                            super.onSuccess(data);
                            if (data != null && data.getData() != null) {
                                // This endpoint wraps the list in a LiveGoodsList page object, so
                                // the entries come from getRecords rather than from the payload
                                // itself.
                                List<LiveGoods> list = data.getData().getRecords();
                                judgeSelect(list);
                                // Paging ends on a short page: with pageSize 10, 10 records leave
                                // more to load and 7 records end it.
                                getView().setListData(isRefresh, list, list.size() >= pageSize ? false : true);
                            } else {
                                onFailure(CommonUtils.getString(R.string.error_unknow), true);
                            }
                        }

                        @Override
                        public void onFailure(final String msg, boolean isShowMsg) {
                            getView().onListError(msg);
                        }
                    });
        }
    }

    /**
     * Unlike getLiveGoodsList, this endpoint returns a bare list and ends paging only on an empty
     * page. With pageSize 10, a page of 4 still allows another load, and only a page of 0 ends it.
     */
    @Override
    public void getList(final boolean isRefresh, int page, final int pageSize, String roundId) {
        getModel().setType(getView().getType());
        getModel().getList(page, pageSize, roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<List<LiveGoods>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<List<LiveGoods>> data) {
                        super.onSuccess(data);
                        if (data != null && data.getData() != null) {
                            List<LiveGoods> list = data.getData();
                            // judgeSelect runs before the view is called, so the selected flags
                            // are already in place when setListData receives the list.
                            judgeSelect(list);
                            boolean isEnd = list.size() == 0 ? true : false;
                            // TYPE_CART and TYPE_38 always arrive as a single page, so paging ends
                            // at once whatever the size.
                            if (getView().getType() == LiveGoodsFragment.TYPE_CART || getView().getType() == LiveGoodsFragment.TYPE_38) {
                                isEnd = true;
                            }
                            getView().setListData(isRefresh, list, isEnd);
                        } else {
                            onFailure(CommonUtils.getString(R.string.error_unknow), true);
                        }
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                        getView().onListError(msg);
                    }
                });
    }

    @Override
    public void addGoods(final LiveGoods liveGoods, String roundId) {
        // With SOURCE_ACTIVITY the goods are added locally only. No request and no IM message are
        // sent.
        if (getView().getSource() == LiveGoodsFragment.SOURCE_ACTIVITY) {
            getView().addGoodsSuc(liveGoods);
        } else {
            getModel().addGoods(liveGoods, roundId)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult data) {
                            super.onSuccess(data);
                            // RoomNumber.goods_num is a static field read when the response
                            // arrives. Only when it is zero is the new goods serialized with Gson
                            // and pushed, and this happens before the view is told of the add.
                            if (RoomNumber.goods_num == 0) {
                                //加入气泡商品
                                ImDealUtils.getInstance().sendMsg(108, new Gson().toJson(liveGoods));
                            }
                            getView().addGoodsSuc(liveGoods);
                        }

                        @Override
                        public void onFailure(final String msg, boolean isShowMsg) {
                            getView().onListError(msg);
                        }
                    });
        }
    }

    @Override
    public void delGoods(final String id,final int position) {
        // Same local-only path as addGoods when source is SOURCE_ACTIVITY.
        if (getView().getSource() == LiveGoodsFragment.SOURCE_ACTIVITY) {
            getView().delGoodsSuc(id,position);
        } else {
            // The position is never sent to the server; it is only handed back to delGoodsSuc
            // together with the id.
            getModel().delGoods(id)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new MyBaseObserver(getView(), true) {
                        @Override
                        public void onSuccess(BaseHttpResult data) {
                            super.onSuccess(data);
                            getView().delGoodsSuc(id,position);
                        }

                        @Override
                        public void onFailure(final String msg, boolean isShowMsg) {
                            getView().onListError(msg);
                        }
                    });
        }
    }

    @Override
    public void delPlatformGoods(final String goodsId) {
        // Sets the model type as the list requests do, then reports only the goods id back to the
        // view on success.
        getModel().setType(getView().getType());
        getModel().delPlatformGoods(goodsId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        super.onSuccess(data);
                        getView().delPlatformGoods(goodsId);
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                        getView().onListError(msg);
                    }
                });
    }

    @Override
    public void delBubbleGoods(final LiveGoods liveGoods, String roundId) {
        getModel().delBubbleGoods(liveGoods, roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        super.onSuccess(data);
                        // The view is updated first, then an IM message with a null payload is
                        // sent, unlike the update path, which carries the goods.
                        getView().delBubbleGoodsSuc(liveGoods);
                        //去除气泡商品
                        ImDealUtils.getInstance().sendMsg(112, null);
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                        getView().onListError(msg);
                    }
                });
    }

    @Override
    public void updateBubbleGoods(final LiveGoods liveGoods, String roundId) {
        getModel().updateBubbleGoods(liveGoods, roundId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult data) {
                        super.onSuccess(data);
                        // addGoods uses this same code and Gson JSON form when goods_num is zero.
                        getView().updateBubbleGoodsSuc(liveGoods);
                        //更新气泡商品
                        ImDealUtils.getInstance().sendMsg(108, new Gson().toJson(liveGoods));
                    }

                    @Override
                    public void onFailure(final String msg, boolean isShowMsg) {
                        getView().onListError(msg);
                    }
                });
    }

    /**
     * Marks fetched goods as selected by setting is_select to "1" when their goods_id matches any
     * goods in the view's selected list; it never clears a flag. Example: fetched ids A, B, C with
     * selected list [B] sets B to "1" and leaves A and C as they were.
     */
    private void judgeSelect(List<LiveGoods> list) {
        // There is nothing to mark when either list is null or empty, so the loops below never run
        // on such lists.
        if (list == null || list.isEmpty() || getView().getLiveSelectGoods() == null || getView().getLiveSelectGoods().isEmpty()) {
            return;
        }
        for (LiveGoods liveGoods:list) {
            // Entries already marked are skipped, which saves the inner scan.
            if (liveGoods.getIs_select().equals("1")) {
                continue;
            }
            // The inner scan does not stop at a match and calls getLiveSelectGoods again for each
            // entry, so the cost grows with the fetched count times the selected count.
            for (LiveGoods liveGoods2:getView().getLiveSelectGoods()) {
                if (liveGoods.getGoods_id().equals(liveGoods2.getGoods_id())) {
                    liveGoods.setIs_select("1");
                }
            }
        }
    }
}
