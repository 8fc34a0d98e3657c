/*
 * Holds the app's theme colours as static fields that start at built-in values and are overwritten
 * from the server's configuration by initConfig. initConfig also pushes the colours, and a domain
 * when one is sent, to ComponentManager, so it must run before component pages read them.
 */
package com.c3.jbz;

import android.graphics.Color;

import com.c3.jbz.bean.ConfigBean;
import com.c3.jbz.component.ComponentManager;

/**
 * The theme colours of the app, from the server's configuration.
 */
public class AppConfig {

    /**
     * 0xFF3A393E is opaque: the high byte is the alpha, FF.
     */
    public static int mainColor = 0xFF3A393E;
    public static int secondaryColor = 0xFFF0F0F0;
    /**
     * Starts equal to mainColor, and initConfig sets it to mainColor again after every update.
     */
    public static int textColor = mainColor;

    private AppConfig() {
    }

    /**
     * A colour the server sends that can't be parsed keeps the one before. The colours and the
     * domain also go to the component pages.
     */
    public static void initConfig(ConfigBean configBean) {
        mainColor = parse(configBean.getMainColor(), mainColor);
        secondaryColor = parse(configBean.getSecondaryColor(), secondaryColor);
        textColor = mainColor;
        ComponentManager.setMainColor(mainColor);
        ComponentManager.setSecondaryColor(secondaryColor);
        // A null or empty domain leaves both ComponentManager hosts as they were.
        if (configBean.getDomain() != null && !configBean.getDomain().isEmpty()) {
            ComponentManager.setH5Host(configBean.getDomain());
            ComponentManager.setECHost(configBean.getDomain());
        }
    }

    private static int parse(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
