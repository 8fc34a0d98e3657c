/*
 * Mixes big and small cards in a grid: every third position starting at 0 uses the big layout and
 * spans the whole row, and the two positions after it use the small layout with one span each.
 * attachManager installs this span rule only when it is given a GridLayoutManager, and returns
 * this adapter for chaining.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.style;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;

import java.util.List;

public class GoodsBig2SmallAdapter extends GoodsAdapter {
    public GoodsBig2SmallAdapter(Context context, List<Goods> data) {
        super(context, data);
    }


    @Override
    public MoreAdapter attachManager(final RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //每3个一组，第1个占满整行，其余各占1格
                    if (position == getItemCount() - 1) {
                        // The last position gets the same answer as the general rule; e.g. with 5
                        // items, position 4 has 4 % 3 = 1 and takes one span, while with 4 items
                        // position 3 takes the full row.
                        int type = position % 3;
                        if (type != 0) {
                            return 1;
                        } else {
                            return ((GridLayoutManager) manager).getSpanCount();
                        }
                    }
                    if (position % 3 == 0) {
                        return ((GridLayoutManager) manager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows that MoreAdapter marks as "more" keep its type; the rest get 0 at positions 0, 3, 6
        // and so on, and 1 elsewhere.
        if (isTypeMore(position)){
            return super.getItemViewType(position);
        }
        if (position % 3 == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Type 0 maps to the big layout and any other type to the small one.
        return viewType == 0 ? R.layout.item_goods_series_goods_style_big : R.layout.item_goods_series_goods_style_small;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> holder, Goods item, int position) {
        super.onBindViewHolder(holder, item, position);
    }
}
