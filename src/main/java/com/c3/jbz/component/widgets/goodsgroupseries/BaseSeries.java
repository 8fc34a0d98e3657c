/*
 * Base for the goods-group-series layouts. The constructor inflates getLayoutId() with no parent,
 * so it calls the subclass override before subclass fields are set. The view gets match-parent
 * width and wrap-content height. By default the scroll hooks ask for no events and accept none.
 */
package com.c3.jbz.component.widgets.goodsgroupseries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;

public abstract class BaseSeries {
    protected Context context;
    protected View componentView;
    protected GoodsGroupSeriesBean entity;
    /**
     * Time of the last load-more, kept for subclasses that throttle loading on scroll.
     */
    protected long loadMoreInterval = 0;

    public BaseSeries(Context context, GoodsGroupSeriesBean entity) {
        this.entity = entity;
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        componentView = inflater.inflate(getLayoutId(), null, false);
        componentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract int getLayoutId();

    public int dispatchParentEvent() {
        return 0;
    }

    /**
     * The container is the root view of the owning component.
     */
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, ViewGroup container, int l, int t, int oldl, int oldt) {
        return false;
    }
}
