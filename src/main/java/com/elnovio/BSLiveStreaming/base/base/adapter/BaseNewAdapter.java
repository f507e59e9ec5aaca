/*
 * Ties the superclass's load-more mechanism to a SmoothRefreshLayout pull-to-refresh and keeps a
 * page counter for paged loading. Pulling to refresh resets page_no to startPage and calls
 * OnRefreshPageListener.onLoadPage(true); scrolling to the end calls onLoadPage(false). The caller
 * fetches page page_no and passes the rows to setNewData or addData, each of which advances
 * page_no by one. The caller then ends the round with loadMoreComplete(boolean) or loadMoreEnd.
 * Clicks and long clicks go to typed listeners that receive the bound holder and the data item,
 * and view lifecycle events are passed on to the holders.
 */
package com.elnovio.BSLiveStreaming.base.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 描述：分页适配器，整合下拉刷新与加载更多，并提供按条目的点击/长按回调
 */
public abstract class BaseNewAdapter<T> extends BaseDiscardAdapter<T, BaseNewViewHolder> {


    /**
     * Typed click listener, kept apart from the superclass field of the same name that
     * getOnItemClickListener reads through super.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    public OnItemOtherClickListener mOnItemOtherClickListener;
    public OnItemOtherLongClickListener mOnItemOtherLongClickListener;
    private Context context;
    /**
     * Adapter position of the first non-empty holder bound; 0 means none has been recorded yet.
     */
    private int realFirstPosition;
    public int startPage=1;
    /**
     * Next page number, set to startPage by resetPage and raised by one on each setNewData or
     * addData call. Example: with startPage 1, a refresh sets it to 1, setNewData moves it to 2,
     * and addData after the next load-more moves it to 3.
     */
    public int page_no=startPage;
    public int page_size=10;
    private OnRefreshPageListener listener;
    private SmoothRefreshLayout refreshLayout;
    /**
     * Starts with null data; rows arrive later through setNewData or addData.
     */
    public BaseNewAdapter() {
        super(null);
    }

    /**
     * Subclasses build each row's holder here; onCreateDefViewHolder wraps the call to attach the
     * context.
     */
    public abstract BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final BaseNewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected final BaseNewViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is cached and handed to every holder created afterwards.
        if(parent.getContext()!=null) {
            context = parent.getContext();
        }

