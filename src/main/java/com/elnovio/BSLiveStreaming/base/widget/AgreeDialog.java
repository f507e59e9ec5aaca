package com.elnovio.BSLiveStreaming.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elnovio.BSLiveStreaming.base.R;

/**
 * The consent dialog shown before phone login. Every action (agree, disagree, the two policy
 * links) goes to the listener, which tells them apart by view id. It stays open until the
 * listener dismisses it.
 */
public class AgreeDialog extends Dialog {

    public AgreeDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_agree);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_agree).setOnClickListener(listener);
        findViewById(R.id.btn_no_agree).setOnClickListener(listener);
        findViewById(R.id.tv_law).setOnClickListener(listener);
        findViewById(R.id.tv_private).setOnClickListener(listener);
    }
}
