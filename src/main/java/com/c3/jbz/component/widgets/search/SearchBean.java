/*
 * Passes TAG_SEARCH to the parent constructor; an instance carries nothing else.
 */
package com.c3.jbz.component.widgets.search;

import com.c3.jbz.component.common.entity.ComponentBaseEntity;

/**
 * The search box has no settings of its own.
 */
public class SearchBean extends ComponentBaseEntity {

    public SearchBean() {
        super(TAG_SEARCH);
    }
}
