/*
 * Base of the mall server's answer beans. success reads false and errorMessage null when the
 * answer omits them, and Serializable lets a whole answer travel in an Intent or Bundle.
 */
package com.c3.jbz.bean;

import java.io.Serializable;

/**
 * Common answer of the mall server: success, and the reason when it failed.
 */
public class BaseBean implements Serializable {

    private boolean success;
    private String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
