/*
 * Lets the user edit the text content of a live stream and hands the result out over RxBus. The
 * starting text comes from the "BSNL_title" extra. Saving posts the trimmed text as a BaseBus of
 * type 769 and closes the screen. While the screen is open, any type 769 event also overwrites the
 * field.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.bisinuolan.app.frame.mvp.BasePresenter;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CreateContentActivity extends BaseMVPActivity{

    @BindView(R.id.edt_content)
    EditText edt_content;

    public static void start(Context mContext, String content) {
        Intent intent = new Intent(mContext, CreateContentActivity.class);
        intent.putExtra("BSNL_title", content);
        mContext.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.activity_create_content;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(com.elnovio.BSLiveStreaming.base.R.string.live_content);
        setRightText(com.elnovio.BSLiveStreaming.base.R.string.save, v -> {
            String content = edt_content.getText().toString().trim();
            // Trimming first means whitespace-only input such as "   " counts as empty, so the
            // toast shows and the screen stays open.
            if (!TextUtils.isEmpty(content)) {
                // 769: live content bus event
                RxBus.getDefault().post(new BaseBus<>(769, content));
                finish();
            } else {
                ToastUtils.showShort(com.elnovio.BSLiveStreaming.base.R.string.hint_live_content2);
            }
        });
    }

    @Override
    protected void initListener() {
        disposables.add(RxBus.getDefault().toObservable(BaseBus.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBus -> {
                    // Only type 769 is handled. Its data is cast to CharSequence, so a 769 event
                    // must carry text.
                    if (baseBus != null && baseBus.type == 769) {
                        edt_content.setText((CharSequence) baseBus.data);
                    }
                }));
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("BSNL_title");
        if (!TextUtils.isEmpty(content)) {
            edt_content.setText(content);
            // Puts the cursor after the last character, for example at 5 for "hello", so typing
            // continues the existing text.
            edt_content.setSelection(content.length());
        }
    }
}
