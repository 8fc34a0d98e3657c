/*
 * Generic wrapper whose body type T is fixed by each service method. With no setters, only code
 * that writes fields directly, such as a JSON mapper, fills it.
 */
package com.c3.jbz.component.common.http.business;

/**
 * Common answer of the component endpoints: success and the body.
 */
public class BaseEntity<T> {

    private boolean success;
    private T body;

    public boolean isSuccess() {
        return success;
    }

    public T getBody() {
        return body;
    }

}
