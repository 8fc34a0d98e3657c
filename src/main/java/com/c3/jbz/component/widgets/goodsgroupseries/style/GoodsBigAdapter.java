/*
 * Shows every Goods item with the big card layout and GoodsAdapter's binding unchanged, including
 * its visibility, price and buy-button rules.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.style;

import android.content.Context;
import android.support.v7.widget.CardView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;

import java.util.List;

public class GoodsBigAdapter extends GoodsAdapter {
    public GoodsBigAdapter(Context context, List<Goods> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_series_goods_style_big;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> holder, Goods item, int position) {
        super.onBindViewHolder(holder, item, position);
        CardView imgCardView = holder.get(R.id.imgCardView);
    }
}
