/*
 * Stand-in for SmoothRefreshLayout (not served by any registry): the pull position a refresh
 * view is told about.
 */
package me.dkzwm.widget.srl.indicator;

public interface IIndicator {
    int getCurrentPos();

    int getLastPos();

    int getOffsetToRefresh();

    boolean hasTouched();

    boolean hasJustLeftStartPosition();
}
