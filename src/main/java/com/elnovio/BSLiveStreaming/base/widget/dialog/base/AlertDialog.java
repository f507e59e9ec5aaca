/*
 * Shows a centred single-button notice dialog whose title, body, image and button ButterKnife
 * binds when BaseBsnlDialog.onCreate runs. onCreate fills in the title and text given to the
 * three-argument constructor and makes the button dismiss the dialog. setWait, setApplyWait and
 * setApplySuccess then replace the image, texts and button listener, and each returns this for
 * chaining.
 */
package com.elnovio.BSLiveStreaming.base.widget.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elnovio.BSLiveStreaming.base.R;

public class AlertDialog extends BaseBsnlDialog {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private String title;
    private String contexnt;

    /**
     * The bound views exist only after onCreate, so these setters must be called once the dialog
     * has been created, for example after show(). The listener they install replaces the dismiss
     * listener, so it has to close the dialog itself if that is wanted.
     */
    public AlertDialog setWait(String title, String text, String btnText, View.OnClickListener listener) {
        iv_bg.setImageResource(R.mipmap.dialog_apply_wait);
        tv_title.setText(title);
        tv_content.setText(text);
        btn_submit.setText(btnText);
        btn_submit.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setApplyWait(View.OnClickListener listener) {
        iv_bg.setImageResource(R.mipmap.dialog_apply_wait);
        tv_title.setText("您的主播申请已提交");
        tv_content.setText("预计3个工作日内审核完毕，审核结果会短信通知到您的手机上。");
        btn_submit.setText("好的");
        btn_submit.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setApplySuccess(View.OnClickListener listener) {
        iv_bg.setImageResource(R.mipmap.dialog_apply_success);
        tv_title.setText("恭喜您~成为示例大主播！");
        tv_content.setText("您已满足 开通主播的条件");
        btn_submit.setText("进入主播首页");
        btn_submit.setOnClickListener(listener);
        return this;
    }

    public AlertDialog(@NonNull Context context, String title, String contexnt) {
        super(context, R.style.CommonBottomDialogStyle);
        this.title = title;
        this.contexnt = contexnt;
    }

    public AlertDialog(@NonNull Context context) {
        super(context, R.style.CommonBottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the one-argument constructor, title and contexnt are still null here.
        tv_title.setText(title);
        tv_content.setText(contexnt);
        btn_submit.setOnClickListener(v -> dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alert;
    }


}
