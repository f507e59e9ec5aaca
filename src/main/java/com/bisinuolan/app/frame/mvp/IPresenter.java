package com.bisinuolan.app.frame.mvp;

/**
 * Marker for the presenter side of a contract, typed by the view it drives.
 */
public interface IPresenter<V extends IView> {
}
