/*
 * Supplies WebTabFragment with the cart URL from C3App and the tab_cart string as its title.
 */
package com.c3.jbz.homepage;

import com.c3.jbz.R;
import com.c3.jbz.app.C3App;

/**
 * 购物车.
 */
public class ShopCartFragment extends WebTabFragment {

    @Override
    protected String getUrl() {
        return C3App.getInstance().getCartUrl();
    }

    @Override
    protected int getTitle() {
        return R.string.tab_cart;
    }
}
