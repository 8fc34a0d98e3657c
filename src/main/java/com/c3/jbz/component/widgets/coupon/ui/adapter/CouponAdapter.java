/*
 * Adapter for the coupon entries of one CouponBean. The bean's colortype picks the item layout and
 * its color picks the accent colour, both looked up by resource name with fallbacks. Binding
 * writes each entry's price and title and applies the accent to different views depending on which
 * of the four known layouts was chosen. The adapter is its own click listener and forwards a
 * tapped coupon's id as a coupon URL.
 */
package com.c3.jbz.component.widgets.coupon.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.coupon.CouponBean;

public class CouponAdapter extends IAdapter<CouponBean.CouponlistEntity> implements IAdapter.OnItemClickListener<CouponBean.CouponlistEntity> {

    private int color_2;
    private int layoutResId;

    protected CouponBean couponBean;

    public CouponAdapter(Context context, CouponBean entity) {
        super(context, entity.getCouponlist());
        this.couponBean = entity;
        // For example, colortype "2" gives "item_coupon_style2". A null colortype gives
        // "item_coupon_stylenull" through string concatenation.
        String layout = "item_coupon_style" + entity.getColortype();
        layoutResId = UIUtils.getLayoutId(context, layout);
        // A lookup result of zero or less falls back to the style0 layout.
        if (layoutResId <= 0) {
            layoutResId = R.layout.item_coupon_style0;
        }
        // For example, color 3 looks up "coupon_color3". The third argument, the coupon_color1
        // resource, is the default.
        color_2 = UIUtils.getColor(context, "coupon_color" + couponBean.getColor(), UIUtils.getColor(context, R.color.coupon_color1));
        setItemClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return layoutResId;
    }


    @Override
    public void onBindViewHolder(VH<CouponBean.CouponlistEntity> holder, CouponBean.CouponlistEntity item, int position) {
        View couponLayout = holder.get(R.id.couponLayout);
        TextView priceTextView = holder.get(R.id.priceTView);
        TextView conditionTextView = holder.get(R.id.conditionTView);
        TextView getItTextView = holder.get(R.id.getItTView);
        holder.get(R.id.getItLayout);
        View priceLayout = holder.get(R.id.priceLayout);
        priceTextView.setText(item.getCouponPrice());
        conditionTextView.setText(item.getTitle());
        // The branches compare resource ids. A layout resolved from a name that matches none of
        // the four styles gets the price and title text but no accent colouring.
        if (layoutResId == R.layout.item_coupon_style0) {
            priceTextView.setTextColor(color_2);
            conditionTextView.setTextColor(color_2);
            getItTextView.setTextColor(color_2);

        } else if (layoutResId == R.layout.item_coupon_style1) {
            couponLayout.setBackgroundColor(color_2);
            getItTextView.setTextColor(color_2);

        } else if (layoutResId == R.layout.item_coupon_style2) {
            priceLayout.setBackgroundColor(color_2);
            getItTextView.setTextColor(color_2);

        } else if (layoutResId == R.layout.item_coupon_style3) {
            priceTextView.setTextColor(color_2);
            conditionTextView.setTextColor(color_2);
            couponLayout.setBackgroundColor(color_2);
        }

        // With zero or one entry, the item is stretched to full width. A new MarginLayoutParams
        // has leftMargin 0, so both side margins end up 0. This matches the full-width single-item
        // case in CouponComponent.
        if (getItemCount() <= 1) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = params.leftMargin;
            couponLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onItemClickListener(IAdapter<CouponBean.CouponlistEntity> adapter, VH vh, int position) {
        CouponBean.CouponlistEntity item = adapter.getItem(position);
        // The action key "coupon" and a URL built from the entry id go to ComponentHelper.onClick.
        ComponentHelper.onClick(context, "coupon", ComponentHelper.getCouponUrl(item.getId()));
    }
}
