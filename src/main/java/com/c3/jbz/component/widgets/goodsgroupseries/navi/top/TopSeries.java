/*
 * Goods series with a tab strip above a ViewPager, one GoodsViewGroup page per group. The
 * constructor builds the strip and all pages, then links them. Tapping a tab moves the pager.
 * Selecting a page updates the inline strip and any floating strip, and loads that page's first
 * batch. On each outer scroll, the current page is first asked whether to load more, at most once
 * a second. Otherwise, for sticky series, a second strip is pinned in a floating container while
 * the component is scrolled past its top.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goodsgroupseries.BaseSeries;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;

import java.util.ArrayList;
import java.util.List;

public class TopSeries extends BaseSeries {

    private ViewPager pager;
    private IndicatorRecyclerView indicator;
    private PagerViewAdapter pagerAdapter;
    private List<View> views;
    private List<GoodsViewGroup> goodsViewGroups;

    public TopSeries(Context context, GoodsGroupSeriesBean entity) {
        super(context, entity);
        indicator = componentView.findViewById(R.id.indicator);
        pager = componentView.findViewById(R.id.pager);
        indicator.setStyle(entity.getNavStyle());
        indicator.setData(entity.getGroups());
        // A single group hides the strip. The sticky check below also requires a visible strip, so
        // such a series never pins a floating one.
        if (entity.getGroups() != null && entity.getGroups().size() <= 1) {indicator.setVisibility(View.GONE);}

        List<GoodsGroupBean> groupBeanList = entity.getGroups();
        views = new ArrayList<>();
        goodsViewGroups = new ArrayList<>();
        // Every group's page is created up front with its index. views keeps the same order, so
        // page i shows group i.
        for (int i=0;i<groupBeanList.size();i++){
            GoodsViewGroup viewGroup = GoodsViewGroup.newInstance(context, entity, i);
            goodsViewGroups.add(viewGroup);
            views.add(viewGroup.getRoot());
        }
        initPagerAndIndicator(context);
    }


    private void initPagerAndIndicator(Context context) {
        // No titles are passed, so every page title is an empty string.
        pagerAdapter = new PagerViewAdapter(context,null,views);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem also fires the strip's listener, which calls pager.setCurrentItem
                // with this same position.
                indicator.setCurrentItem(position);
                // A floating strip that is not attached keeps its old selection.
                if (floatingIndicator != null && floatingIndicator.getParent() != null) {
                    floatingIndicator.setCurrentItem(position);
                }
                // refreshData loads only when the page has no data yet, so swiping back to a page
                // does not fetch it again.
                goodsViewGroups.get(position).refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setListener(new IndicatorRecyclerView.OnIndicatorClickedListener() {
            @Override
            public void onIndicatorCLicked(int position, GoodsGroupBean data) {
                // The page change then goes through onPageSelected, which keeps the strips and the
                // loading in step.
                pager.setCurrentItem(position);
            }
        });
        if (pagerAdapter != null) {
            pager.setAdapter(pagerAdapter);
        }
        // Page 0 is loaded here because onPageSelected does not fire for the initial page. A
        // series without groups has no page.
        if (!goodsViewGroups.isEmpty()) goodsViewGroups.get(0).refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_goods_series_style_top;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView sv, ViewGroup componentView, int x, int y, int oldX, int oldY) {
        // 加载更多
        long cTime = System.currentTimeMillis();
        // loadMoreInterval holds the time of the last trigger, so scrolling starts a load at most
        // once per 1000 ms, and only for the pager's current page. When a load starts, the sticky
        // handling is skipped for that scroll event.
        if (cTime - loadMoreInterval > 1000 && !goodsViewGroups.isEmpty() && goodsViewGroups.get(pager.getCurrentItem()).onComponentScrollChanged(sv, componentView, x, y, oldX, oldY)) {
            loadMoreInterval = cTime;
            return true;
        }

        // 吸顶
        if (entity.isSticky()) {
            // Finds the floating container from the root view once, and throws if the layout lacks
            // it.
            floatingView(sv);
            Log.e("TOUCHJS", "componentViewTop="+componentView.getTop()+"-height = "+indicator.getHeight() + "--Y="+sv.getScrollY()+"-scrollH="+sv.getHeight());
            // Pinned while the inline strip shows, the top is above scrollY and the bottom minus the
            // strip height is still at or below it. For example, top 500, bottom 2500 and strip 100
            // pin for scrollY in (500, 2400].
            if (indicator.getVisibility() == View.VISIBLE && componentView.getTop() < sv.getScrollY() && componentView.getBottom() - indicator.getHeight() >= sv.getScrollY()) {
                if (floatingIndicator == null) {
                    // The floating strip is created at the first pin and reused after that. It
                    // copies the inline strip's style and data and drives the same pager.
                    floatingIndicator = new IndicatorRecyclerView(context);
                    floatingIndicator.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                    floatingIndicator.setStyle(entity.getNavStyle());
                    floatingIndicator.setData(entity.getGroups());
                    floatingIndicator.setListener(new IndicatorRecyclerView.OnIndicatorClickedListener() {
                        @Override
                        public void onIndicatorCLicked(int position, GoodsGroupBean data) {
                            pager.setCurrentItem(position);
                        }
                    });
                }
                // Added only if not already attached, since scroll events keep arriving while
                // pinned.
                if (floatingIndicator.getParent() == null) {floatingContainer.addView(floatingIndicator);}
            } else {
                // Removal is posted to the container's queue, and the run checks again that the
                // strip is still attached.
                floatingContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (floatingIndicator != null && floatingIndicator.getParent() != null) {
                            floatingContainer.removeView(floatingIndicator);
                        }
                    }
                });
            }
        }
        // The sticky branch never returns early, so the base class still sees every scroll that
        // load-more did not consume.
        return super.onComponentScrollChanged(sv,componentView,x,y,oldX,oldY);
    }

    private ViewGroup floatingContainer;
    private IndicatorRecyclerView floatingIndicator;
    private void floatingView(View sv) {
        if (floatingContainer == null && sv != null) {
            floatingContainer = sv.getRootView().findViewById(R.id.goodsGroupSeriesFloatingView);
            if (floatingContainer == null) {
                throw new NullPointerException("the floatingContainer is not define in xml");
            }
        }
    }

    @Override
    public int dispatchParentEvent() {
        // Asks for scroll events to be dispatched here; both load-more and the sticky handling in
        // onComponentScrollChanged rely on them.
        return ComponentScrollView.OnComponentEventListener.DISPATCH_SCROLL;
    }

}
