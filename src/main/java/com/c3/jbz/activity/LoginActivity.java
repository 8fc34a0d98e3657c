/*
 * Shows a login screen whose button starts a WX login through WXEntryActivity and then sends the
 * returned user info to ApiLoader.reqAppAuth for app authorization. On success it stores the
 * token, the agent id and the login flag in SPUtils, posts a LoginEvent on EventBus and closes the
 * screen. On code 560000 it hands the user info and auth code to BindInfoActivity instead. The
 * login button is disabled and a progress dialog is shown while a request is in flight.
 */
package com.c3.jbz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.c3.jbz.R;
import com.c3.jbz.activity.base.SwipeBackMainActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.bean.AppAuthBean;
import com.c3.jbz.bean.WXUserInfo;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.util.DialogUtil;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;
import com.c3.jbz.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */

public class LoginActivity extends SwipeBackMainActivity {
    /**
     * Request code that onActivityResult checks together with result code 2.
     */
    private final static int BIND_INFO = 1;
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before that call.
     */
    FrameLayout topBar;
    ImageButton ivBack;
    TextView tvTitle;
    ImageView ivHead;
    TextView btnLogin;
    TextView tvAgreement;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The same open/close animation pair is used when leaving through the back button or the
        // back key.
        overridePendingTransition(R.anim.activity_open,R.anim.activity_close);
        // Must run after setContentView so the views exist, because initUIStyle and the agreement
        // setup below use the bound fields.
        ButterKnife.bind(this);
        initUIStyle();
        // A transparent highlight hides the background that would otherwise be drawn on a tapped
        // span.
        tvAgreement.setHighlightColor(getResources().getColor(R.color.transparent));
        // Without LinkMovementMethod, taps would not reach the onClick of the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        String s = getResources().getString(R.string.login_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        // The first span covers characters 19 to 25 of login_agreement (the end index 26 is
        // exclusive), and the second covers its last six characters. These offsets must match the
        // string resource, and a string shorter than 26 characters makes setSpan throw.
        builder.setSpan(new TextClick("1"), 19, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick("2"), s.length() - 6, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(builder);
    }

    private void initUIStyle() {
        // Reads mainColor from the stored "mainColor" preference and falls back to the given hex
        // when nothing is saved. A malformed stored value makes parseColor throw.
        mainColor = Color.parseColor(SPUtils.getInstance().getString("mainColor", "#FF3A393E"));
        LightStatusBarUtils.setLightStatusBar(this, false);
        ToolbarUtil.setColor(this, Color.WHITE);
        topBar.setBackgroundColor(Color.WHITE);
    }

    /**
     * 用户操作协议和用户隐私协议点击
     */
    private class TextClick extends ClickableSpan {
        /**
         * "1" selects the operation agreement page and "2" the privacy page. Any other value makes
         * a click do nothing.
         */
        private String type;

        public TextClick(String type) {
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if (type.equals("1"))
                startActivity(new Intent(LoginActivity.this,WebActivity.class).putExtra("webUrl","file:///android_asset/UserOprationAgreement.html").putExtra("title",getResources().getString(R.string.user_opration_agreement)));
            else if (type.equals("2"))
                startActivity(new Intent(LoginActivity.this,WebActivity.class).putExtra("webUrl","file:///android_asset/UserPriviceAgreement.html").putExtra("title",getResources().getString(R.string.user_privice_agreement)));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the green text color. Because super is not called, ClickableSpan's default
            // underline and link color are not applied.
            ds.setColor(getResources().getColor(R.color.green));

        }
    }

    /**
     * The binding's debounced listeners call this for both iv_back and btn_login. Any other id
     * falls through without action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.activity_open,R.anim.activity_close);
                break;
            case R.id.btn_login://微信登录
                login();
                break;
        }
    }

    /**
     * 微信登录
     */
    private void login() {
        // The button is disabled and shown as pressed before the request, so a second tap cannot
        // start a parallel login.
        btnLogin.setClickable(false);
        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_green_pressed_shape));
        DialogUtil.showProgressDialog(this, "");
        // onSuccess chains straight into the server check. onFail restores the button, closes the
        // dialog, shows the message and also closes this screen.
        WXEntryActivity.wxLogin(this, C3App.mWxApi, new WXEntryActivity.WXLoginStateListener() {
            @Override
            public void onSuccess(WXUserInfo wxUserInfo) {
                wxLogin(wxUserInfo);
            }

            @Override
            public void onFail(String errMsg) {
                btnLogin.setClickable(true);
                btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
                DialogUtil.dismissProgressDialog();
                Toast.makeText(LoginActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * 微信合法性验证
     *
     * @param wxUserInfo
     */
    private void wxLogin(final WXUserInfo wxUserInfo) {
        // Sends the site id, the app id and the user's unionid, openid, avatar URL and nickname.
        // The progress dialog opened in login stays up until onError or onCompleted.
        ApiLoader.reqAppAuth(C3App.SITE_ID, C3App.WX_APP_ID, wxUserInfo.getUnionid(), wxUserInfo.getOpenid(), wxUserInfo.getHeadimgurl(), wxUserInfo.getNickname(), new ApiCallback<AppAuthBean>() {
            @Override
            public void onNext(AppAuthBean data) {
                if (data.isSuccess()) {
                    // The token is saved before LoginEvent is posted, so subscribers reacting to
                    // the event can already read it.
                    C3App.saveToken(data.getToken());
                    SPUtils.getInstance().putString("agentId",data.getAgentId());
                    SPUtils.getInstance().putBoolean("isLogin", true);
                    // The agent id is written under two keys, "agentId" and "KEY_USERID", here and
                    // in the 560000 branch.
                    SPUtils.getInstance().putString("KEY_USERID", data.getAgentId());
                    EventBus.getDefault().post(new LoginEvent());
                    btnLogin.setClickable(true);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
                    finish();
                } else {
                    // Code 560000 opens BindInfoActivity with the user info, jbzAuthCode and
                    // needZmr when it is present. The button is left disabled because this screen
                    // closes.
                    if (data.getCode() == 560000) {
                        SPUtils.getInstance().putString("agentId",data.getAgentId());
                        SPUtils.getInstance().putString("KEY_USERID", data.getAgentId());
                        Intent intent = new Intent(LoginActivity.this, BindInfoActivity.class);
                        intent.putExtra("wxUserInfo", wxUserInfo);
                        intent.putExtra("jbzAuthCode", data.getJbzAuthCode());
                        if (data.getNeedZmr() != null)
                            intent.putExtra("needZmr", data.getNeedZmr());
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other failure keeps the screen open, shows the server's message and
                        // frees the button for a retry.
                        Toast.makeText(LoginActivity.this, data.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        btnLogin.setClickable(true);
                        btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is dismissed on both error and completion, so it closes on either
                // path. An error also frees the button for another try.
                DialogUtil.dismissProgressDialog();
                btnLogin.setClickable(true);
                btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
                Toast.makeText(LoginActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                // Closes the dialog after a normal response as well.
                DialogUtil.dismissProgressDialog();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows a toast and closes the screen only for request code BIND_INFO with result code 2.
        // Any other result leaves the screen as it is.
        if (requestCode == BIND_INFO && resultCode == 2) {
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            btnLogin.setClickable(true);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_green_selector));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same finish-and-animate path as the back button, and returning
        // true skips the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_open,R.anim.activity_close);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
