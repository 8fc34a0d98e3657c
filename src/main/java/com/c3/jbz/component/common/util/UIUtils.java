/*
 * Collects static view and resource helpers for the UI layer: unit conversion between dp, sp and
 * px, keyboard and window control, screen and system bar sizes, resource lookup by name, color
 * parsing, and number and currency formatting. Most name-based lookups route through getRes, which
 * returns 0 for a null context, an empty name or an unknown resource. The color overloads build on
 * getRes and on the id-based getColor. The two DecimalFormat fields are static and shared by every
 * caller of format and format￥. DrawableUtils uses dp2px to turn dp sizes into pixels.
 */
package com.c3.jbz.component.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.c3.jbz.base.ui.util.MathUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

public class UIUtils {
    /**
     * At most two fraction digits and no trailing zeros: 3.5 gives "3.5" and 2.0 gives "2".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Same pattern with the ￥ sign as a literal prefix, so 12.5 formats as "￥12.5".
     */
    public static DecimalFormat decimalFormat￥ = new DecimalFormat("￥#.##");


    public static int getColor(Context context, int resId) {
        // Context.getColor exists from API 23; older versions fall back to the Resources call,
        // which takes no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }

    public static SpannableString getColorSpannableString(String str, int start, int color) {
        // Colors from start to the end of the string; e.g. "Total 12" with start 6 colors "12".
        return getColorSpannableString(str, start, str.length(), color);
    }

    public static SpannableString getColorSpannableString(String str, int start, int end, int color) {
        SpannableString spannable = new SpannableString(str);
        // INCLUSIVE_EXCLUSIVE means text later inserted at start takes the color, while text
        // inserted at end does not.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void hiddenKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is done.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hiddenKeyboard(Activity activity, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(View view) {
        // Focus is requested first because the input method shows only for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static int dp2px(int dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status bar dimension by name; if the id comes back 0, the pixel
        // lookup throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    public static int px2dp(int px, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5,
        // truncated to 10 dp.
        return (int) (px / scale + 0.5f);
    }

    public static int sp2px(int sp, Context context) {
        // scaledDensity includes the user's font scale, so the result grows with the system text
        // size.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(int px, Context context) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getScreen(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    public static void dial(Context context, String number) {
        // ACTION_DIAL only fills the dialer with the number; the user still has to start the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets the intent start from an application or service context, not only from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            // Matches any character in the three listed ranges, the first two written as surrogate
            // pairs.
            Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]"
                    , Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the whole incoming chunk if any character
                // matches; returning null keeps the input as typed.
                if (pattern.matcher(source).find()) return "";
                return null;
            }
        };
        // Copies the existing filters and appends this one, so length limits and other filters
        // stay active; each call adds one more filter.
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = null;
        if (filters == null) newFilters = new InputFilter[]{emojiFilter};
        else {
            newFilters = new InputFilter[filters.length + 1];
            for (int i = 0; i < filters.length; i++) newFilters[i] = filters[i];
            newFilters[filters.length] = emojiFilter;
        }
        editText.setFilters(newFilters);
    }

    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Dim is the inverse of alpha: bgAlpha 0.7 gives dimAmount 0.3, and bgAlpha 1 gives full
        // opacity with no dim.
        lp.dimAmount = 1 - bgAlpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static int changeAlpha(int alpha, float nAlpha) {
        int red = Color.red(alpha);
        int green = Color.green(alpha);
        int blue = Color.blue(alpha);
        // Only the alpha channel is scaled: alpha 200 with nAlpha 0.5 becomes 100, and RGB stays
        // unchanged.
        alpha = (int) (Color.alpha(alpha) * nAlpha);
        return Color.argb(alpha, red, green, blue);
    }

    public boolean canSetPaddingForStatusBar() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    public static int getRes(Context context, String resName, String type) {
        // Returns 0, the same value getIdentifier gives for a missing resource, so callers test
        // one sentinel.
        if (context == null || TextUtils.isEmpty(resName)) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, type, context.getPackageName());
    }

    public static int getMipmapId(Context context, String resName) {
        return getRes(context, resName, "mipmap");
    }

    public static int getResId(Context context, String resName) {
        return getRes(context, resName, "id");
    }

    public static int getLayoutId(Context context, String resName) {
        return getRes(context, resName, "layout");
    }

    public static int getColor(Context context, String colorName) {
        return getColor(context, getRes(context, colorName, "color"));
    }

    public static int getColor(Context context, String colorName, int defaultColor) {
        int res = getRes(context, colorName, "color");
        // Falls back to defaultColor for a null context, an empty name or an unknown color.
        if (res <= 0) {
            return defaultColor;
        }
        return getColor(context, res);
    }

    public static String getString(Context context, String resName) {
        if (context == null) {
            return null;
        }
        int resId = context.getResources().getIdentifier(resName, "string", context.getPackageName());
        if (resId != 0) {
            // Any failure while reading the string is swallowed and yields null, as does an
            // unknown name.
            try {
                return context.getString(resId);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String format(double v) {
        return decimalFormat.format(v);
    }
    public static String format￥(double v) {
        return decimalFormat￥.format(v);
    }
    public static String format￥(String v) {
        // A plain prefix with no number formatting; v is used as given.
        return "￥" + v;
    }

    public static String getResourcesUri(Context context, int id) {
        Resources r = context.getResources();
        try {
            // Builds an android.resource URI from the package, type and entry names; an unknown id
            // makes these lookups throw, which gives null.
            return "android.resource://" + r.getResourcePackageName(id) + "/"
                    + r.getResourceTypeName(id) + "/" + r.getResourceEntryName(id);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     */
    public static int getScreenWidth(Context context) {
        // context must be an Activity; any other Context fails the cast.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context
     */
    public static int getScreenHeight(Context context) {
        // Has the same Activity requirement as getScreenWidth.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static boolean copy(Context context, String copyStr) {
        try {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure, such as a missing clipboard service, returns false instead of throwing.
            clip.setPrimaryClip(ClipData.newPlainText("Label", copyStr));
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断是否存在NavigationBar
     */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                // Children without an id are skipped because getResourceEntryName throws for
                // NO_ID; the bar is recognised by the entry name of its background view.
                if (decorView.getChildAt(i).getId() != View.NO_ID && "navigationBarBackground"
                        .equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getVirtualNaviagitonBar(Activity context) {
        if (isNavigationBarExist(context)) {
            Resources resources = context.getResources();
            // Only whether the config resource exists is checked, not its value; when it exists,
            // the platform navigation_bar_height is returned in pixels.
            int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId != 0) {
                int resourceId2 = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                return resources.getDimensionPixelSize(resourceId2);
            } else {
                return 0;
            }
        }
        return 0;
    }

    public static int getDefaultHeadResId(Context mContext, String sex) {
        // Builds a mipmap name from the given suffix and returns 0 when no such resource exists.
        return getRes(mContext, "ic_poster_round_" + sex, "mipmap");
    }

    public static int getDefaultHeadSmallResId(Context mContext, String sex) {
        return getRes(mContext, "ic_poster_round_" + sex + "_small", "mipmap");
    }

    public static int getVisible(boolean showFlag) {
        if(showFlag){
            return View.VISIBLE;
        }else{
            // Returns GONE rather than INVISIBLE, so a hidden view also takes no layout space.
            return View.GONE;
        }
    }

    public static void viewVisible(View view, boolean showFlag) {
        view.setVisibility(getVisible(showFlag));
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static int getColor(String colorValue) {
        if (TextUtils.isEmpty(colorValue)) {
            // Empty input and every unparsed form return 0xFFFFFF.
            return 0xFFFFFF;
        }
        if (colorValue.startsWith("rgba")) {
            // e.g. "rgba(255, 0, 0, 0.5)" becomes four parts; the fourth is a 0 to 1 fraction
            // scaled to 0..255, so 0.5 gives 127.
            colorValue = colorValue.replace("rgba(", "");
            colorValue = colorValue.replace(")", "");
            String[] colorStrs = colorValue.split(",");
            if (colorStrs == null || colorStrs.length != 4) {
                return 0xFFFFFF;
            }
            try {
                return Color.argb((int) (MathUtil.toDouble(colorStrs[3]) * 255), MathUtil.toInt(colorStrs[0].trim()), MathUtil.toInt(colorStrs[1].trim()), MathUtil.toInt(colorStrs[2].trim()));
            } catch (Exception e) {
                return 0xFFFFFF;
            }
        } else if (colorValue.charAt(0) == '#') {
            // Color.parseColor throws IllegalArgumentException for a malformed hex string, and
            // this branch does not catch it.
            return Color.parseColor(colorValue);
        }
        return 0xFFFFFF;
    }

    /**
     * The path segments of a URL, e.g. "https://h/mall/goodsInfo/12" gives [mall, goodsInfo, 12];
     * null for null.
     */
    public static List<String> decomposeUrlPathSegment(String url) {
        // Segments come back decoded and exclude the query and fragment.
        return url == null ? null : Uri.parse(url).getPathSegments();
    }
}
