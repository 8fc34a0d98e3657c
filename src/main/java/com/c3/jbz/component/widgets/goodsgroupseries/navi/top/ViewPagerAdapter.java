/*
 * Binds each goods group to one page row inflated from a single layout, writing the group's title
 * into the row's name text view.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public class ViewPagerAdapter extends IAdapter<GoodsGroupBean> {

    public ViewPagerAdapter(Context context, List<GoodsGroupBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_viewpager_top;
    }

    @Override
    public void onBindViewHolder(VH<GoodsGroupBean> holder, GoodsGroupBean data, int pos) {
        RecyclerView recyclerView = holder.get(R.id.pageItemRView);

        TextView groupNameTView = holder.get(R.id.groupNameTView);
        groupNameTView.setText(data.getTitle());

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
    }
}
