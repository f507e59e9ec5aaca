/*
 * Runs the streamer's live screen: it shows the pusher preview in surface_view, hands the current
 * live record from LiveDataUtils to TXLivePusherUtils, and reacts to RxBus events. show() posts
 * 258 when the record's live status is 3, and the 258 handler posts 277, whose true value makes
 * the presenter start the heartbeat. sendHeart() then either starts the stream, offers to switch
 * devices or closes the screen. Status and MQTT events stop or restart the pusher and show
 * end-of-live dialogs that finish the activity. txLivePusherUtils must be set in initView before
 * initData calls show(), and onDestroy drops the handler's delayed restarts.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.module.live.bus.FragmentLoadCompleteBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveUiFragmentContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.LiveUiFragmentPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXLivePusherUtils;
import com.elnovio.BSLiveStreaming.module.live.view.base.BaseLiveUiFragment;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 直播界面
 */
public class LiveUiFragment extends BaseLiveUiFragment<LiveUiFragmentPresenter> implements ILiveUiFragmentContract.View {

    @BindView(R2.id.layout_content)
    View layout_content;
    @BindView(R2.id.surface_view)
    TXCloudVideoView surface_view;

    private TXLivePusherUtils txLivePusherUtils;
    private LiveDataUtils liveDataUtils;

    /**
     * Guards show() so that initAliVcPlayer on the pusher runs only once per fragment instance,
     * however often show() is called.
     */
    boolean initAliVcPlayer;
    /**
     * Uses the looper of the thread that constructs the fragment; it holds the delayed pusher
     * restart, which onDestroy clears.
     */
    private Handler handler = new Handler();

