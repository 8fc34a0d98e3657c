/*
 * Declares the Retrofit interface whose methods each return an RxJava Observable of a response
 * bean. ApiLoader gets an implementation of it and hands each Observable, with a callback, to
 * ApiObserver.subscribe. Per-call headers come in through @HeaderMap maps that ApiLoader builds.
 * Form endpoints send @Field or @FieldMap pairs under @FormUrlEncoded, and the GET calls send
 * @Query pairs.
 */
package com.c3.jbz.http;

import com.c3.jbz.bean.AppAuthBean;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.ConfigBean;
import com.c3.jbz.bean.GenerateBean;
import com.c3.jbz.bean.GoodsDetailInfoBean;
import com.c3.jbz.bean.GoodsPosterBean;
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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口定义文件
 */
public interface ApiService {
    /** --------------------------- android接口 --------------------------- **/
    @FormUrlEncoded
    @POST(Api.APP_VERSION_CONFIG)
    Observable<ConfigBean> appVersionConfig(@FieldMap Map<String, String> params);

    /**
     * Each argument becomes one form field named by its annotation, and Retrofit leaves out fields
     * whose value is null.
     */
    @FormUrlEncoded
    @POST(Api.APP_AUTH)
    Observable<AppAuthBean> appAuth(@Field("siteId") String siteId, @Field("appid") String appid,
                                    @Field("unionid") String unionid, @Field("openid") String openid,
                                    @Field("headurl") String headurl, @Field("nick") String nick);

    /**
     * Same form layout as appAuth. The field names here must match the server's names exactly,
     * including the case of jbzAuthCode and keepUserType.
     */
    @FormUrlEncoded
    @POST(Api.REMAIN_ZMR_AUTH)
    Observable<RemainZmrAuthBean> remainZmrAuth(@Field("siteId") String siteId, @Field("jbzAuthCode") String jbzAuthCode,
                                                @Field("mobileAgentid") String mobileAgentid, @Field("authAgentid") String authAgentid,
                                                @Field("keepUserType") String keepUserType);

    /** --------------------------- 用户相关接口 --------------------------- **/
    @GET(Api.QRCODE)
    Observable<MyQrcodeList> qrcode(@HeaderMap Map<String, String> headers, @Query("sjid") String sjid,
                                    @Query("agentid") String agentid, @Query("posterOpenid") String posterOpenid);

    /**
     * Unlike qrcode, generate and shopPoster, this call takes no header map, so it sends no token
     * or agent headers.
     */
    @GET(Api.QRCODE_POSTER)
    Observable<QrcodePosterBean> qrcodePoster(@Query("sjid") String sjid, @Query("agentid") String agentid);

    /**
     * posterId is sent as a query next to sjid and agentid, and a null posterId is dropped from
     * the URL.
     */
    @GET(Api.GENERATE)
    Observable<GenerateBean> generate(@HeaderMap Map<String, String> headers, @Query("sjid") String sjid,
                                      @Query("agentid") String agentid,@Query("posterId") String posterId);

    @GET(Api.SHOPPOSTER)
    Observable<GenerateBean> shopPoster(@HeaderMap Map<String, String> headers, @Query("sjid") String sjid,
                                        @Query("agentid") String agentid);

    /**
     * ApiLoader.home always passes type "wpage" and limitNum "100" as strings.
     */
    @GET(Api.HOME)
    Observable<HomeBean> home(@HeaderMap Map<String, String> headers, @Query("siteId") String siteId,
                              @Query("type") String type, @Query("limitNum") String limitNum);

    /**
     * Used when the caller has neither an activity id nor an activity type, so the request carries
     * no query string.
     */
    @GET(Api.GOODS_DETAIL_BRIEF)
    Observable<GoodsBriefResponse> goodsDetailBrief(@HeaderMap Map<String, String> headers, @Path("numIid") String tjid);

