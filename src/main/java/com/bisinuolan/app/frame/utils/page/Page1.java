package com.bisinuolan.app.frame.utils.page;

/**
 * Pages numbered from 1, DEFAULT_PAGE_SIZE rows each. load(page, pageSize) performs the request;
 * the caller reports its outcome with finishLoad.
 */
public abstract class Page1 implements IPage {

    public static final int FIRST_PAGE = 1;

    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * Last page loaded successfully, 0 before the first success.
     */
    private int currentPage = 0;

    /**
     * Page of the last request.
     */
    private int loadingPage = FIRST_PAGE;

    private final int pageSize = DEFAULT_PAGE_SIZE;

    public abstract void load(int page, int pageSize);

    @Override
    public boolean isFirstPage() {
        return loadingPage == FIRST_PAGE;
    }

    @Override
    public void loadPage(boolean isRefresh) {
        loadingPage = isRefresh ? FIRST_PAGE : currentPage + 1;
        load(loadingPage, pageSize);
    }

    @Override
    public void finishLoad(boolean isSuccess) {
        if (isSuccess) {
            currentPage = loadingPage;
        }
    }
}
