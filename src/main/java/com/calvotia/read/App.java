package com.calvotia.read;

import util.AppVersionUtils;
import util.Logger2;

import app.glue.AppLifecycleCallbacks;
import app.glue.AppLifecycleObserver;
import glue.BaseApplication;
import app.glue.CrashHandler;
import app.glue.LooperCrashGuard;

import logconfig.LogConfig;
import logconfig.LogConfigBuilder;
import logconfig.LogFacade;

import logplatform.LogPlatform;

import logprinter.LogPrinter;
import logprinter.LogPrinterSet;

import logbackup.TimeUtil;

import logname.LogFileNameGenerator;

import core.AppContext;

import tasks.IndexedTask;

import loadstate.CommonLoadSir;

import toast.ActivityStack;
import toast.ToastStrategy;
import toast.ToastUtil;

import toaststyle.DefaultToastStyle;

import rx.RxPlugins;

import dispatch.IndexedCallback;

import analytics.AppSettings;
import analytics.TrackInitRegistry;

import analytics.ChapterDetailsProvider;
import analytics.DiscoverChannelNameProvider;
import analytics.LibraryShelfNameProvider;
import analytics.ScreenNameMapper;

import actionround.UserActionRoundManager;
import app.session.UserActionRoundRepository;

import crashlytics.CrashlyticsClient;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.webkit.WebView;

import androidx.core.view.B0_2;
import androidx.lifecycle.e0_2;
import androidx.work.impl.model.c_2;

import com.didichuxing.doraemonkit.DoKit;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.s_2;
import com.google.firebase.firestore.core.r_2;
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

import org.greenrobot.greendao.database.g_2;

/**
 * Process-wide Application. The static instance is assigned in onCreate, so it is null until the
 * platform calls onCreate.
 */
public class App extends BaseApplication {

    public static App instance;
    public String appVersionName;
    public int activityCount = 0;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public String deviceId;
    public String userAgent;

    public int foregroundCount = 0;
    public String appChannel;
    public String appBuildId;

    /**
     * Captured when the App class is initialized. If that happens at t=1000 ms and launch step 1
     * logs at t=1350 ms, the logged cost is 350 ms.
     */
    public static final long startTimeMillis = System.currentTimeMillis();
    public int launchStepCount = 0;
    public boolean migrationStarted = false;
    public boolean crashReportingEnabled = false;
    public final Object migrationLock = new Object();
    /**
     * Volatile so the unlocked first check in runMigrationOnce sees a true written by another
     * thread.
     */
    public volatile boolean migrationDone = false;

