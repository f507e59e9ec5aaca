/*
 * MVP contract for the viewer's room screen: loading the viewer count, the notice and the bubble
 * goods for a room. Its methods match the room-info part of ILiveInteractionContract but leave out
 * starting and ending a session, the follow QR code call and getActivity.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;

import io.reactivex.Observable;

public interface IPlayLiveInteractionContract {

    interface View extends IView {

        void setNumber(RoomNumber number);

        void showNotice(String text);

        void showBubbleGoods(LiveGoods goods);
    }

    interface Presenter extends IPresenter<View> {

        /**
         * The Model counterpart is getRoomNumber, whose RoomNumber result is what setNumber takes.
         */
        void getRoomNameNumber(String roomId);

        void getNotice(String roomId);

        void getBubble(String roomId);

    }


    interface Model extends IModel {

        Observable<BaseHttpResult<RoomNumber>> getRoomNumber(String roomId);

        Observable<BaseHttpResult<Notice>> getNotice(String roomId);

        //气泡接口
        Observable<BaseHttpResult<LiveGoods>> getBubble(String roomId);
    }
}
