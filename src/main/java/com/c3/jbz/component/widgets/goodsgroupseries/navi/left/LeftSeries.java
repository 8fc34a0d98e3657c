/*
 * Builds a goods-group series as a vertical group list beside a ViewPager, with one GoodsViewGroup
 * page per group, and keeps the list and the pager on the same position. A row tap reaches the
 * pager through the indicator listener. A page change reaches the indicator through
 * onPageSelected, which also refreshes that page's goods. Scroll events from the enclosing
 * ComponentScrollView are offered to the page on screen, with a pause of more than a second after
 * each accepted one.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.left;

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

public class LeftSeries extends BaseSeries {
    private IndicatorLeftView indicator;
    private ViewPager pager;
    private List<View> views;

    private PagerViewAdapter pagerAdapter;
    private List<GoodsViewGroup> goodsViewGroups;

    public LeftSeries(Context context, GoodsGroupSeriesBean series) {
        super(context, series);

        indicator = componentView.findViewById(R.id.indicator);
        pager = componentView.findViewById(R.id.pager);

        indicator.setStyle(series.getNavStyle());
        // setData runs before setListener in initPagerAndIndicator, so the row 0 it marks here
        // notifies no listener.
        indicator.setData(series.getGroups());

        List<GoodsGroupBean> groups = series.getGroups();
        views = new ArrayList<>();
        goodsViewGroups = new ArrayList<>();

        // Page i, indicator row i and goodsViewGroups entry i all come from group i, so one
        // position indexes all three.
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

            // The two listeners call each other. After a row tap changes the page, the indicator
            // sets the pager to the page that is already shown. ViewPager reports a selection only
            // when the page changes, so the exchange stops there and refreshData runs once per
            // change.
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

        indicator.setListener(new IndicatorLeftView.OnIndicatorClickedListener() {
            @Override
            public void onIndicatorCLicked(int position, GoodsGroupBean bean) {
                pager.setCurrentItem(position);
            }
        });

        if (null != pagerAdapter) {
            pager.setAdapter(pagerAdapter);
        }

        // ViewPager does not call onPageSelected for the first page when the adapter is set, so
        // page 0 is loaded here by hand. Without groups there is no page.
        if (!goodsViewGroups.isEmpty()) {
            GoodsViewGroup currentGoodsViewGroup = goodsViewGroups.get(0);
            currentGoodsViewGroup.refreshData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_goods_series_style_left;
    }

    /**
     * The scroll is offered to the shown page's GoodsViewGroup only when more than 1000 ms have
     * passed since loadMoreInterval. An acceptance stamps loadMoreInterval and consumes the event.
     * With loadMoreInterval at 5000, an event at 5800 skips the page because 800 is not over 1000,
     * while one at 6100 reaches it. A page that declines leaves the stamp unchanged, so the next
     * event tries again. Every other case falls through to BaseSeries.
     */
    @Override
    public boolean onComponentScrollChanged(ComponentScrollView v, ViewGroup card, int l, int t, int oldl, int oldt) {
        long now = System.currentTimeMillis();
        // The empty check keeps goodsViewGroups.get from running when the series has no groups.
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
     * Answers the parent with DISPATCH_SCROLL, a constant of
     * ComponentScrollView.OnComponentEventListener.
     */
    @Override
    public int dispatchParentEvent() {
        return ComponentScrollView.OnComponentEventListener.DISPATCH_SCROLL;
    }

}
