/*
 * Starts the SDKs, Koin modules and helpers once per process, then watches the activity lifecycle
 * to enforce a two-minute background timeout. Each pause records the time and process id in
 * preferences and schedules a job that closes the web socket and clears session data; any resume
 * cancels that job. A resume more than two minutes after the last pause, or an activity created in
 * a process whose id differs from the stored one, relaunches the splash screen with the saved
 * fragment tag and finishes the current task. As the presenter's view it also reports RuStore
 * install changes to analytics.
 */
package biz.cylevik.winline.presentation.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.multidex.MultiDex
import biz.cylevik.base.Timber
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.utils.CryptoUtils
import biz.cylevik.winline.data.utils.DeviceUtils
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.modules.*
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.pushActivity.PushActivity
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import com.bumptech.glide.Glide
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvevo.sdk.GalveVoManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

@Suppress("RedundantNullableReturnType")
class MainApp : Application(), MainAppPresenter.View {

    /**
     * Set on every resume and cleared on every pause, so it is non-null only while an activity is
     * in the foreground; appState relies on that.
     */
    override var topActivity: Activity? = null
        private set

    // Read by the statistics widget screens; SportRadarInstaller sets it once the sports-data SDK
    // has started (false until then, and after a failed start).
    var isWidgetSDKConfigured: Boolean = false
        private set
    private lateinit var presenter: MainAppPresenter

