/*
 * Shared base for tab strips over goods groups. It binds each group's title and tracks the
 * selected position, which subclasses read when they style their tabs.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.widget.TextView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public abstract class IndicatorBaseAdapter extends IAdapter<GoodsGroupBean> {

    /**
     * -1 means no tab is selected.
     */
    protected int currentIndex = -1;

    public IndicatorBaseAdapter(List<GoodsGroupBean> data) {
        super(data);
        currentIndex = -1;
    }

    public IndicatorBaseAdapter(Context context, List<GoodsGroupBean> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(VH<GoodsGroupBean> holder, GoodsGroupBean data, int position) {
        TextView tView = holder.get(R.id.titleTView);
        tView.setText(data.getTitle());
    }

    public void setCurrentIndex(int index) {
        // Rebinds all rows only on a real change; calling again with the same index does nothing.
        if (currentIndex != index) {
            currentIndex = index;
            notifyDataSetChanged();
        }
    }
}
