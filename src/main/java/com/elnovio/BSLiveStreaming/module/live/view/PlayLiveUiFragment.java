/*
 * Plays a live stream in a video surface and reacts to stream events that arrive on a shared
 * RxBus. initData gets the player helper and the live data, then calls show. The first show waits
 * for a global layout, measures the content height, starts the player with the current live bean
 * and sizes the surface. A fullscreen button switches the requested orientation and announces the
 * change on the bus, and setOrientation resizes the surface in reply. Push messages pause or
 * resume the stream, remove the current user as assistant, or replace the screen with
 * LiveEndFragment.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.CommonUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveOrientationBus;
import com.elnovio.BSLiveStreaming.module.live.bean.status.LiveErrorStatus;
import com.elnovio.BSLiveStreaming.module.live.bus.FragmentLoadCompleteBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.module.live.bus.MqttLiveBus;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayLiveUiContract;
import com.elnovio.BSLiveStreaming.module.live.presenter.PlayLiveUiPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXPlayerUtils;
import com.elnovio.BSLiveStreaming.module.live.view.base.BaseLiveUiFragment;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base class hooks are filled in here (layout, presenter, initView, initListener, initData).
 * Subscriptions are added to the inherited disposables.
 */
public class PlayLiveUiFragment extends BaseLiveUiFragment<PlayLiveUiPresenter> implements IPlayLiveUiContract.View {
    public static final String TAG = "PlayLiveUiFragment";

    @BindView(R2.id.layout_content)
    View layout_content;
    @BindView(R2.id.surface_view)
    TXCloudVideoView surface_view;
    @BindView(R2.id.iv_screen)
    View iv_screen;

    /**
     * txPlayerUtils and liveDataUtils are null until initData runs. onResume checks for that, but
     * most other methods here assume both are already set.
     */
    private TXPlayerUtils txPlayerUtils;
    /**
     * Becomes true inside the first global-layout callback. After that, show only calls play again
     * and does not rebuild the player.
     */
    private boolean initSurfaceView;
    /**
     * The measured height of layout_content. It is 0 until the first layout callback in show, and
     * setOrientation uses it as the full-height surface size.
     */
    private int height;
    private int width;
    private LiveDataUtils liveDataUtils;
    /**
     * Set by the STATUS_LOAD_END event. It controls whether setOrientation may reveal iv_screen
     * right away.
     */
    private boolean isFirstFrame;
    /**
     * Non-null once the end screen has been added. showExitDialog uses it so the end screen is
     * added at most once.
     */
    private LiveEndFragment liveEndFragment;
    private int screenVisibility = View.GONE;

    /**
     * Stores firstSeat in the arguments under the key "BSNL_firstseat".
     */
    public static PlayLiveUiFragment getInstance(String firstSeat) {
        PlayLiveUiFragment fragment = new PlayLiveUiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_live;
    }

