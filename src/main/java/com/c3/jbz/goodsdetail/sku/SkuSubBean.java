/*
 * Holds the data for one sku variant of a goods item as plain fields with getters and setters, and
 * it can be serialized. The popup reads quantity as this variant's stock, which caps the
 * purchasable count, and shows price once all attribute values are chosen.
 */
package com.c3.jbz.goodsdetail.sku;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization can write the whole object.
 */
public class SkuSubBean implements Serializable {

    private String sjCode;
    private double price;
    private double levelPrice;
    private int sjid;
    private double oldPrice;
    private int skuId;
    private double costPrice;
    private double originPrice;
    private int numIid;
    /**
     * The popup treats a negative quantity as 0 and caps it further with any positive purchase
     * limit.
     */
    private int quantity;
    /**
     * The minimum number is held as a double, even though quantity is an int.
     */
    private double minNum;
    /**
     * The popup does not read this code; it finds a variant through the goods data using the
     * joined value codes.
     */
    private String skuUniqueCode;
    private String skuUniqueName;

    public double getLevelPrice() {
        return levelPrice;
    }

    public void setLevelPrice(double levelPrice) {
        this.levelPrice = levelPrice;
    }

    public int getSjid() {
        return sjid;
    }

    public void setSjid(int sjid) {
        this.sjid = sjid;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getNumIid() {
        return numIid;
    }

    public void setNumIid(int numIid) {
        this.numIid = numIid;
    }

    public double getMinNum() {
        return minNum;
    }

    public void setMinNum(double minNum) {
        this.minNum = minNum;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSjCode() {
        return sjCode;
    }

    public void setSjCode(String sjCode) {
        this.sjCode = sjCode;
    }

    public String getSkuUniqueName() {
        return skuUniqueName;
    }

    public void setSkuUniqueName(String skuUniqueName) {
        this.skuUniqueName = skuUniqueName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSkuUniqueCode() {
        return skuUniqueCode;
    }

    public void setSkuUniqueCode(String skuUniqueCode) {
        this.skuUniqueCode = skuUniqueCode;
    }
}
