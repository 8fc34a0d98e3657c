/*
 * Base binder for Goods cards whose series settings are passed to the constructor and kept in
 * goodsBean for every bind. Only the price and buy button take their visibility from those
 * settings. The earn layout copies whatever visibility earnTView already has, and the name,
 * description, original price and earn views keep the visibility they get from the layout or an
 * earlier bind. Each view is then filled only if visible, with the same formatting, tinting and
 * buy-type rules as GoodsAdapter but without a corner mark or image ratio. Being abstract, it is
 * used through a subclass.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.DrawableUtils;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;

/**
 * Abstract binder for Goods items. The series settings are fixed at construction and the data
 * list starts as null.
 */
abstract public class GoodsBaseAdapter extends MoreAdapter<Goods> {

    /**
     * Set once in the constructor, so every row of one adapter shares a single configuration.
     */
    protected GoodsGroupSeriesBean goodsBean;

    public GoodsBaseAdapter(Context context, GoodsGroupSeriesBean bean) {
        // Passing null gives MoreAdapter no data list at construction.
        super(context, null);
        this.goodsBean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> holder, Goods item, int position) {
        ImageView imgView = holder.get(R.id.imgView);
        TextView nameTView = holder.get(R.id.nameTView);
        TextView descriptionTView = holder.get(R.id.descriptionTView);
        TextView priceTView = holder.get(R.id.priceTView);
        TextView earnTView = holder.get(R.id.earnTView);
        TextView originPriceTView = holder.get(R.id.originPriceTView);
        TextView cartBtn = holder.get(R.id.cartBtn);
        View earnLayout = holder.get(R.id.earnLayout);


        UIUtils.viewVisible(priceTView, goodsBean.isShowprice());
        // earnTView's visibility is never changed in this method, so the layout simply mirrors the
        // state it already has.
        UIUtils.viewVisible(earnLayout, UIUtils.isVisible(earnTView));
        UIUtils.viewVisible(cartBtn, goodsBean.isShowbuy());


        Glide.with(context).load(item.getPic()).into(imgView);
        if (UIUtils.isVisible(nameTView)) {
            nameTView.setText(item.getName());
        }
        if (UIUtils.isVisible(originPriceTView)) {
            // A negative price difference shows "0", otherwise the formatted original price;
            // setFlags clears anti-aliasing, hence re-enabling it.
            originPriceTView.setText(item.getPriceDiff() >= 0.0 ? UIUtils.format￥(item.getOriginPrice()) : "0");
            originPriceTView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceTView.getPaint().setAntiAlias(true);
        }
        if (UIUtils.isVisible(descriptionTView)) {
            descriptionTView.setText(item.getDesc());
        }
        if (UIUtils.isVisible(priceTView)) {
            priceTView.setTextColor(Config.mainColor);
            priceTView.setText(UIUtils.format￥(item.getPrice()));
        }
        if (UIUtils.isVisible(earnTView)) {
            earnTView.setText(UIUtils.format￥(item.getShareMoney()));
            earnTView.setTextColor(Config.mainColor);
            earnLayout.setBackground(DrawableUtils.getShape(context, 0, Config.COLOR_TRANSPARENT, 20, 1, Config.mainColor));
            TextView earnPrefixTView = holder.get(R.id.earnPrefixTView);
            earnPrefixTView.setTextColor(Config.mainColor);
            // The operands are swapped compared with GoodsAdapter, but AND gives the same result
            // either way; e.g. 0xFF3366CC gives 0x203366CC.
            earnPrefixTView.setBackground(DrawableUtils.getShape(context, 0, Config.mainColor & 0x20ffffff, 20, 0, Config.mainColor));
        }

        if (UIUtils.isVisible(cartBtn)) {
            // Type 1 and unknown values show the tinted cart icon and 2 the tinted plus icon; 3 is
            // a filled button with white "购买" text and 4 an outlined one.
            switch (goodsBean.getBuytype()) {
                case 1: {
                    cartBtn.setBackgroundResource(R.drawable.ic_shopping_cart_cart);
                    cartBtn.getBackground().setColorFilter(Config.mainColor, PorterDuff.Mode.SRC_IN);
                    break;
                }
                case 2: {
                    cartBtn.setBackgroundResource(R.drawable.ic_shopping_cart_plus);
                    cartBtn.getBackground().setColorFilter(Config.mainColor, PorterDuff.Mode.SRC_IN);
                    break;
                }
                case 3: {
                    cartBtn.setText("购买");
                    cartBtn.setTextColor(Color.WHITE);
                    cartBtn.setBackground(DrawableUtils.getShapeSolid(context, 0, Config.mainColor, 2));
                    break;
                }
                case 4: {
                    cartBtn.setText("购买");
                    cartBtn.setTextColor(Config.mainColor);
                    cartBtn.setBackground(DrawableUtils.getShape(context, 0, Config.COLOR_TRANSPARENT, 2, 1, Config.mainColor));
                    break;
                }
                default: {
                    cartBtn.setBackgroundResource(R.drawable.ic_shopping_cart_cart);
                    cartBtn.getBackground().setColorFilter(Config.mainColor, PorterDuff.Mode.SRC_IN);
                }
            }
        }

    }
}
