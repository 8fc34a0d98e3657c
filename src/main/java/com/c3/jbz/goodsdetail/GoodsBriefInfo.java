/*
 * Builds and runs the top part of a goods detail screen: it inflates a header view, adds it as the
 * manager's extra view at index 0, and wires the activity's top bar and bottom buy buttons. A type
 * of 0 gets the normal goods and buy layouts, and any other type gets the special ones.
 * requestData fires a shop-logo request and a goods-brief request; the brief body is kept in
 * goodsBriefBean, and initBriefUI fills every view from it, so buttons and rows stay hidden or
 * disabled until it arrives. Scroll callbacks fade the top bar and tell the activity whether the
 * brief or the detail section is current. Cart and buy clicks check login and open one reused
 * SkuPopupWindow, whose callbacks either post a cart request or open the order web page.
 */
package com.c3.jbz.goodsdetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.c3.jbz.AppConfig;
import com.c3.jbz.R;
import com.c3.jbz.activity.KfWebActivity;
import com.c3.jbz.activity.WebActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.ui.util.Logger;
import com.c3.jbz.base.ui.util.MathUtil;
import com.c3.jbz.bean.BaseBean;
import com.c3.jbz.bean.GoodsPosterBean;
import com.c3.jbz.bean.GoodsToCartBody;
import com.c3.jbz.bean.GoodsToOrder;
import com.c3.jbz.bean.SpecialGoodsToOrder;
import com.c3.jbz.component.ComponentManager;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.groupbuy.views.SimpleTimerView;
import com.c3.jbz.component.widgets.logo.LogoBean;
import com.c3.jbz.goodsdetail.banner.adapter.BannerAdapter;
import com.c3.jbz.goodsdetail.banner.widget.BannerRecyclerView;
import com.c3.jbz.goodsdetail.bean.ShareMoneyResponse;
import com.c3.jbz.goodsdetail.sku.SkuPopupWindow;
import com.c3.jbz.goodsdetail.sku.SkuSubBean;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.share.GoodsPosterPopupWindows;
import com.c3.jbz.util.DrawableUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves as the manager's scroll listener, the click listener for every wired view,
 * and the SKU popup's listener, so all three flows share the fields below.
 */
class GoodsBriefInfo implements ComponentScrollView.OnComponentScrollListener, View.OnClickListener, SkuPopupWindow.OnSkuPopupWindowListener {

    private View topBar;
    private ImageView backIView;
    private TextView cartBtn, buyBtn;
    private TextView specialBuyBtn;
    private View specialBuyLayout, normalBuyLayout;
    private View kefuLayout, shareLayout;

    /**
     * Scroll distance in pixels over which the top bar fades from transparent to opaque; the
     * constructor sets it to three times the height_44 dimension.
     */
    private int alphaHeight;

    /**
     * Inflated with no parent, so it only joins the hierarchy when the constructor passes it to
     * manager.addExtraView at index 0.
     */
    private ViewGroup briefRoot; //manager.add use this
    private ImageView sjIconIView;
    private TextView sjNameTView;
    private BannerRecyclerView bannerRView;

    private TextView nameTView; //商品名
    private TextView skuTView;

    private TextView descriptionTView; //简介description
    private TextView priceTView, originPriceTView; //原价 用删除线
    private TextView freightTView, countTView; //运费，数量
    private View shareEarnLayout, shareEarnTitleTView;
    private TextView shareEarnTView;
    private View normalGoodsLayout, specialGoodsLayout;

    private TextView specialPriceTView, specialOriginPriceTView;//秒杀团购 价格 原价
    private TextView specialPurchasedTView; //秒杀团购 已购买

    private TextView specialTimeTitleTView;
    private TextView specialTagTView;
    private SimpleTimerView specialTimerView;
    private ComponentManager manager;
    private GoodsDetailActivity parent;
    private BannerAdapter bannerAdapter;
    /**
     * -1 means not yet measured; onScrollChanged fills it lazily on the first scroll, as the
     * manager's position at index 1 minus the top bar height.
     */
    private float borderBetweenBriefAndDetail = -1;
    /**
     * Null until requestBrief gets a successful response; initBriefUI and showSkuPopupWindow
     * return early while it is null.
     */
    private GoodsBriefBean goodsBriefBean;
    /**
     * 0 selects the normal layouts; any other value selects the special layouts, but gotoBuy only
     * builds a special order when it is exactly 1.
     */
    private int type = 0;
    /**
     * Created on the first showSkuPopupWindow call and reused for every later cart or buy click.
     */
    private SkuPopupWindow skuPopupWindow;

