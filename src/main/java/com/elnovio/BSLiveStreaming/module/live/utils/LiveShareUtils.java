/*
 * Builds a share poster for a live-stream record and shows it in a share dialog. share first sends
 * a share-count request it doesn't wait for. It then zips two requests, one for a mini-program
 * code image and one for an app share URL, and goes on only when both return data. createPoster
 * fills an inflated layout that is never attached to a window, then loads images in a chain: the
 * cover first, and only after it the mini-program code, the app QR code and the anchor avatar.
 * Readiness flags shared by those image callbacks gate createBitmap, which renders the layout to a
 * bitmap and opens the dialog with share and save actions.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.bisinuolan.app.frame.mvp.IView;
import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.rx.RxSchedulers;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.api.net.zip.BaseZipObserver;
import com.elnovio.BSLiveStreaming.base.api.net.zip.ResultZip;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.ImageUtils;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.util.PhoneUtils;
import com.elnovio.BSLiveStreaming.base.util.StringUtil;
import com.elnovio.BSLiveStreaming.base.widget.live.LiveShareDialog;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.module.live.bean.MiniProgramCode;
import com.elnovio.BSLiveStreaming.sdks.WechatSDK;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

public class LiveShareUtils {
    /**
     * Created on the first createBitmap call and kept for the life of this object; later calls
     * only show it again.
     */
    private LiveShareDialog mDialog;
    /**
     * Set by share before any request starts and read later from asynchronous callbacks in
     * createPoster and createBitmap, so share must run first.
     */
    private Context context;

    public void share(Context context, IView view, LiveRecordsBean liveRecords) {
        // A null record only gets a toast: no count request and no poster.
        if (liveRecords == null) {
            ToastUtils.showShort("您好，该主播暂无直播，请耐心等待");
            return;
        }
        // The share-count request goes out before the poster requests, and its result is neither
        // waited for nor read.
        shareAdd(liveRecords);
        this.context = context;
        // Each side of the zip is mapped on its own. A ResultZip field is filled only when that
        // response reports success and carries non-null data, so a failed half shows up later as a
        // null field rather than as an error here.
        Observable.zip(getMiniProgramCode(liveRecords),
                RetrofitUtils.getLiveService().getLiveShareUrl(),
                new BiFunction<BaseHttpResult<MiniProgramCode>, BaseHttpResult<String>, ResultZip>() {
                    @Override
                    public ResultZip apply(BaseHttpResult<MiniProgramCode> result, BaseHttpResult<String> httpResult) throws Exception {
                        ResultZip resultZip = new ResultZip();
                        if (result.isSuccessFul() && result.getData() != null) {
                            resultZip.arg1 = result.getData();
                        }
                        if (httpResult.isSuccessFul() && httpResult.getData() != null) {
                            resultZip.arg2 = httpResult.getData();
                        }
                        return resultZip;
                    }
                })
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider(view)))
                .subscribe(new BaseZipObserver(view, true) {
                    @Override
                    public void onSuccess(ResultZip resultZip) {
                        // Both halves are required. A missing one goes through onFail with code -1
                        // and an empty message, so the toast below shows empty text in that case.
                        if (resultZip == null || resultZip.arg1 == null || resultZip.arg2 == null) {
                            onFail(-1, "", true);
                            return;
                        }
                        MiniProgramCode miniProgram = (MiniProgramCode) resultZip.arg1;
                        String appShareUrl = (String) resultZip.arg2;
                        // The file_path of the mini-program result is used later as the image URL
                        // for the poster's mini-program code.
                        createPoster(liveRecords, miniProgram.getFile_path(), appShareUrl);
                    }

                    @Override
                    public void onFail(int code, String message, boolean isNet) {
                        // The message comes either from the observer's own failure handling or
                        // from the -1 case above.
                        ToastUtils.showShort(message);
                    }
                });
    }

    //获取小程序二维码
    private Observable<BaseHttpResult<MiniProgramCode>> getMiniProgramCode(LiveRecordsBean liveRecordsBean) {
        String h5Url;
        // The page path gets anchor, round, status and share-flag query parameters appended in
        // this order.
        String path = "/pagesDetail/living-room/index";//小程序path
        path = StringUtil.addUrlParam(path, "anchorId", String.valueOf(liveRecordsBean.getAnchor_id()));
        path = StringUtil.addUrlParam(path, "roundId", liveRecordsBean.getId());
        path = StringUtil.addUrlParam(path, "liveStatus", String.valueOf(liveRecordsBean.getLive_status()));
        path = StringUtil.addUrlParam(path, "isShare", "true");
        // Any exception while reading the invite code is swallowed, and the path goes on without
        // share_code.
        try {
            path = StringUtil.addUrlParam(path,"share_code",PersonInfoUtils.getInviteCode());
        }catch (Exception e){

        }
        h5Url = StringUtil.addPlatformH5(path);
        int scene = 4;
        // The request names the landing page and passes the built H5 URL, a code size of 89 dp
        // converted to pixels and scene value 4.
        return RetrofitUtils.getLiveService()
                .getMiniProgramCode("pages/share/index", h5Url, CommonUtils.dp2px(89f), scene);
    }

    //生成分享海报
    private void createPoster(LiveRecordsBean liveRecords, String miniShareUrl, String appShareUrl) {
        // Inflated with no parent; the view is only turned into a bitmap and is never shown on
        // screen.
        final View footView = LayoutInflater.from(context).inflate(R.layout.item_live_share_poster, null);
        ImageView iv_poster = footView.findViewById(R.id.iv_poster);
        ImageView iv_qrcode = footView.findViewById(R.id.iv_qrcode);
        ImageView iv_appQrcode = footView.findViewById(R.id.iv_appQrcode);
        ImageView iv_anchor_head_img = footView.findViewById(R.id.iv_anchor_head_img);
        TextView tv_live_title = footView.findViewById(R.id.tv_live_title);
        TextView tv_nickname = footView.findViewById(R.id.tv_nickname);
        TextView tv_bottom_sign = footView.findViewById(R.id.tv_bottom_sign);


        View layout_tag = footView.findViewById(R.id.layout_tag);
        TextView tag = footView.findViewById(R.id.tv_tag);
        View ico_paly_back = footView.findViewById(R.id.ico_tag_playback);
        ImageView ico_tag_living = footView.findViewById(R.id.ico_tag_live);
        TextView live_count = footView.findViewById(R.id.tv_count);
        DecimalFormat df = new DecimalFormat("0.0");
        // Counts of 10000 and up are shown in units of 万 with one decimal: 12345 becomes 1.2345,
        // formatted as "1.2万". 9999 is shown as "9999".
        if (liveRecords.getViews_num() >= 10000) {
            live_count.setText(String.format(context.getResources().getString(R.string.live_watch_num), df.format(liveRecords.getViews_num() / 10000f) + "万"));
        } else {
            live_count.setText(String.format(context.getResources().getString(R.string.live_watch_num), liveRecords.getViews_num() + ""));
        }


        // The status sets the tag text, icons and background: 5 shows the playback icon, 3 the
        // live icon, and 2 a waiting tag.
        switch (liveRecords.getLive_status()) {
            case 5:

                tag.setText(R.string.live_tag_offline);
                ico_tag_living.setVisibility(View.GONE);
                ico_paly_back.setVisibility(View.VISIBLE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);

                break;
            case 3:

                tag.setText(R.string.live_tag_line);
                ico_tag_living.setVisibility(View.VISIBLE);
                ico_paly_back.setVisibility(View.GONE);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_tag);

                break;
            case 2:
                ico_tag_living.setVisibility(View.VISIBLE);
                ico_paly_back.setVisibility(View.GONE);
                // Overwrites the viewer count set above, so a waiting room shows its begin time
                // instead.
                live_count.setText(DataUtil.getTimeStr(liveRecords.getBegin_time(),"MM月dd HH:mm"));
                tag.setText(R.string.live_tag_wait);
                layout_tag.setBackgroundResource(R.drawable.bg_round_live_wait_tag2);

                break;
            // Any other status sets the offline text and puts the background on the tag text
            // itself rather than on layout_tag, leaving both icons as inflated.
            default:
                tag.setText(R.string.live_tag_offline);
                tag.setBackgroundResource(R.drawable.bg_round_live_playback_tag);
                break;
        }
        if (!StringUtil.isBlank(liveRecords.getLive_title())) {
            tv_live_title.setText(liveRecords.getLive_title());
        }

        String nickname;
        // Prefers the nested anchor user's nickname; when it is null or reading it throws, the
        // record's anchor_name is used.
        try {
            if (liveRecords.getLive_anchor_user_v_o().getNickname() != null) {
                nickname = liveRecords.getLive_anchor_user_v_o().getNickname();
            } else {
                nickname = liveRecords.getAnchor_name();
            }
        } catch (Exception e) {
            nickname = liveRecords.getAnchor_name();
        }
        tv_nickname.setText(PhoneUtils.getTelFormat2(nickname));
        tv_bottom_sign.setText(PhoneUtils.getTelFormat2(PersonInfoUtils.getNickName()) + "邀您扫码观看直播");

        // A blank share image loads the default logo directly, and load errors also fall back to
        // it.
        GlideApp.with(iv_poster.getContext())
                .load(StringUtil.isBlank(liveRecords.getShare_img()) ? R.mipmap.default_logo : liveRecords.getShare_img())
                .skipMemoryCache(false)
                .error(R.mipmap.default_logo)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(new SimpleTarget<Drawable>() {
                    // Flags for the cover, avatar, mini-program code and app QR code. They live on
                    // this outer target so all nested callbacks share them, and whichever callback
                    // sets the last flag calls createBitmap.
                    boolean isReady1 = false;
                    boolean isReady2 = false;
                    boolean isReady3 = false;
                    boolean isReady4 = false;

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            // The height is forced to 1.25 times the layout-params width: 400 px
                            // wide gives 500 px high.
                            iv_poster.getLayoutParams().height = (int) (iv_poster.getLayoutParams().width * 1.25);
                            iv_poster.setImageDrawable(resource);

                            isReady1 = true;
                            // Started only after the cover has loaded, so the cover always comes
                            // before the other images.
                            GlideApp.with(iv_qrcode.getContext())
                                    .load(miniShareUrl)
                                    .skipMemoryCache(false)
                                    .error(R.mipmap.default_logo)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if (resource != null) {
                                                iv_qrcode.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                iv_qrcode.setImageDrawable(resource);
                                                isReady3 = true;
                                                if (isReady1 && isReady2 && isReady3 && isReady4) {
                                                    createBitmap(liveRecords, footView);
                                                }
                                            }
                                        }

                                        // A failed mini-program code still counts as ready, so the
                                        // poster is produced without it.
                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            isReady3 = true;
                                            if (isReady1 && isReady2 && isReady3 && isReady4) {
                                                createBitmap(liveRecords, footView);
                                            }
                                        }
                                    });

                            // show_app 2 builds the app QR code locally from appShareUrl with the
                            // app logo inside; any other value hides it. Both paths set the flag
                            // at once because no load is involved.
                            if (liveRecords.getShow_app() == 2) {
                                iv_appQrcode.setVisibility(View.VISIBLE);
                                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_logo, null);
                                iv_appQrcode.setImageBitmap(ImageUtils.createQRCodeWithLogo(appShareUrl, logo));
                                isReady4 = true;
                                if (isReady1 && isReady2 && isReady3 && isReady4) {
                                    createBitmap(liveRecords, footView);
                                }
                            } else {
                                iv_appQrcode.setVisibility(View.GONE);
                                isReady4 = true;

                                if (isReady1 && isReady2 && isReady3 && isReady4) {
                                    createBitmap(liveRecords, footView);
                                }
                            }

                            // Same fallback as the nickname: the nested user's head image, or else
                            // the record's own.
                            String headimgurl;
                            try {
                                if (liveRecords.getLive_anchor_user_v_o().getHeadimgurl() != null) {
                                    headimgurl = liveRecords.getLive_anchor_user_v_o().getHeadimgurl();

                                } else {
                                    headimgurl = liveRecords.getHeadimgurl();

                                }
                            } catch (Exception e) {

                                headimgurl = liveRecords.getHeadimgurl();
                            }
                            GlideApp.with(iv_anchor_head_img.getContext())
                                    .load(StringUtil.isBlank(headimgurl) ? R.mipmap.icon_app_logo : headimgurl)
                                    .skipMemoryCache(false)
                                    .error(R.mipmap.icon_app_logo)
                                    .transition(new DrawableTransitionOptions().crossFade())
                                    .transform(new CircleCrop())
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            if (resource != null) {
                                                iv_anchor_head_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                                iv_anchor_head_img.setImageDrawable(resource);
                                                isReady2 = true;
                                                if (isReady1 && isReady2 && isReady3 && isReady4) {
                                                    createBitmap(liveRecords, footView);
                                                }
                                            }
                                        }

                                        // A failed avatar falls back to the app logo and still
                                        // counts as ready.
                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            iv_anchor_head_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            iv_anchor_head_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_app_logo));
                                            isReady2 = true;
                                            if (isReady1 && isReady2 && isReady3 && isReady4) {
                                                createBitmap(liveRecords, footView);
                                            }
                                        }
                                    });


                        }

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A non-null error drawable, such as the configured default logo, is
                        // handled as if it were the loaded cover, which runs the full chain above.
                        if (errorDrawable != null) {
                            iv_poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            onResourceReady(errorDrawable, null);
                            return;
                        }
                        // With no error drawable, the default logo is set here and only the avatar
                        // is loaded, from the record's own head image.
                        iv_poster.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_logo));
                        iv_poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        isReady1 = true;
                        GlideApp.with(context)
                                .load(StringUtil.isBlank(liveRecords.getHeadimgurl()) ? R.mipmap.icon_app_logo : liveRecords.getHeadimgurl())
                                .skipMemoryCache(false)
                                .error(R.mipmap.icon_app_logo)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .transform(new CircleCrop())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if (resource != null) {
                                            iv_anchor_head_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            iv_anchor_head_img.setImageDrawable(resource);
                                            isReady2 = true;
                                            // In this branch only the cover and avatar gate the
                                            // bitmap; the mini-program code and app QR code are
                                            // not loaded on this path.
                                            if (isReady1 && isReady2) {
                                                createBitmap(liveRecords, footView);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        iv_anchor_head_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        iv_anchor_head_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_app_logo));

                                        isReady2 = true;
                                        if (isReady1 && isReady2) {
                                            createBitmap(liveRecords, footView);
                                        }
                                    }
                                });
                    }
                });
    }

    //生成图片
    private void createBitmap(LiveRecordsBean liveRecords, View footView) {

        // Renders the inflated poster layout into a bitmap.
        Bitmap bp = WechatSDK.getViewBp(footView);

        if (mDialog == null) {
            mDialog = new LiveShareDialog(context);
            // With a null bitmap the dialog is still created and shown, but it gets no image and
            // no share actions.
            if (bp != null) {
                mDialog.updateImg(bp);
                mDialog.setCustomShare(new LiveShareDialog.CustomShare() {
                    @Override
                    public void friend() {
                        //0: 微信好友
                        mDialog.share(0, bp);
                    }

                    @Override
                    public void timeline() {
                        //1: 朋友圈
                        mDialog.share(1, bp);
                    }

                    @Override
                    public void download() {
                        // Saving needs the stored context to be a BaseMVPActivity; any other
                        // context fails at this cast.
                        ImageUtils.save((BaseMVPActivity) context, bp);
                        ToastUtils.showShort("保存成功");
                    }

                    @Override
                    public boolean isGoOn() {
                        return false;
                    }
                });
            }
        }
        // Shown on every call, including repeat calls that reuse the dialog built earlier.
        mDialog.show();

    }


    /**
     * Returns null when the view is null or doesn't implement LifecycleProvider, and that null is
     * what share passes to applySchedulers; otherwise the view itself is cast to the provider.
     */
    protected <T> LifecycleProvider<T> getLifecycleProvider(IView iView) {
        if (iView == null || !(iView instanceof LifecycleProvider))
            return null;
        return (LifecycleProvider<T>) iView;
    }

    private void shareAdd(LiveRecordsBean liveRecordsBean) {
        // Both subscribe and observe run on the io scheduler and no consumer is given, so the
        // response is dropped.
        RetrofitUtils.getLiveService()
                .shareAdd(liveRecordsBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }
}