    /**
     * 迁移阅读翻页默认策略：根据是否存在旧的翻页设置或本地数据，写入新安装标记并设置默认翻页方式。
     */
    public static void migrateReadScrollWayDefault() {
        try {
            ReadConfigManager rcm = ReadConfigManager.getInstance();
            DataManager dm = DataManager.getInstance();
            // The policy key holds a version. Any value of 1 or more means the default was already
            // applied, so this run only logs and writes nothing.
            boolean policyApplied = rcm.getInt("read_scroll_way_default_policy_key", 0) >= 1;
            if (policyApplied) {
                Logger2.info("阅读翻页默认策略已迁移，跳过：newInstall=" + dm.getBoolean("key_reader_slide_default_new_install", false)
                        + "，guideShown=" + dm.getBoolean("key_reader_swipe_guide_shown", false)
                        + "，readScrollWay=" + rcm.getScrollWay());
                return;
            }
            boolean hasReadScrollWayPreference = rcm.contains("read_scroll_way_key");
            boolean hasLegacyLocalData = dm.hasUserData();
            // An install counts as legacy if it already has an explicit scroll-way preference or
            // any stored user data. Only when both are absent is it treated as new.
            boolean legacyInstall = hasReadScrollWayPreference || hasLegacyLocalData;
            boolean newInstall = !legacyInstall;
            Logger2.info("阅读翻页默认策略迁移检查："
                    + "hasReadScrollWayPreference=" + hasReadScrollWayPreference
                    + "，hasLegacyLocalData=" + hasLegacyLocalData
                    + "，legacyLocalDataKeys=" + dm.describeStoredKeys());
            // The new-install flag is written on every unmigrated run, even when the scroll way
            // itself is left alone.
            dm.putBoolean("key_reader_slide_default_new_install", newInstall);
            boolean shouldResetForDefaultPolicy = rcm.getInt("read_scroll_way_default_policy_key", 0) < 1;
            if (shouldResetForDefaultPolicy) {
                // An explicit preference is never overwritten. Only a missing one gets a default:
                // 0 for legacy installs and 2 for new ones.
                if (!rcm.contains("read_scroll_way_key")) {
                    rcm.setScrollWay(legacyInstall ? 0 : 2);
                }
                // The version is stamped last, so a failure earlier leaves the key below 1 and the
                // next process start retries the whole migration.
                rcm.putInt(1, "read_scroll_way_default_policy_key");
            }
            Logger2.info("阅读翻页默认策略迁移完成：legacyInstall=" + legacyInstall
                    + "，newInstall=" + newInstall
                    + "，readScrollWay=" + rcm.getScrollWay());
        } catch (Exception e) {
            // Every exception is logged and swallowed, so a failed migration never propagates to
            // the caller.
            Logger2.error("阅读翻页默认策略迁移失败：" + e.getMessage());
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Runs the scroll-way migration at most once per process, whichever thread calls first. Once
     * migrationDone is set, later callers return without taking the lock.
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
                // Set in finally, so even an Error escaping the migration marks it done and it is
                // not retried in this process.
                migrationDone = true;
            }
        }
    }

    /**
     * Each call opens a new helper and writable database and replaces the daoSession field.
     * Callers holding an earlier session keep that reference.
     */
    public final DaoSession createDaoSession() {
        KikiOpenHelper helper = new KikiOpenHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        // 创建GreenDao的db对象
        g_2 daoDb = new g_2(db);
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
        this.daoSession = daoSession;
        return daoSession;
    }

    // 全局数据管理 DAO
    public DaoSession daoSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        DeepLinkHandleActivity.Companion.getClass();
        // The deep-link flag and instance are set right after super.onCreate, before any other
        // startup work, so code started later in onCreate can already read them.
        DeepLinkHandleActivity.isAppCreated = true;
        instance = this;

        // Reset to 0 so the first launch step below is logged as step 1.
        launchStepCount = 0;

        // 注册 DoKit 调试工具
        EnvSwitchKit.Companion.getClass();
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
        LogConfigBuilder configBuilder = new LogConfigBuilder();
        configBuilder.logLevel = Integer.MIN_VALUE;
        configBuilder.tag = "kiki_log";
        configBuilder.withThread = true;
        LogConfig logConfig = configBuilder.build();
        ArrayList printerList = new ArrayList<>();
        // getExternalCacheDir can return null when external storage is unavailable. Any failure in
        // this block is swallowed and leaves the printer list empty, so logging still initializes
        // but without a file printer.
        try {
            Context context = AppContext.getContext();
            Objects.requireNonNull(context);
            File externalCacheDir = context.getExternalCacheDir();
            Objects.requireNonNull(externalCacheDir);
            String cachePath = externalCacheDir.getPath();
            String logDir = new File(cachePath, "logs").getPath();
            androidx.constraintlayout.motion.widget.B_2 filePrinterBuilder = new androidx.constraintlayout.motion.widget.B_2();
            filePrinterBuilder.f = logDir;
            filePrinterBuilder.a = new LogFileNameGenerator();
            r_2 cleanStrategy = new r_2();
            cleanStrategy.a = 86400000L;
            filePrinterBuilder.c = cleanStrategy;
            TimeUtil backupStrategy = new TimeUtil();
            backupStrategy.maxSize = 5242880L;
            backupStrategy.maxBackupIndex = 1;
            filePrinterBuilder.b = backupStrategy;
            // The configured value 1 passes both checks. A negative value or Integer.MAX_VALUE
            // throws, and the catch below turns that into "no file printer".
            int maxBackupIndex = backupStrategy.getMaxBackupIndex();
            if (maxBackupIndex < 0) {
                throw new IllegalArgumentException("Max backup index should not be less than 0");
            }
            if (maxBackupIndex == Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Max backup index too big: " + maxBackupIndex);
            }
            printerList.add(filePrinterBuilder.i());
        } catch (Exception ignored) {
        }
        LogPrinter[] printers = (LogPrinter[]) printerList.toArray(new LogPrinter[0]);
        // A second initialization only warns. The configuration, printers and logger are still
        // replaced below.
        if (LogFacade.initialized) {
            LogPlatform.current.warn("XLog is already initialized, do not initialize again");
        }
        LogFacade.initialized = true;
        LogFacade.configuration = logConfig;
        LogPrinterSet printerSet = new LogPrinterSet();
        printerSet.printers = printers;
        LogFacade.printer = printerSet;
        c_2 logger = new c_2();
        logger.a = logConfig;
        logger.b = printerSet;
        LogFacade.logger = logger;

        // ========== 记录 App 启动耗时 ==========
        launchStepCount++;
        // Milliseconds from class initialization of App to this point, see startTimeMillis.
        long getEverything = System.currentTimeMillis() - startTimeMillis;
        Logger2.infoWithTag("LaunchStep", launchStepCount + "：App启动。" + "，  耗时：" + getEverything);

        // ========== 查询上次进程退出原因 ==========
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    List<ApplicationExitInfo> exitInfos = B0_2.o(am, getPackageName());
                    // Only the first returned entry is logged. A null or empty list logs nothing,
                    // and any exception is ignored so startup continues.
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

        deviceId = AppVersionUtils.getDeviceId(this);

        // ========== 注册页面状态回调 ==========
        CommonLoadSir.Builder callbackRegistry = new CommonLoadSir.Builder();
        callbackRegistry.addCallback(new ErrorCallback());
        callbackRegistry.addCallback(new ErrorTryAgainCallback());
        callbackRegistry.addCallback(new EmptyCallback());
        callbackRegistry.addCallback(new LoadingCallback());
        callbackRegistry.addCallback(new TimeoutCallback());
        callbackRegistry.addCallback(new LoadingBlackCallback());
        callbackRegistry.defaultCallback = SuccessCallback.class;
        CommonLoadSir.getDefault().builder = callbackRegistry;

        // ========== 屏幕尺寸获取 ==========
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Started on its own named thread, so this work does not hold up the rest of onCreate.
        new Thread(new IndexedTask(this, 9), "reader-slide-default-migration").start();

        // 非主进程时为 WebView 设置独立的数据目录
        try {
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
        DefaultToastStyle currentStyle = ToastUtil.style;
        ToastUtil.application = this;
        ToastStrategy toastStrategy = new ToastStrategy();
        ToastUtil.strategy = toastStrategy;
        Application toastApplication = ToastUtil.application;
        toastStrategy.application = toastApplication;
        ActivityStack activityStack = ActivityStack.getInstance();
        activityStack.getClass();
        if (toastApplication != null) {
            toastApplication.registerActivityLifecycleCallbacks(activityStack);
        }
        // A style assigned before onCreate is kept. A new DefaultToastStyle is used only when none
        // was set.
        ToastUtil.style = currentStyle == null ? new DefaultToastStyle() : currentStyle;

        // ========== 注册 Activity 生命周期监听
        this.registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));

        // 注册进程生命周期监听
        e0_2.i.getClass();
        e0_2.j.f.a(new AppLifecycleObserver(this));

        // 注册全局插件处理器
        RxPlugins.errorHandler = new IndexedCallback(17);

        // 主线程异常捕获
        AppContext.mainHandler.post(new LooperCrashGuard());
        // 异常拦截
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(0));

        // ========== 初始化 Firebase
        com.google.firebase.g_2.h(getApplicationContext());

        // ========== 初始化 AttributionReportManager（异步）
        AttributionReportManager instance = AttributionReportManager.getInstance();
        instance.getClass();
        // Runs on an unnamed background thread, with no ordering guarantee relative to the rest of
        // onCreate.
        new Thread(new AttributionReportTask(instance, 0)).start();

        // 加载本地阅读历史记录
        UserReadRecordManager.getInstance().reloadRecords();
        // 初始化数据上报管理器
        DataReporterV2Manager.getInstance().init();

        // ========== 初始化 ThinkingAnalytics 第三方统计服务
        AppSettings settings = AppSettings.getInstance();
        ThinkingAnalyticsService thinkingAnalyticsService = new ThinkingAnalyticsService();
        settings.services.add(thinkingAnalyticsService);
        AppSettings appSettings = AppSettings.getInstance();
        ScreenNameMapper screenNameMapper = new ScreenNameMapper();
        appSettings.nameProviders.add(screenNameMapper);
        AppSettings appSettings1 = AppSettings.getInstance();
        DiscoverChannelNameProvider discoverChannelNameProvider = new DiscoverChannelNameProvider();
        appSettings1.nameProviders.add(discoverChannelNameProvider);
        AppSettings appSettings2 = AppSettings.getInstance();
        LibraryShelfNameProvider libraryShelfNameProvider = new LibraryShelfNameProvider();
        appSettings2.nameProviders.add(libraryShelfNameProvider);
        AppSettings appSettings3 = AppSettings.getInstance();
        ChapterDetailsProvider chapterDetailsProvider = new ChapterDetailsProvider();
        appSettings3.nameProviders.add(chapterDetailsProvider);

        KikiChannelManager.Action action = KikiChannelManager.currentAction;
        TrackInitRegistry initRegistry = TrackInitRegistry.getInstance();
        TrackingPlaceholder bindAdjustImpl = new TrackingPlaceholder();
        TrackingStub otherChannelNormalInstallImpl = new TrackingStub();

        // 设置初始化器
        initRegistry.bindAdjustImpl = bindAdjustImpl;
        initRegistry.otherChannelNormalInstallImpl = otherChannelNormalInstallImpl;

        // 初始化 UserActionRound
        UserActionRoundRepository.Companion.getClass();
        UserActionRoundManager.getInstance().start();

        // 启用 Crashlytics 数据收集
        CrashlyticsClient crashlytics = (CrashlyticsClient) com.google.firebase.g_2.d().b(CrashlyticsClient.class);
        // Without the Crashlytics component onCreate throws here. Startup then fails and Intercom
        // below is never initialized.
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        com.google.firebase.crashlytics.internal.common.o_2 crashlyticsCore = crashlytics.core;
        Boolean collectionEnabled = Boolean.TRUE;
        s_2 arbiter = crashlyticsCore.b;
        // The arbiter lock is held while the override is set in memory and in preferences. apply()
        // writes to disk asynchronously, so the in-memory value takes effect first.
        synchronized (arbiter) {
            arbiter.f = false;
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            editor.apply();
            synchronized (arbiter.c) {
                // Under the nested lock, e records whether d has been completed. While a() is
                // true, d is completed at most once. When a() is false after completion, d is
                // replaced by a fresh source, so later waiters get an uncompleted task.
                if (arbiter.a()) {
                    if (!arbiter.e) {
                        arbiter.d.trySetResult(null);
                        arbiter.e = true;
                    }
                } else if (arbiter.e) {
                    arbiter.d = new TaskCompletionSource<>();
                    arbiter.e = false;
                }
            }
        }

        // 初始化 Intercom
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // Only logged; nothing is released here.
        Logger2.info("onLowMemory：系统内存不足");
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger2.info("onTrimMemory：level=" + level);
    }

}
