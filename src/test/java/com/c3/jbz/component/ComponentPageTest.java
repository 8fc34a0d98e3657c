/*
 * Tests the component page. ComponentManager.assemble builds it from JSON into a
 * ComponentScrollView, and it talks to a MockWebServer whose dispatcher fakes the mall endpoints.
 * setUp installs the dispatcher and the Config statics before the manager exists, then subscribes
 * this instance to EventBus; tearDown unsubscribes it. The server thread records each non-merchant
 * request as its path plus body in requests and counts merchant calls apart. Navigation events
 * land in events, and started activities are read from the shadow activity. Most tests assemble a
 * page, pump the main looper with idle or waitForRequests, and then search the view tree by type
 * or visible text.
 */
package com.c3.jbz.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.TestServer;
import com.c3.jbz.base.event.GoHomeEvent;
import com.c3.jbz.base.event.GoShopCartEvent;
import com.c3.jbz.base.event.GoUcentertEvent;
import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.widgets.component.parse.ComponentDeserializer;
import com.c3.jbz.component.widgets.goods.GoodsBean;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;
import com.c3.jbz.component.widgets.groupbuy.views.TimerView;
import com.c3.jbz.component.widgets.hotzone.ui.widget.HotZoneImageView;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowWebView;

/** The component page as HomeFragment builds it: ComponentManager.assemble on a host screen. */
@RunWith(RobolectricTestRunner.class)
public class ComponentPageTest {

    /**
     * The rule provides the server whose dispatcher setUp replaces, and the waitFor polling used
     * throughout.
     */
    @Rule
    public TestServer test = new TestServer();

    /**
     * Filled on the server's thread as "path body" strings. Writers and the count check in
     * waitForRequests hold its lock, so a request that arrives late is never lost.
     */
    private final List<String> requests = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    /**
     * volatile because the server thread increments it while the test thread polls it through
     * waitFor.
     */
    private volatile int merchantRequests;
    private Activity activity;
    private ComponentManager manager;

