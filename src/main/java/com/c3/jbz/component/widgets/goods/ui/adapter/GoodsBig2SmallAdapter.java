/*
 * Mixes big and small items in a two-column grid. The item at every position divisible by 3 uses
 * the big layout and spans the whole row, and the two items after it share a row in the small
 * layout. The span lookup is installed only through attachManager, which GoodsComponent calls for
 * this style.
 */
package com.c3.jbz.component.widgets.goods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;

public class GoodsBig2SmallAdapter extends GoodsBaseAdapter {
    public GoodsBig2SmallAdapter(Context context, GoodsBaseBean bean) {
        super(context, bean);
    }

    @Override
    public MoreAdapter attachManager(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For the last item, a position that is not a multiple of 3 takes one span.
                    // For example, 5 items give rows [0], [1, 2], [3], [4], with item 4 alone in
                    // one column.
                    if (position == getItemCount() - 1) {
                        if (position % 3 != 0) return 1;
                        else return ((GridLayoutManager) manager).getSpanCount();
                    }
                    if (position % 3 == 0) return ((GridLayoutManager) manager).getSpanCount();
                    return 1;
                }
            });
        }
        return this;
    }

    @Override
    public int getItemViewType(int i) {
        // The extra "more" item keeps the base view type. Positions 0, 3, 6 and so on get type 0,
        // which is the big layout, and all other positions get type 1, which is small.
        if (isTypeMore(i)) return super.getItemViewType(i);
        if (i % 3 == 0) return 0;
        return 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_goods_style_big : R.layout.item_goods_style_small;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> vh, Goods goods, int position) {
        super.onBindViewHolder(vh, goods, position);
    }
}
