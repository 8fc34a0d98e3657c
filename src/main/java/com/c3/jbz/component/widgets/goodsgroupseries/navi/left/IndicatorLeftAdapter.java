/*
 * Binds each row of the vertical side indicator on top of the base adapter's binding. The row at
 * currentIndex gets the main theme text colour on a white background, and every other row gets
 * black text on the fixed colour 0xfff5f5f5.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.left;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.navi.top.IndicatorBaseAdapter;

import java.util.List;

public class IndicatorLeftAdapter extends IndicatorBaseAdapter {

    public IndicatorLeftAdapter(Context context, List<GoodsGroupBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_indicator_left;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<GoodsGroupBean> holder, GoodsGroupBean item, int position) {
        super.onBindViewHolder(holder, item, position);
        TextView titleView = holder.get(R.id.titleTView);

        // currentIndex comes from the base adapter, and only the row whose position equals it is
        // styled as selected.
        if (currentIndex == position) {
            titleView.setTextColor(Config.mainColor);
        } else {
            titleView.setTextColor(UIUtils.getColor(context, R.color.black));
        }
        titleView.setText(item.getTitle());
        // The background follows the same test as the text colour, so a selected row shows both
        // changes.
        titleView.setBackgroundColor(currentIndex == position ? Color.WHITE : 0xfff5f5f5);
    }
}
