/*
 * Shows a bottom share dialog with a poster image and buttons to share to a friend or to moments,
 * to save, or to cancel; initView builds it in every constructor. Friend and moment clicks call
 * the matching CustomShare hook and stop with the dialog open when isGoOn returns false. Otherwise
 * they report success only when WeChat is installed and a notice is set, then close. Save calls
 * download under the same continue check but reports no success. share leaves the dialog open,
 * while updateImg and updateShare change the poster and the stored share without rebuilding the
 * view.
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
import android.widget.ImageView;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.module.live.bean.Share;
import com.elnovio.BSLiveStreaming.sdks.WechatSDK;

public class LiveShareDialog extends Dialog {
    private Context mContext;
    public WechatSDK wechatSDK;
    private Share mShare;

    public CustomShare customShare;
    public SuccessNotice successNotice;

    public void setCustomShare(CustomShare customShare) {
        this.customShare = customShare;
    }

    public void setShareSuccess(SuccessNotice notice) {
        successNotice = notice;
    }

    public LiveShareDialog(Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    public LiveShareDialog(Context mContext, Share share) {
        this(mContext, R.style.CommonBottomDialogStyle, share);
    }

    public boolean isWechatExist() {
        if (wechatSDK == null) {
            return false;
        } else {
            return wechatSDK.isWechatExist();
        }
    }

    public LiveShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        initView();
    }

    public LiveShareDialog(@NonNull Context context, @StyleRes int themeResId, Share share) {
        super(context, themeResId);
        mContext = context;
        mShare = share;
        wechatSDK = new WechatSDK(context, "YOUR_WECHAT_APP_ID");
        initView();
    }
    /**
     * Assigned in initView, so it is set once any constructor returns; updateImg relies on that.
     */
    private ImageView ivPoster;
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_live_anchor_share, null, false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        ivPoster = view.findViewById(R.id.iv_poster);

        view.setOnClickListener( v -> dismiss());

        view.findViewById(R.id.tv_share_friend).setOnClickListener(v -> {
            if (customShare != null) {
                customShare.friend();
                if (!customShare.isGoOn()) return;
            }
            if (wechatSDK != null && wechatSDK.isWechatExist()&& successNotice != null) {
                successNotice.shareSuccess();
            }
            dismiss();
        });

        view.findViewById(R.id.layout_share_moment).setOnClickListener(v -> {

            if (customShare != null) {
                customShare.timeline();
                if (!customShare.isGoOn()) return;
            }
            if (wechatSDK != null && wechatSDK.isWechatExist()&& successNotice != null) {
                successNotice.shareSuccess();
            }
            dismiss();
        });

        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (customShare != null) {
                customShare.download();
                if (!customShare.isGoOn()) return;
            }
            dismiss();
        });

        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dismiss();
        });

        setContentView(view);
    }

    /**
     * Sends the bitmap without dismissing; nothing happens when the helper is null.
     */
    public void share(int scene, Bitmap bitmap) {
        if (wechatSDK != null) {
            wechatSDK.shareBinary(scene, bitmap);
        }
    }

    /**
     * A null share is ignored, keeping the previous one.
     */
    public void updateShare(Share share) {
        if (share != null) {
            mShare = share;
        }
    }

    /**
     * A null bitmap is ignored, keeping the current poster.
     */
    public void updateImg(Bitmap bitmap) {
        if (bitmap != null) {
            ivPoster.setImageBitmap(bitmap);
        }
    }

    /**
     * Adds download to the friend and timeline hooks; isGoOn is checked after each of the three,
     * including save.
     */
    public interface CustomShare {
        void friend();
        void timeline();
        boolean isGoOn();
        void download();
    }

    public interface SuccessNotice {
        void shareSuccess();
    }
}
