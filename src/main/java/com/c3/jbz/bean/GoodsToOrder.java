/*
 * One order line: the goods id, a quantity, a type code and the sku text, all stored as set.
 * SpecialGoodsToOrder extends it with activity data.
 */
package com.c3.jbz.bean;

/**
 * One goods of an order.
 */
public class GoodsToOrder {

    /**
     * A long, unlike the String numIid in GoodsToCartBody.
     */
    private long numIid;
    private int goodsNum;
    private int goodsType;
    private String sku;

    public long getNumIid() {
        return numIid;
    }

    public void setNumIid(long numIid) {
        this.numIid = numIid;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
