package com.elnovio.BSLiveStreaming.sdks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bisinuolan.app.frame.utils.ToastUtils;

/**
 * Stand-in for the project's WeChat wrapper. The WeChat open SDK (sign-in and share) is not
 * available to this build, so nothing reaches WeChat: WeChat counts as not installed unless a
 * test says otherwise, and a share is only recorded (see the static getters). getViewBp is real.
 */
public class WechatSDK {

    /** Scene of a share to a friend (WXSceneSession in the real SDK). */
    public static final int SCENE_FRIEND = 0;
    /** Scene of a share to moments (WXSceneTimeline in the real SDK). */
    public static final int SCENE_MOMENTS = 1;

    private static boolean wechatExist;
    private static int lastScene = -1;
    private static Bitmap lastBitmap;

    /**
     * The real wrapper registers appId with WeChat here; the stand-in has nothing to register.
     */
    public WechatSDK(Context context, String appId) {
    }

    public boolean isWechatExist() {
        return wechatExist;
    }

    /**
     * Shares an image to a friend (scene 0) or to moments (scene 1). Without WeChat the user is
     * told to install it and nothing is recorded.
     */
    public void shareBinary(int scene, Bitmap bitmap) {
        if (!isWechatExist()) {
            ToastUtils.showShort("请先安装微信");
            return;
        }
        if (bitmap == null) {
            return;
        }
        lastScene = scene;
        lastBitmap = bitmap;
    }

    /**
     * Draws view into a new bitmap. A view that was never laid out (inflated off screen) is first
     * measured at the screen width with its natural height. Returns null for a view of no size.
     */
    public static Bitmap getViewBp(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // ---- test hooks ----

    public static void setWechatExistForTest(boolean exist) {
        wechatExist = exist;
    }

    public static int getLastSharedScene() {
        return lastScene;
    }

    public static Bitmap getLastSharedBitmap() {
        return lastBitmap;
    }

    public static void resetForTest() {
        wechatExist = false;
        lastScene = -1;
        lastBitmap = null;
    }
}
