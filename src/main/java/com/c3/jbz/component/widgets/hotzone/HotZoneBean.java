/*
 * Holds the hot-zone widget's settings as a tree of plain beans whose shapes follow the sample
 * values in their comments. At the top are page padding, image spacing and corner style, plus a
 * list of images. Each image owns rectangular tap areas whose position and size are percentages of
 * the rendered image. Each area carries a link type and an untyped link payload, which
 * getLineUrlEntity turns into a LinkUrlEntity on first use and then caches. HotZoneComponent and
 * HotZoneAdapter read these values to lay out the list and to route taps.
 */
package com.c3.jbz.component.widgets.hotzone;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The constructor passes TAG_HOT_ZONE to ComponentBaseEntity, so every instance is tagged as a
 * hot-zone component.
 */
public class HotZoneBean extends ComponentBaseEntity {
    public HotZoneBean() {
        super(TAG_HOT_ZONE);
    }

    /**
     * cornerType : 1
     * pagePadding : 5
     * imageMargin : 10
     * imageStyle : 12
     */

    private int cornerType;
    /**
     * pagePadding is read in dp and applied as equal left and right padding on the list;
     * imageMargin becomes the horizontal spacing between items.
     */
    private int pagePadding;
    private int imageMargin;
    private int imageStyle;
    /**
     * Each entry becomes one list row; the adapter uses this same list reference as its data.
     */
    private List<ImageListEntity> imageList;

    /**
     * Only the value 1 gives the card corners the pic_radius dimension; any other value, 0
     * included, leaves them square.
     */
    public int getCornerType() {
        return cornerType;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    public int getPagePadding() {
        return pagePadding;
    }

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public int getImageMargin() {
        return imageMargin;
    }

    public void setImageMargin(int imageMargin) {
        this.imageMargin = imageMargin;
    }

    public int getImageStyle() {
        return imageStyle;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public List<ImageListEntity> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListEntity> imageList) {
        this.imageList = imageList;
    }

    public static class ImageListEntity {
        /**
         * hotAreas : []
         */

        private String imgUrl;
        /**
         * This list is handed to HotZoneImageView as is; when it is null, no tap on that image
         * matches an area.
         */
        private List<HotAreasEntity> hotAreas;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<HotAreasEntity> getHotAreas() {
            return hotAreas;
        }

        public void setHotAreas(List<HotAreasEntity> hotAreas) {
            this.hotAreas = hotAreas;
        }

        public static class HotAreasEntity {
            /**
             * heightRate : 26.7
             * topRate : 72.3
             * linkUrl : {"title":"香蕉","numIid":0,"url":"www.baidu.com","tags":""}
             * widthRate : 3.3
             * linkType : 1
             * leftRate : 66.6
             */

            private double heightRate;
            /**
             * Each rate is a percentage of the view size; for example, leftRate 66.6 and widthRate
             * 3.3 on a 1000 px wide view span 666 to 699 px.
             */
            private double topRate;
            private double widthRate;
            /**
             * Passed unchanged as a string to ComponentHelper.onClick together with the link's
             * url.
             */
            private String linkType;
            private double leftRate;
            /**
             * Kept untyped so any JSON shape can be stored; only an object form is converted by
             * getLineUrlEntity.
             */
            private Object linkUrl;
            /**
             * Cache filled by getLineUrlEntity; the Expose flags only take effect in a Gson built
             * to honour Expose annotations.
             */
            @Expose(serialize = false, deserialize = false)
            private LinkUrlEntity urlEntity;

            public double getHeightRate() {
                return heightRate;
            }

            public void setHeightRate(double heightRate) {
                this.heightRate = heightRate;
            }

            public double getTopRate() {
                return topRate;
            }

            public void setTopRate(double topRate) {
                this.topRate = topRate;
            }

            public Object getLinkUrl() {
                return linkUrl;
            }

            /**
             * Converts linkUrl to a Gson tree and, only when that tree is a JSON object, parses
             * its text into LinkUrlEntity and caches it. A null or non-object linkUrl yields null,
             * and because nothing is cached the conversion runs again on each call. A later
             * setLinkUrl does not clear a value already cached.
             */
            public LinkUrlEntity getLineUrlEntity() {
                if (urlEntity == null) {
                    Gson gson = new Gson();
                    JsonElement linkUrlElement = gson.toJsonTree(linkUrl);
                    if (linkUrlElement.isJsonObject()) {
                        urlEntity = new Gson().fromJson(linkUrlElement.toString(), LinkUrlEntity.class);
                    }
                }
                return urlEntity;
            }

            public void setLinkUrl(Object linkUrl) {
                this.linkUrl = linkUrl;
            }

            public double getWidthRate() {
                return widthRate;
            }

            public void setWidthRate(double widthRate) {
                this.widthRate = widthRate;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public double getLeftRate() {
                return leftRate;
            }

            public void setLeftRate(double leftRate) {
                this.leftRate = leftRate;
            }

            /**
             * Link target; of its fields, the adapter reads only url when an area is tapped.
             */
            public static class LinkUrlEntity {
                /**
                 * title : 香蕉
                 * numIid : 0
                 * url : www.baidu.com
                 * tags :
                 */

                private String title;
                private int numIid;
                private String url;
                private String tags;

                public int getNumIid() {
                    return numIid;
                }

                public void setNumIid(int numIid) {
                    this.numIid = numIid;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }
            }
        }
    }
}
