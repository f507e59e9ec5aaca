/*
 * MVP contract for the live chat side. It looks up one user in a room, returned as a Forbidden
 * record for View.getLiveUserSuc, and requests a chat token for a room as a ChatTokenBean. The
 * View exposes getActivity for code that needs the FragmentActivity.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import android.support.v4.app.FragmentActivity;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.ChatTokenBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;

import io.reactivex.Observable;

public interface ILiveIMContract {

    interface View extends IView {

        FragmentActivity getActivity();

        void getLiveUserSuc(Forbidden bean);
    }

    interface Presenter extends IPresenter<View> {

        void getLiveUser(String roomId, String userId);

        /**
         * No View method in this contract takes a ChatTokenBean, so the token result is not
         * delivered through this View.
         */
        void getChatToken(String roomId);

    }


    interface Model extends IModel {

        Observable<BaseHttpResult<Forbidden>> getLiveUser(String roomId, String userId);

        Observable<BaseHttpResult<ChatTokenBean>> getChatToken(String roomId);

    }
}
