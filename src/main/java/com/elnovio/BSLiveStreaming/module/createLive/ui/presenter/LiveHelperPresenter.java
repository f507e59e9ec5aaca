/*
 * Presenter for the live-helper screen: it searches users, adds and removes helpers for a live and
 * loads the helper list. Each call subscribes to a LiveHelperModel Observable on the
 * lifecycle-bound schedulers and answers the view. Every failure path first sends the view a
 * status callback with null data or false, then calls showError. Add and delete echo back the
 * PersonInfo they were given, and the list request turns server records into PersonInfo, the type
 * LiveHelperAdapter displays.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ILiveHelperContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.model.LiveHelperModel;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelper;
import com.elnovio.BSLiveStreaming.module.login.entity.LiveHelperPerson;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveHelperPresenter extends BasePresenter<ILiveHelperContract.Model, ILiveHelperContract.View> implements ILiveHelperContract.Presenter {

    @Override
    protected LiveHelperModel createModel() {
        return new LiveHelperModel();
    }

    @Override
    public void searchUser(String uid) {
        getModel().searchUser(uid)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<PersonInfo>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<PersonInfo> result) {
                        getView().onSearchUserStatus(result.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // A null PersonInfo tells the view the search failed, and showError then
                        // follows with the message.
                        getView().onSearchUserStatus(null);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void onAddHelper(int liveId, String uid, final PersonInfo personInfo) {
        getModel().addLiveHelper(liveId, uid)
                .delay(100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onAddHelperStatus(true,personInfo);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onAddHelperStatus(false,personInfo);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void onDelHelper(int liveId, String uid, final PersonInfo personInfo) {
        getModel().delLiveHelper(liveId, uid)
                .delay(100, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        getView().onDelHelperStatus(true,personInfo);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // The view gets false with the same PersonInfo, followed by the error
                        // message.
                        getView().onDelHelperStatus(false,personInfo);
                        getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void getLiveHelper(int liveId) {
        // A single request for page 1 with page size 100; no further pages are fetched.
        getModel().getLiveHelperList(liveId, 1, 100)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveHelper>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveHelper> result) {
                        // Null data yields a null list for the view, the same callback a failure
                        // gives but without an error message.
                        if (result.getData() != null) {
                            List<PersonInfo> list = new ArrayList<>();
                            // Each LiveHelperPerson is copied into a new PersonInfo in which
                            // user_id becomes uid; only nickname and headimgurl are carried over
                            // besides it.
                            for (LiveHelperPerson person : result.getData().records) {
                                PersonInfo p = new PersonInfo();
                                p.uid = person.user_id;
                                p.nickname = person.nickname;
                                p.headimgurl = person.headimgurl;
                                list.add(p);
                            }
                            // An empty records list produces an empty list, not null.
                            getView().onGetLiveHelperList(list);
                        }else {
                            getView().onGetLiveHelperList(null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        getView().onGetLiveHelperList(null);
                        getView().showError(msg, isNetError);
                    }
                });
    }
}
