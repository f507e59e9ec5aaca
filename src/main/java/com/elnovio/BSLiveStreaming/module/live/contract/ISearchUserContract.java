/*
 * MVP contract for searching a room's users by name and for muting or unmuting one of them.
 * searchUser returns a single LiveUser, while View.setListData takes a raw List with paging flags.
 * forbidden has the same shape as in IForbiddenContract: the int is named hide on the Presenter
 * and optDuration on the Model.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveUser;

import io.reactivex.Observable;

import java.util.List;

public interface ISearchUserContract {

    interface View extends IView {

        void setListData(boolean isRefresh, List rows, boolean hasMore);

        void onListError(final String error);

        void forbiddenSuc(int position, String text);

    }

    interface Presenter extends IPresenter<View> {

        void searchUser(String roundId, String userName);

        /**
         * If hide is passed straight through as optDuration, -1 mutes permanently, 0 lifts the
         * mute and 10 mutes for ten minutes.
         */
        void forbidden(String roundId, int hide, String userId);
    }

    interface Model extends IModel {

        /**
         * 搜索用户
         * @param roundId
         * @param userName
         * @return
         */
        Observable<BaseHttpResult<LiveUser>> searchUser(String roundId, String userName);

        /**
         * 禁言/取消禁言
         *
         * @param userId      用户ID
         * @param optDuration 时长(-1 永久禁言 / 0 取消类型 / 数字 n分钟)
         * @return
         */
        Observable<BaseHttpResult> forbidden(String roundId, int optDuration, String userId);
    }
}
