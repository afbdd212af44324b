package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.R
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.app.ConfigService
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.battle_pass.BattlePassRepository
import biz.cylevik.winline.data.battle_pass.GetActiveSeason
import biz.cylevik.winline.data.battle_pass.GetMyActiveSeasonFromServerWithDefaultReturn
import biz.cylevik.winline.data.error.Step22Exception
import biz.cylevik.winline.data.external_partner.ExternalPartnerRepository
import biz.cylevik.winline.data.external_partner.ExternalPartnerResponse
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassActiveSeason
import biz.cylevik.winline.data.network.responses.battle_pass.seasons.BattlePassMyActiveSeason
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyle
import biz.cylevik.winline.presentation.auth.registration2.bottom_sheet.data.VerificationStyleType
import biz.cylevik.winline.presentation.splash.DeeplinkProcessor
import biz.cylevik.winline.presentation.utils.LogsUtils
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3

class MainPresenter(
    private val view: View,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val appRepository: AppRepository,
    private val registrationRepository: RegistrationRepository,
    private val externalPartnerRepository: ExternalPartnerRepository,
    private val configService: ConfigService,
    private val battlePassRepository: BattlePassRepository,
    private val getActiveSeason: GetActiveSeason,
    private val getMyActiveSeasonFromServerWithDefaultReturn: GetMyActiveSeasonFromServerWithDefaultReturn
) : DisposablesPresenter() {

    private val getExtendedProfile: GetExtendedProfile = GetExtendedProfile(profileRepository)

    private var extendedProfile: ExtendedProfile? = null
    private var profile: Profile? = null

    /**
     * This is set when a verification sheet opens and cleared once real money betting becomes
     * available.
     */
    private var isNeedShowCheckVerificationBottomSheet = false

    fun processExternalPartnerDeeplink(deeplink: DeeplinkProcessor.Deeplink.ExternalPartnerLink?) {
        if (deeplink == null) {
            return
        }
        // The deeplink is stored before its params are loaded, so it is kept while the result is
        // pending.
        externalPartnerRepository.setDeepLink(deeplink)
        disposables +=
            externalPartnerRepository.getParams(deeplink.linkContest)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing error code becomes 0, which is the code for "authorization is
                    // needed".
                    var error = it.error ?: 0
                    if (it.isError) {
                        // The stored deeplink is cleared on error so it is not processed again.
                        externalPartnerRepository.setDeepLink(null)
                        showExternalPartnerError(it, error)
                    } else {
                        disposables +=
                            authRepository.isAuth
                                .subscribeOn(WinSchedulers.io)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ isAuth ->
                                    if (isAuth) {
                                        sendExternalPartnerData()
                                    } else {
                                        // Guests get the data sent later:
                                        // sendExternalPartnerDataIfNeed checks this flag after
                                        // login.
                                        externalPartnerRepository.isNeedSendDataAfterAuth = true
                                        showExternalPartnerNeedAuth(it)
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                    }
                }, {
                    // A failure to load the params shows a service error for the deeplink. The
                    // stored deeplink is not cleared on this path.
                    view.showExternalPartnerServiceError(deeplink)
                })
    }

    private fun sendExternalPartnerDataIfNeed() {
        if (externalPartnerRepository.isNeedSendDataAfterAuth) {
            // The flag is reset before sending, so the data goes out at most once per deeplink.
            externalPartnerRepository.isNeedSendDataAfterAuth = false
            sendExternalPartnerData()
        }
    }

    private fun sendExternalPartnerData() {
        disposables +=
            externalPartnerRepository.sendData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The deeplink is cleared on any successful response, whatever code comes
                    // back.
                    externalPartnerRepository.setDeepLink(null)
                    // The texts come from the params loaded by getParams. If they are gone,
                    // nothing is shown.
                    val response = externalPartnerRepository.params ?: return@subscribe

                    // 0 - authorization is needed, 1 and 2 - success, 3..5 - error
                    when (it) {
                        // Codes outside 0..5 are ignored and show nothing.
                        1, 2 -> {
                            val titleAndDescription = getExternalPartnerTitleAndDescription(
                                response,
                                it
                            )
                            view.showExternalPartnerSuccess(
                                titleAndDescription.first,
                                titleAndDescription.second
                            )
                        }
                        0 -> {
                            showExternalPartnerNeedAuth(response)
                        }
                        3, 4, 5 -> {
                            showExternalPartnerError(response, it)
                        }
                    }
                }, {
                    LogsUtils.log("response SEND_ERROR")
                })
    }

    private fun getExternalPartnerTitleAndDescription(
        response: ExternalPartnerResponse,
        externalPartnerErrorId: Int
    ): Pair<String, String?> {
        // An empty title from the partner response is replaced with the generic error title. The
        // description is passed through unchanged and may be null.
        val title = response.getTitle(externalPartnerErrorId).takeIf {
            it.isNotEmpty()
        } ?: view.getString(R.string.external_partner_title_error)

        return title to response.getDescription(externalPartnerErrorId)
    }

    private fun showExternalPartnerNeedAuth(response: ExternalPartnerResponse) {
        // Code 0 selects the "authorization needed" texts.
        val params = getExternalPartnerTitleAndDescription(response, 0)
        view.showExternalPartnerNeedAuth(params.first, params.second)
    }

    private fun showExternalPartnerError(
        response: ExternalPartnerResponse,
        externalPartnerErrorId: Int
    ) {
        val params = getExternalPartnerTitleAndDescription(response, externalPartnerErrorId)
        view.showExternalPartnerError(params.first, params.second)
    }

    fun showVerificationBottomSheet(state: Int?) {
        // The sheet is only handled after one of the showVerificationCheck* methods has set the
        // flag. Users whose registration type is OLD are skipped, and so are users with no cached
        // profile, because identificationType falls back to OLD.
        if (isNeedShowCheckVerificationBottomSheet && identificationType != RegistrationType.OLD) {
            val extendedProfile = this.extendedProfile
            if (extendedProfile == null) {
                view.hideDataVerificationBottomSheet()
                return
            }

            // Real money betting being available counts as finished verification. The flag and
            // both timeouts are cleared first, so later state updates do not reopen the sheet.
            if (extendedProfile.isRealMoneyForBetsAvailable) {

                clearDataVerificationTimeOut()
                isNeedShowCheckVerificationBottomSheet = false
                stopIdentificationAwaitTimeout()

                // The event name depends on the cupis version. The state is sent as text, so a
                // null state is sent as "null".
                AnalyticsUtils.sendGlobalMyTrackerEvent(
                    if (this.extendedProfile!!.cupisV3) "ident_v3_process_finish" else "ident_v4_process_finish",
                    mapOf("state" to state.toString())
                )

                // If the last style was a passport check, the sheet shows passport completion;
                // every other style shows data completion.
                val verificationStyle: VerificationStyle =
                    when (profileRepository.lastVerificationStyleType) {
                        VerificationStyleType.PASSPORT_VERIFICATION_PROCESSING,
                        VerificationStyleType.PASSPORT_VERIFICATION -> {
                            VerificationStyle.PassportVerificationComplete()
                        }
                        else -> {
                            VerificationStyle.DataVerificationComplete()
                        }
                    }
                view.showDataVerificationBottomSheet(verificationStyle)
            } else {
                // 135 leads to the passport check, 137 to the date check
                val verificationStyle: VerificationStyle = when (state) {
                    135 -> {
                        VerificationStyle.PassportVerification()
                    }
                    137 -> {
                        VerificationStyle.DateVerification()
                    }
                    else -> {
                        // For an unknown state the sheet stays open while the profile is still
                        // waiting; otherwise it is hidden. A null isStateWaiting counts as not
                        // waiting.
                        if (extendedProfile.isStateWaiting == true) {
                            return
                        }

                        view.hideDataVerificationBottomSheet()
                        return
                    }
                }
                view.showDataVerificationBottomSheet(verificationStyle)
            }
        }
    }

    fun showVerificationCheckDataStateBottomSheet() {
        if (extendedProfile != null && identificationType != RegistrationType.OLD) {
            updateExtendedProfile()
            // Setting this flag lets showVerificationBottomSheet react to later states.
            isNeedShowCheckVerificationBottomSheet = true
            view.showDataVerificationBottomSheet(VerificationStyle.DataVerification())
        }
    }

    fun showVerificationCheckDataTimeoutStateBottomSheet() {
        if (extendedProfile != null && identificationType != RegistrationType.OLD) {
            updateExtendedProfile()
            // Only the timeout variant of the sheet starts the identification await timeout. It is
            // stopped again when verification finishes.
            startIdentificationAwaitTimeout()
            isNeedShowCheckVerificationBottomSheet = true
            view.showDataVerificationBottomSheet(VerificationStyle.DataVerificationTimeout())
        }
    }

    fun showVerificationCheckDataSnilsBottomSheet() {
        if (extendedProfile != null && identificationType != RegistrationType.OLD) {
            updateExtendedProfile()
            isNeedShowCheckVerificationBottomSheet = true
            view.showDataVerificationBottomSheet(VerificationStyle.DataSnilsVerification())
        }
    }

    fun sendInnButtonRequest() {
        // The INN request is always sent with the fixed cupis state 12, which also appears in the
        // log line.
        val stateCupis = 12.toByte()
        LogsUtils.log("request INN cupis.button_press 12")
        AnalyticsUtils.sendGlobalMyTrackerEvent("ident_v3_inn_send")
        disposables +=
            registrationRepository.sendInn(stateCupis)
                .map { fillingPassport ->
                    if (fillingPassport.stateCupis != null) {
                        // The new cupis state is written to the profile cache on the io thread
                        // before the result reaches the UI. A null state leaves the cache as it
                        // is.
                        profileRepository.updateExtendedProfileCache(
                            fillingPassport.stateCupis,
                            null,
                            null
                        )
                    }
                    fillingPassport
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LogsUtils.log("response INN status:" + it.status + " stateCupis:" + it.stateCupis)
                        if (it.isSuccess) {
                            showVerificationCheckDataSnilsBottomSheet()
                        } else {
                            view.showStepError(it.status)
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_inn_error",
                                mapOf("error" to it.status.toString())
                            )
                        }
                    }, {
                        // Step22Exception carries a server status, which is shown and reported.
                        // Any other failure shows the generic error -1 and is not reported.
                        if (it is Step22Exception) {
                            LogsUtils.log("response INN error step22 status:" + it.status)
                            view.showStepError(it.status)
                            AnalyticsUtils.sendGlobalMyTrackerEvent(
                                "ident_v3_inn_error",
                                mapOf("error" to it.status.toString())
                            )
                        } else {
                            LogsUtils.log("response INN error")
                            view.showStepError(-1)
                        }
                    }
                )
    }

    fun sendReInitButtonRequest() {
        disposables +=
            registrationRepository.send102state()
                .map { cupisReInitResponse ->
                    if (cupisReInitResponse.stateCupis != null) {
                        // This works the same way as the INN request: the cache is updated only
                        // when the response has a cupis state.
                        profileRepository.updateExtendedProfileCache(
                            cupisReInitResponse.stateCupis,
                            null,
                            null
                        )
                    }
                    cupisReInitResponse
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        LogsUtils.log("response 102state status:" + it.status + " stateCupis:" + it.stateCupis)
                        if (it.isSuccess) {
                            // After a successful reinit, the data check sheet opens again and the
                            // profile is refreshed.
                            showVerificationCheckDataStateBottomSheet()
                        } else {
                            view.showStepError(it.status)
                        }
                    }, {
                        if (it is Step22Exception) {
                            LogsUtils.log("response 102state error step22 status:" + it.status)
                            view.showStepError(it.status)
                        } else {
                            LogsUtils.log("response 102state error")
                            view.showStepError(-1)
                        }
                    }
                )
    }

    private fun updateExtendedProfile() {
        disposables +=
            profileRepository.extendedProfile
                .subscribeOn(WinSchedulers.io)
                .observeOn(WinSchedulers.io)
                .subscribe(
                    {
                        // The profile field and the view callback are both run on the io
                        // scheduler, not on the main thread.
                        extendedProfile = it.data
                        view.needShowIdentificationView()
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    fun getRegistrationType(): RegistrationType {
        return configService.registrationType
    }

    /**
     * A missing profile counts as OLD, and OLD turns off every verification sheet.
     */
    val identificationType: RegistrationType
        get() = profile?.registrationType ?: RegistrationType.OLD

    private fun processNewIdentificationAnalytics(
        extendedProfile: ExtendedProfile,
        analyticsMean: String,
        state: Int
    ) {
        if (extendedProfile.isRealMoneyForBetsAvailable
            && identificationType == RegistrationType.NEW
        ) {
            // The session counts as "in_session" only when a real state was passed (not -1) and it
            // differs from the profile's own state; otherwise it counts as "auth".
            val map = mapOf(
                "mean" to analyticsMean,
                "sesson_active" to if (state != -1 && state != extendedProfile.state) "in_session" else "auth"
            )
            AnalyticsUtils.sendGlobalMyTrackerEvent(
                if (extendedProfile.cupisV3) "ident_v3_success" else "ident_v4_success",
                map
            )
        }
    }

    private fun getBattlePassData() {
        disposables +=
            Single.zip(
                appRepository.isNeedUseTestWinPassSeason,
                battlePassRepository.getUserRegisterToSeason(),
                BiFunction { useTestWinPass: Boolean, isRegisteredToSeason: Boolean ->
                    Pair(useTestWinPass, isRegisteredToSeason)
                }
            )
                .flatMap { pair ->
                    val useTestWinPass = pair.first
                    // Users not registered to a season never query their own season; an empty
                    // BattlePassMyActiveSeason with all three fields null stands in, so the later
                    // steps always get a value.
                    val getMyActiveSeason =
                        if (pair.second) getMyActiveSeasonFromServerWithDefaultReturn.execute()
                        else Single.just(BattlePassMyActiveSeason(null, null, null))

                    // On the test season path the active season is fetched first and the user's
                    // season after it, one by one. App settings are not loaded here, and the
                    // Triple's third value is true.
                    if (useTestWinPass) {
                        getActiveSeason.execute().flatMap { activeSeason ->
                            getMyActiveSeason.map { mySeason ->
                                Triple(activeSeason, mySeason, true)
                            }
                        }
                    } else {
                        // On the normal path the active season, the user's season and the app
                        // settings are requested together. If any of the three fails, the whole
                        // chain goes to the error handler. The settings value is only awaited and
                        // is not used.
                        Single.zip(
                            getActiveSeason.execute(),
                            getMyActiveSeason,
                            appRepository.appSettings,
                            Function3 { activeSeason: BattlePassActiveSeason, mySeason: BattlePassMyActiveSeason, _: Any ->
                                Triple(activeSeason, mySeason, false)
                            }
                        )
                    }
                }
                .flatMap { activeSeasonWithMySeason ->
                    val activeSeason = activeSeasonWithMySeason.first
                    // Only the active season and the test flag go on to the loot box step. The
                    // user's season is dropped here after it has been awaited.
                    val useTestWinPass = activeSeasonWithMySeason.third
                    battlePassRepository.getLootBoxListForPopup()
                        .map { lootBoxes ->
                            Triple(lootBoxes, activeSeason, useTestWinPass)
                        }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (optionalLootBoxes, activeSeason, useTestWinPass) ->
                        optionalLootBoxes.data?.let { lootBoxes ->
                            view.updateBattlePassPopupData(
                                lootBoxes,
                                useTestWinPass
                            )
                        }
                        loadAnimationVideo(activeSeason)
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }
}
