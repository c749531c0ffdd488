/*
 * Starts up the app process. It first decides whether this process should be set up at all, then
 * configures crash reporting, logging, block and leak detection, dependency injection, analytics,
 * the in-call components, video cache work and background jobs. onCreate runs these steps in a
 * fixed order, because the injected fields stay null until initComponent has run and every later
 * step reads at least one of them. The static instance is set only in a process that passes both
 * early returns, and enableIceComponents and disableIceComponents rely on it through getInstance.
 * ComponentManager, created in the constructor, holds the app-level component and the in-call
 * component that the ICE switch builds or clears.
 */
package com.zalvelin.android;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.ObservedUri;
import com.firebase.jobdispatcher.Trigger;
import com.github.moduth.blockcanary.BlockCanary;
import com.google.firebase.FirebaseApp;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.zalvelin.android.auth.AuthSessionStore;
import com.zalvelin.android.call.incall.DialerActivity;
import com.zalvelin.android.base.components.ComponentManager;
import com.zalvelin.android.model.AppPreferencesModel;
import com.zalvelin.android.ringer.RingerMonitoringJobService;
import com.zalvelin.android.ringer.SavedDefaultRingtoneCheckerJobService;
import com.zalvelin.android.ringer.behavior.RingtoneBehavior;
import com.zalvelin.android.ringer.behavior.RingtoneBehaviorProvider;
import com.zalvelin.android.util.crash.UncaughtExceptionLogger;
import com.zalvelin.android.video.cache.CacheUtils;
import com.zalvelin.android.video.cache.CacheWatcher;
import com.zalvelin.core.analytics.AnalyticsHub;
import com.zalvelin.core.analytics.CallSuccessObserver;
import com.zalvelin.core.analytics.EventTracker;
import com.zalvelin.core.analytics.FeatureFlags;
import com.zalvelin.core.logging.FileLogTree;
import com.zalvelin.core.logging.ReleaseTree;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import me.zalvelin.dialer.core.framework.CrashNotificationHandler;
import me.zalvelin.dialer.core.framework.VyngInCallService;
import timber.log.Timber;

public class VyngApplication extends Application {
    /**
     * Leak watcher for the process. checkLeakCanary sets it to whatever initLeakCanary returns,
     * and it stays null when onCreate returns before that point.
     */
    public static RefWatcher refWatcher;

    private ComponentManager appComponent;
    /**
     * Set in onCreate only after the process passes both early checks; until then getInstance
     * returns null.
     */
    private static VyngApplication instance;

    /**
     * These fields are package-private so the members injector in this package can assign them
     * directly. They stay null until initComponent runs.
     */
    AuthSessionStore authManager;
    AppPreferencesModel preferences;
    FirebaseJobDispatcher jobDispatcher;
    RingtoneBehaviorProvider ringerMonitor;

    CacheWatcher videoCache;
    CacheUtils videoCacheCleaner;

    RingtoneBehavior ringtoneProvider;
    AnalyticsHub callStateManager;
    EventTracker analyticsTracker;
    CallSuccessObserver inCallRouter;
    FeatureFlags inCallConfig;

    public static VyngApplication getInstance() {
        return instance;
    }

