package com.c3.jbz.http;

import android.text.TextUtils;

import com.c3.jbz.app.C3App;
import com.c3.jbz.bean.AppAuthBean;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.ConfigBean;
import com.c3.jbz.bean.GenerateBean;
import com.c3.jbz.bean.GoodsDetailInfoBean;
import com.c3.jbz.bean.GoodsPosterBean;
import com.c3.jbz.bean.GoodsToCartBody;
import com.c3.jbz.bean.HomeBean;
import com.c3.jbz.bean.LoginBean;
import com.c3.jbz.bean.MyQrcodeList;
import com.c3.jbz.bean.QrcodePosterBean;
import com.c3.jbz.bean.RegisterBean;
import com.c3.jbz.bean.RemainZmrAuthBean;
import com.c3.jbz.bean.WXAccessToken;
import com.c3.jbz.bean.WXUserInfo;
import com.c3.jbz.goodsdetail.GoodsBriefResponse;
import com.c3.jbz.goodsdetail.bean.ShareMoneyResponse;
import com.c3.jbz.homepage.information.InformationResponse;
import com.c3.jbz.homepage.information.NewsInformationResponse;
import com.c3.jbz.util.SPUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求
 */
public class ApiLoader {
    /**
     * Created on the first call to getApiService() and reused for every later request.
     */
    private static ApiService apiService;

    /**
     * This class only holds static methods. The constructor throws, so even creating an instance
     * by reflection fails.
     */
    private ApiLoader() {
        throw new AssertionError();
    }

    private static ApiService getApiService() {
        if (apiService == null) {
            apiService = ApiManager.getInstance().getApiService(ApiService.class);
        }
        return apiService;
    }

    /**
     * 首页弹框信息
     * @param params form表单信息
     * @param callback 回调
     */
    public static void getAppVersionConfig(Map<String, String> params, ApiCallback<ConfigBean> callback) {
        ApiObserver.subscribe(getApiService().appVersionConfig(params), callback);
    }

    /**
     * 推客邀请码页面
     * @param headers 头部信息
     * @param sjid 用户id
     * @param agentid 推客id
     * @param posterOpenid 公众号openid
     * @param callback 回调
     */
    public static void qrCode(Map<String, String> headers, String sjid, String agentid, String posterOpenid, ApiCallback<MyQrcodeList> callback) {
        // Retrofit leaves a null sjid, agentid or posterOpenid out of the query string instead of
        // sending it as empty.
        ApiObserver.subscribe(getApiService().qrcode(headers, sjid, agentid, posterOpenid), callback);
    }

    /**
     * 邀请新人页面 徽章
     * @param headers 头部信息
     * @param sjid 用户id
     * @param agentid 推客id
     * @param posterId 海报id
     * @param callback 回调
     */
    public static void generate(Map<String, String> headers, String sjid, String agentid, String posterId, ApiCallback<GenerateBean> callback) {
        ApiObserver.subscribe(getApiService().generate(headers, sjid, agentid, posterId), callback);
    }

    /**
     * 拉新引流页面 徽章
     * @param headers 头部信息
     * @param sjid 用户id
     * @param agentid 推客id
     * @param callback 回调
     */
    public static void shopPoster(Map<String, String> headers, String sjid, String agentid, ApiCallback<GenerateBean> callback) {
        ApiObserver.subscribe(getApiService().shopPoster(headers, sjid, agentid), callback);
    }

    /**
     * 获取公用头部信息
     * @param referer referer
     * @param agentid 推客id
     * @return map
     */
    public static HashMap<String, String> getHeaders(String referer, String agentid) {
        // Shared headers for the poster and password requests. The token comes from the key
        // "token", as in the goods and information methods below. A missing token is sent as an
        // empty string.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-c3-token", SPUtils.getInstance().getString("token", ""));
        headers.put("x-c3-site", C3App.SITE_ID);
        // Retrofit rejects a header map that holds a null value, so agentid and referer must not
        // be null here.
        headers.put("x-c3-agentid", agentid);
        headers.put("referer", referer);
        return headers;
    }

    /**
     * 发送登录验证码
     * @param siteId 站点id
     * @param mobile 手机号码
     * @param callback 回调
     */
    public static void reqSendValidCode(String siteId, String mobile, ApiCallback<BaseBean> callback) {
        // Both values go into the query string, not a form body.
        ApiObserver.subscribe(getApiService().sendValidCode(siteId, mobile), callback);
    }

    /**
     * 重置密码
     * @param headers http头部信息
     * @param params form表单信息
     * @param callback 回调
     */
    public static void reqResetPwd(Map<String, String> headers, Map<String, String> params, ApiCallback<BaseBean> callback) {
        ApiObserver.subscribe(getApiService().resetPwd(headers, params), callback);
    }

    /**
     * 登录
     * @param params form请求信息
     * @param callback 回调
     */
    public static void reqLogin(Map<String, String> params, ApiCallback<LoginBean> callback) {
        ApiObserver.subscribe(getApiService().login(params), callback);
    }

    /**
     * 检测是否是授权推客用户
     * @param siteId 站点id
     * @param appid appid
     * @param unionid unionid
     * @param openid openid
     * @param headurl 头像url
     * @param nick 昵称
     * @param callback 回调
     */
    public static void reqAppAuth(String siteId, String appid, String unionid, String openid, String headurl, String nick, ApiCallback<AppAuthBean> callback) {
        ApiObserver.subscribe(getApiService().appAuth(siteId, appid, unionid, openid, headurl, nick), callback);
    }

