/*
 * MVP contract for room heartbeats and stream switching. Model.sendHeart returns a HeartbeatBean,
 * while View.sendHeart takes only an int number. cancelHeart takes no room id, and startRealStream
 * takes no arguments.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.HeartbeatBean;

import io.reactivex.Observable;

public interface ILiveUiFragmentContract {

    interface View extends IView {

        void startRealStream();

        void sendHeart(int number);

    }

    interface Presenter extends IPresenter<View> {

        void sendHeart(String roomId);

        void switchStream(String roomId);

        void cancelHeart();
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<HeartbeatBean>> sendHeart(String roomId);

        Observable<BaseHttpResult> switchStream(String roomId);

    }
}
