/*
 * Shows a full-width bottom dialog with friend and moment share buttons and a close button;
 * initView builds it from either constructor after the WeChat helper is created. Each share button
 * first calls the caller's CustomShare hook. If isGoOn then returns false, the dialog stays open;
 * otherwise the SuccessNotice fires when WeChat is installed and the dialog closes. share sends a
 * bitmap through the helper and then closes the dialog.
 */
package com.elnovio.BSLiveStreaming.base.widget.live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.bean.Share;
import com.elnovio.BSLiveStreaming.sdks.WechatSDK;

public class HomeShareDialog extends Dialog {
    private Context mContext;
    public WechatSDK wechatSDK;
    private Share mShare;

    public HomeShareDialog.CustomShare customShare;
    public HomeShareDialog.SuccessNotice successNotice;

    public void setCustomShare(HomeShareDialog.CustomShare customShare) {
        this.customShare = customShare;
    }

    public void setShareSuccess(HomeShareDialog.SuccessNotice notice) {
        successNotice = notice;
    }

    public HomeShareDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public HomeShareDialog(Context mContext, Share share) {
        this(mContext, R.style.CommonBottomDialogStyle, share);
    }

    public boolean isWechatExist() {
        if (wechatSDK == null) {
            return false;
        } else {
            return wechatSDK.isWechatExist();
        }
    }

    public HomeShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        initView();
    }

    public HomeShareDialog(@NonNull Context context, @StyleRes int themeResId, Share share) {
        super(context, themeResId);
        mContext = context;
        mShare = share;
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_home_share, null, false);
        // Set on the window, so the dialog spans the screen width, sizes to its content and sits
        // at the bottom.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // A click on the root view outside the buttons' own listeners closes the dialog.
        view.setOnClickListener( v -> dismiss());

        view.findViewById(R.id.tv_share_friend).setOnClickListener(v -> {
            if (customShare != null) {
                customShare.friend();
                if (!customShare.isGoOn()) return;
            }
            // Success is reported on the click itself when WeChat is installed; nothing here waits
            // for a share result, and without a notice the dialog just closes.
            if (wechatSDK != null && wechatSDK.isWechatExist()&& successNotice != null) {
                successNotice.shareSuccess();
            }
            dismiss();
        });

        view.findViewById(R.id.tv_share_moment).setOnClickListener(v -> {

            if (customShare != null) {
                customShare.timeline();
                if (!customShare.isGoOn()) return;
            }
            if (wechatSDK != null && wechatSDK.isWechatExist()&& successNotice != null) {
                successNotice.shareSuccess();
            }
            dismiss();
        });

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });

        setContentView(view);
    }

    /**
     * When there is no helper, nothing is sent and the dialog stays open.
     */
    public void share(int scene, Bitmap bitmap) {
        if (wechatSDK != null) {
            wechatSDK.shareBinary(scene, bitmap);
            dismiss();
        }
    }

    /**
     * Declared separately from the IShare interfaces of the same shape, so only implementations of
     * this type fit setCustomShare.
     */
    public interface CustomShare {
        void friend();
        void timeline();
        boolean isGoOn();
    }

    public interface SuccessNotice {
        void shareSuccess();
    }
}
