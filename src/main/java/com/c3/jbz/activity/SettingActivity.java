/*
 * Shows the settings screen. Its one action, logout, clears the token, saved ids, login flag and
 * web cookies, posts LoginOutEvent and closes the screen. The logout button appears only when
 * WebViewUtils reports a login at creation.
 */
package com.c3.jbz.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.c3.jbz.R;
import com.c3.jbz.activity.base.SwipeBackMainActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.LoginOutEvent;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;
import com.c3.jbz.util.WebViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: logging out.
 */
public class SettingActivity extends SwipeBackMainActivity implements View.OnClickListener {

    private TextView logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LightStatusBarUtils.setLightStatusBar(this, true);
        ToolbarUtil.setColor(this, Color.WHITE);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        logoutBtn = findViewById(R.id.btn_logout);
        logoutBtn.setOnClickListener(this);
        // Checked once in onCreate; a login made while this screen is open does not show the
        // button.
        logoutBtn.setVisibility(WebViewUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_logout) {
            logout();
        } else {
            back(v);
        }
    }

    /**
     * Undoes what BindInfoActivity writes on login, key by key.
     */
    private void logout() {
        // saveToken with "" also empties the ComponentManager token.
        C3App.saveToken("");
        SPUtils.getInstance().putString("agentId", "");
        SPUtils.getInstance().putBoolean("isLogin", false);
        SPUtils.getInstance().putString("KEY_USERID", "");
        // Cookies are cleared as well, so web pages lose their session too.
        WebViewUtils.removeAllCookie(this);
        EventBus.getDefault().post(new LoginOutEvent());
        Toast.makeText(this, R.string.setting_logged_out, Toast.LENGTH_SHORT).show();
        finish();
    }
}
