/*
 * Shows every goods item in the detail layout in a one-column linear list.
 */
package com.c3.jbz.component.widgets.goods.ui.adapter;

import android.content.Context;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;

public class GoodsDetailAdapter extends GoodsBaseAdapter {
    public GoodsDetailAdapter(Context context, GoodsBaseBean bean) {
        super(context, bean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_style_detail;
    }


    /**
     * Only delegates to the base bind, so detail items get the same fields and flags as the other
     * styles.
     */
    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> vh, Goods goods, int position) {
        super.onBindViewHolder(vh, goods, position);
    }
}
