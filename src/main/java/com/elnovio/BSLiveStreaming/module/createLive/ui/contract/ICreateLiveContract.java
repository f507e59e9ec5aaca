/*
 * MVP contract for the create-live screen: the presenter runs the create request and the
 * live-settings fetch through the model's Observables and reports each outcome back to the view.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ICreateLiveContract {
    interface Presenter extends IPresenter<View> {
        void onCreateLive(Map<String, Object> map);

        void getLiveSetting();

    }

    interface Model extends IModel {
        Observable<BaseHttpResult<CreateLive>> onCreateLive(Map<String, Object> map);

        Observable<BaseHttpResult<List<LiveSetting>>> getLiveSetting();
    }

    interface View extends IView {
        /**
         * CreateLivePresenter calls this with true and the returned CreateLive on success, or with
         * false and null on failure.
         */
        void createLiveStatus(boolean is, CreateLive createLive);

        void onGetLiveSetting(List<LiveSetting> data);
    }
}
