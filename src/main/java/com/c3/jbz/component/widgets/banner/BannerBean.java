/*
 * Banner component data tagged TAG_BANNER. BannerComponent reads each ImageEntity's image URL to
 * load it and passes its linkType and url to ComponentHelper.onClick on a tap.
 */
package com.c3.jbz.component.widgets.banner;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

import java.util.List;

/**
 * Image ad: a carousel of images, each with its own link.
 */
public class BannerBean extends ComponentBaseEntity {

    /**
     * Null when the data lack an images entry, and it is handed as it stands to the carousel.
     */
    private List<ImageEntity> images;

    public BannerBean() {
        super(TAG_BANNER);
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    /**
     * Read-only fields, filled only by direct field assignment such as a JSON mapper performs.
     */
    public static class ImageEntity {
        private String imgUrl;
        private String linkType;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getUrl() {
            return url;
        }
    }
}
