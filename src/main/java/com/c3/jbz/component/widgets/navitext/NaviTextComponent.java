/*
 * Component that shows a vertical list through a RecyclerView inside a layout inflated on the
 * first init. Each init stores the bean, builds a fresh NaviTextAdapter from it, and resets the
 * list's layout manager and divider. The adapter is attached only when doAction runs, so the list
 * stays empty until then.
 */
package com.c3.jbz.component.widgets.navitext;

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
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.navitext.ui.adapter.NaviTextAdapter;

public class NaviTextComponent implements IComponent<NaviTextBean> {
    protected Context context;
    protected View componentView;
    protected RecyclerView recyclerView;
    protected NaviTextAdapter naviTextAdapter;
    protected NaviTextBean naviTextBean;

    public static NaviTextComponent newInstance(Context context) {
        return new NaviTextComponent(context);
    }

    public NaviTextComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return lp;
    }

    @Override
    public void init(NaviTextBean bean) {
        naviTextBean = bean;
        // Only the first init inflates and finds the RecyclerView; the settings below are
        // reapplied on every call.
        if (componentView == null) {
            componentView = LayoutInflater.from(context).inflate(R.layout.component_navi_text, null, false);
            componentView.setLayoutParams(getLayoutParams());
            recyclerView = ((RecyclerView) componentView.findViewById(R.id.recyclerView));
        }
        // With nested scrolling off, scrolling is left to the enclosing scroll view, and fixed
        // size tells the RecyclerView that adapter changes never alter its own size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        naviTextAdapter = new NaviTextAdapter(context, naviTextBean);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Old decorations are stripped before the new divider is added, so calling init again does
        // not stack one divider on another.
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
        builder.horSize(1)
                .color(R.color.line);
        while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(builder.build());
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent ev) {
        return false;
    }

    @Override
    public boolean doAction() {
        // The adapter is null only before the first init, and in that case doAction leaves the
        // list without an adapter.
        if (naviTextAdapter != null) {
            recyclerView.setAdapter(naviTextAdapter);
        }
        return true;
    }
}
