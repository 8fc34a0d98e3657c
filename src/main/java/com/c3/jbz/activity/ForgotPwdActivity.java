/*
 * Resets a password in two steps. sendCode checks the number, starts a 60-second resend countdown
 * on the get-code text and requests a code. resetPwd checks the number, code and password, then
 * sends them with the stored agentId headers and closes the screen on success. Both steps start
 * from checkedMobile, which toasts the first problem it finds and returns null.
 */
package com.c3.jbz.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.c3.jbz.R;
import com.c3.jbz.activity.base.SwipeBackMainActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.util.DialogUtil;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码: a code sent to the phone sets a new password.
 */
public class ForgotPwdActivity extends SwipeBackMainActivity implements View.OnClickListener {

    private EditText etAccountNumber;
    private EditText etVerificationCode;
    private EditText etPassword;
    private TextView tvGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        // The theme colour comes from the saved "mainColor" string, falling back to the same
        // default as AppConfig's, and tints the get-code text.
        mainColor = Color.parseColor(SPUtils.getInstance().getString("mainColor", "#FF3A393E"));
        LightStatusBarUtils.setLightStatusBar(this, true);
        ToolbarUtil.setColor(this, Color.WHITE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.forgot_pwd_title);
        etAccountNumber = findViewById(R.id.et_account_number);
        etVerificationCode = findViewById(R.id.et_verification_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setTextColor(mainColor);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.btn_confirm:
                resetPwd();
                break;
            // Every click other than the two buttons, including the back icon, closes the screen.
            default:
                back(v);
                break;
        }
    }

    /**
     * The mobile, or null after a toast telling what is wrong with it.
     */
    private String checkedMobile() {
        String mobile = etAccountNumber.getText().toString().trim();
        // Empty is checked before the pattern, so an empty field gets the enter-number message
        // rather than the invalid-number one.
        if (mobile.isEmpty()) {
            Toast.makeText(this, R.string.enter_phone_number, Toast.LENGTH_SHORT).show();
            return null;
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            Toast.makeText(this, R.string.enter_valid_phone_number, Toast.LENGTH_SHORT).show();
            return null;
        }
        return mobile;
    }

    private void sendCode() {
        String mobile = checkedMobile();
        if (mobile == null) {
            return;
        }
        // Runs 60 000 ms in ticks of 1000 ms. millisUntilFinished / 1000 gives the seconds shown;
        // for example 59 990 ms left shows 59. The countdown starts before the request, whatever
        // its result.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set unclickable on every tick and made clickable again only in onFinish, so no
                // new code can be requested until the countdown ends.
                tvGetCode.setClickable(false);
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
            }
        }.start();
        ApiLoader.reqSendValidCode(C3App.SITE_ID, mobile, new ApiCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean model) {
                // Only a server-side failure is shown; a success or a network error says nothing.
                if (!model.isSuccess()) {
                    Toast.makeText(ForgotPwdActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void resetPwd() {
        String mobile = checkedMobile();
        if (mobile == null) {
            return;
        }
        String code = etVerificationCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The code is checked before the password, so the code toast wins when both are empty.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.enter_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.enter_new_password, Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.showProgressDialog(this, "");
        Map<String, String> params = new HashMap<>();
        params.put("siteId", C3App.SITE_ID);
        params.put("mobile", mobile);
        params.put("newPwd", password);
        // This request calls the code valid_code, unlike the validCode used by the login request
        // in BindInfoActivity.
        params.put("valid_code", code);
        // The headers take the saved agentId, which is empty when nobody is logged in.
        ApiLoader.reqResetPwd(ApiLoader.getHeaders("", SPUtils.getInstance().getString("agentId", "")), params, new ApiCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean model) {
                if (model.isSuccess()) {
                    Toast.makeText(ForgotPwdActivity.this, R.string.forgot_pwd_done, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ForgotPwdActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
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
}
