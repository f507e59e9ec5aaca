/*
 * Lists LiveWaistcoat data by page and deletes one entry by id. Each call goes to the live
 * service, which returns an Observable passed back unchanged.
 */
package com.elnovio.BSLiveStreaming.module.live.model;

import com.bisinuolan.app.frame.mvp.BaseModel;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;
import com.elnovio.BSLiveStreaming.module.live.contract.IMaJiaManagementContract;

import io.reactivex.Observable;

/**
 * 评论区管家管理/马甲管理Model
 */
public class MaJiaManagementModel extends BaseModel implements IMaJiaManagementContract.Model {


    /**
     * The result is a single LiveWaistcoat rather than a List, and page and page_size are sent
     * unchecked.
     */
    @Override
    public Observable<BaseHttpResult<LiveWaistcoat>> getWaistcoatList(int page, int page_size) {
        return RetrofitUtils.getLiveService().getWaistcoatList(page, page_size);
    }

    /**
     * The id is forwarded unchanged. No null or empty check is made here.
     */
    @Override
    public Observable<BaseHttpResult> waistcoatDelete(String id) {
        return RetrofitUtils.getLiveService().waistcoatDelete(id);
    }
}
