/*
 * Shows a full-width popup where the user picks one value in each sku attribute group, sets a
 * quantity and confirms either adding to the cart or buying. Callers build it with toCart or
 * toBuy, then give it goods data, a default image and a background view, then call one of the show
 * methods. Each show method displays the window and then calls show(), which resets the selection
 * and rebuilds the adapter from the goods data. Once every group is chosen, the joined value codes
 * select a SkuSubBean, which sets the price, the stock and the quantity ceiling. A TextWatcher
 * keeps the typed count within that ceiling, and confirm and dismiss events go out through
 * OnSkuPopupWindowListener.
 */
package com.c3.jbz.goodsdetail.sku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.c3.jbz.AppConfig;
import com.c3.jbz.R;
import com.c3.jbz.base.ui.util.MathUtil;
import com.c3.jbz.base.ui.widgets.recyclerview.CustomRecyclerView;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.goodsdetail.GoodsBriefBean;

public class SkuPopupWindow extends PopupWindow implements View.OnClickListener {

    private CustomRecyclerView skusRView;
    private TextView nameTView,priceTView, gotItTView,countTView,limitTView;
    /**
     * The type picks which listener callback the confirm button fires; any other value makes
     * confirm do nothing and leaves the window open.
     */
    private static final int TYPE_TO_CART = 0;
    private static final int TYPE_TO_BUY = 1;
    private Context context;
    private ImageView skuIView;
    private String imgUrl;
    private GoodsBriefBean briefBean;
    private EditText countEText;
    private TextView minusTView;
    private TextView plusTView;
    private OnSkuPopupWindowListener onSkuPopupWindowListener;
    private View bgView;
    /**
     * A goodsType of 0 hides the purchase-limit label; any other value shows it.
     */
    private int type,goodsType;
    /**
     * Null until every group has a value and the lookup succeeds; it is cleared again on each
     * show() and when the selection is emptied.
     */
    private SkuSubBean skuSubBean;
    private SkuAdapter skuAdapter;
    private int maxCount = Integer.MAX_VALUE;
    /**
     * A value of 0 or less means no purchase limit; a positive value caps the count and appears in
     * the label.
     */
    private int limitNum = 0;
    public static SkuPopupWindow toCart(Context context){
        return new SkuPopupWindow(context).type(TYPE_TO_CART);
    }
    public static SkuPopupWindow toBuy(Context context){
        return new SkuPopupWindow(context).type(TYPE_TO_BUY);
    }
    private SkuPopupWindow type(int type){
        this.type=type;
        return this;
    }

    /**
     * Overrides the type chosen by the factory and is read when confirm is tapped.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * show() reads this for the label, and getMaxCount reads it on every edit.
     */
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public SkuPopupWindow(Context context) {
        super(context);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Share_window_Animation);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window resizes when the soft keyboard opens for the count field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = View.inflate(context, R.layout.popup_sku, null);
        setBackgroundDrawable(new ColorDrawable());

        setContentView(view);
        skusRView = view.findViewById(R.id.skusRView);
        skuIView = view.findViewById(R.id.skuIView);
        nameTView = view.findViewById(R.id.nameTView);
        priceTView = view.findViewById(R.id.priceTView);
        gotItTView = view.findViewById(R.id.gotItTView);
        countTView = view.findViewById(R.id.countTView);
        limitTView = view.findViewById(R.id.limitTView);



        countEText = view.findViewById(R.id.countEText);
        minusTView = view.findViewById(R.id.minusTView);
        plusTView = view.findViewById(R.id.plusTView);

        gotItTView.setOnClickListener(this);
        minusTView.setOnClickListener(this);
        plusTView.setOnClickListener(this);
        priceTView.setTextColor(AppConfig.mainColor);
        gotItTView.setBackgroundColor(AppConfig.mainColor);

