/*
 * Renders a blank, full-width spacer whose height and colour come from a PlaceHolderBean. init
 * inflates component_place_holder, sets the inner placeHolderView's height from the bean's dp
 * value and paints it with the bean's colour string. getComponentView returns that view, which is
 * null until init has run. The other callbacks take no action: dispatchParentEvent returns 0,
 * doAction returns true, and the scroll and touch hooks return false.
 */
package com.c3.jbz.component.widgets.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.common.IComponent;

public class PlaceHolderComponent implements IComponent<PlaceHolderBean> {
    protected Context context;
    protected PlaceHolderBean naviTextBean;
    protected View componentView;

    @Override
    public View getComponentView() {
        return componentView;
    }

    public static PlaceHolderComponent newInstance(Context context) {
        return new PlaceHolderComponent(context);
    }

    public PlaceHolderComponent(Context context) {
        this.context = context;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void init(PlaceHolderBean naviTextBean) {
        this.naviTextBean = naviTextBean;
        // Only the first call inflates and styles the view; later calls replace the stored bean
        // but keep the first height and colour.
        if (componentView == null) {
            // Inflating with a null parent drops the root's XML layout params, so full width and
            // wrap-content height are set right after.
            componentView =  LayoutInflater.from(context).inflate(R.layout.component_place_holder, null, false);
            componentView.setLayoutParams(getLayoutParams());
            View view = componentView.findViewById(R.id.placeHolderView);
            view.getLayoutParams().height = UIUtils.dp2px(naviTextBean.getHeight(),context);
            view.setBackgroundColor(UIUtils.getColor(naviTextBean.getBackgroundcolor()));
        }
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean doAction() {
        return true;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        return false;
    }
}
