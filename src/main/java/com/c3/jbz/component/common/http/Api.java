/*
 * Relative endpoint paths used by the Retrofit annotations in ApiService.
 */
package com.c3.jbz.component.common.http;

/**
 * relative paths of the api endpoints
 */

public class Api {

    public static final String GOODS_LIST = "micro/minipage/contentPage/getGoodsGroupPage";
    /**
     * This path starts with a slash, so Retrofit resolves it from the host root instead of the
     * base URL's path.
     */
    public static final String GROUP_BUY_GOODS_LIST = "/micro/marketing/limitDiscount/page";
    public static final String LOGO = "micro/merchant/merchant/front/merchantConfig";
}
