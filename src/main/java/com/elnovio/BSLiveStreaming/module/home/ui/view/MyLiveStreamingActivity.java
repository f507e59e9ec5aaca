/*
 * Shows the user's live-stream records in a paged, pull-to-refresh list and acts on each row. The
 * refresh layout asks the presenter for a page through getLiveList, and the answer comes back
 * through onLiveList, which replaces or appends rows and then picks the empty view or the list.
 * Row buttons start a stream, open a report, share, or open a confirm popup whose confirmation
 * asks the presenter to delete; onLiveRoundDelete then removes the row. Bus events either reload
 * from page one after a second, mark one row, or show a conflict dialog. initListener dereferences
 * the adapter created in initView, so it relies on running after it.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.module.home.adapter.MyLiveStreamingAdapter;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IMyLiveStreamingContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.MyLiveStreamingPresenter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.list.LiveListBean;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveShareUtils;
import com.elnovio.BSLiveStreaming.module.live.view.LiveActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 我的直播
 */
public class MyLiveStreamingActivity extends BaseMVPActivity<MyLiveStreamingPresenter> implements IMyLiveStreamingContract.View {
    /**
     * Assigned directly by MyLiveStreamingActivity_ViewBinding, so it must stay non-private; it is
     * null again after unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    PageSmartRefreshLayout2 refreshLayout;

    /**
     * Its data list is the single source of rows: click positions and the row index carried by bus
     * type 274 both index into it.
     */
    private MyLiveStreamingAdapter myLiveStreamingAdapter;


    @Override
    protected MyLiveStreamingPresenter createPresenter() {
        return new MyLiveStreamingPresenter();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the recyclerview and refreshLayout ids, or the view binding
        // fails when it looks them up.
        return R.layout.common_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.my_host));
        myLiveStreamingAdapter = new MyLiveStreamingAdapter();
        myLiveStreamingAdapter.bindToRecyclerView(recyclerview);

        //loadsir
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty view's action closes this screen rather than retrying the load.
                EmptyCallback.setListReturnEmpty(context, view, v -> finish());
            }
        });
    }

    @Override
    protected void initListener() {
        // The isFirst flag is passed along so the presenter, and later onLiveList, can tell a
        // first-page reload from a load-more.
        refreshLayout.setListener(((pageIndex, pageSize) -> {
            mPresenter.getLiveList(refreshLayout.isFirst(), pageIndex, pageSize);
        }));

        myLiveStreamingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, and the cast assumes every row is a
            // LiveRecordsBean.
            LiveRecordsBean liveRecordsBean = (LiveRecordsBean) adapter.getData().get(position);
            if (view.getId() == R.id.tv_star_live) {
                // 开始直播
                if (liveRecordsBean != null)
                    LiveActivity.start(this, liveRecordsBean);
            } else if (view.getId() == R.id.tv_view_report) {
                // 查看报告
                LiveDetailsMoreActivity.start(this, liveRecordsBean.getId());
            } else if (view.getId() == R.id.tv_share) {
                // 分享
                new LiveShareUtils().share(this, this, liveRecordsBean);
            } else if (view.getId() == R.id.tv_delete) {
                // 删除
                new XPopup.Builder(this)
                        .asConfirm(getString(R.string.tip),
                                getString(R.string.live_delete_tip),
                                getString(R.string.think_again),
                                getString(R.string.sure_again),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.liveRoundDelete(liveRecordsBean);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.common_popup)
                        .show();

            }
        });
        // Receives every BaseBus post, and the subscription is kept in disposables. Events are
        // observed on the main thread because the handlers change the adapter and create Handlers,
        // which need a looper.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) return;
                        switch (baseBus.type) {
                            // These three types and 275 below all do the same thing: wait 1000 ms,
                            // then reload from page one through initData.
                            case 256:
                            case 258:
                            case 261:
                                // 延迟刷新列表
                                new Handler().postDelayed(() -> {
                                    initData();
                                }, 1000);
                                break;
                            case 275:
                                // 刷新直播列表
                                new Handler().postDelayed(() -> {
                                    initData();
                                }, 1000);
                                break;
                            case 274:
                                // 更新该条直播的状态
                                // Home posts 274 without a row index; only a row's post is handled.
                                if (baseBus.data == null) break;
                                // data is unboxed as an Integer row index. For example, index 2
                                // sets the third row's status to 5 and rebinds only position 2; an
                                // index outside the list throws IndexOutOfBoundsException.
                                int index = (int) baseBus.data;
                                // The status is set locally and only that row is redrawn, with no
                                // reload.
                                myLiveStreamingAdapter.getData().get(index).setLive_status(5);
                                myLiveStreamingAdapter.notifyItemChanged(index);
                                break;
                            case 278:
                                // 直播冲突
                                new CommonDialog(MyLiveStreamingActivity.this,
                                        BaseApplication.getContext().getResources().getString(R.string.tip),
                                        "已使用另一台设备进行直播",
                                        0,
                                        R.string.i_konw,
                                        4,
                                        new BaseCommonDialog.IBaseDialogAction() {
                                            @Override
                                            public boolean isDismiss() {
                                                return true;
                                            }

                                            @Override
                                            public void onCancel() {

                                            }

                                            @Override
                                            public void onConfirm() {

                                            }

                                        }).showDialog();
                                break;
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        // LoadSir retries and the delayed bus reloads all come through here, so every reload goes
        // through the refresh layout's first-page load.
        refreshLayout.loadFirst();
    }

    @Override
    public void onLiveList(boolean isSucceed, LiveListBean data) {
        // A successful first page, even an empty one, replaces the rows; a later page changes them
        // only when non-empty. A failed page leaves the current rows as they are.
        if (isSucceed && data != null && (refreshLayout.isFirst() || !CollectionUtil.isEmptyOrNull(data.getRecords()))) {
            if (refreshLayout.isFirst())
                myLiveStreamingAdapter.setNewData(data.getRecords() != null ? data.getRecords() : new ArrayList<>());
            else
                myLiveStreamingAdapter.addData(data.getRecords());
        }
        // finisLoad is told the outcome and always gets a non-null list, an empty one when data or
        // its records are null.
        refreshLayout.finisLoad(isSucceed, (data != null && data.getRecords() != null) ? data.getRecords() : new ArrayList());

        // The choice rests on the adapter's rows after the update, not on this page. A failed load
        // while rows are shown keeps the list, and a failed first load with no rows shows the
        // empty view.
        if (CollectionUtil.isEmptyOrNull(myLiveStreamingAdapter.getData())) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    @Override
    public void onLiveRoundDelete(LiveRecordsBean liveRecordsBean) {
        // Removal matches by equality against the adapter's list, then every row is redrawn; a
        // bean not in the list leaves the rows unchanged.
        if (liveRecordsBean != null) {
            myLiveStreamingAdapter.getData().remove(liveRecordsBean);
            myLiveStreamingAdapter.notifyDataSetChanged();
        }
    }
}
