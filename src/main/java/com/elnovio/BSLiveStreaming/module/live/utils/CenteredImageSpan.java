/*
 * Draws an image span so that the drawable is centred vertically on the text's ascent-to-descent
 * band, not sitting on the baseline.
 */
package com.elnovio.BSLiveStreaming.module.live.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Takes the midpoint of the glyph band around baseline y and subtracts half the drawable's
        // bounds bottom. For example, y=100, ascent=-40 and descent=10 give a midpoint of 85, so a
        // 30-pixel drawable is drawn from 70.
        int transY = ((y + fm.descent + y + fm.ascent) / 2) - b.getBounds().bottom / 2;
        // The translation is undone by restore, so text drawn after the span is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
