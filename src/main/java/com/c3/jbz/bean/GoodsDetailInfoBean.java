/*
 * Serializable holder for a product detail response: an HTML body string plus a success flag, read
 * and written through plain getters and setters.
 */
package com.c3.jbz.bean;

import java.io.Serializable;

/**
 *商品详情
 */
public   class  GoodsDetailInfoBean implements Serializable{

    /**
     * htmlBody : 商品详情
     * success : true
     */

    private String htmlBody;

    public String getHtmlBody() {
        return htmlBody;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    private boolean success;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
