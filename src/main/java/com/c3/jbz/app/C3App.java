/*
 * Sets the app up at process start. onCreate stores the instance, initialises the utility library,
 * registers with WeChat and seeds ComponentManager with the site id, the saved token and the host.
 * Every page url comes from getDomain: the saved "domain" value, or the built-in default when none
 * is saved, followed by a /mall path and the site id. saveToken keeps the stored token and
 * ComponentManager's copy in step.
 */
package com.c3.jbz.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.c3.jbz.activity.PswLoginActivity;
import com.c3.jbz.component.ComponentManager;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.WebViewUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class C3App extends Application {

    /**
     * The WeChat app id stays a placeholder until the app is registered with WeChat.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String SITE_ID = "8912";
    /**
     * Used whenever no non-empty domain is saved.
     */
    private static final String DEFAULT_DOMAIN = "https://m.mall.example";

    /**
     * Created and registered in onCreate; null before that.
     */
    public static IWXAPI mWxApi;
    private static C3App instance;

    public static C3App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for anything the later steps call.
        instance = this;
        Utils.init(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        ComponentManager.setSiteId(SITE_ID);
        // An empty string when nobody has logged in yet.
        ComponentManager.setToken(SPUtils.getInstance().getString("token", ""));
        ComponentManager.setH5Host(getDomain());
        ComponentManager.setECHost(getDomain());
    }

    public static void saveToken(String token) {
        SPUtils.getInstance().putString("token", token);
        ComponentManager.setToken(token);
    }

    /**
     * The mall's web host: the domain from the version configuration once it came.
     */
    public String getDomain() {
        // Read again on every call, so a newly saved domain affects urls built after it is saved.
        String domain = SPUtils.getInstance().getString("domain", "");
        return domain.isEmpty() ? DEFAULT_DOMAIN : domain;
    }

    /**
     * False, with the login screen opened, when nobody is logged in.
     */
    public boolean checkLogin(Context context) {
        if (WebViewUtils.isLogin()) {
            return true;
        }
        PswLoginActivity.start(context);
        return false;
    }

    public String getKefuUrl() {
        return getDomain() + "/mall/kefu?siteId=" + SITE_ID;
    }

    public String getCartUrl() {
        return getDomain() + "/mall/shopCart?siteId=" + SITE_ID;
    }

    public String getOrderListUrl() {
        return getDomain() + "/mall/orderList?siteId=" + SITE_ID;
    }

    public String getUserCenterUrl() {
        return getDomain() + "/mall/ucenter?siteId=" + SITE_ID;
    }

    public String getMainPageUrl() {
        return getDomain() + "/mall/index?siteId=" + SITE_ID;
    }

    public String getAppMessageUrl() {
        return getDomain() + "/mall/message?siteId=" + SITE_ID;
    }

    /**
     * One %s: the site id.
     */
    public String getOrderDetailUrl() {
        // The caller must fill in the site id, for example with String.format(url, SITE_ID).
        return getDomain() + "/mall/submitOrder?siteId=%s";
    }
}
