/*
 * Holds the display settings of a goods widget, on top of the base component entity built from a
 * type code. GoodsComponent reads the size value through the four style checks to choose an
 * adapter and layout manager. GoodsBaseAdapter reads showname, showprice, shareMoney, showbuy and
 * buytype when it binds each item. Every field is a plain getter and setter pair with no checks,
 * so any int is stored as given, and only the readers decide what a value means.
 */
package com.c3.jbz.component.widgets.goods;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

public class GoodsBaseBean extends ComponentBaseEntity {

    /**
     * Also gates the struck-through original price in the adapter, together with a positive
     * original price.
     */
    private boolean showprice;// 是否显示商品价格
    /**
     * In the adapter this flag also gates the description line, and each line is hidden when its
     * own text is empty.
     */
    private boolean showname;//是否显示商品名称
    private boolean showbuy; // 是否显示商品购买按钮
    private boolean showSoldAndSurplus; // 是否显示已售与剩余

    private boolean hidePrice;
    /**
     * Layout style code read by the style checks below: 0 big, 1 small, 2 big then small, 3
     * detail. Any other value matches none of them, and GoodsComponent then creates no adapter.
     */
    private int size;
    private boolean hideName;
    private boolean hideShareMoney;
    /**
     * When true, the adapter shows the share earnings, but only for goods whose share money is
     * above 0.
     */
    private boolean shareMoney;
    private int sizetype;

    private boolean showshare;

    private int buytype;    /*  1 小购物车  2 加号  3 实心购买按钮  4 描边购买按钮  其他 小购物车  */

    private int sharetype;

    private boolean showdesc;

    public GoodsBaseBean(int type) {
        super(type);
    }

    public boolean isShowshare() {
        return showshare;
    }

    public void setShowshare(boolean showshare) {
        this.showshare = showshare;
    }

    public int getBuytype() {
        return buytype;
    }

    public void setBuytype(int buytype) {
        this.buytype = buytype;
    }

    public boolean isHidePrice() {
        return hidePrice;
    }

    public void setHidePrice(boolean hidePrice) {
        this.hidePrice = hidePrice;
    }

    public boolean isShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(boolean shareMoney) {
        this.shareMoney = shareMoney;
    }

    public boolean isHideName() {
        return hideName;
    }

    public void setHideName(boolean hideName) {
        this.hideName = hideName;
    }

    public boolean isShowprice() {
        return showprice;
    }

    public void setShowprice(boolean showprice) {
        this.showprice = showprice;
    }

    public int getSizetype() {
        return sizetype;
    }

    public void setSizetype(int sizetype) {
        this.sizetype = sizetype;
    }

    public boolean isShowname() {
        return showname;
    }

    public void setShowname(boolean showname) {
        this.showname = showname;
    }

    public boolean isShowbuy() {
        return showbuy;
    }

    public void setShowbuy(boolean showbuy) {
        this.showbuy = showbuy;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isHideShareMoney() {
        return hideShareMoney;
    }

    public void setHideShareMoney(boolean hideShareMoney) {
        this.hideShareMoney = hideShareMoney;
    }

    public boolean isShowSoldAndSurplus() {
        return showSoldAndSurplus;
    }

    public void setShowSoldAndSurplus(boolean showSoldAndSurplus) {
        this.showSoldAndSurplus = showSoldAndSurplus;
    }

    public int getSharetype() {
        return sharetype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public boolean isShowdesc() {
        return showdesc;
    }

    public void setShowdesc(boolean showdesc) {
        this.showdesc = showdesc;
    }

    /**
     * For size 0 to 3, exactly one of these four checks is true. GoodsComponent tests them in this
     * order.
     */
    public boolean styleBig() {
        return this.size == 0;
    }
    public boolean styleSmall() {
        return this.size == 1;
    }
    public boolean styleBig2Small() {
        return this.size == 2;
    }
    public boolean styleDetail() {
        return this.size == 3;
    }


}
