/*
 * Routes component clicks to app screens and builds H5 page URLs. onClick picks a target from the
 * link type and link: it fires an EventManager event for home, user center and cart, opens native
 * goods detail for goods, and sends every other type to the web screen. Both screens are started
 * by implicit intent actions taken from Config. The URL builders read Config.h5Host and
 * Config.siteId, so those must be set before use.
 */
package com.c3.jbz.component.common.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.c3.jbz.base.event.EventManager;
import com.c3.jbz.component.common.util.UIUtils;

import java.util.List;

public class ComponentHelper {

    public static final String COMPONENT_TYPE_COMPONENT = "COMPONENT";
    public static final String COMPONENT_TYPE_COMPONENT_MORE = "";
    public static final String COMPONENT_TYPE_UNKNOWN = "UNKNOWN";
    public static final String COMPONENT_TYPE_RICH_TEXT = "richtext";
    public static final String COMPONENT_TYPE_TITLE = "pagetitle";
    public static final String COMPONENT_TYPE_GOODS = "goods";
    public static final String COMPONENT_TYPE_GOODS_GROUP = "goodslist";
    public static final String COMPONENT_TYPE_GOODS_GROUP_SERIES = "tagList";
    public static final String COMPONENT_TYPE_BANNER = "imagead";
    public static final String COMPONENT_TYPE_HOT_ZONE = "hotspot";
    public static final String COMPONENT_TYPE_NAV_TEXT = "textnav";
    public static final String COMPONENT_TYPE_SEARCH = "search";
    public static final String COMPONENT_TYPE_COUPON = "coupon";
    public static final String COMPONENT_TYPE_GROUP_BUY = "groupBuying";
    public static final String COMPONENT_TYPE_GUIDE_LINE = "line";
    public static final String COMPONENT_TYPE_PLACE_HOLDER = "space";
    public static final String COMPONENT_TYPE_ANNOUNCEMENT = "notice";
    public static final String COMPONENT_TYPE_VIDEO = "video";

    /**
     * Returns false and does nothing when the link is null or empty. Otherwise it always returns
     * true, even when the click only fires an event and ignores the link.
     */
    public static boolean onClick(Context context, String type, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        // links to a goods info page always open the native goods detail
        if (!TextUtils.isEmpty(type) && link != null && link.contains("/mall/goodsInfo")) {
            type = "goods";
        }

        // A null type is routed like an unknown one.
        switch (type == null ? "" : type) {
            // The home, user center and cart cases fire an event and ignore the link. Every case
            // other than goods and those three opens the same web screen that the default case
            // opens.
            case "homePage":
                EventManager.doEvent("mallIndex");
                break;
            case "goodsGroup":
                gotoWeb(context, link);
                break;
            case "goods":
                gotoGoodDetail(context, link);
                break;
            case "wpage":
                gotoWeb(context, link);
                break;
            case "customLink":
                gotoWeb(context, link);
                break;
            case "userCenter":
                EventManager.doEvent("ucenterIndex");
                break;
            case "scoreShop":
                gotoWeb(context, link);
                break;
            case "shopCart":
                EventManager.doEvent("shopCart");
                break;
            case "coupon":
                gotoWeb(context, link);
                break;
            case "search":
                gotoWeb(context, link);
                break;
            case "volumePurchase":
                gotoWeb(context, link);
                break;
            default:
                gotoWeb(context, link);
                break;
        }
        return true;
    }

    /**
     * goodsId may be either a bare id or a URL. The scan looks for the segments "mall",
     * "goodsInfo" and a following id, and takes that id. For example, ".../mall/goodsInfo/123"
     * yields "123". If several such runs appear, the last one wins. With no match, goodsId is
     * passed on unchanged.
     */
    public static void gotoGoodDetail(Context context, String goodsId, String activityId, String activityType) {
        Intent intent = new Intent();
        intent.setAction(Config.GOODS_DETAIL_ACTION);
        List<String> pathSegments = UIUtils.decomposeUrlPathSegment(goodsId);
        if (pathSegments != null && !pathSegments.isEmpty()) {
            for (int i = 0; i < pathSegments.size(); i++) {
                if ("mall".equals(pathSegments.get(i))) {
                    if (i + 1 < pathSegments.size()) {
                        if ("goodsInfo".equals(pathSegments.get(i + 1))) {
                            if (i + 2 < pathSegments.size()) {
                                goodsId = pathSegments.get(i + 2);
                            }
                        }
                    }
                }
            }
        }
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("activityId", activityId);
        intent.putExtra("activityType", activityType);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context such as the application context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens goods detail with no activity id or activity type, so those extras are null.
     */
    public static void gotoGoodDetail(Context context, String goodsId) {
        gotoGoodDetail(context, goodsId, null, null);
    }

    private static void gotoWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Config.WEB_ACTION);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Java string concatenation writes "null" into the URL if h5Host or siteId was never set.
     */
    public static String getCouponUrl(int couponId) {
        return Config.h5Host + "/mall/drawCoupon?siteId=" + Config.siteId + "&cid=" + couponId;
    }

    /**
     * The key is appended to the query exactly as passed.
     */
    public static String getSearchUrl(String key) {
        return Config.h5Host + "/mall/goodsSearch?cname=search&siteId=" + Config.siteId + "&key=" + key;
    }
}
