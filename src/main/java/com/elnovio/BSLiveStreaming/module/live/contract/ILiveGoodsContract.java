/*
 * MVP contract for the goods attached to a live room. Pages of goods come from two calls: getList
 * returns a plain list for a round id, and getLiveGoodsList returns a LiveGoodsList wrapper for a
 * room id. Goods can be added, deleted, and set as the bubble item. The View also feeds state
 * back: getLiveSelectGoods, getSource and getType let the presenter read the current selection and
 * mode, and the Model takes a type through setType.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveGoodsContract {

    interface View extends IView {

        void setListData(boolean isRefresh, List rows, boolean hasMore);

        void onListError(final String error);

        void addGoodsSuc(LiveGoods goods);

        void updateBubbleGoodsSuc(LiveGoods goods);

        void delGoodsSuc(String goodsId, int position);

        void delPlatformGoods(String goodsId);

        void delBubbleGoodsSuc(LiveGoods goods);

        /**
         * Unlike setListData, this takes no rows or hasMore flag.
         */
        void setNullListData();

        List<LiveGoods> getLiveSelectGoods();

        int getSource();

        int getType();
    }

    interface Presenter extends IPresenter<View> {

        void getList(boolean isRefresh, int pageNum, int pageSize, String roundId);

        void getLiveGoodsList(boolean isRefresh, int pageNum, int pageSize,String roomId);

        void addGoods(final LiveGoods goods, String roomId);

        /**
         * Model.delGoods takes only the id, so position has to be kept on the presenter side to
         * report back through delGoodsSuc.
         */
        void delGoods(String goodsId, int position);

        void delPlatformGoods(String goodsId);

        void delBubbleGoods(final LiveGoods goods, String roomId);

        void updateBubbleGoods(final LiveGoods goods, String roomId);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<LiveGoodsList>> getLiveGoodsList(int pageNum, int pageSize,String roomId);

        Observable<BaseHttpResult<List<LiveGoods>>> getList(int pageNum, int pageSize, String roundId);

        Observable<BaseHttpResult> addGoods(final LiveGoods goods, String roomId);

        Observable<BaseHttpResult> delGoods(String goodsId);

        Observable<BaseHttpResult> delPlatformGoods(String goodsId);

        Observable<BaseHttpResult> delBubbleGoods(final LiveGoods goods, String roomId);

        Observable<BaseHttpResult> updateBubbleGoods(final LiveGoods goods, String roomId);

        /**
         * The only Model method that returns no Observable; it sets state on the model instead of
         * making a request.
         */
        void setType(int type);
    }
}
