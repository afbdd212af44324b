/*
 * Logs the user in and then sets up the signed-in session as one reactive chain. execute first
 * gathers emulator, root and listed-app checks into HackParams and sends them with the credentials
 * through authNetworkApi, optionally racing a 15 second timer. It then stores the captcha session
 * and short profile, requests bets in game, saves the credentials, sets the relogin flag, calls
 * the data-clearing and status-event steps and sends analytics along the way. The extended-profile
 * "Auth" event runs detached after a 2 second delay, so the chain does not wait for it, and any
 * earlier failure stops every later step.
 */
package biz.cylevik.winline.domain.auth

import android.content.Context

import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.winline.data.antipiracy.AntiPiracyHelper
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.UserDataHelper
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.auth.AuthStatusSource
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetLocalOrNewActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonLocal
import biz.cylevik.winline.data.captcha.CaptchaRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.emulator.EmulatorChecker
import biz.cylevik.winline.data.network.WebSocketClient
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Keeps no mutable state of its own: every property is an injected collaborator, so each execute
 * call builds a fresh, independent chain.
 */
class MakeLogin(
    private val userDataHelper: UserDataHelper,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val couponRepository: CouponRepository,
    private val cloudMessagingInteractor: CloudMessagingInteractor,
    private val authNetworkApi: AuthNetworkApi,
    private val pinCodeRepository: PinCodeRepository,
    private val antiPiracyHelper: AntiPiracyHelper,
    private val emulatorChecker: EmulatorChecker,
    private val packageInfoHelper: PackageInfoHelper,
    private val rootChecker: RootChecker,
    private val signatureHelper: SignatureHelper,
    private val captchaRepository: CaptchaRepository,
    private val socketClient: WebSocketClient,
    private val myActiveSeasonLocal: GetMyActiveSeasonLocal,
    private val activeSeasonLocal: GetLocalOrNewActiveSeason,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    fun execute(params: Params): Completable {
        val context = MainApp.instance.applicationContext
        // The !! throws NullPointerException at once if the application context is null, before
        // any check or request is made.
        return checkIsHacked(context!!)
            .flatMap {
                // The timer is only armed when the caller asks for it, the device reports a
                // network and the socket connects; otherwise the request waits for the server
                // however long it takes.
                loginWithTimeout(
                    params.isNeedTimeout && NetworkStateHelper.hasNetwork && socketClient.checkConnect(),
                    context,
                    it,
                    params,
                    appRepository.marketType.type.lowercase()
                )
            }
            .flatMapCompletable {
                // Runs before the captcha data and short profile are saved, so the sign-in events
                // are already sent even if those saves fail.
                sendAnalytics(params, it)
                val captchaSession = it.captchaSession
                val captchaClient = it.captchaClient
                captchaRepository.saveSessionAndClient(captchaSession, captchaClient)
                profileRepository.saveShortProfile(it)
            }
            .andThen(loadAdditionalData(params.authType))
            .andThen(authRepository.saveAuthData(AuthData(params.login, params.password,params.authType)))
            .andThen(authRepository.setNeedRelogin(true))
            .andThen(userDataHelper.clearDataWhenLogin())
            .andThen(authRepository.sendAuthStatusChangedEvent(true, AuthStatusSource.MAKE_LOGIN))
            .andThen(sendPinCodeAnalytics())
            .doOnComplete {
                cloudMessagingInteractor.registerDevice(null)
            }
    }

    /**
     * This is a fresh login, so isReLogin is always false here.
     */
    private fun loginWithTimeoutLogin(
        context: Context,
        hackParams: HackParams,
        params: Params,
        marketType: String
    ): Single<Profile> = authNetworkApi.login(
        params.login,
        params.password,
        params.authType,
        isReLogin = false,
        isNeedSendLicence = params.isNeedSendLicence,
        isHacked = hackParams.isHacked,
        isEmulator = hackParams.isEmulator,
        isRoot = hackParams.hasRoot,
        compatibility = hackParams.hasRoot,
        signatureHash = signatureHelper.getSignatureHash(context),
        badApps = hackParams.badApps,
        packageNameHash = packageInfoHelper.getPackageInfoHash(context),
        marketType = marketType
    )

    /**
     * With the timer armed, firstOrError keeps whichever source emits first: a profile wins and
     * the timer is dropped; the timer fires TimeoutException after 15 seconds; a login error
     * arriving first is passed on as is.
     */
    private fun loginWithTimeout(
        isNeedTimeout: Boolean,
        context: Context,
        hackParams: HackParams,
        params: Params,
        marketType: String
    ): Single<Profile> {
        return if (isNeedTimeout) {
            // Whichever finishes first wins: the login response or the 15 second timer
            Single.merge(
                loginWithTimeoutLogin(context, hackParams, params, marketType),
                Single.timer(15, TimeUnit.SECONDS)
                    .flatMap { Single.error<Profile>(TimeoutException()) }
            ).firstOrError()
        } else {
            loginWithTimeoutLogin(context, hackParams, params, marketType)
        }
    }

    /**
     * Runs the three checks in parallel and waits for all of them; for example, no emulator, root
     * found and no listed apps give HackParams(1, 0, 1, badApps.toString()), since any single
     * finding sets isHacked.
     */
    private fun checkIsHacked(
        context: Context
    ) = Single.zip(
        emulatorChecker.isEmulator(),
        rootChecker.hasRoot(context),
        antiPiracyHelper.getPiracyApps(context),
        { isEmulator, hasRoot, badApps ->
            val isHacked = (isEmulator || hasRoot || badApps.isNotEmpty())
            HackParams(
                if (isHacked) 1 else 0,
                if (isEmulator) 1 else 0,
                if (hasRoot) 1 else 0,
                badApps.toString()
            )
        }
    )

    /**
     * The bets request must complete first; after it, the profile step only schedules its own
     * work, so this Completable finishes without waiting for the analytics event.
     */
    private fun loadAdditionalData(authType: AuthType): Completable {
        return loadBetsInGame()
            .andThen(Completable.fromAction {
                loadExtendedProfile(authType)
            })
    }

    private fun loadBetsInGame(): Completable =
        couponRepository.sendLoadBetsInGameRequest()

    private fun loadExtendedProfile(authType: AuthType) {
        // The subscription is neither returned nor stored, so nothing in execute can cancel or
        // await it; it starts 2 seconds after loadAdditionalData runs, on the io scheduler.
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getExtendedProfile(),
            battlePassRepository.getUserRegisterToSeason(),
            { profileShort, profileExtended, isRegisteredToSeason ->
                Triple(profileShort, profileExtended, isRegisteredToSeason)
            })
            .flatMap {
                if (it.third) {
                    // A season id is reported only when both lookups name the same non-null
                    // season: local 5 and active 5 give 5, while local 4 and active 5, or a
                    // missing active id, give null.
                    Single.zip(
                        myActiveSeasonLocal.execute(),
                        activeSeasonLocal.execute(),
                        { myActiveSeason, activeSeason ->
                            val currentActiveSeasonId: Int? =
                                if (activeSeason.result?.seasonId != null
                                    && myActiveSeason.result?.seasonId == activeSeason.result.seasonId
                                ) myActiveSeason.result.seasonId
                                else null

                            Triple(it.first, it.second, currentActiveSeasonId)
                        }
                    )
                } else Single.just(Triple(it.first, it.second, null))
            }
            .delaySubscription(2, TimeUnit.SECONDS)
            .subscribeOn(WinSchedulers.io)
            .subscribe({
                // The event is sent only when the extended profile carries data; otherwise the
                // result is dropped without any event.
                it.second.data?.let { data ->
                    val map = mutableMapOf(
                        "Channel" to getAnalyticsAuthType(authType),
                        "AGE" to data.getAge().toString(),
                        "Auto" to "false",
                        "FT" to (data.favoriteTeamId != 0 && data.favoriteTeamId != 49999999).toString(),
                        "Identy" to data.isIdentified().toString()
                    )
                    // A missing short profile counts as level 0, and the range 1..254 leaves out 0
                    // and anything from 255 up, so those users get no vip_level key.
                    val vipLevel = it.first.data?.vipLevel ?: 0
                    if (vipLevel in 1..254) {
                        map["vip_level"] = vipLevel.getVipLevelForAnalytics()
                    }
                    it.third?.let { seasonId ->
                        map["wp_season"] = seasonId.toString()
                    }
                    AnalyticsUtils.sendGlobalMyTrackerEvent("Auth", map)
                }
            }, {
                // Errors from any of the profile or season sources end here and are only recorded,
                // never passed back to the login flow.
                FirebaseCrashlytics.getInstance().recordException(it)
            })
    }

    /**
     * Sign_In uses the screen the login came from and the method label, and identify is keyed on
     * the profile's digitsLogin.
     */
    private fun sendAnalytics(params: Params, profile: Profile) {
        AnalyticsUtils.reportEvent(
            "Sign_In",
            mapOf(
                "Source" to params.loginFrom.value,
                "Method" to getAnalyticsAuthType(params.authType)
            ).toMap()
        )
        AnalyticsUtils.identify(profile.digitsLogin)
        // Used as a statement, so it covers each AuthType shown; each branch sends its own success
        // event.
        when (params.authType) {
            AuthType.LOGIN -> {
                AnalyticsUtils.sendMyTrackerEvent("Auth_login_success")
            }
            AuthType.PHONE -> {
                AnalyticsUtils.sendMyTrackerEvent("Auth_MSISDN_success")
            }
            AuthType.EMAIL -> {
                AnalyticsUtils.sendMyTrackerEvent("Auth_mail_success")
            }
        }
    }

    private fun sendPinCodeAnalytics() = Single.zip(
        pinCodeRepository.getPinCode(),
        pinCodeRepository.isBiometryEnabledSingle(),
        { pinCode, isBiometryEnabled ->
            Pair(
                pinCode,
                isBiometryEnabled
            )
        }
    ).flatMapCompletable {
        // A fingerprint event is only possible when a PIN exists, so biometry without a PIN sends
        // nothing.
        if (it.first.data != null) {
            AnalyticsUtils.sendMyTrackerEvent("Auth_PC_in")
            if (it.second) {
                AnalyticsUtils.sendMyTrackerEvent("Auth_FP_in")
            }
        }
        // The events are sent while flatMapCompletable maps the pair, so the returned Completable
        // has nothing left to do and completes at once.
        Completable.fromAction { }
    }

    /**
     * Also supplies the Channel value of the delayed Auth event, so both events use the same
     * labels.
     */
    private fun getAnalyticsAuthType(authType: AuthType): String {
        return when (authType) {
            AuthType.LOGIN -> "Login"
            AuthType.PHONE -> "Phone"
            AuthType.EMAIL -> "Email"
        }
    }

    /**
     * Both flags default to false, so callers get no timeout and isNeedSendLicence false unless
     * they set them.
     */
    class Params(
        val login: String,
        val password: String,
        val authType: AuthType,
        val loginFrom: LoginFrom,
        val isNeedSendLicence: Boolean = false,
        val isNeedTimeout: Boolean = false
    )

    /**
     * Flags are 1 or 0 so they can be passed straight to the login request; badApps holds the
     * string form of whatever the piracy check returned.
     */
    class HackParams(
        val isHacked: Byte,
        val isEmulator: Byte,
        val hasRoot: Byte,
        val badApps: String
    )

    /**
     * value is what Sign_In reports as Source.
     */
    enum class LoginFrom(val value: String) {
        TOP_RIGHT_ICON("Top_Right_Icon"),
        BET_SLIP("Bet_Slip")
    }
}
