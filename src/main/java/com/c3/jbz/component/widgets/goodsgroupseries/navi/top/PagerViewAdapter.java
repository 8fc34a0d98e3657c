/*
 * Pages through a fixed list of views built in advance. Each view is added to the container when
 * the pager asks for it and removed when the pager drops it, so the same instances are reused
 * rather than rebuilt.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {

    private Context context;
    private String[] titles;
    private List<View> viewList;

    public PagerViewAdapter(Context context, String[] titles, List<View> viewList){
        this.context = context;
        this.titles = titles;
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object; //view为由instantiateItem返回的View，object根据需要设置为View或者其他元素
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        // The view itself is the key object, which is what isViewFromObject compares against.
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With null titles every page title is empty; otherwise titles needs one entry per page.
        return titles == null ? "" : titles[position];
    }
}
