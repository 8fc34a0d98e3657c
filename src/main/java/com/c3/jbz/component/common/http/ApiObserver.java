/*
 * Bridges RxJava to the app's ApiCallback. The request is subscribed on the io scheduler, and
 * every signal is forwarded on the Android main thread, so callbacks may touch views. RxJava ends
 * a stream with either onError or onComplete, never both, so after an error onCompleted is not
 * called.
 */
package com.c3.jbz.component.common.http;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and hands its result to the callback on the main thread;
 * onCompleted follows a success.
 */
public class ApiObserver {

    private ApiObserver() {
    }

    public static <T> void subscribe(Observable<T> observable, final ApiCallback<T> callback) {
        // Subscribing here starts the request at once; the caller gets no handle back.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        // Called once per emitted item; a single-answer call gives one onNext and
                        // then onCompleted.
                        callback.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures both arrive here; no onCompleted follows.
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onCompleted();
                    }
                });
    }
}
