/*
 * Turns a BannerBean into a carousel in two calls: init stores the bean and inflates the layout
 * once, then doAction hands the images to the MZBannerView. The view creates one ImageHolder per
 * page through the creator, and each holder owns a single ImageView that Glide fills on bind and
 * that opens its entry's link on tap. The scroll-view hooks take no part, so touches and scrolls
 * pass on untouched.
 */
package com.c3.jbz.component.widgets.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.widgets.common.IComponent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * Shows a BannerBean as an image carousel; a tap opens the image's link.
 */
public class BannerComponent implements IComponent<BannerBean> {

    protected Context context;

    protected BannerBean bannerBean;

    protected View componentView;

    protected MZBannerView<BannerBean.ImageEntity> bannerView;

    public static BannerComponent newInstance(Context context) {
        return new BannerComponent(context);
    }

    public BannerComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void init(BannerBean bean) {
        this.bannerBean = bean;
        // Later init calls reuse the inflated view and only swap the bean, so the next doAction
        // shows the new images.
        if (componentView == null) {
            // With a null parent the layout's root params are not applied, so explicit full-width,
            // wrap-height params are set next.
            componentView = LayoutInflater.from(context).inflate(R.layout.component_banner, null, false);
            componentView.setLayoutParams(getLayoutParams());
            bannerView = componentView.findViewById(R.id.bannerView);
        }
    }

    @Override
    public boolean doAction() {
        // bannerView exists only after init, so doAction must come after it; the images list goes
        // to the banner as it stands.
        bannerView.setPages(bannerBean.getImages(), new MZHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createViewHolder() {
                return new ImageHolder();
            }
        });
        return true;
    }

    private static class ImageHolder implements MZViewHolder<BannerBean.ImageEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Each holder creates and keeps exactly one view, which onBind later fills.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBind(final Context context, int position, final BannerBean.ImageEntity data) {
            Glide.with(context).load(data.getImgUrl()).into(imageView);
            // The listener is replaced on every bind, so a reused view always opens the link of
            // the entry it now shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComponentHelper.onClick(context, data.getLinkType(), data.getUrl());
                }
            });
        }
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        // Returning false leaves the scroll view's touch and scroll handling unchanged.
        return false;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }
}
