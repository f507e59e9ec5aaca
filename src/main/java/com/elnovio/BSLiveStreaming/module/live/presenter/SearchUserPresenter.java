/*
 * Searches users in a round by name and applies a forbidden action to one user for the search
 * view. searchUser hands the result records to setListData and sends failures to onListError.
 * forbidden reports success back with the same type and userId it was called with, and shows
 * failures as a short toast.
 */
package com.elnovio.BSLiveStreaming.module.live.presenter;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveUser;
import com.elnovio.BSLiveStreaming.module.live.contract.ISearchUserContract;
import com.elnovio.BSLiveStreaming.module.live.model.SearchUserModel;

import java.util.List;

public class SearchUserPresenter extends BasePresenter<ISearchUserContract.Model, ISearchUserContract.View> implements ISearchUserContract.Presenter {
    @Override
    protected ISearchUserContract.Model createModel() {
        return new SearchUserModel();
    }

    @Override
    public void searchUser(String roundId, String userName) {
        getModel().searchUser(roundId, userName).compose(RxSchedulers.<LiveUser>applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver<LiveUser>(getView(), false) {
            @Override
            public void onSuccess(BaseHttpResult<LiveUser> result) {
                super.onSuccess(result);
                // A null result or null data becomes a failure carrying the unknown-error string.
                // That way the view takes the same onListError path as it does for a request
                // error.
                if (result == null || result.getData() == null) {
                    onFailure(CommonUtils.getString(R.string.error_unknow), true);
                    return;
                }
                // Only the records list of the LiveUser data is used. Any other fields of the
                // response are ignored.
                List<Forbidden> list = result.getData().getRecords();
                getView().setListData(true, list, true);
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                getView().onListError(e);
            }
        });
    }

    @Override
    public void forbidden(String roundId, final int type, final String userId) {
        getModel().forbidden(roundId, type, userId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new MyBaseObserver(getView(), true) {
            @Override
            public void onSuccess(BaseHttpResult baseResult) {
                super.onSuccess(baseResult);
                // The same empty-data rule as searchUser applies here. A missing body is treated
                // as failure and shown as a toast with the unknown-error text.
                if (baseResult == null || baseResult.getData() == null) {
                    onFailure(CommonUtils.getString(R.string.error_unknow), true);
                    return;
                }
                getView().forbiddenSuc(type, userId);
            }

            @Override
            public void onFailure(String e, boolean isNetWorkError) {
                ToastUtils.showShort(e);
            }
        });
    }
}
