/*
 * Runs the app's main screen, where a bottom RadioGroup switches among tab fragments and every tab
 * except home needs a login. On creation it binds the views, registers a local broadcast receiver,
 * and takes an alias from the package name. It then themes the tabs from a saved color and asks
 * the server for the version config, whose reply can recolor the tabs and offer an update. The
 * update runs showUpdateDialog, then showDownloadDialog, then downloadApk, whose callback writes
 * the APK and posts progress, finish or failure to mHandlers, which moves the bar or calls
 * installApk. EventBus events, received only between onStart and onStop, clear the activity stack
 * and select tabs.
 */
package com.c3.jbz.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.c3.jbz.AppConfig;
import com.c3.jbz.R;
import com.c3.jbz.app.C3App;
import com.c3.jbz.base.ActivityStack;
import com.c3.jbz.base.event.GoHomeEvent;
import com.c3.jbz.base.event.GoInformationEvent;
import com.c3.jbz.base.event.GoOrderEvent;
import com.c3.jbz.base.event.GoServiceEvent;
import com.c3.jbz.base.event.GoShopCartEvent;
import com.c3.jbz.base.event.GoUcentertEvent;
import com.c3.jbz.base.event.KefuEvent;
import com.c3.jbz.base.event.LoginOutEvent;
import com.c3.jbz.base.event.ThemeSetEvent;
import com.c3.jbz.base.ui.AppManager;
import com.c3.jbz.bean.ConfigBean;
import com.c3.jbz.component.ComponentManager;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.homepage.CoustomServiceFragment;
import com.c3.jbz.homepage.HomeFragment;
import com.c3.jbz.homepage.InformationFragment;
import com.c3.jbz.homepage.MessageFragment;
import com.c3.jbz.homepage.PersonFragment;
import com.c3.jbz.homepage.ShopCartFragment;
import com.c3.jbz.homepage.information.InformationActivity;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.permission.DefaultRationale;
import com.c3.jbz.permission.PermissionSetting;
import com.c3.jbz.util.AbViewUtil;
import com.c3.jbz.util.HttpUtils;
import com.c3.jbz.util.InternetState;
import com.c3.jbz.util.LightStatusBarUtils;
import com.c3.jbz.util.NotificationsUtils;
import com.c3.jbz.util.SPUtils;
import com.c3.jbz.util.ToolbarUtil;
import com.c3.jbz.util.WebViewUtils;
import com.c3.jbz.view.AgreementDialog;
import com.c3.jbz.view.CustomDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Compile-time false, so initUIStyle always hides the information tab.
     */
    private static final boolean showInformation = false;
    /**
     * Each tag is both the switch key in replaceFragment and the FragmentManager tag, so a tab's
     * fragment is found again by tag rather than rebuilt.
     */
    private static final String HOME = "home";
    private static final String CART = "cart";
    private static final String ORDER = "order";
    private static final String INFORMATION = "information";
    private static final String PERSON = "person";
    private static final String SERVICE = "service";

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_cart)
    RadioButton rbCart;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.rb_information)
    RadioButton rbInformation;
    @BindView(R.id.rb_center)
    RadioButton rbCenter;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_service)
    RadioButton rbService;

    /**
     * Starts at 0, so the first back press always gives a gap over 2000 ms and only shows the
     * toast.
     */
    private long mExitTime = 0;
    private String apkVersionName;

    /**
     * Registered for "KEY_HAVE_MSG" in initConfig and unregistered in onDestroy; keep the two
     * calls paired.
     */
    private BroadcastReceiver msgBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Last dot-separated segment of the package name, used as the APK folder name and as the
     * file-name prefix in downloadApk.
     */
    private String alias;
    /**
     * Kept so the agreement dialog is built once and can be dismissed in onDestroy.
     */
    private AgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setContentView must come before ButterKnife.bind so the bound views exist. initConfig
        // (through initUIStyle) styles those buttons, and initViewEvent then installs the tab
        // listener and shows home.
        setContentView(R.layout.main);
        ButterKnife.bind(this);
        ActivityStack.get().onCreate(this);
        initConfig();
        initViewEvent();
        // 判断用户是否同意了服务协议
        agreement();
    }

    /**
     * Shows the agreement dialog only while it has not been accepted; its negative button finishes
     * this activity, so declining closes the main screen.
     */
    private void agreement() {
        if (!AgreementDialog.hasAgreed()) {
            if (agreementDialog == null) {
                agreementDialog = new AgreementDialog.Builder(this)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .create();
            }
            agreementDialog.show();
        }
    }

    private void initConfig() {
        NotificationsUtils.isNotificationEnabled(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(msgBroadcastReceiver, new IntentFilter("KEY_HAVE_MSG"));

        String pkgName = AppUtils.getAppPackageName();
        // The dot is escaped because split takes a regex. For example, "com.c3.jbz" splits into
        // three parts and the last, "jbz", becomes the alias; a name without dots is used whole.
        alias = pkgName.split("\\.")[(pkgName.split("\\.")).length - 1];

        // The cached color is applied first so the tabs are themed at once, and checkUpdate may
        // recolor them when the server replies.
        initUIStyle();
        checkUpdate();
    }


    /**
     * 初始化ui风格
     */
    private void initUIStyle() {
        // Falls back to "#FF3A393E" until checkUpdate has saved a server "mainColor".
        final int currentColor = Color.parseColor(SPUtils.getInstance().getString("mainColor","#FF3A393E"));
        LightStatusBarUtils.setLightStatusBar(this, false);
        ToolbarUtil.setColor(this, 0XFFFFFF);
        setRadioButtonUI(rbHome, currentColor, R.mipmap.icon_home_pressed, R.mipmap.icon_home_normal);
        setRadioButtonUI(rbCart, currentColor, R.mipmap.icon_cart_pressed, R.mipmap.icon_cart_normal);
        setRadioButtonUI(rbOrder, currentColor, R.mipmap.icon_indent_pressed, R.mipmap.icon_indent_normal);
        setRadioButtonUI(rbInformation, currentColor, R.mipmap.icon_message_pressed, R.mipmap.icon_message_normal);
        setRadioButtonUI(rbCenter, currentColor, R.mipmap.icon_center_pressed, R.mipmap.icon_center_normal);
        setRadioButtonUI(rbService, currentColor, R.mipmap.icon_service_pressed, R.mipmap.icon_service_normal);
        UIUtils.viewVisible(rbInformation,showInformation);
    }


    private void initViewEvent() {
        // For every tab except home, a logged-out user is sent to login and home is checked again.
        // That check fires this listener once more with rb_home, so home is shown instead of the
        // protected tab.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        replaceFragment(HOME);
                        break;
                    case R.id.rb_cart:
                        if (WebViewUtils.isLogin()) {
                            replaceFragment(CART);
                        } else {
                            intentLogin();
                            rg.check(R.id.rb_home);
                        }
                        break;
                    case R.id.rb_order:
                        if (WebViewUtils.isLogin()) {
                            replaceFragment(ORDER);
                        } else {
                            intentLogin();
                            rg.check(R.id.rb_home);
                        }
                        break;
                    case R.id.rb_information:
                        if (WebViewUtils.isLogin()) {
                            replaceFragment(INFORMATION);
                        } else {
                            intentLogin();
                            rg.check(R.id.rb_home);
                        }
                        break;
                    case R.id.rb_center:
                        if (WebViewUtils.isLogin()) {
                            replaceFragment(PERSON);
                        } else {
                            intentLogin();
                            rg.check(R.id.rb_home);
                        }
                        break;
                    case R.id.rb_service:
                        if (WebViewUtils.isLogin()) {
                            replaceFragment(SERVICE);
                        } else {
                            intentLogin();
                            rg.check(R.id.rb_home);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Called directly because the listener fires only when the checked button changes.
        replaceFragment(HOME);
    }

    /**
     * Starts PswLoginActivity unless the top activity is already a LoginActivity, so repeated taps
     * on locked tabs don't stack login screens.
     */
    private void intentLogin() {
        if (!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
            Intent intent = new Intent(this, PswLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Handles only phone state and storage; any other permission falls through the switch and
     * nothing is requested. On denial a toast is shown, and if the user chose never to be asked
     * again, PermissionSetting opens the settings prompt.
     */
    private void requestPermission(String deniedPermission){
        switch (deniedPermission) {
            case Manifest.permission.READ_PHONE_STATE:
                AndPermission.with(this).permission(deniedPermission)
                        .rationale(new DefaultRationale())
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AbViewUtil.showShort(getApplicationContext(), "获取手机识别码权限申请失败");
                        if (AndPermission.hasAlwaysDeniedPermission(getApplicationContext(), permissions)) {
                            new PermissionSetting(getApplicationContext()).showSetting(permissions);
                        }
                    }
                }).start();
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                AndPermission.with(this).permission(deniedPermission)
                        .rationale(new DefaultRationale())
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                            }
                        }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        AbViewUtil.showShort(getApplicationContext(), "访问手机存储空间权限申请失败");
                        if (AndPermission.hasAlwaysDeniedPermission(getApplicationContext(), permissions)) {
                            new PermissionSetting(getApplicationContext()).showSetting(permissions);
                        }
                    }
                }).start();
                break;
        }

    }

    /**
     * Tabs are hidden and shown, never replaced, so each fragment keeps its state across tab
     * switches. The transactions use commitAllowingStateLoss so they don't throw when they run
     * after the state has been saved.
     */
    private void replaceFragment(String fragmentTag) {
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        // Example: the first cart tap finds no "cart" tag, so a ShopCartFragment is created and
        // added under "cart"; later taps find it and only show it.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (currentFragment == null) {
            switch (fragmentTag) {
                case HOME:
                    currentFragment = new HomeFragment();
                    break;
                case CART:
                    currentFragment = new ShopCartFragment();
                    break;
                case ORDER:
                    // The ORDER tag maps to MessageFragment, and showing it hides ivRound both on
                    // creation and on later shows.
                    currentFragment = new MessageFragment();
                    ivRound.setVisibility(View.INVISIBLE);
                    break;
                case INFORMATION:
                    currentFragment = new InformationFragment();
                    break;
                case PERSON:
                    currentFragment = new PersonFragment();
                    break;
                case SERVICE:
                    currentFragment = new CoustomServiceFragment();
                    break;
                default:
                    // An unknown tag still gets a HomeFragment, but it is added under that unknown
                    // tag.
                    currentFragment = new HomeFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.content, currentFragment, fragmentTag).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commitAllowingStateLoss();

            if (ORDER.equals(fragmentTag)) {
                ivRound.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(msgBroadcastReceiver);
        ActivityStack.get().onDestroy(this);
    }


    @Override
    public void onBackPressed() {
        // Example: with mExitTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 (gap 1500) exits, while one at 12500 (gap 2500) only shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {// 如果两次按键时间间隔大于2000毫秒，则不退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();// 更新mExitTime
        } else {
            AppManager.getAppManager().AppExit(this);// 否则退出程序
            this.finish();
        }
    }

    ImageView ivRound;
    RelativeLayout bottomLayout;
    Button btnMsg;
    Button one;
    Button two;
    Button four;
    Button five;
    FrameLayout content;
    View bottomLine;


    /**
     * 通知权限
     */
    private void tipNotificationEnabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title);
        builder.setMessage(R.string.notification_tips);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Intent intent = new Intent(Settings.ACTION_SETTINGS);
                MainActivity.this.startActivity(intent);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }


    /*========================升级 update==================================*/
    private String apkPath;// 保存apk的文件夹
    /**
     * Values for Message.what sent from the download callback to mHandlers.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int DOWNLOAD_FAILED = 3;
    private String downloadUrl;// 解析出的url
    private String apkFileName;// 保存apk的文件名
    private Dialog mDownloadDialog;
    // 下载进度条
    private ProgressBar mProgress;
    /**
     * Percentage written by the download callback and read by mHandlers when it handles DOWNLOAD.
     */
    private int progress;// 当前进度
    /**
     * Set true by the download dialog's cancel button and checked after each chunk is written;
     * both upgrade buttons reset it to false before a new download.
     */
    private boolean cancelUpdate = false;// 是否取消下载

    /**
     * 检查新版本
     */

    private void checkUpdate() {
        // Without a network it returns early, so no config is fetched and the tabs keep the cached
        // color.
        if (!InternetState.isNetworkConnected(this)) {
            Toast.makeText(this, "无网络，请检查网络连接！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Sends the site id, device type "0" and the installed version code as a string, so the
        // server can decide whether a newer version exists.
        map.put("siteId", C3App.SITE_ID);
        map.put("deviceType", "0");
        map.put("versionCode", AppUtils.getAppVersionCode() + "");
        ApiLoader.getAppVersionConfig(map, new ApiCallback<ConfigBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("Main", e.toString());
            }

            @Override
            public void onNext(ConfigBean configBean) {
                SPUtils.getInstance().putString("domain", configBean.getDomain());

                // The theme is applied only for a non-empty main color. Saving it means the next
                // launch's initUIStyle starts with this color.
                if(configBean.getMainColor()!=null && !configBean.getMainColor().equals("")){
                    final int currentColor = Color.parseColor(configBean.getMainColor());
                    AppConfig.initConfig(configBean);

                    SPUtils.getInstance().putString("mainColor", configBean.getMainColor());
                    setRadioButtonUI(rbHome, currentColor, R.mipmap.icon_home_pressed, R.mipmap.icon_home_normal);
                    setRadioButtonUI(rbCart, currentColor, R.mipmap.icon_cart_pressed, R.mipmap.icon_cart_normal);
                    setRadioButtonUI(rbOrder, currentColor, R.mipmap.icon_indent_pressed, R.mipmap.icon_indent_normal);
                    setRadioButtonUI(rbInformation, currentColor, R.mipmap.icon_message_pressed, R.mipmap.icon_message_normal);
                    setRadioButtonUI(rbCenter, currentColor, R.mipmap.icon_center_pressed, R.mipmap.icon_center_normal);
                    setRadioButtonUI(rbService, currentColor, R.mipmap.icon_service_pressed, R.mipmap.icon_service_normal);
                    ComponentManager.setMainColor(currentColor);
                    // Any exception from the secondary color is swallowed, so setSecondaryColor is
                    // skipped and the ThemeSetEvent is still posted.
                    try{
                        ComponentManager.setSecondaryColor(Color.parseColor(configBean.getSecondaryColor()));
                    }catch (Exception e){

                    }
                    // Lets other subscribers re-theme after the colors have changed.
                    EventBus.getDefault().post(new ThemeSetEvent());
                }
                // Only isNew == 1 offers an update. For example, versionName "2.1.0" becomes
                // apkVersionName "v2.1.0", which downloadApk later puts into the file name.
                if (configBean.getIsNew() == 1) {
                    apkVersionName = "v" + configBean.getVersionName();
                    downloadUrl = configBean.getDownloadUrl();
                    String message = "应用版本：" + apkVersionName + "\n" +
                            "更新内容：" + "\n" + configBean.getUpdateContent().trim();
                    showUpdateDialog(message, configBean.getIsForceUpdate());
                }
            }
        });
    }

    /**
     * Builds the tab's text color and icon for both checked states. Checked uses currentColor and
     * unchecked uses R.color.gray; SRC_IN tinting keeps each icon's shape but fills it with one
     * solid color. The icon is set as the top compound drawable.
     */
    private void setRadioButtonUI(RadioButton rb, int currentColor, int drawableIdPressed, int drawableIdNormal) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
        };
        int[] colors = new int[]{
                currentColor,
                getResources().getColor(R.color.gray)};
        ColorStateList csl = new ColorStateList(states, colors);
        rb.setTextColor(csl);

        StateListDrawable drawable = new StateListDrawable();
        Drawable drawablePressed = getResources().getDrawable(drawableIdPressed);
        drawablePressed.setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
        Drawable drawableNormal = getResources().getDrawable(drawableIdNormal);
        drawableNormal.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_IN);

        drawable.addState(new int[]{android.R.attr.state_checked}, drawablePressed);//选中
        drawable.addState(new int[]{-android.R.attr.state_checked}, drawableNormal);//正常
        rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    /**
     * 更新对话框
     */
    private void showUpdateDialog(String message, int isForceUpdate) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("发现新版本");
        if (isForceUpdate == 0) {
            builder.setPositiveButton("立即升级",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            cancelUpdate = false;
                            showDownloadDialog();
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("稍后升级",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
        } else {
            builder.setPositiveButton("立即升级",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            cancelUpdate = false;
                            showDownloadDialog();
                            dialog.dismiss();
                        }
                    });
            builder.setCanceledOnTouchOutside(false);
        }
        builder.create().show();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("正在下载新版本");
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(this);
        // mProgress is assigned here, before downloadApk starts, because the DOWNLOAD branch of
        // mHandlers writes to it.
        View v = inflater.inflate(R.layout.dialog_softupdate_progress, null);
        mProgress = v.findViewById(R.id.update_progress);
        Drawable drawable = getResources().getDrawable(R.drawable.webview_progressbar);
        mProgress.setProgressDrawable(drawable);
        builder.setView(v);
        // The dialog can't be cancelled by back or an outside touch, so the "取消" button, which
        // sets cancelUpdate, is the only way to stop a download.
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelUpdate = true;
            }
        });
        mDownloadDialog = builder.create();
        mDownloadDialog.show();
        // 下载文件
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    private void downloadApk() {
        // With external storage mounted, the folder is "<external root>/<alias>/apk/", for example
        // ".../jbz/apk/". Otherwise it is under the app's private files directory, and mkdirs
        // creates any missing parents.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkPath = Environment.getExternalStorageDirectory() + "/" + alias + "/apk/";
            Log.i(TAG, "SD卡可用:" + apkPath);
        } else {
            apkPath = getFilesDir() + "/" + alias + "/apk/";
            Log.e(TAG, "SD卡不可用:" + apkPath);
        }
        // 创建文件夹
        File file = new File(apkPath);
        if (!file.exists()) {
            file.mkdirs();
        }

        // This callback never touches views; it reports through mHandlers, whose Handler belongs
        // to the thread that built the activity.
        HttpUtils.downProgressFile(downloadUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
                mHandlers.sendEmptyMessage(DOWNLOAD_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                int total = (int) response.body().contentLength();
                int totalCurrent = 0;
                try {
                    is = response.body().byteStream();
                    // 创建输出流
                    apkFileName = alias + "_" + apkVersionName + ".apk";
                    File file = new File(apkPath, apkFileName);
                    if (file.exists()) {// delete when already exist
                        file.delete();
                    }
                    fos = new FileOutputStream(file);

                    // 读到流末尾时通知安装，用户取消时停止
                    do {
                        len = is.read(buf);
                        totalCurrent += len;
                        progress = (int) (((float) totalCurrent / total) * 100);
                        mHandlers.sendEmptyMessage(DOWNLOAD);
                        if (len <= 0) {
                            mHandlers.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, len);
                    } while (!cancelUpdate);
                    fos.flush();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                    mHandlers.sendEmptyMessage(DOWNLOAD_FAILED);
                } finally {
                    // The nested finally closes the file stream even if closing the input stream
                    // throws.
                    try {
                        if (is != null)
                            is.close();
                    } finally {
                        if (fos != null)
                            fos.close();
                    }
                }
            }
        });
    }


    /**
     * 更新进度条的主界面handler
     */
    private Handler mHandlers = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    // 设置进度条位置
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // 安装文件
                    mDownloadDialog.dismiss();
                    // The download dialog is dismissed before the installer starts, on both the
                    // finish and failure paths.
                    installApk();

                    break;
                case DOWNLOAD_FAILED:
                    mDownloadDialog.dismiss();
                    Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装APK文件
     */
    private void installApk() {
        Intent igoinstall = new Intent();
        igoinstall.setAction(Intent.ACTION_VIEW);
        File file = new File(apkPath, apkFileName);
        // From Android N on, a FileProvider content URI is used with the authority package name +
        // ".fileprovider", which must match the provider declared for this app. Older versions use
        // a plain file URI. Both set the standard APK MIME type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判断是否是AndroidN以及更高的版本
            igoinstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            igoinstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(MainActivity.this, getApplicationContext().getPackageName() + ".fileprovider", file);
            igoinstall.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            igoinstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            igoinstall.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(igoinstall);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the @Subscribe methods below
        // get events only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KefuEvent event) {
        // A KefuEvent hides the service tab button.
        rbService.setVisibility(View.GONE);
        five.setVisibility(View.GONE);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // Closes every other activity in ActivityStack so this screen is on top, then returns to
        // the home tab.
        ActivityStack.get().popAllExceptInstance(this);
        rbHome.setChecked(true);
        rg.check(R.id.rb_home);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoHomeEvent event) {
        ActivityStack.get().popAllExceptInstance(this);
        rg.check(R.id.rb_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoShopCartEvent event) {
        ActivityStack.get().popAllExceptInstance(this);
        // setChecked on a group member fires the RadioGroup listener, so the login check in
        // initViewEvent still applies here.
        rbCart.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoOrderEvent event) {
        ActivityStack.get().popAllExceptInstance(this);
        rbOrder.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoInformationEvent event) {
        // Opens InformationActivity on top of the current stack; unlike the other events, this one
        // pops nothing.
        InformationActivity.start(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoUcentertEvent event) {
        ActivityStack.get().popAllExceptInstance(this);
        rbCenter.setChecked(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoServiceEvent event) {
        ActivityStack.get().popAllExceptInstance(this);
        rbService.setChecked(true);
    }

    /**
     * The fragment now shown; it is null only until the first replaceFragment call, which is why
     * that method checks before hiding.
     */
    private Fragment currentFragment;
}
