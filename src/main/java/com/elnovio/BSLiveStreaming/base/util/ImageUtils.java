/*
 * Turns text into a square QR bitmap, optionally with a centred logo, and writes bitmaps as JPEGs
 * to the shared Pictures folder. createQRCodeWithLogo encodes with ZXing, copies the bit matrix
 * into an ARGB pixel array, then draws the logo on top; the shorter overload supplies a 500-pixel
 * side. save uses a MediaStore entry from Android 10 on, and before that a direct file plus a
 * media-scan broadcast; any failure ends in one toast.
 */
package com.elnovio.BSLiveStreaming.base.util;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * QR codes (with a logo in the middle) and saving bitmaps to the gallery.
 */
public class ImageUtils {

    /**
     * Side length used by the two-argument overload; a 500×500 ARGB_8888 bitmap takes about 1 MB.
     */
    private static final int DEFAULT_QR_SIZE = 500;

    public static Bitmap createQRCodeWithLogo(String content, Bitmap logo) {
        return createQRCodeWithLogo(content, DEFAULT_QR_SIZE, logo);
    }

    /**
     * A sizePx square QR code of content, with logo (may be null) drawn over the middle fifth. The
     * high error-correction level keeps the code readable under the logo. Returns null for empty
     * content or when encoding fails.
     */
    public static Bitmap createQRCodeWithLogo(String content, int sizePx, Bitmap logo) {
        if (content == null || content.isEmpty() || sizePx <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module, instead of ZXing's default of 4, leaves more of sizePx
            // for the code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            // Requesting sizePx by sizePx makes ZXing scale the modules to fill the square, so the
            // matrix is read pixel for pixel below; content too long to encode throws and returns
            // null through the catch.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx, hints);
            // Row-major layout, index y * sizePx + x, matching the stride of sizePx passed to
            // setPixels.
            int[] pixels = new int[sizePx * sizePx];
            for (int y = 0; y < sizePx; y++) {
                for (int x = 0; x < sizePx; x++) {
                    pixels[y * sizePx + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, sizePx, 0, 0, sizePx, sizePx);
            if (logo != null) {
                // For sizePx 500 the logo square is 100 pixels wide, from 200 to 300 on both axes;
                // the logo is stretched into it whatever its own aspect ratio.
                int logoSize = sizePx / 5;
                int left = (sizePx - logoSize) / 2;
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves bitmap as a JPEG in the shared Pictures folder, so it shows in the gallery. The caller
     * announces success; only a failure is toasted here.
     */
    public static void save(BaseMVPActivity activity, Bitmap bitmap) {
        if (activity == null || bitmap == null) {
            return;
        }
        // The millisecond timestamp keeps names distinct across saves made at different moments.
        String name = "live_" + System.currentTimeMillis() + ".jpg";
        try {
            // From Android 10 the file is placed through a MediaStore insert with RELATIVE_PATH;
            // older versions write the public directory directly, which needs the storage write
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert can return null; throwing sends that case to the failure toast below.
                if (uri == null) {
                    throw new IllegalStateException("no media store entry");
                }
                OutputStream out = activity.getContentResolver().openOutputStream(uri);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    // Closes the stream even when compress throws.
                    if (out != null) out.close();
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The mkdirs result is not checked; if the folder cannot be made, FileOutputStream
                // throws and the failure toast is shown.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, name);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                // Lets the gallery pick up the new file.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached by any exception from either branch, including a failed close.
            ToastUtils.showShort("保存失败");
        }
    }
}
