/*
 * Mosby presenter that stores the Activity from its constructor. loadMainPage passes the URL, with
 * that Activity, to initMainPage only while a MainView is attached.
 */
package com.c3.jbz.presenter;

import android.app.Activity;

import com.c3.jbz.view.MainView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

/**
 * Hands the main page to the view that is attached.
 */
public class MainPresenter extends MvpBasePresenter<MainView> {

    private final Activity activity;

    public MainPresenter(Activity activity) {
        this.activity = activity;
    }

    public void loadMainPage(final String url) {
        // With no view attached the call is dropped, not queued.
        ifViewAttached(new ViewAction<MainView>() {
            @Override
            public void run(MainView view) {
                view.initMainPage(url, activity);
            }
        });
    }
}
