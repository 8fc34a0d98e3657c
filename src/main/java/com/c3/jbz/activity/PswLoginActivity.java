/*
 * Runs a phone-number login screen in which one input serves as either a 6-digit SMS code or a
 * password of up to 20 characters. A pair of mode links switches between the two, and their
 * visibility also records which mode is active. A shared TextWatcher keeps the login button
 * disabled until both fields hold text. login() validates the phone, builds the request map from
 * the mode and, on success, stores the token and agent id before posting LoginEvent and closing.
 * getVerificationCode() starts the 60-second TimeCount before asking the server to send a code,
 * and onDestroy cancels the latest timer.
 */
package com.c3.jbz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.c3.jbz.R;
import com.c3.jbz.activity.base.SwipeBackMainActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.LoginBean;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.util.DialogUtil;
import com.c3.jbz.util.DrawableUtils;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PswLoginActivity extends SwipeBackMainActivity {

    private static final String TAG = PswLoginActivity.class.getSimpleName();
    private int mainColor;
    private int tranMainColor;//半透明色
    private TimeCount time;
    /**
     * Package-private so the generated binding class in this package can assign these views; they
     * stay null until ButterKnife.bind runs in onCreate.
     */
    FrameLayout topBar;
    ImageButton ivBack;
    TextView tvTitle;
    EditText etAccountNumber;
    EditText etVerificationCode;
    TextView tvGetCode;
    TextView btnLogin;
    TextView tvVerificationLogin;
    TextView tvPasswordLogin;
    TextView tvForgotPsw;

    public static void start(Context context) {
        Intent intent = new Intent(context, PswLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_login);
        // Called right after setContentView so the open/close animation pair replaces the default
        // transition into this screen.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        // Must run before initView: binding calls setOnClickListener, which makes btnLogin
        // clickable, and initView then turns that off again.
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    private void initView() {
        // The theme color comes from preferences, with the given default when unset; a stored
        // value Color.parseColor cannot parse makes it throw.
        mainColor  = Color.parseColor(SPUtils.getInstance().getString("mainColor","#FF3A393E"));
        // ANDing the alpha byte with 0x80 makes an opaque color half transparent with the same
        // RGB, e.g. 0xFF3A393E becomes 0x803A393E; any alpha of 0x80 or above ends up exactly
        // 0x80.
        tranMainColor = mainColor & 0x80FFFFFF;
        LightStatusBarUtils.setLightStatusBar(this,false);
        ToolbarUtil.setColor(this,Color.WHITE);
        topBar.setBackgroundColor(Color.WHITE);
        tvTitle.setText("登录");
        tvGetCode.setTextColor(mainColor);
        // Built once with 22dp corners and reused each time the watcher finds both fields
        // non-empty.
        StateListDrawable selector = DrawableUtils.getSelector(DrawableUtils.getShape(0, tranMainColor, SizeUtils.dp2px(22), 0, tranMainColor),
                DrawableUtils.getShape(0, mainColor, SizeUtils.dp2px(22), 0, mainColor));
        // Starts disabled; the watcher below is the only code here that makes it clickable again.
        btnLogin.setClickable(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields run this check, so whichever is filled last enables login.
                if (TextUtils.isEmpty(etAccountNumber.getText()) || TextUtils.isEmpty(etVerificationCode.getText())) {
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.btn_gray_22_shape));
                    btnLogin.setClickable(false);
                } else {
                    btnLogin.setBackground(selector);
                    btnLogin.setClickable(true);
                }
            }
        };
        etAccountNumber.addTextChangedListener(watcher);
        etVerificationCode.addTextChangedListener(watcher);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: {
                getVerificationCode();
                break;
            }
            case R.id.btn_login: {
                login();
                break;
            }
            case R.id.tv_verification_login: {
                etVerificationCode.setHint(getResources().getString(R.string.enter_verification_code));
                // setFilters replaces any earlier filter, so the 20-character password limit no
                // longer applies in code mode.
                etVerificationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                etVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Clearing the field fires the watcher, so the login button turns gray and
                // unclickable again until a code is typed.
                etVerificationCode.setText("");
                tvVerificationLogin.setVisibility(View.GONE);
                // The visible link always names the other mode; login() reads these visibilities
                // to choose the parameters and loginType.
                tvPasswordLogin.setVisibility(View.VISIBLE);
                tvGetCode.setVisibility(View.VISIBLE);
                tvForgotPsw.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_password_login: {
                etVerificationCode.setHint(getResources().getString(R.string.enter_password));
                etVerificationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                etVerificationCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Password mode keeps what was already typed and places the cursor after it.
                etVerificationCode.setSelection(etVerificationCode.getText().length());
                tvVerificationLogin.setVisibility(View.VISIBLE);
                tvPasswordLogin.setVisibility(View.GONE);
                tvGetCode.setVisibility(View.GONE);
                tvForgotPsw.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_forgot_psw: {
                Intent intent = new Intent(this, ForgotPwdActivity.class);
                startActivity(intent);
                break;
            }

        }
    }

    private void login() {
        String mobile = etAccountNumber.getText().toString().trim();
        String validCode = etVerificationCode.getText().toString().trim();

        // The keyboard is hidden before validation, so it closes even when a toast below stops the
        // login.
        InputMethodManager imm = (InputMethodManager) etVerificationCode.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etVerificationCode.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Checks run in order: empty phone, phone format, then empty code or password, each ending
        // with a toast and no request.
        if (mobile.equals("")) {
            Toast.makeText(this, R.string.enter_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isMobile = RegexUtils.isMobileSimple(mobile);
        if (!isMobile) {
            Toast.makeText(this, R.string.enter_valid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if (validCode.equals("") ) {
            Toast.makeText(this, R.string.enter_password, Toast.LENGTH_SHORT).show();
            return;
        }

        // Dismissed in onCompleted or onError, not in onNext, so a failed-login toast appears
        // while the dialog may still be up.
        DialogUtil.showProgressDialog(this, "");

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The same site id is passed to reqSendValidCode and sent as "sjid" at registration.
        params.put("siteId", C3App.SITE_ID);
        // Password mode is the one that shows the link back to code login, so it sends password
        // with loginType 2; code mode sends validCode with loginType 1; if neither link is
        // visible, only mobile and siteId go out.
        if (tvVerificationLogin.getVisibility() == View.VISIBLE){
            params.put("password", validCode);
            params.put("loginType", "2");
        } else if (tvPasswordLogin.getVisibility() == View.VISIBLE){
            params.put("validCode", validCode);
            params.put("loginType", "1");
        }
        ApiLoader.reqLogin(params, new ApiCallback<LoginBean>() {
            @Override
            public void onNext(LoginBean model) {
                if (model.isSuccess()) {
                    // Token and ids are written before LoginEvent is posted, so subscribers that
                    // read them on the event see the new values; agentId is stored under two keys.
                    C3App.saveToken(model.getToken());
                    SPUtils.getInstance().putString("agentId", model.getAgentId());
                    SPUtils.getInstance().putBoolean("isLogin", true);
                    SPUtils.getInstance().putString("KEY_USERID", model.getAgentId());
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                } else {
                    Toast.makeText(PswLoginActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(PswLoginActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    private void getVerificationCode() {
        String mobile = etAccountNumber.getText().toString().trim();

        if (mobile.equals("")) {
            Toast.makeText(this, R.string.enter_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isMobile = RegexUtils.isMobileSimple(mobile);
        if (!isMobile) {
            Toast.makeText(this, R.string.enter_valid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }

        // Starts before the request; a network error stops it and frees the link again. The field
        // holds only the latest timer, which onDestroy cancels.
        time = new TimeCount(60000, 1000);
        time.start();

        // A response with isSuccess false shows its message and a network error a toast; a
        // successful send shows nothing.
        ApiLoader.reqSendValidCode(C3App.SITE_ID, mobile, new ApiCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean model) {
                if (!model.isSuccess()) {
                    Toast.makeText(PswLoginActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // CountDownTimer.cancel does not run onFinish, so it is called by hand to restore
                // the label and make the link tappable again.
                time.cancel();
                time.onFinish();
                Toast.makeText(PswLoginActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Drives the get-code link: each tick disables it and shows whole seconds left, and onFinish
     * restores the label and re-enables taps.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            // Integer division truncates, e.g. 59,400 ms left shows 59.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");

        }

        @Override
        public void onFinish() {
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);
        }
    }

    @Override
    public void back(View view) {
        finish();
        // The exit animation is set immediately after finish so it applies to this closing
        // transition.
        overridePendingTransition(0, R.anim.popup_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.popup_bottom_out);
            // Returning true consumes the back key, so the default handling does not close the
            // screen again with the stock animation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the timer in the field is cancelled, which stops its ticks from touching the views
        // after the screen is destroyed.
        if (time != null) time.cancel();
    }

}
