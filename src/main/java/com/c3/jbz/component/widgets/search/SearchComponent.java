/*
 * Provides a search box whose button opens a search url built from the typed text.
 * getComponentView inflates component_search_style01 on its first call, keeps the EditText and
 * wires the button to this component's onClick. init only stores the SearchBean. The other
 * callbacks are fixed: doAction returns true, dispatchParentEvent returns 0, and the scroll and
 * touch hooks return false.
 */
package com.c3.jbz.component.widgets.search;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.common.IComponent;

public class SearchComponent implements IComponent<SearchBean>, View.OnClickListener {
    protected Context context;
    protected SearchBean searchBean;
    protected View componentView;
    private EditText searchEText;

    public static SearchComponent newInstance(Context context) {
        return new SearchComponent(context);
    }

    public SearchComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        // The view is built lazily, once. onClick reads searchEText, so a click is only handled
        // after this method has run.
        if (componentView == null) {
            int layoutId = R.layout.component_search_style01;
            // With a null root the attachToRoot flag has no effect, and the inflated layout itself
            // is returned.
            componentView = LayoutInflater.from(context).inflate(layoutId, null, true);
            searchEText = componentView.findViewById(R.id.searchEText);
            componentView.findViewById(R.id.searchBtn).setOnClickListener(this);
        }
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        // The margins are 10 dp left and right and 5 dp on top, each converted to pixels for the
        // current density; the bottom margin stays 0.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = UIUtils.dp2px(10, context);
        lp.topMargin = UIUtils.dp2px(5, context);
        lp.rightMargin = UIUtils.dp2px(10, context);
        return lp;
    }

    @Override
    public void init(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    @Override
    public boolean doAction() {
        return true;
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
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        return false;
    }

    /**
     * An empty field does nothing. Otherwise the text is URL-encoded, turned into a url by
     * ComponentHelper and opened as link type "search".
     */
    @Override
    public void onClick(View v) {
        if (searchEText.length() > 0) {
            ComponentHelper.onClick(context, "search", ComponentHelper.getSearchUrl(Uri.encode(searchEText.getText().toString())));
        }
    }
}
