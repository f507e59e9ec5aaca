package com.bisinuolan.app.frame.mvp;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view between attachView and detachView and creates the model on first use.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter<V> {

    private M model;

    private V view;

    /**
     * Called once, on the first getModel(); may return null when the presenter makes no requests.
     */
    protected abstract M createModel();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        if (model == null) {
            model = createModel();
        }
        return model;
    }

    /**
     * The attached view when it is an rxlifecycle provider (the frame activities and fragments
     * are), otherwise null, which RxSchedulers accepts as "not bound".
     */
    public LifecycleProvider getLifecycleProvider() {
        if (view instanceof LifecycleProvider) {
            return (LifecycleProvider) view;
        }
        return null;
    }

    /**
     * Called by the frame screens when they are destroyed; a presenter that holds subscriptions
     * releases them here.
     */
    public void unDispose() {
    }
}
