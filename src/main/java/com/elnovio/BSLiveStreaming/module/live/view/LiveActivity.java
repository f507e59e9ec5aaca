/*
 * Full-screen screen for one live record, either a live stream or playback, built from two slots:
 * a video fragment in fragment_live and an interaction or permission fragment in
 * fragment_interaction. start fetches fresh details unless the record has ended, then launches
 * with the record as a serializable extra; getIntent stores it in the LiveDataUtils singleton that
 * the rest of the class reads. initData calls the presenter and refreshData, which checks login
 * before init picks fragments after a camera and microphone check. RxBus events drive loading,
 * errors, retries and orientation, and onError shows an error page whose retry calls refreshData.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveOrientationBus;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.RoomNumber;
import com.elnovio.BSLiveStreaming.module.live.bean.status.LiveErrorStatus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.module.live.contract.ILiveContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveEndPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.LivePresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXLivePusherUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXPlayerUtils;
import com.elnovio.BSLiveStreaming.module.live.view.base.BaseLiveUiFragment;
import com.elnovio.BSLiveStreaming.module.login.ui.view.LoginActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.jaeger.library.StatusBarUtil;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LiveActivity extends BaseMVPActivity<LivePresenter> implements ILiveContract.View {

    /**
     * Key for the serializable LiveRecordsBean handed to this activity.
     */
    public static final String EXTRA_LIVE_DATA = "live_data";
    @BindView(R.id.status)
    ViewGroup status;
    @BindView(R.id.iv_close)
    public View iv_close;
    /**
     * Shared singleton holding the current record; most methods read its bean, and onDestroy
     * releases it.
     */
    private LiveDataUtils liveDataUtils;
    /**
     * Video fragment in fragment_live; null until init first creates it, and null again after
     * STATUS_LIVE_ERROR_ALL.
     */
    private BaseLiveUiFragment playLiveFragment;


    /**
     * 进入界面
     */
    public static void start(Context context, LiveRecordsBean livedata) {
        // A null record launches nothing. An ended record opens at once with the data given; any
        // other record is fetched again by id, and the screen opens with the server's copy.
        if (livedata == null) return;
        if (livedata.isEnd()) {
            startN(context, livedata);
            return;
        }
        // The observer receives the caller only when it is a BaseMVPActivity; any other context
        // passes null.
        BaseMVPActivity mvpActivity = null;
        if (context instanceof BaseMVPActivity<?>)
            mvpActivity = (BaseMVPActivity<?>) context;

        RetrofitUtils.getLiveService().getLiveDeTail(livedata.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBaseObserver<LiveRecordsBean>(mvpActivity, true) {
                    @Override
                    public void onSuccess(BaseHttpResult<LiveRecordsBean> t) {
                        startN(context, t.getData());
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetWorkError) {
                        // On failure nothing is started and only the message is shown.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private static void startN(Context context, LiveRecordsBean livedata) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(EXTRA_LIVE_DATA, livedata);
        context.startActivity(intent);
    }


    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playlive;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen and keep-screen-on are set before super.onCreate, so they already hold when
        // the window is first shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //保持亮屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setDarkMode(this);
        // Colour and alpha are both zero, so the status bar is fully transparent over the content.
        StatusBarUtil.setColor(this, Color.parseColor("#00000000"), 0);
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // The record is null if the extra is missing; initView then finishes the screen, and
        // initListener and initData return early.
        LiveRecordsBean bean = (LiveRecordsBean) intent.getSerializableExtra(EXTRA_LIVE_DATA);
        liveDataUtils = LiveDataUtils.getInstance();
        liveDataUtils.setBean(bean);
    }

    @Override
    protected void initListener() {
        if (liveDataUtils.getBean() == null) return;
        // The loading page is drawn by LoadingCallback.setLiveLoading over the status view. The
        // reload listener is empty because retries come through the buttons that onError installs.
        loadService = LoadSir.getDefault()
                .register(status, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {

                    }
                })
                .setCallBack(LoadingCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        LoadingCallback.setLiveLoading(context, view);
                    }
                });

        // Events are handled on the main thread because the handlers change views and fragments.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus bus) throws Exception {
                        if (bus == null) return;
                        // Bus events of type 0x103 rerun init directly, without the login check in
                        // refreshData.
                        if (bus.type == 0x103) {
                            init();
                        }
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus statusBus) throws Exception {
                        if (statusBus == null) return;
                        // Load begin shows the loading page, load end or 2006 shows content, and
                        // network recovery retries through refreshData. The error cases pass the
                        // event's own error code to onError when it is non-zero, and otherwise
                        // pass a default chosen per case.
                        switch (statusBus.getStatus()) {
                            case LiveStatusBus.STATUS_LOAD_BEGIN:
                                loadService.showCallback(LoadingCallback.class);
                                break;
                            case LiveStatusBus.STATUS_LOAD_END:
                            case 2006:
                                loadService.showSuccess();
                                break;
                            case LiveStatusBus.STATUS_RECOVERY_NET:
                                refreshData();
                                break;
                            case LiveStatusBus.STATUS_ALL_ERROR:
                                onError(statusBus.getLiveErrorStatus() != 0 ? statusBus.getLiveErrorStatus() : LiveErrorStatus.STATUS_LIVE_ERROR_ALL);
                                break;
                            case LiveStatusBus.STATUS_ERROR_NET:
                                // The default depends on the record: live_status 3 gets the live
                                // code, otherwise an ended record gets the playback code, and any
                                // other record ignores the event. Example: STATUS_ERROR_NET with
                                // code 0 on an ended record gives STATUS_PLAYBACK_ERROR_NET.
                                if (3 == liveDataUtils.getBean().getLive_status()) {
                                    onError(statusBus.getLiveErrorStatus() != 0 ? statusBus.getLiveErrorStatus() : LiveErrorStatus.STATUS_LIVE_ERROR_NET);
                                } else if (LiveDataUtils.isEnd()) {
                                    onError(statusBus.getLiveErrorStatus() != 0 ? statusBus.getLiveErrorStatus() : LiveErrorStatus.STATUS_PLAYBACK_ERROR_NET);
                                }
                                break;
                            case LiveStatusBus.STATUS_ERROR:
                                if (3 == liveDataUtils.getBean().getLive_status()) {
                                    onError(statusBus.getLiveErrorStatus() != 0 ? statusBus.getLiveErrorStatus() : LiveErrorStatus.STATUS_LIVE_ERROR);
                                } else if (LiveDataUtils.isEnd()) {
                                    onError(statusBus.getLiveErrorStatus() != 0 ? statusBus.getLiveErrorStatus() : LiveErrorStatus.STATUS_PLAYBACK_ERROR);
                                }
                                break;
                        }
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(LiveOrientationBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveOrientationBus>() {
                    @Override
                    public void accept(LiveOrientationBus orientationBus) throws Exception {
                        if (orientationBus == null) return;
                        // Portrait brings back the close button and interaction UI after 300 ms;
                        // any other orientation hides them at once. For live interaction the whole
                        // fragment_interaction container is toggled, while the playback fragment
                        // changes its own layout.
                        if (orientationBus.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            iv_close.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Nothing runs once the activity is finishing.
                                    if (LiveActivity.this == null || LiveActivity.this.isFinishing())
                                        return;
                                    LiveActivity.this.iv_close.setVisibility(View.VISIBLE);
                                    if (interactionFragment != null && interactionFragment instanceof LiveInteractionFragment) {
                                        findViewById(R.id.fragment_interaction).setVisibility(View.VISIBLE);
                                    } else if (interactionFragment != null && interactionFragment instanceof PlayBackInteractionFragment) {
                                        ((PlayBackInteractionFragment) interactionFragment).setOrientationPortrait();
                                    }
                                }
                            }, 300);
                        } else {
                            iv_close.setVisibility(View.GONE);
                            if (interactionFragment != null && interactionFragment instanceof LiveInteractionFragment) {
                                findViewById(R.id.fragment_interaction).setVisibility(View.GONE);
                            } else if (interactionFragment != null && interactionFragment instanceof PlayBackInteractionFragment) {
                                ((PlayBackInteractionFragment) interactionFragment).setOrientationLandscape();
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a record the screen closes before anything is shown.
        if (liveDataUtils.getBean() == null) {
            finish();
            return;
        }
    }

    @Override
    protected void initData() {
        if (liveDataUtils.getBean() == null) return;
        // The same record id goes to getOutLive in onDestroy.
        mPresenter.getIntoLive(liveDataUtils.getBean().getId());
        refreshData();
    }

    public void refreshData() {
        // If not logged in, the login screen opens and STATUS_LIVE_ERROR is shown here; its retry
        // button calls refreshData again.
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            onError(LiveErrorStatus.STATUS_LIVE_ERROR);
            return;
        }
        // init calls showSuccess before anything else, so this loading page is replaced as soon as
        // init runs.
        loadService.showCallback(LoadingCallback.class);
        init();
    }

    /**
     * Safe to run repeatedly: fragments are created only while their fields are null, and an
     * existing video fragment is shown again. If the camera or microphone permission is missing,
     * only the permission fragment is placed and nothing else happens.
     */
    protected void init() {
        if (liveDataUtils.getBean() == null) return;
        loadService.showSuccess();
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)
                || !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            showPermissionsFragment();
            return;
        }
        FragmentTransaction ft = getFragmentTransaction();
        if (permissionsFragment != null) {
            ft.remove(permissionsFragment);
        }
        if (playLiveFragment == null) {
            showLiveFragment();
        } else {
            playLiveFragment.show();
        }
        boolean show = true;
        // The interaction fragment is chosen only once; show stays true when one already exists.
        if (interactionFragment == null) {
            show = showInteractionFragment(liveDataUtils.getBean().getLive_status());
        }
        // No interaction fragment fits this record, so STATUS_LIVE_ERROR_NET is shown.
        if (!show) {
            onError(LiveErrorStatus.STATUS_LIVE_ERROR_NET);
        }
    }


    /**
     * 直播 或者 回放
     */
    private void showLiveFragment() {
        FragmentTransaction ft = getFragmentTransaction();
        // Type 1 and not ended gives LiveUiFragment; everything else gets PlayLiveUiFragment.
        // Example: an ended type-1 record gets PlayLiveUiFragment.
        if (liveDataUtils.getBean().getType() == 1 && !LiveDataUtils.isEnd()) {
            playLiveFragment = LiveUiFragment.getInstance(firstSeat);
            ft.replace(R.id.fragment_live, playLiveFragment);
            ft.commit();
        } else {
            playLiveFragment = PlayLiveUiFragment.getInstance(firstSeat);
            ft.replace(R.id.fragment_live, playLiveFragment);
            ft.commit();
        }
    }

    private Fragment permissionsFragment;
    private Fragment interactionFragment;

    private boolean showInteractionFragment(int status) {
        FragmentTransaction ft = getFragmentTransaction();
        boolean show = true;
        // Checks run in order: ended first, so an ended type-1 record gets the playback
        // interaction; then type 1, then live_status 3. Any other record returns false and commits
        // nothing, leaving interactionFragment as it was.
        if (LiveDataUtils.isEnd()) {
            interactionFragment = PlayBackInteractionFragment.getInstance(firstSeat);
        } else if (liveDataUtils.getBean().getType() == 1) {//直播界面
            interactionFragment = LiveInteractionFragment.getInstance(firstSeat);
        } else if (3 == status) {
            interactionFragment = PlayLiveInteractionFragment.getInstance(firstSeat);
        } else {
            show = false;
        }
        if (show) {
            ft.replace(R.id.fragment_interaction, interactionFragment);
            ft.commit();
        }
        return show;
    }

    /**
     * 显示权限申请界面
     */
    private void showPermissionsFragment() {
        FragmentTransaction ft = getFragmentTransaction();
        if (permissionsFragment != null) {
            ft.remove(permissionsFragment);
        }
        // A new permission fragment takes the interaction slot on each call, after any earlier one
        // is removed.
        permissionsFragment = PermissionsFragment.getInstance(firstSeat);
        ft.replace(R.id.fragment_interaction, permissionsFragment);
        ft.commit();
    }


    public FragmentTransaction getFragmentTransaction() {
        // Each call starts a new transaction with fade animations, and the caller must commit it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
        return ft;
    }

    /**
     * 错误情况 关闭流
     */
    @Override
    public void onError(int error) {
        // STATUS_LIVE_END only pauses the player and keeps the fragments. Any other code ends
        // playback and hides the live fragment. STATUS_LIVE_ERROR_ALL also removes both fragments,
        // so the next init() creates them again.
        loadService.showSuccess();
        if (LiveErrorStatus.STATUS_LIVE_END == error) {
            TXPlayerUtils.getInstance(context).onPause();
        } else {
            TXPlayerUtils.getInstance(context).end();
            if (playLiveFragment != null) {
                playLiveFragment.hide();
            }

            //移除音视频及评论互动界面
            if (LiveErrorStatus.STATUS_LIVE_ERROR_ALL == error) {
                if (playLiveFragment != null) {
                    FragmentTransaction tc = getFragmentTransaction();
                    tc.remove(playLiveFragment);
                    tc.commit();
                    playLiveFragment = null;
                }
                if (interactionFragment != null) {
                    FragmentTransaction tc = getFragmentTransaction();
                    tc.remove(interactionFragment);
                    tc.commit();
                    interactionFragment = null;
                }
            }
        }
        // Retry reruns refreshData, login check included; back goes through onBackPressed, so the
        // live-end popup rule still applies.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        };
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveActivity.this.onBackPressed();
            }
        };
        // The error page is set up again on each call so it shows this error code with these two
        // buttons.
        loadService.setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorCallback.setLiveError(context, view, error, listener, backListener);
            }
        });
        loadService.showCallback(ErrorCallback.class);
    }

    @OnClick({R.id.iv_close})
    public void onClickClose() {
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back on a record with live_status 3 and type 1 opens LiveEndPop instead of leaving; all
        // other records leave normally. The close button calls finish directly and skips this
        // check.
        if (liveDataUtils.getBean().getLive_status() == 3) {
            if (liveDataUtils.getBean().getType() == 1) {
                //直播结束弹窗
                new XPopup.Builder(this)
                        .autoOpenSoftInput(true)
                        .enableDrag(true)
                        .hasShadowBg(true)
                        .asCustom(new LiveEndPop(this))
                        .show();
                return;
            }

        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MQTT protect flag is off while this screen is in front; onStop turns it on again.
        ImDealUtils.getInstance().setMqttProtect(false);
    }

    @Override
    protected void onStop() {
        ImDealUtils.getInstance().setMqttProtect(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared static goods count to 0.
        RoomNumber.goods_num = 0;
        // Null checks are needed because onDestroy also runs after initView has closed a screen
        // that had no record.
        if (liveDataUtils != null && liveDataUtils.getBean() != null) {
            mPresenter.getOutLive(liveDataUtils.getBean().getId());
        }
        if (liveDataUtils != null) {
            if (liveDataUtils.getBean() != null && liveDataUtils.getChatTokenBean() != null) {
                mPresenter.removeChatToken(liveDataUtils.getBean().getId(), liveDataUtils.getChatTokenBean());
            }
            // Release runs after the presenter calls because they read the bean and chat token
            // from it.
            liveDataUtils.release();
        }
        // Releases the shared pusher and player through their static methods.
        TXLivePusherUtils.onRelease();
        TXPlayerUtils.onRelease();
    }
}
