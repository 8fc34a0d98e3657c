/*
 * Gives subclasses a mainColor field (0 until one sets it) and a back handler that only finishes.
 */
package com.c3.jbz.activity.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the account screens: the theme colour they read, and the back button's handler.
 */
public class SwipeBackMainActivity extends AppCompatActivity {

    protected int mainColor;

    public void back(View view) {
        finish();
    }
}