    /**
     * Same path as goodsDetailBrief plus a query map. ApiLoader puts in only non-empty values:
     * tbId "5" with an empty tbType gives just activityId=5.
     */
    @GET(Api.GOODS_DETAIL_BRIEF)
    Observable<GoodsBriefResponse> goodsDetailBriefActivity(@HeaderMap Map<String, String> headers,
                                                            @Path("numIid") String tjid, @QueryMap HashMap<String, String> params);

    /**
     * The goods id goes into the query string here, not into the path as it does for the brief
     * methods.
     */
    @GET(Api.GOODS_DETAIL_DETAIL)
    Observable<GoodsDetailInfoBean> goodsDetailDetail(@HeaderMap Map<String, String> headers, @Query("numIid") String tjid);

    /**
     * The Java parameter names differ from the wire keys: commission is sent as price and levelKey
     * as title.
     */
    @GET(Api.GOODS_SHARE_MONEY)
    Observable<ShareMoneyResponse> goodsShareMoney(@HeaderMap Map<String, String> headers, @Query("price") String commission,
                                         @Query("title") String levelKey);

    @PUT(Api.GOODS_SHARE)
    @FormUrlEncoded
    Observable<GoodsPosterBean> goodsShareInfo(@HeaderMap Map<String, String> headers, @Field("numIid") String tjid);

    /**
     * The body is sent unchanged. ApiLoader has already serialized GoodsToCartBody to JSON with
     * Gson and set the content type.
     */
    @POST(Api.GOODS_TO_CART)
    Observable<BaseBean> addGoodsToCart(@HeaderMap Map<String, String> headers, @Body RequestBody params);

    /**
     * pageNum is the int the caller passes, and no page size is sent.
     */
    @GET(Api.INFORMATION_NEWS)
    Observable<NewsInformationResponse> informationNews(@HeaderMap Map<String, String> headers, @Query("pageNum") int page);

    /**
     * Same paging as informationNews, but with a different path and response type.
     */
    @GET(Api.INFORMATION_DYNAMIC)
    Observable<InformationResponse> informationDynamic(@HeaderMap Map<String, String> headers, @Query("pageNum") int page);

    /**
     * 发送验证码
     * @param siteId      站点id
     * @param mobile      手机号
     * @return Observable<BaseBean>
     */
    @GET(Api.SEND_VALID_CODE)
    Observable<BaseBean> sendValidCode(@Query("siteId") String siteId,
                                       @Query("mobile") String mobile);

    /**
     * 重置密码
     * @param params  form参数（代号 参数名）
     *                siteId
     *                mobile 手机号
     *                newPwd 新密码
     *                oldPwd 原密码
     *                valid_code 验证码
     * @return Observable<BaseBean>
     */
    @POST(Api.RESET_PWD)
    @FormUrlEncoded
    Observable<BaseBean> resetPwd(@HeaderMap Map<String, String> headers, @FieldMap Map<String, String> params);

    /**
     * 登录
     * @param params  form参数（代号 参数名）
     *                siteId
     *                mobile 手机号
     *                valid_code 验证码
     *                agentid 推客id
     * @return Observable<LoginBean>
     */
    @POST(Api.LOGIN)
    @FormUrlEncoded
    Observable<LoginBean> login(@FieldMap Map<String, String> params);

    /**
     * 注册用户
     * @param params form参数（代号 参数名）
     *               agentid 推客id
     *               last_agentid 最后的推客id
     *               mobile 手机号
     *               referer refere
     *               siteId
     *               valid_code 验证码
     * @return Observable<RegisterBean>
     */
    @POST(Api.USER_REG)
    @FormUrlEncoded
    Observable<RegisterBean> userRegister(@FieldMap Map<String, String> params);

    @GET
    Observable<WXAccessToken> getWXAccessToken(@Url String url);

    /**
     * Works like getWXAccessToken: the caller supplies the whole user-info URL, and only the
     * response type differs.
     */
    @GET
    Observable<WXUserInfo> getWXUserInfo(@Url String url);
}
