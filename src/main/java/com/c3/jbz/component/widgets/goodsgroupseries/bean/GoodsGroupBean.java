/*
 * Describes a single group inside a series: its title, link, tag id, counts and custom tab icon or
 * name. getPageSize turns the string goodscount into the number of goods to request. The
 * constructor tags the entity with TAG_GOODS_GROUP_SERIES.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.bean;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.c3.jbz.base.ui.util.MathUtil;

public class GoodsGroupBean extends ComponentBaseEntity {

    private String title;
    private String url;
    /**
     * Kept as a string and only parsed to a number in getPageSize.
     */
    private String goodscount;
    private int tagsId;
    private int totalNum;
    private String goodsAvailableCount;
    private boolean isShowAll;//是否显示全部按钮
    private String navItemIcon;//自定义tab
    private String tagName;//自定义tab

    public GoodsGroupBean() {
        super(TAG_GOODS_GROUP_SERIES);
    }

    /**
     * Reads the same flag as isShowAll; both getter and setter pairs share the isShowAll field.
     */
    public boolean isIsShowAll() {
        return isShowAll;
    }

    public void setIsShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public String getGoodsAvailableCount() {
        return goodsAvailableCount;
    }

    public void setGoodsAvailableCount(String goodsAvailableCount) {
        this.goodsAvailableCount = goodsAvailableCount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getGoodscount() {
        return goodscount;
    }
    /**
     * A parsed value of zero or less falls back to totalNum. Example: "8" gives 8, while "0" with
     * totalNum 20 gives 20.
     */
    public int getPageSize() {
        int goodscount = MathUtil.toInt(this.goodscount);
        return goodscount <= 0 ? totalNum : goodscount;
    }
    public void setGoodscount(String goodscount) {
        this.goodscount = goodscount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagsId() {
        return tagsId;
    }

    public void setTagsId(int tagsId) {
        this.tagsId = tagsId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public String getNavItemIcon() {
        return navItemIcon;
    }

    public void setNavItemIcon(String navItemIcon) {
        this.navItemIcon = navItemIcon;
    }
}
