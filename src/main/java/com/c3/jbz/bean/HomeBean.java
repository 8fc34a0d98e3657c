/*
 * Serializable holder for a home page response, an htmlBody string documented as JSON data plus a
 * success flag, read and written through plain getters and setters.
 */
package com.c3.jbz.bean;

import java.io.Serializable;

public class HomeBean implements Serializable{

    /**
     * htmlBody : json数据
     * success : true
     */

    private String htmlBody;
    private boolean success;

    public String getHtmlBody() {
        return htmlBody;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
