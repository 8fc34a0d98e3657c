/*
 * Runs the account screens under Robolectric against a TestServer and checks the requests they
 * send, what they store in SPUtils, their toasts, the LoginEvent and LoginOutEvent they post and
 * whether they finish. Answers are enqueued before a screen acts and are served in order. next
 * takes the following request while idling the main looper, so the answer to one request can
 * trigger the next. WeChat login runs end to end with a proxy around C3App.mWxApi and an intent
 * shaped like WeChat's answer. The last two tests cover WebActivity's localStorage writes and
 * KfWebActivity's no-network panel.
 */
package com.c3.jbz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.TestServer;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.base.event.LoginOutEvent;
import com.c3.jbz.bean.WXUserInfo;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Each test gets a new mock server and ServerSetting property, and the rule clears them even
     * when a test fails.
     */
    @Rule
    public TestServer test = new TestServer();

    /**
     * Filled by the two subscribers in arrival order; the tests only look at the first element.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls these on the thread that posts.
     */
    @Subscribe
    public void on(LoginEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(LoginOutEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        // butterknife ignores clicks until the main looper has run after the last one
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Forcing the static flag back to true lets each test start able to click, whatever the
        // previous test left behind.
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        // Unregistered so that this instance does not collect events from later tests.
        EventBus.getDefault().unregister(this);
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        // The field gets the focus before its text changes, as it would when a user types into it.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click runs whatever the click posted and, per the note in setUp, lets
        // the next click through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String form(RecordedRequest request) {
        // Reading drains the body buffer, so each request's form can be read only once.
        return request.getBody().readUtf8();
    }

    /** The next request, while the main looper delivers the answers before it. */
    private RecordedRequest next() throws InterruptedException {
        // 200 polls of 50 ms give about ten seconds; idling between polls delivers earlier
        // answers, and one of those may be what sends this request.
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = test.server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails loudly when the screen never sends the expected request.
        throw new AssertionError("no request");
    }

    @Test
    public void passwordLoginSavesTheSessionAndCloses() throws Exception {
        // Enqueued before the screen exists, so the first request the screen makes receives this
        // answer.
        test.server.enqueue(new MockResponse().setBody("{\"success\":true,\"token\":\"tk9\",\"agentId\":\"77\"}"));
        PswLoginActivity activity = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        // the password is typed before the phone: login is enabled all the same
        type(activity, R.id.et_verification_code, "secret1");
        type(activity, R.id.et_account_number, "13800000000");
        assertTrue(activity.findViewById(R.id.btn_login).isClickable());
        click(activity, R.id.btn_login);
        RecordedRequest request = next();
        assertEquals("/auth/login", request.getPath());
        String body = form(request);
        // loginType=2 marks a password login; the SMS test below expects loginType=1 for a code
        // login.
        assertTrue(body, body.contains("loginType=2") && body.contains("password=secret1") && body.contains("mobile=13800000000"));
        // Finishing shows the answer has been handled, so the stored session is checked only after
        // it.
        TestServer.waitFor(activity::isFinishing);
        // The answer's token is stored under token, its agentId under KEY_USERID, and isLogin is
        // set.
        assertEquals("tk9", SPUtils.getInstance().getString("token", ""));
        assertEquals("77", SPUtils.getInstance().getString("KEY_USERID", ""));
        assertTrue(SPUtils.getInstance().getBoolean("isLogin", false));
        // The success also posts a LoginEvent, the first event this test sees.
        assertTrue(events.get(0) instanceof LoginEvent);
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndLogsIn() throws Exception {
        // First the code request succeeds, then the login is refused with the server's message.
        test.server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        test.server.enqueue(new MockResponse().setBody("{\"success\":false,\"errorMessage\":\"验证码错误\"}"));
        PswLoginActivity activity = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        // Switches the form to code login, where the same second field takes the code.
        click(activity, R.id.tv_verification_login);
        type(activity, R.id.et_account_number, "13800000000");
        click(activity, R.id.tv_get_code);
        // The code request carries siteId and the phone number in its query.
        assertEquals("/auth/sendValidcode?siteId=8912&mobile=13800000000", next().getPath());
        // 1.5 s into the countdown, the label shows 59 or 58 seconds depending on where the first
        // tick falls, and the label is not clickable.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("5[89]秒后重发"));
        assertFalse(getCode.isClickable());

        type(activity, R.id.et_verification_code, "123456");
        click(activity, R.id.btn_login);
        String body = form(next());
        // The code login sends loginType=1 with the typed code as validCode.
        assertTrue(body, body.contains("loginType=1") && body.contains("validCode=123456"));
        // The refusal shows the server's errorMessage as a toast, and the screen stays open for
        // another try.
        TestServer.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginChecksItsInputsBeforeAsking() throws Exception {
        PswLoginActivity activity = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        // The phone field has the focus and nothing typed, for the first check.
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.et_account_number));
        // onClick is called directly. Each step fills in one more input, so the toasts come in the
        // order empty phone, invalid phone, missing password.
        activity.onClick(activity.findViewById(R.id.btn_login));
        assertEquals(activity.getString(R.string.enter_phone_number), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_account_number, "12345");
        activity.onClick(activity.findViewById(R.id.btn_login));
        assertEquals(activity.getString(R.string.enter_valid_phone_number), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_account_number, "13800000000");
        activity.onClick(activity.findViewById(R.id.btn_login));
        assertEquals(activity.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the server.
        assertEquals(0, test.server.getRequestCount());
    }

    @Test
    public void forgotPasswordResetsItWithTheCode() throws Exception {
        PswLoginActivity login = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        click(login, R.id.tv_forgot_psw);
        // The reset screen is built from the very intent the login screen started.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPwdActivity.class.getName(), intent.getComponent().getClassName());

        // The reset request carries the saved token, so a token is stored first.
        C3App.saveToken("tk1");
        // One answer for the code request and one for the reset.
        test.server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        test.server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        ForgotPwdActivity activity = Robolectric.buildActivity(ForgotPwdActivity.class, intent).setup().get();
        type(activity, R.id.et_account_number, "13800000000");
        click(activity, R.id.tv_get_code);
        assertTrue(next().getPath().startsWith("/auth/sendValidcode"));
        type(activity, R.id.et_verification_code, "654321");
        type(activity, R.id.et_password, "newpass");
        click(activity, R.id.btn_confirm);
        RecordedRequest request = next();
        assertEquals("/mall/pwd/resetPwd", request.getPath());
        // The token goes in the x-c3-token header, and the new password and the code go in the
        // form as newPwd and valid_code.
        assertEquals("tk1", request.getHeader("x-c3-token"));
        String body = form(request);
        assertTrue(body, body.contains("newPwd=newpass") && body.contains("valid_code=654321"));
        // A successful reset closes the screen and shows the done toast.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.forgot_pwd_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerShowsSuccessOrTheServersReason() throws Exception {
        // The first registration is refused with a reason; the second is accepted.
        test.server.enqueue(new MockResponse().setBody("{\"success\":false,\"errorMessage\":\"该手机号已注册\"}"));
        test.server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // tapped before any field has the focus, it asks for the phone
        click(activity, R.id.btn_confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_account_number, "13800000000");
        type(activity, R.id.et_verification_code, "111111");
        type(activity, R.id.et_inviter, "42");
        click(activity, R.id.btn_confirm);
        String body = form(next());
        // The typed code and inviter are sent as code and zmrid, next to sjid=8912.
        assertTrue(body, body.contains("sjid=8912") && body.contains("code=111111") && body.contains("zmrid=42"));
        // The refusal's errorMessage is shown unchanged.
        TestServer.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1100);
        click(activity, R.id.btn_confirm);
        // The second request is taken without reading its body; it is the same registration sent
        // again.
        next();
        TestServer.waitFor(activity::isFinishing);
        // Success closes the screen with its own toast.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's own part: it is installed, takes the request, and calls back with this intent. */
    private static Intent weChatAnswer(String code) {
        // A successful auth response with the given code; errCode 0 marks success.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle in the form the SDK reads them back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        // The extras copy those of a message from WeChat, so the real SDK's handleIntent accepts
        // the intent and calls onResp with the response.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 1);
    }

    private LoginActivity weChatLogin(String code) throws Exception {
        // Kept so that every method except the two faked ones still goes to the real API.
        final IWXAPI real = C3App.mWxApi;
        C3App.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // These two make WeChat look installed and the auth request look sent, so wxLogin
                // stores its listener and waits.
                if (method.getName().equals("isWXAppInstalled") || method.getName().equals("sendReq")) {
                    return true;
                }
                return method.invoke(real, args);
            }
        });
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button starts wxLogin, whose listener then waits for the answer sent below.
        click(activity, R.id.btn_login);
        // Creating the entry activity runs its onCreate, which hands the answer to C3App.mWxApi
        // and through it to onResp.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(code)).create();
        // The token request reaches the mock server with the app's configured id and secret and
        // the code from the answer.
        assertTrue(next().getPath().startsWith("/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code));
        // The second request uses the at and op from the first enqueued answer.
        assertEquals("/sns/userinfo?access_token=at&openid=op", next().getPath());
        RecordedRequest auth = next();
        // The app then signs in to its own server with the unionid from the user info.
        assertEquals("/auth/appAuth", auth.getPath());
        assertTrue(form(auth).contains("unionid=un"));
        return activity;
    }

    private void enqueueWeChat() {
        // Answers in the order the chain asks for them: the token, then user info carrying the
        // unionid the chain requires.
        test.server.enqueue(new MockResponse().setBody("{\"access_token\":\"at\",\"openid\":\"op\"}"));
        test.server.enqueue(new MockResponse().setBody("{\"openid\":\"op\",\"unionid\":\"un\",\"nickname\":\"小明\"}"));
    }

    @Test
    public void weChatLoginOfAKnownUserLogsIn() throws Exception {
        enqueueWeChat();
        // The appAuth answer accepts, so an existing account is logged in.
        test.server.enqueue(new MockResponse().setBody("{\"success\":true,\"token\":\"wxt\",\"agentId\":\"55\"}"));
        LoginActivity activity = weChatLogin("c1");
        TestServer.waitFor(activity::isFinishing);
        assertEquals("wxt", SPUtils.getInstance().getString("token", ""));
        assertTrue(events.get(0) instanceof LoginEvent);
    }

    @Test
    public void weChatLoginOfANewUserAsksToBindAPhone() throws Exception {
        enqueueWeChat();
        // A refusal with code 560000 and a jbzAuthCode leads to the bind screen instead of an
        // error toast.
        test.server.enqueue(new MockResponse().setBody("{\"success\":false,\"code\":560000,\"jbzAuthCode\":\"ja\",\"needZmr\":\"1\"}"));
        LoginActivity activity = weChatLogin("c2");
        TestServer.waitFor(activity::isFinishing);
        // The login screen starts the bind screen and finishes.
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindInfoActivity.class.getName(), bind.getComponent().getClassName());
        // The WeChat user reaches the bind screen as a Serializable extra.
        assertEquals("小明", ((WXUserInfo) bind.getSerializableExtra("wxUserInfo")).getNickname());

        // The bind screen first logs in with the phone and code, then binds, so two answers are
        // needed.
        test.server.enqueue(new MockResponse().setBody("{\"success\":true,\"token\":\"bt\",\"agentId\":\"66\"}"));
        test.server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        BindInfoActivity bindInfo = Robolectric.buildActivity(BindInfoActivity.class, bind).setup().get();
        type(bindInfo, R.id.et_account_number, "13900000000");
        type(bindInfo, R.id.et_verification_code, "222222");
        type(bindInfo, R.id.et_inviter, "9");
        click(bindInfo, R.id.btn_confirm);
        assertTrue(form(next()).contains("loginType=1"));
        String body = form(next());
        // The bind sends the jbzAuthCode from the refusal, the phone login's agentId as
        // mobileAgentid and the typed inviter as authAgentid.
        assertTrue(body, body.contains("jbzAuthCode=ja") && body.contains("mobileAgentid=66") && body.contains("authAgentid=9"));
        TestServer.waitFor(bindInfo::isFinishing);
        // The phone login's token becomes the session.
        assertEquals("bt", SPUtils.getInstance().getString("token", ""));
    }

    @Test
    public void weChatLoginRefusedOrFailedFreesTheButtonForAnotherTry() throws Exception {
        enqueueWeChat();
        // A refusal with any other code shows its errorMessage and leaves the screen open.
        test.server.enqueue(new MockResponse().setBody("{\"success\":false,\"code\":1,\"errorMessage\":\"账号已停用\"}"));
        LoginActivity activity = weChatLogin("c3");
        TestServer.waitFor(() -> "账号已停用".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button works again for another try.
        assertTrue(activity.findViewById(R.id.btn_login).isClickable());

        enqueueWeChat();
        // On the second try, the appAuth request gets HTTP 500.
        test.server.enqueue(new MockResponse().setResponseCode(500));
        click(activity, R.id.btn_login);
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer("c4")).create();
        // The token and user info requests come first, then appAuth.
        next();
        next();
        assertEquals("/auth/appAuth", next().getPath());
        // A failed request shows the app's own network toast, not a server reason.
        TestServer.waitFor(() -> "网络不给力，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.btn_login).isClickable());
        // Neither failure closes the login screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatMissingFailsAndCloses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The real mWxApi reports WeChat as not installed here, so wxLogin fails at once with its
        // message.
        click(activity, R.id.btn_login);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The login screen closes after that failure.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndTellsTheApp() {
        // A session spread over the token, the user id, agentId and isLogin.
        C3App.saveToken("tk");
        SPUtils.getInstance().putString("KEY_USERID", "1");
        SPUtils.getInstance().putString("agentId", "1");
        SPUtils.getInstance().putBoolean("isLogin", true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity, R.id.btn_logout);
        // The default x never comes back, only an empty string, so logout stores empty values
        // rather than removing the keys.
        assertEquals("", SPUtils.getInstance().getString("token", "x"));
        assertEquals("", SPUtils.getInstance().getString("KEY_USERID", "x"));
        assertFalse(SPUtils.getInstance().getBoolean("isLogin", true));
        // The token held in Config is emptied as well.
        assertEquals("", com.c3.jbz.component.common.entity.Config.token);
        // Logout posts a LoginOutEvent and closes the settings screen.
        assertTrue(events.get(0) instanceof LoginOutEvent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrlAndWritesItsMapToLocalStorage() {
        SPUtils.getInstance().putBoolean("isLogin", true);
        // The token contains a quote, yet the map entry's script still runs last, after the token
        // is written.
        C3App.saveToken("tk'7");
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("mall_submitOrder_8912", "[{\"numIid\":1}]");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only builds and starts the intent; the intent the host started then builds the
        // WebActivity.
        WebActivity.start(host, "http://h5.example/order", null, map);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = activity.findViewById(R.id.wv_main);
        // Robolectric's WebView records the url instead of loading it.
        assertEquals("http://h5.example/order", shadowOf(web).getLastLoadedUrl());
        // Called by hand because no page really finishes; it is what runs writeStorage.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://h5.example/order");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // One entry gives one script, the last one run; its double quotes need no escaping inside
        // the single quotes.
        assertEquals("window.localStorage.setItem('mall_submitOrder_8912','[{\"numIid\":1}]');", js);
        // its settings button opens the settings
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.iv_setting).getVisibility());
        click(activity, R.id.iv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServicePageOffersReloadAndNetworkSettingsWithoutNetwork() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, InternetState reports the device as offline before the screen is
        // built.
        shadowOf(manager).setActiveNetworkInfo(null);
        KfWebActivity activity = Robolectric.buildActivity(KfWebActivity.class).setup().get();
        android.webkit.WebView web = activity.findViewById(R.id.wv_main);
        // While offline, load shows the panel and loads nothing.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        click(activity, R.id.tv_set);
        // The set button opens the wireless settings screen.
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A connected Wi-Fi network for the retry.
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // With no page loaded yet, reload goes back through load, which now hides the panel and
        // loads the customer service url.
        click(activity, R.id.tv_fresh);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(C3App.getInstance().getKefuUrl(), shadowOf(web).getLastLoadedUrl());
    }
}
