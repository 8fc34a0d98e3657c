/*
 * Binds PswLoginActivity's views by id into its fields, routes taps on five of them to its
 * onClick, and undoes all of that in unbind. The one-argument constructor searches from the
 * window's decor view. Each lookup throws with a message naming the field if the id is absent or
 * the view has the wrong type. Each click listener captures the activity, so unbind removes the
 * listeners as well as clearing the fields, and a second unbind throws.
 */
package com.c3.jbz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c3.jbz.R;

public class PswLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private PswLoginActivity target;

    /**
     * unbind nulls the activity's fields first and then reaches these views through the copies
     * kept here.
     */
    private View tvGetCodeView;
    private View btnLoginView;
    private View tvVerificationLoginView;
    private View tvPasswordLoginView;
    private View tvForgotPswView;

    public PswLoginActivity_ViewBinding(PswLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PswLoginActivity_ViewBinding(final PswLoginActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        // One findRequiredView lookup serves both the typed field and the click listener; topBar,
        // ivBack and tvTitle get no listener.
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener ignores further taps until the main thread runs the re-enable
        // step it posts after a tap, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification_login, "field 'tvVerificationLogin' and method 'onClick'");
        target.tvVerificationLogin = Utils.castView(view, R.id.tv_verification_login, "field 'tvVerificationLogin'", TextView.class);
        tvVerificationLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tvPasswordLogin' and method 'onClick'");
        target.tvPasswordLogin = Utils.castView(view, R.id.tv_password_login, "field 'tvPasswordLogin'", TextView.class);
        tvPasswordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_psw, "field 'tvForgotPsw' and method 'onClick'");
        target.tvForgotPsw = Utils.castView(view, R.id.tv_forgot_psw, "field 'tvForgotPsw'", TextView.class);
        tvForgotPswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PswLoginActivity target = this.target;
        // Stops a second unbind, which would otherwise reach the already nulled view copies below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.etAccountNumber = null;
        target.etVerificationCode = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.tvVerificationLogin = null;
        target.tvPasswordLogin = null;
        target.tvForgotPsw = null;

        // Removing each listener drops the anonymous class's hold on the activity through the
        // captured target.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvVerificationLoginView.setOnClickListener(null);
        tvVerificationLoginView = null;
        tvPasswordLoginView.setOnClickListener(null);
        tvPasswordLoginView = null;
        tvForgotPswView.setOnClickListener(null);
        tvForgotPswView = null;
    }
}
