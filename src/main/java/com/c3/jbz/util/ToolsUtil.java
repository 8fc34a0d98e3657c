/*
 * Compresses a bitmap into PNG bytes in memory and can recycle the bitmap afterwards.
 */
package com.c3.jbz.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ToolsUtil {

    private ToolsUtil() {
    }

    /**
     * The bitmap as PNG bytes; needRecycle frees the bitmap afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // The bytes are already in the stream at this point; after recycling, the caller must
            // not draw the bitmap again.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
