/*
 * Holds the layout and display settings of a goods group series and its list of groups. The
 * navigation type string chooses which layout GoodsGroupSeriesComponent builds, through the isNavi
 * checks. Helper predicates turn the integer codes size, navStyle and displayScale into named
 * styles, and getRatio turns displayScale into an image ratio. isShowCornerMarkAll combines the
 * corner mark flag, its type and its image.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.bean;

import android.text.TextUtils;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

import java.util.List;

public class GoodsGroupSeriesBean extends ComponentBaseEntity {

    //    商品样式2: size为1，小图，一张图显示2个商品
//    商品样式3：size为4，小图，一张图显示3个商品
//    图文样式：size为3，详情
    private String navType;
    private int navStyle;//导航样式 0:普通版
    /**
     * Style code read by the style helpers: 0 big, 1 small2, 2 big2small, 3 detail and 4 small3.
     */
    private int size;
    private int pageMargin;
    private int buytype;

    /**
     * One entry per group in the series, each with its own tag id and counts.
     */
    private List<GoodsGroupBean> groups;
    private int borderRadiusType;//圆角类型1.无圆角2.全圆角3.上圆角下方
    private int displayScale;//样式类型（0：3：2  1： 1：1 2: 3:4 3: 16：9）
    private int imageFillStyle;//商品组件图片填充样式
    private int goodsMargin;
    private int goodsStyleType;//商品详情样式
    private String buttonText;
    private boolean showCornerMark;//商品角标（是否显示商品角标）
    private int cornerMarkType;//商品角标（1.推荐 2.爆款 3.限量 4.自定义）
    private String cornerMarkImage;//商品角标（当显示商品角标，且类型为自定义时，该项有值，放图片的URL）
    private boolean showSoldAndSurplus;
    private boolean sticky;
    private boolean showbuy;//true/false:显示/不显示购买按钮
    /**
     * Stored apart from showbuy; neither flag is derived from the other.
     */
    private boolean hidebuy;
    private boolean showshare;//显示/不显示分享按钮
    private int     sharetype;
    private boolean showname;
    private boolean showdesc;//大图（true/false:显示/不显示商品描述）
    private boolean showprice;//商品价格（true/false:显示/不显示商品价格）---限时抢团（true/false:显示/不显示折扣价,true：显示）
    private boolean shareMoney;//价格显示（true/false:  分享金额/折扣）---限时抢团（true/false:显示划线价,true:显示）
    private boolean showAllGoodsTag;//true/false:显示/不显示全部商品按钮
    public GoodsGroupSeriesBean() {
        super(TAG_GOODS_GROUP_SERIES);
    }

    public int getImageFillStyle() {
        return imageFillStyle;
    }

    public void setImageFillStyle(int imageFillStyle) {
        this.imageFillStyle = imageFillStyle;
    }

    public boolean isShowAllGoodsTag() {
        return showAllGoodsTag;
    }

    public void setShowAllGoodsTag(boolean showAllGoodsTag) {
        this.showAllGoodsTag = showAllGoodsTag;
    }

    public boolean isShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(boolean shareMoney) {
        this.shareMoney = shareMoney;
    }

    public boolean isShowprice() {
        return showprice;
    }

    public void setShowprice(boolean showprice) {
        this.showprice = showprice;
    }

    public boolean isShowCornerMark() {
        return showCornerMark;
    }
    /**
     * True when the mark is on and the type is below 4, or when the type is 4 or more and an image
     * is set. Example: type 4 with an empty image gives false.
     */
    public boolean isShowCornerMarkAll() {
        return showCornerMark && (cornerMarkType < 4 || (cornerMarkType >= 4 && !TextUtils.isEmpty(cornerMarkImage)));
    }

    public void setShowCornerMark(boolean showCornerMark) {
        this.showCornerMark = showCornerMark;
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

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isHidebuy() {
        return hidebuy;
    }

    public void setHidebuy(boolean hidebuy) {
        this.hidebuy = hidebuy;
    }

    public boolean isShowshare() {
        return showshare;
    }

    public void setShowshare(boolean showshare) {
        this.showshare = showshare;
    }

    public String getCornerMarkImage() {
        return cornerMarkImage;
    }

    public void setCornerMarkImage(String cornerMarkImage) {
        this.cornerMarkImage = cornerMarkImage;
    }

    public int getGoodsStyleType() {
        return goodsStyleType;
    }

    public void setGoodsStyleType(int goodsStyleType) {
        this.goodsStyleType = goodsStyleType;
    }

    public String getNavType() {
        return navType;
    }

    public void setNavType(String navType) {
        this.navType = navType;
    }

    public int getBuytype() {
        return buytype;
    }

    public void setBuytype(int buytype) {
        this.buytype = buytype;
    }

    public int getBorderRadiusType() {
        return borderRadiusType;
    }

    public void setBorderRadiusType(int borderRadiusType) {
        this.borderRadiusType = borderRadiusType;
    }

    public int getCornerMarkType() {
        return cornerMarkType;
    }

    public void setCornerMarkType(int cornerMarkType) {
        this.cornerMarkType = cornerMarkType;
    }

    public int getNavStyle() {
        return navStyle;
    }

    public void setNavStyle(int navStyle) {
        this.navStyle = navStyle;
    }

    public int getPageMargin() {
        return pageMargin;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isShowSoldAndSurplus() {
        return showSoldAndSurplus;
    }

    public void setShowSoldAndSurplus(boolean showSoldAndSurplus) {
        this.showSoldAndSurplus = showSoldAndSurplus;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public int getDisplayScale() {
        return displayScale;
    }

    public void setDisplayScale(int displayScale) {
        this.displayScale = displayScale;
    }

    public int getGoodsMargin() {
        return goodsMargin;
    }

    public void setGoodsMargin(int goodsMargin) {
        this.goodsMargin = goodsMargin;
    }

    public List<GoodsGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GoodsGroupBean> groups) {
        this.groups = groups;
    }

    public boolean isNaviTop() {
        return "TAG_LIST_TOP".equals(navType);
    }
    public boolean isNaviMatrix() {
        return "TAG_LIST_MATRIX".equals(navType);
    }
    public boolean isNaviLeft() {
        return "TAG_LIST_LEFT".equals(navType);
    }

    /**
     * Each style helper checks one exact size code, so a size outside 0 to 4 matches no style.
     */
    public boolean styleBig() {
        return 0 == size;
    }
    public boolean styleSmall2() {
        return 1 == size;
    }
    public boolean styleSmall3() {
        return 4 == size;
    }
    public boolean styleBig2Small() {
        return 2 == size;
    }
    public boolean styleDetail() {
        return 3 == size;
    }
    /**
     * navStyle 0 and 1 map to the two helpers; other values match neither.
     */
    public boolean navStyle01() {
        return 0 == navStyle;
    }
    public boolean navStyle02() {
        return 1 == navStyle;
    }

    /**
     * Each display helper checks one displayScale code, in the same order getRatio uses.
     */
    public boolean display3_2() {
        return 0 == displayScale;
    }
    public boolean display1_1() {
        return 1 == displayScale;
    }
    public boolean display3_4() {
        return 2 == displayScale;
    }
    public boolean display16_9() {
        return 3 == displayScale;
    }
    /**
     * Returns width over height, so 3:2 gives 1.5 and 3:4 gives 0.75. Example: displayScale 3
     * gives 16/9, about 1.778.
     */
    public double getRatio() {
        switch (displayScale) {
            case 0://3:2
                return 1.5d;
            case 1://1:1
                return 1;
            case 2://3:4
                return 0.75d;
            case 3://16:9
                return 1.77777778d;
        }
        // Any code outside 0 to 3 gives -1, so callers need to check for a negative ratio.
        return -1;
    }
}
