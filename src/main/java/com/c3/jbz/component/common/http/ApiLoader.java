/*
 * Static entry points that issue the component network requests. Each method builds a call on a
 * lazily created Retrofit ApiService, attaches the same site and token headers read from Config at
 * call time, and hands the resulting Observable to ApiObserver together with the caller's
 * ApiCallback. Because Config values are read per request, a changed token or site id takes effect
 * on the next call.
 */
package com.c3.jbz.component.common.http;

import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyGoodsBean;
import com.c3.jbz.component.widgets.logo.LogoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * I am Loader to load data from network
 */

public class ApiLoader {

    /**
     * Throwing here blocks instantiation, including through reflection.
     */
    private ApiLoader() {
        throw new AssertionError();
    }

    private static ApiService apiService;

    /**
     * The service is created on first use through ApiManager and reused for all later calls.
     */
    private static ApiService getApiService() {
        if (apiService == null) {
            apiService = ApiManager.getInstance().getApiService(ApiService.class);
        }
        return apiService;
    }

    /**
     * A fresh map is built for every request. The site id fills two headers, and any unset Config
     * value is put in as null.
     */
    private static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("x-c3-sjid", Config.siteId);
        headers.put("x-c3-site", Config.siteId);
        headers.put("x-c3-token", Config.token);
        headers.put("x-client-type", "AP");
        return headers;
    }

    /**
     * get the home goods list
     * */
    public static void goodsList(int pageNum, int pageSize, int groupId, ApiCallback<BaseEntity<List<Goods>>> apiCallback) {
        // The server names differ from the parameter names: the site id goes out as storeId,
        // pageNum as pageNo and groupId as tagId. The client type is also sent as a form field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", Config.siteId);
        params.put("pageNo", pageNum);
        params.put("tagId", groupId);
        params.put("pageSize", pageSize);
        params.put("x-client-type", "AP");
        Observable<BaseEntity<List<Goods>>> observable = getApiService().goodsList(getHeaders(), params);
        ApiObserver.subscribe(observable, apiCallback);
    }

    /**
     * get group buy goods list
     * */
    public static void groupBuyGoodsList(int page, int pageSize, String activityIds, String scenario, ApiCallback<BaseEntity<List<GroupBuyGoodsBean>>> apiCallback) {
        // activityIds and scenario are forwarded as given, as query parameters.
        Observable<BaseEntity<List<GroupBuyGoodsBean>>> observable = getApiService().groupBuyGoodsList(getHeaders(), activityIds, scenario, page, pageSize);
        ApiObserver.subscribe(observable, apiCallback);
    }

    /**
     * get the merchant logo config
     * */
    public static void logo(ApiCallback<BaseEntity<LogoBean>> appLogoCallback) {
        Observable<BaseEntity<LogoBean>> observable = getApiService().logo(getHeaders());
        ApiObserver.subscribe(observable, appLogoCallback);
    }

}
