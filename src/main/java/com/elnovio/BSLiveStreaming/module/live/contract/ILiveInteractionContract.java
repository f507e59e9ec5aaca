/*
 * MVP contract for the broadcaster's room screen: starting and ending a live session, and loading
 * the viewer count, the notice and the bubble goods for a room. The Model's LiveRecordsBean from
 * startLive is the type startLiveSuc takes, and startLiveFail takes a message. The Model returns a
 * Notice, but showNotice takes plain text. getActivity gives access to the hosting Activity.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import android.app.Activity;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;

import io.reactivex.Observable;

public interface ILiveInteractionContract {

    interface View extends IView {

        void startLiveSuc(LiveRecordsBean recordBean);

        void startLiveFail(String message);

        void endLive();

        void setNumber(RoomNumber number);

        void showNotice(String text);

        void showBubbleGoods(LiveGoods goods);

        Activity getActivity();

    }

    interface Presenter extends IPresenter<View> {

        void startLive(String roomId);

        void endLive(String roomId);

        /**
         * The matching Model call is getRoomNumber, whose RoomNumber result is the type
         * View.setNumber takes.
         */
        void getRoomNameNumber(String roomId);

        void getNotice(String roomId);

        void getBubble(String roomId);

    }


    interface Model extends IModel {

        Observable<BaseHttpResult<LiveRecordsBean>> startLive(String roomId);

        Observable<BaseHttpResult> endLive(String roomId);

        Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String roomId);

        Observable<BaseHttpResult<Notice>> getNotice(String roomId);

        Observable<BaseHttpResult<String>> getFollowQrCode();

        //气泡接口
        Observable<BaseHttpResult<LiveGoods>> getBubble(String roomId);
    }
}
