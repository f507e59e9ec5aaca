/*
 * MVP contract for a paged list of LiveWaistcoat entries and for deleting one. The Model returns a
 * whole page as a single LiveWaistcoat rather than a List, and View.onWaistcoatList takes that
 * object with an isRefresh flag. The Presenter's delete takes the full LiveWaistcoat, while the
 * Model's takes only an id string.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveWaistcoat;

import io.reactivex.Observable;

public interface IMaJiaManagementContract {

    interface View extends IView {

        void onWaistcoatList(boolean isRefresh, LiveWaistcoat data);
    }

    interface Presenter extends IPresenter<View> {

        void getWaistcoatList(int pageNum, int pageSize);

        void waistcoatDelete(LiveWaistcoat waistcoat);
    }


    interface Model extends IModel {

        /**
         * 马甲列表
         *
         * @param pageNum
         * @param pageSize
         * @return
         */
        Observable<BaseHttpResult<LiveWaistcoat>> getWaistcoatList(int pageNum, int pageSize);

        /**
         * 删除马甲
         *
         * @param id
         * @return
         */
        Observable<BaseHttpResult> waistcoatDelete(String id);
    }
}
