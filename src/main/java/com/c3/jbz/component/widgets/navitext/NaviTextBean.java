/*
 * Text navigation data tagged TAG_NAV_TEXT: a list of rows, each holding a label, a linkType and a
 * url. Everything is read-only and filled by the JSON mapper.
 */
package com.c3.jbz.component.widgets.navitext;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Text navigation: one row per link.
 */
public class NaviTextBean extends ComponentBaseEntity {

    private List<NavsEntity> navs;

    public NaviTextBean() {
        super(TAG_NAV_TEXT);
    }

    public List<NavsEntity> getNavs() {
        return navs;
    }

    public static class NavsEntity {
        /**
         * Gson maps the JSON key "name" onto nameX, so renaming the field does not change the key
         * it reads.
         */
        @SerializedName("name")
        private String nameX;
        private String linkType;
        private String url;

        public String getNameX() {
            return nameX;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getUrl() {
            return url;
        }
    }
}
