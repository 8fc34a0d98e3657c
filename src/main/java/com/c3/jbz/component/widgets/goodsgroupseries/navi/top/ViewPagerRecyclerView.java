/*
 * A horizontal RecyclerView that shows one ViewPagerAdapter row per goods group and moves only
 * when an IndicatorRecyclerView reports a click. setIndicator builds the adapter from the
 * indicator's data and registers this view as the indicator's listener, and a click then jumps
 * straight to the clicked position.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

public class ViewPagerRecyclerView extends RecyclerView implements IndicatorRecyclerView.OnIndicatorClickedListener {

    private IndicatorRecyclerView indicator;
    private ViewPagerAdapter adapter;

    public ViewPagerRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so any inflation path gets the horizontal manager.
     * canScrollHorizontally returns false, so swipes don't move the pages and only
     * scrollToPosition changes the group shown.
     */
    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    /**
     * Must run before any click arrives. The adapter is built from the indicator's data, so a
     * clicked position indexes the same group here.
     */
    public void setIndicator(IndicatorRecyclerView indicator) {
        this.indicator = indicator;
        adapter = new ViewPagerAdapter(getContext(), indicator.getData());
        indicator.setListener(this);
        setAdapter(adapter);
    }

    @Override
    public void onIndicatorCLicked(int pos, GoodsGroupBean data) {
        scrollToPosition(pos);

    }
}
