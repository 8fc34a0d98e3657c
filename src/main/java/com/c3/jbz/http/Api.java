/*
 * Holds the endpoint strings that ApiService's Retrofit annotations use, so each must stay a
 * compile-time constant. Full URLs are called as written. Paths starting with "/" are resolved
 * against the Retrofit base URL's host, and the slash replaces any path in that base URL.
 */
package com.c3.jbz.http;

/**
 * Api 常量
 */
public class Api {

    /**
     * Posted as form fields from whatever map the caller builds, with no header map.
     */
    public static final String APP_VERSION_CONFIG = "https://m.mall.example/public/appVersionConfig.do";

    /**
     * 确认是否为授权用户
     */
    public static final String APP_AUTH = "https://auth.mall.example/auth/appAuth";

    /**
     * Takes five form fields, and each one becomes a single pair in the form body.
     */
    public static final String REMAIN_ZMR_AUTH = "https://auth.mall.example/auth/remainZmrAuth";

    /**
     * 获取拼团code
     */
    public static final String QRCODE = "https://bk.mall.example/micro/retail-api/poster/qrcode";

    /**
     * 邀请新人
     */
    public static final String GENERATE = "https://bk.mall.example/micro/retail-api/poster/generate";

    /**
     * 拉新引流
     */
    public static final String SHOPPOSTER = "https://bk.mall.example/micro/retail-api/poster/shopPoster";

    /**
     * Called without any header map, so no token is attached.
     */
    public static final String QRCODE_POSTER = "https://bk.mall.example/micro/qrcode/poster/config";

    /**
     * 发送验证码
     */
    public static final String SEND_VALID_CODE = "https://auth.mall.example/auth/sendValidcode";

    /**
     * 登录
     */
    public static final String LOGIN = "https://auth.mall.example/auth/login";

    /**
     * 重置密码
     */
    public static final String RESET_PWD = "https://bk.mall.example/mall/pwd/resetPwd";

    /**
     * 注册
     */
    public static final String USER_REG = "https://bk.mall.example/mall/user/reg";

    /**
     * 首页数据
     */
    public static final String HOME = "/mall/goods/index";

    public static final String GOODS_DETAIL_BRIEF = "/micro/mall-extend/goods/{numIid}";

    /**
     * Unlike the brief path, this one takes numIid as a query parameter.
     */
    public static final String GOODS_DETAIL_DETAIL = "/mall/goods/detail";

    public static final String GOODS_SHARE_MONEY = "/micro/commission/getShareEarn";

    /**
     * Called with PUT and a form body.
     */
    public static final String GOODS_SHARE = "/mall/goods/multiPoster";

    /**
     * Receives a raw JSON body.
     */
    public static final String GOODS_TO_CART = "/micro/mall-extend/shop-cart/add";

    /**
     * Both message lists are paged by the pageNum query.
     */
    public static final String INFORMATION_NEWS = "/micro/personal/api/personal/message/readSiteMessagePage";

    public static final String INFORMATION_DYNAMIC = "/micro/personal/api/personal/message/readArticleMessage";
}
