/*
 * Base list adapter for goods items. It takes the goods list from the bean, binds each item's
 * image, name, description, prices, share earnings and buy button according to the bean's flags,
 * and sends item clicks to ComponentHelper. Subclasses supply the item layout and may change the
 * view types, and each of them runs this onBindViewHolder so all styles share the same field
 * logic. Each bind first sets every view's visibility from the flags and the data, then fills only
 * the views that stayed visible.
 */
package com.c3.jbz.component.widgets.goods.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.DrawableUtils;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;
import com.c3.jbz.component.widgets.goods.GoodsBean;
import com.c3.jbz.component.widgets.goodsgroup.GoodsGroupBean;

public abstract class GoodsBaseAdapter extends MoreAdapter<Goods> implements IAdapter.OnItemClickListener<Goods> {

    protected int screenWidth,screenHeight;

    protected GoodsBaseBean goodsBean;

    public GoodsBaseAdapter(Context context, GoodsBaseBean bean) {
        // A GoodsBean supplies getGoods. Any other bean is cast to GoodsGroupBean, so a bean of
        // neither type throws ClassCastException here.
        super(context, (bean instanceof GoodsBean) ? ((GoodsBean) bean).getGoods() : ((GoodsGroupBean) bean).getGoodsList());
        // Screen size in pixels is read once per adapter. GoodsSmallAdapter uses the width to size
        // its images.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        this.goodsBean = bean;
        // The adapter is its own item click listener.
        setItemClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<Goods> vh, Goods goods, int position) {
        ImageView imgView = vh.get(R.id.imgView);
        TextView nameView = vh.get(R.id.nameTView);
        TextView descView = vh.get(R.id.descriptionTView);
        TextView priceView = vh.get(R.id.priceTView);
        TextView earnView = vh.get(R.id.earnTView);
        TextView originPriceView = vh.get(R.id.originPriceTView);
        TextView cartView = vh.get(R.id.cartBtn);
        View earnLayout = vh.get(R.id.earnLayout);
        UIUtils.viewVisible(nameView, goodsBean.isShowname() && !TextUtils.isEmpty(goods.getName()));
        UIUtils.viewVisible(descView, goodsBean.isShowname() && !TextUtils.isEmpty(goods.getDesc()));
        UIUtils.viewVisible(priceView, goodsBean.isShowprice());
        UIUtils.viewVisible(earnView, goodsBean.isShareMoney() && goods.getShareMoney() > 0);
        // The earnings frame follows the earnings text, so this line must come after earnView's
        // visibility is set.
        UIUtils.viewVisible(earnLayout, UIUtils.isVisible(earnView));
        UIUtils.viewVisible(originPriceView, goodsBean.isShowprice() && goods.getOriginPrice() > 0);
        UIUtils.viewVisible(cartView, goodsBean.isShowbuy());
        Glide.with(context).load(goods.getPic()).into(imgView);

        if (UIUtils.isVisible(nameView)) nameView.setText(goods.getName());
        if (UIUtils.isVisible(originPriceView)) {
            // A negative price difference shows "0" instead of the original price.
            originPriceView.setText(goods.getPriceDiff() >= 0 ? UIUtils.format￥(goods.getOriginPrice()) : "0");
            // setFlags replaces all paint flags with strike-through, which clears anti-aliasing,
            // so the next line turns it back on.
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceView.getPaint().setAntiAlias(true);
        }
        if (UIUtils.isVisible(descView)) descView.setText(goods.getDesc());
        if (UIUtils.isVisible(priceView)) {
            priceView.setTextColor(Config.mainColor);
            priceView.setText(UIUtils.format￥(goods.getPrice()));
        }
        if (UIUtils.isVisible(earnView)) {
            earnView.setText(UIUtils.format￥(goods.getShareMoney()));
            earnView.setTextColor(Config.mainColor);
            earnLayout.setBackground(DrawableUtils.getShape(context, 0, Config.COLOR_TRANSPARENT, 20, 1, Config.mainColor));
            TextView earnPrefixView = vh.get(R.id.earnPrefixTView);
            earnPrefixView.setTextColor(Config.mainColor);
            // Masking with 0x20ffffff keeps mainColor's RGB and, for an opaque color, sets alpha
            // to 0x20 for a light tint. For example, 0xFFFF0000 becomes 0x20FF0000.
            earnPrefixView.setBackground(DrawableUtils.getShape(context, 0, Config.mainColor & 0x20ffffff, 20, 0, Config.mainColor));
        }
        if (UIUtils.isVisible(cartView)) {
            // Types 1 and 2 use an icon background tinted with mainColor through SRC_IN. Types 3
            // and 4 show a text button, filled or outlined. Any other value falls back to the type
            // 1 icon.
            switch (goodsBean.getBuytype()) {
                case 1:
                    cartView.setBackgroundResource(R.drawable.ic_shopping_cart_cart);
                    cartView.getBackground().setColorFilter(Config.mainColor, PorterDuff.Mode.SRC_IN);
                    break;
                case 2:
                    cartView.setBackgroundResource(R.drawable.ic_shopping_cart_plus);
                    cartView.getBackground().setColorFilter(Config.mainColor, PorterDuff.Mode.SRC_IN);
                    break;
                case 3:
                    cartView.setText("购买");
                    cartView.setTextColor(Color.WHITE);
                    cartView.setBackground(DrawableUtils.getShapeSolid(context, 0, Config.mainColor, 2));
                    break;
                case 4:
                    cartView.setText("购买");
                    cartView.setTextColor(Config.mainColor);
                    cartView.setBackground(DrawableUtils.getShape(context, 0, Config.COLOR_TRANSPARENT, 2, 1, Config.mainColor));
                    break;
                default:
                    cartView.setBackgroundResource(R.drawable.ic_shopping_cart_cart);
                    cartView.getBackground().setColorFilter(Config.mainColor, PorterDuff.Mode.SRC_IN);
                    break;
            }
        }

    }

    @Override
    public void onItemClickListener(IAdapter<Goods> adapter, IAdapter.VH vh, int i) {
        // The id of the clicked item is passed as a string under the "goods" key.
        ComponentHelper.onClick(context, "goods", "" + adapter.getItem(i).getId());
    }
}
