/*
 * Uses the big item layout for every goods item and inherits all binding from GoodsBaseAdapter.
 * GoodsComponent pairs it with a one-column linear list.
 */
package com.c3.jbz.component.widgets.goods.ui.adapter;

import android.content.Context;

import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;

public class GoodsBigAdapter extends GoodsBaseAdapter {
    public GoodsBigAdapter(Context context, GoodsBaseBean bean) {
        super(context, bean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_style_big;
    }
}
