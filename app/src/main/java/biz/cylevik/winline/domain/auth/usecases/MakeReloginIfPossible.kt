/*
 * Re-authenticates the user with stored credentials when the auth repository reports that a
 * relogin is needed. The chain reads that flag, then loads the saved auth data. Email-type data is
 * deleted and ends in an error. A missing record clears user data and announces a logged-out
 * state. Otherwise device checks are gathered and login is called with a 15-second timeout. The
 * response's captcha and short profile are saved, extra data is loaded, the credentials are saved
 * and a logged-in state is announced. Every terminal path resets the loader flag.
 */
package biz.cylevik.winline.domain.auth.usecases

import android.content.Context

import biz.cylevik.base.Optional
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
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.data.package_info.PackageInfoHelper
import biz.cylevik.winline.data.pincode.PinCodeRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.root.RootChecker
import biz.cylevik.winline.data.signature.SignatureHelper
import biz.cylevik.winline.domain.auth.AuthData
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.CloudMessagingInteractor
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.app.MainApp
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.getVipLevelForAnalytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state of its own; every call to execute builds a fresh chain over the injected
 * repositories and helpers.
 */
class MakeReloginIfPossible(
    private val userDataHelper: UserDataHelper,
    private val authRepository: AuthRepository,
    private val authNetworkApi: AuthNetworkApi,
    private val profileRepository: ProfileRepository,
    private val cloudMessagingInteractor: CloudMessagingInteractor,
    private val couponRepository: CouponRepository,
    private val pinCodeRepository: PinCodeRepository,
    private val antiPiracyHelper: AntiPiracyHelper,
    private val emulatorChecker: EmulatorChecker,
    private val packageInfoHelper: PackageInfoHelper,
    private val rootChecker: RootChecker,
    private val signatureHelper: SignatureHelper,
    private val captchaRepository: CaptchaRepository,
    private val myActiveSeasonLocal: GetMyActiveSeasonLocal,
    private val activeSeasonLocal: GetLocalOrNewActiveSeason,
    private val battlePassRepository: BattlePassRepository,
    private val appRepository: AppRepository
) {

    /**
     * Nothing runs until the returned Completable is subscribed, and each step starts only after
     * the previous one succeeds, so the first error skips all later saves and events.
     */
    fun execute(): Completable {
        return authRepository.isNeedRelogin()
            .flatMap {
                if (it) {
                    authRepository.loadAuthData()
                } else {
                    // An empty Optional lets the no-relogin case reach the same null branch as
                    // missing stored data.
                    Single.just(Optional(null))
                }
            }
            .flatMap { authData ->
                if (authData.data?.authType == AuthType.EMAIL) {
                    // The stored data is removed before the error is raised, so a later call finds
                    // nothing and takes the null branch instead of failing again.
                    authRepository.removeAuthData().andThen(
                        Single.error(
                            (MakeReloginByEmailException())
                        )
                    )
                } else {
                    Single.just(authData)
                }
            }
            .flatMapCompletable { authData ->
                val data: AuthData? = authData.data
                // Reached when relogin is not needed or nothing is stored; user data is cleared
                // with a null argument and the status event reports false.
                if (data == null) {
                    userDataHelper.clearDataWhenReLogin(authData = data).andThen(
                        authRepository.sendAuthStatusChangedEvent(
                            false,
                            AuthStatusSource.MAKE_RELOGIN
                        )
                    )
                } else {
                    // The device checks must finish before login because their results are sent as
                    // login parameters.
                    checkIsHacked(MainApp.instance.applicationContext)
                        .flatMap {
                            val hacked = it.isHacked
                            val signatureHash =
                                signatureHelper.getSignatureHash(MainApp.instance.applicationContext)
                            val packageInfoHash =
                                packageInfoHelper.getPackageInfoHash(MainApp.instance.applicationContext)
                            val badApps = it.badApps
                            // The first item from either source wins. If login has not answered
                            // within 15 seconds, the timer emits AuthException(-1, true) and
                            // firstOrError fails the chain. A login error that arrives earlier is
                            // passed on instead.
                            Single.merge(
                                authNetworkApi.login(
                                    data.login,
                                    data.password,
                                    data.authType,
                                    isReLogin = true,
                                    isNeedSendLicence = false,
                                    isHacked = hacked,
                                    isEmulator = it.isEmulator,
                                    isRoot = it.hasRoot,
                                    compatibility = it.hasRoot,
                                    signatureHash = signatureHash,
                                    badApps = badApps,
                                    packageNameHash = packageInfoHash,
                                    marketType = appRepository.marketType.type
                                ),
                                Single.timer(15L, TimeUnit.SECONDS)
                                    .flatMap { Single.error(AuthException(-1, true)) }
                            ).firstOrError()
                        }
                        .flatMapCompletable {
                            // Analytics identify the user by the digitsLogin field of the login
                            // response, not by the stored login.
                            sendAnalytics(it.digitsLogin)
                            val captchaSession = it.captchaSession
                            val captchaClient = it.captchaClient
                            captchaRepository.saveSessionAndClient(captchaSession, captchaClient)
                            // Only this Completable is returned to the chain, so the analytics and
                            // captcha calls above run synchronously before it.
                            profileRepository.saveShortProfile(it)
                        }
                        .andThen(loadAdditionalData(data.authType))
                        .andThen(authRepository.saveAuthData(data))
                        .andThen(authRepository.setNeedRelogin(true))
                        .andThen(userDataHelper.clearDataWhenReLogin(authData = data))
                        .andThen(
                            authRepository.sendAuthStatusChangedEvent(
                                true,
                                AuthStatusSource.MAKE_RELOGIN
                            )
                        )
                        .andThen(sendPinCodeAnalytics())
                }
            }
            .doOnComplete {
                // The loader flag is reset here and in the error and dispose handlers, so it is
                // cleared however the chain ends.
                authNetworkApi.sendNeedShowLoaderBeforeRelogin(false)
                cloudMessagingInteractor.registerDevice(null)
            }
            .doOnError { authNetworkApi.sendNeedShowLoaderBeforeRelogin(false) }
            .doOnDispose { authNetworkApi.sendNeedShowLoaderBeforeRelogin(false) }
    }

    /**
     * Tags the sign-in event with the source "auto" to mark it as a relogin made without user
     * input.
     */
    private fun sendAnalytics(login: String) {
        AnalyticsUtils.identify(login)
        AnalyticsUtils.reportEvent("Sign_In", mapOf("Source" to "auto").toMap())
    }

    /**
     * Runs the three checks together and fails if any one fails. For example, no emulator, no root
     * and no piracy apps give isHacked 0, while any one of them gives 1.
     */
    private fun checkIsHacked(context: Context): Single<HackParams> {
        return Single.zip(
            emulatorChecker.isEmulator(),
            rootChecker.hasRoot(context),
            antiPiracyHelper.getPiracyApps(context)
        )
        { e, r, b ->
            val isHacked = b.isNotEmpty() || e || r

            // Booleans become 1 or 0 for the login call, and the piracy result is sent in its
            // string form.
            HackParams(
                isHacked = if (isHacked) 1 else 0,
                isEmulator = if (e) 1 else 0,
                hasRoot = if (r) 1 else 0,
                badApps = b.toString()
            )
        }
    }

    /**
     * Plain holder that carries the check results from checkIsHacked to the login call.
     */
    class HackParams(
        val isHacked: Byte,
        val isEmulator: Byte,
        val hasRoot: Byte,
        val badApps: String
    )

    /**
     * Completes only after both pin-code reads succeed. Because this is the last step of execute,
     * an error from either read fails the whole relogin.
     */
    private fun sendPinCodeAnalytics(): Completable {
        return Single.zip(
            pinCodeRepository.getPinCode(),
            pinCodeRepository.isBiometryEnabledSingle()
        ) { pinCode, isBiometryEnabled -> pinCode to isBiometryEnabled }
            .flatMapCompletable { Completable.complete() }
    }

    /**
     * The bets request is awaited, but fromAction only starts loadProfile's own subscription, so
     * the chain neither waits for the profile analytics nor sees their errors.
     */
    private fun loadAdditionalData(authType: AuthType): Completable {
        return loadBetsInGame()
            .andThen(Completable.fromAction { loadProfile(authType) })
    }

    /**
     * Runs on its own subscription on the io scheduler after a 2-second delay. Its result only
     * feeds the Auth analytics event, and errors are only printed.
     */
    private fun loadProfile(authType: AuthType) {
        Single.zip(
            profileRepository.getShortProfile(),
            profileRepository.getExtendedProfile(),
            battlePassRepository.getUserRegisterToSeason()
        ) { profile, extProfile, isUserRegisterToSeason ->
            Triple(profile, extProfile, isUserRegisterToSeason)
        }
        .flatMap { data ->
            if (data.third) {
                // Both season sources must succeed; only the seasonId from myActiveSeasonLocal is
                // kept.
                Single.zip(
                    myActiveSeasonLocal.execute(),
                    activeSeasonLocal.execute()
                ) { myActiveSeason, _ ->
                    Triple<Optional<Profile>, Optional<ExtendedProfile>, Int?>(
                        data.first,
                        data.second,
                        myActiveSeason.result?.seasonId
                    )
                }
            } else {
                // A user not registered to a season gets a null season, so no wp_season parameter
                // is added.
                Single.just(
                    Triple<Optional<Profile>, Optional<ExtendedProfile>, Int?>(data.first, data.second, null)
                )
            }
        }
        .delaySubscription(2L, TimeUnit.SECONDS)
        .subscribeOn(WinSchedulers.io)
        .subscribe(
            {
                val extProfile = it.second.data
                // Without an extended profile, no Auth event is sent at all.
                extProfile ?: return@subscribe

                // Channel comes from the auth type passed into loadProfile. FT is true only when
                // favoriteTeamId is neither 0 nor 49999999.
                @Suppress("RemoveExplicitTypeArguments")
                val analyticEventParams = mutableMapOf<String, String>(
                    "Channel" to getAnalyticsAuthType(authType),
                    "AGE" to extProfile.getAge().toString(),
                    "Auto" to "true",
                    "FT" to (extProfile.favoriteTeamId != 0 && extProfile.favoriteTeamId != 49999999).toString(),
                    "Identy" to extProfile.isIdentified().toString(),
                )
                // A missing profile or VIP level counts as 0. For example, 0 is skipped and 5 is
                // added, since only values from 1 to 254 are reported.
                val vipLevel = it.first.data?.vipLevel ?: 0
                if (vipLevel in 1..254) {
                    analyticEventParams["vip_level"] = vipLevel.getVipLevelForAnalytics()
                }
                it.third?.let { season ->
                    analyticEventParams["wp_season"] = season.toString()
                }
                AnalyticsUtils.sendGlobalMyTrackerEvent("Auth", analyticEventParams)
            },
            { it.printStackTrace() }
        )
    }

    /**
     * The when covers every AuthType value, so adding a value to the enum breaks compilation here
     * until it is mapped.
     */
    private fun getAnalyticsAuthType(authType: AuthType): String {
        return when (authType) {
            AuthType.LOGIN -> "Login"
            AuthType.PHONE -> "Phone"
            AuthType.EMAIL -> "Email"
        }
    }

    /**
     * Загрузка ставок в игре для текущего пользователя с сервера
     * @return Completable
     */
    private fun loadBetsInGame(): Completable {
        return couponRepository.sendLoadBetsInGameRequest()
    }
}
