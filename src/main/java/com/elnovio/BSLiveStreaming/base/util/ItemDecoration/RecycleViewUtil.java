/*
 * Helpers that build RecyclerView layout managers and vertical dividers: a plain linear manager,
 * two-column grids with different span rules, and dividers drawn from fixed drawable resources.
 * All the divider variants go through driver(Context, int).
 */
package com.elnovio.BSLiveStreaming.base.util.ItemDecoration;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * Title:  RecycleView 工具类
 */
public class RecycleViewUtil {

    public static LinearLayoutManager getLinear(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Two-column grid where each item takes one column, except that when the item count is odd the
     * last item spans both. With size 5, positions 0 to 3 get span 1 and position 4 gets span 2.
     * The lookup uses the size passed in here, not the adapter's current count.
     */
    public static GridLayoutManager getGrid2(Context context, int size) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (size % 2 != 0 && position == size - 1)
                    return 2;
                else
                    return 1;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Every position spans both of the two columns, so items stack one per row. New default layout
     * params fill the parent's width and wrap their content's height.
     */
    public static GridLayoutManager getGrid2(Context context) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        return gridLayoutManager;
    }

    /**
     * Vertical divider whose drawable comes from the resource id res, loaded through
     * ContextCompat.
     */
    public static DividerItemDecoration driver(Context context, int res) {
        DividerItemDecoration deco = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        deco.setDrawable(ContextCompat.getDrawable(context, res));
        return deco;
    }

    /**
     * 标准分割
     */
    public static DividerItemDecoration driver(Context context) {
        return driver(context, R.drawable.list_divider);
    }

    public static DividerItemDecoration driver2(Context context) {
        return driver(context, R.drawable.list_divider2);
    }

    /**
     * 高度为10dp的分割
     */
    public static DividerItemDecoration driver10(Context context) {
        return driver(context, R.drawable.list_divider_10dp);
    }

    /**
     * 高度为10dp的透明分割
     */
    public static DividerItemDecoration driverTransparent10(Context context) {
        return driver(context, R.drawable.list_divider_transparent_10dp);
    }
}
