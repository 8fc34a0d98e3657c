package com.c3.jbz.bean;

/**
 * Share poster of a goods; goodsPosterUrl holds a JSON array of image URLs.
 */
public class GoodsPosterBean extends BaseBean {

    private String goodsPosterUrl;
    private String title;
    private String price;
    private String qrCodeUrl;
    private String originPrice;
    private String minimumPrice;
    private String highestPrice;

    public String getGoodsPosterUrl() {
        return goodsPosterUrl;
    }

    public void setGoodsPosterUrl(String goodsPosterUrl) {
        this.goodsPosterUrl = goodsPosterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }
}
