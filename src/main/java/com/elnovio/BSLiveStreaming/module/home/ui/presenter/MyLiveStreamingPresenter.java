/*
 * Loads pages of live sessions and deletes single sessions through MyLiveStreamingModel. A page
 * request tags every returned record with the caller's refresh flag and then reports the list. A
 * missing result or missing data goes down the same path as a failed request, so the view gets
 * onLiveList(false, null) plus an error. A deletion hands the deleted bean itself back to the view
 * on success.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IMyLiveStreamingContract;
import com.elnovio.BSLiveStreaming.module.home.ui.model.MyLiveStreamingModel;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsTypeBean;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveListBean;

public class MyLiveStreamingPresenter extends BasePresenter<IMyLiveStreamingContract.Model, IMyLiveStreamingContract.View> implements IMyLiveStreamingContract.Presenter {
    @Override
    protected IMyLiveStreamingContract.Model createModel() {
        return new MyLiveStreamingModel();
    }

    @Override
    public void getLiveList(boolean isRefresh, int page, int pageSize) {
        getModel().getLiveList(page, pageSize).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver<LiveListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveListBean> result) {
                        super.onSuccess(result);
                        // A null result or null data counts as a failure and carries the generic
                        // unknown-error string.
                        if (result != null && result.getData() != null) {
                            // Every record on the page gets the same isRefresh value before the
                            // view sees the list. For example, a refresh call marks all records
                            // true.
                            for (LiveRecordsTypeBean entity : result.getData().getRecords()) {
                                entity.setRefresh(isRefresh);
                            }
                            MyLiveStreamingPresenter.this.getView().onLiveList(true, result.getData());
                        } else {
                            // Calling this observer's own onFailure keeps a single failure path.
                            // The view receives onLiveList(false, null) and the error, with
                            // isNetError false.
                            onFailure(CommonUtils.getString(R.string.error_unknow), false);
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        MyLiveStreamingPresenter.this.getView().onLiveList(false, null);
                        MyLiveStreamingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }

    @Override
    public void liveRoundDelete(final LiveRecordsBean bean) {
        getModel().liveRoundDelete(bean.getId()).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new MyBaseObserver(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult result) {
                        super.onSuccess(result);
                        MyLiveStreamingPresenter.this.getView().onLiveRoundDelete(bean);
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError) {
                        // On failure the bean is not handed back, so the view only shows the
                        // error.
                        MyLiveStreamingPresenter.this.getView().showError(msg, isNetError);
                    }
                });
    }
}
