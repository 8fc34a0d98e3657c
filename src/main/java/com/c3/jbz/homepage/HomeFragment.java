/*
 * Home screen fragment that acts as the MainView for a MainPresenter and shows a home page
 * assembled from server HTML inside a pull-to-refresh layout. Once its view exists, it registers
 * for EventBus events, asks the presenter to load the main page URL, attaches a ComponentManager
 * to the refresh layout and fetches the home data; each pull-to-refresh repeats that fetch.
 * Presenter callbacks drive a progress dialog and one reused Toast, which also reports WeChat and
 * Alipay share and payment results. Login and logout events reload the main page URL, and a back
 * press offers to end the process. Saving an image downloads it on a worker thread, writes a JPEG
 * to external storage and posts the outcome to the UI thread.
 */
package com.c3.jbz.homepage;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.c3.jbz.R;
import com.c3.jbz.activity.SettingActivity;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.event.KefuEvent;
import com.c3.jbz.base.event.LoadErrorEvent;
import com.c3.jbz.base.event.LoginEvent;
import com.c3.jbz.base.event.LoginOutEvent;
import com.c3.jbz.base.event.ReloadEvent;
import com.c3.jbz.base.event.ThemeSetEvent;
import com.c3.jbz.base.ui.util.Logger;
import com.c3.jbz.bean.GoodsPosterBean;
import com.c3.jbz.bean.HomeBean;
import com.c3.jbz.component.ComponentManager;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.presenter.MainPresenter;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.PayResult;
import com.c3.jbz.base.pic.PopWindowUtil;
import com.c3.jbz.base.pic.SaveImageUtil;
import com.c3.jbz.util.ToolbarUtil;
import com.c3.jbz.view.MainView;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.qbw.customview.RefreshLoadMoreLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RefreshLoadMoreLayout.CallBack supplies onRefresh and onLoadMore; OnBackLisenter supplies
 * onBackClick.
 */
