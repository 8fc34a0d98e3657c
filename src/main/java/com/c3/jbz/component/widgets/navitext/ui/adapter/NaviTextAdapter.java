/*
 * Binds each NavsEntity in the bean's navs list to one item_navi_text row that shows its name, and
 * handles its own item clicks. Because the constructor registers the adapter as its own click
 * listener, a tap passes the tapped item's link type and url straight to ComponentHelper.onClick.
 */
package com.c3.jbz.component.widgets.navitext.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.widgets.navitext.NaviTextBean;

public class NaviTextAdapter extends IAdapter<NaviTextBean.NavsEntity> implements IAdapter.OnItemClickListener<NaviTextBean.NavsEntity> {

    private int layoutResId;
    protected NaviTextBean naviTextBean;
    private int color;

    /**
     * The list handed to the base adapter is the one getNavs() returns when the adapter is built;
     * the whole bean is also kept in naviTextBean.
     */
    public NaviTextAdapter(Context context, NaviTextBean naviTextBean) {
        super(context, naviTextBean.getNavs());
        this.naviTextBean = naviTextBean;
        setItemClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type inflates the same row layout.
        return R.layout.item_navi_text;
    }

    @Override
    public void onBindViewHolder(VH<NaviTextBean.NavsEntity> holder, NaviTextBean.NavsEntity t, int position) {
        ((TextView) holder.get(R.id.naviTextTitleTView)).setText(t.getNameX());
    }

    @Override
    public void onItemClickListener(IAdapter<NaviTextBean.NavsEntity> adapter, VH h, int position) {
        ComponentHelper.onClick(context, adapter.getItem(position).getLinkType(), adapter.getItem(position).getUrl());
    }
}
