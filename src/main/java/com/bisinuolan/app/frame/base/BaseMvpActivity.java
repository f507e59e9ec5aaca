package com.bisinuolan.app.frame.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base MVP screen. onCreate runs, in order: setContentView(getLayoutId()), ButterKnife.bind,
 * createPresenter (attached to this view when not null), getIntent(getIntent()),
 * createLoadingDialog, initView, initListener, initData. onDestroy releases the presenter and
 * then calls destory().
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends RxAppCompatActivity implements IView {

    protected T mPresenter;

    /**
     * Shown by showLoading; created by createLoadingDialog (none by default).
     */
    protected Dialog loadingDialog;

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initListener();

    protected abstract void initData();

    protected void initView() {
    }

    /**
     * Reads the extras of the starting intent, before any view is set up.
     */
    protected void getIntent(Intent intent) {
    }

    public void createLoadingDialog() {
    }

    /**
     * Last step of onDestroy, for the screen's own clean-up.
     */
    protected void destory() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        getIntent(getIntent());
        createLoadingDialog();
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.unDispose();
            mPresenter.detachView();
        }
        destory();
    }

    private boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && isAlive() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && isAlive()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg, boolean isLoadTip) {
        ToastUtils.showShort(msg);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
