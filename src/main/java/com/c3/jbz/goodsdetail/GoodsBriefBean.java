/*
 * Holds a goods item's summary data, with nested Serializable types for sale activities, shop
 * configuration, SKU items with their values, and images. Most members are plain accessors. The
 * logic sits in a few reads: postage-type checks on postfeeType codes, activity lookup by id and
 * type, activity timing against the device clock, Object-typed post fees narrowed to double, the
 * SKU map built lazily from skuJson with Gson and then cached, and an old-price range test with
 * its display string.
 */
package com.c3.jbz.goodsdetail;

import android.text.TextUtils;

import com.c3.jbz.base.ui.util.MathUtil;
import com.c3.jbz.goodsdetail.sku.SkuSubBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商品 简要信息的数据结构
 *
 */

public class GoodsBriefBean implements Serializable{

    private String tags;
    private String description;
    private long listingTime; // 上架时间
    private int goodsType; // 商品类型
    private int postFee; // 邮费
    private int quantity;
    private double costPrice;
    private int pickUp;
    private int limitNum; // 每人限购的数量
    private String tile; // 标题
    private String tag;
    private int sjid;
    private ConfigureEntity configure;
    private int express;
    private int hasPublish;
    private int saleNum; // 销量
    private String sjCode; // 商家编码
    private int numIid; // 商品ID
    private int listingType; // 上下架类型
    private double maxPrice;
    private double minPrice;

    private double shareEarnMoeny;  // 分享赚额度
    private String postfeeType;       // 邮费类型 01固定，02为阶梯

    /**
     * The fields typed Object take whatever value is stored; if Gson fills them with its default
     * handling, a JSON number arrives as a Double and a JSON object as a map, which is what
     * getMaxPostFeeDouble, getMinPostFeeDouble and getSkuSubBeanMap rely on.
     */
    private Object skuJson;
    private Object skuList;
    private Object maxPostFee;
    private Object minPostFee;
    private Object initSales;
    private Object wpageId;
    private Object isRefund;
    @Expose(deserialize = false, serialize = false)
    private Map<String, SkuSubBean> skuSubBeanMap;

    /**
     * Prices kept as strings; isPriceRanged parses them through MathUtil and getPriceRange joins
     * them unchanged.
     */
    private String oldHighPrice;
    private String oldLowPrice;

    /**
     * 原价
     */
    private String originPrice;
    /**
     * 售价
     */
    private double price;
    private double oldPrice;

    private String linkUrl;

    /**
     * The three lists start null; getActivity checks activityList for null, while the getters
     * return whatever is stored.
     */
    private List<SkuItemsEntity> skuItems;
    private List<ImagesEntity> images;
    private List<ActivityEntity> activityList;

    /**
     * Matches the exact code "01" only; null or any other value gives false, so postFeeFixed and
     * postFeeRange can both be false.
     */
    public boolean postFeeFixed() {
        return "01".equals(postfeeType); // 固定
    }

    /**
     * Same exact-match rule for "02"; the two checks never hold together.
     */
    public boolean postFeeRange() { // 阶梯
        return "02".equals(postfeeType);
    }

    public ConfigureEntity getConfigure() {
        return configure;
    }

    public void setConfigure(ConfigureEntity configure) {
        this.configure = configure;
    }

    public List<SkuItemsEntity> getSkuItems() {
        return skuItems;
    }

    public void setSkuItems(List<SkuItemsEntity> skuItems) {
        this.skuItems = skuItems;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public void setImages(List<ImagesEntity> images) {
        this.images = images;
    }

    public List<ActivityEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<ActivityEntity> activityList) {
        this.activityList = activityList;
    }

    /**
     * Goods-level limit; each activity's ActivityDetailEntity carries its own limitNum, read
     * separately.
     */
    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    /**
     * A single-entry list is returned whatever id and type are. With more entries, both arguments
     * must parse to ints and match an entry. A null list, an empty list or no match gives null.
     */
    public ActivityEntity getActivity(String id, String type) {
        if (activityList != null) {
            if (activityList.size() == 1) return activityList.get(0);//只有一个则返回第一个
            // Integer.MAX_VALUE is passed as MathUtil's fallback and then tested as "no number",
            // so an id or type that really is 2147483647 is refused like an unparsable one.
            int iId = MathUtil.toInt(id, Integer.MAX_VALUE);
            int iType = MathUtil.toInt(type, Integer.MAX_VALUE);
            if (iId != Integer.MAX_VALUE && iType != Integer.MAX_VALUE) {
                for (ActivityEntity activity : activityList) {
                    // Null entries are skipped, and the first match in list order wins.
                    if (activity != null && iId == activity.id && iType == activity.type) {
                        return activity;
                    }
                }
            }
        }
        return null;
    }

