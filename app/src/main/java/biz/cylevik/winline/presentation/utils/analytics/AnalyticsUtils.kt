/*
 * Sends app analytics to Firebase, AppsFlyer and MyTracker, and keeps in-memory logs of what was
 * sent. init must run first: firebaseAnalytics and market are lateinit, and the send paths that
 * read them throw before they are set. Firebase events go out at once through sendEvent. MyTracker
 * events are queued and drained one per second by an Rx interval on WinSchedulers.io, which
 * disposes itself when the queue is empty. A one-shot block adds the elapsed time and the count of
 * tracked events to the first BET or Air watch event after a reset. The top-level extensions turn
 * coupon lists and numbers into compact parameter values.
 */
package biz.cylevik.winline.presentation.utils.analytics

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.base.Optional
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.toBundle
import biz.cylevik.base.extension.toMap
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.domain.app.MarketType
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.cyber.CyberMainFragment
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.favorites.FavoritesFragment
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.filter.list.LiveEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.custom.CustomEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.eventofchamp.FilteredEventsOfChampFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.special.SpecialEventsFragment
import biz.cylevik.winline.presentation.filter.list.filter.types.today.TodayEventsOfSportFragment
import biz.cylevik.winline.presentation.main.MainFragment
import biz.cylevik.winline.presentation.main.sendOddOnEvents
import biz.cylevik.winline.presentation.my_pari.MyPariFragment
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.my.tracker.MyTracker
import com.my.tracker.MyTrackerConfig
import com.my.tracker.MyTrackerParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.koin.core.Koin

/**
 * Returns "-1" for an empty list, the sport id when every bet shares one sport, and otherwise mix.
 * For example, sports 1,1 give "1" and sports 1,2 give mix.
 */
fun List<BetInCouponViewModel>.getSportId(): String {
    if (isEmpty()) return "-1"
    return if (map { it.betInCoupon.sport.id }.distinct().size == 1) first().betInCoupon.sport.id.toString()
    else AnalyticsKey.Mix
}

fun List<BetInCouponViewModel>.getCountry(): String {
    if (isEmpty()) return "-1"
    // toSet keeps first-seen order, so countries A, B, A give "A,B".
    return if (map { it.betInCoupon.country.name }.distinct().size == 1) first().betInCoupon.country.name
    else map { it.betInCoupon.country.name }.toSet().joinToString(",")
}

fun List<BetInCouponViewModel>.getChamp(): String {
    if (isEmpty()) return "-1"
    // A missing event or title counts as an empty string. Titles null and X therefore give ",X",
    // while all-missing gives an empty string.
    return if (map { it.event?.champTitle ?: "" }.distinct().size == 1) firstOrNull()?.event?.champTitle.orEmpty()
    else map { it.event?.champTitle ?: "" }.toSet().joinToString(",")
}

/**
 * Returns an empty string for an empty list, the shared value when all items are equal, and
 * otherwise the literal mix.
 */
fun List<String>.getCyberFilter(): String {
    if (isEmpty()) return ""
    return if (distinct().size == 1) firstOrNull().orEmpty()
    else "mix"
}
/**
 * Caps the level at 13, so 15 gives "13" and 7 gives "7".
 */
fun Int.getVipLevelForAnalytics() = if (this > 13) "13" else toString()

/**
 * Buckets a bet sum into the codes 1 to 8. For example, 50.0 gives "1", 250.0 gives "2" and
 * 50000.0 gives "8".
 */
fun Double.getBetSumIdentifier() = when {
    this < 100.0 -> "1"
    this in 100.0..499.0 -> "2"
    this in 500.0..999.0 -> "3"
    this in 1000.0..2999.0 -> "4"
    this in 3000.0..4999.0 -> "5"
    this in 5000.0..9999.0 -> "6"
    this in 10000.0..49999.0 -> "7"
    else -> "8"
}

object AnalyticsUtils {

    private const val CURRENCY = "RUB"
    private const val DEEP_LINK_SCHEME = "https"
    private const val DEEP_LINK_AUTHORITY = "app.appsflyer.com"

