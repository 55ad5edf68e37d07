/*
 * Android application object that configures the whole process at startup and holds state other
 * classes read. onCreate stores itself as the static instance, then sets up debug kits, file
 * logging, page-state callbacks, lifecycle observers and crash handlers. It goes on to initialize
 * Firebase and the analytics trackers and registries, and starts background threads.
 * runMigrationOnce runs the reading scroll-way default migration at most once per process, guarded
 * by a volatile flag and a lock. createDaoSession opens the database and keeps the GreenDao
 * session in a public field.
 */
package com.calvotia.read;

import util.AppVersionUtils;
import logging.Logger2;

import app.glue.AppLifecycleCallbacks;
import app.glue.AppLifecycleObserver;
import glue.BaseApplication;
import app.glue.CrashHandler;
import app.glue.LooperCrashGuard;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

import com.calvotia.common.BaseApp;

import tasks.IndexedTask;

import com.calvotia.common.view.loadsir.core.LoadSir;

import com.hjq.toast.Toaster;

import io.reactivex.plugins.RxJavaPlugins;

import dispatch.IndexedCallback;

import com.calvotia.track.TrackManager;
import analytics.TrackInitRegistry;

import analytics.ChapterDetailsProvider;
import com.calvotia.read.track.page.ReadPageNameFactor;
import analytics.DiscoverChannelNameProvider;
import com.calvotia.read.track.page.DiscoverPageNameFactor;
import analytics.LibraryShelfNameProvider;
import analytics.ScreenNameMapper;

import app.session.UserActionRoundRepository;


import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.didichuxing.doraemonkit.DoKit;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.calvotia.common.view.loadsir.callback.EmptyCallback;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback;
import com.calvotia.common.view.loadsir.callback.LoadingBlackCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.loadsir.callback.SuccessCallback;
import com.calvotia.common.view.loadsir.callback.TimeoutCallback;
import com.calvotia.read.dokit.AdInspectorKit;
import com.calvotia.read.dokit.AdMobDebugKit;
import com.calvotia.read.dokit.EnvSwitchKit;
import com.calvotia.read.dokit.UmpDebugKit;
import com.calvotia.read.dokit.UmpLogCompressKit;
import com.calvotia.read.dokit.UserActionRoundDebugKit;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.db.UserReadRecordManager;
import com.calvotia.read.model.db.dao.ChapterDetailsBeanDao;
import com.calvotia.read.model.db.dao.DaoMaster;
import com.calvotia.read.model.db.dao.DaoSession;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.db.dao.DbBookDetailsBeanDao;
import com.calvotia.read.model.db.dao.DeepReadReportRecordBeanDao;
import com.calvotia.read.model.db.dao.KikiOpenHelper;
import com.calvotia.read.model.db.dao.ReadRecordBeanDao;
import com.calvotia.read.model.db.dao.UserBookRecommendRecordBeanDao;
import com.calvotia.read.model.db.dao.UserReadRecordBeanDao;
import com.calvotia.read.model.db.dao.UserThirdPendingOrderBeanDao;
import com.calvotia.read.track.AttributionReportManager;
import com.calvotia.read.track.AttributionReportTask;
import com.calvotia.read.track.KikiChannelManager;
import com.calvotia.read.track.ThinkingAnalyticsService;
import com.calvotia.read.track.TrackingPlaceholder;
import com.calvotia.read.track.TrackingStub;
import com.calvotia.read.ui.deeplink.DeepLinkHandleActivity;

import io.intercom.android.sdk.Intercom;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.database.StandardDatabase;

public class App extends BaseApplication {

    /**
     * Assigned in onCreate after super.onCreate(), so getInstance returns null before then; later
     * in onCreate a local variable of the same name shadows this field.
     */
    public static App instance;

    public static App getInstance() {
        return instance;
    }
    public String pendingLinkUrl;
    public int activityCount = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public String deviceId;
    public String userAgent;

    public int foregroundCount = 0;
    public String appChannel;
    public String appBuildId;
    public String deepLinkValue;

    public void setDeepLinkValue(String deepLinkValue) {
        this.deepLinkValue = deepLinkValue;
    }

