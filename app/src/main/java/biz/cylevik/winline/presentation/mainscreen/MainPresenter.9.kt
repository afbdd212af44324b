package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Optional
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.file.FileVersionRepository
import biz.cylevik.winline.data.network.emulation.firebase_db.StepEmulatorFirebaseDB
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
    private val authNetworkApi: AuthNetworkApi,
    private val getExtendedProfile: GetExtendedProfile,
    private val authRepository: AuthRepository,
    private val couponRepository: CouponRepository,
    private val profileRepository: ProfileRepository,
    private val appRepository: AppRepository,
    private val chatRepository: ChatRepository,
    private val fileVersionRepository: FileVersionRepository,
    private val stepEmulatorFirebaseDB: StepEmulatorFirebaseDB,
    private val view: View
) : DisposablesPresenter() {

    private var betsInCouponPresenter: BetsInCouponPresenter? = null
    private var countBetsInGame = 0
    var curBalance: Balance? = null
        private set
    var isNowLoggedIn = false
    var profile: Profile? = null
        private set
    var extendedProfile: ExtendedProfile? = null
        private set
    private var hasNeedRequestFio: Boolean? = null
    private var isNeedToWaitStoryDeeplinkFinish = false
    private var isNeedTryToShowStoryOnboardingAfterCloseStory = false
    private var lastScoring: Int? = null
    private var betsInCoupon: List<BetInCoupon> = emptyList()
    private var isNeedShowDailyBonusToast = false
    private var isNeedShowWarningMessage = false


    fun loadExtendedProfile(needInitChat: Boolean) {
        disposables.plusAssign(
            authRepository.isAuth()
                .flatMap {
                    if (it) {
                        getExtendedProfile.execute().map { profile -> Optional(profile) }
                    } else {
                        Single.just(Optional(null))
                    }
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optional ->
                    val newExtendedProfile = optional.data
                    // The free bet popup check runs only on the first transition from no extended
                    // profile to a loaded one, so repeated reloads do not show it again.
                    if (extendedProfile == null && newExtendedProfile != null) {
                        showFreeBet3000PopupIfNeed(newExtendedProfile)
                    }
                    // Stored before the calls below, which read extendedProfile
                    // (checkOpenPaymentScreen, initWebimChat) and would otherwise see the old
                    // value.
                    extendedProfile = newExtendedProfile
                    view.needShowIdentificationView()

                    if (newExtendedProfile != null) {
                        checkOpenPaymentScreen()

                        if (needInitChat) {
                            initWebimChat()
                        }

                        view.showExtendedProfileData(newExtendedProfile.firstName)
                        view.updateSdkStoriesExtendedProfileTags(newExtendedProfile)

                        getDailyFreeBetState()

                        checkIsNeedToShowStoriesOnboarding()
                    }

                    // These run even when the user is not authorised and the profile is null.
                    showFreeBetScreenIfNeed()
                    checkIsNeedToShowFreeBetPopup()
                    if (newExtendedProfile != null) {
                        val token = newExtendedProfile.token
                        if (token != null) {
                            sendFirstPushRequestsIfNeed(token)
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    fun showStoriesOnboardingAfterStoryIfNeed() {
        // Both flags are cleared before the check, otherwise checkIsNeedToShowStoriesOnboarding
        // would defer again and the onboarding would never show.
        if (isNeedTryToShowStoryOnboardingAfterCloseStory) {
            isNeedToWaitStoryDeeplinkFinish = false
            isNeedTryToShowStoryOnboardingAfterCloseStory = false
            checkIsNeedToShowStoriesOnboarding()
        }
    }

    private fun checkIsNeedToShowStoriesOnboarding() {
        // Пока идёт диплинк из сторис, показ онбординга откладывается до закрытия сторис
        if (isNeedToWaitStoryDeeplinkFinish) {
            // Remembered here and replayed by showStoriesOnboardingAfterStoryIfNeed once the story
            // closes.
            isNeedTryToShowStoryOnboardingAfterCloseStory = true
            return
        }

        disposables.plusAssign(
            appRepository.getStoryOnboarding()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ optional ->
                    val storyOnboarding = optional.data
                    // enabled is nullable; only an explicit true opens the story, and a missing id
                    // skips it silently.
                    if (storyOnboarding != null && storyOnboarding.enabled == true) {
                        val storyId = storyOnboarding.id
                        if (storyId != null) {
                            view.openSdkStory(storyId, false, false, true, false, emptyMap())
                        }
                    }
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    var isNeedOpenPaymentScreen: Boolean = false
    fun sendUpdateBalanceRequest() {
        disposables.plusAssign(
            authNetworkApi.sendBalanceRequest()
                .subscribeOn(WinSchedulers.io)
                .subscribe({
                }, {
                    processError(it)
                })
        )
    }

    private fun sendFirstPushRequestsIfNeed(token: String) {
        // An absent short profile sends an empty login rather than skipping the request.
        val login = profile?.digitsLogin.orEmpty()
        disposables.plusAssign(
            fileVersionRepository.sendFirstPushRequestsIfNeed(
                login,
                token
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    private fun checkOpenPaymentScreen() {
        if (!isNeedOpenPaymentScreen) return

        // When the balance has already come from the server there is no wait: the screen is
        // restored at once, but only if profile, extended profile and balance are all present;
        // otherwise the flag stays set for a later call.
        if (authNetworkApi.getBalanceComeFromServer()) {
            if (extendedProfile != null && profile != null && curBalance != null) {
                isNeedOpenPaymentScreen = false
                restorePaymentScreen()
            }
        } else {
            // Ждём баланс не дольше 2 секунд: по таймауту экран оплаты не открывается
            disposables.plusAssign(
                Single.merge(
                    Single.timer(2000, TimeUnit.MILLISECONDS).map {
                        false
                    },
                    authNetworkApi.listeningBalance().firstOrError().map {
                        true
                    }
                )
                    .firstOrError()
                    .subscribeOn(WinSchedulers.io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ startPayment ->
                        isNeedOpenPaymentScreen = false

                        if (startPayment && extendedProfile != null && profile != null && curBalance != null) {
                            restorePaymentScreen()
                        }
                    }, {
                        processError(it)
                    })
            )
        }
    }

    private fun processAuthStatus(isLoggedIn: Boolean, balance: Balance?) {
        curBalance = balance
        isNowLoggedIn = isLoggedIn
        // Logging out resets the FIO request state so the next login asks the server again.
        if (!isLoggedIn) {
            hasNeedRequestFio = null
        }

        processNewBalance()
        view.needShowIdentificationView()
        betsInCouponPresenter?.reloadBets()
        getBattlePassData()
        if (isLoggedIn) {
            view.closeUnloggedInTopFragments(false)
            if (balance != null) {
                view.updateBalance(balance)
            }
            loadBetsInGameCount()

            sendExternalPartnerDataIfNeed()
        } else {
            view.updateSdkStoriesExtendedProfileTags(null)
            view.updateSdkStoriesDailyFreeBetTag(false)
            view.updateSdkStoriesProfileTags(null)

            lastScoring = null
            isNeedShowDailyBonusToast = true
            extendedProfile = null
            // Zeroed before the badge is built, so the badge shows zero games and only the local
            // coupon size.
            countBetsInGame = 0
            restoreBetsInCoupon()
            view.updateCouponBadge(
                Badge(
                    gameCount = countBetsInGame,
                    eventCount = getBetsInCouponSize()
                )
            )
            view.removeProfileBadge()
            view.updateVipBonusIndication(hasNew = false)
            view.hideDailyBonusToast()

            view.setFreeBetScreenData(hasFreeBet = false, isNewOffer = false, freeBetsCount = 0)
            view.hideDataVerificationBottomSheet()
            view.removeReloadDailyBonusBadge()
            clearFreebets()
        }
        view.updateLoggedInStatus(isLoggedIn)
    }

    // обновление кф в свернутом купоне
    fun updateCouponKoef(betsInCoupon: List<BetInCoupon>, isNeedUpdateKoefAnimation: Boolean) {
        val allKoefs = LinkedList<Double>()

        // Each bet contributes one coefficient: a special line takes its vx, a fake bet counts as
        // 1.0 so it leaves the product unchanged, a darling team bet is recalculated against the
        // current profile, and any other uses its stored koef.
        betsInCoupon.forEach { item ->
            val koef = run {
                val betKoef: Double
                if (item.special != null) {
                    betKoef = item.special.line.vx
                } else {
                    // Returning 1.0 from run skips only this bet; the loop continues with the next
                    // item.
                    if (item.isFake) return@run 1.0

                    val darlingItem = item.darlingItem
                    if (darlingItem != null) {
                        with(darlingItem) {
                            betKoef =
                                DarlingTeamHelper.getDarlingKoefByNumberOutcomeWithProfile(
                                    extendedProfile = profile,
                                    eventId = eventId,
                                    sportId = sportId,
                                    team1 = firstTeam,
                                    team2 = secondTeam,
                                    isChampionshipWC = AppRepository.che2024ChampionshipId.contains(
                                        item.champId
                                    ),
                                    isLive = item.line?.isLive ?: item.couponItem.isLive,
                                    factors = item.line?.koefs ?: emptyList(),
                                    numberOutcome = item.numberOutcome,
                                    isDarlingMarketType = item.line?.isDarlingMarketType ?: false
                                )
                        }
                    } else {
                        betKoef = item.koef
                    }
                }
                betKoef
            }
            allKoefs.add(koef)
        }

        // For an express the coefficients are combined, e.g. 1.5, 2.0 and a fake 1.0 give 3.0.
        val total = CouponHelper.calculateExpressTotalKoefOfKoefs(
            allKoefs
        )
        view.changeRolledUpCouponKoef(
            koefCount = total,
            isNeedUpdateKoefAnimation = isNeedUpdateKoefAnimation
        )
    }

    fun updateRolledUpCouponKoef() {
        disposables.plusAssign(
            couponRepository.loadBets()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ betsInCoupon ->
                    updateCouponKoef(betsInCoupon, isNeedUpdateKoefAnimation = true)
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    private fun listeningAuthStatusChanges() {
        disposables.plusAssign(
            listeningAuthStatusChanges.execute()
                .subscribeOn(WinSchedulers.io)
                .flatMap { status ->
                    isNowLoggedIn = status
                    Observable.just(status)
                }
                .flatMapSingle { isLogin ->
                    if (isLogin && profile == null) {
                        profileRepository.getShortProfile()
                    } else if (isLogin && profile != null) {
                        Single.just(Optional(profile))
                    } else {
                        Single.just(Optional(null))
                    }
                }
                .flatMap { profileObject ->
                    profile = profileObject.data
                    // The step emulator listener is started with the login whenever a profile is
                    // present and stopped on logout.
                    profile?.let { newProfile ->
                        stepEmulatorFirebaseDB.runListener(newProfile.digitsLogin)
                    }
                    if (isNowLoggedIn) {
                        // A cached balance is reused; it is fetched only when none is held yet.
                        if (curBalance == null) {
                            profileRepository.loadBalance()
                        } else Single.just(Optional(curBalance))
                    } else {
                        stepEmulatorFirebaseDB.stopListeners()
                        Single.just(Optional(null))
                    }.toObservable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ balance ->
                    view.updateSdkStoriesProfileTags(profile)
                    runAction()
                    // runAction is called before the auth status is applied, so it sees the
                    // previous curBalance value.
                    processAuthStatus(isNowLoggedIn, balance.data)
                    if (isNowLoggedIn) {
                        isNeedShowWarningMessage = true
                        loadX5HistoryAfterLogin()

                        // Without an extended profile it is loaded first (its callback shows the
                        // free bet screens); otherwise those screens are shown directly.
                        if (extendedProfile == null) {
                            loadExtendedProfile(needInitChat = false)
                        } else {
                            showFreeBetScreenIfNeed()
                            checkIsNeedToShowFreeBetPopup()
                        }
                        showCashBackNewAccrualsPopupIfNeed()
                        showFreeBetRevokedPopupIfNeed()

                        openPinIntroIfNeed()
                        showFreebetForVerificationOnBoardingIfNeed()
                        showStartVotingPopupIfNeed()
                    }
                    // These run for both logged-in and logged-out states.
                    checkIsNeedStartIdentificationTimer()
                    checkIsNeedStartDataVerificationTimer()
                    loadNavMenuData()
                }, { error ->
                    processError(error)
                })
        )
    }

    /**
     * Инит чата с авторизованным пользователем
     */
    private fun initWebimChat() {
        // Инициализация для дальнейшей подписи пользователя
        listeningSignChat()

        val currentExtendedProfile = extendedProfile
        if (currentExtendedProfile != null) {
            // LocalDate.of throws DateTimeException on an invalid birth date, which would escape
            // this method.
            val signChatFullBirthDate = LocalDate.of(
                currentExtendedProfile.birthYear,
                currentExtendedProfile.birthMonth,
                currentExtendedProfile.birthDay
            ).format(
                DateTimeFormatter.ofPattern("dd.MM.yyyy")
            )

            // The sign request is sent only when both the short and the extended profile are
            // loaded.
            profile?.let { profile ->
                disposables.plusAssign(
                    chatRepository.sendSignChat(
                        digitsLogin = profile.digitsLogin,
                        firstName = currentExtendedProfile.firstName,
                        signChatFullBirthDate = signChatFullBirthDate
                    ).subscribeOn(WinSchedulers.io)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Timber.e("sendSignChat successful")
                        }, { error ->
                            error.printStackTrace()
                        })
                )
            }
        }
    }

    /**
     * Подписка на данные подписи чата и инит вебим чата с ними
     */
    private fun listeningSignChat() {
        // Subscribed before the sign request is sent so the resulting sign data is not missed.
        disposables.plusAssign(
            chatRepository.getChatSignData()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mapVisitorFields ->
                    view.initChatWebim(mapVisitorFields)
                }, { error ->
                    error.printStackTrace()
                })
        )
    }

    /**
     * Инит чата с не авторизованным пользователем
     */
    private fun initNotAuthWebimChat() {
        // The unauthorised chat is started with an empty visitor value instead of sign data.
        view.initChatWebim("")
    }
}
