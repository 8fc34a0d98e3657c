/*
 * Binds group-buy tab entries into indicator cells and marks the one at currentIndex. The selected
 * cell gets the main color, larger title and subtitle text (18 and 12 against 16 and 10) and a
 * visible underline. Other cells get a black title and an underline set INVISIBLE, so it still
 * keeps its space.
 */
package com.c3.jbz.component.widgets.groupbuy.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean;

import java.util.List;

public class IndicatorAdapter extends IAdapter<GroupBuyBean.TablistEntity> {

    /**
     * -1 means no tab is selected, so the first setCurrentIndex(0) is not skipped by the equality
     * check.
     */
    protected int currentIndex = -1;

    public IndicatorAdapter(Context pContext, List<GroupBuyBean.TablistEntity> data) {
        super(pContext, data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_indicator_group_buy;
    }

    @Override
    public void onBindViewHolder(VH<GroupBuyBean.TablistEntity> holder, GroupBuyBean.TablistEntity item, int position) {
        TextView titleTView = holder.get(R.id.titleTView);
        TextView subTitleTView = holder.get(R.id.subTitleTView);
        View lineView = holder.get(R.id.lineView);
        titleTView.setTextColor(currentIndex == position ? Config.mainColor : UIUtils.getColor(context, R.color.black));
        titleTView.setText(item.getTabTit());
        titleTView.setTextSize(currentIndex == position ? 18 : 16);
        subTitleTView.setTextSize(currentIndex == position ? 12 : 10);
        lineView.setBackgroundColor(Config.mainColor);
        lineView.setVisibility(currentIndex == position ? View.VISIBLE : View.INVISIBLE);
        subTitleTView.setText(item.getTabMsg());
    }

    /**
     * Setting the current index again returns without redrawing. Any other value rebinds every row
     * so both the old and new cells restyle.
     */
    public void setCurrentIndex(int currentIndex) {
        if (this.currentIndex == currentIndex)
            return;
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }
}
