/*
 * A RecyclerView whose height can be capped: setMaxHeight stores a limit and requests a new
 * layout, and onMeasure then measures against that limit.
 */
package com.c3.jbz.base.ui.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CustomRecyclerView extends RecyclerView{

    private int maxHeight;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive limit replaces the incoming height spec with AT_MOST, so 600 lets the list
        // wrap its rows up to 600 px; zero, the default, keeps the parent's spec.
        super.onMeasure(widthMeasureSpec,
                maxHeight > 0 ?
                        MeasureSpec.makeMeasureSpec(maxHeight,
                                MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
