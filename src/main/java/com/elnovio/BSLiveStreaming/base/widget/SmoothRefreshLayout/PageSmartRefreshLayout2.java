/*
 * Adds paging to the refresh layout. A Page1 instance forwards each page request to the
 * IRefreshPage listener. Pull-to-refresh asks it for the first page and load-more asks for the
 * next page. `isRefreshType` records which kind of load started last, so `finisLoad` can choose
 * the delay. Every `finisLoad` variant also reports the result back to `iPage`.
 */
package com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;

import com.bisinuolan.app.frame.utils.page.IPage;
import com.bisinuolan.app.frame.utils.page.Page1;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class PageSmartRefreshLayout2 extends BsnlRefreshLayout {

    public PageSmartRefreshLayout2(Context context) {
        this(context, null);
        init(context);
    }

    public PageSmartRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageSmartRefreshLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        initPage();
    }

    public boolean isFirst() {
        return iPage.isFirstPage();
    }

    public void loadFirst() {
        if (iPage != null) {
            iPage.loadPage(true);
        }
    }

    /**
     * Called from the constructor; calling it again replaces both iPage and the refresh listener.
     */
    public void initPage() {
        iPage = new Page1() {
            @Override
            public void load(int page, int pageSize) {
                if (listener != null) {
                    listener.onLoadPage(page, pageSize);
                }
            }
        };

        setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // Clears the no-more-data state on refresh so load-more works again after reaching
                // the end.
                if (!isDisabledLoadMore()) {
                    setEnableNoMoreData(false);
                }
                iPage.loadPage(true);
                isRefreshType = true;
            }

            @Override
            public void onLoadingMore() {
                super.onLoadingMore();
                iPage.loadPage(false);
                isRefreshType = false;
            }
        });

    }

    public IPage iPage;

    IRefreshPage listener;

    public boolean isRefreshType = true;

    public void setListener(IRefreshPage listener) {
        this.listener = listener;
    }

    public interface IRefreshPage {
        void onLoadPage(int starpage, int page);
    }

    /**
     * After a load-more, isLayou true finishes with no delay; a pull-to-refresh always keeps
     * DELAY_TO_COMPLETE.
     */
    public void finisLoad(boolean isSuccess, boolean isLayou) {
        if (isRefreshType) {
            refreshComplete(isSuccess, DELAY_TO_COMPLETE);
        } else {
            refreshComplete(isSuccess, !isLayou ? DELAY_TO_COMPLETE : 0);
        }
        iPage.finishLoad(isSuccess);
    }

    /**
     * @param isSuccess
     */
    @Override
    public void finisLoad(boolean isSuccess) {
        refreshComplete(isSuccess, DELAY_TO_COMPLETE);
        iPage.finishLoad(isSuccess);
    }

    /**
     * A successful result with fewer than 10 items is treated as the last page. Example: 7 items
     * set no-more-data and finish with isLayou true; 10 or more clear it. A failure or a null list
     * leaves no-more-data as it is.
     */
    public void finisLoad(boolean isSuccess, List list) {
        if (isSuccess && list != null) {
            if (list.size() < 10) {
                setEnableNoMoreData(true);
                finisLoad(isSuccess, true);
            } else {
                setEnableNoMoreData(false);
                finisLoad(isSuccess, false);
            }
        } else {
            finisLoad(isSuccess, false);
        }
    }
}
