/*
 * Shows a full-screen popup that pages through goods posters and lets the user share the centred
 * poster to a WeChat chat or Moments, save it, or copy the product's QR link. The constructor
 * shows the window at once, then builds one banner page per poster URL through applyData, each
 * filled by BannerPaddingViewHolder with title, price text and a generated QR image. The share and
 * save buttons find the visible page with getCurrentView and render its poster container into a
 * Bitmap. Sharing goes through shareBitmapImages, which adds a thumbnail from getThumbData and
 * sends a request via the app-wide WeChat API; saving hands the bitmap to SaveImageUtil on a
 * background thread.
 */
package com.c3.jbz.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.c3.jbz.AppConfig;
import com.c3.jbz.R;
import com.c3.jbz.app.C3App;
import com.c3.jbz.bean.GoodsPosterBean;
import com.c3.jbz.bean.GoodsPosterEntry;
import com.c3.jbz.util.DecimalUtil;
import com.c3.jbz.util.GsonUtil;
import com.c3.jbz.base.pic.SaveImageUtil;
import com.c3.jbz.util.ToolsUtil;
import com.c3.jbz.util.ZXingUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GoodsPosterPopupWindows extends PopupWindow {

    /**
     * Activity that owns the popup; the click handlers use it for the clipboard service and as the
     * save target context.
     */
    private Activity context;

    /**
     * The popup is shown inside the constructor, so creating an instance both builds and displays
     * it, centred over the window that holds the given anchor view.
     */
    public GoodsPosterPopupWindows(Activity mContext, View view, GoodsPosterBean goodsPosterBean) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_goods_poster, null);
        this.context = mContext;
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the translucent background set below, this lets taps outside the content
        // reach the popup window.
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popup_anim_style);  // 设置弹出窗体动画效果

        // Views are looked up after showing; this works because contentView is held locally and
        // already inflated.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);//居中显示

        // 刷新状态
        this.update();

        View llExit =  contentView.findViewById(R.id.click_dismiss);

        // The local view references are captured by the anonymous listeners below, so they must
        // stay effectively final.
        MZBannerView bannerNormal = contentView.findViewById(R.id.banner_normal);
        ImageView iv_del =  contentView.findViewById(R.id.iv_del);
        TextView tv_wechat =  contentView.findViewById(R.id.tv_wechat);
        TextView tv_timeline =  contentView.findViewById(R.id.tv_timeline);
        TextView tv_save_img =  contentView.findViewById(R.id.tv_save_img);
        TextView tv_copy_link =  contentView.findViewById(R.id.tv_copy_link);

        bannerNormal.setIndicatorVisible(false);

        // Each poster URL becomes one banner page. If the JSON list is empty, the banner has no
        // pages and the share and save buttons do nothing.
        bannerNormal.setPages(applyData(goodsPosterBean), new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });

        // Shares to a one-to-one WeChat chat; the timeline button differs only in passing true,
        // which selects Moments.
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured view is whichever page is centred in the ViewPager when the user
                // taps, not always the first poster. Without posters there is nothing to share.
                if (bannerNormal.getViewPager().getChildCount() == 0) return;
                View mCurrentPageView = getCurrentView(bannerNormal.getViewPager());
                View rl = mCurrentPageView.findViewById(R.id.rl_goods_poster);
                // Only the rl_goods_poster container is rendered, so anything outside it in the
                // page layout is not part of the shared image.
                shareBitmapImages(ImageUtils.view2Bitmap(rl),false);
            }
        });

        tv_timeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty guard as the chat button; getCurrentView would otherwise index into
                // an empty child list.
                if (bannerNormal.getViewPager().getChildCount() == 0) return;
                View mCurrentPageView = getCurrentView(bannerNormal.getViewPager());
                View rl = mCurrentPageView.findViewById(R.id.rl_goods_poster);
                shareBitmapImages(ImageUtils.view2Bitmap(rl),true);

            }
        });

        tv_save_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is drawn on the main thread and written off it. The file name is a
                // second-resolution timestamp, so two saves within the same second get the same name.
                if (bannerNormal.getViewPager().getChildCount() == 0) return;
                View mCurrentPageView = getCurrentView(bannerNormal.getViewPager());
                View rl = mCurrentPageView.findViewById(R.id.rl_goods_poster);
                final Bitmap bitmap = ImageUtils.view2Bitmap(rl);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The formatter is created inside the worker thread for each save, so no
                        // SimpleDateFormat instance is shared between threads.
                        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
                        SaveImageUtil.saveBitmap(context,bitmap,sdf.format(new Date()));
                    }
                }).start();
            }
        });

        tv_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same link that each page encodes as its QR image, not a poster image
                // URL.
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(goodsPosterBean.getQrCodeUrl());
                Toast.makeText(mContext,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });

        // The background area and the close icon both simply dismiss the popup.
        llExit.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * One holder is created per banner page; createView must run before onBind because onBind
     * writes into the views cached in these fields.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<GoodsPosterEntry> {

        private ImageView ivGoodsPoster;

        private TextView tvTitle;

        private TextView tvPrice;

        private TextView tvOriginPrice;

        private RelativeLayout rlGoodsPoster;

        private ImageView ivQrcode;


        /**
         * Caches the child views of a freshly inflated page so onBind can fill them without
         * repeated lookups.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_poster, null);
            rlGoodsPoster = view.findViewById(R.id.rl_goods_poster);
            ivGoodsPoster = view.findViewById(R.id.iv_goods_poster);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvOriginPrice = view.findViewById(R.id.tv_origin_price);
            ivQrcode = view.findViewById(R.id.iv_qrcode);

            return view;
        }

        @Override
        public void onBind(Context context, int position, GoodsPosterEntry data) {

            Glide.with(context).load(data.getGoodsPosterUrl()).into(ivGoodsPoster);
            tvTitle.setText(data.getTitle());
            // A present original price is shown struck through, e.g. "原价：￥" plus the formatted
            // number.
            if(!TextUtils.isEmpty(data.getOriginPrice())){
                tvOriginPrice.setVisibility(View.VISIBLE);
                tvOriginPrice.setText("原价：￥" +  DecimalUtil.doubleToString(Double.parseDouble(data.getOriginPrice())));
                tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            }else{
                // With no original price, the current price gets new LayoutParams aligned to the
                // parent's bottom, replacing any layout rules it had from XML so it takes the
                // freed space.
                tvOriginPrice.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tvPrice.setLayoutParams(lp);
            }

            tvPrice.setTextColor(AppConfig.mainColor);

            // Equal min and max, or both absent, show the single price, and only one of them shows
            // that one. Otherwise a range is shown, e.g. "￥10-￥25".
            if(data.getMinimumPrice() != null && data.getHighestPrice() != null){
                // The comparison is on the raw strings, so "10" and "10.0" count as different and
                // produce a range such as "￥10-￥10" after formatting, depending on DecimalUtil.
                if(data.getMinimumPrice().equals(data.getHighestPrice())){
                    // When the range collapses, the separate price field is shown, not the minimum
                    // value.
                    tvPrice.setText("￥" + DecimalUtil.doubleToString(Double.parseDouble(data.getPrice())));
                }else{
                    tvPrice.setText("￥" + DecimalUtil.doubleToString(Double.parseDouble(data.getMinimumPrice()))
                            + "-￥" + DecimalUtil.doubleToString(Double.parseDouble(data.getHighestPrice())));
                }
            }else if(data.getMinimumPrice() == null && data.getHighestPrice() == null) {
                tvPrice.setText("￥" + DecimalUtil.doubleToString(Double.parseDouble(data.getPrice())));
            }else{
                String only = data.getMinimumPrice() != null ? data.getMinimumPrice() : data.getHighestPrice();
                tvPrice.setText("￥" + DecimalUtil.doubleToString(Double.parseDouble(only)));
            }
            // The QR bitmap is square, its side taken from the height_100 dimension in pixels and
            // truncated to an int.
            Bitmap qrImage = ZXingUtils.createQRImage(data.getQrCodeUrl(), (int) context.getResources().getDimension(R.dimen.height_100), (int) context.getResources().getDimension(R.dimen.height_100));
            ivQrcode.setImageBitmap(qrImage);
        }
    }


    /**
     * Parses the bean's poster field as a JSON list of URL strings and builds one entry per URL.
     * Every entry copies the same title, price, QR link and original price, so pages differ only
     * in their poster image.
     */
    private List<GoodsPosterEntry> applyData(GoodsPosterBean goodsPosterBean) {
        List<GoodsPosterEntry> mMainListData = new ArrayList<>();
        List<String> goodsPosterUrlList = GsonUtil.GsonToList(goodsPosterBean.getGoodsPosterUrl(), String.class);
        for(int i = 0 ; i < goodsPosterUrlList.size() ; i++){
            GoodsPosterEntry goodsPosterEntry = new GoodsPosterEntry();
            goodsPosterEntry.setTitle(goodsPosterBean.getTitle());
            Log.e("","url="+goodsPosterUrlList.get(i));
            goodsPosterEntry.setGoodsPosterUrl(goodsPosterUrlList.get(i));
            goodsPosterEntry.setPrice(goodsPosterBean.getPrice());
            goodsPosterEntry.setQrCodeUrl(goodsPosterBean.getQrCodeUrl());
            goodsPosterEntry.setOriginPrice(goodsPosterBean.getOriginPrice());
            // Minimum and highest prices are copied only when set, leaving the entry's own
            // defaults otherwise; onBind's three price branches depend on which of them stay null.
            if(goodsPosterBean.getMinimumPrice() != null){
                goodsPosterEntry.setMinimumPrice(goodsPosterBean.getMinimumPrice());
            }
            if(goodsPosterBean.getHighestPrice() != null){
                goodsPosterEntry.setHighestPrice(goodsPosterBean.getHighestPrice());
            }
            mMainListData.add(goodsPosterEntry);
        }
        return mMainListData;
    }

    /**
     * Wraps the bitmap in a WeChat image message with a thumbnail and sends it tagged "img".
     * getThumbData recycles the passed bitmap, so it must not be drawn after this call.
     */
    private void shareBitmapImages(Bitmap bm,boolean isToTimeline){
        // 初始化一个WXImageObject对象
        WXImageObject imageObject = new WXImageObject(bm);
        // 初始化WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // 设置缩略图
        msg.thumbData = getThumbData(bm);
        // 构造一个Req并发送
        sendWXMediaMessage2Session(msg,"img",isToTimeline);
    }


    /**
     * Returns the child view showing the current item. ViewPager children are not kept in page
     * order, so the children are sorted left to right and the current page's index within that
     * window is computed from the offscreen limit.
     */
    public View getCurrentView(ViewPager viewPager) {
        int currentItem = viewPager.getCurrentItem();
        final int childCount = viewPager.getChildCount();
        final int itemCount = viewPager.getAdapter().getCount();
        // A full window holds limit pages on each side plus the current one; e.g. limit 1 gives 3
        // children and the current page is index 1.
        if (childCount < viewPager.getOffscreenPageLimit() * 2 + 1) {
            // Near the start the window is cut on the left, so the current item's own number is
            // already its index; near the end, or in the middle, it sits at index limit. E.g.
            // limit 1, 5 items: item 0 has children {0,1} and index 0; item 4 has children {3,4}
            // and index 1.
            if (childCount != itemCount && (currentItem - viewPager.getOffscreenPageLimit()) >= 0) {
                // 没有在头部或者尾部OffscreenLimit失效的情况下
                // 如果缓存的Item数量不足以达到OffscreenPageLimit失效的数量值，那么currentItem就相应的产生了偏移
                currentItem = viewPager.getOffscreenPageLimit();
            }
        } else {
            // 缓存的Item数量达到了OffscreenPageLimit失效的数量值
            // currentItem就固定在OffscreenPageLimit了
            currentItem = viewPager.getOffscreenPageLimit();
        }
        // 建立数组容纳所有的child
        final List<View> childs = new ArrayList<View>();
        for (int i = 0; i < childCount; i++) {
            final View child = viewPager.getChildAt(i);
            childs.add(child);
        }
        // 对所有的child通过他们的位置属性进行排序
        Collections.sort(childs, new Comparator<View>() {
            @Override
            public int compare(View lhs, View rhs) {
                if (lhs.getLeft() > rhs.getLeft()) {
                    return 1;
                } else if (lhs.getLeft() < rhs.getLeft()) {
                    return -1;
                }
                return 0;
            }
        });
        return childs.get(currentItem);
    }

    /**
     * 发送WXMediaMessage给微信
     */
    private void sendWXMediaMessage2Session(WXMediaMessage msg, String type , boolean isToTimeline){
        if (msg != null) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction(type); // transaction字段用于唯一标识一个请求
            req.message = msg;
            req.scene = isToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            C3App.mWxApi.sendReq(req);
        }

    }

    /**
     * 构建一个唯一的标识
     */
    private String buildTransaction(String type){
        // The id is the type followed by the current millisecond count, so two requests in the
        // same millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 获取包含图片的微信Msg所需的略缩图数据
     */
    private byte[] getThumbData(Bitmap bgImage){
        // 设置目标缩略图的大小
        // The thumbnail starts at 150x150 and is kept at or under 32768 bytes.
        int reqSize = 150;
        int reqHeight, reqWidth;
        reqHeight = reqWidth = reqSize;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bgImage, reqWidth, reqHeight, true);
        bgImage.recycle();
        byte[] thumbData = ToolsUtil.bmpToByteArray(thumbBmp, false);
        // 缩略图数据不超过32KB，否则逐步缩小尺寸
        while (thumbData.length > 32768)
        {
            reqHeight -= 10;
            reqWidth -= 10;
            thumbData = ToolsUtil.bmpToByteArray(Bitmap.createScaledBitmap(thumbBmp, reqWidth, reqHeight, true), true);
        }

        thumbBmp.recycle();

        return thumbData;
    }
}
