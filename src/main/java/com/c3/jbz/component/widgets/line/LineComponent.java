/*
 * Component that inflates the guide-line layout on its first init and hands that view out. Scroll
 * and touch hooks report nothing handled, dispatchParentEvent returns 0, and doAction only returns
 * true. getComponentView stays null until init has run.
 */
package com.c3.jbz.component.widgets.line;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.common.IComponent;

public class LineComponent implements IComponent<LineBean> {
    protected Context context;
    protected View componentView;
    protected LineBean naviTextBean;

    public static LineComponent newInstance(Context context) {
        return new LineComponent(context);
    }

    public LineComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return lp;
    }

    @Override
    public void init(LineBean bean) {
        naviTextBean = bean;
        // Only the first init inflates; later calls just replace the stored bean and keep the same
        // view.
        if (componentView == null) {
            // Inflating with a null root drops the layout's root params, so they are set by hand:
            // full width, height from content.
            componentView = LayoutInflater.from(context).inflate(R.layout.component_guide_line, null, false);
            componentView.setLayoutParams(getLayoutParams());
        }
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent ev) {
        return false;
    }

    @Override
    public boolean doAction() {
        return true;
    }
}
