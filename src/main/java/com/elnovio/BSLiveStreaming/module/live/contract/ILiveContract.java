package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;

import io.reactivex.Observable;

/**
 * Contract for entering and leaving a room and removing a chat token.
 */
public interface ILiveContract {

    interface View extends IView {

        void onError(int code);

    }

    interface Presenter extends IPresenter<View> {

        void getIntoLive(String roomId);

        void getOutLive(String roomId);

        /**
         * The presenter receives the whole bean, but Model.removeChatToken takes only the bean's
         * round id and token strings.
         */
        void removeChatToken(String roomId,ChatTokenBean bean);

    }


    interface Model extends IModel {

        /**
         * The Presenter's getIntoLive has no isNewUser, so the presenter must supply it.
         */
        Observable<BaseHttpResult> getIntoLive(String roundId, boolean isNewUser);

        Observable<BaseHttpResult> getOutLive(String roomId);

        Observable<BaseHttpResult> removeChatToken(String roomId,String token);
    }
}
