/*
 * The constructor looks up every view RegisterActivity uses by id, assigns it to the activity's
 * fields and sends clicks from the back button, get-code text and confirm button to the activity's
 * onClick. A missing or wrongly typed view fails at once with the field named in the message.
 * unbind may run only once; it nulls the fields and removes the three listeners.
 */
package com.c3.jbz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c3.jbz.R;

/**
 * Connects RegisterActivity's view fields and click handlers to the inflated layout; unbind()
 * undoes both.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a second unbind is detected.
     */
    private RegisterActivity target;

    /**
     * Kept so unbind() can remove the listeners.
     */
    private View ivBackView;
    private View tvGetCodeView;
    private View btnConfirmView;

    /**
     * Binds against the window's decor view, so setContentView must run before binding, as
     * onCreate does.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when the id is absent or the view has
        // another type.
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        ivBackView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has been handled, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
        target.rlGotoMsg = Utils.findRequiredViewAsType(source, R.id.rl_goto_msg, "field 'rlGotoMsg'", RelativeLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageButton.class);
        target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.etInviter = Utils.findRequiredViewAsType(source, R.id.et_inviter, "field 'etInviter'", EditText.class);
        // The view variable is reused; each clickable view is also kept in its own field for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        // The confirm view is read as a TextView, so the layout view must be a TextView or a
        // subclass of it.
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws rather than failing on the nulled listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity.
        this.target = null;

        target.llHeader = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSetting = null;
        target.rlGotoMsg = null;
        target.ivShare = null;
        target.etAccountNumber = null;
        target.etVerificationCode = null;
        target.etInviter = null;
        target.tvGetCode = null;
        target.btnConfirm = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv4 = null;

        // Removing the listeners drops the anonymous classes that refer to the activity, so the
        // views no longer hold it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
