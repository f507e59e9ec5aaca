/*
 * Backs a RecyclerView with the public list `lists` and leaves holder creation to
 * `onMyCreateViewHolder`. `onBindViewHolder` gives every row a click listener that reports the
 * row's current adapter position and item to an `IItemClickListener`. A set of helpers replaces,
 * appends to, inserts into or clears the list, each followed by a matching notify call.
 * `onLoadSir` switches a LoadSir page between its empty callback and success, depending on whether
 * the list has items. The context comes from the Context constructor or from the parent each time
 * a holder is created.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> holder
 * @param <S> 列表数据类型
 * @Title: BaseRecycleViewAdapter
 */
@SuppressWarnings({"unchecked", "rawtypes"})
@Deprecated
public abstract class BaseRecycleViewAdapter<T extends BaseViewHolder, S> extends RecyclerView.Adapter<BaseViewHolder> {

    // This is the only data store, and `getItemCount` returns its size. It is public, so code that
    // edits it directly must also call a notify method.
    public List<S> lists = new ArrayList<>();
    public Context context;

    // While this is null, row clicks do nothing.
    public IItemClickListener<S> iItemClickListener;

    // This override and the three after it only call the superclass.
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

    public BaseRecycleViewAdapter(LoadSir loadSir) {

    }

    // Uses the `context` field, which is set only by the Context constructor or by an earlier
    // `onCreateViewHolder`.
    public View getViewById(@NonNull ViewGroup parent, @LayoutRes int id) {
        return LayoutInflater.from(context).inflate(id, parent, false);
    }

    // A null or empty list is ignored; otherwise the whole list is redrawn.
    public void addSourceLists(@NonNull List<S> sList) {
        if (sList != null && !sList.isEmpty()) {
            this.lists.addAll(sList);
            notifyDataSetChanged();
        }
    }

    // Same as `addSourceLists` but notifies only the appended range.
    public void addSourceListsByNotify(@NonNull List<S> sList) {
        if (sList != null && !sList.isEmpty()) {
            this.lists.addAll(sList);
            // Notifies the range of appended items. With 10 items plus 3 new ones, that range
            // starts at index 10.
            notifyItemRangeInserted(lists.size() - sList.size(), sList.size());
        }
    }

    // A null item is ignored, and a position above the current size throws from `List.add`.
    public void addSource(S object, int position) {
        if (object == null) return;
        lists.add(position, object);
        notifyDataSetChanged();
        notifyItemInserted(getItemCount());
    }

    public interface IItemClickListener<S> {
        void onItemClick(int position, S s);
    }

    public BaseRecycleViewAdapter() {
    }

    /**
     * 设置适配器点击事件
     */
    public void setiItemClickListener(IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    public BaseRecycleViewAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps `context` current, so `getViewById` and subclasses can inflate with the parent's
        // context.
        if (parent.getContext() != null) {
            context = parent.getContext();
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder == null) return;
        if (holder.itemView != null) {
            // The tag holds the position at bind time, which can go stale after later inserts.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(v -> {
                if (iItemClickListener != null) {
                    // The position is read again at click time, so it stays right after list
                    // changes. The bounds check drops the -1 returned for a holder that is being
                    // removed.
                    int index = holder.getAdapterPosition();
                    if (index >= 0 && index < getItemCount()) {
                        iItemClickListener.onItemClick(index, getItem(index));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public abstract T onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType);


    // Returns null when the position is at or past the end. For example, with size 3 and position
    // 3 the result is null.
    public S getItem(int position) {
        if (lists != null && lists.size() > position) {
            return lists.get(position);
        }
        return null;
    }


    public void updateSource(List<S> sList) {
        // A null list is treated as empty, so the call just clears the adapter.
        if (sList == null) {
            sList = new ArrayList<>();
        }
        lists.clear();
        lists.addAll(sList);
        notifyDataSetChanged();
    }

    public void updateToSource(List<S> sList, int postion) {
        if (sList != null && !sList.isEmpty()) {
            this.lists.addAll(sList);
            // Appends at the end and reports the appended block as an insertion.
            notifyItemRangeInserted(lists.size() - sList.size(), sList.size());
        }
    }

    public void updateToSource(List<S> sList) {
        if (sList != null && !sList.isEmpty()) {
            this.lists.addAll(sList);
            // Start of the appended block: 10 existing items plus 3 new ones give size 13, so the
            // start is 13 - 3 = 10.
            int num = getItemCount() - sList.size() < 0 ? 0 : getItemCount() - sList.size();
            notifyItemRangeInserted(num, sList.size());
        }
    }

    public void clearList() {
        this.lists.clear();
        notifyDataSetChanged();
    }

    // A null service is ignored. Call this after the list changes so the page state matches the
    // data.
    public void onLoadSir(LoadService loadService) {
        if (loadService == null) {
            return;
        }
        if (lists == null || lists.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }
}
