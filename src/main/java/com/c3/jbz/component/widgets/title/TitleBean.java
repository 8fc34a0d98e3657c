/*
 * Holds a title component's text fields (title, desc, shareTitle, categroy, categroydesc and
 * _scene), a background string and two flags, candelete and config. Each field has a plain getter
 * and setter with no checks or conversion.
 */
package com.c3.jbz.component.widgets.title;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

public class TitleBean extends ComponentBaseEntity {
    private String title;
    private String desc;
    private String shareTitle;

    public TitleBean() {
        // Every instance passes -1 to the ComponentBaseEntity constructor, where PlaceHolderBean
        // passes its named tag.
        super(-1);
    }

    public String get_scene() {
        return _scene;
    }

    public void set_scene(String _scene) {
        this._scene = _scene;
    }
    /**
     * Unset string fields stay null and both boolean flags stay false until their setters run.
     */
    private String _scene;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getCategroydesc() {
        return categroydesc;
    }

    public void setCategroydesc(String categroydesc) {
        this.categroydesc = categroydesc;
    }

    private String categroydesc;

    private String categroy;

    public String getCategroy() {
        return categroy;
    }

    public void setCategroy(String categroy) {
        this.categroy = categroy;
    }

    /**
     * Kept as a raw string; nothing here parses it into a colour.
     */
    private String background;
    private boolean candelete;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public boolean isCandelete() {
        return candelete;
    }

    public void setCandelete(boolean candelete) {
        this.candelete = candelete;
    }

    private boolean config;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
