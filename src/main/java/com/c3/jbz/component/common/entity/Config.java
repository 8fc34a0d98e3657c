/*
 * Global mutable settings shared by the component code: colors, hosts, site id, intent actions and
 * the auth token.
 */
package com.c3.jbz.component.common.entity;

public class Config {
    public static int mainColor = 0xFFFF0000;
    /**
     * This is computed once, at class initialization, from the initial mainColor: 0x80FFFFFF &
     * 0xFFFF0000 = 0x80FF0000, red at half alpha. Reassigning mainColor later does not update it.
     */
    public static int secondaryColor = 0x80FFFFFF & mainColor;
    public static int COLOR_TRANSPARENT = 0x00FFFFFF;
    public static String ecHost;
    public static String h5Host;
    //站点Id
    public static String siteId;

    public static String GOODS_DETAIL_ACTION = "com.c3.jbz.good.detail.ui";
    public static String WEB_ACTION = "com.c3.jbz.webcom";

    public static String token;
}
