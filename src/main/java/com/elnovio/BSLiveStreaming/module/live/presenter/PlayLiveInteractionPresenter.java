/*
 * Fetches three pieces of room data for the live interaction view: the room number data, the
 * notice and the bubble goods. Each is one request through PlayLiveInteractionModel, bound to the
 * presenter's lifecycle provider. Successful results go to setNumber, showNotice and
 * showBubbleGoods. Failures in all three are ignored, so the view keeps whatever it showed before.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.live.bean.Notice;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayLiveInteractionContract;
import com.elnovio.BSLiveStreaming.module.live.model.PlayLiveInteractionModel;

public class PlayLiveInteractionPresenter extends BasePresenter<IPlayLiveInteractionContract.Model, IPlayLiveInteractionContract.View> implements IPlayLiveInteractionContract.Presenter {
    @Override
    protected IPlayLiveInteractionContract.Model createModel() {
        return new PlayLiveInteractionModel();
    }

    @Override
    public void getRoomNameNumber(String roomId) {
        // Calls the model's getRoomNumber and sends the whole RoomNumber bean to the view.
        getModel().getRoomNumber(roomId).compose(RxSchedulers.<RoomNumber>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<RoomNumber>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<RoomNumber> result) {
                super.onSuccess(result);
                // This is the only request here that checks for a null result or null data. When
                // either is null, setNumber is not called.
                if (result != null && result.getData() != null)
                    getView().setNumber(result.getData());
            }

            // Errors are dropped without telling the view.
            @Override
            public void onFailure(String e, boolean isNetWorkError) {

            }
        });
    }

    @Override
    public void getNotice(String roomId) {
        getModel().getNotice(roomId).compose(RxSchedulers.<Notice>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<Notice>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<Notice> result) {
                super.onSuccess(result);
                // Only the notice text taken from the Notice bean reaches the view, not the bean
                // itself.
                getView().showNotice(result.getData().getNotice());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {

            }
        });
    }

    @Override
    public void getBubble(String roomId) {
        getModel().getBubble(roomId).compose(RxSchedulers.<LiveGoods>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<LiveGoods>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<LiveGoods> result) {
                super.onSuccess(result);
                // The whole LiveGoods data is passed on as received, with no null check here.
                getView().showBubbleGoods(result.getData());
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {

            }
        });
    }
}
