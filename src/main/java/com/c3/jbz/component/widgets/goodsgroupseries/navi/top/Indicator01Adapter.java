/*
 * Draws underline-style tabs. The selected tab's title takes Config.mainColor and shows its line
 * view. Other tabs have black text and the line hidden.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public class Indicator01Adapter extends IndicatorBaseAdapter {
    public Indicator01Adapter(Context context, List<GoodsGroupBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_indicator_top;
    }

    @Override
    public void onBindViewHolder(VH<GoodsGroupBean> holder, GoodsGroupBean data, int position) {
        // super sets the title text; this method only adds colors and visibility.
        super.onBindViewHolder(holder, data, position);
        TextView tv = holder.get(R.id.titleTView);
        ImageView iv = holder.get(R.id.lineIView);
        tv.setTextColor(currentIndex == position ? Config.mainColor : UIUtils.getColor(context, R.color.black));
        iv.setBackgroundColor(Config.mainColor);
        // GONE rather than INVISIBLE, so unselected tabs keep no layout space for the line.
        iv.setVisibility(currentIndex == position ? View.VISIBLE : View.GONE);
    }

}
