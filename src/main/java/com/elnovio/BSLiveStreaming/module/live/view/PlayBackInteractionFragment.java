/*
 * Drives the play button, seek bar, time label and definition label of a replay screen from player
 * status events received over RxBus. LiveStatusBus events switch the play icon and feed the seek
 * bar, and a BaseBus event of type 262 updates the definition label from the selected pull URL.
 * Seek-bar releases and play taps go back to the TXPlayerUtils singleton. Three flags set by the
 * event handler and read by the controls tie these together: isSetMax, isSeekTouch and
 * isPlayCompletion.
 */
package com.elnovio.BSLiveStreaming.module.live.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.DisplayUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.module.live.bean.MultPullUrl;
import com.elnovio.BSLiveStreaming.module.live.bus.FragmentLoadCompleteBus;
import com.elnovio.BSLiveStreaming.module.live.bus.LiveStatusBus;
import com.elnovio.BSLiveStreaming.module.live.contract.IPlayBackInteractionContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveDefinitionPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.PlayBackInteractionPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.elnovio.BSLiveStreaming.module.live.utils.TXPlayerUtils;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 直播回看-互动页面
 */

public class PlayBackInteractionFragment extends BaseLayzyFragment<PlayBackInteractionPresenter> implements IPlayBackInteractionContract.View {

    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.iv_play)
    ImageView iv_play;

    @BindView(R2.id.seekBar)
    SeekBar seekBar;
    @BindView(R2.id.iv_definition)
    TextView iv_definition;

    /**
     * Player singleton for the host activity, assigned in initData; setProgress and onClickPlay
     * check it for null.
     */
    private TXPlayerUtils txPlayerUtils;
    private LiveDataUtils liveDataUtils;

    /**
     * The firstSeat argument is stored under "BSNL_firstseat" but is not read in this class.
     */
    public static PlayBackInteractionFragment getInstance(String firstSeat) {
        PlayBackInteractionFragment fragment = new PlayBackInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BSNL_firstseat", firstSeat);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playback_interaction;
    }

    @Override
    protected PlayBackInteractionPresenter createPresenter() {
        return new PlayBackInteractionPresenter();
    }

    @Override
    protected void initView() {
        // post defers the check until the view is attached and laid out, and
        // FragmentLoadCompleteBus(0) is sent only if the fragment is not hidden at that moment.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if (!isHidden()) RxBus.getDefault().post(new FragmentLoadCompleteBus(0));
            }
        });
    }

    @Override
    protected void initListener() {

        disposables.add(RxBus.getDefault().toObservable(LiveStatusBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveStatusBus>() {
                    @Override
                    public void accept(LiveStatusBus bean) throws Exception {
                        if (bean == null) return;
                        switch (bean.getStatus()) {
                            case LiveStatusBus.STATUS_LOAD_END:
                                isPlayCompletion = false;
                                iv_play.setImageResource(R.mipmap.ico_play);
                                break;
                            case LiveStatusBus.STATUS_ERROR:
                            case LiveStatusBus.STATUS_ERROR_NET:
                                // Clearing isSetMax makes the next progress event set the seek-bar
                                // maximum again, and isPlayCompletion makes the next tap call
                                // play() instead of resume.
                                isSetMax = false;
                                isPlayCompletion = true;
                                iv_play.setImageResource(R.mipmap.ico_pause);
                                break;
                            case LiveStatusBus.STATUS_PAUSE:
                            case LiveStatusBus.STATUS_LOAD_BEGIN:
                                isPlayCompletion = false;
                                iv_play.setImageResource(R.mipmap.ico_pause);
                                break;
                            case LiveStatusBus.STATUS_PROGRESS:
                                // The maximum comes from the first progress event's total, and
                                // later changes to the total are ignored until an error or the
                                // 2006 status clears isSetMax.
                                if (!isSetMax) {
                                    isSetMax = true;// 只初始化一次
                                    seekBar.setMax(bean.getDurationTotal());
                                }
                                setProgress(bean.getProgress(), bean.getDurationTotal());
                                break;
                            case 2006:
                                isSetMax = false;
                                isPlayCompletion = true;
                                iv_play.setImageResource(R.mipmap.ico_pause);
                                break;
                        }

                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) return;
                        if (baseBus.type == 262) {
                            // data must be an Integer index into the pull URL list; a missing
                            // bean, a null list or an out-of-range index falls into the catch and
                            // shows the high-definition string.
                            int position = (Integer) baseBus.data;
                            try {
                                iv_definition.setText(liveDataUtils.getBean().getMultPullUrl().get(position).getName());
                            } catch (Exception e) {
                                iv_definition.setText(R.string.live_definition_hight);
                            }
                        }
                    }
                }));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before the seek so that progress events move the bar again
                // once the finger is lifted.
                isSeekTouch = false;
                // The position is in the same units as the progress events, which formatTime
                // treats as seconds.
                txPlayerUtils.seekTo(seekBar.getProgress());
                isSeekTouch = false;
            }
        });
    }

    @Override
    protected void initData() {
        txPlayerUtils = TXPlayerUtils.getInstance(getActivity());
        liveDataUtils = LiveDataUtils.getInstance();
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * isSetMax marks that the bar maximum is set, isSeekTouch marks a drag in progress, and
     * isPlayCompletion marks that play has stopped after an error or the 2006 status.
     */
    private boolean isSetMax, isSeekTouch, isPlayCompletion;

    private void setProgress(int position, int duration) {
        // While the user drags, player progress is ignored so the thumb stays under the finger.
        if (isSeekTouch) return;
        if (txPlayerUtils != null) {
            seekBar.setProgress(position);

            tv_time.setText(formatTime(position) + "/" + formatTime(duration));
        }
    }

    /**
     * The seconds are turned into milliseconds and formatted as a time of day in GMT, so an epoch
     * offset prints as an elapsed time. For example, 125 gives "02:05", and 3725 is at least one
     * hour and gives "01:02:05". Inputs above 2,147,483 seconds overflow int.
     */
    private String formatTime(int second) {
        int duration = second * 1000;
        String timeFormatPlan = "mm:ss";
        if (duration >= 60 * 60 * 1000) {
            timeFormatPlan = "HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(timeFormatPlan);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        return formatter.format(duration);
    }

    @OnClick(R2.id.iv_play)
    public void onClickPlay() {
        if (txPlayerUtils == null) return;
        // After an error or completion the player is restarted with play(); otherwise the tap
        // toggles between pause and resume based on isPlaying.
        if (isPlayCompletion) {
            txPlayerUtils.play();
        } else if (txPlayerUtils.isPlaying()) {
            txPlayerUtils.onPause();
        } else {
            txPlayerUtils.onResume();
        }
    }

    @OnClick(R2.id.iv_definition)
    public void onClickDefinition() {
        // The popup is anchored to the label and shifted by the label centre's distance from the
        // screen centre. For example, x 900, width 100 and screen 1080 give 900 - 540 + 50 = 410.
        new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .atView(iv_definition)
                .offsetX((int) (iv_definition.getX() - (DisplayUtils.getScreenWidth(getContext()) / 2) + iv_definition.getWidth() / 2))
                .asCustom(new LiveDefinitionPop(getContext()))
                .show();
    }

    public void setOrientationPortrait() {
    }

    public void setOrientationLandscape() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
