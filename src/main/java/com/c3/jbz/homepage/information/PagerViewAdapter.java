/*
 * Feeds a fixed list of prebuilt page views to a ViewPager. A view is added to the container when
 * its page is created and removed when it is destroyed. Titles come from a parallel list.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {
    private Context context;
    private List<View> viewList;
    private List<String> titles;

    public PagerViewAdapter(Context context, List<String> titles, List<View> viewList) {
        this.context = context;
        this.titles = titles;
        this.viewList = viewList;
    }


    @Override
    public int getCount() {
        // The page count comes from the views, not the titles.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison matches a page to its
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives empty titles; otherwise titles needs an entry for every view
        // position.
        return titles == null ? "" :titles.get(position);
    }
}
