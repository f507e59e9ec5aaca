package com.bisinuolan.app.frame.utils.page;

/**
 * Page bookkeeping for a refresh / load-more list.
 */
public interface IPage {

    /**
     * True while the requested (or last requested) page is the first one.
     */
    boolean isFirstPage();

    /**
     * @param isRefresh true: request the first page again; false: request the next page
     */
    void loadPage(boolean isRefresh);

    /**
     * Reports the outcome of the last request; only a success moves the current page.
     */
    void finishLoad(boolean isSuccess);
}
