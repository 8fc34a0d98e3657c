/*
 * Declares onBackClick, which takes no arguments and returns nothing.
 */
package com.c3.jbz.homepage;

/**
 * A page that handles the back key itself.
 */
public interface OnBackLisenter {
    void onBackClick();
}
