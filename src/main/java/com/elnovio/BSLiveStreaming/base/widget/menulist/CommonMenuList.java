/*
 * Wires a menu list to a RecyclerView. init sets the layout manager from RecycleViewUtil and
 * creates a Handler on the calling thread; addList then copies the items into the shared lists
 * field and attaches an adapter. Click and switch listeners go to the current adapter field,
 * update and getMenuItemByTag search lists by tag, and destory drops the list. init must run
 * before addList, or the adapter is never attached, and handlerNotify does nothing without it.
 */
package com.elnovio.BSLiveStreaming.base.widget.menulist;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.elnovio.BSLiveStreaming.base.base.BaseRecycleViewAdapter;
import com.elnovio.BSLiveStreaming.base.util.ItemDecoration.RecycleViewUtil;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class CommonMenuList {
    public Context context;
    public MenuRecycleViewAdapter adapter;
    public Handler handler;
    public RecyclerView recyclerView;
    public List<MenuItem> lists;

    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CommonMenuList(Context context) {
        this.context = context;
    }

    public CommonMenuList init(RecyclerView recyclerView) {
        handler = new Handler();
        this.recyclerView = recyclerView;
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(RecycleViewUtil.getLinear(context));
        }
        return this;
    }


    public CommonMenuList addList(List list, BaseRecycleViewAdapter adapter) {
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }
        lists.addAll(list);
        if (adapter != null) {
            // The passed adapter is not stored in the adapter field, so setOnClick,
            // setSwitchClick, update and handlerNotify still act on the field.
            adapter.addSourceLists(lists);
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            }
        }
        return this;
    }

    public CommonMenuList addList(List list) {
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }
        lists.addAll(list);

        // Each call builds a new adapter and gives it the stored switch listener but no click
        // listener, so call setOnClick after addList.
        adapter = new MenuRecycleViewAdapter();
        adapter.addSourceLists(lists);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        adapter.setSwitchListener(onCheckedChangeListener);
        return this;
    }

    public void setOnClick(final IMenuListClick listClick) {
        if (adapter != null) {
            adapter.setiItemClickListener(new BaseRecycleViewAdapter.IItemClickListener<MenuItem>() {
                @Override
                public void onItemClick(int position, MenuItem item) {
                    // A null item or a null listClick skips the callback.
                    if (item != null && listClick != null) {
                        listClick.onClick(item);
                    }
                }
            });
        }
    }
    public void setSwitchClick(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Kept in a field so that a later addList(List) can pass it to the adapter it creates.
        this.onCheckedChangeListener = onCheckedChangeListener;
        if (adapter != null) {
            adapter.setSwitchListener(onCheckedChangeListener);
        }
    }

    public MenuItem getMenuItemByTag(int tag) {
        // A linear scan that returns the first item with a matching tag, or null. lists is null
        // before addList and after destory.
        for (MenuItem menuItem : lists) {
            if (menuItem.tag == tag) {
                return menuItem;
            }
        }
        return null;
    }

    public void update(MenuItem menuItem) {
        // Replaces only the first item with the same tag and refreshes just that row; with no
        // match, nothing changes.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).tag == menuItem.tag) {
                lists.set(i, menuItem);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public void handlerNotify() {
        if (handler != null) {
            // Posts the full refresh to the Looper of the thread that ran init, so this can be
            // called from other threads.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void destory() {
        if (lists != null) {
            lists.clear();
            lists = null;
        }
    }

    public interface IMenuListClick {
        void onClick(MenuItem menuItem);
    }
}
