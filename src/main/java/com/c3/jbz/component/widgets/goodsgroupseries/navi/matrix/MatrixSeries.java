/*
 * Builds a goods-group series in which a five-column icon grid chooses among ViewPager pages, one
 * GoodsViewGroup per group, and keeps the grid and the pager on the same position. Tapping a cell
 * moves the pager through the indicator listener. Changing page updates the grid and refreshes
 * that page's goods in onPageSelected. Scrolls of the enclosing ComponentScrollView go to the page
 * on screen, throttled after each accepted scroll.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.matrix;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goodsgroupseries.BaseSeries;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.top.GoodsViewGroup;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.top.PagerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatrixSeries extends BaseSeries {
    private IndicatorMatrixView indicator;
    private ViewPager pager;
    private List<View> views;

    private PagerViewAdapter pagerAdapter;
    private List<GoodsViewGroup> goodsViewGroups;

    public MatrixSeries(Context context, GoodsGroupSeriesBean series) {
        super(context, series);

        indicator = componentView.findViewById(R.id.indicator);
        pager = componentView.findViewById(R.id.pager);

        indicator.setStyle(series.getNavStyle());
        // The listener is attached later, in initPagerAndIndicator, so this first marking of cell
        // 0 calls nobody.
        indicator.setData(series.getGroups());

        List<GoodsGroupBean> groups = series.getGroups();
        views = new ArrayList<>();
        goodsViewGroups = new ArrayList<>();

        // views and goodsViewGroups are filled in step from the group indices, so a pager
        // position, a grid position and a list index all name the same group.
        for(int i = 0; i < groups.size(); i++) {
            GoodsViewGroup currentViewGroup = GoodsViewGroup.newInstance(context, series, i);
            goodsViewGroups.add(currentViewGroup);
            views.add(currentViewGroup.getRoot());
        }

        initPagerAndIndicator(context);
    }

    private void initPagerAndIndicator(Context context) {
        pagerAdapter = new PagerViewAdapter(context, null, views);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            }

            // A cell tap sets the pager, whose selection sets the grid again, which sets the pager
            // to the page already current. ViewPager reports a selection only on a change, so the
            // round ends there and each change refreshes one page once.
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
                GoodsViewGroup currentGoodsViewGroup = goodsViewGroups.get(position);
                currentGoodsViewGroup.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setListener(new IndicatorMatrixView.OnIndicatorClickedListener() {
            @Override
            public void onIndicatorCLicked(int position, GoodsGroupBean bean) {
                pager.setCurrentItem(position);
            }
        });

        if (null != pagerAdapter) {
            pager.setAdapter(pagerAdapter);
        }

        // The first page gets no onPageSelected when the adapter is set, so it is refreshed
        // directly. An empty group list has no page.
        if (!goodsViewGroups.isEmpty()) {
            GoodsViewGroup currentGoodsViewGroup = goodsViewGroups.get(0);
            currentGoodsViewGroup.refreshData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_goods_series_style_matrix;
    }

    /**
     * The page on screen is offered the scroll only when more than 1000 ms have passed since
     * loadMoreInterval. A page that accepts stamps loadMoreInterval and consumes the event. With
     * the stamp at 20000, events at 20400 and 21000 go straight to BaseSeries, while one at 21001
     * is offered. A declined offer keeps the old stamp.
     */
    @Override
    public boolean onComponentScrollChanged(ComponentScrollView v, ViewGroup card, int l, int t, int oldl, int oldt) {
        long now = System.currentTimeMillis();
        // Without groups there is no entry for getCurrentItem to index, so the check skips to the
        // base handling.
        if (now - loadMoreInterval > 1000 && !goodsViewGroups.isEmpty()) {
            int currentItem = pager.getCurrentItem();
            GoodsViewGroup currentGoodsViewGroup = goodsViewGroups.get(currentItem);
            if (currentGoodsViewGroup.onComponentScrollChanged(v, card, l, t, oldl, oldt)) {
                loadMoreInterval = now;
                return true;
            }
        }
        return super.onComponentScrollChanged(v, card, l, t, oldl, oldt);
    }

    /**
     * The parent is told DISPATCH_SCROLL, the same answer the side-list series gives.
     */
    @Override
    public int dispatchParentEvent() {
        return ComponentScrollView.OnComponentEventListener.DISPATCH_SCROLL;
    }

}
