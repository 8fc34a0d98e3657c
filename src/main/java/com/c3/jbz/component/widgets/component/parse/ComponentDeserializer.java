/*
 * Gson deserializer that turns one component JSON object into its concrete entity. It reads the
 * string "name" field, picks the bean class by matching that value, and has a fresh default Gson
 * fill that bean from the whole object. An object without "name", or with a name no case matches,
 * yields null, so lists built with this deserializer can hold null entries. The goods-list case
 * adds a second pass that parses an embedded JSON string when the list field came back null.
 */
package com.c3.jbz.component.widgets.component.parse;

import android.util.Log;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.c3.jbz.component.widgets.announcement.AnnouncementBean;
import com.c3.jbz.component.widgets.banner.BannerBean;
import com.c3.jbz.component.widgets.coupon.CouponBean;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBean;
import com.c3.jbz.component.widgets.goodsgroup.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean;
import com.c3.jbz.component.widgets.hotzone.HotZoneBean;
import com.c3.jbz.component.widgets.line.LineBean;
import com.c3.jbz.component.widgets.navitext.NaviTextBean;
import com.c3.jbz.component.widgets.placeholder.PlaceHolderBean;
import com.c3.jbz.component.widgets.richtext.RichText;
import com.c3.jbz.component.widgets.search.SearchBean;
import com.c3.jbz.component.widgets.title.TitleBean;
import com.c3.jbz.component.widgets.video.VideoBean;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ComponentDeserializer implements JsonDeserializer<ComponentBaseEntity> {

    @Override
    public ComponentBaseEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, for
        // example an array or a bare string.
        final JsonObject jsonObject = json.getAsJsonObject();
        if (!jsonObject.has("name")) {
            return null;
        }
        String type = jsonObject.get("name").getAsString();
        Log.e("Component", type + ":" + json.toString());
        // A new default Gson has no custom adapters registered, so the fromJson calls below bind
        // fields directly and never re-enter this method.
        Gson gson = new Gson();
        // String switch matching is exact and case-sensitive, so keys such as "tagList" and
        // "groupBuying" must arrive with exactly this casing.
        switch (type) {
            case "textnav":
                return gson.fromJson(json, NaviTextBean.class);
            case "pagetitle":
                return gson.fromJson(json, TitleBean.class);
            case "search":
                return gson.fromJson(json, SearchBean.class);
            case "space":
                return gson.fromJson(json, PlaceHolderBean.class);
            case "imagead":
                return gson.fromJson(json, BannerBean.class);
            case "notice":
                return gson.fromJson(json, AnnouncementBean.class);
            case "coupon":
                return gson.fromJson(json, CouponBean.class);
            case "line":
                return gson.fromJson(json, LineBean.class);
            case "goods":
                return gson.fromJson(json, GoodsBean.class);
            case "goodslist":
                GoodsGroupBean goodsGroupBean = gson.fromJson(json, GoodsGroupBean.class);
                // When the object has no usable goods list, the goods are parsed from the string
                // returned by getGoodsStr as a JSON array of Goods. Gson's fromJson returns null
                // for a null string, so in that case the list stays null.
                if (goodsGroupBean != null && goodsGroupBean.getGoodsList() == null) {
                    Log.e("Component", "GoodsList:" + goodsGroupBean.getGoodsStr());
                    List<Goods> goodsList = gson.fromJson(goodsGroupBean.getGoodsStr(), new TypeToken<List<Goods>>() {
                    }.getType());
                    goodsGroupBean.setGoodsList(goodsList);
                }
                return goodsGroupBean;
            case "tagList":
                return gson.fromJson(json, GoodsGroupSeriesBean.class);
            case "richtext":
                return gson.fromJson(json, RichText.class);
            case "video":
                return gson.fromJson(json, VideoBean.class);
            case "hotspot":
                return gson.fromJson(json, HotZoneBean.class);
            case "groupBuying":
                return gson.fromJson(json, GroupBuyBean.class);
        }
        // Any unrecognised name falls through to null.
        return null;
    }
}
