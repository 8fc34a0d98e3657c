/*
 * Coupon component that shows a CouponBean's entries in a horizontal RecyclerView. init inflates
 * the layout once, then on every call builds a new adapter, layout manager and item spacing for
 * the given bean. doAction only attaches that adapter, so init must run before doAction or nothing
 * is shown. The scroll-view listener methods do nothing.
 */
package com.c3.jbz.component.widgets.coupon;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.c3.jbz.base.ui.widgets.recyclerview.GridItemDecoration;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.coupon.ui.adapter.CouponAdapter;

/**
 * <p/>
 * 优惠券
 */
public class CouponComponent implements IComponent<CouponBean> {

    public static CouponComponent newInstance(Context context) {
        return new CouponComponent(context);
    }

    protected RecyclerView recyclerView;
    protected CouponAdapter couponAdapter;
    protected Context context;
    protected View componentView;
    protected CouponBean couponBean;

    public CouponComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void init(CouponBean couponBean) {
        this.couponBean = couponBean;
        // Inflation happens only on the first init. Later calls reuse the same view and the
        // recyclerView found then.
        if (componentView == null) {
            // Inflating with a null parent drops the root's XML layout params, which is why
            // explicit MATCH_PARENT by WRAP_CONTENT params are set next.
            componentView = LayoutInflater.from(context).inflate(R.layout.component_coupon, null, false);
            componentView.setLayoutParams(getLayoutParams());
            recyclerView = componentView.findViewById(R.id.recyclerView);
        }
        // With nested scrolling off, this list's scrolls are not dispatched to an enclosing
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // The adapter constructor reads couponBean.getCouponlist() right away, so a null bean
        // throws NullPointerException here.
        this.couponAdapter = new CouponAdapter(context, this.couponBean);
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Zero or one coupon gets full width and no spacing. Otherwise a transparent 5dp
        // decoration separates the items. A reused view drops the spacing of an earlier init.
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        if (couponAdapter.getItemCount() <= 1) {
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
            builder.verSize(UIUtils.dp2px(5, context)).color(R.color.transparent);
            recyclerView.addItemDecoration(builder.build());
        }
        // The horizontal LinearLayoutManager is built above but installed only after the spacing
        // is settled.
        recyclerView.setLayoutManager(layout);
    }


    @Override
    public boolean doAction() {
        if (couponAdapter != null) {
            // The adapter is attached only here, not in init, so the items are bound when doAction
            // runs.
            recyclerView.setAdapter(couponAdapter);
        }
        return true;
    }

    /**
     * All three listener callbacks are no-ops: this one returns 0 and both event methods return
     * false.
     */
    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }
}
