/*
 * Stand-in for com.zhouwei.mzbanner.MZBannerView, which no registry serves: a ViewPager of pages
 * made by MZViewHolders, with a "current/total" indicator. Only the members that the app calls.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final TextView indicator;
    private boolean indicatorVisible = true;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setBackgroundColor(0x80000000);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        updateIndicator();
    }

    /**
     * One page per datum, each made and filled by its own holder from the creator.
     */
    public void setPages(final List<T> data, final MZHolderCreator creator) {
        final List<T> pages = data == null ? new ArrayList<T>() : data;
        // One page per datum and no wrap at either end, unlike the library, which by default loops
        // its pages and can turn them on its own.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator();
    }

    private void updateIndicator() {
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // A text such as "2/5" stands where the library draws one dot per page.
        indicator.setText((viewPager.getCurrentItem() + 1) + "/" + count);
        indicator.setVisibility(indicatorVisible && count > 1 ? VISIBLE : GONE);
    }
}
