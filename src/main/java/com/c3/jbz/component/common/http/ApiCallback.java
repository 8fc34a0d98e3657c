/*
 * Callback that receives a request's value, its error, and its completion signal.
 */
package com.c3.jbz.component.common.http;

public interface ApiCallback<T> {

    void onNext(T t);

    void onError(Throwable throwable);

    void onCompleted();
}
