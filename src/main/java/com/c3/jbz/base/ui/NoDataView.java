/*
 * Compound empty-state view: it inflates layout_no_data into itself, exposes setters for its text
 * and image, toggles which of the two is visible, and reports taps on itself to an
 * OnNoDataClickListener. Each setter checks its child for null, so with a layout lacking either id
 * those calls do nothing.
 */
package com.c3.jbz.base.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3.jbz.base.R;

public class NoDataView extends FrameLayout implements View.OnClickListener {

    private TextView textView;
    private ImageView imageView;
    private OnNoDataClickListener noDataClickListener;

    public NoDataView(@NonNull Context context) {
        this(context, null);
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_no_data, this, true);
        textView = findViewById(R.id.noDataTView);
        imageView = findViewById(R.id.noDataIView);
        // Registers itself as its own click listener; onClick forwards only when the source is
        // this view.
        setOnClickListener(this);
    }

    public void setText(int res) {
        if (textView != null) {
            textView.setText(res);
        }
    }

    public void setTextColor(int res) {
        if (textView != null) {
            textView.setTextColor(res);
        }
    }

    /**
     * The value is read as dp, so it scales with screen density.
     */
    public void setTextSize(int dp) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setImageResource(int res) {
        if (imageView != null) {
            imageView.setImageResource(res);
        }
    }

    /**
     * Replaces any previous listener; null stops forwarding.
     */
    public void setNoDataClickListener(OnNoDataClickListener noDataClickListener) {
        this.noDataClickListener = noDataClickListener;
    }


    @Override
    public void onClick(View v) {
        if(v==this){
            if(noDataClickListener!=null){
                noDataClickListener.onNoDataClicked();
            }
        }
    }


    public interface OnNoDataClickListener {
        void onNoDataClicked();
    }

    /**
     * 只显示图片，不显示文本
     * @param showImg
     */
    public void showOnlyImage(boolean showImg) {
        // showOnlyImage(false) and showOnlyText(false) hide both children.
        show(false, showImg);
    }

    /**
     * 只显示文本，不显示图片
     * @param showText
     */
    public void showOnlyText(boolean showText){
        show(showText,false);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden child frees its space in the layout.
     */
    public void show(boolean showText, boolean showImage) {
        if (textView != null) {
            textView.setVisibility(showText ? VISIBLE : GONE);
        }
        if (imageView != null) {
            imageView.setVisibility(showImage ? VISIBLE : GONE);
        }
    }
}
