/*
 * Serves ViewPager pages from a fixed list of views built in advance: page i is view i. Page
 * titles come from the message text of the matching tab entry.
 */
package com.c3.jbz.component.widgets.groupbuy.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {

    private Context context;

    private List<GroupBuyBean.TablistEntity> titles;

    private List<View> viewList;

    public PagerViewAdapter(Context pContext, List<GroupBuyBean.TablistEntity> pTitles, List<View> pViews) {
        context = pContext;
        titles = pTitles;
        viewList = pViews;
    }

    // 页卡数量
    @Override
    public int getCount() {
        return viewList.size();
    }

    // 添加一个页卡
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view is added and also returned as the page key, which lets isViewFromObject
        // match pages by identity.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    // 删除一个页卡
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view only from the container; it stays in viewList and is added back when
        // the page is instantiated again.
        container.removeView((View) object);
    }

    // 设置页卡标题
    @Override
    public CharSequence getPageTitle(int position) {
        // With a non-null titles list, position must be a valid index there too, so titles should
        // be as long as viewList. A null list gives empty titles.
        return null == titles ? "" : titles.get(position).getTabMsg();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
