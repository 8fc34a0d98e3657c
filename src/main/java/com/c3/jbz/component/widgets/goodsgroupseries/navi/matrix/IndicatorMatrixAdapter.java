/*
 * Binds each cell of the grid indicator on top of the base adapter's binding. It sets the group
 * title, coloured with the main theme colour for the cell at currentIndex and black otherwise. It
 * also loads the group's nav icon with Glide into an image whose ratio is set to 1.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.matrix;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.common.widget.RatioImageView;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.top.IndicatorBaseAdapter;

import java.util.List;

public class IndicatorMatrixAdapter extends IndicatorBaseAdapter {
    public IndicatorMatrixAdapter(Context context, List<GoodsGroupBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_indicator_matrix;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<GoodsGroupBean> holder, GoodsGroupBean item, int position) {
        super.onBindViewHolder(holder, item, position);
        TextView titleView = holder.get(R.id.titleTView);
        RatioImageView iconView = holder.get(R.id.iconIView);

        // Unlike the side list, only the text colour marks the selected cell, and the background
        // is left as the layout gives it.
        if (currentIndex == position) {
            titleView.setTextColor(Config.mainColor);
        }else{
            titleView.setTextColor(UIUtils.getColor(context, R.color.black));
        }

        titleView.setText(item.getTitle());
        iconView.setRatio(1d);
        Glide.with(context).load(item.getNavItemIcon()).into(iconView);
    }
}
