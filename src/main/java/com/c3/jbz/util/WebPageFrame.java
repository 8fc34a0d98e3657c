/*
 * Wires a WebView to the frame's progress bar, title, pull-to-refresh layout and no-network panel,
 * and loads pages in a fixed order. load records the url, checks the network, sets cookies and
 * then loads. reload either repeats load or reloads the WebView, and a pull-to-refresh reaches
 * reload through onRefresh. Between onPageStarted and onPageFinished, the WebViewClient records
 * whether the main frame failed. onPageFinished then stops the spinner, shows or hides the panel
 * accordingly and writes the token and the setLocalStorage map into the page, so the map must be
 * set before a page finishes if it is to be written for that page.
 */
package com.c3.jbz.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c3.jbz.activity.SettingActivity;
import com.qbw.customview.RefreshLoadMoreLayout;

import java.util.Map;

/**
 * The web page frame of KfWebActivity, WebActivity and the web tabs: the page with the user's
 * cookies and token, its title and progress, pull-to-refresh, and the no-network panel whose
 * buttons reload or open the network settings.
 */
public class WebPageFrame implements RefreshLoadMoreLayout.CallBack {

    private final Activity activity;
    private final WebView webView;
    private final ProgressBar progressBar;
    private final RefreshLoadMoreLayout refreshLoadMore;
    private final View emptyView;
    private final TextView titleView;
    /**
     * Entries written into localStorage after every finished page; while this is null, only the
     * token is written.
     */
    private Map<String, String> localStorage;
    /**
     * The last requested url, used by reload and share when the WebView has none of its own.
     */
    private String url;
    /**
     * Becomes true when the main frame fails and false again when the next page starts;
     * onPageFinished reads it.
     */
    private boolean loadFailed;

    public WebPageFrame(Activity activity, WebView webView, ProgressBar progressBar,
                        RefreshLoadMoreLayout refreshLoadMore, View emptyView, TextView titleView) {
        this.activity = activity;
        this.webView = webView;
        this.progressBar = progressBar;
        this.refreshLoadMore = refreshLoadMore;
        this.emptyView = emptyView;
        this.titleView = titleView;
        WebSettings settings = webView.getSettings();
        // JavaScript lets evaluateJavascript run the localStorage writes, and DOM storage gives
        // the page a localStorage to write to.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The frame itself is the refresh callback, so a pull lands in onRefresh.
        refreshLoadMore.init(new RefreshLoadMoreLayout.Config(this));
        refreshLoadMore.setCanRefresh(true);
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        refreshLoadMore.setCanLoadMore(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebPageFrame.this.progressBar.setProgress(newProgress);
                // The bar hides at 100, so a finished page shows no bar.
                WebPageFrame.this.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces whatever the title view showed before.
                WebPageFrame.this.titleView.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new page starts as not failed, so an earlier failure does not keep the
                // panel up.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors count, so a failed image or script still leaves the page
                // shown.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The spinner stops whether the load worked or not.
                WebPageFrame.this.refreshLoadMore.stopRefresh();
                // onPageFinished also runs after a failed load, so the panel is shown or hidden
                // here for both outcomes.
                WebPageFrame.this.emptyView.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
                // This runs after every finished page, so the token and the entries are written
                // again after each navigation or reload.
                writeStorage();
            }
        });
    }

    /**
     * The entries are written to the page's localStorage once it has loaded, with the token as
     * WebViewUtils.writeData writes it.
     */
    public void setLocalStorage(Map<String, String> localStorage) {
        this.localStorage = localStorage;
    }

    private void writeStorage() {
        // The token goes first, then each entry in its own script, with no callback for the
        // result.
        WebViewUtils.writeData(webView);
        if (localStorage != null) {
            for (Map.Entry<String, String> entry : localStorage.entrySet()) {
                webView.evaluateJavascript("window.localStorage.setItem('" + escape(entry.getKey()) + "','"
                        + escape(entry.getValue()) + "');", null);
            }
        }
    }

    private static String escape(String value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, it's becomes it\'s. A null key or value becomes the text
        // null through String.valueOf.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Without a network only the no-network panel shows.
     */
    public void load(String url) {
        // Stored even while offline, so a later reload or share can still use it.
        this.url = url;
        if (!InternetState.isNetworkConnected(activity)) {
            emptyView.setVisibility(View.VISIBLE);
            // Ends a pull that started while offline, since no page will finish and end it.
            refreshLoadMore.stopRefresh();
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Cookies are set before loadUrl so that the first request already carries them.
        WebViewUtils.setCookie(activity, url);
        webView.loadUrl(url);
    }

    /**
     * Loads the page again, or for the first time when it never loaded.
     */
    public void reload() {
        // getUrl is null while no page has loaded, for example after load found no network. In
        // that case, and whenever the device is offline, load runs again and either shows the
        // panel or does the first load.
        if (webView.getUrl() == null || !InternetState.isNetworkConnected(activity)) {
            load(url);
        } else {
            // The panel disappears now, and onPageFinished brings it back if this load fails too.
            emptyView.setVisibility(View.GONE);
            webView.reload();
        }
    }

    /**
     * Hands the page's address to the apps that share text.
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, webView.getUrl() == null ? url : webView.getUrl());
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    public boolean goBack() {
        // Returns true when the page went back in its history; false leaves the back press to the
        // caller.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void openNetworkSettings() {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public void openSettings() {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void onRefresh() {
        // A pull goes through the same path as the panel's reload button.
        reload();
    }

    @Override
    public void onLoadMore() {
    }
}
