/*
 * Read-only goods data for a list. priceDiff and shareMoney are stored values, not worked out from
 * price and originPrice here.
 */
package com.c3.jbz.component.widgets.goods;

/**
 * One goods of a goods list.
 */
public class Goods {

    /**
     * A long, matching numIid in GoodsToOrder.
     */
    private long id;
    private String name;
    private String desc;
    private String pic;
    private double price;
    private double originPrice;
    private double priceDiff;
    private double shareMoney;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getPriceDiff() {
        return priceDiff;
    }

    public double getShareMoney() {
        return shareMoney;
    }
}
