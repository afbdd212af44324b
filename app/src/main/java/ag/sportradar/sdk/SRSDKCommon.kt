/*
 * Abstract SDK base that runs start-up and language changes on the inherited executor, either
 * blocking on a future or reporting to a callback. Both init overloads go through
 * initWithDataSources into createSDKStartTask, which submits a start runnable as is or wrapped
 * with the callback. The blocking form returns appSettings after the task finishes. A language
 * change sends a request first, and only after it succeeds does it update the data source
 * languages and the search controller and reset every data source. The controllers are built
 * lazily, each from the tokenResolver value at its first access.
 */
package ag.sportradar.sdk

import ag.sportradar.sdk.core.SRSDKBase
import ag.sportradar.sdk.core.data.DataStore
import ag.sportradar.sdk.core.datasource.DataSource
import ag.sportradar.sdk.core.loadable.Callback
import ag.sportradar.sdk.core.loadable.CallbackCaller
import ag.sportradar.sdk.core.loadable.CallbackFutureTask
import ag.sportradar.sdk.core.loadable.CallbackHandler
import ag.sportradar.sdk.core.loadable.CancellableCallbackImpl
import ag.sportradar.sdk.core.loadable.SimpleFuture
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.mdp.MDPTokenResolver
import ag.sportradar.sdk.mdp.controller.MDPFavouritesController
import ag.sportradar.sdk.mdp.controller.MDPRecommendationController
import ag.sportradar.sdk.mdp.controller.MDPVotingController
import ag.sportradar.sdk.mdp.controller.SearchController
import ag.sportradar.sdk.mdp.request.MDPChangeLanguageRequest
import ag.sportradar.sdk.mdp.security.MDPSecurity
import ag.sportradar.sdk.sports.controller.SportSpecificsControllers

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Future

import okhttp3.OkHttpClient

import org.slf4j.LoggerFactory

