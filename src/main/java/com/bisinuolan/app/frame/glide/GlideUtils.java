/*
 * Builds one Glide request per call. Each loader picks a crop (centre, rounded centre or circle),
 * passes its options through the shared placeholder helper, and loads into the view.
 * Glide.with(context) scopes the request to the context that is passed in.
 */
package com.bisinuolan.app.frame.glide;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading on Glide. The placeholder id is also the error image; an id of 0 or less means
 * none.
 */
public class GlideUtils {

    /**
     * Corner radius of loadRoundImage, in dp.
     */
    private static final int ROUND_RADIUS_DP = 5;

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(new RequestOptions().centerCrop(), placeholder)).into(imageView);
    }

    @SuppressWarnings("unchecked")
    public static void loadRoundImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        // transforms applies CenterCrop first and then RoundedCorners, so the corners are cut on
        // the cropped image. For example, 5 dp at density 3 gives a radius of 15 px.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(CommonUtils.dp2px(ROUND_RADIUS_DP)));
        Glide.with(context).load(url).apply(placeholder(options, placeholder)).into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(new RequestOptions().circleCrop(), placeholder)).into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, @DrawableRes int resId, @DrawableRes int placeholder) {
        // Loads a drawable resource instead of a URL, so local images get the same circle crop and
        // placeholder.
        Glide.with(context).load(resId).apply(placeholder(new RequestOptions().circleCrop(), placeholder)).into(imageView);
    }

    private static RequestOptions placeholder(RequestOptions options, int placeholder) {
        // The same id also serves as the error image, so a failed load leaves the placeholder
        // showing. An id of 0 returns the options unchanged.
        if (placeholder > 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }
}
