/*
 * WeChat user profile fields named exactly as their JSON keys. Unlike WXAccessToken it is
 * Serializable, so a profile can be passed whole in an Intent or Bundle. It does not extend
 * BaseBean and carries no success flag.
 */
package com.c3.jbz.bean;

import java.io.Serializable;

/**
 * WeChat user info.
 */
public class WXUserInfo implements Serializable {

    /**
     * openid and unionid are both kept; a caller chooses which one identifies the user.
     */
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * Kept as a plain string; nothing here checks or loads it.
     */
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
