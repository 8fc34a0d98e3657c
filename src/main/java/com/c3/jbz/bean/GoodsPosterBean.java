/*
 * Extends GoodsPosterEntry rather than BaseBean, so it declares its own success flag, which has no
 * setter.
 */
package com.c3.jbz.bean;

/**
 * Share poster of a goods; goodsPosterUrl holds a JSON array of image URLs.
 */
public class GoodsPosterBean extends GoodsPosterEntry {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