public class HomeFragment extends MvpFragment<MainView, MainPresenter> implements MainView, RefreshLoadMoreLayout.CallBack, OnBackLisenter {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private ComponentManager componentManager;
    private PopupWindow mPopWindow;
    /**
     * The inflated layout is cached, so when the fragment's view is rebuilt it gets the same view
     * tree back.
     */
    private View view;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * These fields are package-visible so that ButterKnife.bind can fill them in onCreateView.
     */
    ImageButton ivBack, ivShare, ivSetting;
    TextView tvTitle, tvFresh, tvSet;
    RelativeLayout rlGotoMsg, llHeader;
    ProgressBar pbMain;
    RefreshLoadMoreLayout refreshLoadMore;
    LinearLayout llEmpty;
    /**
     * Written only by the LoadErrorEvent handler.
     */
    private boolean loadError;
    /**
     * Created lazily by onLoading and set back to null by hideLoading, so each loading phase gets
     * a new dialog.
     */
    private ProgressDialog pd;
    PopupWindow popupWindow;
    private Toast toast; // 解决重复Toast问题
    /**
     * Downloads started in a WebView are handed to whatever activity handles ACTION_VIEW for the
     * URL; the other arguments are ignored.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };
    /**
     * A callback that discards whatever value it receives.
     */
    private ValueCallback<String> valueCallback = new ValueCallback<String>() {

        @Override
        public void onReceiveValue(String value) {
        }
    };
    private boolean needClearHistory = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the first time; later calls reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // Binding runs on every call, so the fields and the unbinder always match the view being
        // returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because initConfig uses the bound views at once.
        initConfig();
    }

    private void initConfig() {
        // Paired with the unregister in onDestroy, not onDestroyView, so a view made again finds
        // this fragment still registered.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Starts with empty text; callers set the text before each show, so repeated messages
        // replace one another instead of piling up.
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);

        loadMainPage(C3App.getInstance().getMainPageUrl());
        componentManager = new ComponentManager(getContext());
        // The container is set before the layout is initialised and before requestHome, so
        // assembled components have somewhere to go.
        componentManager.setContainer(refreshLoadMore);
        refreshLoadMore.init(new RefreshLoadMoreLayout.Config(this)
                .showLastRefreshTime(getClass()).autoLoadMore());
        // Only pull-to-refresh is turned on; load-more is switched off.
        refreshLoadMore.setCanLoadMore(false);
        refreshLoadMore.setCanRefresh(true);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(R.string.app_name);
        initUIStyle();
        // The fetch comes last, so stopRefresh is only called on a configured layout.
        requestHome();

    }


    private void initUIStyle() {
        LightStatusBarUtils.setLightStatusBar(getActivity(), false);
        ToolbarUtil.setColor(getActivity(), Color.WHITE);
        llHeader.setBackgroundColor(Color.WHITE);
    }

    private void requestHome() {
        ApiLoader.home(C3App.SITE_ID, new ApiCallback<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                // The view may be gone by the time the answer lands; a new view asks again.
                if (refreshLoadMore == null) return;
                // An empty body is sent through onError with a null throwable, so the same
                // log-and-stop path covers both failures.
                if (TextUtils.isEmpty(homeBean.getHtmlBody())) {
                    onError(null);
                } else {
                    Logger.e("HomeMall", homeBean.getHtmlBody());
                    // The components are assembled before the refresh indicator stops.
                    componentManager.assemble(homeBean.getHtmlBody());
                    refreshLoadMore.stopRefresh();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // e is null when onNext reported an empty body, so the log says "null" instead of
                // failing.
                Log.e("HomeMall failed", e == null ? "null" : e.toString());
                if (refreshLoadMore != null) refreshLoadMore.stopRefresh();
            }
        });
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(getActivity());
    }

    @Override
    public void onLoading(int requestCode) {
        // The request code indexes the pd_titles array, so it must lie between 0 and the array
        // length minus one; code 0 shows the first title.
        if (pd == null) pd = new ProgressDialog(getActivity());
        // Not cancelable, so the dialog stays until hideLoading dismisses it.
        pd.setCancelable(false);
        pd.setMessage(getResources().getStringArray(R.array.pd_titles)[requestCode]);
        pd.show();
    }

    @Override
    public void toast(int resId) {
        if (toast != null) {
            toast.setText(resId);
            toast.show();
        }
    }

    @Override
    public void initMainPage(String mainPageUrl, Object pager) {
    }

    @Override
    public void loadMainPage(String url) {
        // Loading is left to the presenter; the view only passes the URL on.
        getPresenter().loadMainPage(url);
    }

    //通过url路径下载图片并保存
    public void url2bitmap(String BitmapUrl) {
        // Blocking network I/O; showPopWindow calls this from a worker thread, which is why both
        // result messages are posted back to the UI thread.
        try {
            URL url = new URL(BitmapUrl);
            //使用HttpURLConnection打开连接
            URLConnection urlConnection = url.openConnection();
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            // Asks for an uncompressed body so the reported content length matches the bytes in
            // the stream.
            httpURLConnection.setRequestProperty("Accept-Encoding", "identity");
            // getContentLength returns -1 when the length is unknown. For example, 50000 gives a
            // 50000-byte buffer, while -1 falls through to the default size.
            int length = httpURLConnection.getContentLength();
            urlConnection.connect();
            //将URLConnection对应的数据输入到流中
            InputStream inputStream = urlConnection.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bufferedInputStream = length > 0
                    ? new BufferedInputStream(inputStream, length)
                    : new BufferedInputStream(inputStream);
            //将输入流转化为Bitmap对象
            Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            bufferedInputStream.close();
            inputStream.close();
            // decodeStream returns null for bytes it cannot decode; nothing is saved then and no
            // message is shown.
            if (bitmap != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = sdf.format(new Date());
                saveBitmap(bitmap, dateString + ".jpg");
            }

        } catch (Exception e) {
            // Any failure during download or decode ends here and shows the failure message on the
            // UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            Log.e(TAG, e.toString());
        }
    }

    /**
     * The file name is always the current time in milliseconds, for example 1234567890123.jpg. The
     * bitName argument is overwritten. Media registration and the saved message happen only when
     * compress reports success; otherwise the failure message shows.
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        // Files go into a jbzApp folder at the root of external storage, which is created if it
        // does not exist.
        File fileFolder = new File(Environment.getExternalStorageDirectory(), "jbzApp");
        if (!fileFolder.exists()) { // 如果目录不存在，则创建一个目录
            fileFolder.mkdirs();
        }
        long time = System.currentTimeMillis();
        bitName = time + ".jpg";
        File file = new File(fileFolder, bitName);
        // 文件如果存在，就先删除在创建
        if (file.exists()) {
            file.delete();
        }
        boolean saved = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                // The stream is flushed and closed before the media registration, so the
                // registered file is complete; the try-with-resources close that follows has
                // nothing left to do.
                out.flush();
                out.close();
                SaveImageUtil.savePhotoToMedia(getActivity(), file, bitName);
                saved = true;
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.toString());
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }
        // Final copies are needed for the anonymous Runnable below to read these values.
        final String finalBitName = bitName;
        final boolean finalSaved = saved;
        // Posted to the UI thread because this method is reached from the download thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), finalSaved ? "保存图片至" + fileFolder.getAbsolutePath() + "/" + finalBitName : "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The image URL that the save popup downloads.
     */
    String picUrl = "";

    // WebView设置缓存机制
    protected void setPageCacheCapacity(WebSettings settings) {
        // 设置应用缓存大小
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置可用数据库
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 设置应用缓存路径
        String cacheDirPath = getActivity().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);

        settings.setLoadWithOverviewMode(true);
        // 设置可访问文件
        settings.setAllowFileAccess(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不阻止网络图片加载
        settings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from LOLLIPOP on, so older builds skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置文字缩放比例
        settings.setTextZoom(100);
    }

    @Override
    public void hideLoading() {
        // Dismisses only a dialog that is still showing, but always drops the reference so the
        // next onLoading builds a new one.
        if (pd != null && pd.isShowing()) pd.dismiss();
        pd = null;
    }

    @Override
    public void showKefu() {
        // This view does not handle the customer-service request itself; it posts a KefuEvent for
        // a subscriber elsewhere.
        EventBus.getDefault().post(new KefuEvent());
    }

    @Override
    public void openWeXin() {
        Intent intent = new Intent();
        // Starts the WeChat launcher activity by explicit component; NEW_TASK opens it in its own
        // task.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);

    }

    @Override
    public void checkTopLevelPage() {
        // Below JELLY_BEAN it shows the version message; otherwise it does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void setShowShareButton(boolean show) {
        // The null check covers presenter calls that arrive while no views are bound.
        if (ivShare != null)
            ivShare.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowHeader(boolean show) {
        if (llHeader != null)
            llHeader.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void handleWXRespEvent(BaseResp baseResp) {
        String text = baseResp.errStr;

        // A null or blank errStr becomes empty, which the failure branches below replace with
        // default text.
        if (text == null || text.trim().length() <= 0) {
            text = "";
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
            return;
        }
        int type = baseResp.getType();
        // Only share and pay responses show a message; any other response type is ignored.
        switch (type) {
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:// 分享消息
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    toast.setText(R.string.title_share_success);
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    toast.setText(R.string.title_share_cancel);
                } else {
                    // For example, a failed share whose errStr is null reaches here with empty
                    // text and shows title_share_faild.
                    if (text.length() <= 0) {
                        text = getString(R.string.title_share_faild);
                    }
                    toast.setText(text);
                }
                toast.show();

                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    toast.setText(R.string.title_pay_success);
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    toast.setText(R.string.title_pay_cancel);
                } else {
                    if (text.length() <= 0) {
                        text = getString(R.string.title_pay_faild);
                    }
                    toast.setText(text);
                }
                toast.show();

                break;
        }
    }

    @Override
    public void saveImageResponse(String url, String response) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void getMessageData(String url, String response) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void handleAliRespEvent(Map<String, String> resultMap) {
        // PayResult splits the result map into the status and result strings read below.
        PayResult payResult = new PayResult(resultMap);
        /**
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
         */
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            toast.setText(R.string.title_pay_success);
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 支付取消
            toast.setText(R.string.title_pay_cancel);
        } else {
            // Any other status, such as 1234, shows the failure text followed by errorCode:1234.
            toast.setText(getString(R.string.title_pay_faild) + "errorCode:" + resultStatus);
        }
        toast.show();
    }

    @Override
    public void setShowRefresh(boolean show) {
    }

    @Override
    public void showNativeGoodsPoster(final GoodsPosterBean bean) {
    }

    @Override
    public void login() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void goPre(View v) {
        // The back button only runs the version check.
        checkTopLevelPage();
    }

    public void goShare(View v) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(getActivity(), R.string.err_system_version, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    public void urlReload(View v) {
    }

    public void go2SettingNetwork(View v) {
        Intent intent = null;
        // Builds above GINGERBREAD_MR1 use the public wireless-settings action; older ones target
        // the settings component directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(
                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName comp = new ComponentName(
                    "com.android.settings",
                    "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
        }
        startActivity(intent);
    }

    public void go2MessageCenter(View v) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // CLEAR_TOP clears any activities above an existing SettingActivity; the slide animation
        // is applied after the start call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog and cancels the toast before unbinding, so neither outlives the
        // view they were shown for.
        hideLoading();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        unbinder.unbind();
    }

    private void showPopWindow() {
        // The inflated view is used only as the token passed to showAtLocation.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main, null);
        if (mPopWindow == null) {
            // Built once and reused on later calls, so the listener's ok and cancel always refer
            // to this same popup.
            mPopWindow = PopWindowUtil.getCommonPop(getActivity(), "保存到手机", "确认", "取消", new PopWindowUtil.ButtonsListener() {
                @Override
                public void ok() {
                    // The download runs on a new thread, because Android forbids network access on
                    // the main thread; the popup closes without waiting for it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            url2bitmap(picUrl);
                        }
                    }).start();
                    mPopWindow.dismiss();
                }

                @Override
                public void cancel() {
                    mPopWindow.dismiss();
                }
            });
        }
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dims the activity behind the popup to half opacity.
        PopWindowUtil.backgroundAlpha(getActivity(), 0.5f);
    }


    @Override
    public void onRefresh() {
        // Each pull-to-refresh repeats the home request; onNext or onError stops the indicator.
        requestHome();
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadErrorEvent event) {
        // Keeps the latest error flag carried by the event.
        loadError = event.isError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // After logout the main page URL is fetched again from C3App and passed to the presenter.
        loadMainPage(C3App.getInstance().getMainPageUrl());
    }

    public void clearCookies(Context context) {
        // The context argument is not used; the process-wide CookieManager clears session cookies
        // first, then all cookies.
        CookieManager cm = CookieManager.getInstance();
        cm.removeSessionCookie();
        cm.removeAllCookie();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Login reloads the main page the same way logout does.
        loadMainPage(C3App.getInstance().getMainPageUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeSetEvent(ThemeSetEvent event) {
        // Resets the header to the same white that initUIStyle sets.
        llHeader.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onBackClick() {
        // Every back press leads to the exit prompt.
        showExitPop();
    }

    private void showExitPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main, null);
        if (popupWindow == null) {
            popupWindow = PopWindowUtil.getCommonPop(getActivity(), "是否现在退出？", "退出", "取消", new PopWindowUtil.ButtonsListener() {
                @Override
                public void ok() {
                    // The popup is dismissed first, then the process is killed by its own pid and
                    // System.exit(0) is called.
                    popupWindow.dismiss();
                    android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
                    System.exit(0);
                }

                @Override
                public void cancel() {
                    popupWindow.dismiss();
                }
            });
        }
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        PopWindowUtil.backgroundAlpha(getActivity(), 0.5f);
    }
}
