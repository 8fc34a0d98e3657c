/*
 * Adds token and agentId to the common answer. Both stay null when the answer omits them, so read
 * them only after isSuccess gives true.
 */
package com.c3.jbz.bean;

/**
 * Answer of a login.
 */
public class LoginBean extends BaseBean {

    private String token;
    private String agentId;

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
}
