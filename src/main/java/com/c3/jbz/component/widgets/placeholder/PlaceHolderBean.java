/*
 * Describes a placeholder block by a height and a background colour string; the constructor fixes
 * its tag as TAG_PLACE_HOLDER.
 */
package com.c3.jbz.component.widgets.placeholder;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

public class PlaceHolderBean extends ComponentBaseEntity {
    public PlaceHolderBean() {
        super(TAG_PLACE_HOLDER);
    }
    /**
     * Taken as dp: PlaceHolderComponent converts it with UIUtils.dp2px, so a height of 20 gives 20
     * dp of blank space.
     */
    private int height;

    private String backgroundcolor;

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
