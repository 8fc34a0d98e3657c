/*
 * Adds activityId and activityType to an order line, so an instance fits wherever a GoodsToOrder
 * is expected; both read 0 until set.
 */
package com.c3.jbz.bean;

/**
 * One goods of an order bought in an activity.
 */
public class SpecialGoodsToOrder extends GoodsToOrder {

    private int activityId;
    private int activityType;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
