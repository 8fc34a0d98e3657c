/*
 * Builds the hot-zone view for the component container and fills it in two steps. init inflates
 * the layout the first time it runs, then sets up the RecyclerView from the bean: padding, item
 * spacing, a vertical LinearLayoutManager and a new adapter. doAction then attaches that adapter,
 * so init must run first; before it, doAction attaches nothing. The touch and scroll callbacks
 * consume nothing, and dispatchParentEvent returns 0.
 */
package com.c3.jbz.component.widgets.hotzone;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.base.ui.widgets.recyclerview.GridItemDecoration;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.hotzone.ui.adapter.HotZoneAdapter;

public class HotZoneComponent implements IComponent<HotZoneBean> {

    protected Context context;

    protected HotZoneBean hotZoneBean;

    protected View componentView;

    protected HotZoneAdapter hotZoneAdapter;

    protected RecyclerView recyclerView;

    public static HotZoneComponent newInstance(Context context) {
        return new HotZoneComponent(context);
    }

    public HotZoneComponent(Context context) {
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
    public void init(HotZoneBean bean) {
        this.hotZoneBean = bean;
        // The layout is inflated only on the first init; later calls reconfigure the same
        // RecyclerView for the new bean.
        if (componentView == null) {
            // Inflated with no parent, so the layout params are set explicitly on the next line
            // (full width, wrap height).
            componentView = LayoutInflater.from(context).inflate(R.layout.component_hot_zone, null, false);
            componentView.setLayoutParams(getLayoutParams());
            recyclerView = componentView.findViewById(R.id.recyclerView);
        }
        // Nested scrolling is off so the outer scroll view handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // A fresh adapter is built on each init but not attached until doAction.
        hotZoneAdapter = new HotZoneAdapter(context, hotZoneBean);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // pagePadding is converted from dp to pixels and applied to the left and right only; top
        // and bottom stay 0.
        int offset = UIUtils.dp2px(hotZoneBean.getPagePadding(), context);
        recyclerView.setPadding(offset, 0, offset, 0);
        // 设置边距
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
        // The item spacing is horizontal only, converted from the imageMargin dp value and drawn
        // in a transparent colour.
        builder.horSize(UIUtils.dp2px(hotZoneBean.getImageMargin(), context))
                .color(R.color.transparent);
        // A reused view drops the spacing of an earlier init first.
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean doAction() {
        if (hotZoneAdapter != null) {
            // Attaching the adapter here, not in init, lets the container decide when rows are
            // bound and images begin loading.
            recyclerView.setAdapter(hotZoneAdapter);
        }
        return true;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        // Returning false leaves touch and scroll events to the container.
        return false;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }
}
