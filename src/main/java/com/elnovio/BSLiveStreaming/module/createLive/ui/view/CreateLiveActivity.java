/*
 * Collects the data for a scheduled live broadcast and submits it through CreateLivePresenter. The
 * cover and share images go through one chain: ImageSelectSDK picks a file, UCrop crops it, and
 * ImageUploadSDK uploads it; the returned URLs are kept in livePicUrl and sharePicUrl. Title,
 * content, goods and helpers are edited on other screens that report back as RxBus BaseBus events,
 * which initListener turns into view text and list fields. The time picker sets the start time and
 * derives the end time from the "binding_hours" setting, which initData requests and
 * onGetLiveSetting stores in LiveSettingSDK. onCreateLive validates everything into a parameter
 * map, and the presenter answers through createLiveStatus.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.TimeUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.bisinuolan.module.update.InstallUtil;
import com.elnovio.BSLiveStreaming.R2;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.AlertDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.BaseCommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.dialog.base.CommonDialog;
import com.elnovio.BSLiveStreaming.base.widget.picker.CommonTimePicker;
import com.elnovio.BSLiveStreaming.module.createLive.entiry.CreateLive;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ICreateLiveContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.presenter.CreateLivePresenter;
import com.elnovio.BSLiveStreaming.module.home.entity.LiveSetting;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveGoods;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.LiveSettingSDK;
import com.elnovio.BSLiveStreaming.sdks.image.ImageSelectSDK;
import com.elnovio.BSLiveStreaming.sdks.image.ImageUploadSDK;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * Acts as the View side of the create-live contract: the presenter calls back into
 * onGetLiveSetting with settings and into createLiveStatus with the submit result.
 */
public class CreateLiveActivity extends BaseMVPActivity<CreateLivePresenter> implements ICreateLiveContract.View {

    @BindView(R2.id.iv_live_pic)
    ImageView iv_live_pic;
    @BindView(R2.id.iv_share_pic)
    ImageView iv_share_pic;
    /**
     * Each image has an "add" placeholder and a "modify" view; setShowStatus keeps exactly one of
     * the pair visible depending on whether the last upload succeeded.
     */
    @BindView(R2.id.layout_share_add)
    View layout_share_add;
    @BindView(R2.id.layout_live_add)
    View layout_live_add;
    @BindView(R2.id.tv_share_modify)
    View tv_share_modify;
    @BindView(R2.id.tv_live_modify)
    View tv_live_modify;
    @BindView(R2.id.edt_title)
    TextView edt_title;
    @BindView(R2.id.edt_content)
    TextView edt_content;
    @BindView(R2.id.edt_start)
    TextView edt_start;
    @BindView(R2.id.edt_goods)
    TextView edt_goods;
    @BindView(R2.id.edt_helper)
    TextView edt_helper;
    @BindView(R2.id.tv_status)
    TextView tv_status;

    @BindView(R2.id.layout_show_status)
    View layout_show_status;
    /**
     * Hidden until a start time in the future is picked, and hidden again when a past time is
     * picked.
     */
    @BindView(R2.id.layout_end_time)
    View layout_end_time;
    @BindView(R2.id.tg_open)
    ToggleButton tg_open;

    @BindView(R2.id.btn_submit)
    Button btn_submit;
    @BindView(R2.id.edt_end_tip)
    TextView edt_end_tip;

    CommonTimePicker commonTimePicker;
    /**
     * Shows the derived end time; it is filled only by the time picker, never typed.
     */
    @BindView(R2.id.edt_end)
    TextView edt_end;

