package com.c3.jbz.bean;

/**
 * JSON body of adding a goods to the cart.
 */
public class GoodsToCartBody {

    /**
     * Serialised as the JSON request body for putting one goods in the cart, with the chosen sku,
     * the quantity, both prices, and the title and image of the goods. Values are sent exactly as
     * set, and unset numbers go out as 0.
     */
    private String numIid;
    /**
     * An int that defaults to 0, so a body whose quantity was never set asks for zero items.
     */
    private int goodsNum;
    private String skuPropertiesName;
    private String skuUniqueCode;
    /**
     * Binary doubles cannot hold every decimal exactly, so a price such as 0.1 is sent as the
     * nearest double.
     */
    private double price;
    private double originPrice;
    private String title;
    private String goodsImg;

    public String getNumIid() {
        return numIid;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSkuPropertiesName() {
        return skuPropertiesName;
    }

    public void setSkuPropertiesName(String skuPropertiesName) {
        this.skuPropertiesName = skuPropertiesName;
    }

    public String getSkuUniqueCode() {
        return skuUniqueCode;
    }

    public void setSkuUniqueCode(String skuUniqueCode) {
        this.skuUniqueCode = skuUniqueCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }
}
