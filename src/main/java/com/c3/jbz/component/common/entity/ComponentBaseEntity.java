/*
 * Base entity for page components, each tagged with an int that says which kind of native view it
 * is. The isX helpers all compare that tag through check, and the name and draggable flag are
 * plain settable state.
 */
package com.c3.jbz.component.common.entity;

import java.io.Serializable;

/**
 * 组件基类
 *
 */
public class ComponentBaseEntity implements Serializable {

    /**
     * Tag values are not contiguous: 5 is skipped, and the logo and "more" tags sit far apart at
     * 999 and 1000.
     */
    public static final int TAG_UNKNOWN = -1;
    //云店栏目
    public static final int TAG_COMPONENT = 0;
    //富文本
    public static final int TAG_RICH_TEXT = 1;
    //商品列表
    public static final int TAG_GOODS = 2;
    //商品组
    public static final int TAG_GOODS_GROUP = 3;
    //商品组头部
    public static final int TAG_GOODS_GROUP_SERIES = 4;
    //App Logo
    public static final int TAG_LOGO = 999;
    public static final int TAG_COMPONENT_MORE = 1000;

    public static final int TAG_BANNER = 6;
    public static final int TAG_HOT_ZONE = 7;
    public static final int TAG_NAV_TEXT = 8;
    public static final int TAG_COUPON = 9;
    public static final int TAG_GROUP_BUY = 10;
    public static final int TAG_GUIDE_LINE = 11;
    public static final int TAG_PLACE_HOLDER = 12;
    public static final int TAG_ANNOUNCEMENT = 13;
    public static final int TAG_VIDEO = 14;
    public static final int TAG_SEARCH = 15;

    /**
     * The tag is set by the constructor and can be changed later, so the isX checks reflect the
     * current value.
     */
    private int nativeTag;

    private boolean draggable;
    private String name;

    public ComponentBaseEntity(int nativeTag) {
        this.nativeTag = nativeTag;
    }

    public int getNativeTag() {
        return nativeTag;
    }

    public void setNativeTag(int nativeTag) {
        this.nativeTag = nativeTag;
    }

    /**
     * This is an exact equality test, so an unknown tag (-1) matches none of the isX helpers.
     */
    public boolean check(int nativeTag) {
        return this.nativeTag == nativeTag;
    }

    public boolean isComponent() {
        return check(TAG_COMPONENT);
    }

    public boolean isRichText() {
        return check(TAG_RICH_TEXT);
    }

    public boolean isGoods() {
        return check(TAG_GOODS);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
