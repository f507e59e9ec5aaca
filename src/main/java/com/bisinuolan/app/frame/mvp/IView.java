package com.bisinuolan.app.frame.mvp;

/**
 * What every MVP screen offers its presenter and the request observers.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    /**
     * @param msg       text to show, may be empty
     * @param isLoadTip true when the screen should also switch to its error page
     */
    void showError(String msg, boolean isLoadTip);
}
