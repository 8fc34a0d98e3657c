/*
 * Result of the share-earn request. hasBody guards the list, so callers read the first ShareEntity
 * only when one is present.
 */
package com.c3.jbz.goodsdetail.bean;

import java.util.List;

/**
 * Answer of the share-earn call: the money a share earns, in the first entry of the body.
 */
public class ShareMoneyResponse {

    private boolean success;
    private List<ShareEntity> body;

    public boolean isSuccess() {
        return success;
    }

    public List<ShareEntity> getBody() {
        return body;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasBody() {
        return body != null && !body.isEmpty();
    }

    public static class ShareEntity {
        private double shareMoney;

        public double getShareMoney() {
            return shareMoney;
        }
    }
}
