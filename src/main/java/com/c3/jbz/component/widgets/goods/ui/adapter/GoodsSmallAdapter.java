/*
 * Shows goods in the small item layout for the two-column grid, and sizes each image as a square
 * of half the screen width.
 */
package com.c3.jbz.component.widgets.goods.ui.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;

public class GoodsSmallAdapter extends GoodsBaseAdapter {
    public GoodsSmallAdapter(Context context, GoodsBaseBean bean) {
        super(context, bean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_style_small;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> vh, Goods goods, int position) {
        ImageView imgView = vh.get(R.id.imgView);
        // Set before the base bind so Glide loads into a square of screenWidth / 2 by integer
        // division. For example, a 1080 px wide screen gives 540 by 540 px, and a 1081 px screen
        // also gives 540.
        imgView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth / 2, screenWidth / 2));
        super.onBindViewHolder(vh, goods, position);
    }
}
