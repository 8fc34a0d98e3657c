/*
 * Gson-filled data holder for a coupon component. It holds top-level display settings and the list
 * of coupon entries. The constructor tags the base entity with TAG_COUPON. Each entry builds its
 * own price label, a range when its random type is 2 and a single value otherwise, formatted
 * through UIUtils.format.
 */
package com.c3.jbz.component.widgets.coupon;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.c3.jbz.component.common.util.UIUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponBean extends ComponentBaseEntity {
    /**
     * Index appended to "coupon_color" by CouponAdapter to look up the accent colour resource.
     */
    private int color;
    private boolean hiddennoquantity;
    private boolean hiddennoshare;
    private int autoaddcount;
    private String type;
    /**
     * Appended to "item_coupon_style" by CouponAdapter to pick the item layout, which falls back
     * to style0 when the lookup fails.
     */
    private String colortype;
    private List<CouponlistEntity> couponlist;

    public CouponBean() {
        super(TAG_COUPON);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isHiddennoquantity() {
        return hiddennoquantity;
    }

    public void setHiddennoquantity(boolean hiddennoquantity) {
        this.hiddennoquantity = hiddennoquantity;
    }

    public int getAutoaddcount() {
        return autoaddcount;
    }

    public void setAutoaddcount(int autoaddcount) {
        this.autoaddcount = autoaddcount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getColortype() {
        return colortype;
    }

    public void setColortype(String colortype) {
        this.colortype = colortype;
    }

    public boolean isHiddennoshare() {
        return hiddennoshare;
    }

    public void setHiddennoshare(boolean hiddennoshare) {
        this.hiddennoshare = hiddennoshare;
    }

    public List<CouponlistEntity> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponlistEntity> couponlist) {
        this.couponlist = couponlist;
    }

    public static class CouponlistEntity {
        private int id;
        private String title;
        private int discountType;
        private double discountVal;
        private double randomStart;
        private double randomEnd;
        /**
         * The JSON key "name" is stored in nameX. Renaming the field does not change parsing, but
         * the annotation value must stay "name".
         */
        @SerializedName("name")
        private String nameX;
        private int randomType;

        public double getDiscountVal() {
            return discountVal;
        }

        public void setDiscountVal(double discountVal) {
            this.discountVal = discountVal;
        }

        public double getRandomStart() {
            return randomStart;
        }

        public void setRandomStart(double randomStart) {
            this.randomStart = randomStart;
        }

        public double getRandomEnd() {
            return randomEnd;
        }

        public void setRandomEnd(double randomEnd) {
            this.randomEnd = randomEnd;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String name) {
            this.nameX = name;
        }

        public int getRandomType() {
            return randomType;
        }

        public void setRandomType(int randomType) {
            this.randomType = randomType;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Only randomType 2 counts as a range. Every other value, including the default 0, uses
         * discountVal.
         */
        public boolean isRandom() {
            return randomType == 2;
        }

        /**
         * With randomType 2, randomStart 5 and randomEnd 10 this gives format(5) + "~" +
         * format(10). With randomType 1 and discountVal 3 it gives format(3) alone.
         */
        public String getCouponPrice() {
            if (isRandom()) {
                return UIUtils.format(randomStart) + "~" + UIUtils.format(randomEnd);
            }
            return UIUtils.format(discountVal);
        }
    }
}
