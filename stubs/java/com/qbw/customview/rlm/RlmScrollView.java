/*
 * Stand-in for com.qbw.customview.rlm.RlmScrollView of the RefreshLoadMoreLayout library, which no
 * registry serves: a plain ScrollView that RefreshLoadMoreLayout can hold as its content.
 */
package com.qbw.customview.rlm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RlmScrollView extends ScrollView {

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