    /**
     * Looks up the top bar and bottom buttons in the activity, so the activity's content view must
     * already be set, or these lookups return null and the listener calls throw.
     */
    public GoodsBriefInfo(GoodsDetailActivity activity, final ComponentManager manager, int type) {
        this.parent = activity;
        this.manager = manager;
        briefRoot = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.include_goods_detail_brief, null, false);

        topBar = activity.findViewById(R.id.topBar);
        backIView = activity.findViewById(R.id.backIView);
        cartBtn = activity.findViewById(R.id.cartBtn);
        buyBtn = activity.findViewById(R.id.buyBtn);
        specialBuyBtn = activity.findViewById(R.id.specialBuyBtn);
        specialBuyLayout = activity.findViewById(R.id.specialBuyLayout);
        normalBuyLayout = activity.findViewById(R.id.normalBuyLayout);
        backIView.setOnClickListener(this);
        kefuLayout = activity.findViewById(R.id.kefuLayout);
        kefuLayout.setOnClickListener(this);
        shareLayout = activity.findViewById(R.id.shareLayout);
        shareLayout.setOnClickListener(this);

        // Worked example: if height_44 resolves to 132 px, alphaHeight is 396, so the bar is fully
        // opaque after 396 px of scroll.
        alphaHeight = activity.getResources().getDimensionPixelOffset(R.dimen.height_44) * 3;
        // Starts the bar transparent; setBarAlpha skips all work, including the back-icon swap,
        // when the bar already has the requested alpha.
        setBarAlpha(0);

        normalGoodsLayout = briefRoot.findViewById(R.id.normalGoodsLayout);
        specialGoodsLayout = briefRoot.findViewById(R.id.specialGoodsLayout);
        int radius = UIUtils.dp2px(20, activity);

        this.type = type;
        // Cart and buy are INVISIBLE rather than GONE, so they keep their space until initBriefUI
        // shows them; the two buttons get mirrored corner radii so they read as one rounded bar.
        if (type == 0) {
            normalGoodsLayout.setVisibility(View.VISIBLE);
            specialGoodsLayout.setVisibility(View.GONE);
            normalBuyLayout.setVisibility(View.VISIBLE);
            specialBuyLayout.setVisibility(View.GONE);
            cartBtn.setOnClickListener(this);
            buyBtn.setOnClickListener(this);
            cartBtn.setVisibility(View.INVISIBLE);
            buyBtn.setVisibility(View.INVISIBLE);
            cartBtn.setTextColor(AppConfig.textColor);
            cartBtn.setBackground(DrawableUtils.getRectangle(AppConfig.secondaryColor, radius, radius, 0, 0));
            buyBtn.setBackground(DrawableUtils.getRectangle(AppConfig.mainColor, 0, 0, radius, radius));
        } else {
            // The special buy button starts grey and disabled; initBriefUI restyles and enables it
            // according to the activity's state.
            normalGoodsLayout.setVisibility(View.GONE);
            specialGoodsLayout.setVisibility(View.VISIBLE);
            normalBuyLayout.setVisibility(View.GONE);
            specialBuyLayout.setVisibility(View.VISIBLE);
            specialBuyBtn.setBackground(DrawableUtils.getRectangle(Color.GRAY, radius * 2, radius * 2, radius * 2, radius * 2));
            specialBuyBtn.setOnClickListener(this);
            specialBuyBtn.setEnabled(false);
        }


        sjIconIView = briefRoot.findViewById(R.id.sjIconIView);
        sjNameTView = briefRoot.findViewById(R.id.sjNameTView);
        bannerRView = briefRoot.findViewById(R.id.bannerRView);
        skuTView = briefRoot.findViewById(R.id.skuTView);

        briefRoot.findViewById(R.id.shopLayout).setOnClickListener(this);
        briefRoot.findViewById(R.id.skuLayout).setOnClickListener(this);

        // The SKU row, share, customer-service and shop entries stay hidden until brief data
        // arrives and initBriefUI decides on each of them.
        briefRoot.findViewById(R.id.skuLayout).setVisibility(View.GONE);
        shareLayout.setVisibility(View.INVISIBLE);
        kefuLayout.setVisibility(View.INVISIBLE);
        briefRoot.findViewById(R.id.shopLayout).setVisibility(View.INVISIBLE);