    @Override
    protected PlayLiveUiPresenter createPresenter() {
        return new PlayLiveUiPresenter();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void initView() {
        super.initView();
        // Posting to the view's queue sends FragmentLoadCompleteBus(1) after the current setup
        // finishes. It is sent only if the fragment is not hidden by then.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (!isHidden()) {
                    RxBus.getDefault().post(new FragmentLoadCompleteBus(1));
                }
            }
        });
        // Every start of the view requests portrait. This matches the GONE start value of
        // screenVisibility and the portrait branch of the toggle.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        iv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any requested orientation other than landscape, unspecified included, switches
                // to landscape. The posted LiveOrientationBus also comes back to this fragment
                // through the subscription in initListener, and that subscription runs
                // setOrientation.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RxBus.getDefault().post(new LiveOrientationBus(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    RxBus.getDefault().post(new LiveOrientationBus(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
                }
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        disposables.add(RxBus.getDefault()
                .toObservable(LiveStatusBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus liveStatusBus) throws Exception {
                        if (liveStatusBus == null)
                            return;
                        // STATUS_LOAD_END sets isFirstFrame, and only then is iv_screen shown. It
                        // uses the visibility setOrientation last chose, which stays GONE until a
                        // screen_type 2 bean is laid out in portrait.
                        if (liveStatusBus.getStatus() == LiveStatusBus.STATUS_LOAD_END) {
                            isFirstFrame = true;
                            iv_screen.setVisibility(screenVisibility);
                        }
                    }
                }));
        // Unlike the other two subscriptions, this one has no observeOn to the main thread before
        // setOrientation touches the layout params.
        disposables.add(RxBus.getDefault().toObservable(LiveOrientationBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveOrientationBus>() {
                    @Override
                    public void accept(LiveOrientationBus orientationBus) throws Exception {
                        if (orientationBus != null) {
                            setOrientation(orientationBus.orientation);
                        }
                    }
                }));
        disposables.add(RxBus.getDefault().toObservable(MqttLiveBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqttLiveBus>() {
                    @Override
                    public void accept(MqttLiveBus mqttLiveBus) throws Exception {
                        // Because && binds tighter than ||, an event with a null bean passes only
                        // when its type is 203. That lets the internal pause re-post, new
                        // MqttLiveBus(203, null), through.
                        if (mqttLiveBus == null || mqttLiveBus.getBean() == null && mqttLiveBus.getType() != 203)
                            return;
                        // Catching here keeps an exception, such as a null content in case 202,
                        // from reaching RxJava's error path, which would end this subscription and
                        // stop all later push handling.
                        try {
                            switch (mqttLiveBus.getType()) {
                                case 203://暂停
                                    txPlayerUtils.onPause();
                                    // Records the pause on the shared bean, so a later show or
                                    // first layout re-posts the 203 event and the pause is applied
                                    // again.
                                    liveDataUtils.getBean().setPause(1);
                                    RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_ERROR, LiveErrorStatus.STATUS_LIVE_PAUSE));
                                    break;
                                case 204://播放
                                    // Only clears the flag and announces recovery. Playback itself
                                    // is not restarted in this method.
                                    liveDataUtils.getBean().setPause(0);
                                    RxBus.getDefault().post(new LiveStatusBus(LiveStatusBus.STATUS_RECOVERY_NET));
                                    break;
                                case 202:
                                    // The removal applies only when the message content equals the
                                    // current user's uid. For any other uid the event is ignored.
                                    if (!mqttLiveBus.getBean().getContent().equals(PersonInfoUtils.getUid()))
                                        return;
                                    txPlayerUtils.end();
                                    // The user must confirm. isDismiss returns false, and together
                                    // with setCancelable(false) this means the only way out is
                                    // onConfirm, which posts BaseBus(261) and finishes the
                                    // activity.
                                    CommonDialog dialog = new CommonDialog(getContext(), R.string.tip,
                                            R.string.live_remove_assistant, 0,
                                            R.string.i_konw, 4, new BaseCommonDialog.IBaseDialogAction() {
                                        @Override
                                        public void onConfirm() {
                                            RxBus.getDefault().post(new BaseBus(261));
                                            getActivity().finish();
                                        }

                                        @Override
                                        public boolean isDismiss() {
                                            return false;
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.setCancelable(false);
                                    dialog.showDialog();
                                    break;
                                // Types 205, 206 and 209 all end playback and show the end screen.
                                // Any type not listed in this switch is ignored.
                                case 205:
                                case 206:
                                case 209://踢出
                                    showExitDialog();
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
        super.initData();
        txPlayerUtils = TXPlayerUtils.getInstance(getContext());
        liveDataUtils = LiveDataUtils.getInstance();
        // Screen width in pixels, used for the 16:9 surface height in setOrientation.
        width = getActivity().getResources().getDisplayMetrics().widthPixels;
        show();
    }

    /**
     * Only a bean with screen_type 2 in portrait gets the shrunken 16:9 surface. Every other case
     * fills the measured height with no top margin. It returns early if there is no live bean yet.
     */
    public void setOrientation(int orientation) {
        if (liveDataUtils.getBean() == null)
            return;
        if (liveDataUtils.getBean().getScreen_type() == 2 && orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenVisibility = View.VISIBLE;
            if (isFirstFrame)
                iv_screen.setVisibility(screenVisibility);
            ((RelativeLayout.LayoutParams) surface_view.getLayoutParams()).topMargin = CommonUtils.dp2px(200);
            // Integer division truncates before the multiply. For width 1080: 1080 / 16 = 67, and
            // 67 * 9 = 603 px, not 607.
            surface_view.getLayoutParams().height = width / 16 * 9;
        } else {
            ((RelativeLayout.LayoutParams) surface_view.getLayoutParams()).topMargin = 0;
            // height is whatever show last measured, or 0 if called before the first layout
            // callback.
            surface_view.getLayoutParams().height = height;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the surface on each resume, passing false where the first layout passes
        // true. This is skipped before initData or when there is no live bean.
        if (txPlayerUtils != null && liveDataUtils.getBean() != null) {
            txPlayerUtils.initSurfaceView(surface_view, false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hide() {
        // Hides by making the surface fully transparent. The player and the layout are left as
        // they are.
        if (surface_view != null)
            surface_view.setAlpha(0);
    }

    @Override
    public void show() {
        if (initSurfaceView) {
            txPlayerUtils.play();
            // Re-posts the pause event if the bean is still marked paused, so the player pauses
            // again after play.
            if (liveDataUtils.getBean().getPause() == 1)
                RxBus.getDefault().post(new MqttLiveBus(203, null));
        } else {
            // The player is set up only after the first layout, because height and the surface
            // size depend on the measured layout_content.
            layout_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before any work, so it runs once. The method was
                    // renamed in API 16, which is why both names are handled.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        layout_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        layout_content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    height = layout_content.getHeight();
                    initSurfaceView = true;
                    // live_status 3 is passed to initAliVcPlayer as the nextLive flag.
                    boolean nextLive = liveDataUtils.getBean().getLive_status() == 3;
                    txPlayerUtils.initAliVcPlayer(liveDataUtils.getBean(), nextLive);
                    // Sizes the surface for the current requested orientation before it is
                    // attached.
                    setOrientation(getActivity().getRequestedOrientation());
                    txPlayerUtils.initSurfaceView(surface_view, true);
                    if (liveDataUtils.getBean().getPause() == 1)
                        RxBus.getDefault().post(new MqttLiveBus(203, null));
                }
            });
        }

    }

    @Override
    public void showExitDialog() {
        // The player is ended on every call, even when the end screen is already showing.
        txPlayerUtils.end();
        if (liveEndFragment != null)
            return;
        liveEndFragment = new LiveEndFragment();
        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.anim_dialog_fade_in, R.anim.anim_dialog_fade_out);
        // Replacing android.R.id.content puts the end fragment over the activity's whole content
        // area.
        beginTransaction.replace(android.R.id.content, liveEndFragment);
        beginTransaction.commit();
    }


}
