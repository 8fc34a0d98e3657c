/*
 * Gson-mapped body of the logo response, holding a nested data object and flat shop settings, with
 * a plain getter and setter for each field. LogoComponent reads only logoUrl, which it shows as
 * HTML text, and data.bottomLogo, which it loads as an image. The other fields are carried as
 * received.
 */
package com.c3.jbz.component.widgets.logo;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;
import com.google.gson.annotations.SerializedName;

public class LogoBean extends ComponentBaseEntity {

    /**
     * Gson builds instances through this no-argument constructor when one exists, so deserialized
     * beans also get the TAG_LOGO tag.
     */
    public LogoBean(){
        super(TAG_LOGO);
    }

    /**
     * loginMethod : 1
     * isAntiColor : false
     * domainPointer : aframe
     * goodsWxShare : false
     * sjModel : 0
     * scoreRanking : -1
     * showSaleNum : false
     * customRmbName : 金币
     * xcxVersion : 0
     * success : true
     * mainColor : #E61473
     * customScoreName : 帮币
     * theme : theme-money-red
     * secondaryColor : #FFF0F7
     * newLoginSjid :
     * limitUrl :
     */

    private DataEntity data;
    /**
     * Primitive fields keep 0 or false when the JSON omits their key, because Gson leaves the
     * constructor's defaults in place.
     */
    private int loginMethod;
    private boolean isAntiColor;
    private String domainPointer;
    private boolean goodsWxShare;
    private int sjModel;
    /**
     * LogoComponent passes this through Html.fromHtml, so any anchor tags in it turn into tappable
     * links in the company text.
     */
    private String logoUrl;
    private int scoreRanking;
    private boolean showSaleNum;
    private String customRmbName;
    /**
     * Declared as String; Gson's string adapter also accepts a JSON number here and stores its
     * text.
     */
    private String xcxVersion;
    /**
     * LogoComponent checks the success flag of the BaseEntity wrapper, not this field.
     */
    private boolean success;
    private String mainColor;
    private String customScoreName;
    private String theme;
    private String secondaryColor;
    /**
     * Typed Object, so Gson keeps whatever JSON value arrives: strings stay strings, numbers
     * become Double, and objects become maps.
     */
    private Object newLoginSjid;
    private Object limitUrl;

    /**
     * Null when the response has no data object; LogoComponent checks for this before loading the
     * image.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(int loginMethod) {
        this.loginMethod = loginMethod;
    }

    /**
     * The doubled prefix comes from the field name. Gson maps the JSON key isAntiColor straight to
     * the field and never calls this getter.
     */
    public boolean isIsAntiColor() {
        return isAntiColor;
    }

    public void setIsAntiColor(boolean isAntiColor) {
        this.isAntiColor = isAntiColor;
    }

    public String getDomainPointer() {
        return domainPointer;
    }

    public void setDomainPointer(String domainPointer) {
        this.domainPointer = domainPointer;
    }

    public boolean isGoodsWxShare() {
        return goodsWxShare;
    }

    public void setGoodsWxShare(boolean goodsWxShare) {
        this.goodsWxShare = goodsWxShare;
    }

    public int getSjModel() {
        return sjModel;
    }

    public void setSjModel(int sjModel) {
        this.sjModel = sjModel;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getScoreRanking() {
        return scoreRanking;
    }

    public void setScoreRanking(int scoreRanking) {
        this.scoreRanking = scoreRanking;
    }

    public boolean isShowSaleNum() {
        return showSaleNum;
    }

    public void setShowSaleNum(boolean showSaleNum) {
        this.showSaleNum = showSaleNum;
    }

    public String getCustomRmbName() {
        return customRmbName;
    }

    public void setCustomRmbName(String customRmbName) {
        this.customRmbName = customRmbName;
    }

    public String getXcxVersion() {
        return xcxVersion;
    }

    public void setXcxVersion(String xcxVersion) {
        this.xcxVersion = xcxVersion;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getCustomScoreName() {
        return customScoreName;
    }

    public void setCustomScoreName(String customScoreName) {
        this.customScoreName = customScoreName;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public Object getNewLoginSjid() {
        return newLoginSjid;
    }

    public void setNewLoginSjid(Object newLoginSjid) {
        this.newLoginSjid = newLoginSjid;
    }

    public Object getLimitUrl() {
        return limitUrl;
    }

    public void setLimitUrl(Object limitUrl) {
        this.limitUrl = limitUrl;
    }

    /**
     * Shape of the nested data object. bottomLogo is the image LogoComponent loads into its logo
     * view when data is present.
     */
    public static class DataEntity {
        private String bottomLogo;
        /**
         * The JSON key name is mapped to nameX, so renaming this field keeps the mapping.
         */
        @SerializedName("name")
        private String nameX;
        private String logo;
        private String shopurl;

        public String getBottomLogo() {
            return bottomLogo;
        }

        public void setBottomLogo(String bottomLogo) {
            this.bottomLogo = bottomLogo;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShopurl() {
            return shopurl;
        }

        public void setShopurl(String shopurl) {
            this.shopurl = shopurl;
        }
    }
}