        BaseNewViewHolder holder = onCreateDefaultViewHolder(parent, viewType);
        holder.context = context;
        return holder;
    }

    @Override
    protected final BaseNewViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent);
    }

    @Override
    protected void convert(BaseNewViewHolder holder, T t) {
        //头部第一个位置
        if (!(holder instanceof EmptyHolder) && realFirstPosition == 0) {
            // While the value is still 0, each non-empty holder overwrites it, so it ends up
            // holding the first nonzero position seen; EmptyHolder rows never set it.
            realFirstPosition = holder.getCurPosition();
        }
        holder.convert(t,holder.getCurPosition());
    }

    /**
     * The raw load-more setters are final and deprecated; setRefreshPageListenner installs the
     * listener that routes into OnRefreshPageListener.
     */
    @Override
    @Deprecated
    protected final void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    @Override
    @Deprecated
    protected final void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        super.setOnLoadMoreListener(requestLoadMoreListener);
    }
    /**
     * Stores the listener and layout and wires both triggers; paging does nothing until this is
     * called. A null refreshLayout leaves only the load-more trigger active.
     */
    public void setRefreshPageListenner(SmoothRefreshLayout refreshLayout,RecyclerView recyclerView,OnRefreshPageListener listenner){
        if(refreshLayout!=null){
            // The layout's own load-more and overscroll are switched off, so the adapter's footer
            // is the only load-more trigger.
            refreshLayout.setDisableLoadMore(true);
            refreshLayout.setEnableOverScroll(false);
        }

        listener=listenner;
        this.refreshLayout=refreshLayout;
        setOnLoadMoreListener(new RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    // Disabled again on every request because loadMoreEnd may have re-enabled it
                    // after its delay.
                    if(refreshLayout!=null)
                        refreshLayout.setDisableLoadMore(true);
                    onLoadPage();

            }
        }, recyclerView);
        if(refreshLayout!=null) {
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                    BaseNewAdapter.this.onRefreshing();

            }
        });
        }

    }
    /**
     * Deprecated in favour of loadMoreComplete(boolean), which also passes the success flag and
     * clears the no-more-data state.
     */
    @Override
    @Deprecated//需要调用带参数的的方法
    protected void loadMoreComplete() {
        if(getRecyclerView()!=null)
        getRecyclerView().stopScroll();
        super.loadMoreComplete();
        if(refreshLayout!=null) {
            getRecyclerView().stopScroll();
            refreshLayout.refreshComplete();
        }
    }
    /**
     * Ends a refresh or load-more round: stops scrolling, completes the superclass footer, closes
     * the refresh header with the given success flag and turns the no-more-data state off again.
     */
    public void loadMoreComplete(boolean isRefreshSuccess) {
        if(getRecyclerView()!=null)
            getRecyclerView().stopScroll();
        super.loadMoreComplete();
        if(refreshLayout!=null) {
            getRecyclerView().stopScroll();
            refreshLayout.refreshComplete(isRefreshSuccess);
            refreshLayout.setEnableNoMoreData(false);
        }
    }
    /**
     * Takes the same path as a pull gesture (page reset, then onLoadPage(true)) without moving the
     * refresh header.
     */
    public void autoRefresh(){
        onRefreshing();
    }
    /**
     * Does nothing without a listener, and the page counter is then left unchanged as well.
     */
    private void onRefreshing(){
        if(listener!=null) {
            resetPage();
            listener.onLoadPage(true);
        }
    }
    private void onLoadPage(){
        if(listener!=null) {
            listener.onLoadPage(false);
        }
    }
    /**
     * page_no only picks up the new value at the next resetPage.
     */
    public void setStartPage(int startPage){
        this.startPage=startPage;
    }
    public void resetPage(){
        page_no=startPage;
    }
    public void setPageSize(int pageSize){
        this.page_size=pageSize;
    }
    @Override
    public void setNewData(@Nullable List<T> data) {
        super.setNewData(data);
        page_no=page_no+1;
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        super.addData(newData);
        page_no=page_no+1;
    }

    /**
     * Throws unless a RecyclerView is bound. The layout flags change after twice the header close
     * duration, for example 600 ms when closing takes 300 ms; load-more is then disabled exactly
     * when gone is true.
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        if(getRecyclerView()==null) {
            throw new RuntimeException("please bind recyclerView first!");
        }
        super.loadMoreEnd(true);
        if(refreshLayout!=null)
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(refreshLayout==null){
                        return;
                    }
                    refreshLayout.setDisableLoadMore(gone);
                    refreshLayout.setEnableNoMoreData(true);
                }
            },refreshLayout.getDurationToCloseHeader()*2);
    }
    @Override
    public void loadMoreEnd(){
        loadMoreEnd(false);
    }
    /**
     * Rebinds every data row with change animations turned off; the item animator must be a
     * SimpleItemAnimator for the cast to succeed. Without a bound RecyclerView it falls back to
     * notifyDataSetChanged.
     */
    public void notifyItemRangeChanged() {
        if (getRecyclerView() != null) {
            if (getRecyclerView().getItemAnimator() != null)
                ((SimpleItemAnimator) getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
            notifyItemRangeChanged(0, getData().size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when no RecyclerView is bound or no holder is laid out at that position.
     */
    public BaseNewViewHolder getViewHolder(int position) {
        if (getRecyclerView() != null) {
            return (BaseNewViewHolder) getRecyclerView().findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    public int getRealFirstPosition() {
        return realFirstPosition;
    }

    /**
     * Returns a no-op listener instead of null when none is registered in the superclass.
     */
    @Override
    protected final BaseDiscardAdapter.OnItemClickListener getOnItemClickListener() {
        if (super.mOnItemClickListener == null) {
            return new BaseDiscardAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( BaseDiscardAdapter adapter,View view, int position) {

                }
            };
        }
        return super.getOnItemClickListener();
    }

    @Override
    protected final BaseDiscardAdapter.OnItemLongClickListener getOnItemLongClickListener() {
        if (super.mOnItemLongClickListener == null) {
            return new BaseDiscardAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseDiscardAdapter adapter,View view, int position) {
                    return false;
                }
            };
        }
        return super.getOnItemLongClickListener();
    }

    /**
     * The superclass click handling runs first, then the typed listener receives the holder and
     * the data item at position.
     */
    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(getViewHolder(position), getData().get(position));
        }
    }

    public final void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * A typed listener, when set, decides the result, and the superclass handler is skipped.
     */
    @Override
    protected boolean setOnItemLongClick(View v, int position) {
        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemLongClick(getViewHolder(position), getData().get(position));
        }
        return super.setOnItemLongClick(v, position);
    }

    public final void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
    /**
     * Passes the clicked view v together with the holder and item; does nothing when no listener
     * is set.
     */
    protected void setOnItemOtherClick(View v, int position){
        if (mOnItemOtherClickListener != null) {
            mOnItemOtherClickListener.onItemOtherClick(getViewHolder(position),v, getData().get(position));
        }
    }
    public final void setOnItemOtherClickListener(@Nullable OnItemOtherClickListener listener) {
        mOnItemOtherClickListener = listener;
    }
    /**
     * Returns false, leaving the long click unconsumed, when no listener is set.
     */
    protected boolean setOnItemOtherLongClick(View v, int position){
        if (mOnItemOtherLongClickListener != null) {
            return mOnItemOtherLongClickListener.onItemOtherLongClick(getViewHolder(position),v, getData().get(position));
        }
        return false;
    }
    public final void setOnItemOtherLongClickListener(@Nullable OnItemOtherLongClickListener listener) {
        mOnItemOtherLongClickListener = listener;
    }

    /**
     * Attach, detach and recycle events reach the holder after the superclass has handled them.
     */
    @Override
    public void onViewAttachedToWindow(BaseNewViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseNewViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull BaseNewViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    public interface OnItemClickListener<H extends BaseNewViewHolder, T> {
        void onItemClick(H helper, T item);
    }

    public interface OnItemLongClickListener<H extends BaseNewViewHolder, T> {
        boolean onItemLongClick(H helper, T item);
    }
    public interface OnItemOtherClickListener<H extends BaseNewViewHolder, T> {
        void onItemOtherClick(H helper, View v, T item);
    }

    public interface OnItemOtherLongClickListener<H extends BaseNewViewHolder, T> {
        boolean onItemOtherLongClick(H helper, View v, T item);
    }
    /**
     * isRefresh is true for a pull or autoRefresh, after page_no has been reset, and false for a
     * load-more.
     */
    public interface OnRefreshPageListener{
        void onLoadPage(boolean isRefresh);
    }
}
