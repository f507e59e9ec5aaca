/*
 * MVP contract for managing live helpers: the presenter searches a user by uid, adds or removes
 * that user as a helper of a live, and loads the helper list, each through a model Observable.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.contract;

import com.bisinuolan.app.frame.mvp.IModel;
import com.bisinuolan.app.frame.mvp.IPresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import io.reactivex.Observable;

import java.util.List;

public interface ILiveHelperContract {
    interface Presenter extends IPresenter<View> {

        void searchUser(String uid);

        /**
         * The PersonInfo is not sent to the model; it comes back unchanged in the view's status
         * callback so the view can tell which person the result refers to.
         */
        void onAddHelper(int liveId, String uid, PersonInfo personInfo);

        void onDelHelper(int liveId, String uid, PersonInfo personInfo);

        void getLiveHelper(int liveId);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<PersonInfo>> searchUser(String uid);

        Observable<BaseHttpResult> addLiveHelper(int liveId, String uid);

        Observable<BaseHttpResult> delLiveHelper(int liveId, String uid);

        Observable<BaseHttpResult<LiveHelper>> getLiveHelperList(int liveId, int pageNo, int pageSize);
    }

    interface View extends IView {

        void onSearchUserStatus(PersonInfo data);

        void onAddHelperStatus(boolean b,PersonInfo personInfo);

        void onDelHelperStatus(boolean b,PersonInfo personInfo);

        void onGetLiveHelperList(List<PersonInfo> data);
    }
}
