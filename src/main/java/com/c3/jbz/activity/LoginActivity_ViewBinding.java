/*
 * Binds LoginActivity's six view fields and routes clicks on iv_back and btn_login to its single
 * onClick method, which tells the two apart by view id. Each lookup requires its view to exist
 * with the given type, so a layout mismatch throws during binding. unbind clears the fields, then
 * removes both listeners from the views kept for that purpose, and throws if it is called twice.
 */
package com.c3.jbz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c3.jbz.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivBackView;
  private View btnLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // Debounced, so rapid repeat taps on back or login reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvAgreement gets no listener here, because LoginActivity handles its taps through the
    // clickable spans.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.topBar = null;
    target.ivHead = null;
    target.btnLogin = null;
    target.tvAgreement = null;

    // Detaching the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
