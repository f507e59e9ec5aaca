/*
 * Defines an abstract lazy-loading base for live-screen UI panels, which must say how they show
 * and hide themselves. The lifecycle hooks here do nothing and are marked @CallSuper, so overrides
 * are expected to call them. By default there is no presenter (null) and the layout id is 0, so a
 * panel that needs either must override it.
 */
package com.elnovio.BSLiveStreaming.module.live.view.base;

import android.support.annotation.CallSuper;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;

public abstract class BaseLiveUiFragment<T extends BasePresenter> extends BaseLayzyFragment<T> {

    public abstract void show();

    public abstract void hide();

    @Override
    @CallSuper
    protected void initData() {

    }

    @Override
    @CallSuper
    protected void initView() {

    }

    @Override
    @CallSuper
    protected void initListener() {

    }

    @Override
    @CallSuper
    public void onLazyLoad() {

    }

    @Override
    protected T createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
