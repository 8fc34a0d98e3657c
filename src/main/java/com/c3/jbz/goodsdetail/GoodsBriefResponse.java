/*
 * Result of the goods brief request: a success flag and the GoodsBriefBean body, read only through
 * getters.
 */
package com.c3.jbz.goodsdetail;

/**
 * Answer of the goods brief call.
 */
public class GoodsBriefResponse {

    private boolean success;
    private GoodsBriefBean body;

    public boolean isSuccess() {
        return success;
    }

    public GoodsBriefBean getBody() {
        return body;
    }
}
