/*
 * The flag is fixed in the constructor and has no setter.
 */
package com.c3.jbz.base.event;

/**
 * Tells whether a page failed to load.
 */
public class LoadErrorEvent {

    private boolean error;

    public LoadErrorEvent(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
