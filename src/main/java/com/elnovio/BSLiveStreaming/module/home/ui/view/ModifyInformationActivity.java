/*
 * Lets the user edit an existing live record's cover image, share poster, title and intro, then
 * sends the changes through the presenter. The record arrives as a serializable intent extra and
 * fills the views in initData, and its image URLs seed livePicUrl and sharePicUrl. An image pick
 * goes through the selector, then a UCrop crop, then onActivityResult, which uploads the cropped
 * file and replaces the matching URL on success. Title and intro come back from their editor
 * screens over the event bus. After the presenter reports success, onLiveRoundUpdate copies the
 * edits into the record, posts it on the bus and finishes.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateContentActivity;
import com.elnovio.BSLiveStreaming.module.createLive.ui.view.CreateTitleActivity;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IModifyInformationContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.ModifyInformationPresenter;
import com.elnovio.BSLiveStreaming.module.live.bean.LiveRecordsBean;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.elnovio.BSLiveStreaming.sdks.image.ImageSelectSDK;
import com.elnovio.BSLiveStreaming.sdks.image.ImageUploadSDK;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModifyInformationActivity extends BaseMVPActivity<ModifyInformationPresenter>
        implements IModifyInformationContract.View{
    /**
     * The record goes in as a Serializable extra under the same key that getIntent reads back.
     */
    public static void start(Context context, LiveRecordsBean liveRecordsBean) {
        Intent intent = new Intent(context, ModifyInformationActivity.class);
        intent.putExtra("extra_live_data", liveRecordsBean);
        context.startActivity(intent);
    }

    @BindView(R2.id.iv_live_pic)
    ImageView iv_live_pic;

    @BindView(R2.id.layout_live_add)
    View layout_live_add;

    @BindView(R2.id.iv_share_pic)
    ImageView iv_share_pic;

    @BindView(R2.id.tv_live_modify)
    View tv_live_modify;

    @BindView(R2.id.tv_share_modify)
    View tv_share_modify;

    @BindView(R2.id.layout_share_add)
    View layout_share_add;

    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;

    @BindView(R2.id.tv_live_content)
    TextView tvLiveContent;

    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Null if the activity starts without the extra, and initData then leaves the views empty.
     */
    private LiveRecordsBean liveRecordsBean;

    /**
     * Remote URLs of the current images. doConfirm accepts only values starting with http, so the
     * empty string left by a failed upload blocks confirmation.
     */
    private String livePicUrl;
    private String sharePicUrl;

    /**
     * Reset to the external cache directory each time a crop target is built.
     */
    private String IMAGE_FILE_URI_PATH ="";
    private String IMAGE_NAME ="temp";

    @Override
    protected ModifyInformationPresenter createPresenter() {
        return new ModifyInformationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_information;
    }

    @Override
    protected void getIntent(Intent intent) {
        super.getIntent(intent);
        // A missing extra gives null. An extra of another Serializable type makes this cast throw.
        liveRecordsBean  = (LiveRecordsBean)intent.getSerializableExtra("extra_live_data");
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(getString(R.string.modify_information));

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // 768: edited live title, 769: edited live content
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    // Events of other types are ignored. The payload of a 768 or 769 event must be
                    // a CharSequence for these casts.
                    if(baseBus!=null){
                        if(baseBus.type == 768){
                            tvLiveTitle.setText((CharSequence) baseBus.data);
                        }else if(baseBus.type == 769){
                            tvLiveContent.setText((CharSequence) baseBus.data);
                        }
                    }
                }));
    }

    @Override
    protected void initData() {
        if(liveRecordsBean!=null){
            livePicUrl = liveRecordsBean.getCover_img();
            sharePicUrl = liveRecordsBean.getShare_img();
            Glide.with(this).load(livePicUrl).into(iv_live_pic);
            Glide.with(this).load(sharePicUrl).into(iv_share_pic);

            tvLiveTitle.setText(liveRecordsBean.getLive_title());
            tvLiveContent.setText(liveRecordsBean.getIntro());

            // Treats both images as set, hiding the add placeholders and showing the modify
            // labels.
            setShowStatus(true, iv_live_pic, layout_live_add, tv_live_modify);
            setShowStatus(true,iv_share_pic, layout_share_add, tv_share_modify);

        }
    }


    @OnClick({R2.id.layout_cover, R2.id.layout_live_title, R2.id.tv_live_content, R2.id.layout_live_content, R2.id.layout_share, R2.id.tv_confirm})
    public void onViewClicked(View view) {
        // The request code passed to startCrop, 1 for the cover and 2 for the poster, is how
        // onActivityResult knows which URL to replace.
        int i = view.getId();
        if (i == R.id.layout_cover) {
            // The callback is registered before the selector starts. The first picked path becomes
            // a shareable URI and is cropped into the temp file, with a 359:436 aspect and at most
            // 359 by 436 pixels.
            ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
                @Override
                public void onSelect(List<String> list) {
                    if (!CollectionUtil.isEmptyOrNull(list) && !TextUtils.isEmpty(list.get(0))) {
                        startCrop(getUriForFile(context, new File(list.get(0))), getTempPhotoFileUri(), 359, 436, 1);
                    }
                }
            });
            ImageSelectSDK.start(this, 1);

        } else if (i == R.id.layout_share) {
            // Poster crop: 750 by 600 gives a 5:4 aspect and at most 750 by 600 pixels, with
            // request code 2.
            ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
                @Override
                public void onSelect(List<String> list) {
                    if (!CollectionUtil.isEmptyOrNull(list) && !TextUtils.isEmpty(list.get(0))) {
                        startCrop(getUriForFile(context, new File(list.get(0))), getTempPhotoFileUri(), 750, 600, 2);
                    }
                }
            });
            ImageSelectSDK.start(this, 1);
        } else if (i == R.id.layout_live_title) {
            // Opens the title editor with the current text; the edited title returns as a 768 bus
            // event.
            CreateTitleActivity.start(context, tvLiveTitle.getText().toString());
        } else if (i==R.id.layout_live_content
                || i==R.id.tv_live_content) {
            // Both the intro row and the intro text open the content editor; the result returns as
            // a 769 event.
            CreateContentActivity.start(context, tvLiveContent.getText().toString());
        } else if (i == R.id.tv_confirm) {
            doConfirm();
        }
    }

    /**
     * Runs its checks in order: cover URL, poster URL, title, then intro. The first check that
     * fails shows a toast and returns, so one tap shows one message.
     */
    private void doConfirm() {
        // An empty string or local path fails the http prefix check, so only uploaded or
        // originally remote images pass.
        if(TextUtils.isEmpty(livePicUrl) || !livePicUrl.startsWith("http")){
            ToastUtils.showShort("请上传主播封面");
            return;
        }
        if(TextUtils.isEmpty(sharePicUrl) || !sharePicUrl.startsWith("http")){
            ToastUtils.showShort("请上传分享海报");
            return;
        }

        // Trimmed text is both checked and sent, so input made only of whitespace counts as empty.
        String title = tvLiveTitle.getText().toString().trim();
        String content = tvLiveContent.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            ToastUtils.showShort(R.string.hint_live_title);
            return;
        }
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShort(R.string.hint_live_content);
            return;
        }

        // The presenter takes the id (sent as a string), title, cover, poster, then content.
        mPresenter.liveRoundUpdate(liveRecordsBean.getId()+"", title, livePicUrl, sharePicUrl, content);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The selector's result is handed to ImageSelectSDK first, which may call the onSelect
        // callback registered in onViewClicked and start a crop.
        ImageSelectSDK.onActivityResult(requestCode, resultCode, intent);
        try {
            // Request code 1 is the cover crop and 2 the poster crop, as set in onViewClicked.
            if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2)) {
                final Uri resultUri = UCrop.getOutput(intent);
                // A null crop output skips the upload.
                if (resultUri != null) {
                    // The bitmap is decoded before the upload but shown only in onSuccess, so the
                    // preview changes only when the URL does.
                    final Bitmap bmp = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), resultUri);
                    List<String> files = new ArrayList<>();
                    // One path is uploaded, so onSuccess reads only urls.get(0).
                    files.add(resultUri.getPath());
                    if (requestCode == 1) {
                        ImageUploadSDK.uploadsRealTime(context, files, new ImageUploadSDK.OnListener() {
                            @Override
                            public void onSuccess(List<String> paths, List<String> urls) {
                                livePicUrl =urls.get(0);
                                setShowStatus(true, iv_live_pic, layout_live_add, tv_live_modify);
                                iv_live_pic.setImageBitmap(bmp);

                            }

                            @Override
                            public void onError() {
                                // Clearing the URL makes doConfirm reject the cover until another
                                // upload succeeds.
                                livePicUrl ="";
                                setShowStatus(false, iv_live_pic, layout_live_add, tv_live_modify);
                            }
                        });
                    } else {
                        ImageUploadSDK.uploadsRealTime(context, files, new ImageUploadSDK.OnListener() {
                            @Override
                            public void onSuccess(List<String> paths, List<String> urls) {
                                sharePicUrl =urls.get(0);
                                setShowStatus(true, iv_share_pic,layout_share_add, tv_share_modify);
                                iv_share_pic.setImageBitmap(bmp);
                            }

                            @Override
                            public void onError() {
                                sharePicUrl ="";
                                setShowStatus(false, iv_share_pic,layout_share_add, tv_share_modify);
                                iv_share_pic.setImageBitmap(null);
                            }
                        });
                    }
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                // The returned error is not used; only a generic crop-failure toast is shown.
                UCrop.getError(intent);
                ToastUtils.showShort("图片裁剪失败");
            }
        } catch (Exception e) {
            // A failure while decoding or starting the upload is only logged, and the URLs and
            // views stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * The add placeholder is hidden when isShow is true. With isShow false, it is shown, the image
     * is cleared and the modify label hidden.
     */
    private void setShowStatus(boolean isShow, ImageView iv_qr_code, View layout_add, View tv_live_modify) {
        if (!isShow) {
            iv_qr_code.setImageBitmap(null);
        }
        layout_add.setVisibility(isShow ? View.GONE : View.VISIBLE);
        tv_live_modify.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The same pair serves as aspect ratio and maximum output size. For example, 750 and 600 give
     * a 5:4 crop no larger than 750 by 600 pixels.
     */
    public void startCrop(Uri sourceUri, Uri destinationUri, int siwth, int height, int requestCode) {
        UCrop.Options options = new UCrop.Options();
        // Output is PNG at quality 100. setMaxBitmapSize limits the source bitmap decoded for
        // cropping to 1024 pixels per side.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setMaxBitmapSize(1024);
        options.setCompressionQuality(100);
        // The result returns to onActivityResult under the given request code.
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(siwth, height)
                .withMaxResultSize(siwth, height)
                .start(this, requestCode);
    }

    /**
     * Every crop writes to the same file named temp in the external cache directory, so each crop
     * overwrites the previous output.
     */
    private Uri getTempPhotoFileUri() {
        IMAGE_FILE_URI_PATH = getExternalCacheDir().getPath();
        File file = new File(IMAGE_FILE_URI_PATH);
        if(!file.exists()) file.mkdirs();
        return Uri.fromFile(new File(file, IMAGE_NAME));
    }

    /**
     * Throws NullPointerException on a null argument. From API 24 a FileProvider content URI is
     * returned, because file URIs passed to other apps are refused there. Earlier versions get a
     * plain file URI. The authority must match a provider declared in the manifest.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.elnovio.BSLiveStreaming.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * On success, copies the local edits into the record and posts it as event 257, then closes
     * the screen. Without a record it only finishes.
     */
    @Override
    public void onLiveRoundUpdate() {
        if(liveRecordsBean!=null){
            liveRecordsBean.setCover_img(livePicUrl);
            liveRecordsBean.setShare_img(sharePicUrl);
            liveRecordsBean.setLive_title(tvLiveTitle.getText().toString());
            liveRecordsBean.setIntro(tvLiveContent.getText().toString());
            RxBus.getDefault().post(new BaseBus<>(257, liveRecordsBean));
        }
        finish();
    }
}
