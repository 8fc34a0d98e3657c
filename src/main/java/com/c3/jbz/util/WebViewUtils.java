/*
 * Helpers for the app's WebView session: they copy the stored login token, agent id and site id
 * into WebView cookies, read and clear cookies, pick one value out of a cookie header, and write
 * the token into the page's localStorage. setCookie first wipes all cookies, then writes each
 * value under two cookie names before syncing.
 */
package com.c3.jbz.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.c3.jbz.app.C3App;

public class WebViewUtils {
    private static final String TAG = WebViewUtils.class.getSimpleName();

    /**
     * Navigates back to the first page in the WebView's history by loading that entry's URL again;
     * the list must have at least one item.
     */
    public static final void isLoadIndex(WebBackForwardList backForwardList,WebView webView){

        String url = backForwardList.getItemAtIndex(0).getUrl();
        webView.loadUrl(url);
    }

    /**
     * Splits a cookie header on ";" and returns the text after the first "=" of the part whose
     * trimmed name equals tokenName. E.g. "a=1; t=xyz" with "t" gives "xyz". A later match
     * overwrites an earlier one; an empty header or no match returns null. The value is not
     * trimmed.
     */
    public  static final String getTokenBySpitCookies(String tokenName,String cookie){
        String cookieName = null;
        if(!TextUtils.isEmpty(cookie)){
            String[] cookies =  cookie.split(";");
            for (int i = 0; i < cookies.length; i++) {
                String ck =  cookies[i];
                int index = ck.indexOf("=");
                String key = ck.substring(0, index);
                if(tokenName.equals(key.trim())){
                    cookieName =  ck.substring(index+1);
                }
            }
        }

        return cookieName;

    }

    /**
     * Logged in means a non-empty KEY_USERID is stored; this key differs from the "isLogin" flag
     * writeData checks.
     */
    public static final boolean isLogin(){

        String token  = SPUtils.getInstance().getString("KEY_USERID","");
        return !token.equals("");
    }

    /**
     * 将cookie信息添加到WebView cookie中
     * @param context
     * @param url
     */
    public static void setCookie(Context context, String url){

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Existing cookies are removed before writing, so only the values set below remain for
        // WebView pages.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        setWebViewCookie("JBZ_token_8912",SPUtils.getInstance().getString("token",""),cookieManager,url);
        setWebViewCookie("JBZ_agentId_8912",SPUtils.getInstance().getString("agentId",""),cookieManager,url);


        // The same token and agent id are written again under a second set of names, alongside the
        // site id.
        setWebViewCookie("x-c3-token",SPUtils.getInstance().getString("token",""),cookieManager,url);
        setWebViewCookie("x-c3-agentid",SPUtils.getInstance().getString("agentId",""),cookieManager,url);
        setWebViewCookie("x-c3-sjid",C3App.SITE_ID,cookieManager,url);
        CookieSyncManager.getInstance().sync();
        
        String cookie = getCookie(url);
        // 只记录是否存在cookie，不输出其中的token
        Log.i(TAG, "写入前cookie:"+(TextUtils.isEmpty(cookie) ? "empty" : "present"));
    }

    /**
     * 设置单个cookie
     * @param cookieKey
     * @param cookieValue
     */
    public static void setWebViewCookie(String cookieKey,String cookieValue,CookieManager cookieManager,String url){

        // Each cookie is scoped to a fixed domain and path "/", regardless of the host in url.
        cookieManager.setCookie(url, cookieKey+"="+cookieValue+";"+"domain=.poster-shop.example"+";"+"path=/");
    }
    /**
     * 得到cookie
     * @param url
     * @return
     */
    public static String getCookie(String url){
        return CookieManager.getInstance().getCookie(url);
    }

    /**
     * 清除所有cookie
     */
    public  static void removeAllCookie(Context context) {
        // Performs the same clearing steps that setCookie runs before writing.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

    }

    /**
     * 写入localStorage
     * @param webView
     */
    public static void writeData(WebView webView) {

        // Runs only when the stored login flag is true; otherwise the page's localStorage is left
        // unchanged.
        if(SPUtils.getInstance().getBoolean("isLogin",false)){
            String token = SPUtils.getInstance().getString("token", "");
            // 转义反斜杠和单引号，避免破坏JS字符串
            token = token.replace("\\", "\\\\").replace("'", "\\'");
            // evaluateJavascript exists from KitKat on; older versions run the same script through
            // a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript("window.localStorage.setItem('JBZ_token_8912','" + token + "');", null);
            } else {
                webView.loadUrl("javascript:localStorage.setItem('JBZ_token_8912','" + token + "');");
            }

        }

    }






}
