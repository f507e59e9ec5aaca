/*
 * MVP contract for a room's muted-user list and for muting or unmuting one user.
 * Presenter.forbidden takes an int named type, and the Model's matching slot is optDuration, where
 * -1 mutes permanently, 0 lifts the mute and any other n mutes for n minutes. The View gets the
 * list with paging flags, an error string, or a row position and text after a mute change.
 */
package com.elnovio.BSLiveStreaming.module.live.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;

import io.reactivex.Observable;

import java.util.List;

public interface IForbiddenContract {

    interface View extends IView {

        void setListData(boolean isRefresh, List rows, boolean hasMore);

        void onListError(final String error);

        void forbiddenSuc(int position, String text);

    }

    interface Presenter extends IPresenter<View> {

        void getForbidden(String roomId);

        /**
         * No row position is passed here, yet forbiddenSuc reports one, so the row index has to be
         * known some other way.
         */
        void forbidden(String roundId, int type, String userId);
    }

    interface Model extends IModel {

        /**
         * 禁言列表
         *
         * @param roomId
         * @return
         */
        Observable<BaseHttpResult<List<Forbidden>>> getForbidden(String roomId);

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
