/*
 * Holds the shared flow of the web tabs. onCreateView inflates page_web, binds its views and sets
 * the header, then hands the views to a WebPageFrame that loads the subclass URL. The click
 * handlers only forward to that frame. Login and logout events reload the URL. The EventBus
 * registration made in onCreateView is undone in onDestroyView, together with the view binding.
 */
package com.c3.jbz.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.c3.jbz.R;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.base.event.LoginOutEvent;
import com.c3.jbz.util.WebPageFrame;
import com.qbw.customview.RefreshLoadMoreLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A main tab that shows a mall web page in the web page frame: the page of getUrl with the user's
 * cookies and token, its title, pull-to-refresh and the no-network panel.
 */
public abstract class WebTabFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind and set back to null by unbind, so these fields hold views only
     * between onCreateView and onDestroyView.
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

    private Unbinder unbinder;
    private WebPageFrame frame;

    /**
     * Read at every load, so a value that C3App changes on login or logout is picked up by the
     * next reload.
     */
    protected abstract String getUrl();

    protected abstract int getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_web, container, false);
        unbinder = ButterKnife.bind(this, view);
        ivBack.setVisibility(View.GONE);
        ivSetting.setVisibility(View.VISIBLE);
        tvTitle.setText(getTitle());
        // Built after binding, because the frame takes the bound views.
        frame = new WebPageFrame(getActivity(), webView, pbMain, refreshLoadMore, llEmpty, tvTitle);
        frame.load(getUrl());
        // Registered after frame is set, so both event handlers can always call frame.load.
        EventBus.getDefault().register(this);
        return view;
    }

    /** Login and logout load the page again, with the new cookies and token. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        frame.load(getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        frame.load(getUrl());
    }

    public void goPre(View view) {
        frame.goBack();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no login event reaches the frame once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
