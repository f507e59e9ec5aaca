/*
 * Stand-in for SmoothRefreshLayout (not served by any registry): an OnRefreshListener with empty
 * bodies.
 */
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter implements SmoothRefreshLayout.OnRefreshListener {
    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoadingMore() {
    }
}
