/*
 * Supplies WebTabFragment with the user center URL from C3App and the tab_center string as its
 * title.
 */
package com.c3.jbz.homepage;

import com.c3.jbz.R;
import com.c3.jbz.app.C3App;

/**
 * 个人中心.
 */
public class PersonFragment extends WebTabFragment {

    @Override
    protected String getUrl() {
        return C3App.getInstance().getUserCenterUrl();
    }

    @Override
    protected int getTitle() {
        return R.string.tab_center;
    }
}