    /**
     * Collects the home, shopping-cart and user-centre events posted by click routing. The order
     * of arrival is kept, so tests read events.get(0).
     */
    @Subscribe
    public void on(GoHomeEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(GoShopCartEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(GoUcentertEvent e) {
        events.add(e);
    }

    /** Answers like the mall: ten goods per tag, group-buying activities and the merchant. */
    @Before
    public void setUp() {
        test.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once into a string, which consumes the recorded buffer, and
                // both the request log and the parameter parsing use this copy.
                String body = request.getBody().readUtf8();
                // Every picture path gets the same generated 4x4 PNG, so image views receive a
                // real drawable.
                if (path.startsWith("/img/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(tinyPng()));
                }
                // the logo asks for the merchant on every page: counted apart
                if (path.startsWith("/micro/merchant/")) {
                    merchantRequests++;
                } else {
                    // The body is kept next to the path because the goods-page parameters such as
                    // pageNo and tagId travel in the POST form body.
                    synchronized (requests) {
                        requests.add(path + " " + body);
                    }
                }
                if (path.startsWith("/micro/minipage/contentPage/getGoodsGroupPage")) {
                    // pageNo and pageSize are cut from the form body by regex, and the slice is
                    // capped at ten goods. Example: pageNo=3 and pageSize=4 give i from 8 to
                    // min(10, 12), so goods 908 and 909; pageNo=4 gives an empty list.
                    int page = Integer.parseInt(body.replaceAll(".*pageNo=(\\d+).*", "$1"));
                    int size = Integer.parseInt(body.replaceAll(".*pageSize=(\\d+).*", "$1"));
                    StringBuilder goods = new StringBuilder();
                    for (int i = (page - 1) * size; i < Math.min(10, page * size); i++) {
                        goods.append(goods.length() > 0 ? "," : "").append("{\"id\":").append(900 + i).append(",\"name\":\"goods").append(i).append("\",\"price\":9}");
                    }
                    return json("{\"success\":true,\"body\":[" + goods + "]}");
                }
                if (path.startsWith("/micro/marketing/limitDiscount/page")) {
                    // a selling activity ends in 01:02:03, a preheating one starts then
                    long start = System.currentTimeMillis() + (path.contains("PREHEATING") ? 3723000 : -1000);
                    // Each activity lasts 3724000 ms from its start. A selling one started 1000 ms
                    // ago, so it ends 3723000 ms (01:02:03) from now; a preheating one starts
                    // 3723000 ms from now.
                    return json("{\"success\":true,\"body\":[{\"id\":1,\"type\":1,\"startTime\":" + start + ",\"endTime\":" + (start + 3724000)
                            + ",\"goodsList\":[{\"numIid\":101,\"name\":\"秒杀茶\",\"price\":6,\"originPrice\":9,\"maxProgress\":10,\"progress\":10}]}]}");
                }
                if (path.startsWith("/micro/merchant/merchant/front/merchantConfig")) {
                    // logoUrl carries HTML with a single anchor, which the logo test expects as
                    // one clickable link.
                    return json("{\"success\":true,\"body\":{\"logoUrl\":\"<p>由 <a href=\\\"http://h5.example/about\\\">本店</a> 提供</p>\",\"data\":{\"bottomLogo\":\"http://h5.example/logo.png\"}}}");
                }
                // Any other path gets a 404, so a component that asks for something unexpected
                // receives a failure rather than data.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Set before the manager is built. siteId and h5Host show up in the URLs the tests check,
        // for example siteId=8912 in the coupon draw link and the search link.
        Config.siteId = "8912";
        Config.token = "";
        Config.h5Host = "http://h5.example";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The container holds a child with the goodsGroupSeriesFloatingView id, so a lookup for
        // that id inside the page's container finds a view.
        FrameLayout root = new FrameLayout(activity);
        FrameLayout floating = new FrameLayout(activity);
        floating.setId(R.id.goodsGroupSeriesFloatingView);
        root.addView(floating);
        activity.setContentView(root);
        manager = new ComponentManager(activity);
        manager.setContainer(root);
        // Registered last, after the page host exists, so any click in a test posts into events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Assembles the page and returns its component views; the logo is always the last. */
    private ViewGroup assemble(String json) throws Exception {
        // Test JSON uses single quotes for readability, and every one is swapped for a double
        // quote here. A quote that must stay escaped inside a nested JSON string is therefore
        // written as an escaped single quote first.
        manager.assemble(json.replace('\'', '"'));
        idle();
        // The component views are the first child of the ComponentScrollView, found depth-first
        // from the decor view.
        ViewGroup page = findPage(activity.getWindow().getDecorView());
        assertNotNull(page);
        return page;
    }

    private static ViewGroup findPage(View view) {
        if (view instanceof ComponentScrollView) {
            return (ViewGroup) ((ComponentScrollView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = findPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Thirty rounds of running the main looper with 20 ms sleeps, about 600 ms in all. This gives
     * background network and image work time to post results back and be run.
     */
    private void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Blocks until the server has logged at least count non-merchant requests, then idles so their
     * responses are bound to views.
     */
    private void waitForRequests(final int count) throws Exception {
        TestServer.waitFor(() -> {
            synchronized (requests) {
                return requests.size() >= count;
            }
        });
        idle();
    }

    private Intent nextActivity() {
        // Each call removes the next started intent from the shadow's queue, and returns null once
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first. A TextView is taken only when its own visibility is VISIBLE, and children of a
     * hidden parent are still walked.
     */
    private static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Returns the first visible TextView in tree order whose text contains the fragment, or null.
     */
    private static TextView text(View view, String content) {
        for (TextView t : texts(view, new ArrayList<TextView>())) {
            if (t.getText().toString().contains(content)) {
                return t;
            }
        }
        return null;
    }

    /**
     * Checks the view itself before its children, so a root of the wanted type is returned at
     * once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ each component type

    @Test
    public void goodsShowsEachSizeStyleAndOpensTheTappedGoods() throws Exception {
        // Picture URLs point at the test server, so pictures really load and the sizes can be
        // checked.
        String pic = "'pic':'" + test.server.url("/img/g.png") + "'";
        String goods = "'goods':[{'id':7,'name':'绿茶','desc':'明前','price':8,'originPrice':10,'priceDiff':2,'shareMoney':0.8," + pic + "},{'id':8,'name':'红茶','price':9," + pic + "}]";
        // the first list, at the top of the page, holds more goods than one screen
        StringBuilder more = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            more.append(",{'id':").append(20 + i).append(",'name':'茶").append(i).append("',").append(pic).append('}');
        }
        // goods holds a single ']', so the replace inserts the ten extra goods into the first
        // component's list only: 2 + 10 = 12 goods. The other three lists keep 2.
        ViewGroup page = assemble("[{'name':'goods','size':0,'showname':true,'showprice':true,'shareMoney':true," + goods.replace("]", more + "]") + "},"
                + "{'name':'goods','size':1,'showname':true," + goods + "},{'name':'goods','size':2,'showname':true," + goods + "},"
                + "{'name':'goods','size':3,'showname':true," + goods + "}]");
        // Four goods components plus the logo appended at the end give 5 children.
        assertEquals(5, page.getChildCount());
        for (int i = 0; i < 4; i++) {
            RecyclerView list = find(page.getChildAt(i), RecyclerView.class);
            assertEquals(i == 0 ? 12 : 2, list.getAdapter().getItemCount());
            assertNotNull(text(list, "绿茶"));
            // each size style shows its pictures
            for (int j = 0; j < list.getChildCount(); j++) {
                final ImageView picture = (ImageView) list.getChildAt(j).findViewById(R.id.imgView);
                // Each visible row must get its drawable and a non-zero height, whatever the size
                // style.
                TestServer.waitFor(() -> picture.getDrawable() != null && picture.getHeight() > 0);
            }
        }
        // The first component turns shareMoney on, so the first goods' 0.8 share money shows.
        assertNotNull(text(page.getChildAt(0), "￥0.8"));
        // every goods of the first list is laid out, below the pictures above it
        idle();
        assertEquals(12, find(page.getChildAt(0), RecyclerView.class).getChildCount());

        // Row 1 of the second list is goods 8, and the goods id travels as a string extra.
        find(page.getChildAt(1), RecyclerView.class).getChildAt(1).performClick();
        Intent intent = nextActivity();
        assertEquals(Config.GOODS_DETAIL_ACTION, intent.getAction());
        assertEquals("8", intent.getStringExtra("goodsId"));
    }

    @Test
    public void goodsListLoadsFurtherPagesUntilTheTotal() throws Exception {
        // goods is a JSON string nested inside the JSON. The inner quotes become escaped double
        // quotes, so assemble's quote swap leaves them escaped. Four goods arrive with the page,
        // goodscount 4 is the page size and totalNum 10 is the total.
        ViewGroup page = assemble("[{'name':'goodslist','size':1,'showname':true,'categroy':33,'goodscount':4,'totalNum':10,"
                + "'goods':'[{\\'id\\':900,\\'name\\':\\'goods0\\'},{\\'id\\':901},{\\'id\\':902},{\\'id\\':903}]'}]"
                .replace("\\'", "\\\""));
        RecyclerView list = find(page.getChildAt(0), RecyclerView.class);
        ComponentScrollView scrollView = (ComponentScrollView) page.getParent();
        // the page leaves the window and comes back, as a page kept by a fragment does
        ViewGroup host = (ViewGroup) scrollView.getParent();
        // Removing the scroll view from its host and adding it back detaches and reattaches the
        // page, and loading must survive that.
        host.removeView(scrollView);
        host.addView(scrollView);
        // the page is scrolled to its end again and again: each time the next page is loaded
        for (int i = 0; i < 4; i++) {
            // Each round waits over a second and first scrolls to a small offset, so the jump to
            // 100000 is a fresh scroll to the end.
            Thread.sleep(1100);
            scrollView.scrollTo(0, i + 1);
            scrollView.scrollTo(0, 100000);
            idle();
        }
        List<String> pages = new ArrayList<>();
        for (String request : requests) {
            if (request.startsWith("/micro/minipage/")) {
                pages.add(request);
            }
        }
        // With 4 goods shown and pages of 4, the server returns 4 goods for pageNo=2 and 2 for
        // pageNo=3, which makes 10. Four scroll rounds therefore produce exactly two page
        // requests.
        assertEquals(pages.toString(), 2, pages.size());
        assertTrue(pages.get(0), pages.get(0).contains("pageNo=2") && pages.get(0).contains("tagId=33"));
        assertTrue(pages.get(1), pages.get(1).contains("pageNo=3"));
        // the last page reaches the total: no footer row is left and no further page is asked for
        assertEquals(10, list.getAdapter().getItemCount());
        // Later pages are appended after the first four, so row 0 still shows goods0.
        assertEquals("goods0", ((TextView) list.getChildAt(0).findViewById(R.id.nameTView)).getText().toString());
    }

    @Test
    public void tagListTopShowsEachTabsGoodsLoadedOnFirstShow() throws Exception {
        ViewGroup page = assemble("[{'name':'tagList','navType':'TAG_LIST_TOP','navStyle':0,'size':1,'showname':true,'groups':["
                + "{'title':'服饰','tagsId':1,'goodscount':'4','totalNum':10},{'title':'家居','tagsId':2,'goodscount':'4','totalNum':10}]},"
                + "{'name':'tagList','navType':'TAG_LIST_TOP','navStyle':1,'size':0,'groups':[{'title':'食品','tagsId':3,'goodscount':'2'},{'title':'数码','tagsId':4,'goodscount':'2'}]}]");
        // Each of the two components loads its first tab on show, which makes two requests. Their
        // order depends on the server thread, so either may be first.
        waitForRequests(2);
        assertTrue(requests.get(0).contains("tagId=1") || requests.get(1).contains("tagId=1"));
        assertNotNull(text(page.getChildAt(0), "服饰"));
        assertNotNull(text(page.getChildAt(1), "数码"));
        ViewPager pager = find(page.getChildAt(0), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());

        ((View) text(page.getChildAt(0), "家居").getParent()).performClick();
        waitForRequests(3);
        assertEquals(1, pager.getCurrentItem());
        // Tab 2 was never loaded before, so the switch asks for its page 1.
        assertTrue(requests.toString(), requests.toString().contains("tagId=2&pageNo=1"));
    }

    @Test
    public void tagListLeftAndMatrixSwitchGroupsByTap() throws Exception {
        ViewGroup page = assemble("[{'name':'tagList','navType':'TAG_LIST_LEFT','size':3,'groups':[{'title':'左一','tagsId':1,'goodscount':'3'},{'title':'左二','tagsId':2,'goodscount':'3'}]},"
                + "{'name':'tagList','navType':'TAG_LIST_MATRIX','size':4,'groups':[{'title':'格一','tagsId':3,'goodscount':'3'},{'title':'格二','tagsId':4,'goodscount':'3'}]}]");
        // Both components load their first group first. Tapping the second group of each then adds
        // one request per component, four in all.
        waitForRequests(2);
        ((View) text(page.getChildAt(0), "左二").getParent()).performClick();
        ((View) text(page.getChildAt(1), "格二").getParent()).performClick();
        waitForRequests(4);
        assertEquals(1, find(page.getChildAt(0), ViewPager.class).getCurrentItem());
        assertEquals(1, find(page.getChildAt(1), ViewPager.class).getCurrentItem());
        String asked = requests.toString();
        assertTrue(asked, asked.contains("tagId=2") && asked.contains("tagId=4"));
    }

    @Test
    public void groupBuyingLoadsItsScenarioWithCountdownAndSoldOutState() throws Exception {
        // pageResults [true, false, true] keeps only the first and third tabs, so the middle tab's
        // title never shows and the pager holds 2 pages.
        ViewGroup page = assemble("[{'name':'groupBuying','activityIds':'1,2','pageResults':[true,false,true],"
                + "'tablist':[{'tabTit':'抢购中','tabMsg':'疯抢'},{'tabTit':'即将开始','tabMsg':'今日'},{'tabTit':'预热中','tabMsg':'期待'}]}]");
        waitForRequests(1);
        // The first kept tab asks for the SELLING scenario by GET, with the comma in activityIds
        // URL-encoded as %2C.
        assertTrue(requests.get(0), requests.get(0).startsWith("/micro/marketing/limitDiscount/page?activityIds=1%2C2&scenario=SELLING"));
        assertNotNull(text(page.getChildAt(0), "抢购中"));
        assertNull(text(page.getChildAt(0), "即将开始"));
        assertEquals(2, find(page.getChildAt(0), ViewPager.class).getAdapter().getCount());
        TimerView timer = find(page.getChildAt(0), TimerView.class);
        // The selling activity ends 01:02:03 after it was served, so a second or two later the
        // text reads 01:02:0x or 01:01:5x, which the pattern admits.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("距结束 00天 01:0[12]:\\d\\d"));
        assertNotNull(text(page.getChildAt(0), "秒杀茶"));
        // The served goods has progress equal to maxProgress (10 of 10), and its row shows
        // buyNoneView.
        assertEquals(View.VISIBLE, page.getChildAt(0).findViewById(R.id.buyNoneView).getVisibility());
        // a row bound again shows its goods once
        RecyclerView rows = (RecyclerView) timer.getParent().getParent();
        // Without an item animator the change rebinds in place, so the count checks a single bound
        // row.
        rows.setItemAnimator(null);
        rows.getAdapter().notifyItemChanged(0);
        idle();
        List<TextView> names = new ArrayList<>();
        for (TextView t : texts(rows, new ArrayList<TextView>())) {
            if (t.getText().toString().equals("秒杀茶")) {
                names.add(t);
            }
        }
        assertEquals(1, names.size());
        // a timer started again counts to its new end, in its new format
        long now = System.currentTimeMillis();
        // Restarting with a two-minute span and a new format must replace the old countdown.
        timer.start("还剩 %s天 %s:%s:%s", now, now + 120000);
        com.c3.jbz.component.widgets.groupbuy.views.SimpleTimerView simple = new com.c3.jbz.component.widgets.groupbuy.views.SimpleTimerView(activity);
        // A SimpleTimerView started twice must run only the second span, so after one second both
        // timers read 00:01:5x or 00:02:00.
        simple.start("%s天 %s:%s:%s", 7200000);
        simple.start("还剩 %s天 %s:%s:%s", 120000);
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("还剩 00天 00:0[12]:\\d\\d"));
        assertTrue(simple.getText().toString(), simple.getText().toString().matches("还剩 00天 00:0[12]:\\d\\d"));

        // a row whose activity has not started counts down to its start
        find(page.getChildAt(0), ViewPager.class).setCurrentItem(1);
        waitForRequests(2);
        assertTrue(requests.get(1), requests.get(1).contains("scenario=PREHEATING"));
        // The trailing space matches the row's countdown text and not the tab title.
        String coming = text(page.getChildAt(0), "预热中 ").getText().toString();
        // The preheating activity starts 3723000 ms after it was served, so the countdown to its
        // start reads 01:02:0x or 01:01:5x.
        assertTrue(coming, coming.matches("预热中 00天 01:0[12]:\\d\\d"));
    }

    @Test
    public void imageAdPagesOpenTheirLinks() throws Exception {
        ViewGroup page = assemble("[{'name':'imagead','images':[{'imgUrl':'http://h5.example/1.png','linkType':'wpage','url':'http://h5.example/w?id=1'},"
                + "{'imgUrl':'http://h5.example/2.png','linkType':'shopCart','url':'x'}]}]");
        ViewPager pager = find(page.getChildAt(0), ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        // The wpage link opens the web action with the URL as the url extra.
        pager.getChildAt(0).performClick();
        Intent intent = nextActivity();
        assertEquals(Config.WEB_ACTION, intent.getAction());
        assertEquals("http://h5.example/w?id=1", intent.getStringExtra("url"));
        pager.getChildAt(1).performClick();
        // The event is already in events after performClick returns, so it was delivered on the
        // clicking thread.
        assertTrue(events.get(0) instanceof GoShopCartEvent);
    }

    @Test
    public void textNavRowsGoThroughTheClickRouting() throws Exception {
        ViewGroup page = assemble("[{'name':'textnav','navs':[{'name':'首页','linkType':'homePage','url':'x'},{'name':'活动','linkType':'customLink','url':'http://h5.example/a'}]}]");
        ((View) text(page, "首页").getParent()).performClick();
        assertTrue(events.get(0) instanceof GoHomeEvent);
        ((View) text(page, "活动").getParent()).performClick();
        assertEquals("http://h5.example/a", nextActivity().getStringExtra("url"));
    }

    @Test
    public void couponCardsTakeTheirStyleAndColourAndOpenTheDrawPage() throws Exception {
        // colortype 1 with color 3 takes coupon_color3 as the card background. The second coupon
        // has unknown values 9 and 99, and the third takes style 3.
        ViewGroup page = assemble("[{'name':'coupon','colortype':'1','color':3,'couponlist':[{'id':42,'title':'满100减10','discountVal':10}]},"
                + "{'name':'coupon','colortype':'9','color':99,'couponlist':[{'id':43,'title':'随机','randomType':2,'randomStart':5,'randomEnd':10},{'id':44,'discountVal':1}]},"
                + "{'name':'coupon','colortype':'3','color':1,'couponlist':[{'id':45,'title':'满50减5','discountVal':5}]}]");
        View first = page.getChildAt(0).findViewById(R.id.couponLayout);
        assertEquals(activity.getResources().getColor(R.color.coupon_color3), ((android.graphics.drawable.ColorDrawable) first.getBackground()).getColor());
        // an unknown style falls back to style 0 and an unknown colour to coupon_color1
        TextView random = text(page.getChildAt(1), "5~10");
        assertEquals(activity.getResources().getColor(R.color.coupon_color1), random.getCurrentTextColor());
        // the texts of the coloured styles 1 and 3 stand out from the colour they are drawn on
        TextView getIt = (TextView) first.findViewById(R.id.getItTView);
        assertNotEquals(behind(getIt), getIt.getCurrentTextColor());
        TextView price = (TextView) page.getChildAt(2).findViewById(R.id.priceTView);
        assertNotEquals(behind(price), price.getCurrentTextColor());
        first.performClick();
        // The draw link is built from h5Host and siteId, with the coupon id 42 as cid.
        assertEquals("http://h5.example/mall/drawCoupon?siteId=8912&cid=42", nextActivity().getStringExtra("url"));
    }

    /** The colour that a view is drawn on: the nearest background of it or its parents. */
    private static int behind(View view) {
        // Climbs through parents until a background is a plain colour, so views with other
        // backgrounds are skipped.
        while (!(view.getBackground() instanceof ColorDrawable)) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void hotspotNoticeVideoLineAndSpaceShow() throws Exception {
        ViewGroup page = assemble("[{'name':'hotspot','imageList':[{'imgUrl':'" + test.server.url("/img/h.png") + "','hotAreas':[{'leftRate':50,'topRate':0,'widthRate':50,"
                + "'heightRate':100,'linkType':'customLink','linkUrl':{'url':'http://h5.example/hz'}}]}]},"
                + "{'name':'notice','content':'全场包邮','fontColor':'#FF0000','backgroundColor':'#00FF00'},"
                + "{'name':'video','video':[{'src':'http://h5.example/v.mp4','poster':'http://h5.example/p.png'}]},"
                + "{'name':'line'},{'name':'space','height':20,'backgroundcolor':'#F5F5F5'}]");
        // Five components plus the logo make 6 children.
        assertEquals(6, page.getChildCount());
        assertEquals(1, find(page.getChildAt(0), RecyclerView.class).getAdapter().getItemCount());
        // the picture shows, and a tap in its right half opens that area's link
        final HotZoneImageView hotspot = find(page.getChildAt(0), HotZoneImageView.class);
        TestServer.waitFor(() -> hotspot.getDrawable() != null && hotspot.getHeight() > 0);
        long now = android.os.SystemClock.uptimeMillis();
        // Three quarters across the width lies inside the hot area, which covers from 50% of the
        // width to the right edge (leftRate 50 with widthRate 50).
        float x = hotspot.getWidth() * 0.75f;
        hotspot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        hotspot.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("http://h5.example/hz", nextActivity().getStringExtra("url"));
        TextView notice = text(page.getChildAt(1), "全场包邮");
        // The notice colour is parsed with full alpha, so #FF0000 reads back as 0xFFFF0000.
        assertEquals(0xFFFF0000, notice.getCurrentTextColor());
        View play = page.getChildAt(2).findViewById(R.id.playBtn);
        // Pressing play hides the poster image view.
        play.performClick();
        assertEquals(View.GONE, page.getChildAt(2).findViewById(R.id.imgIView).getVisibility());
        // The space height 20 is in dp and becomes 20 times the density in pixels, allowing one
        // pixel for rounding.
        assertEquals(20 * activity.getResources().getDisplayMetrics().density,
                page.getChildAt(4).findViewById(R.id.placeHolderView).getLayoutParams().height, 1);
    }

    @Test
    public void searchOpensTheEncodedSearchPage() throws Exception {
        ViewGroup page = assemble("[{'name':'search'}]");
        ((EditText) page.findViewById(R.id.searchEText)).setText("绿茶 & 红茶");
        page.findViewById(R.id.searchBtn).performClick();
        Intent intent = nextActivity();
        assertEquals(Config.WEB_ACTION, intent.getAction());
        // The key is URL-encoded as UTF-8, with spaces as %20 rather than '+' and '&' as %26, so
        // it cannot split the query.
        assertEquals("http://h5.example/mall/goodsSearch?cname=search&siteId=8912&key=%E7%BB%BF%E8%8C%B6%20%26%20%E7%BA%A2%E8%8C%B6",
                intent.getStringExtra("url"));
    }

    @Test
    public void richTextLoadsDecodedHtmlAndLongPressSavesTheImage() throws Exception {
        // The content is percent-encoded HTML that must be decoded before it is loaded.
        ViewGroup page = assemble("[{'name':'richtext','fullscreen':true,'background':'#FFFFFF','content':'%3Cp%3E%E5%BA%97%3C%2Fp%3E'}]");
        WebView web = find(page, WebView.class);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.getLastLoadDataWithBaseURL().data.contains("<p>店</p>"));

        // A long press on an image hit whose extra is a data URI of the generated PNG must be
        // handled, returning true, and must open the save popup.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + android.util.Base64.encodeToString(tinyPng(), android.util.Base64.NO_WRAP)));
        assertTrue(shadow.getOnLongClickListener().onLongClick(web));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals("保存到手机", ((TextView) popup.getContentView().findViewById(com.c3.jbz.base.R.id.tvTitle)).getText().toString());
        final java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "jbzApp");
        popup.getContentView().findViewById(com.c3.jbz.base.R.id.tvOk).performClick();
        // Saving writes one .jpg into the jbzApp folder of external storage off the main thread,
        // so the test polls until the file exists.
        TestServer.waitFor(() -> dir.list() != null && dir.list().length == 1);
        assertFalse(popup.isShowing());
        assertTrue(dir.list()[0].endsWith(".jpg"));
    }

    /**
     * A 4x4 transparent bitmap compressed to PNG. It is served for every picture path and used as
     * the long-pressed image.
     */
    private static byte[] tinyPng() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void logoComesLastFromTheMerchantAndItsLinkOpensTheWebPage() throws Exception {
        // A page with only a line holds it and the logo, which is its last child.
        ViewGroup page = assemble("[{'name':'line'}]");
        // The logo asks for the merchant exactly once for this page.
        TestServer.waitFor(() -> merchantRequests == 1);
        TextView company = (TextView) page.getChildAt(page.getChildCount() - 1).findViewById(R.id.companyTView);
        Spanned text = (Spanned) company.getText();
        // The HTML anchor becomes one ClickableSpan and no URLSpan is left, so a tap goes through
        // app routing.
        assertEquals(0, text.getSpans(0, text.length(), URLSpan.class).length);
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(company);
        Intent intent = nextActivity();
        assertEquals(Config.WEB_ACTION, intent.getAction());
        assertEquals("http://h5.example/about", intent.getStringExtra("url"));
        // The link started exactly one activity.
        assertNull(nextActivity());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void indicatorsShowTheLastListTheyAreGiven() {
        List<Object> told = new ArrayList<>();
        com.c3.jbz.homepage.information.IndicatorRecyclerView information = new com.c3.jbz.homepage.information.IndicatorRecyclerView(activity);
        // The listener is told the item at position 0 on each setData. "消息" goes to told[0] and
        // "通知" to told[1], so index 1 checks the second list.
        information.setListener((position, text) -> told.add(text));
        information.setData(java.util.Arrays.asList("消息", "动态"));
        information.setData(java.util.Arrays.asList("通知"));
        assertEquals(1, information.getAdapter().getItemCount());
        assertEquals("通知", told.get(1));

        com.c3.jbz.component.widgets.goodsgroupseries.navi.top.IndicatorRecyclerView groups = new com.c3.jbz.component.widgets.goodsgroupseries.navi.top.IndicatorRecyclerView(activity);
        groups.setListener((position, group) -> told.add(group));
        List<com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean> first = new ArrayList<>();
        first.add(new com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean());
        first.add(new com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean());
        groups.setData(first);
        com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean only = new com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean();
        groups.setData(java.util.Collections.singletonList(only));
        assertEquals(1, groups.getAdapter().getItemCount());
        // The same one-call-per-setData rule continues in told: index 2 is the first group and
        // index 3 the lone group.
        assertEquals(only, told.get(3));

        com.c3.jbz.component.widgets.groupbuy.views.IndicatorRecyclerView tabs = new com.c3.jbz.component.widgets.groupbuy.views.IndicatorRecyclerView(activity);
        tabs.setListener((position, tab) -> told.add(tab));
        com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean.TablistEntity tab = new com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean.TablistEntity();
        tabs.setData(java.util.Arrays.asList(new com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean.TablistEntity(), tab));
        tabs.setData(java.util.Collections.singletonList(tab));
        assertEquals(1, tabs.getAdapter().getItemCount());
        // Index 4 is the first tab of the two-tab list, and index 5 the tab of the single-item
        // list.
        assertEquals(tab, told.get(5));
    }

    @Test
    public void componentsWithDataTheyDoNotExpectLeaveThePageStanding() throws Exception {
        // Unknown size 9, empty groups and a groupBuying whose only tab is disabled must still
        // assemble. Five components plus the logo give 6 children.
        ViewGroup page = assemble("[{'name':'goods','size':9,'goods':[{'id':7,'name':'绿茶'}]},"
                + "{'name':'tagList','navType':'TAG_LIST_TOP','groups':[]},{'name':'tagList','navType':'TAG_LIST_LEFT','groups':[]},"
                + "{'name':'tagList','navType':'TAG_LIST_MATRIX','groups':[]},"
                + "{'name':'groupBuying','activityIds':'1','pageResults':[false],'tablist':[{'tabTit':'抢购中'}]}]");
        assertEquals(6, page.getChildCount());
        // With every tab disabled, the group-buying view is GONE.
        assertEquals(View.GONE, page.getChildAt(4).getVisibility());
        ComponentScrollView scrollView = (ComponentScrollView) page.getParent();
        scrollView.scrollTo(0, 1);
        // Scrolling to the end over these components must not throw; the test has no other
        // assertion after it.
        scrollView.scrollTo(0, 100000);
        idle();
    }

    @Test
    public void componentsMadeAgainOnTheirViewKeepOneSpacing() throws Exception {
        String json = "[{'name':'hotspot','imageMargin':4,'imageList':[{'imgUrl':'http://h5.example/1.png'},{'imgUrl':'http://h5.example/2.png'}]},"
                + "{'name':'coupon','couponlist':[{'id':1,'discountVal':1},{'id':2,'discountVal':2}]},{'name':'coupon','couponlist':[{'id':3,'discountVal':3}]}]";
        ViewGroup page = assemble(json);
        // The beans come from the same ComponentDeserializer, so each init call receives data
        // shaped like the page's own.
        List<ComponentBaseEntity> beans = new GsonBuilder().registerTypeAdapter(ComponentBaseEntity.class, new ComponentDeserializer()).create()
                .fromJson(json.replace('\'', '"'), new TypeToken<List<ComponentBaseEntity>>() {
                }.getType());
        List<com.c3.jbz.component.widgets.common.IComponent> components = ((ComponentScrollView) page.getParent()).getComponents();
        // A second init on a view that already holds spacing must not add a second item
        // decoration.
        components.get(0).init(beans.get(0));
        components.get(1).init(beans.get(1));
        assertEquals(1, find(page.getChildAt(0), RecyclerView.class).getItemDecorationCount());
        assertEquals(1, find(page.getChildAt(1), RecyclerView.class).getItemDecorationCount());
        // fewer coupons on the same view drop the spacing
        components.get(1).init(beans.get(2));
        assertEquals(0, find(page.getChildAt(1), RecyclerView.class).getItemDecorationCount());
    }

    @Test
    public void deserializerMapsNamesToBeansAndDropsUnknownOnes() {
        List<ComponentBaseEntity> list = new GsonBuilder().registerTypeAdapter(ComponentBaseEntity.class, new ComponentDeserializer()).create()
                .fromJson("[{\"name\":\"goods\",\"goods\":[{\"id\":1}]},{\"name\":\"tagList\",\"navType\":\"TAG_LIST_LEFT\"},{\"name\":\"unknown\"},{\"noName\":1}]",
                        new TypeToken<List<ComponentBaseEntity>>() {
                        }.getType());
        assertTrue(list.get(0) instanceof GoodsBean);
        assertEquals(ComponentBaseEntity.TAG_GOODS, list.get(0).getNativeTag());
        assertEquals(1, ((GoodsBean) list.get(0)).getGoods().get(0).getId());
        assertTrue(((GoodsGroupSeriesBean) list.get(1)).isNaviLeft());
        // Unknown or missing names become null entries in their places, so the list keeps all four
        // positions.
        assertNull(list.get(2));
        assertNull(list.get(3));
    }

    @Test
    public void clickRoutingTurnsGoodsLinksIntoGoodsDetail() {
        // A wpage link with an empty URL is not handled.
        assertFalse(ComponentHelper.onClick(activity, "wpage", ""));
        // A goodsInfo path is routed to goods detail, with the number before the query as goodsId.
        assertTrue(ComponentHelper.onClick(activity, "wpage", "http://h5.example/mall/goodsInfo/123?from=x"));
        Intent intent = nextActivity();
        assertEquals(Config.GOODS_DETAIL_ACTION, intent.getAction());
        assertEquals("123", intent.getStringExtra("goodsId"));
        ComponentHelper.onClick(activity, "userCenter", "x");
        assertTrue(events.get(0) instanceof GoUcentertEvent);
        // a link without a type opens as a web page
        assertTrue(ComponentHelper.onClick(activity, null, "http://h5.example/q"));
        assertEquals("http://h5.example/q", nextActivity().getStringExtra("url"));
        // Started from the application context, the intent carries FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when no activity starts it.
        ComponentHelper.onClick(activity.getApplicationContext(), "other", "http://h5.example/p");
        intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Config.WEB_ACTION, intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
