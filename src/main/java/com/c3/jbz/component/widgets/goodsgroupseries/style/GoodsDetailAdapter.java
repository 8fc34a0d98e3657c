/*
 * Binds Goods items with GoodsAdapter's rules but inflates the detail card layout for every row,
 * so only the layout differs from the parent.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.style;

import android.content.Context;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;

import java.util.List;

public class GoodsDetailAdapter extends GoodsAdapter {
    public GoodsDetailAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_series_goods_style_detail;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> holder, Goods item, int position) {
        super.onBindViewHolder(holder, item, position);
    }
}
