/*
 * Carries a WeChat login from the auth request to the user's profile. wxLogin keeps the listener
 * in a static field and sends an auth request. WeChat later starts this activity, whose onCreate
 * or onNewIntent passes the intent to C3App.mWxApi, which calls back onResp. onResp takes the
 * stored listener once and, for a successful auth answer, requests the access token with the code
 * and then the user info with the token and openid. It reports either the user or a failure
 * message to the listener. The activity finishes right after handing on the intent, and the
 * requests complete through their own callbacks.
 */
package com.c3.jbz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.c3.jbz.app.C3App;
import com.c3.jbz.bean.WXAccessToken;
import com.c3.jbz.bean.WXUserInfo;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back into this activity. A login's auth code is exchanged for the access token and
 * then the user info, which go to the listener that wxLogin was given.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Formatted in onResp with the app id, the secret and the code, in that order.
     */
    private static final String ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    /**
     * Formatted with the access token and the openid from the first reply.
     */
    private static final String USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s";

    public interface WXLoginStateListener {
        void onSuccess(WXUserInfo wxUserInfo);

        void onFail(String errMsg);
    }

    /**
     * Only one login can be pending: a second wxLogin before the answer replaces the first
     * listener, which then hears nothing.
     */
    private static WXLoginStateListener loginListener;

    /**
     * Asks WeChat for an auth code; without WeChat on the phone the listener fails at once.
     */
    public static void wxLogin(Activity activity, IWXAPI api, WXLoginStateListener listener) {
        // The listener fails at once and is not stored, so nothing waits for an answer that will
        // not come.
        if (api == null || !api.isWXAppInstalled()) {
            listener.onFail("您还未安装微信客户端");
            return;
        }
        loginListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The package name is sent as the request's state.
        req.state = activity.getPackageName();
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        C3App.mWxApi.handleIntent(getIntent(), this);
        // Finishes at once; the user never sees this activity.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest answer when the activity is reused.
        setIntent(intent);
        C3App.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A local copy, so the callbacks below still hold the listener after the field is cleared.
        final WXLoginStateListener listener = loginListener;
        // Responses of any other type, and answers that arrive with no pending login, are dropped.
        if (!(baseResp instanceof SendAuth.Resp) || listener == null) {
            return;
        }
        // Cleared before any request is made, so a repeated answer for the same login is ignored.
        loginListener = null;
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            // A cancel gets its own message; every other error gets the general failure message.
            listener.onFail(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信登录失败");
            return;
        }
        String code = ((SendAuth.Resp) baseResp).code;
        ApiLoader.reqWXAccessToken(String.format(ACCESS_TOKEN_URL, C3App.WX_APP_ID, C3App.WX_APP_SECRET, code), new ApiCallback<WXAccessToken>() {
            @Override
            public void onNext(WXAccessToken token) {
                // A reply parsed without access_token fails the login instead of asking for user
                // info with no token.
                if (token.getAccess_token() == null) {
                    listener.onFail("微信授权失败");
                    return;
                }
                ApiLoader.reqWXUserInfo(String.format(USER_INFO_URL, token.getAccess_token(), token.getOpenid()), new ApiCallback<WXUserInfo>() {
                    @Override
                    public void onNext(WXUserInfo userInfo) {
                        // A profile without a unionid counts as a failure, so onSuccess only ever
                        // receives a user with a unionid.
                        if (userInfo.getUnionid() == null) {
                            listener.onFail("获取微信用户信息失败");
                        } else {
                            listener.onSuccess(userInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error while fetching the profile fails the login with the profile
                        // message.
                        listener.onFail("获取微信用户信息失败");
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // An error in the token step fails the login with the authorisation message, and
                // the profile is never requested.
                listener.onFail("微信授权失败");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
