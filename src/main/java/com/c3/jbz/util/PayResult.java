/*
 * Copies the resultStatus and result entries out of a payment's raw result map into read-only
 * fields.
 */
package com.c3.jbz.util;

import java.util.Map;

/**
 * The result map of a payment: resultStatus and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and so does a map without those keys.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