abstract class SRSDKCommon(
    val config: SRSDKConfig,
    internal val dataStore: DataStore,
    callbackCaller: CallbackCaller,
    internal val httpClient: OkHttpClient
) : SRSDKBase(callbackCaller, SportSpecificsControllers) {

    /**
     * Internal so that the start-task helpers in this package can log through the SDK's logger.
     */
    internal val logger = LoggerFactory.getLogger(SRSDKCommon::class.java)

    /**
     * Lateinit, so reading accurateTime before a provider is assigned throws
     * UninitializedPropertyAccessException; the settings-change handler replaces it with a new
     * provider.
     */
    internal lateinit var accurateTimeProvider: AccurateTimeProvider

    internal var initialized = false

    /**
     * Nullable; it is passed unchanged to the language request and to any controller built while
     * it is still null.
     */
    internal var tokenResolver: MDPTokenResolver? = null

    // Read from the current provider on every access.
    override val accurateTime: Date
        get() = accurateTimeProvider.accurateTime

    internal abstract fun getMDPSecurity(): MDPSecurity

    /**
     * Replaced as a whole map by the settings-change handler; the blocking init returns whatever
     * it holds once the start task is done.
     */
    var appSettings: Map<String, String> = emptyMap()

    fun isInitialized() = initialized

    fun init(): Map<String, String> = initWithDataSources()

    fun init(callback: Callback<Map<String, String>>) {
       initWithDataSources(callback)
    }

    /**
     * Blocks the calling thread until the start task's future completes, then returns the
     * settings.
     */
    fun initWithDataSources(vararg externalDataSources: DataSource): Map<String, String> {
        createSDKStartTask(null, *externalDataSources).get()
        return appSettings
    }

    /**
     * Returns at once; the outcome reaches the callback from the executor.
     */
    fun initWithDataSources(callback: Callback<Map<String, String>>, vararg externalDataSources: DataSource) {
        createSDKStartTask(callback, *externalDataSources)
    }

    /**
     * Uses a null callback, so the future taken from the handler is the only way to get the
     * result.
     */
    fun changeLanguage(langCode: String): SimpleFuture<String> {
        return changeLanguage(langCode, null).getFuture()
    }

    fun changeLanguage(langCode: String, callback: Callback<String>?): CallbackHandler {
        // With a null callback this stays null, and the callbacks below only update SDK state.
        val wrappedCallback = callback?.let { CancellableCallbackImpl(it) }

        val taskCallback = object : Callback<String> {
            override fun onSuccess(result: String) {
                // The SDK state is changed only after the request succeeds; the sources are reset
                // after their language is set, so they pick up the new code.
                setNewDatasourcesLanguage(langCode)
                searchController.langCode = langCode
                this@SRSDKCommon.dataSources.forEach {
                    it.reset()
                }
                wrappedCallback?.onSuccess(langCode)
            }

            override fun onFailure(t: Throwable) {
                wrappedCallback?.onFailure(t)
            }
        }

        val task = CallbackFutureTask<String>(
            object : Callable<String> {
                override fun call(): String {
                    // The request's return value is ignored; the task's result is always the
                    // requested language code.
                    MDPChangeLanguageRequest(langCode, tokenResolver, httpClient).call()
                    return langCode
                }
            },
            taskCallback,
            callbackCaller
        )
        val future: Future<*> = executor.submit(task)
        return CommonCallbackHandler(wrappedCallback, future, task)
    }

    private fun createSDKStartTask(
        callback: Callback<Map<String, String>>?,
        vararg externalDataSources: DataSource
    ): Future<*> {
        // Logs the thread that started init; for the blocking overload, that is the thread that
        // will wait.
        val thread = Thread.currentThread()
        logger.debug("Init started in ${thread.name} thread.")
        val runnable = SRSDKCommonCreateSDKStartTaskRunnableClosure(this, *externalDataSources)
        // Without a callback, the bare runnable is submitted, so get() in the blocking init waits
        // on it directly.
        return if (callback != null) {
            val task = SRSDKCommonCreateSDKStartTaskTaskClosure(this, callback, runnable, runnable, null)
            executor.submit(task)
        } else {
            executor.submit(runnable)
        }
    }

    val favouritesController: MDPFavouritesController by lazy {
        MDPFavouritesController(
            executor,
            callbackCaller,
            tokenResolver,
            httpClient
        )
    }

    /**
     * Starts with config.langCode; changeLanguage overwrites langCode later.
     */
    val searchController: SearchController by lazy {
        SearchController(
            executor,
            callbackCaller,
            tokenResolver,
            httpClient,
            langCode = config.langCode
        )
    }

    internal val votingController: MDPVotingController by lazy {
        MDPVotingController(
            executor,
            callbackCaller,
            tokenResolver,
            httpClient,
        )
    }

    val recommendationController: MDPRecommendationController by lazy {
        MDPRecommendationController(
            executor,
            callbackCaller,
            tokenResolver,
            httpClient,
        )
    }

    private fun calculateTimeDiff(serverTimestamp: Long?): Long {
        val mobileTimestamp = System.currentTimeMillis()
        return mobileTimestamp - (serverTimestamp ?: mobileTimestamp)
    }

    /**
     * Parses the feed JSON into a config, then overwrites language, time zone, time provider,
     * client and bookmaker fields; a missing bookmaker key yields null.
     */
    internal fun getFishnetConfig(
        mdpConfiguration: JsonObject,
        mdpAppSettings: Map<String, String>,
        accurateTimeProvider: AccurateTimeProvider,
        httpClient: OkHttpClient
    ): FishnetConfiguration {
        return Gson().fromJson(mdpConfiguration, FishnetConfiguration::class.java).also {
            it.lang = config.langCode
            it.timeZone = config.timeZone
            it.accurateTimeProvider = accurateTimeProvider
            it.httpClient = httpClient
            it.bookmakerId = mdpAppSettings["bookmakerId"]
            it.bookmakerName = mdpAppSettings["bookmakerName"]
        }
    }

    internal fun initThrottling(feedConfig: JsonObject) {
        // Falls back to 10.0 when the key is absent or its string isn't numeric, e.g. "abc" gives
        // 10.0 and "5" gives 5.0.
        val throttlingConfig = feedConfig["feedRequestLimit"]?.asString?.toDoubleOrNull() ?: 10.0
        setupThrottle(throttlingConfig)
    }

    private fun setNewDatasourcesLanguage(lang: String) {
        for (dataSource in dataSources) {
            // Sources without a language config are skipped.
            dataSource.languageConfig?.lang = lang
        }
    }
}
