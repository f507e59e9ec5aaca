/*
 * Static helpers that load images into an ImageView, mostly with R.mipmap.default_logo as the
 * fallback image. Most methods hand off to GlideUtils, while load and loadRoundImage build their
 * own Glide requests. The loadCircle overloads funnel into two GlideUtils.loadCircleImage calls,
 * one for URLs and one for drawable resources.
 */
package com.elnovio.BSLiveStreaming.sdks.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bisinuolan.app.frame.glide.GlideApp;
import com.bisinuolan.app.frame.glide.GlideUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.widget.CornerTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class BsnlGlideUtil {

    public static void loadCrop(Context context, ImageView imageView, String url) {
        GlideUtils.loadImage(context, imageView, url, R.mipmap.default_logo);
    }

    public static void load(Context mContext, ImageView view, String url) {
        // An empty or null url returns before any request is made, so the view keeps whatever it
        // showed before and no error image is set.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideApp.with(mContext)
                .load(url)
                .skipMemoryCache(true)
                .error(R.mipmap.default_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(view);
    }

    /**
     * 加载圆角图片统一处理
     */
    public static void loadRound(Context mContext, ImageView view, String url) {
        GlideUtils.loadRoundImage(mContext, view, url, R.mipmap.default_logo);
    }

    /**
     * 加载圆形图片统一处理
     */
    public static void loadCircle(Context mContext, ImageView view, String url) {
        loadCircle(mContext, view, url, R.mipmap.default_logo);
    }

    /**
     * 加载圆形图片统一处理
     */
    public static void loadCircle(Context mContext, ImageView view, @DrawableRes int resId) {
        // The same resource serves as both the image and its placeholder.
        loadCircle(mContext, view, resId, resId);
    }

    /**
     * 加载圆形图片统一处理
     */
    public static void loadCircle(Context mContext, ImageView view, String url, @DrawableRes int resid) {
        GlideUtils.loadCircleImage(mContext, view, url, resid);
    }

    /**
     * 加载圆形图片统一处理
     */
    public static void loadCircle(Context mContext, ImageView view, @DrawableRes int resId, @DrawableRes int holderResId) {
        GlideUtils.loadCircleImage(mContext, view, resId, holderResId);
    }

    /**
     * 加载圆角图片统一处理
     */
    public static void loadRoundImage(Context mContext, ImageView mImageView, String url, @DrawableRes int resid) {
        // CenterCrop runs before CornerTransform, so the corners are cut on the already cropped
        // bitmap. Here resid goes to CornerTransform, not to the placeholder, which stays
        // default_logo.
        MultiTransformation multi = new MultiTransformation<>(
                new CenterCrop(), new CornerTransform(mContext, resid));

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)
                .skipMemoryCache(false);

        // The bitmap transform is applied first and options second. Because options set no
        // transformation, the crop-and-corner chain survives the merge.
        Glide.with(mContext).asBitmap().load(url).apply(RequestOptions.bitmapTransform(multi)).apply(options).into(mImageView);
    }
}
