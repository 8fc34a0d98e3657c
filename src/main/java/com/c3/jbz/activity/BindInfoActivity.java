/*
 * Binds a phone account to a WeChat user in two chained requests. First the typed phone number and
 * code log in through reqLogin. Then reqRemainZmrAuth ties that account's agentId to the WeChat
 * auth code from the intent. Only when both requests succeed are the token and login flags stored,
 * LoginEvent posted and the screen closed. One progress dialog covers both requests.
 */
package com.c3.jbz.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.c3.jbz.R;
import com.c3.jbz.activity.base.SwipeBackMainActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.LoginBean;
import com.c3.jbz.bean.RemainZmrAuthBean;
import com.c3.jbz.bean.WXUserInfo;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.util.DialogUtil;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机: a WeChat user that the mall doesn't know yet proves a phone with a code; the phone's
 * account is then bound to the WeChat user (extras wxUserInfo, jbzAuthCode, and needZmr "1" when an
 * inviter is asked for) and logged in.
 */
public class BindInfoActivity extends SwipeBackMainActivity implements View.OnClickListener {

    private EditText etAccountNumber;
    private EditText etVerificationCode;
    private EditText etInviter;
    private TextView tvGetCode;
    /**
     * The WeChat auth code passed in the intent; it is sent with the bind request once login
     * succeeds.
     */
    private String jbzAuthCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_info);
        LightStatusBarUtils.setLightStatusBar(this, true);
        ToolbarUtil.setColor(this, Color.WHITE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bind_info_title);
        // A missing wxUserInfo extra shows an empty nickname in the hint instead of failing.
        WXUserInfo wxUserInfo = (WXUserInfo) getIntent().getSerializableExtra("wxUserInfo");
        jbzAuthCode = getIntent().getStringExtra("jbzAuthCode");
        ((TextView) findViewById(R.id.tv_hint)).setText(getString(R.string.bind_info_hint,
                wxUserInfo == null ? "" : wxUserInfo.getNickname()));
        etAccountNumber = findViewById(R.id.et_account_number);
        etVerificationCode = findViewById(R.id.et_verification_code);
        etInviter = findViewById(R.id.et_inviter);
        // The inviter field appears only when needZmr is exactly "1"; otherwise it stays empty and
        // an empty inviter is sent.
        etInviter.setVisibility("1".equals(getIntent().getStringExtra("needZmr")) ? View.VISIBLE : View.GONE);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            back(v);
            return;
        }
        // Both the get-code text and the confirm button need a valid number, so the check runs
        // before either branch. For example, "" gets the enter-number toast and "123" gets the
        // invalid-number toast.
        String mobile = etAccountNumber.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(mobile)) {
            Toast.makeText(this, mobile.isEmpty() ? R.string.enter_phone_number : R.string.enter_valid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.tv_get_code) {
            // Disabled until the request ends, whether it fails or completes, so repeated taps
            // send only one code request at a time.
            tvGetCode.setClickable(false);
            ApiLoader.reqSendValidCode(C3App.SITE_ID, mobile, new ApiCallback<BaseBean>() {
                @Override
                public void onNext(BaseBean model) {
                    // On failure the server's own message is shown.
                    Toast.makeText(BindInfoActivity.this, model.isSuccess() ? "验证码已发送" : model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable e) {
                    tvGetCode.setClickable(true);
                }

                @Override
                public void onCompleted() {
                    tvGetCode.setClickable(true);
                }
            });
        } else if (TextUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
            Toast.makeText(this, R.string.enter_verification_code, Toast.LENGTH_SHORT).show();
        } else {
            bind(mobile, etVerificationCode.getText().toString().trim());
        }
    }

    /**
     * The code logs the phone's account in; that account is then bound to the WeChat user.
     */
    private void bind(String mobile, String code) {
        DialogUtil.showProgressDialog(this, "");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("siteId", C3App.SITE_ID);
        params.put("validCode", code);
        params.put("loginType", "1");
        // This request's onCompleted does nothing, so after a successful login the dialog stays up
        // while the bind request runs. It is closed on the login-failure path or by the bind
        // request's callbacks.
        ApiLoader.reqLogin(params, new ApiCallback<LoginBean>() {
            @Override
            public void onNext(final LoginBean login) {
                if (!login.isSuccess()) {
                    DialogUtil.dismissProgressDialog();
                    Toast.makeText(BindInfoActivity.this, login.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the auth code, the agentId from the login just made, and the trimmed
                // inviter text (empty when the field is hidden).
                ApiLoader.reqRemainZmrAuth(C3App.SITE_ID, jbzAuthCode, login.getAgentId(), etInviter.getText().toString().trim(), "1",
                        new ApiCallback<RemainZmrAuthBean>() {
                            @Override
                            public void onNext(RemainZmrAuthBean model) {
                                // Nothing is saved when the bind fails, so the app stays logged
                                // out even though the server login succeeded.
                                if (model.isSuccess()) {
                                    // saveToken also hands the token to ComponentManager, so
                                    // component pages use it at once.
                                    C3App.saveToken(login.getToken());
                                    SPUtils.getInstance().putString("agentId", login.getAgentId());
                                    SPUtils.getInstance().putBoolean("isLogin", true);
                                    // The same agentId is stored under two keys; logout in
                                    // SettingActivity clears both.
                                    SPUtils.getInstance().putString("KEY_USERID", login.getAgentId());
                                    // Subscribers to LoginEvent can refresh for the logged-in
                                    // user; finish then closes this screen.
                                    EventBus.getDefault().post(new LoginEvent());
                                    Toast.makeText(BindInfoActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(BindInfoActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                DialogUtil.dismissProgressDialog();
                            }

                            @Override
                            public void onCompleted() {
                                DialogUtil.dismissProgressDialog();
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissProgressDialog();
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
