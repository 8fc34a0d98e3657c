/*
 * Adapts a goods group series entity to IComponent. init picks a BaseSeries layout from the
 * navigation type, and the view and scroll handling then pass through to that layout. Every method
 * other than init reads baseSeries, so init has to be called first.
 */
package com.c3.jbz.component.widgets.goodsgroupseries;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.left.LeftSeries;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.matrix.MatrixSeries;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.top.TopSeries;

public class GoodsGroupSeriesComponent implements IComponent<GoodsGroupSeriesBean> {
    private Context context;
    private BaseSeries baseSeries;
    private GoodsGroupSeriesBean goodsGroupSeriesBean;

    public static GoodsGroupSeriesComponent newInstance(Context context) {
        return new GoodsGroupSeriesComponent(context);
    }

    public GoodsGroupSeriesComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return baseSeries.componentView;
    }

    @Override
    public void init(GoodsGroupSeriesBean componentEntity) {
        this.goodsGroupSeriesBean = componentEntity;
        // The checks run in order top, matrix, left, and any other navType, null included, falls
        // back to TopSeries.
        if (componentEntity.isNaviTop()) {
            baseSeries = new TopSeries(context, componentEntity);
        } else if (componentEntity.isNaviMatrix()) {
            baseSeries = new MatrixSeries(context, componentEntity);
        } else if (componentEntity.isNaviLeft()) {
            baseSeries = new LeftSeries(context, componentEntity);
        } else {
            baseSeries = new TopSeries(context, componentEntity);
        }
    }

    @Override
    public boolean doAction() {
        return false;
    }

    @Override
    public int dispatchParentEvent() {
        return baseSeries.dispatchParentEvent();
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        // The component's own root view is passed as the container the layout works in.
        boolean accept = baseSeries.onComponentScrollChanged(scrollView, (ViewGroup) getComponentView(), l, t, oldl, oldt);
        // The listener is removed only when the layout accepted the event and no longer asks for
        // scroll events through bit 4.
        if (accept && (dispatchParentEvent() & 4) == 0) {
            scrollView.removeComponentEventListener(this);
        }
        return accept;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent ev) {
        return false;
    }
}
