/*
 * Runs the home screen: it shows the user's profile, the current live round with its status, and
 * the anchor state, and it opens settings, live streaming, the invite poster and the anchor
 * application. initData fires five presenter requests. Pull-to-refresh and several RxBus event
 * types run it again, and the callbacks write the results into the views and into BsnlCacheSDK.
 * The latest UserInfo is kept in mUserInfo for the click handlers, and the download URL in downUrl
 * for the invite poster. A Handler countdown ticks once a second for a paused round; when it ends
 * it posts a bus event that this activity handles by hiding the round panel.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.AppUtils;
import com.bisinuolan.app.frame.utils.DisplayUtils;
import com.bisinuolan.sdk.appconfig.AppConfigSDK;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseApplication;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.BsnlStatusBarUtil;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.ImageUtils;
import com.elnovio.BSLiveStreaming.base.util.VersionCheckUtil;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.widget.CircleImageView;
import com.elnovio.BSLiveStreaming.base.widget.SmoothRefreshLayout.PageSmartRefreshLayout2;
import com.elnovio.BSLiveStreaming.base.widget.UpdataCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.live.HomeShareDialog;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateLiveActivity;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.HeadBus;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.NickNameBus;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IHomeContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.HomePresenter;
import com.elnovio.BSLiveStreaming.module.live.view.LiveActivity;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonMy;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.module.setting.ui.view.AuthActivity;
import com.elnovio.BSLiveStreaming.module.splash.entity.Launch;
import com.elnovio.BSLiveStreaming.module.weiview.AuthWebViewActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;
import com.elnovio.BSLiveStreaming.sdks.MySensorManger;
import com.elnovio.BSLiveStreaming.sdks.WechatSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * @description 首页
 */
