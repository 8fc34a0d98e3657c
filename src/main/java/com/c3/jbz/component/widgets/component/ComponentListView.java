/*
 * RecyclerView subclass with only the three standard view constructors, each passing straight to
 * the superclass, so it can be built in code or inflated from XML.
 */
package com.c3.jbz.component.widgets.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * <p/>
 * 组件显示
 */
public class ComponentListView extends RecyclerView {
    public ComponentListView(Context context) {
        super(context);
    }

    public ComponentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
