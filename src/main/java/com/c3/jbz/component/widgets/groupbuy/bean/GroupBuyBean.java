/*
 * Group-buying component data tagged TAG_GROUP_BUY. It holds one title and message per tab, a
 * pageResults flag for each tab by the same index, and the activity ids as a single string.
 */
package com.c3.jbz.component.widgets.groupbuy.bean;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

import java.util.List;

/**
 * Group buying: tab i shows the activities of scenario i (selling, coming, preheating) when
 * pageResults[i] is true.
 */
public class GroupBuyBean extends ComponentBaseEntity {

    private List<TablistEntity> tablist;
    /**
     * Index i refers to tab i; reading an index past the array's length throws.
     */
    private boolean[] pageResults;
    /**
     * Kept as one string; splitting it into ids is left to the reader.
     */
    private String activityIds;

    public GroupBuyBean() {
        super(TAG_GROUP_BUY);
    }

    public List<TablistEntity> getTablist() {
        return tablist;
    }

    public boolean[] getPageResults() {
        return pageResults;
    }

    public String getActivityIds() {
        return activityIds;
    }

    public static class TablistEntity {
        private String tabTit;
        private String tabMsg;

        public String getTabTit() {
            return tabTit;
        }

        public String getTabMsg() {
            return tabMsg;
        }
    }
}
