package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.chat.ChatRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.AuthException
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.domain.auth.AuthType
import biz.cylevik.winline.domain.auth.MakeLogin
import biz.cylevik.winline.domain.auth.MakeLogout
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.LinkedList

class MainPresenter(
    private val getFreeBets: GetFreeBets,
    private val makeLogout: MakeLogout,
    private val makeLogin: MakeLogin,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val appRepository: AppRepository,
    private val chatRepository: ChatRepository,
    private val ratRacingRepository: RatRacingRepository,
    private val view: View,
    private val internalBus: RxBus<Any>
) : DisposablesPresenter() {

    private val freebets = LinkedList<FreeBet>()

    private var countBetsInGame = 0

    private var isAlreadyShowedFreeBetPopup = false

    private var isNeedOpenPinCode = false

    private var isNowLoggedIn: Boolean = false

    private var extraOptions: String? = null

    private var isNeedShowFreebetPopup = false

    private var needShowSubscribeOnBetOnboarding = false

    private var extendedProfile: ExtendedProfile? = null

    private var isFirstShowFreebetDepositScreen = false

    private val ratRaceBonuses: MutableList<FreeBet> = mutableListOf()

    private var isNeedShowRatRacingPopup = false

    /**
     * В ratRace бонуус пользователь может иметь на 3 турнира сразу
     * Хранить мы будем только самый последний
     */
    private fun getFreshRatRaceBonus(ratRaceBonusList: List<FreeBet>) {
        ratRaceBonusList
            .filter { it.type == FreeBet.Type.RAT_RACING }
            .run {
                // Nullable because maxByOrNull yields null when no bonus matches an id; those
                // nulls are dropped before storing.
                val selectedBonuses = mutableListOf<FreeBet?>()
                selectedBonuses.add(
                    filter { it.isRatRaceTournamentAvailable(16368) }
                        .maxByOrNull { it.startedAt }
                )
                selectedBonuses.add(
                    filter { it.isRatRaceTournamentAvailable(16369) }
                        .maxByOrNull { it.startedAt }
                )
                selectedBonuses.add(
                    filter { it.isRatRaceTournamentAvailable(16370) }
                        .maxByOrNull { it.startedAt }
                )
                // The stored list is replaced, not merged, so each refresh starts from the server
                // list alone.
                ratRaceBonuses.clear()
                // Keeps at most one bonus per checked id, the one with the latest startedAt, then
                // orders the survivors oldest first; a bonus matching several ids can appear more
                // than once here.
                ratRaceBonuses.addAll(selectedBonuses.filterNotNull().sortedBy { it.startedAt })
            }
    }

    /**
     *  Нужно убедиться, что мы не показываем уже не раз показанные бонусы
     */
    private fun removeRatRaceBonusesWhichShown(ratRaceBonuses: MutableList<FreeBet>) {
        ratRaceBonuses.removeAll { ratRacingRepository.isRatRaceBonusPopupIsShown(it) }
    }

    fun showRatRaceTournamentBonus() {
        // Shows only one popup per call: the oldest remaining bonus. Further bonuses stay queued
        // until this is called again.
        if (ratRaceBonuses.isNotEmpty()) {
            isNeedShowRatRacingPopup = true
            // The sum is truncated toward zero, e.g. 150.75 becomes 150.
            val sum = ratRaceBonuses.first().sum.toInt()
            // Maps the matched id of the first bonus to a position from 1 to 3; a bonus matching
            // none still falls back to 1.
            val tournamentId = when {
                ratRaceBonuses.first().isRatRaceTournamentAvailable(16368) -> {
                    1
                }
                ratRaceBonuses.first().isRatRaceTournamentAvailable(16369) -> {
                    2
                }
                ratRaceBonuses.first().isRatRaceTournamentAvailable(16370) -> {
                    3
                }
                else -> {
                    1
                }
            }
            // The bonus is marked as shown before it is removed and the popup is raised, so a
            // later refresh filters it out in removeRatRaceBonusesWhichShown even if this list is
            // rebuilt.
            ratRacingRepository.setRatRaceBonusPopupIsShown(ratRaceBonuses.first())
            ratRaceBonuses.remove(ratRaceBonuses.first())
            view.showRatRacingBonusIsCredited(sum, tournamentId)
        }
    }

    private fun getFreeBets(needShowPopups: Boolean) {
        disposables.plusAssign(
            Single.zip(
                getFreeBets.execute(),
                appRepository.getAppSettings().map {
                    // A missing settings branch counts as false, hiding the counter.
                    val isNeedShowFreeBetCounter =
                        it.general?.settings?.bonusPage?.bonusWidget ?: false
                    setNeedToShowFreeBetCounter(isNeedShowFreeBetCounter)
                    it.general?.settings?.isVipBcAvailable ?: false
                },
                BiFunction { freeBetsList: List<FreeBet>, isVipBcAvailable: Boolean ->
                    Pair(freeBetsList, isVipBcAvailable)
                }
            )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val freeBetsList = result.first
                        // The count is every free bet returned, including rat race bonuses.
                        setFreeBetsCount(freeBetsList.size)
                        updateFreeBetCounter(freeBetsList)

                        val isVipAvailable = result.second
                        // Rat race popups are processed only when the caller asked for popups and
                        // the app settings report VIP availability; otherwise the queued bonuses
                        // are left as they were.
                        if (needShowPopups && isVipAvailable) {
                            getFreshRatRaceBonus(freeBetsList.toMutableList())
                            removeRatRaceBonusesWhichShown(ratRaceBonuses)
                            showRatRaceTournamentBonus()
                        }
                    },
                    { it.printStackTrace() }
                ))
    }

    private fun updateFreeBetCounter(freeBetsList: List<FreeBet>) {
        freebets.clear()
        freebets.addAll(freeBetsList)
        view.updateFreeBets()
        view.updateSdkStoriesFreeBetTag()
    }

    private fun showFreeBetPopupIfNeed(hasFreeBets: Boolean) {
        // While the pin code screen is pending, only the wish to show the popup is remembered;
        // nothing is shown now.
        if (isNeedOpenPinCode) {
            isNeedShowFreebetPopup = hasFreeBets
        } else if (hasFreeBets && !isAlreadyShowedFreeBetPopup) {
            // With no loaded profile nothing happens and the popup is not marked as shown, so a
            // later call can still show it.
            extendedProfile?.apply {
                if (!isIdentified) {
                    view.showFreeBetPopup()
                }
                // Marked as shown even for identified users, who never see the popup, so the check
                // is not repeated.
                isAlreadyShowedFreeBetPopup = true
            }
        } else {
            // The onboarding screens appear only when the free bet popup branch was not taken.
            showFavouriteTeamOnBoardingIfNeed()
            if (needShowSubscribeOnBetOnboarding) {
                needShowSubscribeOnBetOnboarding = false
                view.internalShowMakeBetSubscribeOnMatchOnBoarding()
            }
        }
    }

    fun checkIsNeedShowIsGameAvailablePopUp() {
        disposables.plusAssign(profileRepository.getShortProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A response without profile data shows no dialog at all.
                    it.data?.let { profile ->
                        if (profile.isFreebetRevoked) {
                            view.showIsGameAvailableWithoutFreeBetDialog()
                        } else {
                            searchRegistrationFreeBet()
                        }
                    }
                },
                { it.printStackTrace() }
            ))
    }

    private fun searchRegistrationFreeBet() {
        disposables.plusAssign(getFreeBets.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    it.find { bet ->
                        bet.type == FreeBet.Type.REGISRATION_1000
                    }?.let { bet ->
                        if (bet.sum > 0.0) {
                            view.showRegistrationFreeBetDialog(bet.sum.toInt())
                        } else {
                            view.showRegistrationFreeBetDialog(1000)
                        }
                    } ?: view.showIsGameAvailableWithoutFreeBetDialog()
                },
                { it.printStackTrace() }
            ))
    }

    fun makeLogout(
        isNeedRelogin: Boolean,
        onLogout: (() -> Unit)? = null,
        from: String
    ) {
        // Not added to disposables, so the logout keeps running even if the presenter's
        // subscriptions are disposed.
        authRepository
            .isAuth()
            .flatMapCompletable { isAuth ->
                if (isAuth) {
                    makeLogout.execute(MakeLogout.Params(isNeedRelogin, from))
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                extraOptions = null
                extendedProfile = null
                isFirstShowFreebetDepositScreen = true
                clearFreebets()
                view.needShowIdentificationView()
                onLogout?.invoke()
            }
            .subscribe({}, { it.printStackTrace() })
    }

    fun makeLogin(login: String, password: String, authType: AuthType) {
        disposables.plusAssign(
            makeLogin
                .execute(
                    MakeLogin.Params(
                        login,
                        password,
                        authType,
                        MakeLogin.LoginFrom.TOP_RIGHT_ICON
                    )
                )
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error ->
                    when (error) {
                        is AuthException -> {
                            // Only auth errors that require verification get a reaction; every
                            // other login error is silently dropped.
                            if (error.needVerify) {
                                view.showVerifyScreen()
                            }
                        }
                    }
                })
        )
    }

    fun closeLoggedInFragments() {
        isNowLoggedIn = false
        countBetsInGame = 0
        // The coupon badge is rebuilt with zero bets in game while keeping the coupon size.
        view.updateCouponBadge(Badge(countBetsInGame, getBetsInCouponSize()))
        internalBus.send(CloseLoggedInFragmentsEventAfterDeAuth())
    }

    private fun clearChatSavedInputText() {
        chatRepository.saveInputText("")
    }
}
