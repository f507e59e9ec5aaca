/*
 * Draws the image's bitmap as a rounded rectangle that fills the whole view, with each of the four
 * corners either rounded or left square. `init` reads the four corner flags and the radius from
 * XML attributes once. `onSizeChanged` keeps `drawRectF` equal to the view bounds, and `onDraw`
 * depends on it. On every frame `onDraw` builds a shader from the current bitmap, scales it to
 * cover the view, draws the rounded rectangle, then paints square patches over every corner whose
 * flag is false.
 */
package com.elnovio.BSLiveStreaming.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.util.CommonUtils;

/**
 * @Description: 一个自定义的圆角ImageView，可以直接当作普通的ImageView使用，可通过属性指定哪些角为圆角及圆角半径。
 * 该圆角ImageView不支持ScaleType属性，故请不要调用setScaleType方法。
 */
public class RoundImageView extends AppCompatImageView {

    private Paint mPaint;
    private Matrix matrix;
    private BitmapShader bitmapShader;

    private RectF drawRectF;

    private boolean topLeftCorner;

    private boolean topRightCorner;

    private boolean bottomLeftCorner;

    private boolean bottomRightCorner;

    /**
     * Overwritten in init by the attribute value, or by 5dp converted to pixels, so this 5 is
     * never used for drawing.
     */
    private float radius = 5f;

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        topLeftCorner = array.getBoolean(R.styleable.RoundImageView_topLeftCorner, false);
        topRightCorner = array.getBoolean(R.styleable.RoundImageView_topRightCorner, false);
        bottomLeftCorner = array.getBoolean(R.styleable.RoundImageView_bottomLeftCorner, false);
        bottomRightCorner = array.getBoolean(R.styleable.RoundImageView_bottomRightCorner, false);
        // getDimension returns pixels, converting dp or sp units given in XML.
        radius = array.getDimension(R.styleable.RoundImageView_roundImageRadius, CommonUtils.dp2px(5));

        array.recycle();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        matrix = new Matrix();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Holds the full view bounds in pixels.
        drawRectF = new RectF(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A drawable that is not a BitmapDrawable makes the cast throw. The view then falls back
        // to plain ImageView drawing, without rounded corners.
        if (getDrawable() == null) return;
        Bitmap bitmap = null;
        try {
            bitmap = ((BitmapDrawable) getDrawable()).getBitmap();

        } catch (Exception e) {
            e.printStackTrace();
            super.onDraw(canvas);
            return;
        }

        if (bitmap == null) return;

        Bitmap bitmap1 = null;
        bitmap1 = ((BitmapDrawable) getDrawable()).getBitmap();
        bitmapShader = new BitmapShader(bitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (getWidth() != bitmap1.getWidth() || getHeight() != bitmap1.getHeight()) {
            // Takes the larger ratio so the bitmap covers both dimensions; the matrix has no
            // translation, so any excess is cropped at the right or bottom. Example: a 200x100
            // view with a 100x100 bitmap gives max(2, 1) = 2, so the bitmap becomes 200x200 and
            // its lower half is cut off.
            scale = Math.max((float) getWidth() / (float) bitmap1.getWidth(), (float) getHeight() / (float) bitmap1.getHeight());
        }
        // shader的变换矩阵，我们这里主要用于放大或者缩小
        matrix.setScale(scale, scale);
        // 设置变换矩阵
        bitmapShader.setLocalMatrix(matrix);
        // 设置shader
        mPaint.setShader(bitmapShader);
        // The corner patches below use the same shader paint, so they show the matching bitmap
        // pixels. Each patch is a radius-by-radius square that fills back the area the rounded
        // rectangle left empty, which makes that corner square again.
        canvas.drawRoundRect(drawRectF, radius, radius, mPaint);

        // 非圆角的角用直角矩形覆盖
        if (!topLeftCorner) canvas.drawRect(0, 0, radius, radius, mPaint);
        if (!topRightCorner)
            canvas.drawRect(getWidth() - radius, 0, getWidth(), radius, mPaint);
        if (!bottomLeftCorner)
            canvas.drawRect(0, getHeight() - radius, radius, getHeight(), mPaint);
        if (!bottomRightCorner)
            canvas.drawRect(getWidth() - radius, getHeight() - radius, getWidth(), getHeight(), mPaint);
    }
}
