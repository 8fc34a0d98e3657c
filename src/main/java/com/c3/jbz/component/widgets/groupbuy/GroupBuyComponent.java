/*
 * Builds a tabbed group-buy section and hides itself when there is nothing to show. `init`
 * inflates the layout, reads the per-tab `pageResults` flags and creates one `GoodsViewGroup` page
 * for each tab whose flag is set. It then wires the `ViewPager` and the indicator both ways.
 * Swiping moves the indicator and refreshes the selected page, and tapping the indicator moves the
 * pager. The view, pages and listeners exist only after `init` runs, so `getComponentView` returns
 * null before that.
 */
package com.c3.jbz.component.widgets.groupbuy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean;
import com.c3.jbz.component.widgets.groupbuy.views.GoodsViewGroup;
import com.c3.jbz.component.widgets.groupbuy.views.IndicatorRecyclerView;
import com.c3.jbz.component.widgets.groupbuy.views.PagerViewAdapter;
import com.c3.jbz.component.widgets.groupbuy.views.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：组件视图
 */
public class GroupBuyComponent implements IComponent<GroupBuyBean> {
    private Context context;
    private GroupBuyBean groupBuyBean;
    /**
     * Root of the inflated layout; it is set to GONE when there are no tabs or no page with
     * results.
     */
    protected View componentView;
    private IndicatorRecyclerView indicator;
    private ViewPagerForScrollView pager;
    private PagerViewAdapter pagerAdapter;
    /**
     * Page roots handed to the adapter. They are appended in step with `goodsViewGroups`, so pager
     * position i refers to index i in both lists.
     */
    private List<View> views;
    private List<GoodsViewGroup> goodsViewGroups;

    public static GroupBuyComponent newInstance(Context context) {
        return new GroupBuyComponent(context);
    }

    public GroupBuyComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        // Null until `init` has been called.
        return componentView;
    }


    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Never consumes a scroll change; the touch hook below likewise always returns false.
     */
    @Override
    public boolean onComponentScrollChanged(ComponentScrollView componentScrollView, int newX, int newY, int lastX, int lastY) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView componentScrollView, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean doAction() {
        return false;
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public void init(GroupBuyBean groupBuyBean) {
        this.groupBuyBean = groupBuyBean;
        // The layout is inflated with no parent, so the XML root's layout params are not applied;
        // the next line sets them in code instead.
        componentView = LayoutInflater.from(context).inflate(R.layout.component_group_buy, null, false);
        componentView.setLayoutParams(getLayoutParams());
        indicator = componentView.findViewById(R.id.indicator);
        pager = componentView.findViewById(R.id.pager);

        // A null or empty tab list hides the whole component, and `views` and `goodsViewGroups`
        // stay null.
        if (groupBuyBean.getTablist() == null || groupBuyBean.getTablist().isEmpty()) {
            componentView.setVisibility(View.GONE);
            return;
        }
        // A single tab gets no indicator, but its page is still built below.
        if (groupBuyBean.getTablist().size() <= 1) {
            indicator.setVisibility(View.GONE);
        }
        views = new ArrayList<>();
        goodsViewGroups = new ArrayList<>();
        // Entry i being true is what makes a page for tab i; the loop below only checks whether
        // any entry is true.
        boolean[] pageResults = groupBuyBean.getPageResults();

        List<GroupBuyBean.TablistEntity> tablistEntityList = new ArrayList<>();
        boolean hasData = false;
        for (int i = 0; i < pageResults.length; i++) {
            if (pageResults[i]) {
                hasData = true;
            }
        }
        if (hasData) {
            // one page per tab that has results
            for (int i = 0; i < pageResults.length; i++) {
                if (pageResults[i]) {
                    GoodsViewGroup component = GoodsViewGroup.newInstance(context, groupBuyBean, i);
                    goodsViewGroups.add(component);
                    views.add(component.getRoot());
                    // The flag array may be longer than the tab list; a page is then created
                    // without a matching tab entry.
                    if (this.groupBuyBean.getTablist().size() > i) {
                        tablistEntityList.add(this.groupBuyBean.getTablist().get(i));
                    }
                }
            }
        } else {
            // With no true flag, tab 1 is picked when there are at least two tabs, otherwise tab 0
            // (3 tabs gives index 1). No page is created on this path, so `goodsViewGroups` stays
            // empty.
            int index = 0;
            if (this.groupBuyBean.getTablist().size() > 1) {
                index = 1;
            }
            tablistEntityList.add(this.groupBuyBean.getTablist().get(index));
        }

        // This is reached with an empty list whenever no flag was set, and it hides the component.
        if (goodsViewGroups == null || goodsViewGroups.isEmpty()) {
            componentView.setVisibility(View.GONE);
            return;
        }
        indicator.setData(tablistEntityList);
        initPagerAndIndicator(context, tablistEntityList);
    }

    /**
     * Creates the adapter, links pager and indicator selection, then shows a starting page and
     * loads its data.
     */
    private void initPagerAndIndicator(Context context, List<GroupBuyBean.TablistEntity> tablistEntityList) {
        pagerAdapter = new PagerViewAdapter(context, tablistEntityList, views);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
                // Each selection reloads that page's data, including returning to a page seen
                // before.
                goodsViewGroups.get(position).refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setListener(new IndicatorRecyclerView.OnIndicatorClickedListener() {
            @Override
            public void onIndicatorCLicked(int position, GroupBuyBean.TablistEntity tablistEntity) {
                // Moving the pager to a different item fires `onPageSelected` above, which syncs
                // the indicator and refreshes that page.
                pager.setCurrentItem(position);
            }
        });

        if (pagerAdapter != null) {
            pager.setAdapter(pagerAdapter);
        }
        int currentIndex = 0;
        // Three or more pages start on the second (3 pages gives index 1); one or two pages start
        // on the first.
        if (goodsViewGroups.size() >= 3) {
            currentIndex = 1;
        }
        pager.setCurrentItem(currentIndex);
        // Refreshed explicitly because selecting page 0 on a pager already at 0 does not fire
        // `onPageSelected`.
        goodsViewGroups.get(currentIndex).refreshData();

    }
}
