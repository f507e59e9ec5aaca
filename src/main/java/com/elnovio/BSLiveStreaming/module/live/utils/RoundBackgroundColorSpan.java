/*
 * Replaces a text range with a rounded-rectangle badge: the text is redrawn at its own size and
 * color on a filled rounded background, centred vertically in the line. getSize and draw both
 * measure with a copied paint set to the same size, so the width reserved matches the width drawn.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 带有背景颜色的Span
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private int textsize;
    private int radius;
    /**
     * Horizontal padding on each side of the text inside the badge.
     */
    private int paddingLeft = 20;
    /**
     * Padding above and below the text height inside the badge.
     */
    private int paddingTop = 10;


    public RoundBackgroundColorSpan(int bgColor, int textColor,int textsize, int radius) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textsize = textsize;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is the text width plus 20 on each side plus 10 more, so the drawn
        // badge (text plus 40) is followed by a 10-pixel gap: 60 px of text reserves 110 and draws
        // 100. fm is not changed, so the line height comes from the surrounding text.
        return (int) getCustomTextPaint(paint).measureText(text, start, end)  + paddingLeft*2 + 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The line's paint is shared with the rest of the text, so its color is saved here and
        // restored at the end.
        int color = paint.getColor();
        paint.setColor(bgColor);

        int bgCenter = (top + bottom) / 2;

        // The badge height is textsize plus 20, centred on the line's middle: with top 0, bottom
        // 50 and textsize 30, the rect runs from 0 to 50.
        RectF rectF = new RectF(x, bgCenter - textsize/2 - paddingTop,
                x + (int) getCustomTextPaint(paint).measureText(text, start, end)  + paddingLeft*2,
                bgCenter + textsize/2 + paddingTop);

        canvas.drawRoundRect(rectF,radius,radius,paint);

        TextPaint textPaint = getCustomTextPaint(paint);
        textPaint.setColor(textColor);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();

        // Moves the baseline so the glyphs' midpoint lands on bgCenter: y 40, ascent -28, descent
        // 7 and bgCenter 25 give (40+7+40-28)/2 = 29, then 40 - (29 - 25) = 36.
        int baseLine = y - ((y + fm.descent + y + fm.ascent) / 2 - bgCenter);


        canvas.drawText(text.toString(), start, end, x + paddingLeft, baseLine, textPaint);
        paint.setColor(color);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // A copy, so setting size and color here doesn't leak into the paint used for the rest of
        // the line.
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(textsize);
        return paint;
    }

}
