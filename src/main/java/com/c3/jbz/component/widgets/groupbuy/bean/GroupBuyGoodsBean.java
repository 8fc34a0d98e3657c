/*
 * Read-only data for one group-buying activity: its id, type and time window, and its goods. Each
 * goods entry has prices and a sales progress.
 */
package com.c3.jbz.component.widgets.groupbuy.bean;

import java.util.List;

/**
 * One group-buying activity with its goods; the times are in milliseconds.
 */
public class GroupBuyGoodsBean {

    private int id;
    private int type;
    /**
     * Milliseconds, on the same scale as System.currentTimeMillis, so a running activity satisfies
     * startTime <= now < endTime.
     */
    private long startTime;
    private long endTime;
    private List<GoodsListEntity> goodsList;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListEntity {
        private String imgUrl;
        private String name;
        private double price;
        private double originPrice;
        /**
         * A stored value; it is not derived here from price and originPrice.
         */
        private double priceDiff;
        /**
         * Progress counts against this maximum: 30 of 100 is 30 percent, and the ratio needs
         * maxProgress above 0.
         */
        private int maxProgress;
        private int progress;
        /**
         * A long, the same type as GoodsToOrder.numIid.
         */
        private long numIid;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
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

        public int getMaxProgress() {
            return maxProgress;
        }

        public int getProgress() {
            return progress;
        }

        public long getNumIid() {
            return numIid;
        }
    }
}