        view.findViewById(R.id.closeIView).setOnClickListener(this);
        // bgView must have been set before showing or dismissing on API 23 and up, because both
        // show() and this listener use it. The dismiss callback also fires after a confirm,
        // because confirm calls dismiss().
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bgView.setForeground(null);
                }
                if (onSkuPopupWindowListener != null) {
                    onSkuPopupWindowListener.onSkuPopupWindowDismiss();
                }
            }
        });
        countEText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty or non-numeric text leaves count at 0, which is in range, so the text is left
            // alone. Calling setText starts this watcher again; on that pass the value is valid
            // and nothing changes. For example, with a max of 5, typing 12 rewrites the field to
            // "5".
            @Override
            public void afterTextChanged(Editable s) {
                // Clamp the entered count to the range [0, max]
                int count = 0;
                try {
                    count = Integer.parseInt(s.toString().trim());
                }catch(Exception e){

                }
                // The max is looked up on every edit, so it follows whichever sku is currently
                // selected.
                int max = getMaxCount();
                if(count<0){
                    countEText.setText("0");
                }else if(count>max){
                    countEText.setText(""+max);
                }
                countEText.setSelection(countEText.length());
            }
        });
        countTView.setText("0");

    }
    /**
     * Uses the selected sku's stock, or the goods' total stock before a full selection, so
     * briefBean must be set. A negative stock becomes 0, and a positive limit below the stock
     * replaces it. Stock 10 with limit 3 gives 3, stock 2 with limit 3 gives 2, and stock 10 with
     * limit 0 gives 10.
     */
    private int getMaxCount(){

        int max = (skuSubBean != null) ? skuSubBean.getQuantity() : briefBean.getQuantity();
        if(max<0){
            max = 0;
        }
        if( (limitNum >0) && (limitNum<max)){
            max = limitNum ;
        }
        return max;
    }
    public SkuPopupWindow setGoods(GoodsBriefBean briefBean) {
        this.briefBean = briefBean;
        return this;
    }
    public SkuPopupWindow setDefaultImg(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public void setBgView(View bgView ) {
        this.bgView = bgView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeIView:

                this.dismiss();
                break;
            case R.id.gotItTView:
                // Confirm needs an adapter with a value chosen in every group; otherwise it shows
                // a toast and keeps the window open.
                if (skuAdapter == null || (!skuAdapter.hasAllSelected())) {
                    Toast.makeText(context, "请选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onSkuPopupWindowListener != null) {
                    if(type==TYPE_TO_CART){
                        // skuSubBean can still be null here if the joined code found no entry. The
                        // count is parsed with 1 given as the fallback.
                        onSkuPopupWindowListener.onSkuPopupWindowToCart(skuSubBean,MathUtil.toInt(countEText.getText().toString().trim(),1));
                        this.dismiss();

                    }else if(type==TYPE_TO_BUY){
                        onSkuPopupWindowListener.onSkuPopupWindowToBuy(skuSubBean,MathUtil.toInt(countEText.getText().toString().trim(),1));
                        this.dismiss();

                    }
                }
                break;
            case R.id.plusTView:
                plus();
                break;
            case R.id.minusTView:
                minus();
                break;
        }
    }

    /**
     * Returns -1 for empty or non-numeric text, and plus and minus treat that as a signal to do
     * nothing.
     */
    private int getCount(){
        String number = countEText.getText().toString().trim();
        int count = -1;
        try{
            count = Integer.parseInt(number);
        } catch(Exception e){

        }
        return count;
    }
    private void plus(){
        // Focus moves to the button and away from the edit field before the text changes.
        plusTView.setFocusable(true);
        plusTView.requestFocus();
        int count = getCount();
        if(count >=0){
            // No upper check is made here; the watcher clamps the result. With a max of 3, tapping
            // plus at 3 sets "4", and the watcher rewrites it to "3".
            countEText.setText(""+(count +1));
            countEText.setSelection(countEText.length());
        }
    }
    private void minus(){
        minusTView.setFocusable(true);
        minusTView.requestFocus();
        int count = getCount();
        if(count >=0){
            // The count never goes below 0, so tapping minus at 0 writes "0" again.
            if(--count<0){
                count =  0;
            }
            countEText.setText(""+count);
            countEText.setSelection(countEText.length());
        }
    }

    /**
     * Restores the goods-level view each time the popup opens. A new adapter is created, so
     * earlier selections are discarded. Setting the count to "1" runs the watcher with no sku
     * selected, so goods with a total stock of 0 show "0".
     */
    private void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A translucent black foreground dims the background view; View.setForeground is
            // available only from API 23.
            bgView.setForeground(new ColorDrawable(0x33000000));
        }
        skuSubBean = null;
        UIUtils.viewVisible(limitTView,goodsType!=0);
        limitTView.setText(limitNum<=0?"不限购":("限购"+limitNum+"件"));

        nameTView.setText(briefBean.getTile());
        priceTView.setText(briefBean.isPriceRanged() ? UIUtils.format￥(briefBean.getPriceRange()) : UIUtils.format￥(briefBean.getPrice()));
        Glide.with(context).load(imgUrl).into(skuIView);
        countTView.setText(""+briefBean.getQuantity());
        countEText.setText("1");
        skusRView.setLayoutManager(new LinearLayoutManager(context));
        skusRView.setMaxHeight(UIUtils.dp2px(200,context));
        skuAdapter = new SkuAdapter(context,briefBean.getSkuItems());
        skuAdapter.setListener(new SkuAdapter.OnSkuSubSkuClickListener() {
            @Override
            public void onSkuSubSkuClick(int groupPosition, int valuePosition, GoodsBriefBean.SkuItemsEntity.ShopSkuItemValueVOsEntity entity, boolean selected) {
                // Swaps in the picked value's image only when the value was chosen and has an image
                // of its own.
                if(selected){
                    GoodsBriefBean.SkuItemsEntity group = briefBean.getSkuItems().get(groupPosition);
                    if(group!=null){
                        GoodsBriefBean.SkuItemsEntity.ShopSkuItemValueVOsEntity subsku = group.getShopSkuItemValueVOs().get(valuePosition);
                        if(subsku!=null ) {
                            if(!TextUtils.isEmpty(subsku.getImgUrl())){
                                Glide.with(context).load(subsku.getImgUrl()).into(skuIView);
                            }
                        }
                    }
                }

            }
            // Runs when every group has a chosen value.
            @Override
            public void onAllSkuSelected(GoodsBriefBean.SkuItemsEntity.ShopSkuItemValueVOsEntity[] entities){
                // The sku key is the selected value codes joined with "-"
                StringBuilder codeBuilder = new StringBuilder();
                for(int i = 0; i < entities.length; i++){
                    codeBuilder.append(entities[i].getValueCode());
                    if(i < entities.length - 1){
                        codeBuilder.append("-");
                    }
                }
                // The key has one code per group in group order. For codes A and B, the key is
                // "A-B".
                skuSubBean = briefBean.getSkuSubBean(codeBuilder.toString());
                if(skuSubBean != null){
                    priceTView.setText(UIUtils.format￥(skuSubBean.getPrice()));
                    countTView.setText(""+skuSubBean.getQuantity());
                    // Setting the same text again reruns the watcher against the new sku's stock.
                    // A count of 8 with a stock of 5 becomes "5".
                    countEText.setText(countEText.getText());
                }
            }

            @Override
            public void onAllSkuUnSelected() {
                skuSubBean = null;
                priceTView.setText(briefBean.isPriceRanged() ? UIUtils.format￥(briefBean.getPriceRange()) : UIUtils.format￥(briefBean.getPrice()));
                Glide.with(context).load(imgUrl).into(skuIView);
                countTView.setText(""+briefBean.getQuantity());
            }
        });
        skusRView.setAdapter(skuAdapter);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        show();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        show();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        show();
    }

    /**
     * The cart and buy callbacks receive the selected sku, which may be null, and the parsed
     * count. The dismiss callback fires on every dismissal, including the one after a confirm.
     */
    public interface OnSkuPopupWindowListener {
        void onSkuPopupWindowToCart(SkuSubBean skuSubBean,int count);
        void onSkuPopupWindowToBuy(SkuSubBean skuSubBean,int count);

        void onSkuPopupWindowDismiss();
    }

    public void setOnSkuPopupWindowListener(OnSkuPopupWindowListener onSkuPopupWindowListener) {
        this.onSkuPopupWindowListener = onSkuPopupWindowListener;
    }
}
