package com.elnovio.BSLiveStreaming.base.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.kingja.loadsir.core.LoadService;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the live screens' fragments. onCreateView inflates getLayoutId(), binds ButterKnife and
 * creates and attaches the presenter; then initView, initListener and initData run. onLazyLoad
 * runs once per view, the first time the fragment is resumed while visible to the user (in a
 * ViewPager, when its page is selected). The bound views are not cleared on destroy, so
 * subclasses may still reach them in their own onDestroy.
 */
public abstract class BaseLayzyFragment<T extends BasePresenter> extends RxFragment implements IView {

    protected T mPresenter;

    /**
     * Subscriptions of the fragment itself, disposed in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    protected LoadService loadService;

    private View rootView;

    private boolean isViewCreated;

    private boolean isLazyLoaded;

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Runs once, when the fragment is first shown to the user.
     */
    public void onLazyLoad() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        rootView = view;
        ButterKnife.bind(this, view);
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * The view inflated from getLayoutId(), null before onCreateView.
     */
    public View getRootView() {
        return rootView;
    }

    private void tryLazyLoad() {
        if (isViewCreated && !isLazyLoaded && isResumed() && getUserVisibleHint()) {
            isLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view (for example a ViewPager page coming back) loads again when shown.
        isViewCreated = false;
        isLazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
        if (mPresenter != null) {
            mPresenter.unDispose();
            mPresenter.detachView();
        }
    }

    /**
     * Shown through the host activity's loading dialog when it has one.
     */
    @Override
    public void showLoading() {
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
        ToastUtils.showShort(msg);
    }
}
