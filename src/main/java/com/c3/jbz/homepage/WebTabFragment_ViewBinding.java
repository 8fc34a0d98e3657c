/*
 * Connects a WebTabFragment to its inflated page_web layout. The constructor looks up twelve views
 * by id, stores them in the fragment's package-private fields, and gives six of them click
 * listeners that call the fragment's handlers. unbind is reached through the Unbinder that
 * WebTabFragment keeps from ButterKnife.bind. It nulls those fields and detaches the listeners,
 * and must come after the constructor.
 */
package com.c3.jbz.homepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c3.jbz.R;
import com.qbw.customview.RefreshLoadMoreLayout;

/**
 * Binds the views of the web page frame of a WebTabFragment that has no binding of its own (the
 * service tab) to its fields and wires its click handlers. unbind()
 * reverses both and may run only once.
 */
public class WebTabFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, so its value also records whether unbind has
     * already run.
     */
    private WebTabFragment target;

    /**
     * Each clickable view is kept here so unbind() can still detach its listener after the
     * fragment's own fields have been set to null.
     */
    private View ivBackView;

    private View ivSettingView;

    private View rlGotoMsgView;

    private View ivShareView;

    private View tvFreshView;

    private View tvSetView;

    /**
     * Every lookup is required. A missing id, or a view of the wrong type, throws at once with the
     * quoted field and method names in the message, so the layout and the fragment must stay in
     * step.
     */
    public WebTabFragment_ViewBinding(final WebTabFragment target, View source) {
        this.target = target;

        // One local is reused for every view that also needs a listener; views that only fill a
        // field go through findRequiredViewAsType and skip it.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goPre'");
        // The view is found once and then serves both as the typed field and as the plain View
        // kept for unbind.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        ivBackView = view;
        // The listener captures target, so this view keeps the fragment reachable until unbind()
        // removes the listener. A repeat tap is ignored until the debounced listeners are
        // re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, passed through to goPre, which ignores it and moves the
                // frame back.
                target.goPre(p0);
            }
        });
        // The title, header, progress bar, web view, refresh layout and empty panel need no
        // listener, so no View is kept for them and unbind only nulls their fields.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'go2MessageCenter'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2MessageCenter(p0);
            }
        });
        // Uses the same go2MessageCenter handler as ivSetting, so both views lead to the same
        // place.
        view = Utils.findRequiredView(source, R.id.rl_goto_msg, "field 'rlGotoMsg' and method 'go2MessageCenter'");
        target.rlGotoMsg = Utils.castView(view, R.id.rl_goto_msg, "field 'rlGotoMsg'", RelativeLayout.class);
        rlGotoMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2MessageCenter(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'goShare'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageButton.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShare(p0);
            }
        });
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
        target.pbMain = Utils.findRequiredViewAsType(source, R.id.pb_main, "field 'pbMain'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'webView'", WebView.class);
        target.refreshLoadMore = Utils.findRequiredViewAsType(source, R.id.refresh_load_more, "field 'refreshLoadMore'", RefreshLoadMoreLayout.class);
        // tvFresh and tvSet call urlReload and go2SettingNetwork, which forward to frame.reload
        // and frame.openNetworkSettings.
        view = Utils.findRequiredView(source, R.id.tv_fresh, "field 'tvFresh' and method 'urlReload'");
        target.tvFresh = Utils.castView(view, R.id.tv_fresh, "field 'tvFresh'", TextView.class);
        tvFreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.urlReload(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'go2SettingNetwork'");
        target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
        tvSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2SettingNetwork(p0);
            }
        });
        // If any lookup throws, the constructor stops there: fields bound earlier stay set, and no
        // Unbinder exists to clear them.
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared through it after this.target is
        // nulled.
        WebTabFragment target = this.target;
        // A second call fails here instead of acting on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the check above catches any repeat call.
        this.target = null;

        // A fragment instance can outlive its view; nulling the fields lets the old views be
        // collected once the layout is gone.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSetting = null;
        target.rlGotoMsg = null;
        target.ivShare = null;
        target.llHeader = null;
        target.pbMain = null;
        target.webView = null;
        target.refreshLoadMore = null;
        target.tvFresh = null;
        target.tvSet = null;
        target.llEmpty = null;

        // Removing the listeners releases the captured fragment. Otherwise the views still held by
        // the layout would keep it alive.
        ivBackView.setOnClickListener(null);
        // The View references are dropped as well, so this binding holds nothing after unbind.
        ivBackView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        rlGotoMsgView.setOnClickListener(null);
        rlGotoMsgView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvFreshView.setOnClickListener(null);
        tvFreshView = null;
        tvSetView.setOnClickListener(null);
        tvSetView = null;
    }
}
