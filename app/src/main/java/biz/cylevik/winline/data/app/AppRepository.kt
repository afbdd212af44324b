/*
 * Fetches and caches app-wide configuration and keeps many small client-side flags. Remote
 * settings, version info and WinPass config come from AppService with a 20-second timeout, then a
 * second host, then built-in defaults or a bundled asset. The parsed AppSettingsResponse lives in
 * the companion object, so every instance and the static getters share one copy once
 * getAppSettings has stored it; getters called earlier fall back to defaults. Other state (version
 * code, onboarding flags, per-user bet ids, identification deadlines) is kept in
 * SharedPreferences, and images and downloads are written to storage. Results are wrapped in Rx
 * types or coroutine Flows.
 */
package biz.cylevik.winline.data.app

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.base.common.KeyValueStorageHelper
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.MetricHelper
import biz.cylevik.winline.data.network.RestApi
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.network.responses.app.AppConfigResponse
import biz.cylevik.winline.data.network.responses.app.settings.AppSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.CrmSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.NardballResponse
import biz.cylevik.winline.data.network.responses.app.settings.PingSettingsResponse
import biz.cylevik.winline.data.network.responses.app.settings.SettingsPaymentsResponse
import biz.cylevik.winline.data.network.responses.app.settings.StoryGame
import biz.cylevik.winline.data.network.responses.app.settings.StoryOnboarding
import biz.cylevik.winline.data.network.responses.app.settings.WinPassSettingsResponse
import biz.cylevik.winline.data.network.services.AppService
import biz.cylevik.winline.data.network.services.MetricsService
import biz.cylevik.winline.data.stories.StepEvent
import biz.cylevik.winline.data.stories.StoriesEvent
import biz.cylevik.winline.data.tournaments.RatRacingExpressToast
import biz.cylevik.winline.data.user_statistics.UserStat
import biz.cylevik.winline.domain.app.ClubsCity
import biz.cylevik.winline.domain.app.DocumentItem
import biz.cylevik.winline.domain.app.MarketType
import biz.cylevik.winline.domain.app.ProgressEvent
import biz.cylevik.winline.domain.app.VersionCompatibility
import biz.cylevik.winline.domain.fast_games.FastGames
import biz.cylevik.winline.domain.widgets_perform.WidgetsPerform
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import com.google.gson.Gson

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.rx3.asFlow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Provides methods for work with Apps settings
 * @see Completable
 * @see Single
 * @see Observable
 */
