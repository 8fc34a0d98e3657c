/*
 * Robolectric tests that drive GoodsDetailActivity against the mock web server of TestServer.
 * setUp installs a dispatcher that answers each request by path prefix from the answers map and
 * records it in requests. open() starts the activity through its intent action and waits until the
 * brief, the detail request and the merchant name have arrived. Each test may put its own answers
 * before calling open(), because the dispatcher reads the map on every request. The tests then
 * click views and check texts, popups, toasts, started intents and the recorded request lines.
 */
package com.c3.jbz.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.TestServer;
import com.c3.jbz.activity.PswLoginActivity;
import com.c3.jbz.activity.WebActivity;
import com.c3.jbz.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Rule
    public TestServer test = new TestServer();

    /**
     * Maps a path prefix to a response body written with single quotes, which are swapped for
     * double quotes when served. No prefix here is a prefix of another, so the HashMap's iteration
     * order never decides which answer wins.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Holds one "METHOD path body" line per request. It is written on the server's thread and read
     * on the test thread, so every access locks on the list itself.
     */
    private final List<String> requests = new ArrayList<>();

    /**
     * A brief with two sku groups of two values each, but skuJson only keys c1-s1 (quantity 2) and
     * c2-s2 (quantity 9). The keys join the value codes in group order. minPrice 59 and maxPrice
     * 74 make the ranged price "￥59~74". Because quotes are swapped when served, no text in it may
     * contain an apostrophe.
     */
    private static final String SKU_GOODS = "{'numIid':101,'tile':'长绒棉T恤','description':'柔软','originPrice':'79.0','price':59,'minPrice':59,'maxPrice':74,"
            + "'oldLowPrice':'59','oldHighPrice':'74','quantity':50,'limitNum':3,'postfeeType':'01','postFee':8,'saleNum':10,"
            + "'configure':{'shareMoney':true,'goodsShare':true,'existCustomerServiceSystem':true},"
            + "'images':[{'imgUrl':'http://h5.example/a.png'}],"
            + "'skuItems':[{'itemName':'颜色','shopSkuItemValueVOs':[{'valueCode':'c1','valueName':'白色'},{'valueCode':'c2','valueName':'黑色'}]},"
            + "{'itemName':'尺码','shopSkuItemValueVOs':[{'valueCode':'s1','valueName':'M'},{'valueCode':'s2','valueName':'L'}]}],"
            + "'skuJson':{'c1-s1':{'price':59,'originPrice':79,'quantity':2,'skuUniqueCode':'101-c1-s1','skuUniqueName':'白色 M'},"
            + "'c2-s2':{'price':74,'originPrice':94,'quantity':9,'skuUniqueCode':'101-c2-s2','skuUniqueName':'黑色 L'}}}";

    @Before
    public void setUp() {
        // The merchant name from this answer fills sjNameTView, which open() waits for.
        answers.put("/micro/merchant/", "{'success':true,'body':{'data':{'name':'旗舰店','logo':''}}}");
        // htmlBody holds JSON inside a string: the Java escape leaves a backslash before each
        // inner quote, so after the swap those quotes stay escaped within the htmlBody value.
        answers.put("/mall/goods/detail", "{'success':true,'htmlBody':'[{\\'name\\':\\'line\\'}]'}");
        // Shown as "￥5.9" in shareEarnTView once the share-earn call returns.
        answers.put("/micro/commission/getShareEarn", "{'success':true,'body':[{'shareMoney':5.9}]}");
        // Tests that need other goods replace this key before open().
        answers.put("/micro/mall-extend/goods/", "{'success':true,'body':" + SKU_GOODS + "}");
        test.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    // Reading the body consumes it, so this recorded line is the only place a test
                    // can inspect it later. A GET has an empty body, which leaves its line ending
                    // in a space.
                    requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                }
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().startsWith(answer.getKey())) {
                        // The quote swap happens only here, at serve time, so the stored answers
                        // stay readable in Java literals.
                        return new MockResponse().setBody(answer.getValue().replace('\'', '"'));
                    }
                }
                // Any unmatched path, such as the poster call in tests that never put it, gets a
                // 404.
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /**
     * Returns the first recorded line that starts with prefix, or null. When the same goods are
     * opened again, the earliest request is the one returned.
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

    /** Opens the goods as a component tap does: by the intent action. */
    private GoodsDetailActivity open(String goodsId, String activityId, String activityType) throws Exception {
        // Launching by action rather than by class also proves that the manifest still routes this
        // action; the assert that follows checks it resolves to GoodsDetailActivity.
        Intent intent = new Intent("com.c3.jbz.good.detail.ui").putExtra("goodsId", goodsId)
                .putExtra("activityId", activityId).putExtra("activityType", activityType);
        assertEquals(GoodsDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // setup() runs the activity through create, start and resume. The wait then covers the
        // asynchronous brief, detail and merchant calls, which arrive on other threads.
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.nameTView)).length() > 0
                && request("GET /mall/goods/detail") != null && ((TextView) activity.findViewById(R.id.sjNameTView)).length() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How opaque a view is drawn: its alpha times its parents'. */
    private static float shownAlpha(View view) {
        // Multiplies up the parent chain and stops at the view root, which is not a View. A child
        // at alpha 1 inside a parent at 0 would come out as 0.
        float alpha = 1;
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            alpha *= ((View) v).getAlpha();
        }
        return alpha;
    }

    private static PopupWindow popup(GoodsDetailActivity activity) {
        // Reads the latest popup that Robolectric's application shadow recorded; the sku and
        // poster popups are both found this way.
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private static void login() {
        // Stores a user id and token through SPUtils. The cart and buy tests call this first; the
        // no-login test skips it and expects the login page instead.
        SPUtils.getInstance().putString("KEY_USERID", "7");
        SPUtils.getInstance().putString("token", "tk");
    }

    @Test
    public void briefShowsTheGoodsAndTheDetailFollowsIt() throws Exception {
        GoodsDetailActivity activity = open("101", null, null);
        // The trailing space in the prefix asserts that this request carried no query string,
        // because a GET line has an empty body after the path.
        assertTrue(request("GET /micro/mall-extend/goods/101 ") != null);
        assertEquals("长绒棉T恤", text(activity.getWindow().getDecorView(), R.id.nameTView));
        // With minPrice 59 and maxPrice 74 the price shows as a range, and the origin price is
        // hidden.
        assertEquals("￥59~74", text(activity.getWindow().getDecorView(), R.id.priceTView));
        assertEquals(View.GONE, activity.findViewById(R.id.originPriceTView).getVisibility());
        assertEquals("运费：8", text(activity.getWindow().getDecorView(), R.id.freightTView));
        assertEquals("库存50件", text(activity.getWindow().getDecorView(), R.id.countTView));
        assertEquals("颜色  尺码  ", text(activity.getWindow().getDecorView(), R.id.skuTView));
        assertEquals("旗舰店", text(activity.getWindow().getDecorView(), R.id.sjNameTView));
        TestServer.waitFor(() -> "￥5.9".equals(text(activity.getWindow().getDecorView(), R.id.shareEarnTView)));
        // The share-earn request carries the brief's integer price 59 as the double 59.0.
        assertTrue(request("GET /micro/commission/getShareEarn"), request("GET /micro/commission/getShareEarn").contains("price=59.0"));
        // the detail page is assembled below the brief, with the logo last
        ViewGroup page = (ViewGroup) activity.findViewById(R.id.bannerRView).getParent().getParent();
        TestServer.waitFor(() -> page.getChildCount() == 3);
        assertEquals(activity.findViewById(R.id.bannerRView).getParent(), page.getChildAt(0));
        // at the top of the page the bar is faded out, but back and share show
        ((View) page.getParent()).scrollTo(0, 0);
        // The bar's own alpha is 0 while back and share multiply out to 1, so those two are not
        // drawn inside the faded bar.
        assertEquals(0, activity.findViewById(R.id.topBar).getAlpha(), 0);
        assertEquals(1, shownAlpha(activity.findViewById(R.id.backIView)), 0);
        assertEquals(1, shownAlpha(activity.findViewById(R.id.shareLayout)), 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shareLayout).getVisibility());

        // Tapping the shop finishes the detail activity.
        activity.findViewById(R.id.shopLayout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skuChoiceAddsTheChosenSkuToTheCart() throws Exception {
        login();
        answers.put("/micro/mall-extend/shop-cart/add", "{'success':true}");
        GoodsDetailActivity activity = open("101", null, null);
        activity.findViewById(R.id.cartBtn).performClick();
        View sku = popup(activity).getContentView();
        // Runs pending main-looper work so the popup's sku groups are laid out before their
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        sku.findViewById(R.id.gotItTView).performClick();
        // With groups present and none chosen, confirming only shows a toast and sends no cart
        // request.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());

        ViewGroup groups = sku.findViewById(R.id.skusRView);
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.valuesLayout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) groups.getChildAt(1).findViewById(R.id.valuesLayout)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥74", text(sku, R.id.priceTView));
        assertEquals("9", text(sku, R.id.countTView));
        ((EditText) sku.findViewById(R.id.countEText)).setText("2");
        sku.findViewById(R.id.gotItTView).performClick();
        TestServer.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        String add = request("POST /micro/mall-extend/shop-cart/add");
        // The cart body carries the typed count 2, the sku's unique code and its price as a
        // double.
        assertTrue(add, add.contains("\"numIid\":\"101\"") && add.contains("\"goodsNum\":2") && add.contains("\"skuUniqueCode\":\"101-c2-s2\"")
                && add.contains("\"price\":74.0"));
    }

    @Test
    public void cartAnswersTheServersReason() throws Exception {
        login();
        // These goods have no sku groups, so confirming needs no choice and goes straight to the
        // cart call.
        answers.put("/micro/mall-extend/goods/", "{'success':true,'body':{'numIid':102,'tile':'茶','price':9,'quantity':5,'images':[]}}");
        answers.put("/micro/mall-extend/shop-cart/add", "{'success':false,'errorMessage':'库存不足'}");
        GoodsDetailActivity activity = open("102", null, null);
        activity.findViewById(R.id.cartBtn).performClick();
        popup(activity).getContentView().findViewById(R.id.gotItTView).performClick();
        // The server's errorMessage is shown as the toast when success is false.
        TestServer.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutLoginTheCartOpensTheLogin() throws Exception {
        GoodsDetailActivity activity = open("101", null, null);
        activity.findViewById(R.id.cartBtn).performClick();
        // Without a stored user and token, the cart button starts the password login instead of
        // the popup.
        assertEquals(PswLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyStoresTheOrderAndOpensTheOrderPage() throws Exception {
        login();
        answers.put("/micro/mall-extend/goods/", "{'success':true,'body':{'numIid':102,'tile':'茶','price':9,'quantity':5,'goodsType':0,'images':[]}}");
        GoodsDetailActivity activity = open("102", null, null);
        activity.findViewById(R.id.buyBtn).performClick();
        View sku = popup(activity).getContentView();
        ((EditText) sku.findViewById(R.id.countEText)).setText("3");
        sku.findViewById(R.id.gotItTView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Buying makes no cart call: it starts WebActivity on the submit-order page for site 8912.
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").endsWith("/mall/submitOrder?siteId=8912"));
        @SuppressWarnings("unchecked")
        Map<String, String> storage = (Map<String, String>) intent.getSerializableExtra("localStorage");
        // The order goes to the page in the localStorage extra. Goods without skus carry sku "0",
        // and goodsType is copied from the brief.
        assertEquals("[{\"numIid\":102,\"goodsNum\":3,\"goodsType\":0,\"sku\":\"0\"}]", storage.get("mall_submitOrder_8912"));
    }

    @Test
    public void countStaysWithinStockAndLimit() throws Exception {
        login();
        GoodsDetailActivity activity = open("101", null, null);
        activity.findViewById(R.id.buyBtn).performClick();
        View sku = popup(activity).getContentView();
        EditText count = sku.findViewById(R.id.countEText);
        // 40 is clamped to 3, the smaller of limitNum 3 and stock 50.
        count.setText("40");
        assertEquals("3", count.getText().toString());
        ViewGroup groups = sku.findViewById(R.id.skusRView);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.valuesLayout)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) groups.getChildAt(1).findViewById(R.id.valuesLayout)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the chosen sku has two left, fewer than the limit
        assertEquals("2", count.getText().toString());
        // Plus cannot pass the sku's stock of 2.
        sku.findViewById(R.id.plusTView).performClick();
        assertEquals("2", count.getText().toString());
        sku.findViewById(R.id.minusTView).performClick();
        sku.findViewById(R.id.minusTView).performClick();
        sku.findViewById(R.id.minusTView).performClick();
        // Three minus taps from 2 give 1, then 0, then 0, so the floor is 0, not 1.
        assertEquals("0", count.getText().toString());
    }

    @Test
    public void specialGoodsShowTheActivityStateByTime() throws Exception {
        long now = System.currentTimeMillis();
        // A start of now + 3723000 ms is 1 h 2 min 3 s away, so the activity is still coming.
        String activityList = "'activityList':[{'id':1,'type':1,'tags':'限时','startTime':" + (now + 3723000) + ",'endTime':" + (now + 90000000) + "}]";
        answers.put("/micro/mall-extend/goods/", "{'success':true,'body':{'numIid':103,'tile':'茶','price':6,'originPrice':'9','quantity':5,'images':[]," + activityList + "}}");
        GoodsDetailActivity coming = open("103", "1", "1");
        // Opening with an activity id sends it as activityId in the goods request's query.
        assertTrue(request("GET /micro/mall-extend/goods/103"), request("GET /micro/mall-extend/goods/103").contains("activityId=1"));
        TextView button = coming.findViewById(R.id.specialBuyBtn);
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().endsWith("开抢"));
        assertEquals("距开始", text(coming.getWindow().getDecorView(), R.id.specialTimeTitleTView));
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        String timer = text(coming.getWindow().getDecorView(), R.id.specialTimerView);
        // After the looper advances 1 s, about 1:02:02 is left, counting down. The extra real time
        // taken by the test can push the minute to 01, which is why the pattern accepts 01 or 02.
        assertTrue(timer, timer.matches("00天 01:0[12]:\\d\\d"));

        // Moving the start to one second ago makes the activity running. The replace on "}]" adds
        // activityDetail with limitNum 2 into the activity entry, while the goods keep their own
        // limitNum of 4.
        answers.put("/micro/mall-extend/goods/", "{'success':true,'body':{'numIid':103,'tile':'茶','price':6,'quantity':5,'limitNum':4,'images':[],"
                + activityList.replace(String.valueOf(now + 3723000), String.valueOf(now - 1000)).replace("}]", ",'activityDetail':{'limitNum':2}}]") + "}}");
        GoodsDetailActivity running = open("103", "1", "1");
        assertTrue(((TextView) running.findViewById(R.id.specialBuyBtn)).isEnabled());
        assertEquals("立即购买", text(running.getWindow().getDecorView(), R.id.specialBuyBtn));
        assertEquals("距结束", text(running.getWindow().getDecorView(), R.id.specialTimeTitleTView));
        // the activity's own limit holds in the sku popup
        login();
        running.findViewById(R.id.specialBuyBtn).performClick();
        // The popup shows the activity's limit of 2, not the goods' limit of 4.
        assertEquals("限购2件", text(popup(running).getContentView(), R.id.limitTView));

        answers.put("/micro/mall-extend/goods/", "{'success':true,'body':{'numIid':103,'tile':'茶','price':6,'quantity':5,'images':[],"
                + "'activityList':[{'id':1,'type':1,'startTime':" + (now - 9000) + ",'endTime':" + (now - 1000) + "}]}}");
        GoodsDetailActivity ended = open("103", "1", "1");
        assertFalse(ended.findViewById(R.id.specialBuyBtn).isEnabled());
        assertEquals("已结束", text(ended.getWindow().getDecorView(), R.id.specialBuyBtn));
        // Once ended, the countdown and its title are hidden, not just stopped.
        assertEquals(View.GONE, ended.findViewById(R.id.specialTimerView).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.specialTimeTitleTView).getVisibility());
    }

    @Test
    public void posterPopupShowsEachPosterAndCopiesTheLink() throws Exception {
        // The first replace binds only to the first literal: it turns each \' into \", so the
        // poster URLs stay escaped quotes inside the goodsPosterUrl string after the dispatcher's
        // swap.
        answers.put("/mall/goods/multiPoster", "{'success':true,'goodsPosterUrl':'[\\'http://h5.example/p1.png\\',\\'http://h5.example/p2.png\\']',"
                .replace("\\'", "\\\"") + "'title':'长绒棉T恤','price':'59','minimumPrice':'59','originPrice':'79','qrCodeUrl':'http://h5.example/mall/goodsInfo/101'}");
        GoodsDetailActivity activity = open("101", null, null);
        activity.findViewById(R.id.shareLayout).performClick();
        TestServer.waitFor(() -> request("PUT /mall/goods/multiPoster") != null && popup(activity) != null);
        // The poster call is a PUT whose form body ends with the goods id.
        assertTrue(request("PUT /mall/goods/multiPoster").endsWith("numIid=101"));
        View poster = popup(activity).getContentView();
        ViewPager pages = (ViewPager) ((ViewGroup) poster.findViewById(R.id.banner_normal)).getChildAt(0);
        // One pager page per URL in goodsPosterUrl, giving 2 here.
        assertEquals(2, pages.getAdapter().getCount());
        // The price "59" is shown with two decimals.
        assertEquals("￥59.00", text(pages.getChildAt(0), R.id.tv_price));
        poster.findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the answer's qrCodeUrl on the clipboard.
        assertEquals("http://h5.example/mall/goodsInfo/101", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // the test's media store takes no picture: saving says it failed, and only that
        poster.findViewById(R.id.tv_save_img).performClick();
        TestServer.waitFor(() -> "保存海报失败".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting and idling again proves that no later toast, such as a success, replaces the
        // failure.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存海报失败", ShadowToast.getTextOfLatestToast());

        // a poster answer without posters opens, and its buttons do nothing
        answers.put("/mall/goods/multiPoster", "{'success':true,'goodsPosterUrl':'[]','title':'长绒棉T恤','price':'59'}");
        // Dismissing first lets the next popup be told apart by isShowing.
        popup(activity).dismiss();
        activity.findViewById(R.id.shareLayout).performClick();
        TestServer.waitFor(() -> popup(activity).isShowing());
        View empty = popup(activity).getContentView();
        // With an empty poster list, these clicks must simply not throw.
        empty.findViewById(R.id.tv_wechat).performClick();
        empty.findViewById(R.id.tv_timeline).performClick();
        empty.findViewById(R.id.tv_save_img).performClick();
    }

    @Test
    public void skusAreCompleteOnlyWithOneValuePerGroup() {
        // An adapter with no groups counts as all selected, so sku-less goods pass the choice
        // check.
        assertTrue(new com.c3.jbz.goodsdetail.sku.SkuAdapter(RuntimeEnvironment.getApplication(), new ArrayList<GoodsBriefBean.SkuItemsEntity>()).hasAllSelected());
        GoodsBriefBean bean = new com.google.gson.Gson().fromJson(SKU_GOODS.replace('\'', '"'), GoodsBriefBean.class);
        assertNotNull(bean.getSkuSubBean("c1-s1"));
        // Lookup uses the exact key, so value codes in the wrong group order find nothing.
        assertEquals(null, bean.getSkuSubBean("s1-c1"));
        assertTrue(bean.isPriceRanged());
    }
}
