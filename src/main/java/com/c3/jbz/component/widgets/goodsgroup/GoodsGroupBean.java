/*
 * Carries the settings of a single goods group component: a limit flag, a category id, a total
 * count, a per-request count and the goods themselves. The goods arrive twice, as a raw string
 * bound to the JSON key "goods" and as a parsed list marked @Expose. The constructor tags the
 * entity with TAG_GOODS_GROUP through GoodsBaseBean.
 */
package com.c3.jbz.component.widgets.goodsgroup;

import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsGroupBean extends GoodsBaseBean {
    private boolean isLimit;
    /**
     * Category id that GoodsGroupComponent sends with every load-more request.
     */
    private int categroy;
    /**
     * Count that the loaded items are compared against to decide whether loading more is still
     * allowed.
     */
    private int totalNum;
    private String categroydesc;
    /**
     * Sent as the count of each goods request; a value of zero or less keeps load-more switched
     * off.
     */
    private int goodscount;

    /**
     * Only this raw string is bound to the JSON key "goods", not goodsList.
     */
    @SerializedName("goods")
    private String goodsStr;
    @Expose
    private List<Goods> goodsList;

    public GoodsGroupBean() {
        super(TAG_GOODS_GROUP);
    }

    public int getCategroy() {
        return categroy;
    }

    public void setCategroy(int categroy) {
        this.categroy = categroy;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getCategroydesc() {
        return categroydesc;
    }

    public void setCategroydesc(String categroydesc) {
        this.categroydesc = categroydesc;
    }

    public int getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(int goodscount) {
        this.goodscount = goodscount;
    }

    public boolean isLimit() {
        return isLimit;
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    public String getGoodsStr() {
        return goodsStr;
    }

    public void setGoodsStr(String goodsStr) {
        this.goodsStr = goodsStr;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }
}
