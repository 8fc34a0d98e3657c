/*
 * Configures a RecyclerView as a paged banner. Both constructors end in the two-argument one,
 * which sets a horizontal, non-reversed LinearLayoutManager and attaches a PagerSnapHelper.
 */
package com.c3.jbz.goodsdetail.banner.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal list that pages one item at a time.
 */
public class BannerRecyclerView extends RecyclerView {

    public BannerRecyclerView(Context context) {
        this(context, null);
    }

    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The helper is not kept in a field; attaching it registers it on this view, which is
        // enough.
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
