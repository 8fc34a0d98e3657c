/*
 * Runs the registration screen, where a phone number, an SMS code and an unchecked inviter id are
 * sent to reqUserRegister and the screen closes on success. Requesting a code starts a 60-second
 * countdown on the get-code link before the send request, and a network error cuts the countdown
 * short. The views are filled by ButterKnife.bind in onCreate, which has to run before initUIStyle
 * and the title setup use them.
 */
package com.c3.jbz.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.c3.jbz.R;
import com.c3.jbz.activity.base.SwipeBackMainActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.ui.AppManager;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.RegisterBean;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.util.DialogUtil;
import com.c3.jbz.util.DrawableUtils;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends SwipeBackMainActivity {

    /**
     * Package-private so the generated binding class can assign them.
     */
    RelativeLayout llHeader;
    ImageButton ivBack;
    TextView tvTitle;
    ImageButton ivSetting;
    RelativeLayout rlGotoMsg;
    ImageButton ivShare;

    EditText etAccountNumber;
    EditText etVerificationCode;
    EditText etInviter;

    TextView tvGetCode;
    TextView btnConfirm;

    TextView tv1;
    TextView tv2;
    TextView tv4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initUIStyle();

        tvTitle.setText("注册");
        ivBack.setVisibility(View.VISIBLE);
    }

    private void initUIStyle() {
        mainColor  = Color.parseColor(SPUtils.getInstance().getString("mainColor","#FF3A393E"));
        // Same half-alpha mask as the login screen: an opaque 0xFF3A393E becomes 0x803A393E.
        int tranMainColor = mainColor & 0x80FFFFFF;
        LightStatusBarUtils.setLightStatusBar(this,false);
        ToolbarUtil.setColor(this,Color.WHITE);

        llHeader.setBackgroundColor(Color.WHITE);

        // Corners are 5dp here; no watcher is attached, so the confirm button keeps this
        // background and stays clickable whatever the fields hold.
        StateListDrawable selector = DrawableUtils.getSelector(DrawableUtils.getShape(0, tranMainColor, SizeUtils.dp2px(5), 0, tranMainColor),
                DrawableUtils.getShape(0, mainColor, SizeUtils.dp2px(5), 0, mainColor));
        btnConfirm.setBackground(selector);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Sets a slide-in/slide-out animation pair and then closes the screen.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                break;
            case R.id.tv_get_code:
                getVerificationCode();
                break;
            case R.id.btn_confirm:
                register();
                break;
        }
    }

    private void register() {
        String mobile = etAccountNumber.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        String zmrid = etInviter.getText().toString().trim();

        // The keyboard is hidden first, so it closes even if validation stops the request.
        InputMethodManager imm = (InputMethodManager) etVerificationCode.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etVerificationCode.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Checks run in order: empty phone, phone format, empty code; the inviter id is never
        // checked and is sent even as an empty string.
        if (mobile.equals("")) {
            Toast.makeText(this, R.string.enter_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean isMobile = RegexUtils.isMobileSimple(mobile);
        if (!isMobile) {
            Toast.makeText(this, R.string.enter_valid_phone_number, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.enter_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }

        DialogUtil.showProgressDialog(this, "");

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The site id goes out under sjid here, while the code request passes the same
        // C3App.SITE_ID as its first argument.
        params.put("sjid", C3App.SITE_ID);
        params.put("code", code);
        params.put("zmrid", zmrid);
        // checktype is always sent as an empty string.
        params.put("checktype", "");

        ApiLoader.reqUserRegister(params, new ApiCallback<RegisterBean>() {
            @Override
            public void onNext(RegisterBean model) {
                // On success only a toast is shown and the screen closes; no token or login state
                // is stored here.
                if (model.isSuccess()) {
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            // The progress dialog is dismissed only in onError or onCompleted, never in onNext.
            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissProgressDialog();
                Toast.makeText(RegisterActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                DialogUtil.dismissProgressDialog();
            }
        });
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The null checks keep a tick that fires after tvGetCode has been cleared from
            // dereferencing it.
            if (tvGetCode!=null){
                tvGetCode.setClickable(false);
                // Integer division truncates, e.g. 30,999 ms left shows 30.
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

        }

        @Override
        public void onFinish() {
            if (tvGetCode!=null){
                tvGetCode.setText("获取验证码");
                tvGetCode.setClickable(true);
            }

        }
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

        // The timer is held only by this local and by the callback that captures it; its first
        // tick makes the link unclickable for the rest of the countdown.
        TimeCount time = new TimeCount(60000, 1000);
        time.start();

        // Unlike the login screen, a successful send is confirmed with a toast. A network error
        // stops the countdown and frees the link again.
        ApiLoader.reqSendValidCode(C3App.SITE_ID, mobile, new ApiCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean model) {
                if (model.isSuccess()) {
                    Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RegisterActivity.this, model.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // cancel alone would leave the countdown text frozen, since it does not run
                // onFinish.
                time.cancel();
                time.onFinish();
                Toast.makeText(RegisterActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
