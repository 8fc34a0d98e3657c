/*
 * Retrofit interface declaring the component endpoints. Paths come from Api, and headers arrive as
 * a caller-built map through @HeaderMap. Each call returns an RxJava Observable of a BaseEntity
 * wrapper, so the request runs only once it is subscribed to.
 */
package com.c3.jbz.component.common.http;

import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyGoodsBean;
import com.c3.jbz.component.widgets.logo.LogoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * I am the api service
 */

public interface ApiService {

    @FormUrlEncoded
    @POST(Api.GOODS_LIST)
    Observable<BaseEntity<List<Goods>>> goodsList(@HeaderMap Map<String, String> headerMap, @FieldMap Map<String, Object> params);

    /**
     * The page index is sent under the name pageNo, matching the form-posted goods list.
     */
    @GET(Api.GROUP_BUY_GOODS_LIST)
    Observable<BaseEntity<List<GroupBuyGoodsBean>>> groupBuyGoodsList(@HeaderMap Map<String, String> headerMap, @Query("activityIds") String activityIds, @Query("scenario") String scenario, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    @GET(Api.LOGO)
    Observable<BaseEntity<LogoBean>> logo(@HeaderMap Map<String, String> headerMap);

}
