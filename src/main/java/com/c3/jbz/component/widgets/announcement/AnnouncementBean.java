/*
 * Notice component data, tagged TAG_ANNOUNCEMENT through the parent constructor. The colour
 * getters parse the stored text on every call rather than caching an int.
 */
package com.c3.jbz.component.widgets.announcement;

import android.graphics.Color;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

/**
 * A notice line; the colours are "#RRGGBB" text.
 */
public class AnnouncementBean extends ComponentBaseEntity {

    private String content;
    private String fontColor;
    private String backgroundColor;

    public AnnouncementBean() {
        super(TAG_ANNOUNCEMENT);
    }

    public String getContent() {
        return content;
    }

    /**
     * Throws IllegalArgumentException for a missing or malformed colour.
     */
    public int getFontColorInt() {
        return Color.parseColor(fontColor);
    }

    /**
     * Color.parseColor also accepts "#AARRGGBB" and fails the same way as the font colour.
     */
    public int getBackgroundColorInt() {
        return Color.parseColor(backgroundColor);
    }
}
