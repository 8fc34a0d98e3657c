/*
 * Binds each goods entry of one group-buy bean into an `item_group_buy_goods` row of a recycled
 * list. Each row gets the image via Glide, the name, a struck-through original price, and the
 * price in `Config.mainColor`. It also gets a sales progress bar with a count hint and a buy
 * button. The button switches to a grey sold-out state with a round overlay once progress reaches
 * the maximum. Tapping the image card opens goods detail for that entry, using the group's id and
 * type.
 */
package com.c3.jbz.component.widgets.groupbuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.DrawableUtils;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyGoodsBean;

public class GoodsAdapter extends MoreAdapter<GroupBuyGoodsBean.GoodsListEntity> implements IAdapter.OnItemClickListener<GroupBuyGoodsBean.GoodsListEntity>
        , View.OnClickListener {
    /**
     * Kept only to supply the group id and type when opening goods detail.
     */
    private GroupBuyGoodsBean groupBuyGoodsBean;

    public GoodsAdapter(Context context, GroupBuyGoodsBean groupBuyGoodsBean) {
        super(context, groupBuyGoodsBean.getGoodsList());
        this.groupBuyGoodsBean = groupBuyGoodsBean;
        // Its item-click callback below is empty; opening detail instead comes from the image card
        // listener set during binding.
        setItemClickListener(this);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position uses the one row layout, whatever type is passed.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_group_buy_goods;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<GroupBuyGoodsBean.GoodsListEntity> holder, GroupBuyGoodsBean.GoodsListEntity data, int i) {
        View imgCardView = holder.get(R.id.imgCardView);
        View buyNoneView = holder.get(R.id.buyNoneView);
        ImageView imgView = holder.get(R.id.imgView);
        TextView nameTView = holder.get(R.id.nameTView);
        TextView priceTView = holder.get(R.id.priceTView);
        ProgressBar progressBar = holder.get(R.id.progressBar);
        TextView progressHintTView = holder.get(R.id.progressHintTView);
        TextView originPriceTView = holder.get(R.id.originPriceTView);
        TextView buyBtn = holder.get(R.id.buyBtn);

        // A null entry clears the texts and image and hides the progress bar and button. The
        // sold-out overlay and card tag keep whatever a previous bind set.
        if (data == null) {
            imgView.setImageBitmap(null);
            nameTView.setText("");
            priceTView.setText("");
            progressBar.setVisibility(View.GONE);
            progressHintTView.setText("");
            originPriceTView.setText("");
            buyBtn.setVisibility(View.GONE);
            return;
        }

        // Re-shown here because a recycled row may have been hidden by the null branch.
        progressBar.setVisibility(View.VISIBLE);
        buyBtn.setVisibility(View.VISIBLE);

        Glide.with(context).load(data.getImgUrl()).into(imgView);
        // Only views the layout shows are filled.
        if (UIUtils.isVisible(nameTView))
            nameTView.setText(data.getName());
        if (UIUtils.isVisible(originPriceTView)) {
            // A negative price difference shows "0" in place of the original price.
            originPriceTView.setText(data.getPriceDiff() >= 0 ? UIUtils.format￥(data.getOriginPrice()) : "0");
            // `setFlags` replaces every paint flag with strike-through only, so anti-aliasing is
            // switched back on in the next line.
            originPriceTView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceTView.getPaint().setAntiAlias(true);
        }
        if (UIUtils.isVisible(priceTView)) {
            priceTView.setTextColor(Config.mainColor);
            priceTView.setText(UIUtils.format￥(data.getPrice()));
        }

        // A new layered drawable is built on every bind.
        setProgressStyle(progressBar, 0xffd3d3d3, Config.mainColor);
        progressBar.setMax(data.getMaxProgress());
        progressBar.setProgress(data.getProgress());
        // The hint uses the bar's clamped progress, not the raw value: progress 12 with max 10
        // shows 10.
        progressHintTView.setText(context.getString(R.string.group_buy_has_buyed_count, progressBar.getProgress()));

        int rectRadius = UIUtils.dp2px(15, context);

        // Sold out when progress has reached max. Max 10 with progress 10 is sold out, as is max
        // 0, since progress is then clamped to 0.
        if (progressBar.getMax() <= progressBar.getProgress()) {
            buyBtn.setText(R.string.group_buy_buy_none);
            buyBtn.setBackground(DrawableUtils.getRectangle(0xff969595, rectRadius, rectRadius, rectRadius, rectRadius));

            buyNoneView.setVisibility(View.VISIBLE);
            buyNoneView.setBackground(DrawableUtils.getCircle(context, UIUtils.dp2px(80, context), 0xaa666666));
        } else {
            buyBtn.setText(R.string.group_buy_buy);
            buyBtn.setBackground(DrawableUtils.getRectangle(Config.mainColor, rectRadius, rectRadius, rectRadius, rectRadius));
            buyNoneView.setVisibility(View.GONE);
        }
        // The tag carries the entry to `onClick`, because one listener serves every row.
        imgCardView.setTag(data);
        imgCardView.setOnClickListener(this);

    }


    /**
     * Gives the bar a full-width background layer and a clipped progress layer. The bar sets that
     * layer's level to 10000 × progress / max, so 3 of 12 gives 2500 and fills a quarter of the
     * width.
     */
    public void setProgressStyle(ProgressBar progressBar, int backgroundColor, int progressColor) {
        ClipDrawable background = new ClipDrawable(new ColorDrawable(backgroundColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // Level 10000 is a `ClipDrawable`'s full extent, so the background always spans the whole
        // bar.
        background.setLevel(10000);
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(progressColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // The same clipped drawable is used for both the secondary and primary progress layers.
        Drawable[] layers = {background, progress, progress};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    @Override
    public void onItemClickListener(IAdapter<GroupBuyGoodsBean.GoodsListEntity> adapter, IAdapter.VH vh, int i) {

    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (view.getId() == R.id.imgCardView && object instanceof GroupBuyGoodsBean.GoodsListEntity) {
            // The goods id and the group's id and type are all passed as strings.
            ComponentHelper.gotoGoodDetail(context, String.valueOf(((GroupBuyGoodsBean.GoodsListEntity) object).getNumIid()), groupBuyGoodsBean.getId() + "", groupBuyGoodsBean.getType() + "");
        }

    }
}
