/*
 * Binds one goods entry of a group-buy bean into its own freshly inflated `item_group_buy_goods`
 * view, with no recycling. The constructor inflates the view and binds entry i at once, and
 * `getRoot` hands that view to the caller. `GroupGoodsAdapter` creates one of these per goods
 * entry and appends each root to its row. The binding mirrors the list adapter: image, name,
 * prices, sales progress, a buy or sold-out button, and a click on the image card that opens goods
 * detail.
 */
package com.c3.jbz.component.widgets.groupbuy.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.entity.Config;
import com.c3.jbz.component.common.util.DrawableUtils;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyGoodsBean;

public class GoodsAdapter2 implements View.OnClickListener  {

    private GroupBuyGoodsBean groupBuyGoodsBean;
    private Context context;
    /**
     * Inflated without a parent, so the caller must attach it to a layout.
     */
    private View root;

    public GoodsAdapter2(Context context, GroupBuyGoodsBean groupBuyGoodsBean, int i) {
        this.groupBuyGoodsBean = groupBuyGoodsBean;
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.item_group_buy_goods, null, false);
        // Index i must be a valid position in the goods list; the entry is bound immediately, so
        // the view is filled before `getRoot` is called.
        onBindViewHolder(groupBuyGoodsBean.getGoodsList().get(i));
    }

    public View getRoot() {
        return root;
    }



    /**
     * Public, so the same view can be rebound to another entry later; each call looks the child
     * views up again.
     */
    public void onBindViewHolder(GroupBuyGoodsBean.GoodsListEntity data) {
        View imgCardView = root.findViewById(R.id.imgCardView);
        View buyNoneView = root.findViewById(R.id.buyNoneView);
        ImageView imgView =  root.findViewById(R.id.imgView);
        TextView nameTView =  root.findViewById(R.id.nameTView);
        TextView priceTView =  root.findViewById(R.id.priceTView);
        ProgressBar progressBar = root.findViewById(R.id.progressBar);
        TextView progressHintTView =  root.findViewById(R.id.progressHintTView);
        TextView originPriceTView = root.findViewById(R.id.originPriceTView);
        TextView buyBtn =  root.findViewById(R.id.buyBtn);

        // For a null entry, texts and image are cleared and the progress bar and button are
        // hidden.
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

        // Restored to visible in case an earlier bind on this view took the null branch.
        progressBar.setVisibility(View.VISIBLE);
        buyBtn.setVisibility(View.VISIBLE);

        Glide.with(context).load(data.getImgUrl()).into(imgView);
        if (UIUtils.isVisible(nameTView))
            nameTView.setText(data.getName());
        if (UIUtils.isVisible(originPriceTView)) {
            // An entry with a negative price difference shows "0" instead of its original price.
            originPriceTView.setText(data.getPriceDiff() >= 0 ? UIUtils.format￥(data.getOriginPrice()) : "0");
            // Replacing the paint flags drops anti-aliasing, which is why the following line sets
            // it again.
            originPriceTView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originPriceTView.getPaint().setAntiAlias(true);
        }
        if (UIUtils.isVisible(priceTView)) {
            priceTView.setTextColor(Config.mainColor);
            priceTView.setText(UIUtils.format￥(data.getPrice()));
        }

        setProgressStyle(progressBar, 0xffd3d3d3, Config.mainColor);
        progressBar.setMax(data.getMaxProgress());
        // The bar clamps progress to the range 0 to max, and the hint and sold-out check both read
        // that clamped value: progress 7 with max 5 shows 5.
        progressBar.setProgress(data.getProgress());
        progressHintTView.setText(context.getString(R.string.group_buy_has_buyed_count, progressBar.getProgress()));

        int rectRadius = UIUtils.dp2px(15, context);

        // Equality counts as sold out, so max 20 with progress 20 shows the sold-out button and
        // overlay.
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
        // `onClick` reads the entry back from this tag.
        imgCardView.setTag(data);
        imgCardView.setOnClickListener(this);

    }


    /**
     * The background is set to full level and always spans the bar; the progress layer is clipped
     * from the left as the bar sets its level, e.g. progress 1 of 4 gives level 2500.
     */
    public void setProgressStyle(ProgressBar progressBar, int backgroundColor, int progressColor) {
        ClipDrawable background = new ClipDrawable(new ColorDrawable(backgroundColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        background.setLevel(10000);
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(progressColor), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        Drawable[] layers = {background, progress, progress};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (view.getId() == R.id.imgCardView && object instanceof GroupBuyGoodsBean.GoodsListEntity) {
            // Opens goods detail with the entry's numIid and the group's id and type, each turned
            // into a string.
            ComponentHelper.gotoGoodDetail(context, String.valueOf(((GroupBuyGoodsBean.GoodsListEntity) object).getNumIid()), groupBuyGoodsBean.getId() + "", groupBuyGoodsBean.getType() + "");
        }

    }
}
