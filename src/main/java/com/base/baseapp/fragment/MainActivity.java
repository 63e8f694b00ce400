/*
 * Runs the app's main screen. On start it sends a user with no stored phone number to sign-in,
 * asks for runtime permissions, and starts the music and download services. It also registers
 * receivers for connectivity, download completion and location start/stop broadcasts, and shows
 * four bottom-tab fragments through a FragmentNavigator. Connectivity callbacks set netState,
 * which the tab listener reads to decide how to show a fragment. On window focus it posts an
 * update check until a reply arrives; an update popup can queue an APK download, and the
 * completion broadcast leads to a signature check before the install prompt. A call-state listener
 * pauses and resumes playback around phone calls, and onDestroy undoes the registrations and
 * resets shared playback state.
 */
package com.base.baseapp.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.base.baseapp.R;
import com.base.baseapp.activity.BaseActivity;
import com.base.baseapp.activity.SignInActivity;
import com.base.baseapp.constant.EducationC;
import com.base.baseapp.constant.NetStateChange;
import com.base.baseapp.interfaces.OnConnectListener;
import com.base.baseapp.mediareceiver.DownloadService;
import com.base.baseapp.mediareceiver.MusicService;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.receiver.NetConnectReceiver;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.ui.BottomTabView;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.BroadCastRequest;
import com.base.baseapp.util.EudAdd.RuntimeRationale;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.PermissionUtils;
import com.base.baseapp.util.SpUtils;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.base.baseapp.util.showPicture.SystemConfig;
import com.fastaccess.permission.base.callback.OnPermissionCallback;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.wenming.library.LogReport;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements OnPermissionCallback, OnConnectListener {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Tab index shown when the navigator has no saved position; index 0 is the first tab added in
     * initBottomTab.
     */
    private static final int DEFAULT_POSITION = 0;
    public static final String TAG = "MainActivity";

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.bottomTabView)
    BottomTabView bottomTabView;
    /**
     * Built in init, restored from the saved state, then driven only by the bottom tab listener.
     */
    private FragmentNavigator mFragmentNavigator;
    /**
     * Download-complete receiver created in initReceiver and unregistered in onDestroy.
     */
    BroadcastReceiver receiver;
    private NetConnectReceiver mReceiver;

    private List<BottomTabView.TabItemView> tabItemViews = new ArrayList<>();
    private Context mContext;

    private PopupWindow alertDialog;
    /**
     * Holds the id returned by DownloadManager.enqueue. It stays 0 until a download is queued, and
     * a later enqueue overwrites it, so only the newest queued download can trigger the install
     * step.
     */
    private long myDownloadReference;
    private Intent intent;
    /**
     * One file name shared by the startup delete in init, the download destination in downFile,
     * and the file read in update.
     */
    private String m_appNameStr = "CzGps.apk";
    private Intent intentToDown;
    private LocationReceiver locReceiver;

    /**
     * Treated as offline until the connectivity receiver reports otherwise, so taps before that
     * callback take the STATE_NO_NET branch.
     */
    private NetStateChange netState = NetStateChange.STATE_NO_NET;

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Set first because every later step, including the sign-in check, reads mContext.
        mContext = this;
        getScreenData();
        // An empty stored phone means no signed-in user, so the sign-in screen is opened and this
        // activity is finished.
        if ("".equals(UserMsgHelper.getPhone(mContext))) {
            ActivityJumpHelper.goTo(mContext, SignInActivity.class);
            finish();
        }
        // Asks for the storage, location, camera and microphone groups in one request; see
        // requestPermission for what happens on grant.
        requestPermission(Permission.Group.STORAGE, Permission.Group.LOCATION, Permission.Group.CAMERA, Permission.Group.MICROPHONE);

        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Call-state events feed mPhoneStateListener; onDestroy removes it again with LISTEN_NONE.
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        location();
        intent = new Intent(MainActivity.this, MusicService.class);
        startService(intent);
        // Records in the shared EducationC state that the music service has been started.
        EducationC.isServicing = true;
        intentToDown = new Intent(MainActivity.this, DownloadService.class);
        startService(intentToDown);
        //注册广播接收器
        mReceiver = new NetConnectReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(mReceiver, filter);
        //init fragments
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), new BaseFragmentAdapter(), R.id.container);
        //设置默认显示
        mFragmentNavigator.setDefaultPosition(DEFAULT_POSITION);
        //重建时恢复之前位置.
        mFragmentNavigator.onCreate(savedInstanceState);

        mFragmentNavigator.showFragment(mFragmentNavigator.getCurrentPosition());
        initBottomTab();
        // Removes any APK left in the app-specific external apk folder, the same path that
        // downFile writes and update reads.
        File file = new File(mContext.getApplicationContext().getExternalFilesDir("apk"), m_appNameStr);
        if (file.exists()) {
            file.delete();
        }
        initReceiver();
    }

    /**
     * Stores the screen width and height in pixels and the status bar height in SystemConfig for
     * use elsewhere.
     */
    public void getScreenData() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        int statusBarHeight = SystemConfig.getStatusHeight(this);
        SystemConfig.setHight(height);
        SystemConfig.setWidth(width);
        SystemConfig.setTop(statusBarHeight);
    }

    /**
     * Registers two receivers: one for download completion and one for the app's own location
     * start/stop action. Both stay registered until onDestroy.
     */
    private void initReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        //设置广播接收者
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The fallback is -1 when the extra is missing. It cannot match
                // myDownloadReference, which is 0 before any enqueue or a real id after one.
                long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                //判断download manger发送的广播是否是现在正在下载的app
                if (myDownloadReference == downLoadId) {
                    down();
                }

            }
        };
        registerReceiver(receiver, filter);
        locReceiver = new LocationReceiver();
        IntentFilter filterLocation = new IntentFilter();
        filterLocation.addAction("com.base.baseapp.LOCATION_ACTION");
        registerReceiver(locReceiver, filterLocation);
    }

    /**
     * Posts type 1 and versionNum 66 to the version endpoint, but only while a network is
     * available. With no network nothing is sent and isShowPop stays false, so the next focus gain
     * tries again.
     */
    private void checkUpdate() {
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("type", 1);
            map.put("versionNum", 66);
            NetHelper.getInstance().postData(mContext, "appCall/versionupdates.do", map, new
                    BaseSubscriber<ResponseBody>() {
                        @Override
                        public void onError(Throwable e) {
                            // The flag is set on both error and success, so once any reply arrives
                            // later focus gains stop repeating the request.
                            isShowPop = true;
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            isShowPop = true;
                            try {
                                // string() reads the whole body; a read failure is only logged and
                                // no popup appears.
                                String json = responseBody.string();
                                if (json != null) {
                                    parseJSON(json);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Stays false until the update request gets a reply; onWindowFocusChanged reads it.
     */
    private boolean isShowPop = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus gain before a reply posts another check, since the flag only changes inside
        // the callbacks.
        if (hasFocus && !isShowPop) {
            checkUpdate();
        }
    }

    /**
     * Expects an object under "result"; without it the method returns quietly. The popup is built
     * only when that object's "isUp" value is the string "1".
     */
    private void parseJSON(String json) {
        try {
            JSONObject jsonObjectAll = new JSONObject(json);
            JSONObject jsonObject = jsonObjectAll.optJSONObject("result");
            if (jsonObject == null) {
                return;
            }
            final String apkurl = jsonObject.optString("apkurl");
            // getString throws JSONException when "isUp" or "o" is absent. That jumps to the catch
            // below, so nothing is stored and no popup is shown. optString for apkurl and
            // versionMark yields an empty string instead.
            String isup = jsonObject.getString("isUp");
            String o = jsonObject.getString("o");
            SharedPreferences.Editor editor = SpUtils.getSharedPreferences(mContext).edit();
            // The "o" value is saved as sign_key before the update decision, so it is stored even
            // when no update is offered.
            editor.putString("sign_key", o).apply();
            final String isUp = jsonObject.optString("versionMark");
            if ("1".equals(isup)) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update_page, null);
                TextView update_message = (TextView) contentView.findViewById(R.id.update_message);
                ImageView update_btn = (ImageView) contentView.findViewById(R.id.update_btn);
                ImageView iv_close = (ImageView) contentView.findViewById(R.id.iv_close);
                // The versionMark text, held in the variable named isUp, becomes the popup
                // message.
                update_message.setText(isUp);
                alertDialog = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // A background drawable is set so that the outside-touch setting below can dismiss
                // the popup.
                alertDialog.setBackgroundDrawable(new BitmapDrawable(mContext.getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                alertDialog.setOutsideTouchable(true);
                alertDialog.setFocusable(true);
                try {
                    // showAtLocation can throw if the activity window is not ready; the exception
                    // message is shown as a toast instead of crashing.
                    alertDialog.showAtLocation(mContainer, Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    ToastHelper.showDefaultToast(mContext, e.getMessage());
                    e.printStackTrace();
                }

                // Dims the activity window to 40% while the popup is up; the dismiss listener
                // restores it to 1, whether the popup closes by the close icon, by an outside
                // touch or by downFile.
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.4f;
                getWindow().setAttributes(params);
                alertDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }
                });
                update_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // apkurl is captured from the parsed reply; downFile checks its scheme
                        // before queuing anything.
                        downFile(apkurl);
                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only http and https URLs are queued. Any other scheme, or a URL with no scheme such as a
     * missing apkurl, just closes the popup. In both cases the popup is dismissed before
     * returning.
     */
    private void downFile(String apkurl) {
        //创建下载任务
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(apkurl);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            alertDialog.dismiss();
            return;
        }
        alertDialog.dismiss();
        // The file goes to the app-specific external apk folder under m_appNameStr, the path that
        // update later opens.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("成长GPS中学版");
        request.setDescription("下载进度");
        //设置下载的路径
        request.setDestinationInExternalFilesDir(mContext, "apk", m_appNameStr);
        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
        //通过该id可以取消任务，重启任务、获取下载的文件等等
        myDownloadReference = downloadManager.enqueue(request);
    }

    private void down() {
        // onReceive for a receiver registered this way runs on the main thread, so this Handler
        // uses the main looper and runs update after the broadcast callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    /**
     * Checks the downloaded APK's signature first. A file that is unreadable or signed differently
     * is deleted and no install is offered. Otherwise it builds an install intent, using a content
     * URI from FileProvider on Android N and later, where sharing file URIs with other apps
     * throws.
     */
    private void update() {
        File f = new File(mContext.getApplicationContext().getExternalFilesDir("apk"), m_appNameStr);
        if (!isSignedLikeThisApp(f)) {
            if (f.exists()) {
                f.delete();
            }
            return;
        }
        //创建Intent意图
        Intent promptInstall = new Intent(Intent.ACTION_VIEW);
        promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置Uri和类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared for this app; the read grant lets
            // the installer open the content URI.
            Uri apkUri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.base.baseapp.provider", f);
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            promptInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            promptInstall.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
        }
        //检查是否有可处理安装的应用
        if (mContext.getPackageManager().queryIntentActivities(promptInstall, 0).size() > 0) {
            //执行意图进行安装
            mContext.startActivity(promptInstall);
        }
    }

    /**
     * Returns true only when the set of signatures in the APK equals the installed app's set.
     * Comparing sets ignores order and duplicates: own {A} against archive {A} gives true, against
     * {A, B} gives false. An unparsable archive, or one with no signatures, gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo ownInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return new HashSet<>(Arrays.asList(ownInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Adds four tabs in order, so positions 0 to 3 passed to the select listener match home,
     * interest, study and mine.
     */
    private void initBottomTab() {
        tabItemViews.add(new BottomTabView.TabItemView(this, "首页", R.color.text_gray,
                R.color.indicator_color, R.drawable.tab_home, R.drawable.tab_home_p));
        tabItemViews.add(new BottomTabView.TabItemView(this, "兴趣", R.color.text_gray,
                R.color.indicator_color, R.drawable.tab_its, R.drawable.tab_its_p));
        tabItemViews.add(new BottomTabView.TabItemView(this, "学习", R.color.text_gray,
                R.color.indicator_color, R.drawable.tab_com, R.drawable.tab_com_p));
        tabItemViews.add(new BottomTabView.TabItemView(this, "我的", R.color.text_gray,
                R.color.indicator_color, R.drawable.tab_my, R.drawable.tab_my_p));
        bottomTabView.setTabItemViews(tabItemViews, null);

        bottomTabView.setOnTabItemSelectListener(new BottomTabView.OnTabItemSelectListener() {
            @Override
            public void onTabItemSelect(int position) {
                // Online, whether mobile or Wi-Fi, positions 0 to 3 go to showFragment(position)
                // and any other position is ignored. Offline, every position goes to the
                // two-argument showFragment with true.
                switch (netState) {
                    case STATE_MOBILE:
                    case STATE_WIFI:
                        switch (position) {
                            case 0:
                                mFragmentNavigator.showFragment(position);
                                break;
                            case 1:
                                mFragmentNavigator.showFragment(position);
                                break;
                            case 2:
                                mFragmentNavigator.showFragment(position);
                                break;
                            case 3:
                                mFragmentNavigator.showFragment(position);
                                break;
                            default:
                                break;
                        }
                        break;
                    case STATE_NO_NET:
                        mFragmentNavigator.showFragment(position, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //声明LocationClient类对象
    private LocationClient mLocationClient;

    //声明定位回调监听器
    private AppLocationListener locListenner = new AppLocationListener();

    /**
     * Creates the location client, attaches the listener and starts updates. Any exception is only
     * logged, so location failure cannot break init.
     */
    private void location() {
        try {
            //初始化定位
            mLocationClient = new LocationClient(this);
            //设置定位回调监听
            mLocationClient.registerLocationListener(locListenner);
            locationStart();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 定位前配置以及开始定位
     */
    private void locationStart() {
        // Options are applied again on every start, so a restart through broadcast code 100 uses
        // the same settings as the first start.
        try {
            //给定位客户端对象设置定位参数
            setLocationOption();
            //启动定位
            mLocationClient.start();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 停止定位
     */
    public void locationStop() {
        // Called from the location listener, the location receiver and onDestroy; an exception is
        // only logged.
        try {
            mLocationClient.stop();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 默认的定位参数
     *
     */
    private void setLocationOption() {
        // Returns without effect if location() failed before creating the client.
        if (mLocationClient == null) {
            return;
        }
        // Asks for high-accuracy fixes every 3000 ms with address, description and POI data. GPS
        // is on and simulated GPS is off; updates keep coming until locationStop is called.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        //设置连续定位请求的间隔（毫秒）
        option.setScanSpan(3000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //使用gps
        option.setOpenGps(true);
        //GPS有效时输出GPS结果
        option.setLocationNotify(true);
        //stop的时候不忽略杀死定位进程
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        //需要位置语义化描述
        option.setIsNeedLocationDescribe(true);
        //需要POI数据
        option.setIsNeedLocationPoiList(true);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Lets other components start or stop location updates by broadcasting the app's location
     * action with an int "code" extra.
     */
    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 如果是收到通知广播才能做操作
            if (intent.getAction().equals("com.base.baseapp.LOCATION_ACTION")) {
                //获取收到的 code
                int CODE = intent.getIntExtra("code", -1);
                // Code 100 restarts location, 200 stops it, and a missing extra (-1) or any other
                // value does nothing.
                switch (CODE) {
                    case 100:
                        // 开启定位
                        locationStart();
                        break;
                    case 200:
                        locationStop();
                        break;
                    default:
                        break;
                }

            }
        }

    }

    /**
     * Receives each fix from the location client and writes it to shared preferences under locLat,
     * locLon, locCity and locDistrict.
     */
    public class AppLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            // Without location permission the stored latitude, longitude and city are cleared to
            // empty strings and updates stop.
            if (PermissionUtils.isGrantedLocate(mContext)) {
                String latitude = bdLocation.getLatitude() + "";
                String longitude = bdLocation.getLongitude() + "";
                Log.e("location", latitude + longitude);
                SpUtils.getSharedPreferences(mContext).edit().putString("locLat", latitude).putString("locLon", longitude).apply();
                String city = bdLocation.getCity();
                String area = bdLocation.getDistrict();
                SpUtils.getSharedPreferences(mContext).edit().putString("locCity", city).putString("locDistrict", area).apply();
                // Latitude and longitude are built from doubles plus an empty string, so they are
                // never empty. In practice updates stop once a fix arrives with a non-empty city;
                // until then they repeat every 3 s.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(city)) {
                    locationStop();
                }
            } else {
                Log.e("location", "");
                SpUtils.getSharedPreferences(mContext).edit().putString("locLat", "").putString("locLon", "").apply();
                SpUtils.getSharedPreferences(mContext).edit().putString("locCity", "").apply();
                locationStop();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Unregisters all three receivers registered in init and stops location updates. It clears the
     * home-data flag and the shared playback state (type, index, articles) so a new launch starts
     * fresh, removes the call listener and stops both services started in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        unregisterReceiver(receiver);
        unregisterReceiver(locReceiver);
        if (mLocationClient != null) {
            locationStop();
            mLocationClient.unRegisterLocationListener(locListenner);
        }
        SharedPreferences.Editor editor = SpUtils.getSharedPreferences(mContext).edit();
        editor.putBoolean("isHomeHasData", false).apply();
        EducationC.PLAY_TYPE = "";
        EducationC.currentIndex = 0;
        EducationC.articles = null;
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Stops the music and download services through the same intents used to start them in
        // init.
        stopService(intent);
        stopService(intentToDown);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onNoPermissionNeeded() {

    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permission) {

    }

    public void init() {
    }

    @Override
    public void onPermissionPreGranted(@NonNull String permission) {

    }

    @Override
    public void onPermissionDeclined(@NonNull String[] permissionName) {

    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {

    }

    @Override
    public void onPermissionGranted(@NonNull String[] permissionName) {

    }

    /**
     * Shows the no-network toast and switches tab selection to the offline branch of the tab
     * listener.
     */
    @Override
    public void connectFail() {
        ToastHelper.showDefaultToast(mContext, mContext.getString(R.string.no_net));
        netState = NetStateChange.STATE_NO_NET;
    }

    @Override
    public void connectWifiSuccess() {
        netState = NetStateChange.STATE_WIFI;
    }

    @Override
    public void connectMobileSuccess() {
        netState = NetStateChange.STATE_MOBILE;
    }

    /**
     * Starts at 0, so the first back press always lands in the else branch and only arms the exit.
     */
    private long firstClickTime = 0;

    /**
     * Back is handled in order: a full-screen video exits first, then the community list may
     * consume the press. Otherwise two presses within 3000 ms exit. Example: presses at t and
     * t+2500 exit; at t and t+4000 the second press restarts the window and shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (GSYBaseVideoPlayer.backFromWindowFull(this)) {
            return;
        }

        if (CommunityListFragment.onBackPressed()) {
            return;
        }

        long secondClickTime = Calendar.getInstance().getTimeInMillis();
        if (secondClickTime - firstClickTime <= 3000) {
            super.onBackPressed();
            // killProcess is posted so that super.onBackPressed finishes the activity first.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Process.killProcess(Process.myPid());
                }
            });
        } else {
            firstClickTime = secondClickTime;
            ToastHelper.showDefaultToast(getApplicationContext(), "再按一次退出成长GPS");
        }
    }

    // 动态申请权限
    private void requestPermission(String[] STORAGE, String[] LOCATION, String[] CAMERA,
                                   String[] MICROPHONE) {
        // Requests all four groups at runtime with a rationale dialog. Only the all-granted path
        // uploads the log report; no denied action is set, so a denial does nothing here.
        AndPermission.with(this)
                .runtime()
                .permission(STORAGE, LOCATION, CAMERA, MICROPHONE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        LogReport.getInstance().upload(MainActivity.this);
                    }
                })
                .start();
    }
    /*************
     * 电话管理器
     ******************/
    //来电前是否处于播放状态，挂断后需恢复播放
    private boolean mResumeAfterCall = false;
    /**
     * Ringing (with a non-zero ring volume) and off-hook both record whether playback was active
     * and send code 292 while playing. Idle sends code 291 when playback was active before the
     * call, is now stopped and articles exist, then clears the flag.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:   // 来电话
                    AudioManager audioManager = (AudioManager) MainActivity.this.getSystemService(MainActivity.this.AUDIO_SERVICE);
                    //CALL_STATE_RINGING && 当前铃声音量为0 < 不做处理
                    int current = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    // A silent ringer leaves playback and mResumeAfterCall unchanged.
                    if (current <= 0) {
                        break;
                    }
                    // ORing with the old value keeps the flag true if isPlaying becomes false
                    // between ringing and answering, so playback still resumes after hang-up.
                    mResumeAfterCall = (EducationC.isPlaying || mResumeAfterCall);   //来电话前，是否为播放状态
                    if (EducationC.isPlaying) {
                        BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:   //接电话
                    mResumeAfterCall = (EducationC.isPlaying || mResumeAfterCall);   //来电话前，是否为播放状态
                    if (EducationC.isPlaying) {
                        BroadCastRequest.sendBroadcastToService(mContext, 292, EducationC.currentIndex, EducationC.PLAY_TYPE);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:      //挂电话
                    if (mResumeAfterCall) {   //来电前，状态为播放中
                        // articles is checked because onDestroy sets it to null; with no articles
                        // there is nothing to resume.
                        if (!EducationC.isPlaying && EducationC.articles != null) {
                            BroadCastRequest.sendBroadcastToService(mContext, 291, EducationC.currentIndex, EducationC.PLAY_TYPE);
                        }
                        mResumeAfterCall = false;
                    }
                    break;
            }
        }
    };


}
