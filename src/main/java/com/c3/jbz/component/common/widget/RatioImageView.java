/*
 * An ImageView that can derive its height from its width. Once a non-negative ratio (width divided
 * by height) is set, an exactly measured width fixes the height before normal measuring runs.
 */
package com.c3.jbz.component.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class RatioImageView extends AppCompatImageView {

    /**
     * Negative means no ratio, so onMeasure measures the view normally.
     */
    private double ratio = -1;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Calling invalidate and requestLayout makes the new ratio take effect on the next measure
     * pass without waiting for another layout change.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;

        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio < 0) {
            // no ratio set: measure normally
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Height is derived only when the width is EXACTLY known. AT_MOST or UNSPECIFIED widths
        // keep the original height spec.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            double width = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 300 with a ratio of 1.5 gives an exact height of 200,
            // truncated toward zero by the int cast.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
