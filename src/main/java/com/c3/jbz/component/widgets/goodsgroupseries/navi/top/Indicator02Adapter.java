/*
 * Draws pill-style tabs. The selected tab gets white text on a rounded shape filled with
 * Config.mainColor. Other tabs get black text on a transparent background.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.DrawableUtils;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public class Indicator02Adapter extends IndicatorBaseAdapter{


    public Indicator02Adapter(Context context, List<GoodsGroupBean> data) {
        super(context,data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_indicator_top02;
    }

    @Override
    public void onBindViewHolder(VH<GoodsGroupBean> holder, GoodsGroupBean data, int position) {
        super.onBindViewHolder(holder, data, position);
        TextView tv = holder.get(R.id.titleTView);
        tv.setTextColor(currentIndex == position ? Color.WHITE : UIUtils.getColor(context, R.color.black));
        if (currentIndex == position) {
            // The shape is built from Config.mainColor and a 25 dp value converted to pixels.
            tv.setBackground(DrawableUtils.getShape(GradientDrawable.RECTANGLE,
                    Config.mainColor,UIUtils.dp2px(25,context),0,Config.mainColor));
        } else {
            // Unselected tabs reset the background explicitly, because a recycled view may still
            // carry the pill from a selected position.
            tv.setBackgroundColor(0x00ffffff);
        }

    }
}
