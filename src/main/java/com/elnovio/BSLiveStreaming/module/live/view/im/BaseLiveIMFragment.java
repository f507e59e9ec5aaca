/*
 * Shows a live-room chat list whose contents are driven by LiveImViewBus events from RxBus,
 * handled on the main thread. initView prepares the RecyclerView and adapter. initListener reads
 * defaultOpenIm into isOpenIMListenner, subscribes to the bus, installs a scroll listener, then
 * calls initPopShowListener for subclasses. The bus handler and the scroll listener share the
 * isDragging flag: while the user has dragged away from the end, new messages only call
 * setNewEnter(true) instead of scrolling, and an 8-second idle timer on the handler brings the
 * list back to the bottom.
 */
package com.elnovio.BSLiveStreaming.module.live.view.im;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.module.live.adapter.LiveIMAdapter;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveImViewBus;
import com.elnovio.BSLiveStreaming.module.live.utils.LIveImDBUtils;
import com.elnovio.BSLiveStreaming.mqtt.bean.db.MqttLiveIM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseLiveIMFragment<T extends BasePresenter> extends BaseLayzyFragment<T> {

    @BindView(2131493360)
    RecyclerView recyclerview;

    public LiveIMAdapter adapter;
    /**
     * Read from defaultOpenIm in initListener; while false, the bus handler drops every
     * LiveImViewBus event.
     */
    public boolean isOpenIMListenner;  //默认开启获取im数据
    public LinearLayoutManager manager;
    /**
     * Carries only the 8-second return-to-bottom runnable. It is cleared when a new drag starts
     * and in onDestroy.
     */
    private Handler handler = new Handler();
    /**是否正在拖动*/
    private boolean isDragging;

    @Override
    protected void initView() {
        // Zero durations make each insert, move and removal show at once instead of stacking
        // animations while messages arrive quickly; the next line also turns off the cross-fade on
        // item changes.
        recyclerview.getItemAnimator().setAddDuration(0);
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.getItemAnimator().setMoveDuration(0);
        recyclerview.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new LiveIMAdapter();
        manager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        isOpenIMListenner = defaultOpenIm();

        // Subscribed on io and observed on the main thread, because every case touches the adapter
        // or views. The try/catch inside keeps one failing event from throwing out of the
        // consumer, which would end the RxJava subscription.
        disposables.add(RxBus.getDefault().toObservable(LiveImViewBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<LiveImViewBus>() {
            @Override
            public void accept(LiveImViewBus liveImViewBus) throws Exception {
                try {
                    if (!isOpenIMListenner) return;
                    switch (liveImViewBus.getStatus()) {
                        case LiveImViewBus.STATUS_ADD:
                            MqttLiveIM mqttLiveIM = liveImViewBus.getBean();
                            if (mqttLiveIM != null) {
                                adapter.addData(mqttLiveIM);
                            }
                            // The hint is shown only if the user has dragged and the last row is
                            // not in view; if they already sit at the bottom, nothing is shown.
                            if (isDragging && !isRecyclerViewVisBottom()) {
                                //当前处于手动拖动状态，底部显示有新消息
                                setNewEnter(true);
                            }
                            break;

                        case LiveImViewBus.STATUS_REMOVE:
                            // The position comes from the event; an index outside the list throws
                            // and is caught below.
                            adapter.remove(liveImViewBus.getPosition());
                            break;

                        case LiveImViewBus.STATUS_SCROLL_BOTTOM_ADD:
                            if (!isDragging) {
                                //不处于手动拖动状态，滚动到底部
                                scrollToBottom();
                                // Runs only when not dragging, right after the scroll, passing the
                                // whole current adapter list to insertDB.
                                LIveImDBUtils.insertDB(false, adapter.getData());
                            }
                            break;

                        case LiveImViewBus.STATUS_SCROLL_BOTTOM_REMOVE:
                            if (!isDragging) {
                                //不处于手动拖动状态，滚动到底部
                                scrollToBottom();
                            }
                            break;

                        case LiveImViewBus.STATUS_ADD_LIST:
                            List<MqttLiveIM> topList = liveImViewBus.getList();
                            // Prepends the list at index 0, so every existing item shifts down by
                            // the list's size.
                            adapter.addData(0, topList);
                            break;


                        // Unlike the two cases above, this one scrolls even while the user is
                        // dragging.
                        case LiveImViewBus.STATUS_SCROLL_BOTTOM:
                            //强制滚动到底部
                            scrollToBottom();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isUp;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Subclass hook, called for every scroll delta before the check below.
                scrolled(recyclerView, dx, dy);
                // A negative dy means the view is moving toward earlier items. While the first
                // visible row is below 5, queryDB runs on every such scroll event, not once, using
                // the first item's receive time and room id. With an empty list, get(0) throws and
                // the exception is caught.
                if (dy < 0) {
                    isUp = true;
                    if (manager.findFirstVisibleItemPosition() < 5) {


                        try {
                            LIveImDBUtils.queryDB(adapter.getData().get(0).getReceivetTime(), adapter.getData().get(0).getRoomId());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动
                        // Settling on the last row ends the drag and hides the new-message hint.
                        if (BaseLiveIMFragment.this.isRecyclerViewVisBottom()) {
                            //滑动到最底部，隐藏有新消息的入口
                            setNewEnter(false);
                            isDragging = false;

                        }
                        // Still dragging here means the list stopped above the bottom, so a return
                        // to the bottom is scheduled. The runnable checks that views are still
                        // bound and the fragment is not hidden. Each idle stop can queue another
                        // runnable; a new drag removes all of them.
                        if (isDragging) {
                            //没有向下滑动，停止滑动超过8秒钟，重新滑动到最底部
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (recyclerview != null && !isHidden()) {
                                        scrollToBottom();
                                    }
                                }
                            }, 8000);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //用户正在拖动
                        isDragging = true;
                        // Passing null removes every pending runnable on this handler, so a drag
                        // always cancels the scheduled return.
                        handler.removeCallbacksAndMessages(null);
                        break;
                }
            }
        });

        initPopShowListener();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    protected void initData() {
        try {
            if (getArguments() != null) {
                // Copied only when the fragment has arguments; otherwise the adapter keeps its own
                // default.
                adapter.isSourcePop = isSourcePop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 注册弹窗显示状态等事件的监听
     */
    protected abstract void initPopShowListener();

    public boolean isSourcePop() {
        return false;
    }

    public abstract void setNewEnter(boolean isShow);

    /**
     * 获取true获取数据，false关闭IM消息数据
     */
    public abstract boolean defaultOpenIm();

    /**
     * isDragging is reset first so later STATUS_SCROLL_BOTTOM_ADD events scroll again. With an
     * empty list the target index is -1.
     */
    public void scrollToBottom() {
        isDragging = false;
        recyclerview.scrollToPosition(adapter.getData().size() - 1);
        setNewEnter(false);
    }

    /**
     * Returns true only if at least one child is laid out, the last visible row is the last item,
     * and scrolling is idle. For example, with 50 items and row 49 visible this is true when idle,
     * but false while a fling is still running.
     */
    public boolean isRecyclerViewVisBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerview.getScrollState();
        if (itemCount > 0 && lastItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    public void scrolled(RecyclerView recyclerView, int dx, int dy){

    }

    @Override
    public void onDestroy() {
        // Drops a pending return-to-bottom runnable so it cannot fire after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
