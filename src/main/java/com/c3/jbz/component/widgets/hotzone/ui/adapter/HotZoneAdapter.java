/*
 * Binds each image entry of the bean to a list row. Each row sets the card's corner radius from
 * cornerType, passes the entry's hot areas and a click listener to HotZoneImageView, and loads the
 * image with Glide. A tap on an area resolves the area's link through getLineUrlEntity and
 * forwards linkType and url to ComponentHelper.onClick.
 */
package com.c3.jbz.component.widgets.hotzone.ui.adapter;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.widgets.hotzone.HotZoneBean;
import com.c3.jbz.component.widgets.hotzone.ui.widget.HotZoneImageView;

public class HotZoneAdapter extends IAdapter<HotZoneBean.ImageListEntity> {

    protected HotZoneBean hotZoneBean;

    public HotZoneAdapter(Context context, HotZoneBean hotZoneBean) {
        // The bean's image list is passed to the base adapter as is; getImageList must be set
        // before construction.
        super(context, hotZoneBean.getImageList());
        this.hotZoneBean = hotZoneBean;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hotzone_hotzone;
    }

    @Override
    public void onBindViewHolder(final VH<HotZoneBean.ImageListEntity> vh, HotZoneBean.ImageListEntity entity, int position) {
        final HotZoneImageView imageView = vh.get(R.id.imgView);
        CardView cardView = vh.get(R.id.cardView);
        // For example, cornerType 1 gives the pic_radius pixel size; 0 or 2 gives 0.
        final float cornerRadius = hotZoneBean.getCornerType() == 1 ? context.getResources().getDimensionPixelSize(R.dimen.pic_radius) : 0.0F;
        cardView.setRadius(cornerRadius);
        imageView.setAdjustViewBounds(true);

        imageView.setAreasEntityList(entity.getHotAreas());
        imageView.setOnHotZoneClickListener(new HotZoneImageView.OnHotZoneClickListener() {
            @Override
            public void onHotZoneClicked(HotZoneBean.ImageListEntity.HotAreasEntity areasEntity, RectF rectF) {
                HotZoneBean.ImageListEntity.HotAreasEntity.LinkUrlEntity entity = areasEntity.getLineUrlEntity();
                // The tap is ignored when linkUrl was not a JSON object (entity null) or its url
                // is empty.
                if (entity != null && !TextUtils.isEmpty(entity.getUrl())) {
                    ComponentHelper.onClick(context, areasEntity.getLinkType(), entity.getUrl());
                }
            }
        });

        // A SimpleTarget is used, so the drawable is set by hand once it is ready.
        Glide.with(context).load(entity.getImgUrl()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                // The row's padding is cleared only after the image arrives; until then the
                // layout's own padding applies.
                vh.get(R.id.item_hot_zone).setPadding(0, 0, 0, 0);
            }
        });
    }

}
