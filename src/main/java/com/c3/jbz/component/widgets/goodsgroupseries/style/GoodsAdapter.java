/*
 * Binds each Goods item into a product card in a RecyclerView and opens the goods page when a row
 * is tapped. The adapter registers itself as its own click listener at construction. Binding reads
 * the series settings held in goodsGroupSeriesBean, so setGoodsGroupBean must run before the first
 * bind. Each bind first decides every view's visibility from those settings and the item's data,
 * then fills only the views left visible. Subclasses in this package change the layout or the
 * per-position view type and reuse this binding.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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
import com.c3.jbz.component.common.widget.RatioImageView;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;

import java.util.List;

public class GoodsAdapter extends MoreAdapter<Goods> implements IAdapter.OnItemClickListener<Goods> {

    private GoodsGroupBean goodsGroupBean;
    private GoodsGroupSeriesBean goodsGroupSeriesBean;

    /**
     * Registering this adapter as its own item click listener sends every row tap to
     * onItemClickListener below with no outside wiring.
     */
    public GoodsAdapter(Context context, List<Goods> data) {
        super(context, data);
        setItemClickListener(this);
    }

    /**
     * Stores the series settings and the group bean; call it before data is bound, since
     * onBindViewHolder dereferences the series bean without a null check.
     */
    public void setGoodsGroupBean(GoodsGroupSeriesBean bean, GoodsGroupBean groupBean) {
        this.goodsGroupSeriesBean = bean;
        this.goodsGroupBean = groupBean;
    }

    /**
     * Returns MoreAdapter's type unchanged; GoodsBig2SmallAdapter replaces this to alternate big
     * and small rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_series_goods_style_big;
    }

    @Override
    public void onBindViewHolder(VH<Goods> holder, Goods item, int position) {
        RatioImageView imgView = holder.get(R.id.imgView);
        CardView imgCardView = holder.get(R.id.imgCardView);
        ImageView flagIView = holder.get(R.id.flagIView);
        TextView nameTView = holder.get(R.id.nameTView);
        TextView descriptionTView = holder.get(R.id.descriptionTView);
        TextView priceTView = holder.get(R.id.priceTView);
        TextView earnTView = holder.get(R.id.earnTView);
        TextView originPriceTView = holder.get(R.id.originPriceTView);
        TextView cartBtn = holder.get(R.id.cartBtn);
        View earnLayout = holder.get(R.id.earnLayout);

        // Visibility is recomputed on every bind because holders are recycled, and the fill steps
        // below test isVisible, so a hidden view's content is left untouched.
        UIUtils.viewVisible(flagIView, goodsGroupSeriesBean.isShowCornerMarkAll());
        UIUtils.viewVisible(nameTView, goodsGroupSeriesBean.isShowname() && !TextUtils.isEmpty(item.getName()));
        // The description follows the name switch, and both also need non-empty text, so an item
        // with an empty description hides only that line.
        UIUtils.viewVisible(descriptionTView, goodsGroupSeriesBean.isShowname() && !TextUtils.isEmpty(item.getDesc()));//名字显示，则描述显示
        UIUtils.viewVisible(priceTView, goodsGroupSeriesBean.isShowprice());
        UIUtils.viewVisible(earnTView, goodsGroupSeriesBean.isShareMoney() && item.getShareMoney() > 0.0);
        // Must come after the earnTView line, because the outer earn layout copies its visibility;
        // with share money 0.0 both are hidden.
        UIUtils.viewVisible(earnLayout, UIUtils.isVisible(earnTView));
        UIUtils.viewVisible(originPriceTView, goodsGroupSeriesBean.isShowprice() && item.getOriginPrice() > 0.0);//价格显示，则原价显示
        UIUtils.viewVisible(cartBtn, goodsGroupSeriesBean.isShowbuy());


        Glide.with(context).load(item.getPic()).into(imgView);
        // The aspect ratio comes from the series settings, so every card in one series shares it.
        imgView.setRatio(goodsGroupSeriesBean.getRatio());

        if (UIUtils.isVisible(flagIView)) {
            // Types 0 to 3 pick a bundled mipmap by name through UIUtils.getMipmapId; any other
            // value loads the series' custom corner-mark image with Glide.
            switch (goodsGroupSeriesBean.getCornerMarkType()) {
                case 0: {
                    flagIView.setImageResource(UIUtils.getMipmapId(context, "ic_goods_flag0"));
                    break;
                }
                case 1: {
                    flagIView.setImageResource(UIUtils.getMipmapId(context, "ic_goods_flag1"));
                    break;
                }
                case 2: {
                    flagIView.setImageResource(UIUtils.getMipmapId(context, "ic_goods_flag2"));
                    break;
                }
                case 3: {
                    flagIView.setImageResource(UIUtils.getMipmapId(context, "ic_goods_flag3"));
                    break;
                }
                default: {//自定义角标图片
                    Glide.with(context).load(goodsGroupSeriesBean.getCornerMarkImage()).into(flagIView);
                }
            }
        }
        if (UIUtils.isVisible(nameTView)) {
            nameTView.setText(item.getName());
        }
        if (UIUtils.isVisible(originPriceTView)) {
            // A negative price difference shows the literal "0" instead of the formatted original
            // price; e.g. priceDiff -5.0 gives "0", while 0.0 still shows the original price.
            originPriceTView.setText(item.getPriceDiff() >= 0.0 ? UIUtils.format￥(item.getOriginPrice()) : "0");
            // setFlags replaces all paint flags, so anti-aliasing has to be switched back on right
            // after the strike-through is set.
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
            // The mask keeps the color's RGB bytes and ANDs its alpha byte with 0x20; e.g.
            // mainColor 0xFFFF0000 gives 0x20FF0000.
            earnPrefixTView.setBackground(DrawableUtils.getShape(context, 0, 0x20ffffff & Config.mainColor, 20, 0, Config.mainColor));
        }

        if (UIUtils.isVisible(cartBtn)) {
            // Type 1 and any unknown value show the cart icon and 2 the plus icon, both tinted
            // with the main color through SRC_IN; 3 is a filled button with white "购买" text and 4
            // an outlined one with main-color text.
            switch (goodsGroupSeriesBean.getBuytype()) {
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

    @Override
    public void onItemClickListener(IAdapter<Goods> adapter, IAdapter.VH holder, int position) {
        // The goods id is turned into a string and passed to ComponentHelper.onClick under the
        // "goods" key.
        ComponentHelper.onClick(context, "goods", adapter.getItem(position).getId() + "");
    }
}
