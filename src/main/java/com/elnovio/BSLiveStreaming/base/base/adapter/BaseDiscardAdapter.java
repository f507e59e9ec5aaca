package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter in the manner of BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter, kept as the
 * base of BaseNewAdapter: data list helpers, item click and long-click listeners wired on each row,
 * and load-more. There are no header, footer or empty rows, so getHeaderLayoutCount is 0 and
 * load-more has no footer view: the listener is asked for the next page when the last row is
 * bound, until loadMoreComplete, loadMoreEnd or new data. Clicks on child views are wired by the
 * holders themselves (BaseNewViewHolder.addOnClickListener).
 */
public abstract class BaseDiscardAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected List<T> mData;

    private RecyclerView mRecyclerView;

    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    /** A page has been requested and neither loadMoreComplete nor loadMoreEnd has come yet. */
    private boolean mLoading;
    /** No further page: set by loadMoreEnd, cleared by setNewData and a new listener. */
    private boolean mLoadMoreEnd;

    public BaseDiscardAdapter(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    // ------------------------------------------------------------------ holders

    /**
     * Creates the row holder, wires the item click listeners on it and, for a BaseNewViewHolder,
     * hands it this adapter (which also runs its initView).
     */
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        if (holder instanceof BaseNewViewHolder) {
            ((BaseNewViewHolder) holder).setAdapter(this);
        }
        return holder;
    }

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    /**
     * A plain holder on the inflated layout layoutResId.
     */
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * A plain BaseViewHolder on view; subclasses whose K is a holder subclass create their own.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position - getHeaderLayoutCount()));
        autoLoadMore(position);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size();
    }

    /**
     * Always 0: this adapter has no header rows.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    // ------------------------------------------------------------------ recycler view

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * Keeps recyclerView (needed by load-more and BaseNewAdapter's helpers) and sets this adapter
     * on it.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        setRecyclerView(recyclerView);
        recyclerView.setAdapter(this);
    }

    // ------------------------------------------------------------------ data

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at position, or null outside the list.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list (null gives an empty one; the list itself is kept, not copied) and opens
     * load-more again.
     */
    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    // ------------------------------------------------------------------ load more

    protected void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        if (getRecyclerView() == null) {
            setRecyclerView(recyclerView);
        }
    }

    protected void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoading = false;
        mLoadMoreEnd = false;
    }

    /**
     * The requested page has arrived (or failed); the next bind of the last row may ask again.
     */
    protected void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * There is no further page; load-more stays off until setNewData. gone only matters to the
     * footer view, which this adapter does not have.
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /**
     * Asks for the next page when the last row is bound. The request is posted to the list, so it
     * does not run inside the layout pass.
     */
    private void autoLoadMore(int position) {
        if (mRequestLoadMoreListener == null || mLoading || mLoadMoreEnd || position < getItemCount() - 1) {
            return;
        }
        mLoading = true;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        } else {
            listener.onLoadMoreRequested();
        }
    }

    // ------------------------------------------------------------------ clicks

    private void bindViewClickListener(final K holder) {
        if (holder == null) {
            return;
        }
        View view = holder.itemView;
        if (getOnItemClickListener() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    setOnItemClick(v, position - getHeaderLayoutCount());
                }
            });
        }
        if (getOnItemLongClickListener() != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    return setOnItemLongClick(v, position - getHeaderLayoutCount());
                }
            });
        }
    }

    protected void setOnItemClick(View v, int position) {
        OnItemClickListener listener = getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(this, v, position);
        }
    }

    protected boolean setOnItemLongClick(View v, int position) {
        OnItemLongClickListener listener = getOnItemLongClickListener();
        return listener != null && listener.onItemLongClick(this, v, position);
    }

    /**
     * Set it before the rows are created: the row listeners are wired when a holder is made.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    protected OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    protected OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * Always null: no screen sets an item-child long-click listener.
     */
    @Nullable
    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return null;
    }

    // ------------------------------------------------------------------ interfaces

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseDiscardAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseDiscardAdapter adapter, View view, int position);
    }
}
