/*
 * Robolectric tests that call the app's ApiLoader and the component ApiLoader against TestServer's
 * mock web server. Each test queues one response, waits until its TestServer.Result is done, and
 * then checks the result. The Result records the value or error, whether the call completed, and
 * whether the callback ran on the main thread. Each test then reads back the request that consumed
 * the response. Tokens and site ids come from static state, through C3App.saveToken or Config, so
 * each test sets these before it calls.
 */
package com.c3.jbz.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.c3.jbz.TestServer;
import com.c3.jbz.app.C3App;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.ConfigBean;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.widgets.goods.Goods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiLoaderTest {

    @Rule
    public TestServer test = new TestServer();

    @Test
    public void versionConfigIsPostedAndParsedOnTheMainThread() throws Exception {
        // The only queued response, so takeRequest below returns the request this call made.
        test.server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"domain\":\"https://h5.example\",\"mainColor\":\"#FF0000\",\"isNew\":1,\"versionName\":\"2.0\"}"));
        Map<String, String> params = new HashMap<>();
        params.put("siteId", "8912");
        params.put("versionCode", "1");
        final TestServer.Result<ConfigBean> result = new TestServer.Result<>();
        ApiLoader.getAppVersionConfig(params, result);
        TestServer.waitFor(result::done);

        assertNull(result.error);
        // The callback was delivered on the main thread even though the request ran elsewhere.
        assertTrue(result.onMainThread);
        assertEquals("https://h5.example", result.value.getDomain());
        assertEquals(1, result.value.getIsNew());
        RecordedRequest request = test.server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/public/appVersionConfig.do", request.getPath());
        String body = request.getBody().readUtf8();
        // The params map is sent as a form body, not a query.
        assertTrue(body, body.contains("siteId=8912") && body.contains("versionCode=1"));
    }

    @Test
    public void serverErrorReachesOnErrorWithoutCompleting() throws Exception {
        // A 500 response reaches onError as a retrofit2 HttpException, and onComplete is never
        // called.
        test.server.enqueue(new MockResponse().setResponseCode(500));
        final TestServer.Result<BaseBean> result = new TestServer.Result<>();
        ApiLoader.reqSendValidCode("8912", "13800000000", result);
        TestServer.waitFor(result::done);

        assertTrue(result.error instanceof retrofit2.HttpException);
        assertFalse(result.completed);
        // For this call the site id and mobile go into the query string.
        assertEquals("/auth/sendValidcode?siteId=8912&mobile=13800000000", test.server.takeRequest().getPath());
    }

    @Test
    public void sharedHeadersCarryTheSavedToken() throws Exception {
        // getHeaders reads the token saved here into x-c3-token and puts its second argument into
        // x-c3-agentid.
        C3App.saveToken("tk-1");
        test.server.enqueue(new MockResponse().setBody("{\"success\":true}"));
        final TestServer.Result<BaseBean> result = new TestServer.Result<>();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13800000000");
        ApiLoader.reqResetPwd(ApiLoader.getHeaders("referer", "7"), params, result);
        TestServer.waitFor(result::done);

        assertTrue(result.value.isSuccess());
        RecordedRequest request = test.server.takeRequest();
        assertEquals("tk-1", request.getHeader("x-c3-token"));
        assertEquals("7", request.getHeader("x-c3-agentid"));
    }

    @Test
    public void componentGoodsListPostsItsPageAndParsesTheBody() throws Exception {
        // The component loader reads Config: siteId is sent in the body as storeId and token as
        // the x-c3-token header.
        Config.siteId = "8912";
        Config.token = "tk-2";
        test.server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"body\":[{\"id\":5,\"name\":\"茶\",\"price\":9.5}]}"));
        final TestServer.Result<BaseEntity<List<Goods>>> result = new TestServer.Result<>();
        // Of the arguments, 2 is sent as pageNo and 33 as tagId; 10 is not checked.
        com.c3.jbz.component.common.http.ApiLoader.goodsList(2, 10, 33, result);
        TestServer.waitFor(result::done);

        assertTrue(result.onMainThread);
        assertTrue(result.value.isSuccess());
        assertEquals(5, result.value.getBody().get(0).getId());
        assertEquals(9.5, result.value.getBody().get(0).getPrice(), 0);
        RecordedRequest request = test.server.takeRequest();
        assertEquals("/micro/minipage/contentPage/getGoodsGroupPage", request.getPath());
        assertEquals("tk-2", request.getHeader("x-c3-token"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("pageNo=2") && body.contains("tagId=33") && body.contains("storeId=8912"));
    }

    @Test
    public void componentRequestFailureReachesOnError() throws Exception {
        Config.siteId = "8912";
        Config.token = "";
        // A body that is not JSON fails in Gson, reaches onError as MalformedJsonException, and
        // leaves the value null.
        test.server.enqueue(new MockResponse().setBody("not json"));
        final TestServer.Result<BaseEntity<com.c3.jbz.component.widgets.logo.LogoBean>> result = new TestServer.Result<>();
        com.c3.jbz.component.common.http.ApiLoader.logo(result);
        TestServer.waitFor(result::done);

        assertTrue(String.valueOf(result.error), result.error instanceof com.google.gson.stream.MalformedJsonException);
        assertNull(result.value);
        assertEquals("/micro/merchant/merchant/front/merchantConfig", test.server.takeRequest().getPath());
    }
}
