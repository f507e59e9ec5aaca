/*
 * Glide bitmap transformation that returns a copy of the image with rounded corners. transform
 * paints the source through a shader into a pooled bitmap of the same size. equals, hashCode and
 * updateDiskCacheKey are all derived from the fixed id and the radius, so Glide's caches treat two
 * instances with the same radius as one transformation.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the bitmap's corners with a radius in px (callers pass CommonUtils.dp2px values).
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Fixed prefix of the memory and disk cache keys.
     */
    private static final String ID = "com.elnovio.BSLiveStreaming.base.widget.CornerTransform";

    private final float radiusPx;

    public CornerTransform(Context context, int radiusPx) {
        this.radiusPx = radiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The bitmap comes from Glide's pool when one of this size and config is free. Alpha is
        // turned on so pixels outside the rounded rectangle stay transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader maps source pixels one to one, and the rectangle covers the whole bitmap, so
        // only the corners are cut away.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radiusPx, radiusPx, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + Float.floatToIntBits(radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A radius of 8 feeds the id followed by 8.0 into the digest, encoded in Glide's key
        // charset.
        messageDigest.update((ID + radiusPx).getBytes(CHARSET));
    }
}
