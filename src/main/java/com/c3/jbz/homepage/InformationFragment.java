/*
 * Shows a two-tab message screen in a fragment: a ViewPager holds a news page and a dynamic page,
 * and it stays in step with a tab indicator in both directions. The layout is inflated once and
 * reused when the view is recreated, while the views are bound again on each creation and unbound
 * in onDestroyView. After the view exists, the fragment registers with EventBus, asks the MVP
 * presenter to load the app message URL, and styles the header. Login, logout, load-error and
 * theme events later reload the page, clear cookies, record the error flag or recolor the header,
 * all on the main thread.
 */
package com.c3.jbz.homepage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.c3.jbz.R;
import com.c3.jbz.activity.SettingActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.LoadErrorEvent;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.base.event.LoginOutEvent;
import com.c3.jbz.base.event.ReloadEvent;
import com.c3.jbz.base.event.ThemeSetEvent;
import com.c3.jbz.bean.GoodsPosterBean;
import com.c3.jbz.homepage.information.DynamicInformation;
import com.c3.jbz.homepage.information.IndicatorRecyclerView;
import com.c3.jbz.homepage.information.Information;
import com.c3.jbz.homepage.information.NewsInformation;
import com.c3.jbz.homepage.information.PagerViewAdapter;
import com.c3.jbz.presenter.MainPresenter;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;
import com.c3.jbz.view.MainView;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationFragment extends MvpFragment<MainView, MainPresenter>
        implements MainView, OnBackLisenter {
    private static final String TAG = InformationFragment.class.getSimpleName();
    Unbinder unbinder;
    ImageButton ivBack;
    TextView tvTitle;
    ImageButton ivSetting;
    RelativeLayout rlGotoMsg;
    ImageButton ivShare;
    RelativeLayout llHeader;
    LinearLayout llEmpty;
    TextView tvFresh;
    TextView tvSet;
    IndicatorRecyclerView indicator;
    ViewPager pager;

    private Toast toast;



    private View view;

    private boolean loadError;//是否载入web出错页面

    private PagerViewAdapter pagerAdapter;


    /**
     * informationList and views are filled in the same order as the tab list, so index i in each
     * list refers to the same page.
     */
    private List<Information> informationList;
    private List<View> views;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls return the cached view, so objects inside
        // it such as the pager are reused.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_information, container, false);
        }
        // Binding runs on every call because onDestroyView unbinds; the Unbinder is stored so that
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A type of 1 in the arguments shows the back button; no arguments or any other value
            // leaves its visibility unchanged.
            if (bundle.getInt("type") == 1) {
                ivBack.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText("消息");
        // The lists are rebuilt on each call, so new page objects replace the old ones every time
        // the view is created.
        List<String> tabs = new ArrayList<>();
        views = new ArrayList<>();
        informationList = new ArrayList<>();
        tabs.add("消息");
        Information info = new NewsInformation(getContext());
        informationList.add(info);
        views.add(info.getRoot());
        tabs.add("动态");
        info = new DynamicInformation(getContext());
        informationList.add(info);
        views.add(info.getRoot());
        indicator.setData(tabs);

        pagerAdapter = new PagerViewAdapter(getContext(), tabs, views);
        // The reused pager still holds the listener of the view made before.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator on the page reached by swiping, then calls refreshDataIfNull
                // on the page at that position, using position as the index into informationList.
                indicator.setCurrentItem(position);
                informationList.get(position).refreshDataIfNull();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //指示器点击监听
        indicator.setListener(new IndicatorRecyclerView.OnIndicatorClickedListener() {
            @Override
            public void onIndicatorCLicked(int position, String text) {
                // Tapping a tab moves the pager, which in turn fires onPageSelected above when the
                // page actually changes.
                pager.setCurrentItem(position);
            }
        });
        if(pagerAdapter!=null){
            pager.setAdapter(pagerAdapter);
        }
        // Page 0 is loaded with refreshData directly, because selecting item 0 when it is already
        // current does not fire onPageSelected.
        pager.setCurrentItem(0);
        informationList.get(0).refreshData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConfig();
    }

    /**
     * Registration happens when the view is first created. Unregistering happens only in
     * onDestroy, so a view made again finds this fragment still registered.
     */
    private void initConfig() {
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // One Toast is created for each view and reused by toast(); onDestroyView cancels it and
        // drops it.
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        // Runs every time the view is created, so returning to this fragment reloads the message
        // URL.
        loadMainPage(C3App.getInstance().getAppMessageUrl());
        initUIStyle();

    }

    private void initUIStyle() {
        LightStatusBarUtils.setLightStatusBar(getActivity(), false);
        ToolbarUtil.setColor(getActivity(), Color.WHITE);
        //设置标题背景为白色
        llHeader.setBackgroundColor(Color.WHITE);

    }


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(getActivity());
    }

    @Override
    public void toast(int resID) {
        // Does nothing before onViewCreated or after onDestroyView, when toast is null.
        if (toast != null) {
            toast.setText(resID);
            toast.show();
        }
    }

    @Override
    public void loadMainPage(String url) {
        // Loading is handed to the presenter; this is reached from initConfig and from the login
        // and logout events.
        getPresenter().loadMainPage(url);
    }

    @Override
    public void onLoading(int progress) {

    }

    @Override
    public void checkTopLevelPage() {
        // Only warns on API levels below 16; nothing else is stopped here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getMessageData(String url, String data) {

    }


    @Override
    public void initMainPage(String url, Object data) {

    }

    @Override
    public void openWeXin() {

    }


    @Override
    public void login() {

    }

    @Override
    public void saveImageResponse(String url, String data) {

    }


    @Override
    public void setShowShareButton(boolean isShow) {
        // The null check makes this a no-op while the views are not bound.
        if (ivShare != null) {
            ivShare.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setShowHeader(boolean isShow) {
        if (llHeader != null) {
            // INVISIBLE keeps the header's space in the layout, unlike the GONE used for the share
            // button.
            llHeader.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }


    @Override
    public void showKefu() {

    }

    @Override
    public void handleWXRespEvent(BaseResp data) {

    }

    @Override
    public void handleAliRespEvent(Map<String, String> data) {

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void goShare(View view) {

    }


    public void goPre(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private boolean needClearHistory = false;

    public void urlReload(View view) {

    }

    public void go2SettingNetwork(View view) {
        Intent intent;
        // From API 12 on, the public wireless-settings action is used; older systems get an
        // explicit settings component with a VIEW action.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        startActivity(intent);
    }

    public void go2MessageCenter(View view) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // CLEAR_TOP closes any activities above an existing SettingActivity in its task, and
        // NEW_TASK starts it in the task matching its affinity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The slide animation replaces the default transition and must follow startActivity to
        // take effect.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        // unbind clears the bound fields; the cached view itself stays for the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initConfig; events delivered between onDestroyView and
        // this point still reach the handlers below.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadErrorEvent event) {
        loadError = event.isError();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // Cookies are cleared before the reload, so the message page is requested without the old
        // session's cookies.
        clearCookies(getActivity());
        loadMainPage(C3App.getInstance().getAppMessageUrl());
    }

    //清除本地Cookie信息
    public void clearCookies(Context context) {
        // Uses the process-wide CookieManager, so cookies for every WebView in the app are
        // removed.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        loadMainPage(C3App.getInstance().getAppMessageUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeSetEvent(ThemeSetEvent themeSetEvent) {
        //按主题色设置标题背景
        int mainColor = Color.parseColor(SPUtils.getInstance().getString("mainColor", "#FF3A393E"));
        // The stored mainColor string falls back to the given default when unset; Color.parseColor
        // throws IllegalArgumentException if the stored text is not a valid color.
        llHeader.setBackgroundColor(mainColor);
    }


    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is handed to whichever activity handles ACTION_VIEW for it;
            // startActivity throws ActivityNotFoundException when no such activity exists.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    @Override
    public void showNativeGoodsPoster(GoodsPosterBean bean) {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void hideLoading() {

    }
}
