/*
 * Shows the customer-service web page inside a WebPageFrame built over views that ButterKnife
 * binds. onCreate binds the views, styles the header, builds the frame and calls loadPage.
 * Subclasses override loadPage to load another url. Back presses first step back through the web
 * history and only close the activity when there is nothing left.
 */
package com.c3.jbz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.c3.jbz.R;
import com.c3.jbz.app.C3App;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.ToolbarUtil;
import com.c3.jbz.util.WebPageFrame;
import com.qbw.customview.RefreshLoadMoreLayout;

/**
 * 客服: the customer-service page in the web page frame.
 */
public class KfWebActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; they are package-private so the binding can assign
     * them.
     */
    ImageButton ivBack;
    TextView tvTitle;
    ImageButton ivSetting;
    RelativeLayout rlGotoMsg;
    ImageButton ivShare;
    RelativeLayout llHeader;
    ProgressBar pbMain;
    WebView webView;
    RefreshLoadMoreLayout refreshLoadMore;
    TextView tvFresh;
    TextView tvSet;
    LinearLayout llEmpty;

    /**
     * Protected so subclasses such as WebActivity can use the same frame in their own loadPage.
     */
    protected WebPageFrame frame;
    private Unbinder unbinder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, KfWebActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_web);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        LightStatusBarUtils.setLightStatusBar(this, true);
        ToolbarUtil.setColor(this, Color.WHITE);
        ivBack.setVisibility(View.VISIBLE);
        ivSetting.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.GONE);
        tvTitle.setText(R.string.kefu_title);
        // Built only after binding, since it takes the bound views; loadPage then depends on it.
        frame = new WebPageFrame(this, webView, pbMain, refreshLoadMore, llEmpty, tvTitle);
        loadPage();
    }

    protected void loadPage() {
        frame.load(C3App.getInstance().getKefuUrl());
    }

    /**
     * goBack returns false when there is no page to go back to, and then the activity closes.
     */
    public void goPre(View view) {
        if (!frame.goBack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (!frame.goBack()) {
            super.onBackPressed();
        }
    }

    public void go2MessageCenter(View view) {
        frame.openSettings();
    }

    public void goShare(View view) {
        frame.share();
    }

    public void urlReload(View view) {
        frame.reload();
    }

    public void go2SettingNetwork(View view) {
        frame.openNetworkSettings();
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
