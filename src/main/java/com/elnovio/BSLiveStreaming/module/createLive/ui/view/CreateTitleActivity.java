/*
 * Lets the user enter a live title, filled in beforehand with the value passed to start. On save
 * it sends the trimmed text over RxBus and closes. initData fills the field from the "BSNL_title"
 * extra, and the save action set up in initView checks the text and posts a BaseBus with code 768
 * and the title.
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

public class CreateTitleActivity extends BaseMVPActivity {

    @BindView(R.id.edt_title)
    EditText edt_title;

    /**
     * The extra key must match the one read in initData; a null or empty title leaves the field
     * blank.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, CreateTitleActivity.class);
        intent.putExtra("BSNL_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(com.elnovio.BSLiveStreaming.base.R.string.live_title);
        setRightText(com.elnovio.BSLiveStreaming.base.R.string.save, v -> {
            // Trimming first means a title of only spaces becomes empty and is rejected with a
            // toast instead of being posted.
            String title = edt_title.getText().toString().trim();
            if (!TextUtils.isEmpty(title)) {
                RxBus.getDefault().post(new BaseBus<>(768, title));
                finish();
            } else {
                ToastUtils.showShort(com.elnovio.BSLiveStreaming.base.R.string.hint_live_title2);
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("BSNL_title");
        if (!TextUtils.isEmpty(title)) {
            edt_title.setText(title);
            // Puts the cursor after the last character, for example at 5 for "Hello", so typing
            // continues the existing title.
            edt_title.setSelection(title.length());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.activity_create_title;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