    /**
     * Creates the fragment and stores url in its arguments under the key "BSNL_firstseat".
     */
    public static LiveUiFragment getInstance(String url) {
        LiveUiFragment fragment = new LiveUiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiveUiFragmentPresenter createPresenter() {
        return new LiveUiFragmentPresenter();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

    }


    @Override
    protected void initView() {
        super.initView();
        // The runnable is posted to the view's queue, so the check runs on a later main-thread
        // turn, after initView returns; only a fragment that is not hidden posts
        // FragmentLoadCompleteBus(1).
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (isHidden() == false) {
                    RxBus.getDefault().post(new FragmentLoadCompleteBus(1));
                }
            }
        });
        // Set here because show(), called from initData, and every bus handler below use it.
        txLivePusherUtils = TXLivePusherUtils.getInstance(getContext());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }


    /**
     * Registers three RxBus subscriptions, each kept in disposables: general BaseBus events,
     * pusher status codes and MQTT live messages. Each handler observes on the main thread because
     * it touches views, dialogs or the pusher.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // Events arrive on the main thread. 258 copies the current bean into the pusher and then
        // posts 277 with true, so the chain runs show() → 258 → 277 → presenter heartbeat.
        // Subscribed at once (not on io), so the 258 that show() posts right after is not missed.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null)
                            return;
                        switch (baseBus.type) {
                            case 258://房间开启
                                // Re-sends the current record before the heartbeat starts, so the
                                // pusher holds the same bean whose id the heartbeat uses.
                                txLivePusherUtils.setLiveRecordsBean(liveDataUtils.getBean());
                                RxBus.getDefault().post(new BaseBus<>(277, true));
                                break;
                            case 277:
                                // The 277 payload must be a Boolean; true starts the heartbeat for
                                // the current record's id, and false stops it.
                                if (((boolean) baseBus.data))
                                    mPresenter.sendHeart(liveDataUtils.getBean().getId());
                                else
                                    mPresenter.cancelHeart();
                                break;
                        }
                    }
                }));
        super.initListener();
        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus liveStatusBus) throws Exception {
                        if (liveStatusBus == null)
                            return;
                        // Status -1307 stops the pusher and starts it again 5000 ms later. Status
                        // 1002 sends message 204 only when ImDealUtils' isSendEnter flag is set.
                        // Other codes are ignored.
                        switch (liveStatusBus.getStatus()) {
                            case -1307:
                                txLivePusherUtils.end();
                                // restart the pusher after a short pause
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        txLivePusherUtils.start();
                                    }
                                }, 5000);
                                break;
                            case 1002:
                                if (ImDealUtils.getInstance().isSendEnter)
                                    ImDealUtils.getInstance().sendMsg(204, null);
                                break;
                        }
                    }
                }));


        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    @Override
                    public void accept(MqttLiveBus bus) throws Exception {
                        // Messages without a bean are dropped, because case 205 reads the bean's
                        // content for its text.
                        if (bus == null || bus.getBean() == null)
                            return;
                        // Exceptions thrown while building a dialog are caught and printed. An
                        // exception that left accept would reach RxJava and end this subscription,
                        // so one bad message would stop all later ones.
                        try {
                            switch (bus.getType()) {
                                // 206 and 209 stop the pusher and show a dialog that the back key
                                // can't dismiss; confirming posts 261 and finishes the activity.
                                case 206:
                                case 209:
                                    txLivePusherUtils.end();
                                    CommonDialog endDialog = new CommonDialog(getContext(),
                                            R.string.tip, R.string.live_end_normal, 0, R.string.i_konw, 4, new BaseCommonDialog.IBaseDialogAction() {
                                        @Override
                                        public void onConfirm() {
                                            RxBus.getDefault().post(new BaseBus<>(261));
                                            getActivity().finish();
                                        }

                                        @Override
                                        public boolean isDismiss() {
                                            return true;
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    endDialog.setCancelable(false);
                                    endDialog.showDialog();
                                    break;
                                // 201 only shows a notice. The pusher keeps running, and
                                // confirming does nothing more.
                                case 201:
                                    CommonDialog dialog = new CommonDialog(getContext(),
                                            R.string.tip, R.string.live_end_15, 0, R.string.i_konw, 4, new BaseCommonDialog.IBaseDialogAction() {
                                        @Override
                                        public void onConfirm() {
                                        }

                                        @Override
                                        public boolean isDismiss() {
                                            return true;
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    dialog.showDialog();
                                    break;
                                case 205:
                                    txLivePusherUtils.end();
                                    // The bean's content is inserted into the live_end_backstage
                                    // format string; the rest of the flow matches 206 and 209.
                                    String s = String.format(getResources().getString(R.string.live_end_backstage), bus.getBean().getContent());
                                    CommonDialog commonDialog = new CommonDialog(getContext(),
                                            getResources().getString(R.string.tip),
                                            s, 0, R.string.i_konw, 4, new BaseCommonDialog.IBaseDialogAction() {
                                        @Override
                                        public void onConfirm() {
                                            RxBus.getDefault().post(new BaseBus<>(261));
                                            getActivity().finish();
                                        }

                                        @Override
                                        public boolean isDismiss() {
                                            return true;
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                    commonDialog.setCancelable(false);
                                    commonDialog.showDialog();
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    @Override
    protected void initData() {
        // liveDataUtils must be set before show(), which reads its bean for the player setup, the
        // pusher and the live-status check.
        super.initData();
        liveDataUtils = LiveDataUtils.getInstance();
        show();
    }

    @Override
    public void hide() {
        // Only fades the preview to transparent; the pusher and the heartbeat keep running.
        if (surface_view != null) {
            surface_view.setAlpha(0);
        }
    }

    /**
     * Each call makes the preview opaque and re-sends the current bean to the pusher; the player
     * is set up only on the first call. A live status of 3 posts 258, which starts the heartbeat
     * chain; any other status leaves the stream off.
     */
    @Override
    public void show() {
        surface_view.setAlpha(1);
        if (initAliVcPlayer == false) {
            initAliVcPlayer = true;
            txLivePusherUtils.initAliVcPlayer(liveDataUtils.getBean(), surface_view);
        }
        txLivePusherUtils.setLiveRecordsBean(liveDataUtils.getBean());
        if (3 == liveDataUtils.getBean().getLive_status())
            RxBus.getDefault().post(new BaseBus<>(258));
    }


    /**
     * onResume, onPause and onDestroy pass the fragment's lifecycle on to the video view, each
     * after a null check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (surface_view != null) {
            surface_view.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (surface_view != null) {
            surface_view.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 5000 ms restart, so start() is not called on the pusher after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (surface_view != null)
            surface_view.onDestroy();
    }


    /**
     * Keeps the last device-switch dialog, so a repeated code 1 while it is showing does not stack
     * a second one.
     */
    CommonDialog heartDialog = null;

    /**
     * Acts on a code: 0 starts the stream, 1 asks whether to take over from another device that is
     * streaming, and 2 stops the pusher, finishes the activity and posts 278. Other values are
     * ignored.
     */
    @Override
    public void sendHeart(int data) {
        switch (data) {
            case 0://开启直播
                startRealStream();
                break;
            case 1://切换流
                if (heartDialog != null && heartDialog.isShow())
                    return;
                heartDialog = new CommonDialog(getContext(),
                        getResources().getString(R.string.tip),
                        "检测到另外一台设备正在直播中，是否切换当前设备进行直播"
                        , R.string.cancel, R.string.dialog_btn_switch, 4, new BaseCommonDialog.IBaseDialogAction() {
                    @Override
                    public void onCancel() {
                        // Declining stops the pusher and closes the activity; confirming asks the
                        // presenter to switch the stream for the current record's id.
                        txLivePusherUtils.end();
                        getActivity().finish();
                    }

                    @Override
                    public void onConfirm() {
                        mPresenter.switchStream(liveDataUtils.getBean().getId());
                    }

                    @Override
                    public boolean isDismiss() {
                        return true;
                    }
                });
                heartDialog.setCancelable(false);
                heartDialog.showDialog();
                break;
            case 2:
                txLivePusherUtils.end();
                getActivity().finish();
                RxBus.getDefault().post(new BaseBus<>(278));
                break;
        }
    }


    /**
     * Starts pushing only while the record's live status is 3, the same condition show() uses to
     * post 258; any other status does nothing.
     */
    @Override
    public void startRealStream() {
        if (liveDataUtils.getBean().getLive_status() == 3)
            txLivePusherUtils.start();
    }
}