    /**
     * Set by init or setMarketName, and read by sendGlobalMyTrackerEvent and processDeepLinkData.
     */
    private lateinit var market: MarketType

    fun setMarketName(market: MarketType) {
        this.market = market
    }
    /**
     * Stays empty until an AppsFlyer callback runs processDeepLinkData. Each later callback
     * overwrites it.
     */
    var installAppsFlyerUri: String = ""
        private set

    /**
     * Z prints the zone offset in a form such as +0000.
     */
    private val PAYMENT_FAILED_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z")

    var dataVerificationSource: DataVerificationSource? = null

    /**
     * These logs only grow in the shown code. The getters below hand out these same lists.
     */
    private val firebaseAnalyticsLogs by lazy { arrayListOf<FirebaseAnalyticsEvent>() }
    private val myTrackerLogs by lazy { arrayListOf<MyTrackerEvent>() }

    /**
     * trackingTimerValue holds the start time in milliseconds, and 0 means cleared. The flag and
     * counter below let the time and count parameters go out only once per reset.
     */
    private var trackingTimerValue: Long = 0
    private var isTrackingBetOrWatchIsSend = false
    private var countEventForTracking: Long = 0

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private val myTrackerConfig: MyTrackerConfig = MyTracker.getTrackerConfig()
    private val myTrackerParams: MyTrackerParams = MyTracker.getTrackerParams()
    var isFromPush = false

    /**
     * market is assigned before initAppsFlyer because the AppsFlyer callbacks call
     * processDeepLinkData, which reads market.
     */
    fun init(context: MainApp, di: Koin) {
        val appRepository = di.scopeRegistry.rootScope.get<AppRepository>()
        market = appRepository.marketType
        initAppsFlyer(context)
        initFirebaseAnalytics(context)
        initMyTracker(context)
    }