    /**
     * Initialized when the App class is initialized, which happens before onCreate runs, so the
     * launch log measures elapsed time from that moment.
     */
    public static final long startTimeMillis = System.currentTimeMillis();
    public int launchStepCount = 0;
    public boolean migrationStarted = false;
    public boolean crashReportingEnabled = false;
    /**
     * Lock for the second check in runMigrationOnce; the flag below is volatile so a true written
     * inside the lock is seen by the unlocked first check on other threads.
     */
    public final Object migrationLock = new Object();
    public volatile boolean migrationDone = false;

    /**
     * 迁移阅读翻页默认策略：根据是否存在旧的翻页设置或本地数据，写入新安装标记并设置默认翻页方式。
     */
    public static void migrateReadScrollWayDefault() {
        try {
            ReadConfigManager rcm = ReadConfigManager.getInstance();
            DataManager dm = DataManager.getInstance();
            // A stored policy value of 1 or more means an earlier run finished; a missing key
            // reads as 0 and forces the check.
            boolean policyApplied = rcm.getInt("read_scroll_way_default_policy_key", 0) >= 1;
            if (policyApplied) {
                Logger2.info("阅读翻页默认策略已迁移，跳过：newInstall=" + dm.getBoolean("key_reader_slide_default_new_install", false)
                        + "，guideShown=" + dm.getBoolean("key_reader_swipe_guide_shown", false)
                        + "，readScrollWay=" + rcm.getScrollWay());
                return;
            }
            boolean hasReadScrollWayPreference = rcm.contains("read_scroll_way_key");
            boolean hasLegacyLocalData = dm.hasUserData();
            // A saved scroll-way choice or any stored user data marks the install as legacy; only
            // when both are absent is it treated as new.
            boolean legacyInstall = hasReadScrollWayPreference || hasLegacyLocalData;
            boolean newInstall = !legacyInstall;
            Logger2.info("阅读翻页默认策略迁移检查："
                    + "hasReadScrollWayPreference=" + hasReadScrollWayPreference
                    + "，hasLegacyLocalData=" + hasLegacyLocalData
                    + "，legacyLocalDataKeys=" + dm.describeStoredKeys());
            // Written before the policy step, so every run that gets past the early return
            // refreshes this flag.
            dm.putBoolean("key_reader_slide_default_new_install", newInstall);
            // Re-reads the same key; after the early return it is below 1 here unless another
            // writer changed it in between.
            boolean shouldResetForDefaultPolicy = rcm.getInt("read_scroll_way_default_policy_key", 0) < 1;
            if (shouldResetForDefaultPolicy) {
                if (!rcm.contains("read_scroll_way_key")) {
                    // Only fills in a missing choice: a fresh install with no key and no data gets
                    // 2, an upgrade with data but no key gets 0, and an existing key keeps its
                    // value.
                    rcm.setScrollWay(legacyInstall ? 0 : 2);
                }
                // Marked last, so a throw before this line leaves the policy unset and the next
                // launch repeats the check.
                rcm.putInt("read_scroll_way_default_policy_key", 1);
            }
            Logger2.info("阅读翻页默认策略迁移完成：legacyInstall=" + legacyInstall
                    + "，newInstall=" + newInstall
                    + "，readScrollWay=" + rcm.getScrollWay());
        } catch (Exception e) {
            // Exceptions stop here and are only logged, so runMigrationOnce still marks the
            // migration done for this process.
            Logger2.error("阅读翻页默认策略迁移失败：" + e.getMessage());
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Only delegates to the base class.
        super.attachBaseContext(base);
    }

    /**
     * The unlocked check is the fast path once done; the second check inside the lock stops a
     * thread that waited from running the migration again.
     */
    public final void runMigrationOnce() {
        if (migrationDone) {
            return;
        }
        synchronized (migrationLock) {
            if (migrationDone) {
                return;
            }
            try {
                migrateReadScrollWayDefault();
            } finally {
                // Set in finally so even an Error thrown from the migration leaves at most one
                // attempt per process.
                migrationDone = true;
            }
        }
    }

    /**
     * Each call builds a new helper and session and replaces daoSession; getWritableDatabase does
     * disk I/O on the calling thread and lets the helper create or upgrade the schema.
     */
    public final DaoSession createDaoSession() {
        KikiOpenHelper helper = new KikiOpenHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        // 创建GreenDao的db对象
        StandardDatabase daoDb = new StandardDatabase(db);
        // GreenDao的db对象管理器
        DaoMaster daoMaster = new DaoMaster(daoDb);
        // 注册各表的 DAO
        daoMaster.registerDaoClass(DeepReadReportRecordBeanDao.class);
        daoMaster.registerDaoClass(UserBookRecommendRecordBeanDao.class);
        daoMaster.registerDaoClass(UserReadRecordBeanDao.class);
        daoMaster.registerDaoClass(UserThirdPendingOrderBeanDao.class);
        daoMaster.registerDaoClass(ChapterDetailsBeanDao.class);
        daoMaster.registerDaoClass(DbBookDetailsBeanDao.class);
        daoMaster.registerDaoClass(ReadRecordBeanDao.class);
        // 创建Session对象
        DaoSession daoSession = daoMaster.newSession();
        // Code reading daoSession before the first call sees null.
        this.daoSession = daoSession;
        return daoSession;
    }

    // 全局数据管理 DAO
    public DaoSession daoSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        DeepLinkHandleActivity.Companion.getClass();
        // Set on every process start so the deep-link activity can tell a cold start apart.
        DeepLinkHandleActivity.isColdStart = true;
        instance = this;

        // Reset here and incremented to 1 just before the launch log.
        launchStepCount = 0;

        // 注册 DoKit 调试工具
        EnvSwitchKit.Companion.getClass();
        // DoKit is built with these six custom kits.
        ArrayList kits = new ArrayList<>();
        kits.add(new EnvSwitchKit());
        kits.add(new UmpDebugKit());
        kits.add(new AdInspectorKit());
        kits.add(new AdMobDebugKit());
        kits.add(new UmpLogCompressKit());
        kits.add(new UserActionRoundDebugKit());
        new DoKit.Builder(this)
                .customKits(kits)
                .build();

        // 日志工具初始化：日志写入外部缓存目录下的 logs 文件夹
        LogConfiguration logConfig = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag("kiki_log")
                .enableThreadInfo()
                .build();
        ArrayList<Printer> printerList = new ArrayList<>();
        try {
            Context context = BaseApp.getContext();
            // Either requireNonNull throws into the empty catch when the context or the external
            // cache directory is null (getExternalCacheDir returns null when external storage is
            // unavailable), leaving printerList empty so XLog gets no file printer.
            Objects.requireNonNull(context);
            File externalCacheDir = context.getExternalCacheDir();
            Objects.requireNonNull(externalCacheDir);
            String cachePath = externalCacheDir.getPath();
            // Logs go to a logs folder under the external cache with one file per date; files
            // untouched for 86400000 ms (one day) are cleaned up, and a file over 5242880 bytes (5
            // MiB) rolls over.
            String logDir = new File(cachePath, "logs").getPath();
            // The file printer's builder rejects a negative or Integer.MAX_VALUE backup index; the
            // configured 1 passes, and a throw here means "no file printer".
            printerList.add(new FilePrinter.Builder(logDir)
                    .fileNameGenerator(new DateFileNameGenerator())
                    .cleanStrategy(new FileLastModifiedCleanStrategy(86400000L))
                    .backupStrategy(new FileSizeBackupStrategy2(5242880L, 1))
                    .build());
        } catch (Exception ignored) {
        }
        // A second initialization only warns; the configuration and printers are still replaced.
        XLog.init(logConfig, printerList.toArray(new Printer[0]));

        // ========== 记录 App 启动耗时 ==========
        launchStepCount++;
        // Example: class initialized at 1000 ms and this line at 1350 ms logs "1：App启动。，  耗时：350".
        long getEverything = System.currentTimeMillis() - startTimeMillis;
        Logger2.infoWithTag("LaunchStep", launchStepCount + "：App启动。" + "，  耗时：" + getEverything);

        // ========== 查询上次进程退出原因 ==========
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Exit reasons exist only from API 30; any failure is swallowed so the lookup cannot
            // stop startup.
            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    // A pid of 0 and a maxNum of 0 ask for every recorded exit of this package;
                    // only the first entry is logged.
                    List<ApplicationExitInfo> exitInfos = am.getHistoricalProcessExitReasons(getPackageName(), 0, 0);
                    if (exitInfos != null && !exitInfos.isEmpty()) {
                        ApplicationExitInfo info = exitInfos.get(0);
                        Logger2.info("上次进程退出原因：" +
                                "reason=" + info.getReason() +
                                "，time=" + info.getTimestamp() +
                                "，pid=" + info.getPid() +
                                "，process=" + info.getProcessName() +
                                "，status=" + info.getStatus() +
                                "，description=" + info.getDescription());
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Stored before any later step so code run afterwards can read it.
        deviceId = AppVersionUtils.getDeviceId(this);

        // ========== 注册页面状态回调 ==========
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new ErrorTryAgainCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new LoadingBlackCallback())
                .setDefaultCallback(SuccessCallback.class)
                .commit();

        // ========== 屏幕尺寸获取 ==========
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Pixel sizes from the resources' display metrics at startup; this file sets them only
        // here.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Runs on its own thread at the same time as the rest of onCreate.
        new Thread(new IndexedTask(this, 9), "reader-slide-default-migration").start();

        // 非主进程时为 WebView 设置独立的数据目录
        try {
            // Since API 28 a WebView data directory cannot be shared between processes, so each
            // non-main process gets its process name as a suffix; this must happen before that
            // process creates any WebView, hence its place early in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                String packageName = getPackageName();
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception ignored) {
        }

        // 初始化 Toast 工具
        Toaster.init(this);

        // ========== 注册 Activity 生命周期监听
        this.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));

        // 注册进程生命周期监听
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));

        // 注册全局插件处理器
        RxJavaPlugins.setErrorHandler(new IndexedCallback(17));

        // 主线程异常捕获
        BaseApp.getHandler().post(new LooperCrashGuard());
        // 异常拦截
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(0));

        // ========== 初始化 Firebase
        FirebaseApp.initializeApp(getApplicationContext());

        // ========== 初始化 AttributionReportManager（异步）
        AttributionReportManager instance = AttributionReportManager.getInstance();
        // This local named instance shadows App.instance for the rest of onCreate; getClass()
        // throws NullPointerException if getInstance returned null, before any thread starts.
        instance.getClass();
        // Attribution work runs on an unnamed thread, at the same time as the remaining setup.
        new Thread(new AttributionReportTask(instance, 0)).start();

        // 加载本地阅读历史记录
        UserReadRecordManager.getInstance().reloadRecords();
        // 初始化数据上报管理器
        DataReporterV2Manager.getInstance().init();

        // ========== 初始化 ThinkingAnalytics 第三方统计服务
        // The tracker and the page-name factors go where PageViewTrack and the events read them.
        TrackManager trackManager = TrackManager.getInstance();
        // The tracker is added before the six page-name factors.
        trackManager.addTracker(new ThinkingAnalyticsService());
        trackManager.addPageNameFactor(new ScreenNameMapper());
        trackManager.addPageNameFactor(new DiscoverChannelNameProvider());
        trackManager.addPageNameFactor(new DiscoverPageNameFactor());
        trackManager.addPageNameFactor(new LibraryShelfNameProvider());
        trackManager.addPageNameFactor(new ChapterDetailsProvider());
        trackManager.addPageNameFactor(new ReadPageNameFactor());

        KikiChannelManager.Action action = KikiChannelManager.action;
        TrackInitRegistry initRegistry = TrackInitRegistry.getInstance();
        TrackingPlaceholder bindAdjustImpl = new TrackingPlaceholder();
        TrackingStub otherChannelNormalInstallImpl = new TrackingStub();

        // 设置初始化器
        initRegistry.bindAdjustImpl = bindAdjustImpl;
        // Both registry slots are filled on the main thread during onCreate.
        initRegistry.otherChannelNormalInstallImpl = otherChannelNormalInstallImpl;

        // 初始化 UserActionRound
        UserActionRoundRepository.Companion.getInstance().cleanupOnStartup();

        // 启用 Crashlytics 数据收集
        // Without the Crashlytics component this throws. Startup then fails and Intercom below is
        // never initialized.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // 初始化 Intercom
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Logs the event only; nothing is released here.
        Logger2.info("onLowMemory：系统内存不足");
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Logs the ComponentCallbacks2 trim level only.
        Logger2.info("onTrimMemory：level=" + level);
    }

    /** Whether the ad consent form must still be shown before an ad loads (the older Rewards tab). */
    private boolean showConsent;

    /**
     * False until setShowConsent is called.
     */
    public boolean isShowConsent() {
        return showConsent;
    }

    public void setShowConsent(boolean showConsent) {
        this.showConsent = showConsent;
    }

    /**
     * Zero until onCreate has read the display metrics.
     */
    public int getScreenWidth() {
        return screenWidth;
    }
}
