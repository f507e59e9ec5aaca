/*
 * Ties a presenter and ButterKnife bindings to the fragment's view rather than to the fragment.
 * Both are made in onCreateView and released in onDestroyView, so they are created again each time
 * the view is recreated.
 */
package com.bisinuolan.app.frame.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseMvpActivity: onCreateView inflates getLayoutId(), binds ButterKnife
 * and creates/attaches the presenter; onViewCreated runs initView, initListener, initData.
 * Loading is shown through the host activity when that is an IView.
 */
public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements IView {

    protected T mPresenter;

    private View rootView;

    private Unbinder unbinder;

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initListener();

    protected abstract void initData();

    protected void initView() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A null presenter is allowed, and every later use checks for it.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The init hooks run after onCreateView has returned, so bound views and mPresenter are
        // already set when they start.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // unDispose comes before detachView, so a presenter releasing its subscriptions still
            // has its view attached.
            mPresenter.unDispose();
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder means a second onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    @Override
    public void showLoading() {
        // When the host activity is not an IView, no loading indicator is shown at all.
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).hideLoading();
        }
    }

    @Override
    public void showError(String msg, boolean isLoadTip) {
        // isLoadTip is ignored here, and ToastUtils skips an empty msg.
        ToastUtils.showShort(msg);
    }
}