class AppRepository(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val appService: AppService,
    private val metricsService: MetricsService,
    private val gson: Gson,
    private val socket: WebSocketClient
) {

    /**
     * Per-user store of subscribed bet ids under the SUBSCRIBED_BET_IDS preference: the key is the
     * user id, the value a JSON-serialised Container string, read and rewritten whole by the three
     * subscribed-bet methods.
     */
    private val _subscribedBetIds =
        KeyValueStorageHelper<String, String>(prefs, SUBSCRIBED_BET_IDS, gson, String::class.java, String::class.java)

    /** Default market. */
    val marketType: MarketType = MarketType.Site()
    /**
     * Primary versions-config URL; checkVersion falls back to appVersionsUrlNew only when this
     * request fails or exceeds its 20-second timeout.
     */
    private val appVersionsUrl = "https://m.bookmaker.example/downloads/appupdconfig.json"
    private val appVersionsUrlNew = "https://mapp.bookmaker.example/downloads/appupdconfig.json"
    /**
     * Shared bus that carries download ProgressEvent objects; listeningProgressDownloading filters
     * it by file identifier.
     */
    private val eventBus = RestApi.apkDownloadsBus

    /**
     * In-memory only, so it is true again for every new instance and after clearPaymentPopupData.
     */
    private var isFirstPaymentPopupShow = true
    /**
     * Set only inside checkVersion's map step, so getVersionCompatibility returns an empty
     * Optional until a version check has emitted.
     */
    private var versionCompatibility: VersionCompatibility? = null
    /**
     * Lazily filled from preferences by checkNeedShowXGOnboarding; null means "not read yet", not
     * "false".
     */
    private var needShowXGOnboarding: Boolean? = null
    private var needShowXGToast: Boolean? = null

    companion object {
        /**
         * Shared by all instances: written by getAppSettings on success, read synchronously by the
         * static helpers and by many instance getters, which use their defaults while it is still
         * null.
         */
        private var appSettings: AppSettingsResponse? = null
        internal var winPassSettings: WinPassSettingsResponse? = null
        /**
         * The settings endpoints are tried in this order: this one first, then LOAD_SETTINGS_NEW
         * if the first errors or times out.
         */
        private const val LOAD_SETTINGS = "https://m.bookmaker.example/api/v2/settings/search?id_project=11"
        private const val LOAD_SETTINGS_NEW = "https://mapp.bookmaker.example/api/v2/settings/search?id_project=11"
        /**
         * Production WinPass config URL; getWinPassSettings picks the stage URL instead when the
         * NEED_USE_STAGE_WINPASS preference is true.
         */
        private const val LOAD_WIN_PASS_SETTINGS = "https://wsys.bookmaker.example/bp/config.json"
        private const val LOAD_WIN_PASS_SETTINGS_STAGE =
            "https://bp.stage.devstudio.example/config.json"

        /**
         * The %d placeholder is filled with the event id by getPerformWidgets via String.format.
         */
        const val WIDGET_PERFORM = "https://bookmaker.example/api/xds/event/%d"

        private const val PREFS_VERSION_CODE_KEY =
            "PREFS_VERSION_CODE_KEY"
        private const val PREFS_VERSION_NAME_KEY =
            "PREFS_VERSION_NAME_KEY"
        private const val PREFS_IS_FIRST_APP_LAUNCH = "PREFS_IS_FIRST_APP_LAUNCH"
        private const val PREFS_IS_INTENT_TRY_LOAD = "PREFS_IS_INTENT_TRY_LOAD"
        private const val PREFS_IS_INTENT_UPDATE_SEND = "PREFS_IS_INTENT_UPDATE_SEND"
        private const val PREFS_RELOAD_BONUS_PROMO_SHOWED = "PREFS_RELOAD_BONUS_PROMO_SHOWED"
        private const val PREFS_PING_SETTINGS =
            "PREFS_PING_SETTINGS" //save ping settings to shared prefs
        private const val PREFS_CRM_SETTINGS =
            "PREFS_CRM_SETTINGS" //save crm settings to shared prefs
        private const val PREFS_CLEAR_FAVOURITE_DB = //key whether clear favourite db was performed or not
            "PREFS_CLEAR_FAVOURITE_DB"

        private const val SUBSCRIBED_BET_IDS = "AppRepository.subscribed_bet_ids"
        private const val NEED_SHOW_XG_TOAST = "AppRepository.NEED_SHOW_XG_TOAST"
        private const val NEED_SHOW_XG_ONBOARDING = "AppRepository.NEED_SHOW_XG_ONBOARDING"

        /**
         * The %s placeholder takes the version name, so version "5.0" gives the file and download
         * identifier "bookmaker5.0.apk".
         */
        const val FILE_NAME = "bookmaker%s.apk"
        const val FAST_GAME_CONFIG = "https://bookmaker.example/api/static-data/fastgames/desktop"
        private const val SITE_APK_URL =
            "https://m.bookmaker.example/downloads/bookmaker.apk" //ссылка для загрузки апк с сайта
        private const val HUAWEI_STORE_URL =
            "https://app.appsflyer.com/APP_ID?pid=partner&af_r" +
                    "=https%3A%2F%2Fappgallery.cloud.huawei.com%2Fag%2Fn%2Fapp%2FAPP_ID?locale=ru_RU"
        private const val SAMSUNG_STORE_URL =
            "https://app.appsflyer.com/APP_ID?pid=partner&af_r" +
                    "=https%3A%2F%2Fapps.samsung.com%2Fappquery%2FappDetail.as?appId=APP_ID"
        private const val LOAD_CLUBS_URL =
            "https://m.bookmaker.example/api/v2/clubs/search?id_project=11"
        private const val LOAD_CLUBS_URL_NEW =
            "https://mapp.bookmaker.example/api/v2/clubs/search?id_project=11"

        private const val LOAD_DOCUMENTS_URL =
            "https://m.bookmaker.example/api/v2/documents/search?id_project=11"
        private const val LOAD_DOCUMENTS_URL_NEW =
            "https://mapp.bookmaker.example/api/v2/documents/search?id_project=11"

        const val NEW_REG_BANNER_NAME = "newRegBanner"

        private const val STEP_WITH_SUB_STEP_MASK = "%d,%d"

        /**
         * Preference key holding a JSON map of login to (enum constant name to deadline in epoch
         * seconds), maintained by setAwaitIdentification.
         */
        private const val AWAIT_IDENTIFICATIONS = "AppRepository.AWAIT_IDENTIFICATIONS"

        /**
         * Public so other code can refer to the same preference key; read and written only through
         * the WinPass methods here.
         */
        const val NEED_USE_TEST_WINPASS_SEASON = "AppRepository.NEED_USE_TEST_WINPASS_SEASON"
        const val NEED_USE_STAGE_WINPASS = "AppRepository.NEED_USE_STAGE_WINPASS"
        internal val savedStories: MutableList<StoryGame> = mutableListOf()
        internal val localBus = RxBus<Any>()

        fun getWcChampionshipId(): List<Int> {
            // Null entries and a missing settings chain both reduce to an empty list rather than
            // null.
            return appSettings?.general?.settings?.wc2022Settings?.ids.orEmpty().filterNotNull()
        }

        fun getChe2024ChampionshipId(): List<Int> {
            return appSettings?.general?.settings?.che2024?.ids.orEmpty().filterNotNull()
        }

        fun getChe2024ChangeTeamCount(): Int {
            // Returns 0 before settings are loaded; setChlsValue can overwrite this value in the
            // cached settings.
            return appSettings?.general?.settings?.che2024?.changeLS ?: 0
        }

        fun isCyberMarketBook(sportId: Int): Boolean {
            val isAvailable =
                appSettings?.general?.settings?.cyberMarketBookResponse?.isAvailable ?: false
            // True only for sportId 205 and only when the cached settings flag is set; before
            // settings load it is always false.
            return sportId == 205 && isAvailable
        }

        fun isReloadBonusClubActive(): Boolean {
            return appSettings?.general?.settings?.bonusClub?.active ?: false
        }
    }

    /**
     * The constructor argument is not stored; the preference keys use the built-in enum name, i.e.
     * "TINKOFF" and "ESIA".
     */
    enum class IdentificationAwaitEvent(name: String) {
        TINKOFF("tinkoff"),
        ESIA("esia");
    }

    /**
     * Never fails or hits the network: each field falls back to its literal default when settings
     * are not cached or the field is absent.
     */
    fun getNardballSettings(): Single<NardballResponse> {
        return Single.just(
            NardballResponse(
                partnerId = appSettings?.general?.settings?.nardballSettingsResponse?.partnerId ?: "PARTNER_ID",
                url = appSettings?.general?.settings?.nardballSettingsResponse?.url ?: "https://app.playnautica.ru/"
            )
        )
    }

    fun getLotteryUrl(): Single<String> {
        return Single.just("https://lottery.bookmaker.example/?partner=PARTNER_ID")
    }

    /**
     * When settings are missing, needShowToast defaults to true while title and description are
     * empty strings.
     */
    fun getRatRacingExpressToast(): RatRacingExpressToast {
        return RatRacingExpressToast(
            needShowToast = appSettings?.general?.settings?.isRrExpressToastAvailable ?: true,
            title = appSettings?.general?.settings?.rrExpressToastTitle ?: "",
            description = appSettings?.general?.settings?.rrExpressToastDescription ?: ""
        )
    }

    fun isFirstPaymentPopupShow(): Boolean = isFirstPaymentPopupShow
    /**
     * Returns store type of the app.
     */
    fun marketType(): Single<MarketType> = Single.just(marketType)

    /**
     * Returns update info for the current market taken from the versions config
     */
    fun checkVersion(): Single<VersionCompatibility> {

        // Each host gets its own 20-second timeout; any error from the first host, including the
        // timeout, switches to the second.
        return appService.checkVersion(appVersionsUrl)
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext {
                appService.checkVersion(appVersionsUrlNew)
                    .timeout(20, TimeUnit.SECONDS)
            }
            .onErrorReturn {
                // Last-resort config so the Single never errors; its platform "Android" is
                // capitalised while both lookups below compare case-sensitively with lowercase
                // strings, so it matches neither, versionInfo is null and no update is offered.
                AppConfigResponse(
                    listOf(AppConfigResponse.AppVersion("Android", "1.1.1485", "1.1.1485", null, null, null, null))
                )
            }
            .map {
                // The generic android entry, used directly by the plain platform and as the
                // fallback for store-specific ones.
                val actualAppVersion = it.appVersions.firstOrNull { info -> info.platform == "android" }
                val actualVersionForBuild = it.appVersions.firstOrNull { info -> info.platform == marketType.platform }
                    ?: it.appVersions.firstOrNull { info -> info.platform == "android" }

                // The plain android platform reads the generic entry; the four store-specific
                // platforms read their own entry or, if absent, the generic one; any other
                // platform gets null and no update fields.
                val versionInfo = when(marketType.platform) {
                    "android" -> actualAppVersion
                    "android_huawei",
                    "android_xiaomi",
                    "android_rustore",
                    "android_samsung" -> actualVersionForBuild
                    else -> null
                }

                var showNetUpdate = false
                var showSoftUpdate = false
                var serverVersionName = ""

                var serverLink = ""
                var storeLink = ""
                var localLink = ""
                var iconPath = ""

                // Lists exactly the platforms handled by the when above; for any other platform
                // all fields keep their empty defaults.
                val shouldUpdate = marketType.platform == "android" ||
                        marketType.platform == "android_huawei" ||
                        marketType.platform == "android_xiaomi" ||
                        marketType.platform == "android_rustore" ||
                        marketType.platform == "android_samsung"

                if (shouldUpdate){

                    // A soft update is offered when the built-in version is below latestVersion; a
                    // missing latestVersion becomes "" which parses as 0, so the result is not
                    // below it and no update is shown.
                    showSoftUpdate = compareVersions("1.1.1485", versionInfo?.latestVersion ?: "") < 0
                    // A forced update is required when the built-in version is below
                    // minSupportedVersion, with the same empty-string behaviour as above.
                    showNetUpdate = compareVersions("1.1.1485", versionInfo?.minSupportedVersion ?: "") < 0

                    serverVersionName = if(shouldUpdate) versionInfo?.latestVersion ?: "" else ""
                    serverLink = versionInfo?.description ?: ""
                    storeLink = versionInfo?.storeUrl ?: ""
                    localLink = versionInfo?.apkUrl ?: ""
                    iconPath = versionInfo?.updateUI ?: ""
                }
                // Cached so getVersionCompatibility can hand the last result to callers without
                // another network request.
                versionCompatibility = VersionCompatibility(
                    marketType.type,
                    showSoftUpdate,
                    showNetUpdate,
                    serverLink,
                    storeLink,
                    localLink,
                    serverVersionName,
                    iconPath
                )
                versionCompatibility!!
            }
    }

    fun setPaymentPopupShown() {
        isFirstPaymentPopupShow = false
    }

    /**
     * Deferred until subscription, unlike setPaymentPopupShown which resets the flag immediately.
     */
    fun clearPaymentPopupData(): Completable {
        return Completable.fromAction {
            isFirstPaymentPopupShow = true
        }
    }

    fun getVersionCompatibility(): Single<Optional<VersionCompatibility>> {
        return Single.just(Optional(versionCompatibility))
    }

    /**
     *  @return 0 if versions are same
     *  @return -1 if curVersion < otherVersion
     *  @return 1 if curVersion > otherVersion
     */
    private fun compareVersions(curVersion: String, otherVersion: String): Int {
        // Each segment is stripped of non-digits before parsing, so "2.10b" becomes [2, 10]; a
        // segment with no digits, such as from an empty string, becomes 0.
        val curVer = curVersion.split(".")
            .map { it.replace("\\D".toRegex(), "").toIntOrNull() ?: 0 }
        val otherVer = otherVersion.split(".")
            .map { it.replace("\\D".toRegex(), "").toIntOrNull() ?: 0 }
        // Shorter lists are padded with 0, so "1.2" equals "1.2.0"; comparing "1.2.9" with
        // "1.2.10" stops at the third segment, 9 < 10, and returns -1.
        val size = max(curVer.size, otherVer.size)
        for (i in 0 until size) {
            val v1 = curVer.getOrNull(i) ?: 0
            val v2 = otherVer.getOrNull(i) ?: 0
            if (v1 < v2)
                return -1
            if (v1 > v2)
                return 1
        }
        return 0
    }

    /**
     * Return an Observable that downloads File by the received url
     */
    fun loadAPK(
        url: String,
        latestVersionName: String,
        filePath: String
    ): Observable<File> {

        // The same identifier names the target file and is passed to the download call, and
        // listeningProgressDownloading rebuilds it from the same version name to filter progress
        // events, so both calls must receive the same latestVersionName.
        val identifier = constructIdentifierByName(latestVersionName)
        val file = File(filePath, identifier)

        return appService.download(identifier, url)
            .map(AppRepositoryLoadAPKClosure(file))
    }

    /**
     * Return an Observable that downloads File by the received url
     */
    fun loadFile(
        url: String,
        filePath: String,
        fileName: String
    ): Observable<File> {

        // Unlike loadAPK, the caller chooses the file name directly and no identifier is sent to
        // the download call.
        val file = File(filePath, fileName)

        return appService.downloadFile(url)
            .map(AppRepositoryLoadFileClosure(file))
    }

    /**
     * Returns an Observable with download progress events of the apk
     */
    fun listeningProgressDownloading(latestVersionName: String): Observable<ProgressEvent> {
        val identifier = constructIdentifierByName(latestVersionName)
        // Hot bus subscription: only events published after subscribing are seen, filtered to the
        // identifier built from the version name.
        return eventBus.observeEvents(ProgressEvent::class.java)
            .filter(AppRepositoryListeningProgressDownloadingClosure(identifier))
    }

    /**
     * Returns the generated name of the downloaded build of the latest version available to the user
     */
    fun constructIdentifierByName(latestVersionName: String): String {
        return String.format(FILE_NAME, latestVersionName)
    }

    fun loadClubs(): Flow<List<ClubsCity>> {
        // Created once per loadClubs call, so all runs of the returned Flow share and consume this
        // list.
        val listUrl = arrayListOf(
            LOAD_CLUBS_URL,
            LOAD_CLUBS_URL_NEW
        )
        return flow {
            // Each run of the flow body removes the head URL, so a run restarted by retryWhen
            // requests the next URL; a third run would find the list empty and removeFirst would
            // throw NoSuchElementException.
            emit(appService.loadClubs(listUrl.removeFirst()))
        }.timeout(20.toDuration(DurationUnit.SECONDS))
            .retryWhen(AppRepositoryLoadClubsClosure2(listUrl))
    }

    fun loadDocumentsFlow(): Flow<List<DocumentItem>> {
        // Same URL-consuming pattern as loadClubs: first run uses the primary URL, a restarted run
        // the fallback.
        val listUrl = arrayListOf(
            LOAD_DOCUMENTS_URL,
            LOAD_DOCUMENTS_URL_NEW
        )
        return flow {
            emit(appService.loadDocuments(listUrl.removeFirst()))
        }.timeout(20.toDuration(DurationUnit.SECONDS))
            .retryWhen(AppRepositoryLoadDocumentsFlowClosure2(listUrl))
    }

    fun loadDocumentsFooterFlow(): Flow<String> {
        // With cached settings the Android-specific footer wins over the general one, then the
        // empty string; without a cache the footer is derived from a fresh getAppSettingsFlow
        // load.
        return appSettings?.let {
            val footer =
                it.android?.texts?.documentsList?.footer
                    ?: it.general?.texts?.documentsList?.footer
                    ?: ""
            flowOf(footer)
        } ?: AppRepositoryLoadDocumentsFooterFlowInlinedMapClosure(getAppSettingsFlow())
    }

    fun saveInfoTryLoadApkAlreadyExecuting(isAlreadyTryLoad: Boolean) =
        prefs.edit().putBoolean(PREFS_IS_INTENT_TRY_LOAD, isAlreadyTryLoad).apply()

    fun getInfoTryLoadApkAlreadyExecuting() =
        prefs.getBoolean(PREFS_IS_INTENT_TRY_LOAD, false)

    fun saveInfoSendIntent(isSend: Boolean) =
        prefs.edit().putBoolean(PREFS_IS_INTENT_UPDATE_SEND, isSend).apply()

    fun getInfoSendIntent() = prefs.getBoolean(PREFS_IS_INTENT_UPDATE_SEND, false)

    private fun savePingSettingsResponse(pingSettingsResponse: PingSettingsResponse?) {
        // A null section leaves the previously stored JSON untouched rather than clearing it.
        if (pingSettingsResponse == null) return
        prefs.edit()
            .putString(PREFS_PING_SETTINGS, gson.toJson(pingSettingsResponse))
            .apply()
    }

    fun getPingSettingsResponse(): Single<PingSettingsResponse> {
        // Nothing stored yields an empty settings object; malformed stored JSON makes Gson throw,
        // which surfaces as an error of this Single.
        return Single.fromCallable {
            val responceString = prefs.getString(PREFS_PING_SETTINGS, "") ?: ""
            if (responceString.isEmpty()) {
                PingSettingsResponse(emptyList())
            } else {
                gson.fromJson(responceString, PingSettingsResponse::class.java)
            }
        }
    }

    private fun saveCrmSettingsResponse(crmSettingsResponse: CrmSettingsResponse?) {
        // As for ping settings, a missing section keeps the last saved value.
        if (crmSettingsResponse == null) return
        prefs.edit()
            .putString(PREFS_CRM_SETTINGS, gson.toJson(crmSettingsResponse))
            .apply()
    }

    fun getCrmSettingsResponse(): Single<CrmSettingsResponse> {
        return Single.fromCallable {
            val responceString = prefs.getString(PREFS_CRM_SETTINGS, "") ?: ""
            if (responceString.isEmpty()) {
                // Default when nothing was saved: an empty list and false.
                CrmSettingsResponse(emptyList(), false)
            } else {
                gson.fromJson(responceString, CrmSettingsResponse::class.java)
            }
        }
    }


    fun getSavedVersionName(): Single<String> {
        return Single.fromCallable { prefs.getString(PREFS_VERSION_NAME_KEY, "") ?: "" }
    }

    fun saveVersionName(versionName: String): Completable {
        return Completable.fromAction {
            // commit writes synchronously, so the Completable completes only after the value is on
            // disk.
            prefs.edit().putString(PREFS_VERSION_NAME_KEY, versionName).commit()
        }
    }

    fun isFirstAppLaunch(): Single<Boolean> {
        // Read-and-clear: the first subscription ever returns true and stores false, every later
        // subscription returns false; the check runs again on each subscribe.
        return Single.fromCallable {
            val isFirstAppLaunch = prefs.getBoolean(PREFS_IS_FIRST_APP_LAUNCH, true)
            if (isFirstAppLaunch) {
                prefs.edit().putBoolean(PREFS_IS_FIRST_APP_LAUNCH, false).commit()
            }
            isFirstAppLaunch
        }
    }

    fun saveImage(bitmap: Bitmap, folderName: String): Single<Uri> {
        return Single.fromCallable {
            // Android Q and later use scoped MediaStore insertion; older versions write a real
            // file into public storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = contentValues().apply {
                    put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + folderName
                    )
                    // IS_PENDING hides the entry from other apps while its bytes are still being
                    // written.
                    put(MediaStore.Images.Media.IS_PENDING, true)
                }

                val uri = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )

                if (uri != null) {
                    saveImageToStream(
                        bitmap,
                        context.contentResolver.openOutputStream(uri)
                    )
                    // Clearing IS_PENDING and calling update publishes the finished image.
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver.update(uri, contentValues, null, null)
                }
                // If the insert returned null the bitmap is not written and this throws, which the
                // Single reports as an error.
                uri!!
            } else {
                val directory =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)

                if (!directory.exists()) directory.mkdirs()
                // The file name is the current time in milliseconds plus ".jpg", so two saves in
                // the same millisecond into the same folder would share one name.
                val fileName = "${DateTimeController.currentTimeInMilliSeconds()}" + ".jpg"

                val file = File(directory, fileName)

                saveImageToStream(bitmap, FileOutputStream(file))
                val values = contentValues()
                // Registers the already written file with MediaStore by its absolute path so
                // gallery apps can see it.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                // The authority must match a FileProvider declared with the package name plus
                // ".provider", or getUriForFile throws.
                FileProvider.getUriForFile(
                    context,
                    "${context.applicationContext.packageName}.provider",
                    file
                )
            }
        }
    }

    private fun contentValues(): ContentValues {
        return ContentValues().apply {
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // DATE_ADDED is given in seconds while DATE_TAKEN below is given in milliseconds,
            // matching the units these MediaStore columns use.
            put(MediaStore.Images.ImageColumns.DATE_ADDED, DateTimeController.currentTimeInSeconds())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                put(MediaStore.Images.ImageColumns.DATE_TAKEN, DateTimeController.currentTimeInMilliSeconds())
        }
    }

    private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?) {
        // A null stream (for example when openOutputStream returns null) silently skips writing.
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun saveNeedUseTestWinPassSeason(isTest: Boolean) {
        prefs.edit().putBoolean(NEED_USE_TEST_WINPASS_SEASON, isTest).apply()
    }

    fun getUrlForWinPassActiveSeason(isFromMenu: Boolean): Single<String> {
        val isNeedUseTestWinPassSeason =
            prefs.getBoolean(NEED_USE_TEST_WINPASS_SEASON, false)
        // Cached WinPass settings answer immediately; the test-season flag picks the migration URL
        // over the active one, and a missing URL falls back to the literal default.
        return winPassSettings?.let { settings ->
            val url = if (isNeedUseTestWinPassSeason) {
                settings.bpMigrationSeasonUrl
            } else {
                settings.bpActiveSeasonUrl
            }
            Single.just(
                url ?: "https://wsys.bookmaker.example/bp/Seasons/GetActiveSeasonStructure"
            )
        } ?: if (isFromMenu) {
            Single.error(Throwable())
        } else {
            getWinPassSettings().timeout(20, TimeUnit.SECONDS)
                .onErrorReturn {
                    // On load error or timeout a response carrying the default URL in its first
                    // field is used, so this branch does not error because of the load.
                    WinPassSettingsResponse(
                        "https://wsys.bookmaker.example/bp/Seasons/GetActiveSeasonStructure",
                        null,
                        null,
                        null
                    )
                }
                .map(AppRepositoryGetUrlForWinPassActiveSeasonClosure2(isNeedUseTestWinPassSeason))
        }
    }

    fun getUrlForDailyFreeBetPromotion(): Single<String> {
        // An absent promotion URL in cached settings yields an empty string rather than an error.
        return winPassSettings?.let {
            Single.just(it.dailyFreeBetPromotionUrl ?: "")
        } ?: getWinPassSettings().map(AppRepositoryGetUrlForDailyFreeBetPromotionClosure)
    }

    fun isNeedUseTestWinPassSeason(): Single<Boolean> {
        return Single.fromCallable {
            prefs.getBoolean(NEED_USE_TEST_WINPASS_SEASON, false)
        }
    }

    fun saveNeedStageWinPass(isNeedUseStage: Boolean) {
        prefs.edit().putBoolean(NEED_USE_STAGE_WINPASS, isNeedUseStage).apply()
    }

    fun isNeedUseStageWinPass(): Boolean {
        return prefs.getBoolean(NEED_USE_STAGE_WINPASS, false)
    }

    fun getWinPassSettings(): Single<WinPassSettingsResponse> {
        // The stage flag is read when getWinPassSettings is called, not when the Single is
        // subscribed.
        return if (isNeedUseStageWinPass()) {
            appService.getWinPassSettings(LOAD_WIN_PASS_SETTINGS_STAGE)
        } else {
            appService.getWinPassSettings(LOAD_WIN_PASS_SETTINGS)
        }.onErrorReturn {
            // Load errors become an all-null response, so callers see success and must handle null
            // URLs.
            WinPassSettingsResponse(null, null, null, null)
        }.doAfterSuccess(AppRepositoryGetWinPassSettingsClosure2)
    }

    fun getStoryOnboarding(): Single<Optional<StoryOnboarding>> {
        // Goes through getAppSettings, so it triggers a settings load when nothing usable is
        // cached.
        return getAppSettings().map(AppRepositoryGetStoryOnboardingClosure)
    }

    fun getAppSettings(): Single<AppSettingsResponse> {
        // Cache check happens at call time: a Single built while appSettings was null always does
        // the network chain, even if the cache fills before subscription; settings flagged by
        // isNeedLoadSettingsBecauseOfException are also reloaded.
        return if (appSettings != null && !appSettings!!.isNeedLoadSettingsBecauseOfException()) {
            Single.just(appSettings!!)
        } else {
            MetricHelper.startSettingsTimer()
            appService.settingsSearch(LOAD_SETTINGS)
                .timeout(20, TimeUnit.SECONDS)
                .onErrorResumeNext {
                    appService.settingsSearch(LOAD_SETTINGS_NEW)
                        .timeout(20, TimeUnit.SECONDS)
                }
                .onErrorReturn {
                    MetricHelper.stopSettingsTimer()
                    AnalyticsUtils.sendMyTrackerEventNoNetwork(
                        "app_settings",
                        it::class.java.toString()
                    )
                    MetricHelper.sendErrorRequest("Load app settings error=${it.message}, class=${it::class.java}")
                    getAppSettingsFromCache()
                }
                .doOnSuccess {
                    MetricHelper.stopSettingsTimer()
                    savePingSettingsResponse(it.general?.settings?.pingSettingsResponse)
                    saveCrmSettingsResponse(it.general?.settings?.crmSettingsResponse)
                    downloadRegBanner(it.general?.settings?.newRegPromoInfo?.bannerLink)
                    appSettings = it
                }
        }
    }

    fun getAppSettingsFlow(): Flow<AppSettingsResponse> {
        // Bridges the Rx Single to a Flow that emits once and completes.
        return getAppSettings().toObservable().asFlow()
    }

    fun getSberPaymentSettings(): Single<SettingsPaymentsResponse.SberPaymentAction> {
        // Cached settings give an immediate answer with a channel value of 0 when absent;
        // otherwise the same two-host and asset fallback runs, but the fetched settings are not
        // stored in appSettings.
        return appSettings?.let {
            val value = it.general?.settings?.payments?.sberChannel ?: 0
            Single.just(SettingsPaymentsResponse.SberPaymentAction.fromInt(value))
        } ?: appService.settingsSearch(LOAD_SETTINGS)
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext {
                appService.settingsSearch(LOAD_SETTINGS_NEW)
                    .timeout(20, TimeUnit.SECONDS)
            }
            .onErrorReturn { getAppSettingsFromCache() }
            .map(AppRepositoryGetSberPaymentSettingsClosure3)
    }

    fun wasAppUpdated(): Single<Boolean> =
        Single.just(1485 > prefs.getInt(PREFS_VERSION_CODE_KEY, 0))

    fun setAppUpdated(): Completable =
        Completable.fromAction { prefs.edit().putInt(PREFS_VERSION_CODE_KEY, 1485).commit() }

    fun checkClearFavouriteDataBase(): Single<Boolean> {
        // Evaluated when the method is called, not on subscribe, because Single.just takes a
        // computed value.
        return Single.just(prefs.getBoolean(PREFS_CLEAR_FAVOURITE_DB, false))
    }

    fun saveCheckClearFavouriteDataBase(): Completable {
        return Completable.fromAction {
            prefs.edit().putBoolean(PREFS_CLEAR_FAVOURITE_DB, true).commit()
        }
    }

    fun saveSubscribedBetIds(userId: String, betIds: List<UInt>): Completable {
        return Completable.fromAction {
            val savedBetIds = _subscribedBetIds.getData(userId, "")
            // UInt ids are widened to Long so values above Int.MAX_VALUE are stored as positive
            // JSON numbers.
            val list = betIds.map { it.toLong() }
            if (savedBetIds.isBlank()) {
                _subscribedBetIds.setData(userId, gson.toJson(Container(list)))
            } else {
                val saved = gson.fromJson<Container>(
                    savedBetIds, AppRepositorySaveSubscribedBetIdsLambdaInlinedFromJsonClosure19x1().type
                ).betIds.toMutableList()
                // Appends without de-duplication, so saving an id twice stores it twice.
                saved.addAll(list)
                _subscribedBetIds.setData(userId, gson.toJson(Container(saved)))
            }
        }
    }

    fun deleteSubscribedBetIdsForUser(userId: String): Completable {
        return Completable.fromAction {
            _subscribedBetIds.removeData(userId)
        }
    }

    fun getSavedSubscribedBetIds(userId: String): Single<List<UInt>> {
        return Single.fromCallable {
            val savedBetIds = _subscribedBetIds.getData(userId, "")
            if (savedBetIds.isBlank()) {
                emptyList()
            } else {
                gson.fromJson<Container>(
                    savedBetIds, AppRepositoryGetSavedSubscribedBetIdsLambdaInlinedFromJsonClosure22x1().type
                ).betIds.map { it.toInt().toUInt() }
            }
        }
    }

    fun deleteSubscribedBetIds(userId: String, betIds: List<UInt>): Completable {
        return Completable.fromAction {
            val savedBetIds = _subscribedBetIds.getData(userId, "")
            // A user with nothing stored is left unchanged; otherwise the remaining list is
            // written back even if it becomes empty.
            if (!savedBetIds.isBlank()) {
                val saved = gson.fromJson<Container>(
                    savedBetIds, AppRepositoryDeleteSubscribedBetIdsLambdaInlinedFromJsonClosure24x1().type
                ).betIds.toMutableList()
                // removeAll drops every occurrence of each given id, including duplicates left by
                // saveSubscribedBetIds.
                saved.removeAll(betIds.map { it.toLong() })
                _subscribedBetIds.setData(userId, gson.toJson(Container(saved)))
            }
        }
    }

    fun sendUserStat(userStat: UserStat, digitsLogin: String): Completable {
        val json = createJsonUserStat(userStat, digitsLogin)
        // An empty JSON string means nothing was collected, so no request is sent and the
        // Completable completes at once.
        return if (json.isNotEmpty()) {
            metricsService.sendUserStatistics(
                json.toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        } else {
            Completable.complete()
        }
    }

    private fun createJsonUserStat(userStat: UserStat, digitsLogin: String): String {
        // Returns "" when both gesture and business maps are empty; otherwise a JSON object with
        // optional login, device, gestures and business sections.
        return if (userStat.gestures.map.isNotEmpty() || userStat.business.map.isNotEmpty()) {
            JSONObject().apply {
                if (digitsLogin.isNotEmpty()) {
                    put("login", digitsLogin)
                }
                // Device data is attached only when the business map holds a non-null
                // "startSession" entry.
                if (userStat.business.map["startSession"] != null) {
                    put("device", createJsonObjectFromMap(userStat.device.toMap()))
                }
                if (userStat.gestures.map.isNotEmpty()) {
                    put("gestures", createJsonObjectFromMap(userStat.gestures.map))
                }
                if (userStat.business.map.isNotEmpty()) {
                    put("business", createJsonObjectFromMap(userStat.business.map))
                }
            }.toString()
        } else ""
    }

    private fun createJsonObjectFromMap(map: Map<String, Any?>): JSONObject {
        return JSONObject().apply {
            for ((key, value) in map) {
                // With org.json, putting a null value removes the key, so null map entries do not
                // appear in the output.
                put(key, value)
            }
        }
    }

    fun getFastGamesList(): Single<FastGames> {
        // Each attempt has a 20-second timeout and retry(1) allows one resubscription, so there
        // are at most two requests before the error reaches the caller.
        return appService.loadFastGamesList(FAST_GAME_CONFIG)
            .timeout(20, TimeUnit.SECONDS).retry(1)
    }

    fun getPerformWidgets(eventId: Int): Single<WidgetsPerform> {
        // The event id fills the %d in WIDGET_PERFORM; the same two-attempt timeout and retry rule
        // applies.
        return appService.getPerformWidget(String.format(WIDGET_PERFORM, eventId))
            .timeout(20, TimeUnit.SECONDS).retry(1)
    }

    private fun getAppSettingsFromCache(): AppSettingsResponse {
        // Reads the bundled assets/cache/settings.json; a missing or unreadable asset throws and,
        // from getAppSettings' onErrorReturn, becomes a Single error.
        val json = context.assets.open("cache/settings.json")
            .bufferedReader().use { it.readText() }
        return gson.fromJson(json, AppRepositoryGetAppSettingsFromCacheInlinedFromJsonClosure().type)
    }

    fun checkNeedShowXGToast(): Boolean {
        // The preference is read once per instance and then served from memory.
        if (needShowXGToast == null) {
            needShowXGToast = prefs.getBoolean(NEED_SHOW_XG_TOAST, true)
        }
        return needShowXGToast ?: prefs.getBoolean(NEED_SHOW_XG_TOAST, true)
    }

    fun setXGToastWasShown() {
        // The preference is written only when the cached flag is true, so the change persists only
        // if checkNeedShowXGToast ran earlier on this instance; otherwise only the in-memory flag
        // turns false.
        if (needShowXGToast == true) {
            prefs.edit().putBoolean(NEED_SHOW_XG_TOAST, false).apply()
        }
        needShowXGToast = false
    }

    fun checkNeedShowXGOnboarding(): Boolean {
        if (needShowXGOnboarding == null) {
            needShowXGOnboarding = prefs.getBoolean(NEED_SHOW_XG_ONBOARDING, true)
        }
        return needShowXGOnboarding ?: prefs.getBoolean(NEED_SHOW_XG_ONBOARDING, true)
    }

    fun setXGOnboardingWasShown() {
        // Same rule as setXGToastWasShown: persist only when checkNeedShowXGOnboarding cached true
        // first.
        if (needShowXGOnboarding == true) {
            prefs.edit().putBoolean(NEED_SHOW_XG_ONBOARDING, false).apply()
        }
        needShowXGOnboarding = false
    }

    fun checkIsDotaTournamentIsEnd(): Boolean {
        // False before settings are loaded or when the section is absent.
        return appSettings?.general?.settings?.internationalSettings?.ended ?: false
    }

    private fun getListAvailableStoryGames(): Single<List<StoryGame>> {
        // Goes through getAppSettings, so story lookups can trigger a settings load.
        return getAppSettings().map(AppRepositoryGetListAvailableStoryGamesClosure)
    }

    fun getStoryGameReactivation(): Single<Optional<StoryGame>> {
        return getListAvailableStoryGames().map(AppRepositoryGetStoryGameReactivationClosure)
    }

    fun getStoryGameById(id: String): Single<Optional<StoryGame>> {
        return getListAvailableStoryGames().map(AppRepositoryGetStoryGameByIdClosure(id))
    }

    fun listeningStepEvent(): Observable<StepEvent> {
        // combineLatest emits only after both the socket's StepEvent stream and the story-game
        // list have produced a value, then pairs each new step event with that list.
        return Observable.combineLatest(
            socket.rxBus.observeEvents(StepEvent::class.java),
            getListAvailableStoryGames().toObservable(),
            AppRepositoryListeningStepEventClosure
        ).map(AppRepositoryListeningStepEventClosure2)
    }

    fun getSavedStory(): Single<Optional<StoryGame>> {
        return getListAvailableStoryGames().map(AppRepositoryGetSavedStoryClosure)
    }

    fun clearSavedStories(): Completable {
        // Clears the companion-level list, which is shared by every instance.
        return Completable.fromAction { savedStories.clear() }
    }

    fun listeningStoriesEvent(): Observable<StoriesEvent> {
        return localBus.observeEvents(StoriesEvent::class.java)
    }

    fun setAwaitIdentification(login: String, isEsia: Boolean) {
        val tinkoffModuls =
            appSettings?.general?.settings?.webViewIdentificationSettings?.awaitTimeout ?: 0
        // The local date-time is converted with a UTC offset; getAwaitIdentificationInSeconds uses
        // the same conversion for its defaults, so stored and compared values use one scale.
        val awaitUntil = LocalDateTime.now().plusSeconds(tinkoffModuls.toLong())
            .toEpochSecond(ZoneOffset.UTC)
        val key = if (isEsia) {
            IdentificationAwaitEvent.ESIA.name
        } else {
            IdentificationAwaitEvent.TINKOFF.name
        }
        val json = prefs.getString(AWAIT_IDENTIFICATIONS, "") ?: ""
        val listAwaitIdentifications = if (json.isNotBlank()) {
            gson.fromJson<MutableMap<String, MutableMap<String, Long>>>(
                json, AppRepositorySetAwaitIdentificationInlinedFromJsonClosure().type
            )
        } else {
            mutableMapOf()
        }
        val userAwaits = listAwaitIdentifications[login]
        // An existing non-empty entry for the login keeps its other key and updates this one;
        // otherwise the login's entry is replaced by a map with only this key.
        if (userAwaits != null && userAwaits.isNotEmpty()) {
            userAwaits[key] = awaitUntil
        } else {
            listAwaitIdentifications[login] = mutableMapOf(key to awaitUntil)
        }
        prefs.edit().putString(AWAIT_IDENTIFICATIONS, gson.toJson(listAwaitIdentifications)).apply()
    }

    fun getAwaitIdentificationInSeconds(login: String): Pair<Long, Long> {
        val json = prefs.getString(AWAIT_IDENTIFICATIONS, "") ?: ""
        val listAwaitIdentifications: Map<String, Map<String, Long>> = if (json.isNotBlank()) {
            gson.fromJson<MutableMap<String, MutableMap<String, Long>>>(
                json, AppRepositoryGetAwaitIdentificationInSecondsInlinedFromJsonClosure().type
            )
        } else {
            mutableMapOf()
        }
        // A missing entry defaults to the current time, which awaitIdentificationInSeconds turns
        // into 0 remaining seconds.
        val esiaTime = listAwaitIdentifications[login]?.get(IdentificationAwaitEvent.ESIA.name)
            ?: LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
        val tinkoffTime =
            listAwaitIdentifications[login]?.get(IdentificationAwaitEvent.TINKOFF.name)
                ?: LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
        // First element is the ESIA wait, second the TINKOFF wait, both in seconds.
        return awaitIdentificationInSeconds(esiaTime) to awaitIdentificationInSeconds(tinkoffTime)
    }

    private fun awaitIdentificationInSeconds(awaitTime: Long): Long {
        val nowTime = LocalDateTime.now()
        // A deadline already passed yields 0; otherwise the seconds left, so a 300-second timeout
        // set just now gives about 300.
        return if (nowTime.isAfter(DateTimeController.parseLocal(awaitTime))) {
            0L
        } else {
            kotlin.math.abs(ChronoUnit.SECONDS.between(nowTime, DateTimeController.parseLocal(awaitTime)))
        }
    }

    fun isAwaitIdentification(login: String): Pair<Boolean, Boolean> {
        // Each flag is true while its remaining wait is above zero.
        val (esia, tinkoff) = getAwaitIdentificationInSeconds(login)
        return (esia > 0L) to (tinkoff > 0L)
    }

    fun isNeedShowReloadBonusPopup(): Single<Boolean> {
        return Single.fromCallable {
            // Returns the stored flag, false by default and true only after
            // setReloadBonusPopupShowed has stored it.
            prefs.getBoolean(PREFS_RELOAD_BONUS_PROMO_SHOWED, false)
        }
    }

    fun setReloadBonusPopupShowed() {
        prefs.edit().putBoolean(PREFS_RELOAD_BONUS_PROMO_SHOWED, true).apply()
    }

    private fun downloadRegBanner(url: String?) {
        val path = getAppImagePath()
        // Skipped when the image directory cannot be created or when settings carry no banner
        // link.
        if (path.isNotBlank() && !url.isNullOrBlank()) {
            ImageLoader.downloadNewRegImage(path, url)
        }
    }

    fun getAppImagePath(): String {
        val directory =
            File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "appImage")

        // Returns an empty string when the app-specific pictures folder cannot be created, which
        // callers treat as "no path".
        if (!directory.exists() && !directory.mkdirs()) {
            return ""
        }
        return directory.path
    }

    fun getEuroTournamentName(userId: Int): String {
        // The VIP id is checked first, so a user matching both ids gets the first label; no match
        // or no settings gives "".
        return if (appSettings?.general?.settings?.che2024?.euroTourVIP == userId) {
            "VIP-турнире ЕВРО 2024"
        } else if (appSettings?.general?.settings?.che2024?.euroTour == userId) {
            "турнире ЕВРО 2024"
        } else {
            ""
        }
    }

    fun setChlsValue(value: Int) {
        // Changes only the in-memory cached settings, read later by getChe2024ChangeTeamCount; it
        // does nothing while settings are not loaded and is lost on reload.
        appSettings?.general?.settings?.che2024?.changeLS = value
    }

    /**
     * JSON wrapper for one user's stored bet ids; the default empty list is used when betIds is
     * left out.
     */
    internal data class Container(val betIds: List<Long> = emptyList())
}
