/*
 * A list-backed RecyclerView adapter base, marked deprecated. It keeps the data in its own List<S>
 * and leaves holder creation to subclasses through onMyCreateViewHolder. Binding attaches a click
 * handler that reports the current position and item to an optional listener. Data can be
 * appended, inserted, replaced or cleared, each with its own change notification. onLoadSir
 * switches a LoadSir page between empty and success depending on whether the list has items.
 */
package com.elnovio.BSLiveStreaming.base.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类 recyclerview_adapter  app app 规定的 配象
 * 接入 loadsir
 */
@Deprecated
public abstract class BaseRecycleViewAdapter<T extends BaseViewHolder, S> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Set by the Context constructor and refreshed from the parent in onCreateViewHolder, so
     * getViewById can inflate even when the no-arg constructor was used.
     */
    public Context context;

    /**
     * Owned by the adapter: the update methods copy items into this list instead of keeping the
     * caller's list.
     */
    public  List<S> lists;



    public BaseRecycleViewAdapter() {
        this.lists = new ArrayList<>();
    }

    public IItemClickListener<S> iItemClickListener;

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull BaseViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public interface IItemClickListener<S> {
        /**
         * 条目点击带当前数据
         */
        void onItemClick(int position, S item);

    }

    public BaseRecycleViewAdapter(LoadSir loadSir) {
        this.lists = new ArrayList<>();
    }

    public BaseRecycleViewAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
    }

    /**
     * Inflates without attaching to the parent, so the RecyclerView can add the view itself.
     */
    public View getViewById(@NonNull ViewGroup viewGroup, @LayoutRes int res) {
        return LayoutInflater.from(context).inflate(res, viewGroup, false);
    }

    public void addSourceLists(@NonNull List<S> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        lists.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range. With 5 items and 3 new ones, items 5 to 7 are reported as
     * inserted.
     */
    public void addSourceListsByNotify(@NonNull List<S> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        lists.addAll(list);
        notifyItemRangeInserted(lists.size() - list.size(), list.size());
    }

    public void addSource(S s, int position) {
        if (s == null) {
            return;
        }
        lists.add(position, s);
        notifyDataSetChanged();
        notifyItemInserted(getItemCount());
    }

    public void setiItemClickListener(IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Refreshing context before delegating lets subclasses call getViewById inside
        // onMyCreateViewHolder.
        if (null != viewGroup.getContext()) {
            this.context = viewGroup.getContext();
        }
        return onMyCreateViewHolder(viewGroup, i);
    }

    public abstract T onMyCreateViewHolder(@NonNull ViewGroup viewGroup, int i);

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        if (null == baseViewHolder || null == baseViewHolder.itemView) {
            return;
        }
        // The tag keeps the position at bind time, which can go stale after moves. The click
        // handler instead reads the position when the tap happens.
        baseViewHolder.itemView.setTag(i);
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (iItemClickListener != null) {
                int position = baseViewHolder.getAdapterPosition();
                // Skips taps whose holder has no valid position any more, for example NO_POSITION
                // (-1) while an item is being removed.
                if (position < 0 || position >= getItemCount()) {
                    return;
                }
                iItemClickListener.onItemClick(position, getItem(position));
            }
        });


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * An index at or past the end gives null instead of throwing.
     */
    public S getItem(int i) {
        if (null != lists && lists.size() > i) {
            return lists.get(i);
        }
        return null;
    }

    public void updateSource(List<S> newLists) {
        // A null list is treated as empty, so passing null clears the adapter.
        newLists = newLists == null ? new ArrayList<>() : newLists;
        lists.clear();
        lists.addAll(newLists);
        notifyDataSetChanged();
    }

    /**
     * After appending, this also reports startPosition and the next newSearchLists.size() items as
     * changed, so rows from startPosition onwards are rebound.
     */
    public void updateToSource(List<S> newSearchLists, int startPosition) {
        if (null == newSearchLists || newSearchLists.isEmpty()) {
            return;
        }
        lists.addAll(newSearchLists);
        notifyItemRangeInserted(lists.size() - newSearchLists.size(), newSearchLists.size());
        notifyItemRangeChanged(startPosition, newSearchLists.size(), null);
    }

    public void updateToSource(List<S> newSearchLists) {
        if (null == newSearchLists || newSearchLists.isEmpty()) {
            return;
        }
        lists.addAll(newSearchLists);
        // The start index is clamped at 0 before the insert is reported.
        int start = getItemCount() - newSearchLists.size();
        notifyItemRangeInserted(start < 0 ? 0 : start, newSearchLists.size());
    }

    public void clearList() {
        lists.clear();
        notifyDataSetChanged();
    }



    /**
     * A null service is ignored. Call it after updating the data so the shown state matches the
     * list.
     */
    public void onLoadSir(LoadService loadSirService) {
        if (null == loadSirService) {
            return;
        }
        if (null == lists || lists.isEmpty()) {
            loadSirService.showCallback(EmptyCallback.class);
        } else {
            loadSirService.showSuccess();
        }
    }


}
