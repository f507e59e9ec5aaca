/*
 * Defines a paged fetch of zone codes. The presenter takes curPages and numPage, the model returns
 * an observable of a ZoneCode list, and the view receives a status flag with that list.
 */
package com.elnovio.BSLiveStreaming.module.login.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.login.entity.ZoneCode;

import io.reactivex.Observable;

import java.util.List;

public interface IZoneCodeContract  {

    interface Model extends IModel {
        /**
         * ZoneCodeModel forwards both ints to the service in the same order.
         */
        Observable<BaseHttpResult<List<ZoneCode>>> getZoneCodesList(int curPages, int numPage);

    }

    interface View extends IView {
        void showZoneCodesList(boolean status, List<ZoneCode> zoneCodeEntities);
    }

    interface Presenter extends IPresenter<View> {
        void getZoneCodesList(int curPages, int numPage);
    }
}
