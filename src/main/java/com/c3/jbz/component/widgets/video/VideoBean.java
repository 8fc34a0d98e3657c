/*
 * Video component data tagged TAG_VIDEO: a list of entries, each pairing a video source with a
 * poster image, stored as received.
 */
package com.c3.jbz.component.widgets.video;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

import java.util.List;

/**
 * Videos with their cover images; the component shows the first.
 */
public class VideoBean extends ComponentBaseEntity {

    /**
     * Null or empty when the data have no videos, so taking the first entry needs a check.
     */
    private List<VideoEntity> video;

    public VideoBean() {
        super(TAG_VIDEO);
    }

    public List<VideoEntity> getVideo() {
        return video;
    }

    public static class VideoEntity {
        private String src;
        private String poster;

        public String getSrc() {
            return src;
        }

        public String getPoster() {
            return poster;
        }
    }
}
