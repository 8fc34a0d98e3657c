/*
 * Supplies WebTabFragment with the kefu URL from C3App and the kefu_title string as the tab title.
 */
package com.c3.jbz.homepage;

import com.c3.jbz.R;
import com.c3.jbz.app.C3App;

/**
 * 客服.
 */
public class CoustomServiceFragment extends WebTabFragment {

    @Override
    protected String getUrl() {
        return C3App.getInstance().getKefuUrl();
    }

    @Override
    protected int getTitle() {
        return R.string.kefu_title;
    }
}
