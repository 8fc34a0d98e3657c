/*
 * Robolectric tests that start MainActivity through the launcher intent and InformationActivity
 * directly, with both talking to the mock server held by the TestServer rule. setUp installs a
 * dispatcher that logs every request into requests and answers it from answers by path prefix. A
 * test may override an answer before launching. count and request then inspect the log, and launch
 * waits for the two startup requests before handing back the activity. Preferences written through
 * SPUtils before launch decide whether the agreement dialog shows and whether gated tabs open or
 * ask for login. EventBus events and direct calls drive the tab and refresh behaviour under test.
 */
package com.c3.jbz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.TestServer;
import com.c3.jbz.base.event.GoHomeEvent;
import com.c3.jbz.base.event.GoShopCartEvent;
import com.c3.jbz.base.event.GoUcentertEvent;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.homepage.HomeFragment;
import com.c3.jbz.homepage.PersonFragment;
import com.c3.jbz.homepage.ShopCartFragment;
import com.c3.jbz.homepage.information.InformationActivity;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.view.AgreementDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen as the launcher starts it, against the server setting. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Holds the mock server; setUp replaces its dispatcher, so every request the app makes in
     * these tests is answered and logged by the code below.
     */
    @Rule
    public TestServer test = new TestServer();

    /**
     * Canned bodies keyed by path prefix, written with single quotes that become double quotes
     * when served. HashMap order decides which entry wins, so no key may be a prefix of another
     * key.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Written on the server's thread and read on the test thread, so every access locks the list
     * itself.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() {
        // The update download is written under external storage, which must report as mounted;
        // aNewVersionRetintsTheTabsAndOffersTheDownload reads the file back from there.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        answers.put("/public/appVersionConfig.do", "{'success':true,'isNew':0}");
        // htmlBody is a JSON string holding a JSON array. The source text \\' is a backslash plus
        // a quote, which the replace turns into \" and so into a valid escaped quote inside the
        // string.
        answers.put("/mall/goods/index", "{'success':true,'htmlBody':'[{\\'name\\':\\'notice\\',\\'content\\':\\'全场包邮\\'}]'}");
        answers.put("/micro/merchant/", "{'success':true,'body':{'logoUrl':''}}");
        test.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    // Each entry reads "METHOD path body". readUtf8 consumes the body, and a GET
                    // yields an empty body, so its entry ends in a trailing space.
                    requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                }
                // Checked before the map, so any download path gets these fixed bytes, which the
                // update test compares with the saved file.
                if (request.getPath().startsWith("/download/")) {
                    return new MockResponse().setBody("PK-apk-bytes");
                }
                // The first key that prefixes the path wins; a path carrying a query string still
                // matches its bare key.
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue().replace('\'', '"'));
                    }
                }
                // Anything unmatched gets 404 instead of a canned body, so an unexpected request
                // shows up as a failure response in the app.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Counts logged requests starting with prefix. The prefix includes the method, and "GET
     * /mall/goods/index" also counts the variants that carry a query string.
     */
    private int count(String prefix) {
        int n = 0;
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(prefix)) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Returns the first logged request with this prefix, or null if there is none; tests use it to
     * look at query and body parameters.
     */
    private String request(String prefix) {
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(prefix)) {
                    return request;
                }
            }
        }
        return null;
    }

    /**
     * Resolves the launcher intent and asserts it names MainActivity, then runs create, start and
     * resume. It waits for exactly one version check and one home-page fetch, so each test begins
     * after both startup requests.
     */
    private ActivityController<MainActivity> launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        TestServer.waitFor(() -> count("POST /public/appVersionConfig.do") == 1 && count("GET /mall/goods/index") == 1);
        return controller;
    }

    /**
     * Returns the first visible fragment, or null; this assumes only one tab fragment is visible
     * at a time.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The tests treat a stored KEY_USERID as logged in.
     */
    private static void login() {
        SPUtils.getInstance().putString("KEY_USERID", "7");
    }

    @Test
    public void firstStartAsksForTheAgreementAndShowsTheHomePage() throws Exception {
        // No agreementAgreed flag is stored here, so the agreement dialog is expected on this
        // start.
        MainActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        // The version check sends siteId in its POST body, while the home-page fetch at 143 sends
        // it in its query string.
        assertTrue(request("POST /public/appVersionConfig.do").contains("siteId=8912"));
        assertTrue(request("GET /mall/goods/index").startsWith("GET /mall/goods/index?siteId=8912&type=wpage&limitNum=100"));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_home)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.rb_information).getVisibility());
        // The announcement view appears only once the home-page answer has been rendered, which
        // happens asynchronously.
        TestServer.waitFor(() -> activity.findViewById(R.id.announcementTView) != null);
        assertEquals("全场包邮", ((TextView) activity.findViewById(R.id.announcementTView)).getText().toString());

        // Declining the agreement finishes the activity.
        dialog.findViewById(R.id.negativeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreedOnceTheAgreementStaysAway() throws Exception {
        // Stored before launch, so the flag is already set when MainActivity starts.
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewVersionRetintsTheTabsAndOffersTheDownload() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        // Overrides the default answer before launch. The domain and colours arriving in it are
        // expected in preferences, in the tab tint and in AppConfig.
        answers.put("/public/appVersionConfig.do", "{'success':true,'domain':'http://h5.example','mainColor':'#00AA00','secondaryColor':'#EEFFEE',"
                + "'isNew':1,'versionName':'1.1.0','downloadUrl':'http://h5.example/download/jbz.apk','updateContent':'修复问题','isForceUpdate':0}");
        MainActivity activity = launch().get();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("#00AA00", SPUtils.getInstance().getString("mainColor", ""));
        assertEquals("http://h5.example", SPUtils.getInstance().getString("domain", ""));
        RadioButton home = activity.findViewById(R.id.rb_home);
        // "#00AA00" has no alpha, so it parses to opaque 0xFF00AA00; the value checked is the tab
        // text colour in the checked state.
        assertEquals(0xFF00AA00, home.getTextColors().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        assertEquals(0xFF00AA00, com.c3.jbz.AppConfig.mainColor);

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) update.findViewById(R.id.dialogTitle)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.dialogMessage)).getText().toString().contains("v1.1.0"));
        // isForceUpdate is 0 here, so the dialog keeps its dismiss button.
        assertEquals(View.VISIBLE, update.findViewById(R.id.negativeBtn).getVisibility());
        update.findViewById(R.id.positiveBtn).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still returns the same
        // install intent.
        TestServer.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertTrue(request("GET /download/jbz.apk") != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.c3.jbz.fileprovider", install.getData().getAuthority());
        // The file name comes from versionName: "1.1.0" gives jbz_v1.1.0.apk.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "jbz/apk/jbz_v1.1.0.apk");
        assertEquals("PK-apk-bytes", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aForcedUpdateCanOnlyBeTaken() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        // isForceUpdate is 1. downloadUrl is never fetched here, because nothing is clicked.
        answers.put("/public/appVersionConfig.do", "{'success':true,'isNew':1,'versionName':'2.0','downloadUrl':'x','updateContent':'必须升级','isForceUpdate':1}");
        launch();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.negativeBtn).getVisibility());
        // A forced update dialog can neither be dismissed by button nor cancelled.
        assertFalse(shadowOf(update).isCancelable());
    }

    @Test
    public void gatedTabsAskForLoginAndOtherwiseShowTheirPage() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        MainActivity activity = launch().get();
        ((RadioButton) activity.findViewById(R.id.rb_cart)).performClick();
        // Logged out, the cart tab opens the login screen, while the home tab stays checked and
        // shown.
        assertEquals(PswLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown(activity) instanceof HomeFragment);

        login();
        ((RadioButton) activity.findViewById(R.id.rb_cart)).performClick();
        // Runs the queued fragment transaction before the shown fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ShopCartFragment);
        android.webkit.WebView web = shown(activity).getView().findViewById(R.id.wv_main);
        assertEquals(com.c3.jbz.app.C3App.getInstance().getCartUrl(), shadowOf(web).getLastLoadedUrl());

        // a new login loads the page again, with the new token
        web.loadUrl("about:blank");
        // The blank load above means the cart URL reappears only if the page loads again. The
        // token is stored before the event, so the cookie carries tk2.
        SPUtils.getInstance().putString("token", "tk2");
        EventBus.getDefault().post(new LoginEvent());
        // Checked without idling the looper, so the reload must happen within the post call.
        assertEquals(com.c3.jbz.app.C3App.getInstance().getCartUrl(), shadowOf(web).getLastLoadedUrl());
        String cookie = android.webkit.CookieManager.getInstance().getCookie(com.c3.jbz.app.C3App.getInstance().getCartUrl());
        assertTrue(cookie, cookie.contains("x-c3-token=tk2"));
    }

    @Test
    public void eventsSwitchTheTabs() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        MainActivity activity = launch().get();
        // logged out, a tab event opens one login screen
        EventBus.getDefault().post(new GoUcentertEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PswLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would show up here; null proves the event opened only one
        // login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        login();
        EventBus.getDefault().post(new GoUcentertEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof PersonFragment);
        // the home page and one PersonFragment
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        EventBus.getDefault().post(new GoShopCartEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ShopCartFragment);
        EventBus.getDefault().post(new GoHomeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void pullingTheHomePageReloadsIt() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        MainActivity activity = launch().get();
        HomeFragment home = (HomeFragment) shown(activity);
        // Triggers the refresh path directly; a second fetch of the home-page data is expected.
        home.onRefresh();
        TestServer.waitFor(() -> count("GET /mall/goods/index") == 2);
    }

    @Test
    public void theHomePageOutlivesItsViewAndMakesItAgain() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        MainActivity activity = launch().get();
        HomeFragment home = (HomeFragment) shown(activity);
        // an answer that fails on the main thread would end the app
        List<Throwable> errors = new ArrayList<>();
        // RxJavaPlugins is global. Errors that reach it are collected here instead of ending the
        // test process.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // the answer to this reload lands while the view is gone
            home.onRefresh();
            // The view is destroyed while the refresh request is still in flight.
            activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
            TestServer.waitFor(() -> count("GET /mall/goods/index") == 2);
            // The wait covers only the request being logged; the sleep gives the answer time to
            // arrive, and idle delivers it on the main thread while the view is gone.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Attaching makes the view again, which fetches once more, bringing the count to
            // three.
            activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
            TestServer.waitFor(() -> count("GET /mall/goods/index") == 3);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so the global handler never leaks into other tests.
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
        // An empty list prints as "[]", so any captured error fails the test and is shown in the
        // message.
        assertEquals("[]", errors.toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        MainActivity activity = launch().get();
        // The first press only shows a toast; the second follows at once, well inside the
        // two-second window, and finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheVersionCheckSaysSo() {
        SPUtils.getInstance().putBoolean("agreementAgreed", true);
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // No active network, so the version check reports the failure with a toast instead of
        // sending a request.
        shadowOf(manager).setActiveNetworkInfo(null);
        // Built without the launcher intent and without launch, since no request is expected to be
        // waited for.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("无网络，请检查网络连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesArePagedWithAnEmptyStateAndRowLinks() throws Exception {
        // The keys carry the page number, so pages 1 and 2 get different answers, and neither key
        // is a prefix of the other.
        answers.put("/micro/personal/api/personal/message/readSiteMessagePage?pageNum=1",
                "{'success':true,'body':{'messageBox':{'messages':[{'messageId':'5001','statusTitle':'订单已发货','clickLink':'http://h5.example/o/1'}]}}}");
        answers.put("/micro/personal/api/personal/message/readSiteMessagePage?pageNum=2",
                "{'success':true,'body':{'messageBox':{'messages':[{'messageId':'5002','statusTitle':'退款到账','clickLink':'http://h5.example/o/2'}]}}}");
        // An empty article list is expected to show the empty state on the second tab.
        answers.put("/micro/personal/api/personal/message/readArticleMessage", "{'success':true,'body':[]}");
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.messageIdTView) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());
        assertEquals("消息编号：5001", ((TextView) activity.findViewById(R.id.messageIdTView)).getText().toString());

        ViewGroup pager = activity.findViewById(R.id.viewPager);
        // The list of the first tab, the site messages.
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recyclerView);
        ((com.qbw.customview.RefreshLoadMoreLayout.CallBack) findInformation(activity, 0)).onLoadMore();
        // Page 2 is appended to page 1: one row plus one row gives two.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The first link button found belongs to the first row, so the web screen gets that row's
        // clickLink.
        activity.findViewById(R.id.linkBtn).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.example/o/1", web.getStringExtra("url"));

        ((android.support.v4.view.ViewPager) pager).setCurrentItem(1);
        // The second tab fetches its first page only once it is selected.
        TestServer.waitFor(() -> count("GET /micro/personal/api/personal/message/readArticleMessage?pageNum=1") == 1);
        TestServer.waitFor(() -> pager.getChildAt(1).findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);

        // the fragment makes its view again, as it does back from the back stack
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // At least two fetches of page 1, because making the view again reloads the first page.
        TestServer.waitFor(() -> count("GET /micro/personal/api/personal/message/readSiteMessagePage?pageNum=1") >= 2);
    }

    @SuppressWarnings("unchecked")
    private static Object findInformation(InformationActivity activity, int index) throws Exception {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("informationList");
        field.setAccessible(true);
        return ((List<Object>) field.get(fragment)).get(index);
    }
}