    /**
     * Created on first access under a lock, so the presenter and the delayed pause job share one
     * client instance.
     */
    private val socketClient: WebSocketClient by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        MainAppSpecialInlinedInjectDefaultClosure(this, null, null)
    )
    /**
     * Time in milliseconds of the latest pause; null before the first pause and after a timeout
     * relaunch, which the resume check depends on.
     */
    var curTime: Long? = null
    /**
     * Keeps the time of the first pause in a background stretch, because later pauses only fill it
     * while it is null; a resume of a regular activity on an unlocked device, or a timeout, resets
     * it.
     */
    var curTimeForPush: Long? = null
    /**
     * Holds only the delayed cleanup job, so removing all its callbacks on resume cancels exactly
     * that job.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {

        const val PREFS_CUR_FRAGMENT_TAG_AFTER_MINIMIZE =
            "biz.cylevik.winline.prefs.CUR_FRAGMENT_TAG_AFTER_MINIMIZE"
        const val PREFS_IS_HANDLER_COMPLETE = "biz.cylevik.winline.prefs.IS_HANDLER_COMPLETE"
        const val PREFS_IS_MOVE_TASK_TO_BACK = "biz.cylevik.winline.prefs.IS_MOVE_TASK_TO_BACK"
        const val PREFS_IS_PHONE_BLOCKED = "biz.cylevik.winline.prefs.IS_PHONE_BLOCKED"
        // Stores the id of the process that last paused an activity.
        const val PREFS_PROCESS_PID = "biz.cylevik.winline.PREFS_IS_PROCESS_KILLED"
        private const val RUSTORE_PACKAGE_NAME = "ru.vk.store"
        const val IS_RUSTORE_INSTALLED_KEY = "IS_RUSTORE_INSTALLED_KEY"
        // Default returned when no id is stored, so a first launch is never mistaken for a process
        // restart.
        const val PROCESS_PID_IS_MISSING = 0

        lateinit var instance: MainApp
        var hyperionTapCount = 0
        // Starts true and turns false on the first resume of an activity other than PushActivity
        // or SplashActivity; nothing here sets it back.
        var applicationIsDestroyed = true
        private const val HYPERION_ENABLED_KEY = "HYPERION_ENABLED_KEY"
    }


    private lateinit var prefs: SharedPreferences

    /**
     * Order matters: instance is set first for code reached from later init, Koin starts before
     * the getKoin calls for AnalyticsUtils and the presenter, and the presenter starts last
     * because it takes the socket client.
     */
    override fun onCreate() {
        super.onCreate()

        instance = this

        // The callback stores whether the sports-data SDK started.
        SportRadarInstaller().initWidgetSDK(this) { isWidgetSDKConfigured = it }

        FirebaseApp.initializeApp(this)
        GalveVoManager.initSDK(this)
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true

        startKoin()

        // Must be assigned before any lifecycle callback or the presenter reads processPid, the
        // fragment tag or the RuStore flag.
        prefs = SharedPreferencesManager.getPreferences(this)
        Timber.canUseLog = false
        BigImageViewer.initialize(GlideImageLoader.with(this))
        RestApi.init(this)
        CryptoUtils.init(this)
        AnalyticsUtils.init(this, getKoin())
        processHyperion()
        NetworkStateHelper.register(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        finishAppAfterMinimize()
        setupUndeliverableExceptionHandler()

        presenter = MainAppPresenter(getKoin(), this, socketClient = socketClient)
        presenter.start()
    }

    private fun processHyperion() {}

    private fun finishAppAfterMinimize() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // A stored id that differs from the current one means this process is not the one that
            // last paused. Example: paused in process 1234, then MainActivity is recreated in
            // process 5678, so 5678 is stored, splash starts and the task is finished.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val curPid = Process.myPid()
                if (processPid != curPid && processPid != PROCESS_PID_IS_MISSING && activity !is SplashActivity) {
                    // Saving the new id first makes later activities in this process match, so the
                    // relaunch happens only once.
                    processPid = curPid
                    startSplashActivity()
                    activity.finishAffinity()
                } else {
                    finishOtherTasks()
                }
            }

            override fun onActivityStarted(activity: Activity) {
                if (activity is SplashActivity) {
                    // The splash receives the tag saved at minimize, and the per-session coupon
                    // keys are cleared on each splash start.
                    activity.setTag(curFragmentTagWhenMinimize)
                    clearCouponSumPerSession()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
                // Cancels cleanup scheduled by the previous pause, so moving between activities
                // (pause A, resume B) never triggers it.
                handler.removeCallbacksAndMessages(null)
                if (activity !is PushActivity && activity !is SplashActivity) {
                    applicationIsDestroyed = false
                    if (!DeviceUtils.isDeviceLocked(this@MainApp)) {
                        curTimeForPush = null
                    }
                }
                if (!activity.isFinishing) {
                    val pauseTime = curTime
                    // A null curTime falls back to now, giving zero elapsed. Example: paused at
                    // 1,000,000 ms and resumed at 1,130,000 ms gives 130,000 > 120,000, so with a
                    // matching process id the splash is relaunched. A different id is left to
                    // onActivityCreated.
                    if (System.currentTimeMillis() - (pauseTime
                            ?: System.currentTimeMillis()) > 2 * 60 * 1000
                        && (curTime != null)
                        && processPid == Process.myPid()
                    ) {
                        curTimeForPush = null
                        curTime = null
                        startSplashActivity()
                        // RESULT_CANCELED is set before finishing, so a caller waiting for a
                        // result sees it cancelled.
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finishAffinity()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                topActivity = null
                curTime = System.currentTimeMillis()
                if (curTimeForPush == null) curTimeForPush = curTime
                // Saved on each pause so a recreated process can tell it differs.
                processPid = Process.myPid()
                if (activity !is SplashActivity && activity !is PushActivity) {
                    saveCurFragmentTag(activity)
                    // Runs only if no activity resumes within 120,000 ms. The client is marked as
                    // manually closed before close is called, and then the session data is
                    // cleared. Pauses of SplashActivity and PushActivity never schedule it.
                    handler.postDelayed({
                        socketClient.isManuallyClosed = true
                        socketClient.close("Close app after 2+ minutes")
                        clearData()
                    }, 2 * 60 * 1000)
                }
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can be loaded during startup.
        MultiDex.install(this)
    }

    /**
     * Sends an event only on the first check or when the installed state changed, then stores the
     * new state. Example: stored true, now false, so the event is "RuStore2_installed_false_"
     * followed by downloadFrom.
     */
    override fun checkIsRuStoreInstalled(downloadFrom: String) {
        val isInstalled = isAppInstalled(RUSTORE_PACKAGE_NAME)
        if (wasRuStoreInstalledBefore == null ||
            wasRuStoreInstalledBefore != isInstalled
        ) {
            AnalyticsUtils.sendFirebaseEvent("RuStore2_installed_${isInstalled}_${downloadFrom}")
            Timber.d("Is RuStore installed = $isInstalled")
            prefs.edit().putBoolean(IS_RUSTORE_INSTALLED_KEY, isInstalled).apply()
        }
    }

    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            // Throws NameNotFoundException when the package is absent, which maps to false.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (ex: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Treats the first entry of appTasks as the current task and finishes the rest. On Q and later
     * it first drops tasks based on the Chucker UI, so they are neither finished nor picked as
     * current, and it finishes only tasks of this package. Any exception is only logged.
     */
    private fun finishOtherTasks() {
        try {
            val am =
                getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.appTasks?.let { appTasks ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val filterNot = appTasks
                        .filterNot {
                            val fullClassName = it.taskInfo.baseActivity?.className
                            fullClassName == "com.chuckerteam.chucker.internal.ui.MainActivity"
                        }
                    val currentTaskId = filterNot
                        .getOrNull(0)
                        ?.taskInfo
                        ?.taskId
                        ?: return
                    filterNot.filter {
                        it.taskInfo.taskId != currentTaskId &&
                                it.taskInfo.baseIntent.component?.packageName == applicationContext.packageName
                    }
                        .forEach {
                            it.finishAndRemoveTask()
                        }
                } else {
                    val currentTaskId = appTasks.getOrNull(0)?.taskInfo?.id
                        ?: return
                    appTasks.filter { it.taskInfo.id != currentTaskId }.forEach {
                        it.finishAndRemoveTask()
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e("finishOtherTasks not working")
        }
    }

    private fun startSplashActivity() {
        // Tracking data is cleared before every splash launch made by the timeout or restart
        // paths.
        AnalyticsUtils.clearTrackingDataBeforeShowSplash()
        startActivity(SplashActivity.launchAfterDeviceLocked(this, curFragmentTagWhenMinimize))
    }

    /**
     * Kept in preferences so a recreated process can pass it to the splash screen.
     */
    private var curFragmentTagWhenMinimize: String?
        get() = prefs.getString(PREFS_CUR_FRAGMENT_TAG_AFTER_MINIMIZE, null)
        set(v) = prefs.edit().putString(PREFS_CUR_FRAGMENT_TAG_AFTER_MINIMIZE, v).apply()

    private var processPid: Int
        get() = prefs.getInt(PREFS_PROCESS_PID, PROCESS_PID_IS_MISSING)
        set(v) = prefs.edit().putInt(PREFS_PROCESS_PID, v).apply()


    /**
     * Null when nothing was ever stored, which lets the first check always report.
     */
    private val wasRuStoreInstalledBefore
        get() = if (prefs.contains(IS_RUSTORE_INSTALLED_KEY))
            prefs.getBoolean(IS_RUSTORE_INSTALLED_KEY, false)
        else
            null

    /**
     * Called only from the delayed pause job. It resets the balance in the root-scope repository,
     * the runtime and additional login preferences, and the coupon session keys.
     */
    private fun clearData() {
        getKoin().scopeRegistry.rootScope.get<ProfileRepository>().clearBalance()
        SharedPreferencesManager.clearRuntimePreferences(this)
        SharedPreferencesManager.clearAdditionalyLoggedInPreferences(this)
        clearCouponSumPerSession()
    }

    private fun clearCouponSumPerSession() {
        prefs.edit().remove("biz.cylevik.winline.SAVED_BETS_SESSION_KEY.EXPRESS2").apply()
        prefs.edit().remove("biz.cylevik.winline.SAVED_BETS_SESSION_KEY.SYSTEM").apply()
        prefs.edit().remove("biz.cylevik.winline.SAVED_BETS_SESSION_KEY.ORDINAR").apply()
    }

    private fun saveCurFragmentTag(activity: Activity) {
        // Only MainActivity supplies a tag; pauses of other activities keep the previously stored
        // one.
        if (activity is MainActivity) {
            curFragmentTagWhenMinimize = activity.curFragmentTag()
        }
    }

    @SuppressLint("VisibleForTests")
    private fun startKoin() {
        // Any module not listed here cannot be resolved through getKoin.
        startKoin {
            androidContext(this@MainApp)
            modules(
                appDatabaseModule,
                appModule,
                networkModule,
                authModule,
                profileModule,
                freeBetModule,
                couponModule,
                menuModule,
                favouriteModule,
                pushModule,
                registrationModule,
                specialBetsModule,
                videoModule,
                marketBookModule,
                eventsModule,
                multipliersModule,
                docsModule,
                logsModule,
                operationHistoryModule,
                timerModule,
                paymentModule,
                searchModule,
                loyaltyModule,
                x5Module,
                cashBackModule,
                promoModule,
                expressModule,
                ufcModule,
                piCodeModule,
                notificationModule,
                chatModule,
                oddinModule,
                captchaModule,
                serversModule,
                fastGamesModule,
                vipBonusClub,
                rplTournamentModule,
                emulationModule,
                externalPartnerModule,
                battlePassModule,
                fileModule,
                customTournamentsModule,
                tournamentsModule,
                uiSettingsModule,
                moneyStorageModule,
                promotionsModule,
                nationalModule,
                nationalLotteryModule,
                dailyFreeBetModule,
                smartEngineModule
            )
        }
    }

    private fun setupUndeliverableExceptionHandler() {
        // RxJava routes errors that cannot reach a subscriber to this global handler instead of
        // its default, which passes them to the thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(MainAppSetupUndeliverableExceptionHandlerClosure)
    }

    private fun isHyperionEnabled() = prefs.getBoolean(HYPERION_ENABLED_KEY, false)

    fun setHyperionEnabled() {
        // Uses commit, unlike the apply calls elsewhere, so the flag is on disk when the call
        // returns.
        prefs.edit().putBoolean(HYPERION_ENABLED_KEY, true).commit()
    }

    /**
     * ACTIVE while an activity is resumed, BLOCKED when none is and the device is locked,
     * otherwise HIDDEN.
     */
    val appState: String
        get() = if (topActivity != null) {
            "ACTIVE"
        } else if (DeviceUtils.isDeviceLocked(this)) {
            "BLOCKED"
        } else {
            "HIDDEN"
        }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Glide's memory cache is cleared only at the most severe trim level.
        if (level == TRIM_MEMORY_COMPLETE) {
            Glide.get(this).clearMemory()
        }
    }
}
