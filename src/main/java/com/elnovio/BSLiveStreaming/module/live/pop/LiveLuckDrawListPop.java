/*
 * Bottom sheet that pages through the current room's lucky draws and lets the host send a draw to
 * viewers, open its results or open the create-draw popup. onCreate binds views, wires the adapter
 * callbacks and the LoadSir status layer, then autoRefresh triggers doHttp for the first page. A
 * successful send caches the send time and starts a 20-second timer that clears every row's
 * enabled flag, which the send click requires. Each successful page load reads that cached time
 * back, so the remaining cooldown carries over after the sheet is reopened. Both network callbacks
 * stop early once the sheet is no longer showing.
 */
package com.elnovio.BSLiveStreaming.module.live.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.LiveLuckDrawHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.LuckDrawListBean;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.view.luckdraw.LiveLuckDrawActivity;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class LiveLuckDrawListPop extends BottomPopupView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_set_luck_draw)
    TextView tv_set_luck_draw;
    @BindView(R.id.layout_status)
    View layout_status;

    private LiveDataUtils liveDataUtils;

    /**
     * Wall-clock millis of the last successful send; the cached copy written alongside it is what
     * doHttp reads back.
     */
    private long startCountDownTime;
    /**
     * At most one live cooldown timer: startCountDown cancels the previous one before creating
     * another, and onDismiss cancels it.
     */
    private CountDownTimer countDownTimer;
    private LiveLuckDrawSetPop liveLuckDrawSetPop;
    /**
     * Every row uses LiveLuckDrawHolder whatever the view type; the adapter also carries the
     * page_no and page_size that doHttp is called with.
     */
    private BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new LiveLuckDrawHolder(parent);
        }
    };
    /**
     * Status layer over layout_status: showSuccess reveals the list, and EmptyCallback shows the
     * empty view with its own create button.
     */
    protected LoadService loadService;

    public LiveLuckDrawListPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_live_luck_draw_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills the @BindView fields and hooks up the @OnClick methods, so it must run before
        // recyclerView or tv_set_luck_draw is used below.
        ButterKnife.bind(this, this);
        liveDataUtils = LiveDataUtils.getInstance();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        initListener();
        // Must come after initListener, because the refresh listener set there is what issues the
        // first request.
        adapter.autoRefresh();

    }

    protected void initListener() {

        // Refresh and load-more both go through doHttp with the adapter's current paging values;
        // isRefresh decides whether the page replaces the list or is appended to it.
        adapter.setRefreshPageListenner(null, recyclerView, isRefresh -> doHttp(isRefresh, adapter.page_no, adapter.page_size));

        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<BaseNewViewHolder, LuckDrawListBean.RecordsBean>() {
            @Override
            public void onItemOtherClick(BaseNewViewHolder holder, View view, LuckDrawListBean.RecordsBean t) {
                int i = view.getId();
                // A draw can be sent only when it has at least one actual winner and its row is
                // outside the cooldown.
                if (i == R.id.tv_show) {//展示
                    if (t.getActualWinNum() > 0 && t.isEnabled()) {
                        sendLuckDraw(t.getId());
                    }

                } else if (i == R.id.tv_result) {
                    LiveLuckDrawActivity.start(getContext(), t.getId());
                }
            }
        });

        // Reload is a no-op here, and the empty view's button opens the same create popup as
        // tv_set_luck_draw.
        loadService = LoadSir.getDefault().register(layout_status, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                EmptyCallback.setLuckDrawEmpty(context, view, v -> onClickSet());
            }
        });
    }

    /**
     * Loads one page for the room id held by LiveDataUtils, then updates the rows, the empty or
     * end state, and the cooldown.
     */
    private void doHttp(boolean isRefresh, int pageNo, int pageSize) {
        RetrofitUtils.getLiveService().getLuckDrawList(pageNo, pageSize, liveDataUtils.getBean().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<LuckDrawListBean>(null, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LuckDrawListBean> t) {
                        if (!isShow() || getContext() == null) return;
                        List<LuckDrawListBean.RecordsBean> records = t.getData().getRecords();
                        if (records != null) {
                            // Fresh rows start enabled; startCountDown further down disables all
                            // rows again if the cooldown is still running.
                            for (LuckDrawListBean.RecordsBean record : records) {
                                record.setEnabled(true);
                            }
                        }
                        // A null list or a short page, for example 3 records when pageSize is 10,
                        // means there are no further pages.
                        boolean mNoMore = records == null || records.size() < pageSize;

                        if (isRefresh) {
                            adapter.setNewData(records);
                        } else {
                            if (records != null) {
                                adapter.addData(records);
                            }
                        }

                        loadService.showSuccess();
                        adapter.loadMoreComplete(true);
                        // The empty view is shown only when the adapter holds no rows;
                        // tv_set_luck_draw is hidden then because the empty view has its own
                        // create button.
                        if (adapter.getData().size() == 0 && (records == null || records.isEmpty())) {
                            tv_set_luck_draw.setVisibility(View.GONE);
                            loadService.showCallback(EmptyCallback.class);
                        } else if (mNoMore) {
                            tv_set_luck_draw.setVisibility(View.VISIBLE);
                            adapter.loadMoreEnd();
                        } else {
                            tv_set_luck_draw.setVisibility(View.VISIBLE);
                        }

                        //重新计算倒计时
                        Serializable sent = BsnlCacheSDK.getObject("tag_cache_LIVE_LUCK_DRAW_SEND_TIME");
                        long sendTime = sent == null ? 0 : (long) sent;
                        long l = System.currentTimeMillis() - sendTime;
                        // Remaining cooldown. For a send 5 s ago this is 20000 - 5000 = 15000 ms,
                        // so rows stay disabled for 15 s. With no cached time, or a send 20 s or
                        // more ago, the result is 0 or below and startCountDown does nothing.
                        long countDownTimer = 20 * 1000 - l;
                        startCountDown(countDownTimer);

                    }

                    @Override
                    public void onFailure(String errMessege, boolean isApiMessake) {
                        if (!isShow() || getContext() == null) return;
                        ToastUtils.showShort(errMessege);
                        loadService.showSuccess();
                        adapter.loadMoreComplete(false);
                        // A failed page keeps any rows already shown; the empty view appears only
                        // when there are none.
                        if (adapter.getData().size() == 0) {
                            tv_set_luck_draw.setVisibility(View.GONE);
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    /**
     * Sends draw id to the room and starts the 20-second cooldown on success. The host activity is
     * passed to the observer only when the context is a BaseMVPActivity, otherwise null.
     */
    private void sendLuckDraw(String id) {
        BaseMVPActivity activity = null;
        if (getContext() instanceof BaseMVPActivity) activity = (BaseMVPActivity) getContext();
        RetrofitUtils.getLiveService().sendLuckDraw(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver(activity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult t) {
                        if (!isShow() || getContext() == null) return;

                        ToastUtils.showShort("发送成功");
                        startCountDownTime = System.currentTimeMillis();
                        // Caches the send time under the same key doHttp reads, so a later page
                        // load, even in a new instance of this sheet, can resume the remaining
                        // cooldown.
                        BsnlCacheSDK.put("tag_cache_LIVE_LUCK_DRAW_SEND_TIME", startCountDownTime);
                        startCountDown(20 * 1000);

                    }

                    @Override
                    public void onFailure(String errMessege, boolean isApiMessake) {
                        ToastUtils.showShort(errMessege);
                    }
                });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Cancelling keeps onFinish from running after the sheet has closed.
        if (null != countDownTimer) countDownTimer.cancel();
    }

    @OnClick(R.id.tv_set_luck_draw)
    public void onClickSet() {
        // Each tap builds a new LiveLuckDrawSetPop; the field holds only the most recent one.
        liveLuckDrawSetPop = (LiveLuckDrawSetPop) new XPopup.Builder(getContext())
                .autoOpenSoftInput(true) //  是否当弹窗弹出时，自动弹出输入法
                .enableDrag(true)//是否启用拖拽
                .hasShadowBg(true)//是否显示背景阴影
                .asCustom(new LiveLuckDrawSetPop(getContext()));
        liveLuckDrawSetPop.show();
    }

    @OnClick(R.id.tv_back)
    public void onClickBack() {
        dismiss();
    }

    /**
     * Disables every loaded row for total ms and then re-enables them. A total of 0 or less means
     * the cooldown is over, and rows are left as they are. Rows added later by paging arrive
     * enabled, and doHttp calls this again to disable them.
     */
    private void startCountDown(long total) {
        if (total <= 0) return;
        List<LuckDrawListBean.RecordsBean> data = adapter.getData();
        for (LuckDrawListBean.RecordsBean record : data) {
            record.setEnabled(false);
        }
        adapter.notifyItemRangeChanged();

        // Replacing the timer leaves exactly one pending onFinish to re-enable rows.
        if (null != countDownTimer) countDownTimer.cancel();
        // Ticks every second, but only onFinish acts.
        countDownTimer = new CountDownTimer(total, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (!isShow() || getContext() == null) return;

                List<LuckDrawListBean.RecordsBean> data2 = adapter.getData();
                for (LuckDrawListBean.RecordsBean record : data2) {
                    record.setEnabled(true);
                }
                adapter.notifyItemRangeChanged();

            }

        }.start();
    }
}