        // The banner is made a square as wide as the screen.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        bannerRView.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        // The header goes in at index 0, which is why index 1 marks where the detail section
        // starts in onScrollChanged.
        manager.addExtraView(briefRoot, 0);
        manager.addComponentScrollListener(this);

        nameTView = briefRoot.findViewById(R.id.nameTView);
        descriptionTView = briefRoot.findViewById(R.id.descriptionTView);
        priceTView = briefRoot.findViewById(R.id.priceTView);
        originPriceTView = briefRoot.findViewById(R.id.originPriceTView);
        freightTView = briefRoot.findViewById(R.id.freightTView);
        countTView = briefRoot.findViewById(R.id.countTView);
        priceTView.setTextColor(AppConfig.mainColor);
        originPriceTView.setVisibility(View.GONE);
        originPriceTView.setPaintFlags(originPriceTView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线

        shareEarnLayout = briefRoot.findViewById(R.id.shareEarnLayout);
        shareEarnTitleTView = briefRoot.findViewById(R.id.shareEarnTitleTView);
        shareEarnTView = briefRoot.findViewById(R.id.shareEarnTView);
        // The share-earn row only appears when requestShareMoney returns a non-empty body.
        shareEarnLayout.setVisibility(View.GONE);
        int rd = UIUtils.dp2px(3, activity);
        shareEarnTitleTView.setBackground(DrawableUtils.getRectangle(AppConfig.mainColor, rd, rd, 0, 0));
        shareEarnTView.setBackground(DrawableUtils.getRectangleStroke(AppConfig.mainColor, UIUtils.dp2px(1, activity), 0, 0, rd, rd));
        shareEarnTView.setTextColor(AppConfig.mainColor);

        //秒杀
        specialPriceTView = briefRoot.findViewById(R.id.specialPriceTView);
        specialOriginPriceTView = briefRoot.findViewById(R.id.specialOriginPriceTView);
        specialOriginPriceTView.setPaintFlags(specialOriginPriceTView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线
        specialPurchasedTView = briefRoot.findViewById(R.id.specialPurchasedTView);//已抢购

        specialTimeTitleTView = briefRoot.findViewById(R.id.specialTimeTitleTView);
        specialTagTView = briefRoot.findViewById(R.id.specialTagTView);//特卖吧啦吧啦
        specialTimerView = briefRoot.findViewById(R.id.specialTimerView); //倒数时间

        specialGoodsLayout.setBackgroundColor(AppConfig.mainColor);
        specialTagTView.setTextColor(AppConfig.mainColor);

        specialTagTView.setVisibility(View.GONE);// 暂时隐藏

    }

    /**
     * The two requests run independently, so their responses can arrive in either order: the logo
     * fills only the shop name and icon, the brief fills everything else.
     */
    public void requestData() {
        requestLogo();
        requestBrief();
    }

    private void requestBrief() {
        // The goods id, activity id and activity type all come from the activity; an unsuccessful
        // response is passed to onError(null), which logs the text "null".
        ApiLoader.goodsDetailBrief(parent.getGoodsId(), parent.getActivityId(), parent.getActivityType(), new ApiCallback<GoodsBriefResponse>() {
            @Override
            public void onNext(GoodsBriefResponse briefBean) {
                if (briefBean.isSuccess()) {
                    goodsBriefBean = briefBean.getBody();
                    initBriefUI();
                } else {
                    onError(null);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("", "requestData onError" + (e == null ? "null" : e.toString()));
            }
        });
    }

    private void requestLogo() {
        com.c3.jbz.component.common.http.ApiLoader.logo(new com.c3.jbz.component.common.http.ApiCallback<BaseEntity<LogoBean>>() {
            @Override
            public void onNext(BaseEntity<LogoBean> entity) {
                // The shop name is set only when the entity, body and data are all present, and
                // the icon is loaded only for a non-empty logo URL; every failure is silently
                // ignored.
                if (entity != null && entity.isSuccess() && entity.getBody() != null) {
                    LogoBean.DataEntity data = entity.getBody().getData();
                    if (data != null) {
                        sjNameTView.setText(data.getNameX());
                        if (!TextUtils.isEmpty(data.getLogo()))
                            Glide.with(parent).load(data.getLogo()).into(sjIconIView);
                    }
                } else {
                    onError(null);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Fills the header, top bar and bottom bar from goodsBriefBean; it runs once per successful
     * brief response.
     */
    private void initBriefUI() {
        if (goodsBriefBean == null)
            return;

        briefRoot.findViewById(R.id.shopLayout).setVisibility(View.VISIBLE);
        GoodsBriefBean.ConfigureEntity configure = goodsBriefBean.getConfigure();
        // A missing configure object hides both the customer-service and share entries with GONE.
        kefuLayout.setVisibility(configure != null && configure.isExistCustomerServiceSystem() ? View.VISIBLE : View.GONE);
        shareLayout.setVisibility(configure != null && configure.isGoodsShare() ? View.VISIBLE : View.GONE);

        double originPriceD = MathUtil.toDouble(goodsBriefBean.getOriginPrice());
        if (type == 0) {
            // Share money is requested only for normal goods whose configure enables it; the price
            // is turned into a string by appending "".
            if (configure != null && configure.isShareMoney()) {
                requestShareMoney(goodsBriefBean.getPrice() + "", goodsBriefBean.getTile());
            }
            cartBtn.setVisibility(View.VISIBLE);
            buyBtn.setVisibility(View.VISIBLE);
        } else {
            int radius = UIUtils.dp2px(40, parent);
            specialBuyBtn.setVisibility(View.VISIBLE);
            // When no activity matches the activity id and type, the buy button is shown but keeps
            // the grey, disabled look set in the constructor.
            GoodsBriefBean.ActivityEntity activity = goodsBriefBean.getActivity(parent.getActivityId(), parent.getActivityType());
            if (activity != null) {
                // There are three states: not started gives an outlined, disabled button showing
                // the start time and a countdown to start; running gives a filled, enabled button
                // and a countdown to the end; ended gives a filled, disabled button with the timer
                // rows hidden.
                if (activity.unStart()) {  //距开始
                    specialBuyBtn.setBackground(DrawableUtils.getRectangleStroke(AppConfig.mainColor, UIUtils.dp2px(1, parent), radius, radius, radius, radius));
                    specialBuyBtn.setTextColor(AppConfig.mainColor);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss开抢");
                    specialBuyBtn.setText(sdf.format(new Date(activity.getStartTime())));
                    specialBuyBtn.setEnabled(false);
                    specialTimeTitleTView.setText("距开始");
                    // The countdown length is the start time minus the current time in
                    // milliseconds; a start 60000 ms away passes 60000.
                    specialTimerView.start(UIUtils.getString(parent, "group_buy_simple_timer1"), activity.getStartTime() - System.currentTimeMillis());
                } else if (activity.isRunning()) { //进行
                    specialBuyBtn.setBackground(DrawableUtils.getRectangle(AppConfig.mainColor, radius, radius, radius, radius));
                    specialBuyBtn.setTextColor(Color.WHITE);
                    specialBuyBtn.setText("立即购买");
                    specialBuyBtn.setEnabled(true);
                    specialTimeTitleTView.setText("距结束");
                    // The running countdown takes both the start and end times rather than a
                    // precomputed remaining length.
                    specialTimerView.start(UIUtils.getString(parent, "group_buy_simple_timer1"), activity.getStartTime(), activity.getEndTime());
                } else { //结束
                    specialBuyBtn.setBackground(DrawableUtils.getRectangle(AppConfig.mainColor, radius, radius, radius, radius));
                    specialBuyBtn.setTextColor(Color.WHITE);
                    specialBuyBtn.setText("已结束");
                    specialTimeTitleTView.setVisibility(View.GONE);
                    specialTimerView.setVisibility(View.GONE);
                    specialBuyBtn.setEnabled(false);
                }
                specialTagTView.setText(activity.getTags());
            }
            specialOriginPriceTView.setText(parent.getString(R.string.goods_detail_origin_price, UIUtils.format￥(originPriceD)));
            specialPriceTView.setText(goodsBriefBean.isPriceRanged() ? UIUtils.format￥(goodsBriefBean.getPriceRange()) : UIUtils.format￥(goodsBriefBean.getPrice()));
            specialPurchasedTView.setText(parent.getString(R.string.group_buy_has_buyed_count, goodsBriefBean.getSaleNum()));
            // These visibility calls run after the state branch: the timer rows show only for a
            // non-null activity that has not ended, and the tag shows whenever the activity has
            // tags, overriding the GONE set in the constructor.
            UIUtils.viewVisible(specialTimerView, activity != null && !activity.isEnd());
            UIUtils.viewVisible(specialTimeTitleTView,activity != null && !activity.isEnd());
            UIUtils.viewVisible(specialTagTView,activity != null && !TextUtils.isEmpty(activity.getTags()));
        }


        // With no images the banner is hidden entirely; otherwise a new adapter is built on each
        // call.
        List<GoodsBriefBean.ImagesEntity> images = goodsBriefBean.getImages();
        if (images == null || images.isEmpty()) {
            bannerRView.setVisibility(View.GONE);
        } else {
            bannerRView.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerAdapter(parent, images);
            bannerRView.setAdapter(bannerAdapter);
        }

        nameTView.setText(goodsBriefBean.getTile());
        descriptionTView.setText(goodsBriefBean.getDescription());
        // A ranged price shows the range text; otherwise the single price is formatted.
        priceTView.setText(goodsBriefBean.isPriceRanged() ? UIUtils.format￥(goodsBriefBean.getPriceRange()) : UIUtils.format￥(goodsBriefBean.getPrice()));
        // The struck-through original price shows only when it is positive, the price is not
        // ranged, and it exceeds the price: an original of 99 against a price of 79 shows it,
        // while 79 against 79 hides it.
        UIUtils.viewVisible(originPriceTView, originPriceD > 0 && !goodsBriefBean.isPriceRanged() && originPriceD > goodsBriefBean.getPrice());
        originPriceTView.setText(parent.getString(R.string.goods_detail_origin_price, UIUtils.format￥(originPriceD)));
        countTView.setText(parent.getString(R.string.goods_detail_count, "" + goodsBriefBean.getQuantity()));
        // A fixed fee above 0 is shown, and a fixed fee of 0 or less reads as free; a range reads
        // as free when min exceeds max or max is 0 or less, otherwise as "min~max", e.g. 5.0 and
        // 12.0 give "5.0~12.0". When the fee is neither fixed nor ranged, the row keeps its layout
        // text.
        if (goodsBriefBean.postFeeFixed()) {
            if (goodsBriefBean.getPostFee() > 0) {
                freightTView.setText(parent.getString(R.string.goods_detail_freight, UIUtils.format(goodsBriefBean.getPostFee())));
            } else {
                freightTView.setText(parent.getString(R.string.goods_detail_freight_free));
            }
        } else if (goodsBriefBean.postFeeRange()) {
            if (goodsBriefBean.getMinPostFeeDouble() > goodsBriefBean.getMaxPostFeeDouble() || goodsBriefBean.getMaxPostFeeDouble() <= 0) {
                freightTView.setText(parent.getString(R.string.goods_detail_freight_free));
            } else {
                freightTView.setText(parent.getString(R.string.goods_detail_freight, goodsBriefBean.getMinPostFeeDouble() + "~" + goodsBriefBean.getMaxPostFeeDouble()));
            }
        }

        // Item names are joined with two spaces each, leaving two trailing spaces, and the SKU row
        // and its placeholder are shown or hidden together.
        List<GoodsBriefBean.SkuItemsEntity> skuItems = goodsBriefBean.getSkuItems();
        if (skuItems == null || skuItems.isEmpty()) {
            briefRoot.findViewById(R.id.skuLayout).setVisibility(View.GONE);
            briefRoot.findViewById(R.id.skuPlaceHolderView).setVisibility(View.GONE);
        } else {
            briefRoot.findViewById(R.id.skuLayout).setVisibility(View.VISIBLE);
            briefRoot.findViewById(R.id.skuPlaceHolderView).setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (GoodsBriefBean.SkuItemsEntity entity : skuItems) {
                builder.append(entity.getItemName()).append("  ");
            }
            skuTView.setText(builder.toString());
        }
    }

    /**
     * Only the first element of the response body is used; any failure leaves the share-earn row
     * hidden.
     */
    private void requestShareMoney(String price, String title) {
        ApiLoader.goodsShareMoney(price, title, new ApiCallback<ShareMoneyResponse>() {
            @Override
            public void onNext(ShareMoneyResponse response) {
                if (response.isSuccess() && response.getBody() != null && response.hasBody()) {
                    UIUtils.viewVisible(shareEarnLayout, true);
                    ShareMoneyResponse.ShareEntity entity = response.getBody().get(0);
                    shareEarnTView.setText(UIUtils.format￥(entity.getShareMoney()));
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Worked example: with alphaHeight 396, a t of 198 gives alpha 0.5, which still uses the _b
     * back icon because the switch needs strictly more than 0.5; any t above 396 gives 1.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (t <= alphaHeight) {
            setBarAlpha((float) (t * 1.0 / alphaHeight));
        } else {
            setBarAlpha(1);
        }
        // The border is measured on the first scroll. A negative result is measured again on the
        // next scroll, while a result of exactly 0 is neither measured again nor used.
        if (borderBetweenBriefAndDetail < 0) {
            borderBetweenBriefAndDetail = manager.getPositionAt(1) - topBar.getHeight();
        }
        // Every scroll event reports the section again: offsets above the border select the brief,
        // and offsets at or below it select the detail.
        if (borderBetweenBriefAndDetail > 0) {
            if (borderBetweenBriefAndDetail > t) {
                parent.onBriefSelected();
            } else {
                parent.onDetailSelected();
            }
        }
    }

    /**
     * Above 0.5 the back icon uses the _w image, otherwise the _b image; the early return avoids
     * reloading the image when the alpha has not changed.
     */
    private void setBarAlpha(float alpha) {
        if (topBar.getAlpha() == alpha)
            return;

        if (alpha > 0.5) {
            backIView.setImageResource(R.mipmap.detail_back_w);
        } else {
            backIView.setImageResource(R.mipmap.detail_back_b);
        }
        topBar.setAlpha(alpha);
    }

    /**
     * Removes the scroll listener the constructor registered on the manager.
     */
    public void onDestroy() {
        manager.removeComponentScrollListener(this);
    }


    /**
     * The cart click opens the popup in mode 0, and buy, special buy and the SKU row open it in
     * mode 1, each only after checkLogin passes. The shop entry finishes this activity before
     * opening the home page, and the customer-service case falls through into default, which only
     * breaks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIView:
                parent.finish();
                break;
            case R.id.cartBtn:
                if(C3App.getInstance().checkLogin(parent)) {
                    showSkuPopupWindow(0);
                }
                break;
            case R.id.buyBtn:
            case R.id.specialBuyBtn:
            case R.id.skuLayout:

                if(C3App.getInstance().checkLogin(parent)) {
                    showSkuPopupWindow(1);
                }
                break;
            case R.id.shopLayout:
                parent.finish();
                ComponentHelper.onClick(parent, "homePage", null);
                break;
            case R.id.shareLayout:
                goodsShareInfo();
                break;
            case R.id.kefuLayout:
                KfWebActivity.start(parent);
            default:
                break;
        }
    }

    /**
     * The type parameter is the popup's action mode (0 cart, 1 buy) and hides the field of the
     * same name; the goods type is passed separately as this.type.
     */
    private void showSkuPopupWindow(int type) {

        if (goodsBriefBean == null) {
            return;
        }
        if (skuPopupWindow == null) {
            skuPopupWindow = new SkuPopupWindow(parent);

            skuPopupWindow.setBgView(parent.findViewById(R.id.detailGoodsRootLayout));

            skuPopupWindow.setOnSkuPopupWindowListener(this);
        }
        skuPopupWindow.setType(type);
        skuPopupWindow.setGoodsType(this.type);

        // The purchase limit is the activity's own where it has one, else the goods brief's.
        int limitNum = goodsBriefBean.getLimitNum();
        GoodsBriefBean.ActivityEntity activity = goodsBriefBean.getActivity(parent.getActivityId(), parent.getActivityType());
        if (activity != null && activity.getActivityDetail() != null) {
            limitNum = activity.getActivityDetail().getLimitNum();
        }
        skuPopupWindow.setLimitNum(limitNum);

        // PopupWindow.showAtLocation does nothing on a window that is already showing, so the
        // window is dismissed before being shown again with the new goods.
        if (skuPopupWindow.isShowing()) {
            skuPopupWindow.dismiss();
        }

        skuPopupWindow.setGoods(goodsBriefBean);
        // The first banner image becomes the popup's default picture.
        if (goodsBriefBean.getImages() != null && goodsBriefBean.getImages().size() > 0) {
            skuPopupWindow.setDefaultImg(goodsBriefBean.getImages().get(0).getImgUrl());
        }
        skuPopupWindow.showAtLocation(parent.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSkuPopupWindowToCart(SkuSubBean skuSubBean, int num) {
        //addGoodsToCart
        addGoodsToCart(skuSubBean, num);
    }

    @Override
    public void onSkuPopupWindowToBuy(SkuSubBean skuSubBean, int num) {
        gotoBuy(skuSubBean, num);
    }

    @Override
    public void onSkuPopupWindowDismiss() {

    }

    /**
     * With a selected SKU, its name, code, price and original price are sent; without one, the
     * goods price and converted original price are used. The title and first image are always
     * taken from goodsBriefBean, which is set whenever the popup could be shown.
     */
    private void addGoodsToCart(SkuSubBean skuSubBean, int goodsNum) {
        GoodsToCartBody body = new GoodsToCartBody();

        body.setNumIid(parent.getGoodsId());
        body.setGoodsNum(goodsNum);
        if (skuSubBean != null) {
            body.setSkuPropertiesName(skuSubBean.getSkuUniqueName());
            body.setSkuUniqueCode(skuSubBean.getSkuUniqueCode());
            body.setPrice(skuSubBean.getPrice());//sku价
            body.setOriginPrice(skuSubBean.getOriginPrice());
        } else {
            body.setPrice(goodsBriefBean.getPrice());
            body.setOriginPrice(MathUtil.toDouble(goodsBriefBean.getOriginPrice()));
        }
        body.setTitle(goodsBriefBean.getTile());
        if (goodsBriefBean.getImages() != null && goodsBriefBean.getImages().size() > 0) {
            body.setGoodsImg(goodsBriefBean.getImages().get(0).getImgUrl());
        }

        ApiLoader.addGoodsToCart(body, new ApiCallback<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // A successful response toasts a fixed message and a failed one toasts the
                // server's error message; a transport error is only logged.
                if (baseBean.isSuccess()) {
                    Toast.makeText(parent, "添加成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(parent, baseBean.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e("", e.toString());
            }
        });

    }


    /**
     * Exactly type 1 builds a SpecialGoodsToOrder carrying the activity id and type as ints; every
     * other type builds a plain GoodsToOrder.
     */
    private void gotoBuy(SkuSubBean skuSubBean, int goodsNum) {
        GoodsToOrder purchaseStatistics = null;
        if (type == 1) {
            SpecialGoodsToOrder gto = new SpecialGoodsToOrder();
            gto.setActivityId(MathUtil.toInt(parent.getActivityId()));
            gto.setActivityType(MathUtil.toInt(parent.getActivityType()));
            purchaseStatistics = gto;
        } else {
            purchaseStatistics = new GoodsToOrder();
        }
        purchaseStatistics.setNumIid(MathUtil.toLong(parent.getGoodsId()));
        purchaseStatistics.setGoodsNum(goodsNum);
        if (goodsBriefBean != null) {
            purchaseStatistics.setGoodsType(goodsBriefBean.getGoodsType());
        }
        // With no selected SKU the order carries the SKU code "0".
        purchaseStatistics.setSku(skuSubBean == null ? "0" : skuSubBean.getSkuUniqueCode());

        Map<String, String> mapData = new HashMap<>();
        // The order goes as a one-element JSON array, under a key that carries the site id, which
        // is also formatted into the order detail URL.
        mapData.put("mall_submitOrder_8912", "[" + new Gson().toJson(purchaseStatistics) + "]");
        String urlString = String.format(C3App.getInstance().getOrderDetailUrl(), C3App.SITE_ID);
        WebActivity.start(parent, urlString, null, mapData);
    }

    /**
     * On success, a GoodsPosterPopupWindows is constructed over the decor view without keeping a
     * reference; failures are ignored.
     */
    private void goodsShareInfo() {
        ApiLoader.goodsShareInfo(parent.getGoodsId(), new ApiCallback<GoodsPosterBean>() {
            @Override
            public void onNext(GoodsPosterBean posterBean) {
                if (posterBean.isSuccess()) {
                    new GoodsPosterPopupWindows(parent, parent.getWindow().getDecorView(), posterBean);
                } else {
                    onError(null);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
