/*
 * Binds Goods items with GoodsAdapter's rules, inflating the small card layout for every row
 * instead of the big one.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.style;

import android.content.Context;

import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;

import java.util.List;

public class GoodsSmallAdapter extends GoodsAdapter {
    public GoodsSmallAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_series_goods_style_small;
    }
}
