/*
 * Supplies WebTabFragment with the order list URL from C3App and the tab_order string as its
 * title.
 */
package com.c3.jbz.homepage;

import com.c3.jbz.R;
import com.c3.jbz.app.C3App;

/**
 * 订单.
 */
public class MessageFragment extends WebTabFragment {

    @Override
    protected String getUrl() {
        return C3App.getInstance().getOrderListUrl();
    }

    @Override
    protected int getTitle() {
        return R.string.tab_order;
    }
}