    @Override
    protected CreateLivePresenter createPresenter() {
        return new CreateLivePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void initListener() {
        // The subscription is added to the base activity's disposables and receives every BaseBus
        // posted on the default bus, not only those meant for this screen.
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBus>() {
                    @Override
                    public void accept(BaseBus baseBus) throws Exception {
                        if (baseBus != null) {
                            // Events are told apart only by the int type: 768 sets the title, 769
                            // the content, 265 replaces the goods list and 272 the helper list.
                            // The data is cast without a check, so a payload of another class
                            // under these codes throws inside the consumer.
                            if (baseBus.type == 768) {
                                edt_title.setText((CharSequence) baseBus.data);
                            } else if (baseBus.type == 769) {
                                edt_content.setText((CharSequence) baseBus.data);
                            } else if (baseBus.type == 265) {
                                // The list is cleared and refilled in place; the null branch
                                // covers an event arriving before initData has created it.
                                if (liveGoods != null) {
                                    liveGoods.clear();
                                } else {
                                    liveGoods = new ArrayList<>();
                                }
                                liveGoods.addAll((Collection<? extends LiveGoods>) baseBus.data);
                                if (liveGoods.isEmpty()) {
                                    edt_goods.setText("");
                                } else {
                                    // Only the first goods item is marked with is_bubble "1", and
                                    // the others keep the value they arrived with; for 3 items the
                                    // text is formatted with the count 3.
                                    liveGoods.get(0).setIs_bubble("1");
                                    edt_goods.setText(String.format(getResources().getString(R.string.select_live_goods), liveGoods.size()));
                                }
                            } else if (baseBus.type == 272) {
                                // liveHelper and liveHelperUid are kept parallel: same order, one
                                // uid per person. They are always created and cleared together, so
                                // checking one for null is enough.
                                if (liveHelper != null) {
                                    liveHelper.clear();
                                    liveHelperUid.clear();
                                } else {
                                    liveHelper = new ArrayList<>();
                                    liveHelperUid = new ArrayList<>();
                                }
                                liveHelper.addAll((Collection<? extends PersonInfo>) baseBus.data);
                                // Walks the event collection a second time to extract uids; it
                                // holds the same elements just added to liveHelper.
                                for (PersonInfo personInfo : (Collection<? extends PersonInfo>) baseBus.data) {
                                    liveHelperUid.add(personInfo.uid);
                                }

                                if (liveHelper.isEmpty()) {
                                    edt_helper.setText("");
                                } else {
                                    edt_helper.setText(String.format(getResources().getString(R.string.select_live_helper), liveHelper.size()));
                                }
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        // Creating the lists here means the bus handler and the open* methods never see null;
        // getLiveSetting's reply arrives in onGetLiveSetting.
        liveGoods = new ArrayList<>();
        liveHelper = new ArrayList<>();
        liveHelperUid = new ArrayList<>();
        mPresenter.getLiveSetting();
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("创建预告");
    }

    private List<LiveGoods> liveGoods ;
    private List<PersonInfo> liveHelper;
    private List<String> liveHelperUid;


    /**
     * The selection callback must be registered before start so the picker result, forwarded from
     * onActivityResult, reaches it. Only the first path is used. It is cropped to a 359:436 ratio
     * under request code 1, which onActivityResult maps to the cover.
     */
    @OnClick({R2.id.iv_live_pic, R2.id.tv_live_modify})
    public void toSelectPic() {
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> paths) {
                if (!CollectionUtil.isEmptyOrNull(paths) && !TextUtils.isEmpty(paths.get(0))) {
                    // The source goes through getUriForFile, so it is a content URI on API 24+.
                    // The destination is always the same temp cache file, so each crop overwrites
                    // the previous one.
                    Uri uri = getUriForFile(context, new File(paths.get(0)));
                    Uri desUri = getTempPhotoFileUri();
                    startCrop(uri, desUri, 359, 436, 1);
                }
            }
        });
        ImageSelectSDK.start(CreateLiveActivity.this, 1);
    }

    /**
     * Same flow as the cover, but with a 750:600 crop under request code 2, which onActivityResult
     * maps to the share poster.
     */
    @OnClick({2131493192, R2.id.tv_share_modify})
    public void getSharePic() {
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> paths) {
                if (!CollectionUtil.isEmptyOrNull(paths) && !TextUtils.isEmpty(paths.get(0))) {
                    Uri uri = getUriForFile(context, new File(paths.get(0)));
                    Uri desUri = getTempPhotoFileUri();
                    startCrop(uri, desUri, 750, 600, 2);
                }
            }
        });
        ImageSelectSDK.start(CreateLiveActivity.this, 1);
    }

    TimePicker mTimePicker;

    @OnClick(2131493047)
    public void openTimePicker() {
        try {

            // The selectable range runs from now to the same moment one month later; Calendar
            // rolls the month into the next year, e.g. 15 December becomes 15 January.
            long beginDate = Calendar.getInstance().getTimeInMillis();

            Calendar c = Calendar.getInstance();

            // 计算最晚可预约时间
            c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
            long endDate = c.getTimeInMillis();
            // 31: 年、月、日、时、分
            mTimePicker = new TimePicker.Builder(context, 31, new TimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(TimePicker picker, Date date) {
                    // A time not after now wipes every start and end field and hides the end row,
                    // so onCreateLive later stops at its empty start-time check.
                    if (System.currentTimeMillis() >= date.getTime()) {
                        ToastUtils.showShort("您要穿越直播了吗?");
                        startTime = "";
                        endTime = "";
                        edt_start.setText("");
                        layout_end_time.setVisibility(View.GONE);
                        startTimeDate = null;
                        endTimeDate = null;
                    } else {
                        // startTimeDate and startTime are always set together here, so a non-empty
                        // startTime implies a non-null startTimeDate.
                        startTimeDate = date;
                        String startTimeStr = TimeUtils.getTime(date, "yyyy/MM/dd HH:mm");
                        startTime = startTimeStr;

                        edt_start.setText(startTimeStr);


                        // 根据直播时长和直播开始时间算出结束时间
                        int offset0 = Integer.parseInt(LiveSettingSDK.get("binding_hours"));
                        // parseInt throws on a missing or non-numeric setting. The
                        // hour-to-millisecond product is int arithmetic; for example, 4 hours
                        // gives 14,400,000 ms, so a 20:00 start ends at 00:00 the next day.
                        endTimeDate = new Date(date.getTime() + offset0 * 60 * 60 * 1000);
                        String endTimeStr = TimeUtils.getTime(endTimeDate, "yyyy/MM/dd HH:mm");
                        edt_end.setText(endTimeStr);
                        endTime = endTimeStr;
                        edt_end_tip.setText(String.format(getString(R.string.max_live_time), offset0));
                        layout_end_time.setVisibility(View.VISIBLE);
                    }

                }
            }).setRangDate(beginDate, endDate).setTimeMinuteOffset(15).setInterceptor(new BasePicker.Interceptor() {
                @Override
                public void intercept(PickerView pickerView, LinearLayout.LayoutParams params) {
                    // Every picker column is limited to three visible rows.
                    pickerView.setVisibleItemCount(3);
                    ((Integer) pickerView.getTag()).intValue();
                }
            }).create();
            mTimePicker.show();

        } catch (Exception e) {
            // Failures while building or showing the picker are only printed; no picker appears
            // and the state stays unchanged.
            e.printStackTrace();
        }
    }

    @OnClick(2131493039)
    public void openSetGoods() {
        // Passes the current goods list; the edited selection comes back as a type 265 bus event.
        LiveGoodsActivity.start(context, liveGoods);
    }

    @OnClick(2131493036)
    public void openSetContent() {
        // Passes the current content text; the edited text returns as a type 769 event.
        CreateContentActivity.start(context, edt_content.getText().toString());
    }

    @OnClick(2131493040)
    public void openLiveHelper() {
        // Passes the current helpers; the new selection returns as a type 272 event.
        LiveHelperActivity.start(context, -1, liveHelper);
    }


    @OnClick(2131493048)
    public void openSetTitle() {
        // Passes the current title; the edited title returns as a type 768 event.
        CreateTitleActivity.start(context, edt_title.getText().toString());
    }

    @OnClick(2131493251)
    public void chooseStatus() {
        new XPopup.Builder(CreateLiveActivity.this).asCenterList("公开直播间", new String[]{"是", "否"}
                , new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Position 0 is the first option. onCreateLive maps status 0 to showApp 1
                        // and any other value to 2, so if nothing is chosen, status stays at its
                        // default 0 and is sent as 1.
                        status = position;
                        tv_status.setText(text);
                    }
                })
                .show();

    }

    private int status;
    /**
     * Each URL is set only by a successful upload and reset to "" by a failed one.
     */
    String livePicUrl;
    String sharePicUrl;

    /**
     * 提交创建直播
     */
    @OnClick(R2.id.btn_submit)
    public void onCreateLive() {
        // The checks run in this order, and the first failure shows a toast and returns. A URL
        // that is empty or does not start with "http" counts as not uploaded.
        if (TextUtils.isEmpty(livePicUrl) || !livePicUrl.startsWith("http")) {
            ToastUtils.showShort("请上传主播封面");
            return;
        }
        if (TextUtils.isEmpty(sharePicUrl) || !sharePicUrl.startsWith("http")) {
            ToastUtils.showShort("请上传分享海报");
            return;
        }
        if (TextUtils.isEmpty(edt_title.getText().toString().trim())) {
            ToastUtils.showShort(R.string.hint_live_title);
            return;
        }
        if (TextUtils.isEmpty(edt_content.getText().toString().trim())) {
            ToastUtils.showShort(R.string.hint_live_content);
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort(R.string.hint_live_time);
            return;
        }
        //判断开始时间是否是过去的
        if (startTime != null && startTimeDate.getTime() < System.currentTimeMillis()) {
            ToastUtils.showShort("您要穿越直播了吗?");
            return;
        }
        Map<String, Object> createParams = new HashMap<>();
        // Empty or null lists are sent as the literal "[]"; otherwise Gson serialises the uid
        // strings, or the whole LiveGoods objects including the is_bubble flag.
        createParams.put("assistantItemsJson", CollectionUtil.isEmptyOrNull(liveHelperUid) ? "[]" : new Gson().toJson(liveHelperUid));
        // Both times are sent in the picker's yyyy/MM/dd HH:mm text form, not as epoch values.
        createParams.put("beginTimeRound", startTime);
        createParams.put("endTimeRound", endTime);
        createParams.put("coverImg", livePicUrl);
        createParams.put("goodsItemsJson", CollectionUtil.isEmptyOrNull(liveGoods) ? "[]" : new Gson().toJson(liveGoods));
        createParams.put("intro", edt_content.getText().toString().trim());
        createParams.put("liveTitle", edt_title.getText().toString().trim());
        createParams.put("shareImg", sharePicUrl);
        createParams.put("showApp", status==0?1:2);

        mPresenter.onCreateLive(createParams);
    }

    @Override
    public void onGetLiveSetting(List<LiveSetting> liveSettings) {
        // An empty or null reply is ignored, so previously saved settings remain in
        // LiveSettingSDK.
        if (!CollectionUtil.isEmptyOrNull(liveSettings)) {
            LiveSettingSDK.saveNewVersion(liveSettings);
        }
    }

    String startTime;
    String endTime;
    Date startTimeDate;
    Date endTimeDate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ImageSelectSDK first so picker results reach the onSelect
        // callbacks; crop results are then handled below.
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
        try {
            // Codes 1 and 2 are the ones startCrop received, so a result with one of these codes
            // comes from UCrop.
            if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // The bitmap is decoded before the upload starts and shown only if the upload
                    // succeeds.
                    final Bitmap bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
                    final List<String> paths = new ArrayList<>();
                    paths.add(resultUri.getPath());
                    if (requestCode == 1) {
                        ImageUploadSDK.uploadsRealTime(context, paths, new ImageUploadSDK.OnListener() {
                            @Override
                            public void onSuccess(List<String> localPaths, List<String> uploadLinks) {
                                // Only the first returned link is kept, since exactly one path was
                                // uploaded.
                                livePicUrl = uploadLinks.get(0);
                                setShowStatus(true, iv_live_pic, layout_live_add, tv_live_modify);
                                iv_live_pic.setImageBitmap(bmp);
                            }

                            @Override
                            public void onError() {
                                // Clearing the URL makes onCreateLive refuse to submit until a new
                                // upload succeeds.
                                livePicUrl = "";
                                setShowStatus(false, iv_live_pic, layout_live_add, tv_live_modify);
                            }
                        });
                    } else {
                        ImageUploadSDK.uploadsRealTime(context, paths, new ImageUploadSDK.OnListener() {
                            @Override
                            public void onSuccess(List<String> localPaths, List<String> uploadLinks) {
                                sharePicUrl = uploadLinks.get(0);
                                setShowStatus(true, iv_share_pic, layout_share_add, tv_share_modify);
                                iv_share_pic.setImageBitmap(bmp);
                            }

                            @Override
                            public void onError() {
                                sharePicUrl = "";
                                setShowStatus(false, iv_share_pic, layout_share_add, tv_share_modify);
                                iv_share_pic.setImageBitmap(null);
                            }
                        });
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    cropError.printStackTrace();
                }
                ToastUtils.showShort("图片裁剪失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setShowStatus(boolean isShow, ImageView iv, View layout_add, View layout_modify) {
        if (!isShow) {
            // On failure the old image is removed, so a stale picture never sits beside the "add"
            // placeholder.
            iv.setImageBitmap(null);
        }
        // The "add" placeholder is shown after a failure and hidden after success; the "modify"
        // view is the other way round.
        layout_add.setVisibility(isShow ? View.GONE : View.VISIBLE);
        layout_modify.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void startCrop(Uri origin, Uri desUri, int widthMax, int hightMax, int requestCode) {
        // Output is PNG at quality 100, decoded from a bitmap of at most 1024 px. Because the
        // ratio and the maximum size use the same numbers, a cover comes out at no more than
        // 359x436.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setMaxBitmapSize(1024);
        options.setCompressionQuality(100);
        UCrop.of(origin, desUri).withOptions(options).withAspectRatio(widthMax, hightMax).withMaxResultSize(widthMax, hightMax).start(CreateLiveActivity.this, requestCode);
    }


    //裁剪后图片保存的文件夹
    private String IMAGE_FILE_URI_PATH = "";

    //裁剪后图片保存的文件名
    private String IMAGE_NAME = "temp";

    /**
     * 获取相片保存路径
     */
    private Uri getTempPhotoFileUri() {
        // getExternalCacheDir returns null when shared storage is unavailable, and getPath then
        // throws before any crop starts.
        IMAGE_FILE_URI_PATH = getExternalCacheDir().getPath();

        File dir = new File(IMAGE_FILE_URI_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every crop reuses the single file name, so cover and share crops overwrite each other;
        // each result is uploaded before the next crop.
        File file = new File(dir, IMAGE_NAME);
        Uri fileUri = Uri.fromFile(file);
        return fileUri;
    }

    /**
     * Android 7.0 及以上通过 FileProvider 获取 Uri，以下直接使用 file:// Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        // Null arguments are rejected up front instead of failing deeper in FileProvider.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared in the manifest, or FileProvider
            // throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), InstallUtil.getAuthority(context), file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    @Override
    public void createLiveStatus(boolean isSuc, CreateLive createLive) {
        // A failed request (isSuc false) shows nothing and leaves the form as it is.
        if (isSuc) {
            switch (createLive.code) {
                case 0:
                    ToastUtils.showShort("创建成功");
                    // On code 0, type 1025 is posted on the bus before the screen closes.
                    RxBus.getDefault().post(new BaseBus(1025));
                    finish();
                    break;
                case 4://Code_create_live_day_max
                {
                    // Codes 4 and 5 show a waiting dialog whose single button closes this screen.
                    final AlertDialog alertDialog = new AlertDialog(context);
                    alertDialog.show();
                    alertDialog.setWait("本日直播次数已用完", "预计1个工作日内审核完毕，审核结果会短信通知到您的手机上。", "好的", v -> finish());
                    break;
                }
                case 5://Code_create_live_week_max
                {
                    final AlertDialog alertDialog = new AlertDialog(context);
                    alertDialog.show();
                    alertDialog.setWait("本周直播次数已用完", "预计1个工作日内审核完毕，审核结果会短信通知到您的手机上。", "好的", v -> finish());
                    break;
                }
                default:
                    // Any other code shows createLive.name as the message. Confirm only dismisses
                    // the dialog, so the form stays open for another attempt.
                    commonDialog = new CommonDialog(context, getString(R.string.tip),
                            createLive.name, 0, com.elnovio.BSLiveStreaming.base.R.string.i_konw, 4, new
                            BaseCommonDialog.IBaseDialogAction() {

                                @Override
                                public boolean isDismiss() {
                                    return true;
                                }

                                @Override
                                public void onConfirm() {
                                    commonDialog.dismissDialog();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    commonDialog.showDialog();
                    break;
            }
            if (createLive.code != 4) {
                int code = createLive.code;
            }
        }
    }

    /**
     * Kept as a field so the dialog's own confirm callback can dismiss it; each unhandled result
     * code replaces it.
     */
    CommonDialog commonDialog;
}
