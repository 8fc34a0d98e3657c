/*
 * Stand-in for com.qbw.customview.rlm.RlmScrollView of the RefreshLoadMoreLayout library, which no
 * registry serves: a plain NestedScrollView that RefreshLoadMoreLayout can hold as its content. It
 * measures its content without a height hint, so a list anywhere on the page lays out all its items.
 */
package com.qbw.customview.rlm;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

public class RlmScrollView extends NestedScrollView {

    public RlmScrollView(Context context) {
        super(context);
    }

    public RlmScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RlmScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