public class HomeActivity extends BaseMVPActivity<HomePresenter> implements IHomeContract.View {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_show_app)
    TextView tvShowApp;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.tv_star_live)
    TextView tvStarLive;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.layout_status)
    RelativeLayout layoutStatus;
    @BindView(R.id.refresh_layout)
    PageSmartRefreshLayout2 refreshLayout;
    @BindView(R.id.tv_live_status)
    TextView tvLiveStatus;
    @BindView(R.id.iv_anchor)
    ImageView ivAnchor;
    /**
     * Last non-null user info from onLiveUserHomeDetail. The start-live, invite and anchor clicks
     * read it and do nothing while it is still null.
     */
    private UserInfo mUserInfo;
    /**
     * Set by onGetAppDownUrl. The invite click refuses to build a poster while this is null or
     * empty, and it is encoded into the poster's QR code.
     */
    private String downUrl;
    /**
     * Created on the first poster and reused afterwards; createBitmap swaps in new share callbacks
     * each time.
     */
    private HomeShareDialog mDialog;

    /**
     * Plain launcher; it adds no extras or flags to the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Uses alpha 0 and no offset view, so the status bar is fully transparent over the header
        // image.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }


    @Override
    protected void initView() {
        super.initView();
        MySensorManger.start(this);
        isMainAct = true;
        BsnlStatusBarUtil.addBarHeigh(this, findViewById(R.id.tv_title));
        // The three subscriptions here are stored in disposables next to those from initListener.
        // A nickname change from elsewhere updates only the text, with no network refresh.
        disposables.add(RxBus.getDefault().toObservable(NickNameBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NickNameBus>() {
                    @Override
                    public void accept(NickNameBus nickNameBus) throws Exception {
                        tvNickName.setText(nickNameBus.name);
                    }
                }));
        // The new head image is loaded into both the round avatar and the background. Memory cache
        // is skipped so a changed image at an unchanged path is still fetched again.
        disposables.add(RxBus.getDefault().toObservable(HeadBus.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HeadBus>() {
                    @Override
                    public void accept(HeadBus headBus) throws Exception {
                        GlideApp.with(HomeActivity.this)
                                .load(headBus.path)
                                .placeholder(R.mipmap.icon_default_head)
                                .skipMemoryCache(true)
                                .into(ivAvatar);
                        GlideApp.with(HomeActivity.this)
                                .load(headBus.path)
                                .skipMemoryCache(true)
                                .into(ivBg);
                    }
                }));
        // This BaseBus stream runs alongside the one in initListener, so every BaseBus event
        // reaches both. Only type 1025 is handled here, and it reloads just the home detail, not
        // all five requests.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(baseBus -> {
            if (baseBus == null) {
                return;
            }
            if (baseBus.type == 1025) {
                mPresenter.liveUserHomeDetail();
            }
        }));
        // Only pull-down refresh is used; onLoadingMore below is left empty because load-more is
        // turned off here.
        refreshLayout.setDisableLoadMore(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A pull-down repeats every request in initData, not only the user detail.
                initData();
            }

            @Override
            public void onLoadingMore() {

            }
        });
        // Events are delivered on the main thread because they touch views and show dialogs.
        // Events of unlisted types fall through to default and are ignored.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus == null) {
                            return;
                        }
                        switch (baseBus.type) {
                            case 256:
                            case 258:
                            case 261:
                            case 275:
                                //延迟一秒后刷新数据
                                new Handler().postDelayed(() -> {
                                    initData();
                                }, 1000);
                                break;
                            // The countdown handler posts 274 when a pause countdown expires, so
                            // this branch is how that countdown hides the round panel.
                            case 274:
                                layoutStatus.setVisibility(View.GONE);
                                break;
                            case 278:
                                // A plain notice with fixed text. Both callbacks are empty and
                                // isDismiss returns true, so confirming only closes the dialog.
                                new CommonDialog(HomeActivity.this, BaseApplication.getContext().getResources().getString(R.string.tip),
                                        "已使用另一台设备进行直播", 0, R.string.i_konw, 4, new BaseCommonDialog.IBaseDialogAction() {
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
                            default:
                                break;
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        // Both pull-to-refresh and the bus events 256, 258, 261 and 275 come here, so each refresh
        // repeats all five requests.
        mPresenter.liveUserHomeDetail();
        mPresenter.getPersonMy(false, false);
        mPresenter.getLiveSetting();
        mPresenter.getAppDownUrl();
        mPresenter.getNewVerson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MySensorManger.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MySensorManger.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySensorManger.onDestory();

        // Drops any pending countdown tick so the handler does not touch views after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLiveUserHomeDetail(UserInfo userInfo) {
        // The cache is written before the null check, so a null result is also stored under this
        // key.
        BsnlCacheSDK.put("tag_cache_user_info", userInfo);
        // Ends the refresh animation whether or not data came back.
        refreshLayout.finisLoad(true);
        if (userInfo != null) {
            mUserInfo = userInfo;
            GlideApp.with(HomeActivity.this)
                    .load(userInfo.headimgurl)
                    .placeholder(R.mipmap.icon_default_head)
                    .skipMemoryCache(true)
                    .into(ivAvatar);
            GlideApp.with(HomeActivity.this)
                    .load(userInfo.headimgurl)
                    .skipMemoryCache(true)
                    .into(ivBg);
            tvNickName.setText(userInfo.nickname);
            if (userInfo.anchor != null) {
                tvFansNum.setText(userInfo.anchor.getFollow_num() + "");
                tvLiveNum.setText(userInfo.anchor.getLive_num() + "");
            }
            if (userInfo.round != null) {
                // Clears any countdown still queued from an earlier response. Without this, each
                // refresh of a paused round would start another chain of ticks running in
                // parallel.
                handler.removeMessages(MSG_PAUSE_COUNT_DOWN);
                layoutStatus.setVisibility(View.VISIBLE);
                GlideApp.with(context)
                        .asBitmap()
                        .load(userInfo.round.getCover_img())
                        .transforms(new CenterCrop(), new RoundedCorners(20))
                        .into(ivImage);
                tvName.setText(userInfo.round.getLive_title());
                // The begin time string is parsed as a long and divided by 1000, for example
                // "12345000" becomes 12345. A non-numeric string makes Long.valueOf throw.
                tvDate.setText(context.getString(R.string.live_date, DataUtil.getSimpleFullTime2(Long.valueOf(userInfo.round.getBegin_time()) / 1000)));
                if (userInfo.round.getShow_app() == 2) { //是否显示下载
                    tvShowApp.setVisibility(View.VISIBLE);
                } else {
                    tvShowApp.setVisibility(View.GONE);
                }
                // Both are hidden first, and only the status branches below show them again. Any
                // other live status therefore leaves them hidden.
                tvRed.setVisibility(View.GONE);
                tvStarLive.setVisibility(View.GONE);
                tvStatus.setText(userInfo.round.getLive_status_name());
                // Status 2 shows the preview badge with text for the host or assistant. Statuses 3
                // and 4 show the viewer count and a go-live button, and start the pause countdown
                // only for type 1.
                switch (userInfo.round.getLive_status()) {
                    case 2:
                        tvLiveStatus.setText("");
                        tvLiveStatus.setBackground(getResources().getDrawable(R.mipmap.icon_foreshow));
                        switch (userInfo.round.getType()) {
                            case 1: //主播
                                if (userInfo.round.getLive_wait_status() == 1) {
                                    tvRed.setText(getString(R.string.no_time_for_live));
                                } else {
                                    tvRed.setText(getString(R.string.starte_live));
                                }
                                tvStarLive.setVisibility(View.VISIBLE);
                                tvStarLive.setText(getString(R.string.go_live));
                                tvRed.setVisibility(View.VISIBLE);
                                break;
                            case 2://助播
                                tvRed.setVisibility(View.VISIBLE);
                                tvRed.setText(getString(R.string.live_assistant_tip));
                                break;
                            default:
                                break;
                        }
                        break;
                    case 3:
                    case 4:
                        tvLiveStatus.setBackground(getResources().getDrawable(R.mipmap.bg_live_num));
                        // Counts above 9999 are capped: 12000 shows "9999+人" and 500 shows "500人".
                        tvLiveStatus.setText("" + (userInfo.round.getOnline_number() > 9999 ? "9999+" : userInfo.round.getOnline_number()) + "人");
                        if (userInfo.round.getType() == 1) {
                            // startCountDown ignores values of zero or less, so a round that is
                            // not paused gets no countdown.
                            startCountDown(userInfo.round.getPause_count_down());
                        }
                        tvStarLive.setVisibility(View.VISIBLE);
                        tvStarLive.setText(getString(R.string.go_live));
                        break;
                    default:
                        break;
                }
            } else {
                layoutStatus.setVisibility(View.GONE);
            }
            // The anchor icon has three states. An approved anchor (is_anchor 1, status 2) can tap
            // to create a live. Status 1 shows the waiting icon with no click. Anything else,
            // including a null anchor, shows the apply icon, and onViewClicked decides from the
            // status what the tap does.
            if (userInfo.is_anchor == 1 && userInfo.anchor != null && userInfo.anchor.getStatus() == 2) {
                ivAnchor.setImageResource(R.mipmap.icon_create_live);
                ivAnchor.setOnClickListener(this::onViewClicked);
            } else if (userInfo.anchor != null && userInfo.anchor.getStatus() == 1) {
                ivAnchor.setImageResource(R.mipmap.icon_waiting_audit);
                ivAnchor.setOnClickListener(null);
            } else {
                ivAnchor.setImageResource(R.mipmap.icon_apply_host);
                ivAnchor.setOnClickListener(this::onViewClicked);
            }
        }
    }


    @OnClick({R.id.iv_setting, R.id.tv_star_live, R.id.tv_live_status, R.id.tv_live, R.id.tv_invite_friends, R.id.tv_about_us, R.id.iv_anchor, R.id.iv_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting: //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_star_live: //开始直播
                // Does nothing until a user detail with a current round has arrived.
                if (mUserInfo == null || mUserInfo.round == null) {
                    return;
                }
                LiveActivity.start(HomeActivity.this, mUserInfo.round);
                break;
            case R.id.tv_live_status: //在线人数
                // Bound for clicks but deliberately does nothing.
                break;
            case R.id.tv_live: //直播
                startActivity(MyLiveStreamingActivity.class);
                break;
            case R.id.tv_invite_friends: //邀请好友
                // Both the user info and the download URL must have arrived, because the poster
                // shows the nickname and avatar and encodes the URL as a QR code.
                if (mUserInfo == null||TextUtils.isEmpty(downUrl)) {
                    return;
                }
                createShare(mUserInfo, downUrl);
                break;
            case R.id.tv_about_us: //关于我们
                AuthWebViewActivity.start(context, getString(R.string.about_us), "https://h5-app.example/pagesMine/aboutus/index?type=bxzb");
                break;
            case R.id.iv_anchor: //申请主播
                // If the user info has not loaded yet, a tap does nothing. A loaded user with no
                // anchor record goes straight to the application screen.
                if (mUserInfo != null) {
                    if (mUserInfo.anchor != null) {
                        // Status 0 opens the application screen, status 2 opens live creation
                        // and status 3 shows the freeze warning. Any other status does nothing here.
                        if (mUserInfo.anchor.getStatus() == 0) {
                            startActivity(AuthActivity.class);
                        } else if (mUserInfo.anchor.getStatus() == 2) {
                            startActivity(CreateLiveActivity.class);
                        }else if(mUserInfo.anchor.getStatus() == 3){
                            new CommonDialog(HomeActivity.this,getString(R.string.tip),getString(R.string.freeze_tip),R.string.button_ok).showDialog();
                        }
                    } else {
                        startActivity(AuthActivity.class);
                    }
                }
                break;
            case R.id.iv_avatar://头像
                startActivity(PersonInfoActivity.class);
                break;
        }
    }

    /**
     * 获取用户信息
     */
    @Override
    public void onShowMyInfo(PersonMy personMy) {
        // The refresh indicator is stopped before the null check, so a failed response still ends
        // the pull-down.
        refreshLayout.finisLoad(true);
        if (personMy == null) {
            return;
        }
        // Only non-null results replace the cached value under this key.
        BsnlCacheSDK.put("tag_cache_my", personMy);
    }

    @Override
    public void onGetLiveSetting(List<LiveSetting> liveSetting) {
        // An empty or null list leaves the saved settings as they were.
        if (!CollectionUtil.isEmptyOrNull(liveSetting)) {
            LiveSettingSDK.saveNewVersion(liveSetting);
        }
    }

    @Override
    public void onGetAppDownUrl(String url) {
        downUrl = url;
    }

    /**
     * 生成海报
     */
    private void createShare(UserInfo userInfo, String url) {
        // The poster layout is inflated with no parent and never added to the window; it is only
        // drawn to a bitmap. The local ivAvatar and tvName shadow the activity fields and refer to
        // the poster's views.
        View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.item_home_share, null);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvName = view.findViewById(R.id.tv_name);
        ImageView ivCode = view.findViewById(R.id.iv_code);
        tvName.setText(userInfo.nickname);
        // Either outcome of the avatar load builds the QR code and then the share bitmap. On
        // failure the poster avatar keeps its layout default, and the default head icon becomes
        // the QR logo instead of the app logo.
        Glide.with(HomeActivity.this)
                .asBitmap()
                .apply(new RequestOptions().transform(new CircleCrop()))
                .load(userInfo.headimgurl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivAvatar.setImageBitmap(resource);
                        Bitmap scan = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_app_logo, null);
                        // The QR code is 130 dp wide converted to pixels for this screen, with the
                        // logo bitmap placed on it.
                        ivCode.setImageBitmap(ImageUtils.createQRCodeWithLogo(url, DisplayUtils.dip2px(HomeActivity.this, 130), scan));
                        createBitmap(view);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap scan = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_default_head, null);
                        ivCode.setImageBitmap(ImageUtils.createQRCodeWithLogo(url, DisplayUtils.dip2px(HomeActivity.this, 130), scan));
                        createBitmap(view);
                    }
                });
    }

    private void createBitmap(View view) {
        // The bitmap is taken from the poster view after the avatar and QR code are set, so it
        // must run only after one of the Glide callbacks.
        Bitmap bitmap = WechatSDK.getViewBp(view);
        if (mDialog == null) {
            mDialog = new HomeShareDialog(HomeActivity.this);
        }
        // Each call replaces the callbacks, so both share targets send the bitmap from the latest
        // poster; friend passes 0 and timeline passes 1 to share.
        mDialog.setCustomShare(new HomeShareDialog.CustomShare() {
            @Override
            public void friend() {
                mDialog.share(0, bitmap);
            }

            @Override
            public void timeline() {
                mDialog.share(1, bitmap);
            }

            @Override
            public boolean isGoOn() {
                return false;
            }
        });
        mDialog.show();
    }


    @Override
    public void showNewVersion(boolean isShow, Launch launch) {
        // A server result is used only when it says to show an update and the Launch is non-null.
        // Otherwise the update fields come from app config with empty defaults, which updateApk
        // rejects, and that path is never forced.
        if (isShow && launch != null) {
            updateApk(launch.android_download_url,
                    launch.version,
                    launch.update_message,
                    launch.force()
            );
        } else {
            String androidDownloadUrl = AppConfigSDK.getInstance().getT("common/blive/newApk", "");
            String updateMessage = AppConfigSDK.getInstance().getT("common/blive/newMsg", "");
            String version = AppConfigSDK.getInstance().getT("common/blive/newVersion", "");
            AppConfigSDK.getInstance().getT("common/blive/newFouce", false);
            updateApk(androidDownloadUrl,
                    version,
                    updateMessage,
                    false
            );
        }
    }

    public void updateApk(String url, String version, String content, boolean force) {
        try {
            // A missing URL or version means no dialog at all.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(version)) {
                return;
            }
            // The dialog appears only when compareVersion ranks the given version above the
            // installed version name. It cannot be dismissed by back or outside taps, and force is
            // passed on to it.
            if (VersionCheckUtil.compareVersion(version, AppUtils.getVersionName(this)) > 0) {
                UpdataCommonDialog updataDialog = new UpdataCommonDialog(this, version, content, force, url);
                updataDialog.setCancelable(false);
                updataDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the pause countdown. Each tick carries the remaining milliseconds in msg.obj and
     * posts the next tick one second later with 1000 less.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After the activity starts finishing, the whole queue is dropped and the chain stops.
            if (isFinishing()) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            if (msg.what == MSG_PAUSE_COUNT_DOWN) {
                long time = (long) msg.obj;
                tvRed.setVisibility(View.VISIBLE);
                tvRed.setText(String.format(context.getResources().getString(R.string.live_pause_go), DataUtil.getDiff(time)));
                // The check uses >= 0, so the chain goes one tick below zero. Starting from 2000,
                // ticks show 2000, 1000, 0 and then -1000. That last tick still sets the text
                // once, then hides it and posts event 274.
                if (time >= 0) {
                    Message message = new Message();
                    message.obj = time - 1000;
                    message.what = MSG_PAUSE_COUNT_DOWN;
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    tvRed.setVisibility(View.GONE);
                    RxBus.getDefault().post(new BaseBus<>(274));
                }
            }
        }
    };
    /**
     * Message code shared by startCountDown, the handler, and the removeMessages call in
     * onLiveUserHomeDetail.
     */
    public final int MSG_PAUSE_COUNT_DOWN = 1111;

    public void startCountDown(long time) {
        // Zero or negative durations start nothing, so no 274 event is posted for them.
        if (time <= 0) {
            return;
        }
        // The text stays hidden until the first tick, which is sent at once with no delay and
        // shows it with the full remaining time.
        tvRed.setVisibility(View.GONE);
        Message message = new Message();
        message.obj = time;
        message.what = MSG_PAUSE_COUNT_DOWN;
        handler.sendMessage(message);
    }

}
