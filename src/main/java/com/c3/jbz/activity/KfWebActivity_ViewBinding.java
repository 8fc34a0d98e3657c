/*
 * Binds the views of a KfWebActivity to its fields and wires six clickable views to its handler
 * methods, then undoes all of it in unbind. The two-argument constructor does the work, and the
 * one-argument form passes the window's decor view as the root to search. Each lookup requires its
 * view to exist in the layout with the stated type, so a missing id or a wrong class throws during
 * construction. Clickable views are also kept in private fields so that unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.c3.jbz.activity;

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

public class KfWebActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private KfWebActivity target;

  /**
   * The clickable views are held only so that unbind can remove the listener set on each of them.
   */
  private View ivBackView;
  private View ivSettingView;
  private View rlGotoMsgView;
  private View ivShareView;
  private View tvFreshView;
  private View tvSetView;

  public KfWebActivity_ViewBinding(KfWebActivity target) {
    // Uses the whole window as the search root, so the activity must have called setContentView
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public KfWebActivity_ViewBinding(final KfWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goPre'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // ButterKnife's debounced listener drops rapid repeat clicks, so a quick double tap reaches
    // goPre once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goPre(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The setting button and the rl_goto_msg layout both call go2MessageCenter, so tapping either
    // one runs the same handler.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'go2MessageCenter'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.go2MessageCenter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goto_msg, "field 'rlGotoMsg' and method 'go2MessageCenter'");
    target.rlGotoMsg = Utils.castView(view, R.id.rl_goto_msg, "field 'rlGotoMsg'", RelativeLayout.class);
    rlGotoMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.go2MessageCenter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'goShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageButton.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goShare(clicked);
      }
    });
    // Views with no click handler go straight into their typed field, and no copy of the view is
    // kept.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.pbMain = Utils.findRequiredViewAsType(source, R.id.pb_main, "field 'pbMain'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'webView'", WebView.class);
    target.refreshLoadMore = Utils.findRequiredViewAsType(source, R.id.refresh_load_more, "field 'refreshLoadMore'", RefreshLoadMoreLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fresh, "field 'tvFresh' and method 'urlReload'");
    target.tvFresh = Utils.castView(view, R.id.tv_fresh, "field 'tvFresh'", TextView.class);
    tvFreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.urlReload(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'go2SettingNetwork'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.go2SettingNetwork(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KfWebActivity target = this.target;
    // A second call fails here rather than clearing the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, and then the listeners are detached from the views
    // kept at bind time.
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

    // Each listener captures the final target, so removing it keeps the view from holding on to
    // the activity after unbind.
    ivBackView.setOnClickListener(null);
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
