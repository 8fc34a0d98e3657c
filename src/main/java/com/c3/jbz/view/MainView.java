/*
 * Names the calls MainPresenter makes on the main pages. These cover loading state and toasts;
 * setting up and loading the main web page; opening customer service, WeChat and login; switching
 * the header, share and refresh controls; and passing on WeChat and payment results, saved images,
 * message data and goods posters.
 */
package com.c3.jbz.view;

import com.c3.jbz.bean.GoodsPosterBean;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

/**
 * The main pages (home, messages) as MainPresenter drives them.
 */
public interface MainView extends MvpView {

    void onLoading(int requestCode);

    void hideLoading();

    void toast(int resId);

    void initMainPage(String mainPageUrl, Object pager);

    void loadMainPage(String url);

    void showKefu();

    void openWeXin();

    void checkTopLevelPage();

    void login();

    void setShowShareButton(boolean show);

    void setShowHeader(boolean show);

    /**
     * Only the home page has a pull-to-refresh to switch.
     */
    default void setShowRefresh(boolean show) {
    }

    void handleWXRespEvent(BaseResp baseResp);

    void handleAliRespEvent(Map<String, String> resultMap);

    void saveImageResponse(String url, String response);

    void getMessageData(String url, String response);

    void showNativeGoodsPoster(GoodsPosterBean bean);
}
