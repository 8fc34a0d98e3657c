/*
 * Static helper that shows text as a short Toast; the private constructor prevents instances.
 */
package com.c3.jbz.util;

import android.content.Context;
import android.widget.Toast;

public class AbViewUtil {

    private AbViewUtil() {
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