    /**
     * One activity tied to the goods. getActivity reads id and type straight from the fields, and
     * startTime and endTime are compared with System.currentTimeMillis, so the status checks need
     * them in epoch milliseconds.
     */
    public static class ActivityEntity implements Serializable {

        private int id;
        private String name;
        private Object linkUrl;
        private Object pageId;
        private int type;
        private String tags;
        private int status;
        private long startTime; // 开始时间
        private long endTime; // 结束时间
        private ActivityDetailEntity activityDetail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(Object linkUrl) {
            this.linkUrl = linkUrl;
        }

        public Object getPageId() {
            return pageId;
        }

        public void setPageId(Object pageId) {
            this.pageId = pageId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getStartTime() {
            return startTime;
        }

        /**
         * True while the start lies strictly in the future, e.g. startTime 5000 with the clock at
         * 4999.
         */
        public boolean unStart() {
            return startTime - System.currentTimeMillis() > 0;
        }

        /**
         * Running means start <= now < end: with start 1000 and end 2000, now 1500 is running, but
         * now 2000 is not and isEnd takes over. The clock is read twice here, and each status
         * method reads it on its own, so calls made around a boundary may disagree.
         */
        public boolean isRunning() {
            return startTime - System.currentTimeMillis() <= 0 && endTime - System.currentTimeMillis() > 0;
        }

        /**
         * With startTime <= endTime and one clock value, exactly one of unStart, isRunning and
         * isEnd is true; if endTime is before startTime, a moment between them makes both unStart
         * and isEnd true.
         */
        public boolean isEnd() {
            return endTime <= System.currentTimeMillis();
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public ActivityDetailEntity getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(ActivityDetailEntity activityDetail) {
            this.activityDetail = activityDetail;
        }

        /**
         * Nested detail of an activity: a wipeZero flag and a limitNum distinct from the
         * goods-level one.
         */
        public static class ActivityDetailEntity implements Serializable {

            private boolean wipeZero;
            private int limitNum;

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public boolean isWipeZero() {
                return wipeZero;
            }

            public void setWipeZero(boolean wipeZero) {
                this.wipeZero = wipeZero;
            }
        }
    }

    /**
     * Display and feature switches for the goods. express and pickUp are Object here, while the
     * goods-level fields of the same names are int.
     */
    public static class ConfigureEntity implements Serializable {

        private Object express;
        private Object pickUp;
        private boolean isMaterials;
        private boolean goodsShare;
        private boolean goodsShareNick;
        private boolean shareMoney;
        private boolean existCustomerServiceSystem;
        private Object isAgent;                 //是否代理商品
        private int showStock;                  //库存展示

        public Object getExpress() {
            return express;
        }

        public void setExpress(Object express) {
            this.express = express;
        }

        public Object getPickUp() {
            return pickUp;
        }

        public void setPickUp(Object pickUp) {
            this.pickUp = pickUp;
        }

        public boolean isIsMaterials() {
            return isMaterials;
        }

        public void setIsMaterials(boolean isMaterials) {
            this.isMaterials = isMaterials;
        }

        public boolean isGoodsShare() {
            return goodsShare;
        }

        public void setGoodsShare(boolean goodsShare) {
            this.goodsShare = goodsShare;
        }

        public boolean isGoodsShareNick() {
            return goodsShareNick;
        }

        public void setGoodsShareNick(boolean goodsShareNick) {
            this.goodsShareNick = goodsShareNick;
        }

        public boolean isShareMoney() {
            return shareMoney;
        }

        public void setShareMoney(boolean shareMoney) {
            this.shareMoney = shareMoney;
        }

        public boolean isExistCustomerServiceSystem() {
            return existCustomerServiceSystem;
        }

        public void setExistCustomerServiceSystem(boolean existCustomerServiceSystem) {
            this.existCustomerServiceSystem = existCustomerServiceSystem;
        }

        public Object getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(Object isAgent) {
            this.isAgent = isAgent;
        }

        public int getShowStock() {
            return showStock;
        }

        public void setShowStock(int showStock) {
            this.showStock = showStock;
        }
    }

    /**
     * One SKU item, with its values in shopSkuItemValueVOs. selected starts false, and in this
     * code only setSelected changes it.
     */
    public static class SkuItemsEntity implements Serializable {
        private boolean selected = false; // 是否已经被选择

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private String itemCode;
        private String itemName;
        private Object sjid;
        private Object numIid;
        private int seq;
        private int itemId;
        private List<ShopSkuItemValueVOsEntity> shopSkuItemValueVOs;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public Object getNumIid() {
            return numIid;
        }

        public void setNumIid(Object numIid) {
            this.numIid = numIid;
        }

        public Object getSjid() {
            return sjid;
        }

        public void setSjid(Object sjid) {
            this.sjid = sjid;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public List<ShopSkuItemValueVOsEntity> getShopSkuItemValueVOs() {
            return shopSkuItemValueVOs;
        }

        public void setShopSkuItemValueVOs(List<ShopSkuItemValueVOsEntity> shopSkuItemValueVOs) {
            this.shopSkuItemValueVOs = shopSkuItemValueVOs;
        }

        /**
         * One value of a SKU item; it repeats its item's itemId and itemName, and has its own
         * selected flag starting false and an optional imgUrl.
         */
        public static class ShopSkuItemValueVOsEntity implements Serializable {
            private boolean selected = false; // 是否已经被选择

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            private String valueCode;
            private String valueName;
            private String itemName;
            private int itemId;
            private int valueId;
            private Object sjid;
            private Object numIid;
            private int seq;
            private String imgUrl;

            public int getValueId() {
                return valueId;
            }

            public void setValueId(int valueId) {
                this.valueId = valueId;
            }

            public int getItemId() {
                return itemId;
            }

            public void setItemId(int itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public Object getSjid() {
                return sjid;
            }

            public void setSjid(Object sjid) {
                this.sjid = sjid;
            }

            public Object getNumIid() {
                return numIid;
            }

            public void setNumIid(Object numIid) {
                this.numIid = numIid;
            }

            public String getValueName() {
                return valueName;
            }

            public void setValueName(String valueName) {
                this.valueName = valueName;
            }

            public String getValueCode() {
                return valueCode;
            }

            public void setValueCode(String valueCode) {
                this.valueCode = valueCode;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    /**
     * One goods image; here numIid is an int, while the SKU entities keep theirs as Object.
     */
    public static class ImagesEntity implements Serializable {

        private Object imgid;
        private int numIid;
        private Object sjid;
        private String imgUrl;
        private String imgType;
        private int seq;

        public Object getImgid() {
            return imgid;
        }

        public void setImgid(Object imgid) {
            this.imgid = imgid;
        }

        public int getNumIid() {
            return numIid;
        }

        public void setNumIid(int numIid) {
            this.numIid = numIid;
        }

        public Object getSjid() {
            return sjid;
        }

        public void setSjid(Object sjid) {
            this.sjid = sjid;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgType() {
            return imgType;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }


    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getTile() {
        return tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * price is a double while originPrice is a String; nothing here converts between them.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public String getSjCode() {
        return sjCode;
    }

    public void setSjCode(String sjCode) {
        this.sjCode = sjCode;
    }

    public int getHasPublish() {
        return hasPublish;
    }

    public void setHasPublish(int hasPublish) {
        this.hasPublish = hasPublish;
    }

    public int getListingType() {
        return listingType;
    }

    public void setListingType(int listingType) {
        this.listingType = listingType;
    }

    public long getListingTime() {
        return listingTime;
    }

    public void setListingTime(long listingTime) {
        this.listingTime = listingTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Object getInitSales() {
        return initSales;
    }

    public void setInitSales(Object initSales) {
        this.initSales = initSales;
    }

    public Object getWpageId() {
        return wpageId;
    }

    public void setWpageId(Object wpageId) {
        this.wpageId = wpageId;
    }

    public Object getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(Object isRefund) {
        this.isRefund = isRefund;
    }

    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public int getPickUp() {
        return pickUp;
    }

    public void setPickUp(int pickUp) {
        this.pickUp = pickUp;
    }

    public Object getMaxPostFee() {
        return maxPostFee;
    }

    public void setMaxPostFee(Object maxPostFee) {
        this.maxPostFee = maxPostFee;
    }

    public Object getMinPostFee() {
        return minPostFee;
    }

    /**
     * Returns the value only when maxPostFee is a Double; null, an Integer, a String such as
     * "12.5" or anything else yields 0, so 0 cannot tell a zero fee from a missing or other-typed
     * one.
     */
    public double getMaxPostFeeDouble() {
        if (maxPostFee instanceof Double) {
            return (double) maxPostFee;
        } else {
            return 0;
        }
    }

    /**
     * Same narrowing for minPostFee: a Double 6.0 gives 6.0, everything else 0.
     */
    public double getMinPostFeeDouble() {
        if (minPostFee instanceof Double) {
            return (double) minPostFee;
        } else {
            return 0;
        }
    }

    public void setMinPostFee(Object minPostFee) {
        this.minPostFee = minPostFee;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    /**
     * setSkuJson is overloaded; a String argument resolves to the String version below, any other
     * type to this one, and both write the same field without touching the cached skuSubBeanMap.
     */
    public void setSkuJson(Object skuJson) {
        this.skuJson = skuJson;
    }

    /**
     * Replaces the cached map directly; passing null lets the next getSkuSubBeanMap rebuild it
     * from skuJson.
     */
    public void setSkuSubBeanMap(Map<String, SkuSubBean> skuSubBeanMap) {
        this.skuSubBeanMap = skuSubBeanMap;
    }

    public Object getSkuList() {
        return skuList;
    }

    public void setSkuList(Object skuList) {
        this.skuList = skuList;
    }

    public Object getSkuJson() {
        return skuJson;
    }

    /**
     * A String stored here is not parsed by getSkuSubBeanMap: Gson turns a String into a JSON
     * primitive, so the map stays null even when the String holds JSON text.
     */
    public void setSkuJson(String skuJson) {
        this.skuJson = skuJson;
    }

    /**
     * Linear scan of the map for a key equal to fullPath, skipping null or empty keys: with keys
     * "a" and "b", fullPath "b" returns b's bean, while a null or unknown fullPath returns null.
     * It goes through getSkuSubBeanMap, so the first lookup may build the map.
     */
    public SkuSubBean getSkuSubBean(String fullPath) {
        Map<String, SkuSubBean> beanMap = getSkuSubBeanMap();
        if (beanMap != null && !beanMap.isEmpty()) {
            for (Map.Entry<String, SkuSubBean> entry : beanMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().equals(fullPath))
                    return entry.getValue();
            }
        }
        return null;
    }

    public Map<String, SkuSubBean> getSkuSubBeanMap() {
        // Built lazily on first read, and only when no map is cached and skuJson is set; if
        // skuJson does not become a JSON object, nothing is cached and the check repeats on every
        // call.
        if (skuSubBeanMap == null && skuJson != null) {
            Gson gson = new Gson();
            // toJsonTree serializes skuJson into a tree, so a map-shaped value, such as the map
            // Gson makes from a JSON object, becomes a JsonObject and can be read back as
            // Map<String, SkuSubBean>.
            JsonElement je = gson.toJsonTree(skuJson);
            if (je.isJsonObject()) {
                // Each entry's value is deserialized into SkuSubBean through the TypeToken, which
                // keeps the generic map type.
                skuSubBeanMap = (new Gson()).fromJson(je, new TypeToken<Map<String, SkuSubBean>>() {
                }.getType());
            }
        }
        return skuSubBeanMap;
    }

    /**
     * postFee is a plain int, separate from the Object-typed maxPostFee and minPostFee read
     * through the Double helpers.
     */
    public int getPostFee() {
        return postFee;
    }

    public void setPostFee(int postFee) {
        this.postFee = postFee;
    }

    public double getShareEarnMoeny() {
        return shareEarnMoeny;
    }

    public void setShareEarnMoeny(double shareEarnMoeny) {
        this.shareEarnMoeny = shareEarnMoeny;
    }

    public String getPostfeeType() {
        return postfeeType;
    }

    public void setPostfeeType(String postfeeType) {
        this.postfeeType = postfeeType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getNumIid() {
        return numIid;
    }

    public void setNumIid(int numIid) {
        this.numIid = numIid;
    }

    public int getSjid() {
        return sjid;
    }

    public void setSjid(int sjid) {
        this.sjid = sjid;
    }

    public String getOldHighPrice() {
        return oldHighPrice;
    }

    public void setOldHighPrice(String oldHighPrice) {
        this.oldHighPrice = oldHighPrice;
    }

    public String getOldLowPrice() {
        return oldLowPrice;
    }

    public void setOldLowPrice(String oldLowPrice) {
        this.oldLowPrice = oldLowPrice;
    }

    /**
     * Both strings must be non-empty and the high one must parse to a larger number: "10.00" and
     * "8.5" give true, "8" and "8" give false, and a null or empty string gives false before any
     * parsing.
     */
    public boolean isPriceRanged() {
        return !TextUtils.isEmpty(oldHighPrice) && !TextUtils.isEmpty(oldLowPrice) && (MathUtil.toDouble(oldHighPrice) > MathUtil.toDouble(oldLowPrice));
    }

    /**
     * Joins the two strings as stored, with no check: "8.5" and "10.00" give "8.5~10.00", and an
     * unset field shows as "null"; isPriceRanged is the test that the range is real.
     */
    public String getPriceRange() {
        return oldLowPrice + "~" + oldHighPrice;
    }
}