    /**
     * The component manager exists from construction, before onCreate, and is never reassigned, so
     * getAppComponent does not return null.
     */
    public VyngApplication() {
        appComponent = new ComponentManager();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String processName = findProcessName();
        // True whenever a process name was found. An empty name, meaning the pid could not be
        // matched, skips the check below, so that process is set up as if it were the main one.
        boolean isMainDialerProcess = !TextUtils.isEmpty(processName);
        // Processes with another known name are not initialized
        if (isMainDialerProcess && !processName.equals(getPackageName())) {
            // For example, a process whose name is the package name plus a suffix returns here,
            // before instance is set or anything is injected.
            return;
        }

        if (checkLeakCanary()) {
            return;
        }
        // Must be assigned before initIceComponent, whose static helpers reach this object through
        // getInstance.
        instance = this;
        initCrashlytics();
        initLogging();
        // This is the first message logged after initLogging plants the trees.
        Timber.d("VyngApplication::onCreate: On create application");

        initBlockCanary();
        noOp();
        enableVectorDrawables();
        // Fills the package-private fields. The analytics, ICE, cache and job steps that follow
        // all read them.
        initComponent();

        FirebaseApp.initializeApp(this);

        // The flag passed here is false only when findProcessName returned an empty string.
        callStateManager.init(this, isMainDialerProcess);
        // Records verification as the string "true" or "false".
        callStateManager.setUserProperty("verified", String.valueOf(authManager.isVerified()));

        // Chooses between the ICE and the old in-call setup, so it needs the injected preferences
        // and callStateManager.
        initIceComponent();
        // Wraps whatever default handler is present at this point, so it has to run after every
        // earlier step that installs its own.
        installCrashHandler();

        logAppInfo();
        cleanVideoCache();
        prefetchVideos();
        // Jobs are scheduled last, and scheduleJobs adds them only for a verified user.
        scheduleJobs();
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * an empty string when the ActivityManager or the process list is null, or when no entry
     * matches.
     */
    private String findProcessName() {
        String processName = "";

        int pid = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager != null ? manager.getRunningAppProcesses() : null;

        if (processes != null) {
            // getRunningAppProcesses() may return null; the name then stays empty.
            for (ActivityManager.RunningAppProcessInfo processInfo: processes) {
                // Stops at the first entry with a matching pid.
                if (processInfo.pid == pid) {
                    processName = processInfo.processName;
                    break;
                }
            }
        }

        return processName;
    }

    /**
     * An unverified user gets no jobs here. The three jobs are told apart by their tag strings,
     * and the last two share RingerMonitoringJobService.
     */
    private void scheduleJobs() {
        if (authManager.isVerified()) {
            // Job that checks the saved default ringtone
            Job defaultRingtoneCheckerJob = jobDispatcher.a()
                    .a(com.zalvelin.android.ringer.SavedDefaultRingtoneCheckerJobService.class)
                    .a("DEFAULT_RINGTONE_CHECKER_SERVICE_TAG")
                    .a(1)
                    .b(false)
                    .a(Trigger.NOW)
                    .j();
            jobDispatcher.b(defaultRingtoneCheckerJob);

            // Job that launches the ringer monitoring
            Job ringerMonitorJob = jobDispatcher.a()
                    .a(RingerMonitoringJobService.class)
                    .a("RINGER_MONITORING_LAUNCH_SERVICE_TAG")
                    .a(1)
                    .b(false)
                    .a(Trigger.NOW)
                    .j();
            jobDispatcher.b(ringerMonitorJob);

            // Job that observes the default ringtone URIs
            List<ObservedUri> observerUridList = buildRingtoneJobs();

            // Unlike the first two jobs, this one starts from Trigger.contentUriTrigger over the
            // list built by buildRingtoneJobs rather than Trigger.NOW. Its chain also passes 2
            // where the others pass 1 and adds an extra a(false) call.
            Job observerJob = jobDispatcher.a()
                    .a(RingerMonitoringJobService.class)
                    .a("RINGER_MONITORING_OBSERVING_SERVICE_TAG")
                    .a(2)
                    .a(false)
                    .b(true)
                    .a(Trigger.contentUriTrigger(observerUridList))
                    .j();
            jobDispatcher.b(observerJob);
        }
    }

    /**
     * Builds the URI list for the content trigger. It always contains the default ringtone, plus
     * the selected behavior's default ringtone when there is one. For example, with no selected
     * behavior the list has one entry; with a behavior that has its own ringtone it has two.
     */
    private List<ObservedUri> buildRingtoneJobs() {
        List<ObservedUri> observerUridList = new ArrayList<>();

        // Main ringtone
        Uri ringtoneUri = ringtoneProvider.getDefaultRingtone();
        observerUridList.add(new ObservedUri(ringtoneUri, 0));

        // Ringtone of the selected behavior, if there is one
        RingtoneBehavior behavior = ringerMonitor.selectBehavior();
        // A second entry is added only when both the behavior and its ringtone are non-null.
        if (behavior != null && behavior.getDefaultRingtone() != null) {
            ringtoneUri = behavior.getDefaultRingtone();
            Timber.d("RingerMonitoringService::onCreate: second ringtone observer was registered");
            observerUridList.add(new ObservedUri(ringtoneUri, 0));
        }
        return observerUridList;
    }

    /**
     * Only delegates to the injected CacheUtils' scheduleRelocation.
     */
    private void prefetchVideos() {
        videoCacheCleaner.scheduleRelocation();
    }

    /**
     * Only delegates to the injected CacheWatcher's startWatching.
     */
    private void cleanVideoCache() {
        videoCache.startWatching();
    }

    /**
     * Protected so a subclass can override it. This class returns the disabled watcher, so leak
     * watching is off.
     */
    protected RefWatcher initLeakCanary() {
        return RefWatcher.DISABLED;
    }

    /**
     * Collects the version, install location, network country, SIM and operator names, device
     * model and Android release into one info-level log message with <br> line breaks. Values that
     * cannot be read keep their defaults: -1 for the version code and empty strings for the rest.
     */
    private void logAppInfo() {
        int appVersionCode = -1;
        String versionName = "", installLocation = "";

        try {
            PackageInfo packageInfo = getPackageManager().
                    getPackageInfo(getPackageName(), 0);

            appVersionCode = packageInfo.versionCode;
            // Only three install locations are mapped; any other value leaves installLocation
            // empty.
            if (packageInfo.installLocation == PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY) {
                installLocation = "INTERNAL_ONLY";
            } else if (packageInfo.installLocation == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL) {
                installLocation = "PREFER_EXTERNAL";
            } else if (packageInfo.installLocation == PackageInfo.INSTALL_LOCATION_AUTO) {
                installLocation = "AUTO";
            }
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only logs an error. The info message below is still built, using
            // the default values.
            Timber.e("Error retreiving app version: " + e.getMessage());
        }

        String country = "";
        String providerInfo = "";
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            country = manager.getNetworkCountryIso();
            providerInfo = String.format("Sim: %s Operator: %s", manager.getSimOperatorName(), manager.getNetworkOperatorName());
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the manufacturer. Manufacturer "Maker" with model "X1" gives "MAKER
        // X1", and model "Maker X1" is only upper-cased to "MAKER X1". The match is
        // case-sensitive, so model "maker X1" gives "MAKER MAKER X1".
        if (model.startsWith(manufacturer)) {
            model = model.toUpperCase();
        } else {
            model = (manufacturer + " " + model).toUpperCase();
        }
        Timber.i("<br>\n" +
                "appVersionCode: " + appVersionCode + "<br>\n" +
                "installLocation: " + installLocation + "<br>\n" +
                "versionName: " + versionName + "<br>\n" +
                "country: " + country + "<br>\n" +
                "provider: " + providerInfo + "<br>\n" +
                "phoneType: " + model + "<br>\n" +
                "android version: " + Build.VERSION.RELEASE);
    }

    public ComponentManager getAppComponent() {
        return appComponent;
    }

    /**
     * Delegates to clearMainAndSearchComponents; nothing else in this class is reset.
     */
    public void resetAppComponent() {
        appComponent.clearMainAndSearchComponents();
    }

    private void noOp() {}

    private void enableVectorDrawables() {
        // Lets AppCompat inflate vector drawables from resources. This is a process-wide static
        // setting.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Chains the handlers. CrashNotificationHandler receives a logger that holds the previous
     * default handler and inCallConfig, so inCallConfig must already be injected.
     */
    private void installCrashHandler() {
        UncaughtExceptionLogger logger = new UncaughtExceptionLogger(
                Thread.getDefaultUncaughtExceptionHandler(), inCallConfig);
        Thread.setDefaultUncaughtExceptionHandler(new CrashNotificationHandler(logger, this));
    }

    /**
     * Injects the application's dependencies
     */
    private void initComponent() {
        // initAppComponent builds the app component, and injectApplication fills this object's
        // fields.
        appComponent.initAppComponent(this)
                .injectApplication(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initIceComponent() {
        // The stored preference picks the branch, and the "environment" user property records
        // "ice" or "old" to match.
        if (preferences.getShouldUseFreshIce()) {
            enableIceComponents(this);
            callStateManager.setUserProperty("environment", "ice");
        } else {
            disableIceComponents(this);
            callStateManager.setUserProperty("environment", "old");
        }
    }

    /**
     * Disables the in-call service and the dialer activity, then drops the in-call component. It
     * reaches the application through getInstance, so instance must already be set by onCreate.
     */
    public static void disableIceComponents(Context context) {
        Timber.i("VyngApplication::initIceComponent: ICE disabled");

        setComponentDisabled(context, VyngInCallService.class);
        setComponentDisabled(context, DialerActivity.class);

        getInstance().disableInCall();
    }

    /**
     * Mirrors disableIceComponents, enabling the activity first here. It then builds the in-call
     * component from the injected analytics hub, inCallConfig and inCallRouter, with the same
     * precondition on instance.
     */
    public static void enableIceComponents(Context context) {
        Timber.i("VyngApplication::initIceComponent: ICE enabled");

        setComponentEnabled(context, DialerActivity.class);
        setComponentEnabled(context, VyngInCallService.class);

        getInstance().enableInCall();
    }

    private void enableInCall() {
        getAppComponent().initInCallComponent(this, callStateManager, inCallConfig, inCallRouter);
    }

    private void disableInCall() {
        getAppComponent().clearInCallComponent();
    }

    /**
     * Sets the state to enabled without checking it first. DONT_KILL_APP keeps the running process
     * alive while the change applies.
     */
    private static void setComponentEnabled(Context context, @SuppressWarnings("SameParameterValue") Class clazz) {
        Timber.d("Enabling InCall class %s", clazz);
        ComponentName component = new ComponentName(context, clazz);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Writes the disabled state only when the current state is enabled or default. Any other
     * state, such as one already disabled, is left as it is.
     */
    private static void setComponentDisabled(Context context, Class clazz) {
        Timber.d("Disabling InCall class %s", clazz);
        ComponentName component = new ComponentName(context, clazz);
        PackageManager packageManager = context.getPackageManager();
        int currentState = packageManager.getComponentEnabledSetting(component);
        if (currentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                || currentState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Returns true in LeakCanary's analyzer process so onCreate can stop there. Otherwise it sets
     * refWatcher as a side effect and returns false.
     */
    private boolean checkLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return true;
        }
        refWatcher = initLeakCanary();
        return false;
    }

    private void initLogging() {
        // Plants a file tree and a release tree together, so every later Timber call goes to both.
        Timber.plant(new FileLogTree(this), new ReleaseTree());
    }

    /**
     * Builds a carrier string from the SIM and network operator names, or "No carrier" when there
     * is no telephony service. It then starts Fabric with Crashlytics and attaches the build
     * flavor, manufacturer, model and carrier as custom keys.
     */
    private void initCrashlytics() {
        String mnc;

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            mnc = String.format("Sim: %s Operator: %s", manager.getSimOperatorName(), manager.getNetworkOperatorName());
        } else {
            Timber.w("Device without telephony");
            mnc = "No carrier";
        }

        // disabled(false) keeps crash reporting on in every build.
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build());
        Crashlytics.setString("build_flavor", "sharedRingtones");
        Crashlytics.setString("manufacturer", Build.MANUFACTURER);
        Crashlytics.setString("model", Build.MODEL);
        Crashlytics.setString("carrier", mnc);
    }

    private void initBlockCanary() {
        // Installs BlockCanary with the default-config context, then calls b() on the returned
        // object.
        BlockCanary.install(this, new AppBlockCanaryContext()).b();
    }
}
