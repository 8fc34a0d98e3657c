/*
 * Feeds the goods' images to a banner list. IAdapter asks for one item layout for every row, and
 * onBindViewHolder loads each image's URL into that row's ImageView with Glide.
 */
package com.c3.jbz.goodsdetail.banner.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.c3.jbz.R;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.goodsdetail.GoodsBriefBean;

import java.util.List;

/**
 * The goods' images, one page each.
 */
public class BannerAdapter extends IAdapter<GoodsBriefBean.ImagesEntity> {

    public BannerAdapter(Context context, List<GoodsBriefBean.ImagesEntity> images) {
        super(context, images);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_detail_banner;
    }

    @Override
    public void onBindViewHolder(VH<GoodsBriefBean.ImagesEntity> holder, GoodsBriefBean.ImagesEntity image, int position) {
        // Glide cancels any earlier load on this recycled ImageView before starting the new one.
        Glide.with(context).load(image.getImgUrl()).into((ImageView) holder.get(R.id.bannerIView));
    }
}