    private fun initAppsFlyer(context: MainApp) {
        AppsFlyerLib.getInstance().setHost("", "appsflyersdk.com")
        AppsFlyerLib.getInstance().init(
            context.getString(R.string.appsflyer_dev_key),
            object : AppsFlyerConversionListener {
                // Conversion data and app-open attribution data both rebuild installAppsFlyerUri.
                // Both failure callbacks do nothing.
                override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                    conversionData?.let {
                        processDeepLinkData(context, it)
                    }
                }

                override fun onConversionDataFail(errorMessage: String?) = Unit

                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                    attributionData?.let {
                        processDeepLinkData(context, it)
                    }
                }

                override fun onAttributionFailure(errorMessage: String?) = Unit
            },
            context.applicationContext
        )
        AppsFlyerLib.getInstance().setCollectIMEI(true)
        AppsFlyerLib.getInstance().setCollectAndroidID(true)
        AppsFlyerLib.getInstance().setCollectOaid(true)
        // The currency is set once here for AppsFlyer. reportMoneyEvent also puts it into each
        // revenue event's parameters.
        AppsFlyerLib.getInstance().setCurrencyCode(CURRENCY)
        AppsFlyerLib.getInstance().start(context)
    }

    private fun initFirebaseAnalytics(context: MainApp) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    private fun initMyTracker(context: MainApp) {
        // The buffering period is set before initTracker so that the tracker starts with it.
        myTrackerConfig.bufferingPeriod = 1
        MyTracker.initTracker(
            context.getString(R.string.myTracker_dev_key),
            context
        )
    }

    /**
     * Marks the start point for the time parameter in addParamsForTracking.
     */
    fun startTrackingTimer() {
        trackingTimerValue = System.currentTimeMillis()
    }

    /**
     * Resets all three tracking fields, so the next BET or Air watch event again carries time and
     * count.
     */
    fun clearTrackingDataBeforeShowSplash() {
        trackingTimerValue = 0
        isTrackingBetOrWatchIsSend = false
        countEventForTracking = 0
    }

    fun setAnalyticsUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
        // A blank but non-null id becomes "0000" for MyTracker, and null passes through unchanged.
        // Firebase always gets the raw value, so "" goes to Firebase as "" and to MyTracker as
        // "0000".
        val myTrackerUserId = if(userId != null && userId.isBlank()) {
            "0000"
        } else {
            userId
        }
        myTrackerParams.setCustomUserId(myTrackerUserId)
    }

    /**
     * Passes null as the AppsFlyer map, so the event reaches only Firebase and the Firebase log.
     */
    fun sendFirebaseEvent(
        event: String,
        params: Bundle? = null
    ) = sendEvent(event, params, null)

    /**
     * Queues start_error without the Vitrina or Store parameters.
     */
    fun sendMyTrackerEventNoNetwork(method: String, error: String) {
        sendMyTrackerEvent(
            "start_error", mapOf("method" to method, "error" to error)
        )
    }

    fun sendMyTrackerEvent(
        rawEvent: String,
        params: Map<String,String> = emptyMap()
    ) {
        sendMyTrackerEventDebounce(rawEvent, params)
    }

    /**
     * Adds Vitrina but not Store, and never attaches the tracking time or count.
     */
    fun sendGlobalMyTrackerEventWithoutStore(
        event: String,
        params: Map<String, String> = emptyMap()
    ) {
        val mutableParams = params.toMutableMap()
        mutableParams["Vitrina"] = "Android"
        sendMyTrackerEventDebounce(event, mutableParams)
    }

    fun sendGlobalMyTrackerEvent(
        event: String,
        params: Map<String, String> = emptyMap()
    ) {
        // The fixed keys are written after the copy, so they overwrite any Vitrina or Store values
        // the caller passed.
        val mutableParams = params.toMutableMap()
        mutableParams["Vitrina"] = "Android"
        mutableParams["Store"] = market.type
        // Only the first BET or Air watch event after a reset gets time and count.
        // addParamsForTracking sets the flag that blocks later ones.
        if ((event == "BET" || event == "Air watch") && !isTrackingBetOrWatchIsSend) {
            addParamsForTracking(mutableParams)
        }
        sendMyTrackerEventDebounce(event, mutableParams)
    }

    private fun addParamsForTracking(mutableParams: MutableMap<String, String>) {
        // Elapsed time is in whole seconds, rounded down, with a floor of 1. A start 10,000 ms ago
        // gives 10, and 400 ms gives 0, which becomes 1.
        var timeValue = ((System.currentTimeMillis() - trackingTimerValue) / 1000)
        if (timeValue < 1) {
            timeValue = 1
        }
        mutableParams["time"] = timeValue.toString()
        mutableParams["count"] = countEventForTracking.toString()
        // Clearing the timer and setting the flag makes this block run once until
        // clearTrackingDataBeforeShowSplash.
        trackingTimerValue = 0
        isTrackingBetOrWatchIsSend = true
    }

    private fun sendMyTrackerEventDebounce(
        event: String,
        params: Map<String, String>
    ) {
        // Events in listOfEventsForTracking are counted when they are queued, until the flag is
        // set. sendGlobalMyTrackerEvent runs addParamsForTracking first, so with three tracked
        // events already queued the BET event carries count "3" and is not counted itself.
        if (AnalyticsEvent.listOfEventsForTracking.contains(event) && !isTrackingBetOrWatchIsSend) {
            countEventForTracking++
        }
        // Records the event when it is queued, not when MyTracker receives it.
        lastMyTrackerEvent = event
        myTrackerEvents.add(
            MyTrackerEvent(
                event,
                params
            )
        )
        // A size of zero means no interval is running, because the timer clears itself once the
        // queue drains. The next event then starts a new timer.
        if (myTrackerTimerDisposable.size() == 0) {
            initMyTrackerTimer()
        }
    }

    var lastMyTrackerEvent = ""
        private set

    /**
     * The list is synchronized because callers add events on their own threads while the interval
     * removes them on the io scheduler.
     */
    private val myTrackerEvents: MutableList<MyTrackerEvent> = Collections.synchronizedList(
        arrayListOf<MyTrackerEvent>()
    )
    private val myTrackerTimerDisposable = CompositeDisposable()

    // Sends queued MyTracker events one per second and stops once the queue is empty
    private fun initMyTrackerTimer() {
        // The interval starts at delay 0, so the first queued event goes out immediately, and each
        // later one follows a second apart.
        myTrackerTimerDisposable.add(
            Observable.interval(0L, 1, TimeUnit.SECONDS)
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                    // Clearing the composite disposes the interval itself, which brings its size
                    // back to zero for sendMyTrackerEventDebounce.
                    if (myTrackerEvents.isEmpty()) {
                        myTrackerTimerDisposable.clear()
                        return@subscribe
                    }

                    // Holding the list's lock keeps the read of the first element and its removal
                    // together.
                    synchronized(myTrackerEvents) {
                        val event = myTrackerEvents.firstOrNull() ?: return@synchronized
                        myTrackerEvents.removeAt(0)
                        myTrackerLogs.add(event)

                        MyTracker.trackEvent(
                            event.rawEvent,
                            event.params
                        )

                    }
                }, {})
        )
    }


    private fun sendEvent(
        event: String,
        firebaseParams: Bundle?,
        appsFlyerParams: Map<String, Any>?
    ) {

        // When only one of the two parameter forms is given, it is converted into the other.
        val mutableAppsFlyerParams = appsFlyerParams ?: firebaseParams?.toMap()
        val mutableFirebaseParams = firebaseParams ?: appsFlyerParams?.toBundle()

        // Firebase gets the Bundle as given, or the AppsFlyer map converted with toBundle. With
        // both null it logs the event without parameters.
        firebaseAnalytics.logEvent(event, mutableFirebaseParams)
        firebaseAnalyticsLogs.add(FirebaseAnalyticsEvent(event, mutableFirebaseParams))

    }

    /**
     * Reports an odd added to the coupon as ODD_ON (with the event, the bet and, when a profile is
     * stored, its favourite team and VIP level) and ODD_ON_event.
     */
    fun sendKoefAddEvent(
        event: Event,
        profile: Optional<Profile>,
        betInCoupon: BetInCoupon,
        from: BetsInCouponPresenter.NavigationFrom = BetsInCouponPresenter.NavigationFrom.EVENT_DETAILED
    ) {
        sendOddOnEvents(event, betInCoupon, profile.data, from.screen)
    }

    /** Logs the shown screen to Firebase as a screen_view event with the screen's name. */
    fun reportScreen(event: ScreenEvent) {
        sendFirebaseEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, event.screen) }
        )
    }

    /**
     * Changes the caller's map: af_revenue and af_currency are added, or overwritten if already
     * present, before the event goes to Firebase and AppsFlyer.
     */
    fun reportMoneyEvent(name: String, params: HashMap<String, Any>, amount: Double) {
        params["af_revenue"] = amount
        params["af_currency"] = CURRENCY
        // The same map goes to Firebase, as a Bundle, and to AppsFlyer.
        sendEvent(name, null, params)
        sendAppsFlyerEvent(name, params)
    }

    fun sendAppsFlyerEvent(
        event: String,
        appsFlyerParams: Map<String, Any>? = null
    ) {
        AppsFlyerLib.getInstance().logEvent(MainApp.instance, event, appsFlyerParams)
        // AppsFlyer events land in the Firebase log under a prefixed name with null parameters, so
        // that log mixes both services.
        firebaseAnalyticsLogs.add(FirebaseAnalyticsEvent("APPSFLYER event = $event", null))
    }


    /**
     * Returns the live backing list rather than a copy, so it reflects later additions.
     */
    fun getFirebaseAnalyticsLogs(): List<FirebaseAnalyticsEvent> = firebaseAnalyticsLogs
    fun getMyTrackerLogs(): List<MyTrackerEvent> = myTrackerLogs

    internal fun processDeepLinkData(
        context: Context,
        attributionData: Map<String, Any>
    ) {
        // Builds a URI from the fixed scheme and authority, with the package name as the path.
        val uriBuilder = Uri.Builder()
            .scheme(DEEP_LINK_SCHEME)
            .authority(DEEP_LINK_AUTHORITY)
            .appendPath(context.packageName)
        // Each non-null attribution entry becomes a query parameter in map iteration order. For
        // example, a=1 and b=null add only a=1, and then af_store holds the lowercased market
        // type.
        attributionData.forEach { (key, value) ->
            if (value != null) uriBuilder.appendQueryParameter(key, value.toString())
        }
        uriBuilder.appendQueryParameter("af_store", market.type.lowercase())
        installAppsFlyerUri = uriBuilder.build().toString()
    }

    /**
     * The login goes to MyTracker as a login event, to AppsFlyer as the customer user id, and
     * through setAnalyticsUserId to Firebase and MyTracker.
     */
    fun identify(login: String) {
        MyTracker.trackLoginEvent(login, null)
        AppsFlyerLib.getInstance().setCustomerUserId(login)

        setAnalyticsUserId(login)
    }

    /**
     * Clears only the AppsFlyer customer id. The Firebase and MyTracker user ids set by
     * setAnalyticsUserId stay as they are.
     */
    fun clearAfCustomerUserId() {
        AppsFlyerLib.getInstance().setCustomerUserId(null)
    }

    /**
     * Goes through sendEvent with the map converted to a Bundle, so it reaches only Firebase, not
     * AppsFlyer.
     */
    fun reportEvent(name: String, params: Map<String, Any>?) = sendEvent(name, null, params)

    fun reportPaymentFailedLocal(
        login: String,
        userState: Int,
        isCashIn: Boolean,
        error: PaymentError
    ) {
        // The local and server variants send the same Payment_failed keys. They differ in is_local
        // and in carrying local_error, which holds the PaymentError enum itself, or server_error.
        reportEvent(
            name = "Payment_failed",
            params = mapOf(
                "login" to login,
                "datetime" to getPaymentFailedDate(),
                "type" to getPaymentFailedType(isCashIn),
                "is_local" to true,
                "local_error" to error,
                "user_state" to userState
            )
        )
    }

    fun reportPaymentFailedServer(
        login: String,
        userState: Int,
        isCashIn: Boolean,
        errorCode: Int
    ) {
        reportEvent(
            name = "Payment_failed",
            params = mapOf(
                "login" to login,
                "datetime" to getPaymentFailedDate(),
                "type" to getPaymentFailedType(isCashIn),
                "is_local" to false,
                "server_error" to errorCode,
                "user_state" to userState
            )
        )
    }

    /**
     * Formats the current instant with PAYMENT_FAILED_FORMAT after
     * DateTimeController.parseToUTCDateTime.
     */
    private fun getPaymentFailedDate(): String {
        val date = Instant.now()
        return DateTimeController.parseToUTCDateTime(date).format(PAYMENT_FAILED_FORMAT)
    }

    private fun getPaymentFailedType(isCashIn: Boolean): Int {
        // Cash-in maps to 0, and any other operation maps to 1.
        return if (isCashIn) 0 else 1
    }

    enum class PaymentError(val value: String) {
        NOT_IDENTIFIED("not_identified"),
        NO_DEPOSIT("no_deposit")
    }


    /**
     * Adds Vitrina but not Store or tracking parameters, like
     * sendGlobalMyTrackerEventWithoutStore.
     */
    fun sendNationalTeamMyTrackerEvent(
        rawEvent: String,
        params: Map<String,String> = emptyMap()
    ) {
        val mutableParams = params.toMutableMap()
        mutableParams["Vitrina"] = "Android"
        sendMyTrackerEventDebounce(rawEvent, mutableParams)
    }

    fun getScreenByBaseFragment(baseFragment: BaseFragment?): String {
        // The first matching branch wins. A null or unlisted fragment gives an empty string, and
        // EventDetailedFragment splits on isMatchDay.
        return when (baseFragment) {
            is MainFragment, is MyPariFragment -> "main"
            is LiveEventsFragment -> "live"
            is FavoritesFragment -> "favorite"

            is EventDetailedFragment -> {
                if (baseFragment.isMatchDay()) {
                    "DETAILED_DAYMATCH"
                } else {
                    "EVENT_DETAILED"
                }
            }

            is TodayEventsOfSportFragment -> "today"
            is FilteredEventsOfChampFragment -> "champ"
            is CustomEventsFragment -> "custom"
            is CyberMainFragment -> "cyber_main"
            is FavouriteTeamFragment -> "favorite_team"
            is SpecialEventsFragment -> "OUTRIGHT_DETAILED"
            else -> ""
        }
    }
}
