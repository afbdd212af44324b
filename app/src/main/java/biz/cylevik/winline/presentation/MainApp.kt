/*
 * Application class that starts app-wide services at launch and tears the session down when the
 * app is hidden or the device is locked. onCreate initializes the Sportradar SDK asynchronously,
 * then REST, crypto, time zone data, crash reporting and analytics, and finally sets up and
 * connects the shared websocket client. A registered lifecycle callback tracks activities. On lock
 * or background it closes the socket and clears its data stores after a short delay. On resume
 * after a lock it finishes the tracked activities and restarts from the splash screen.
 */
package biz.cylevik.winline.presentation

import ag.sportradar.android.ui.widgets.WidgetsSDK
import ag.sportradar.sdk.android.AndroidConfig
import ag.sportradar.sdk.android.SRSDK
import ag.sportradar.sdk.core.loadable.Callback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.multidex.MultiDex
import android.support.v7.app.AppCompatDelegate
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.WinlineWebSocketClient
import biz.cylevik.winline.data.utils.CryptoUtils
import biz.cylevik.winline.di.AppModule
import biz.cylevik.winline.di.DaggerAppComponent
import biz.cylevik.winline.di.Injection
import biz.cylevik.winline.di.database.AppDatabaseModule
import biz.cylevik.winline.di.favorite.FavouriteModule
import biz.cylevik.winline.di.marketbook.MarketBookModule
import biz.cylevik.winline.di.menu.MenuModule
import biz.cylevik.winline.presentation.splash.SplashActivity
import biz.cylevik.winline.presentation.splash.SplashModule
import biz.cylevik.winline.presentation.utils.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.Helper
import com.crashlytics.android.Crashlytics
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.fabric.sdk.android.Fabric
import java.lang.ref.WeakReference
import java.util.TimeZone
import timber.log.Timber

class MainApp : DaggerApplication() {

    /**
     * Written only by the SDK init callback, so it stays false until that callback succeeds and
     * goes back to false on failure.
     */
    var isWidgetSDKConfigured: Boolean = false
        private set

    /**
     * Assigned in onCreate only after the other services are initialized; reading it earlier
     * throws.
     */
    lateinit var socketClient: WinlineWebSocketClient

    /**
     * Lazy, so the SDK is first built when initWidgetSDK calls sdk.init during onCreate.
     */
    val sdk: SRSDK by lazy {
        SRSDK(
            AndroidConfig(
                getString(R.string.betradar_app_id),
                "ru",
                TimeZone.getDefault(),
                getString(R.string.betradar_widget_url)
            ), this@MainApp
        )
    }

    companion object {
        /**
         * Set at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainApp
    }

    init {
        // Runs at construction, before onCreate, so vector resources are enabled before any
        // activity inflates layouts.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()

        // Assigned before the other setup steps so that code they reach can already use
        // MainApp.instance.
        instance = this

        initWidgetSDK()

        RestApi.init(this@MainApp)
        CryptoUtils.init(this@MainApp)

        AndroidThreeTen.init(this)

        Fabric.with(this, Crashlytics())

        AnalyticsUtils.init(this)

        socketClient = Injection.provideSocketClient()

        // init must come before connect so the client has its re-auth manager before the socket
        // opens.
        socketClient.init(Injection.provideReAuthManager(this))
        socketClient.connect()

        finishAppAfterMinimize()
    }

    /**
     * Builds the Dagger component with each module and injects this application into it.
     */
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder()
            .menuModule(MenuModule())
            .splashModule(SplashModule())
            .appDatabaseModule(AppDatabaseModule(this@MainApp))
            .marketBookModule(MarketBookModule())
            .favouriteModule(FavouriteModule())
            .appModule(AppModule(this@MainApp))
            .build()
            .apply { inject(this@MainApp) }

    private fun initWidgetSDK() {
        sdk.init(object : Callback<Map<String, String>> {
            override fun onSuccess(result: Map<String, String>?) {
                Timber.i("result = $result")
                WidgetsSDK.init(sdk, getString(R.string.betradar_widget_id))
                isWidgetSDKConfigured = true
            }

            override fun onFailure(t: Throwable) {
                Timber.e(t)
                isWidgetSDKConfigured = false
            }
        })
    }

    // Closes the socket and finishes the activities when the device gets locked or the app goes to background
    private fun finishAppAfterMinimize() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Recorded on every pause and consumed on the next resume, which resets it to false.
            private var isPhoneBlocked: Boolean = false
            // Hashes of started but not yet stopped activities; an empty list means no activity is
            // visible.
            private val activitiesHashes = mutableListOf<Int>()
            // Weak references kept in creation order, so tracking does not keep finished
            // activities alive.
            private val activities = mutableListOf<WeakReference<Activity>>()
            private val handler = Handler(Looper.getMainLooper())

            override fun onActivityPaused(activity: Activity?) {
                isPhoneBlocked = Helper.isDeviceLocked(this@MainApp)

                Timber.d("onActivityPaused:: activity = $activity  isLocked = $isPhoneBlocked")

                // The 250 ms delay runs the close on the main looper after the pause callback has
                // returned.
                if (isPhoneBlocked) handler.postDelayed({
                    socketClient.close()
                    socketClient.clearDataStores()
                }, 250L)
            }

            override fun onActivityResumed(activity: Activity?) {
                Timber.v("onActivityResumed isPhoneBlocked = $isPhoneBlocked")

                if (isPhoneBlocked) {
                    isPhoneBlocked = false

                    // Activities are finished newest first. The splash screen needs
                    // FLAG_ACTIVITY_NEW_TASK because it is started from the application context.
                    activities.mapNotNull { it.get() }
                        .reversed()
                        .forEach { it.finish() }

                    startActivity(Intent(this@MainApp, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
            }

            override fun onActivityStarted(activity: Activity?) {
                Timber.d("onActivityStarted:: activity = $activity")
                activity?.let { activitiesHashes.add(it.hashCode()) }
            }

            override fun onActivityStopped(activity: Activity?) {
                // remove on a MutableList<Int> removes the first equal hash, not an index, so
                // duplicate hashes are removed one at a time.
                activity?.let { activitiesHashes.remove(activity.hashCode()) }

                if (activitiesHashes.isEmpty() && Helper.isApplicationSentToBackground(this@MainApp)) {
                    Timber.v("clearData")
                    // The list is captured now, so activities created during the 250 ms delay are
                    // not finished.
                    val activitiesList = activities
                        .mapNotNull { it.get() }
                        .reversed()

                    handler.postDelayed({
                        activitiesList.forEach { it.finish() }

                        socketClient.close()
                        socketClient.clearDataStores()
                    }, 250L)
                }
            }

            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                activity?.let { activities.add(WeakReference(it)) }
            }

            override fun onActivityDestroyed(activity: Activity?) {
                activity?.let {
                    // Uses equals on the referents, and only the first match is removed.
                    val index = activities.indexOfFirst { it.get() == activity }

                    if (index == -1) return@let

                    activities.removeAt(index)

                    // Also prunes references whose activities have already been collected, keeping
                    // the list short.
                    activities.removeAll { it.get() == null }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, before onCreate, so classes from secondary dex files can
        // load during startup.
        MultiDex.install(this@MainApp)
    }
}
