/*
 * Adds the app's configuration to the common answer: a domain, the main and secondary theme
 * colours, and the data for an update prompt (whether a version is new, its name, download link,
 * notes and whether the update is forced). Every field is stored exactly as received, and no value
 * is parsed or checked here.
 */
package com.c3.jbz.bean;

/**
 * Version and theme configuration of the app.
 */
public class ConfigBean extends BaseBean {

    private String domain;
    /**
     * Colours stay text, so a malformed value shows up only where some caller parses it.
     */
    private String mainColor;
    private String secondaryColor;
    /**
     * An int flag rather than a boolean; it reads 0 when the answer lacks it.
     */
    private int isNew;
    private String versionName;
    private String downloadUrl;
    private String updateContent;
    /**
     * Also an int flag with default 0, so an answer without it gives the same value as an explicit
     * 0.
     */
    private int isForceUpdate;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }
}
