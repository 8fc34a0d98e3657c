/*
 * Static wrapper that passes the observable and callback unchanged to the component module's
 * ApiObserver, so app code needs only this package.
 */
package com.c3.jbz.http;

import io.reactivex.Observable;

/**
 * Runs a request on the io scheduler and hands its result to the callback on the main thread.
 */
public class ApiObserver {

    private ApiObserver() {
    }

    public static <T> void subscribe(Observable<T> observable, ApiCallback<T> callback) {
        com.c3.jbz.component.common.http.ApiObserver.subscribe(observable, callback);
    }
}
