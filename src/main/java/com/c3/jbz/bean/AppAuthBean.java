/*
 * Extends the common success and errorMessage answer with the result of the user check. That
 * result is the numeric code, a token and agentId like those a LoginBean carries, and jbzAuthCode
 * and needZmr, both kept as strings.
 */
package com.c3.jbz.bean;

/**
 * Answer of the WeChat user check; code 560000 means the user has to bind a phone first.
 */
public class AppAuthBean extends BaseBean {

    /**
     * As a primitive, code reads 0 when the answer has none, which is never the phone-binding
     * value.
     */
    private int code;
    private String token;
    private String agentId;
    private String jbzAuthCode;
    /**
     * Kept as received text; nothing here turns it into a boolean.
     */
    private String needZmr;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getJbzAuthCode() {
        return jbzAuthCode;
    }

    public void setJbzAuthCode(String jbzAuthCode) {
        this.jbzAuthCode = jbzAuthCode;
    }

    public String getNeedZmr() {
        return needZmr;
    }

    public void setNeedZmr(String needZmr) {
        this.needZmr = needZmr;
    }
}
