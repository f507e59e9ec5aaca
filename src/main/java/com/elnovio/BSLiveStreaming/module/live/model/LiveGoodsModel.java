/*
 * Wraps the live service for the goods screens: listing a live's goods, listing source goods to
 * pick from, adding and deleting goods, and managing bubble goods. The only state is type, which
 * setType writes and which getList and delPlatformGoods read. setType must therefore run before
 * those calls for them to reach the intended source. The value stays until the next setType, and
 * the other methods ignore it.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoodsList;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveGoodsContract;
import com.elnovio.BSLiveStreaming.module.live.view.goods.LiveGoodsFragment;

import io.reactivex.Observable;

import java.util.List;

/**
 * 直播商品管理Model
 */
public class LiveGoodsModel extends BaseModel implements ILiveGoodsContract.Model {

    /**
     * Chooses the source list in getList and the platform in delPlatformGoods. It defaults to
     * TYPE_LIST, which getList treats like TYPE_COLLECTION.
     */
    int type;

    /**
     * The instance keeps this value for every later getList and delPlatformGoods call, so a model
     * reused for several sources needs setType before each switch.
     */
    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Ignores type and always fetches the live's own goods by page, unlike getList.
     */
    @Override
    public Observable<BaseHttpResult<LiveGoodsList>> getLiveGoodsList(int page, int page_size, String live_id) {
        return RetrofitUtils.getLiveService().getLiveGoods(page, page_size, live_id);
    }

    @Override
    public Observable<BaseHttpResult<List<LiveGoods>>> getList(int page, int page_size, String live_id) {
        // TYPE_CART and TYPE_38 send only live_id, so page and page_size are ignored for them. Any
        // type not listed falls back to collection goods.
        switch (type) {
            case LiveGoodsFragment.TYPE_CART:
                return RetrofitUtils.getLiveService().getCartGoods(live_id);
            case LiveGoodsFragment.TYPE_38:
                return RetrofitUtils.getLiveService().get38Goods(live_id);
            // For example, with type TYPE_JD, getList(2, 20, id) becomes getPlatformGoods(2, 20,
            // "JD", id). TYPE_PDD differs only in the platform code.
            case LiveGoodsFragment.TYPE_PDD:
                return RetrofitUtils.getLiveService().getPlatformGoods(page, page_size, "PDD", live_id);
            case LiveGoodsFragment.TYPE_JD:
                return RetrofitUtils.getLiveService().getPlatformGoods(page, page_size, "JD", live_id);
            case LiveGoodsFragment.TYPE_COLLECTION:
            default:
                return RetrofitUtils.getLiveService().getCollectionGoods(page, page_size, live_id);
        }
    }

    /**
     * data must be non-null, because its getters are called directly. Goods type and from type are
     * turned into strings by concatenation, while pack type, goods id, title and platform are sent
     * as returned.
     */
    @Override
    public Observable<BaseHttpResult> addGoods(LiveGoods data, String live_id) {
        return RetrofitUtils.getLiveService().addGoods(data.getGoods_type() + "", data.getPack_type(), data.getFrom_type() + "", data.getGoods_id(), data.getTitle(), live_id, data.getPlatform());
    }

    @Override
    public Observable<BaseHttpResult> delGoods(String goodsId) {
        return RetrofitUtils.getLiveService().delGoods(goodsId);
    }

    /**
     * The current user's uid from PersonInfoUtils is sent along with the goods id and platform
     * code.
     */
    @Override
    public Observable<BaseHttpResult> delPlatformGoods(String goods_id) {
        // Only TYPE_PDD and TYPE_JD build a request. Any other type returns null, so callers must
        // check the type or handle null.
        switch (type) {
            case LiveGoodsFragment.TYPE_PDD:
                return RetrofitUtils.getLiveService().delPlatformGoods(goods_id, PersonInfoUtils.getUid(), "PDD");
            case LiveGoodsFragment.TYPE_JD:
                return RetrofitUtils.getLiveService().delPlatformGoods(goods_id, PersonInfoUtils.getUid(), "JD");
        }
        return null;
    }

    /**
     * Only the goods id of data is sent with the live id, and its other fields are ignored, as in
     * updateBubbleGoods.
     */
    @Override
    public Observable<BaseHttpResult> delBubbleGoods(LiveGoods data, String live_id) {
        return RetrofitUtils.getLiveService().delBubbleGoods(data.getGoods_id(), live_id);
    }

    @Override
    public Observable<BaseHttpResult> updateBubbleGoods(LiveGoods data, String live_id) {
        return RetrofitUtils.getLiveService().updateBubbleGoods(data.getGoods_id(), live_id);
    }
}