    /**
     * 给用户授权
     * @param siteId 站点id
     * @param jbzAuthCode 授权code
     * @param mobileAgentid 手机推客id
     * @param authAgentid 推客id
     * @param keepUserType keepUserType
     * @param callback 回调
     */
    public static void reqRemainZmrAuth(String siteId, String jbzAuthCode, String mobileAgentid, String authAgentid, String keepUserType, ApiCallback<RemainZmrAuthBean> callback) {
        ApiObserver.subscribe(getApiService().remainZmrAuth(siteId, jbzAuthCode, mobileAgentid, authAgentid, keepUserType), callback);
    }

    /**
     * 用户注册
     * @param params form表单信息
     * @param callback 回调
     */
    public static void reqUserRegister(Map<String, String> params, ApiCallback<RegisterBean> callback) {
        ApiObserver.subscribe(getApiService().userRegister(params), callback);
    }

    /**
     * 获取微信accessToken信息 用于获取userinf
     * @param url url
     * @param callback 回调
     */
    public static void reqWXAccessToken(String url, ApiCallback<WXAccessToken> callback) {
        // url must be a complete URL, because it replaces the base URL for this request.
        ApiObserver.subscribe(getApiService().getWXAccessToken(url), callback);
    }

    /**
     * 获取userinfo
     * @param url url
     * @param callback 回调
     */
    public static void reqWXUserInfo(String url, ApiCallback<WXUserInfo> callback) {
        ApiObserver.subscribe(getApiService().getWXUserInfo(url), callback);
    }

    public static void reqQrcodePoster(String sjid, String agentid, ApiCallback<QrcodePosterBean> callback) {
        ApiObserver.subscribe(getApiService().qrcodePoster(sjid, agentid), callback);
    }

    /**
     * 首页信息
     * @param siteId 站点id
     * @param callback 回调
     */
    public static void home(String siteId, ApiCallback<HomeBean> callback) {
        // A new header map is built on every call. x-c3-sjid and x-c3-site both carry the site id,
        // and the token comes from the "token" key. The goods and information methods below build the
        // same four headers.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("x-c3-sjid", C3App.SITE_ID);
        map.put("x-c3-site", C3App.SITE_ID);
        map.put("x-client-type", "AP");
        map.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        // type and limitNum are fixed query values. limitNum is passed as the string "100".
        ApiObserver.subscribe(getApiService().home(map, siteId,"wpage","100"), callback);
    }

    public static void goodsDetailBrief(String tjId, String tbId, String tbType, ApiCallback<GoodsBriefResponse> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        HashMap<String, String> activityMap = null;
        // The activity variant is used only when tbId or tbType is non-empty, and each query key
        // is added only for a non-empty value. TextUtils.isEmpty treats null as empty. Example:
        // tbId "5" with tbType "" gives ?activityId=5. If both are null or empty, the request goes
        // to the plain endpoint with no query string.
        if (!(TextUtils.isEmpty(tbId) && TextUtils.isEmpty(tbType))) {
            activityMap = new HashMap<>();

            if (!TextUtils.isEmpty(tbId)) {
                activityMap.put("activityId", tbId);
            }

            if (!TextUtils.isEmpty(tbType)) {
                activityMap.put("activityType", tbType);
            }
        }

        // A null map means neither activity value was given, so goodsDetailBrief sends no activity
        // parameters at all.
        if (activityMap != null )
            ApiObserver.subscribe(getApiService().goodsDetailBriefActivity(header, tjId, activityMap), callback);
        else
            ApiObserver.subscribe(getApiService().goodsDetailBrief(header, tjId), callback);
    }

    public static void goodsDetailDetail(String tjId, ApiCallback<GoodsDetailInfoBean> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));
        ApiObserver.subscribe(getApiService().goodsDetailDetail(header, tjId), callback);
    }

    public static void goodsShareMoney(String commission, String levelKey, ApiCallback<ShareMoneyResponse> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        ApiObserver.subscribe(getApiService().goodsShareMoney(header, commission, levelKey), callback);
    }

    public static void goodsShareInfo(String tjId, ApiCallback<GoodsPosterBean> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        ApiObserver.subscribe(getApiService().goodsShareInfo(header, tjId), callback);
    }

    public static void addGoodsToCart(GoodsToCartBody body, ApiCallback<BaseBean> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        // The body goes out as JSON, not as a form. FormBody.create resolves to
        // RequestBody.create, which uses the media type given here. This matches the plain @Body
        // declaration in ApiService.
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // By default, Gson leaves out the null fields of the body.
        String json = new Gson().toJson(body);
        RequestBody requestBody = FormBody.create(JSON, json);

        ApiObserver.subscribe(getApiService().addGoodsToCart(header, requestBody), callback);
    }

    /**
     * 系统资讯
     * @param page 页面
     * @param callback 回调
     */
    public static void informationNews(int page, ApiCallback<NewsInformationResponse> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        // page is sent unchanged as the pageNum query parameter, and nothing here checks its
        // range.
        ApiObserver.subscribe(getApiService().informationNews(header, page), callback);
    }

    /**
     * 动态资讯
     * @param page 页面
     * @param callback 回调
     */
    public static void informationDynamic(int page, ApiCallback<InformationResponse> callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("x-c3-sjid", C3App.SITE_ID);
        header.put("x-c3-site", C3App.SITE_ID);
        header.put("x-client-type", "AP");
        header.put("x-c3-token", SPUtils.getInstance().getString("token", ""));

        ApiObserver.subscribe(getApiService().informationDynamic(header, page), callback);
    }
}
