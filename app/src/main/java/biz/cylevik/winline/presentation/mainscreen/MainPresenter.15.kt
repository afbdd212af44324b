package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.loyalty.NotificationType
import biz.cylevik.winline.data.national_lottery.NationalLotteryRepository
import biz.cylevik.winline.data.notification.NotificationRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.cashback.GetUnviewedCashbackAccruals
import biz.cylevik.winline.domain.docs.additional.AdditionalDocsType
import biz.cylevik.winline.domain.freebet.IsNeedShowFreeBerRevokedPopup
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.domain.profile.GetExtendedProfile
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.profile.usecases.IsNeedSendIsIdentifiedAnalytics
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val getExtendedProfile: GetExtendedProfile,
    private val getUnviewedCashbackAccruals: GetUnviewedCashbackAccruals,
    private val isNeedShowFreeBerRevokedPopup: IsNeedShowFreeBerRevokedPopup,
    private val isNeedSendIsIdentifiedAnalytics: IsNeedSendIsIdentifiedAnalytics,
    private val couponRepository: CouponRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val profileRepository: ProfileRepository,
    private val notificationRepository: NotificationRepository,
    private val nationalLotteryRepository: NationalLotteryRepository,
    private val view: View
) : DisposablesPresenter() {

    private val popupsQueue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue()

    private var profile: Profile? = null
    private var extendedProfile: ExtendedProfile? = null
    private var curBalance: Balance? = null

    private val requestedDocs: MutableList<AdditionalDocsType> = mutableListOf()
    private var isFirstShowAccountAlreadyExistBottomSheet = false
    private var lastScoring: Int? = null

    companion object

    private class ProfileIndicationResult(
        val unViewedAccrualsCount: Int,
        val profile: Profile?,
        val extendedProfile: ExtendedProfile?
    )

    fun showProfileIndicationIfNeed() {
        disposables += Single.zip(
            getUnviewedCashbackAccruals.execute(),
            profileRepository.getShortProfile(),
            getExtendedProfile.execute()
        ) { unViewedAccrualsCount, shortProfile, extendedProfile ->
            ProfileIndicationResult(unViewedAccrualsCount, shortProfile, extendedProfile)
        }
            .subscribeOn(WinSchedulers.io)
            .delaySubscription(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.needShowIdentificationView()
                // Without a short profile, any badge is removed and the VIP, reload and cashback
                // checks are skipped.
                if (it.profile == null) {
                    view.removeProfileBadge()
                    return@subscribe
                }

                val hasProfileVipBonusIndication = it.profile.hasProfileVipBonusIndication
                view.updateVipBonusIndication(hasProfileVipBonusIndication)

                val states = setOf(
                    ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_V3,
                    ExtendedProfile.CallNow.OutputState.NOT_GRANTED_DOCS_CHECK_V3,
                    ExtendedProfile.CallNow.OutputState.V3_STATE_7,
                    ExtendedProfile.CallNow.OutputState.V3_STATE_8
                )

                // Operator precedence: "?:" binds tighter than ">", so a null balance or input
                // count is treated as 0.0 and gives false. show1 therefore requires both a listed
                // call-now state and at least one positive input.
                val show1 = states.contains(it.extendedProfile?.callNow?.outputState)
                        && getCurBalance()?.inputsCount ?: 0.0 > 0.0

                //Показываем аватарку с уведомлением всегда, когда нет данных пассопорта, даже если нет инпутов
                val show2 = it.extendedProfile?.needRequestFio == true
                        || it.extendedProfile?.isIdentified() == false
                        || requestedDocs.isNotEmpty()

                // Only freebetForVerification values 0 and 1 count; a null profile yields false.
                val freebetForVerification = getProfile()?.freebetForVerification in setOf(0, 1)

                loyaltyRepository.apply {
                    val reloadDailyBonusAvailable = isReloadDailyBonusAvailable()
                    if (AppRepository.isReloadBonusClubActive()
                        && reloadDailyBonusAvailable
                        && isReloadDailyBonusNotificationShown(NotificationType.BADGE).not()
                    ) view.showReloadDailyBonusBadge()
                }

                // "&&" binds tighter than "||", so this reads (no reason to show) OR (bottom
                // navigation hidden). With navigation hidden, the cashback branch runs even when
                // show1, show2 or the freebet flag is set.
                if (!show1 && !freebetForVerification && !show2 || !view.isBottomNavigationVisible()) {
                    val cashbackData = it.profile.cashbackData
                    // A zero or negative cashback percent always clears the badge, whatever the
                    // unviewed accrual count.
                    if (cashbackData.cashbackPercent <= 0) {
                        view.removeProfileBadge()
                    } else {
                        val cashbackScreen1 = view.isTopScreenByTag("CashBackFragment")
                        val cashbackScreen2 = view.isTopScreenByTag("CashBackUpFragment")
                        // проверяем, что не находимся на экране бонусов
                        val isNotInCashback = !cashbackScreen1 && !cashbackScreen2
                        // проверяем, что не кэшбэк-группа не апнута
                        val isNotCashbackUp = !cashbackData.isCashBackUp()
                        val unviewedCashbackAccrualsPresent = it.unViewedAccrualsCount > 0
                        // если есть недосмотренные начисления бонусов, то показываем бейджик в меню
                        val isNeedShow = isNotCashbackUp && isNotInCashback && unviewedCashbackAccrualsPresent
                        if (isNeedShow) {
                            view.showProfileBadge()
                        }
                    }
                } else {
                    view.showProfileBadge()
                }

            }, ::processError)
    }

    fun showNextPopup() {
        // Each call runs at most one queued popup, removing it first, so an empty queue does
        // nothing.
        if (popupsQueue.isNotEmpty()) {
            val popupApplicator = popupsQueue.remove()
            popupApplicator.run()
        }
    }

    private fun showFreeBetRevokedPopupIfNeed() {
        isNeedShowFreeBerRevokedPopup.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isNeedShow ->
                if (isNeedShow) {
                    view.showFreeBetRevokedPopup()
                    AnalyticsUtils.sendFirebaseEvent("BLACK_LIST_POPUP_RISE")
                }
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningAccountAlreadyExistState() {
        profileRepository
            .listeningAccountAlreadyExistState()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAccountExist ->
                if (isAccountExist && isFirstShowAccountAlreadyExistBottomSheet) {
                    isFirstShowAccountAlreadyExistBottomSheet = false
                    view.showAccountExistBottomSheet()
                }
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun sendIsIdentifiedAnalyticsIfNeed() {
        // The result is only consumed by handledSuccessConsumer; no view change follows.
        isNeedSendIsIdentifiedAnalytics.execute()
            .subscribeOn(WinSchedulers.io)
            .subscribe(::handledSuccessConsumer, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningBetAccepted() {
        couponRepository.listeningBetAccepted()
            .subscribeOn(WinSchedulers.io)
            .flatMapSingle {
                couponRepository.setBetInGameControlStateAccepted(it.betId)
                    .toSingleDefault(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ betAcceptedResponse ->
                view.showBetAcceptedPopup(betAcceptedResponse.betId)
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningBetRejected() {
        couponRepository.listeningBetRejected()
            .subscribeOn(WinSchedulers.io)
            .flatMapSingle {
                couponRepository.setBetInGameControlStateRejected(it.betId)
                    .toSingleDefault(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ betRejectedResponse ->
                view.showBetRejectedPopup(betRejectedResponse.betId)
            }, ::handledErrorConsumer)
            .apply { disposables += this }
    }

    private fun listeningFreeBetNotification() {
        // Each notification first updates the balance and then the lottery history; a failure in
        // either step ends the whole stream through processError.
        notificationRepository.observeNotificationChangeStatusResponse()
            .flatMap { nsr ->
                BalanceUpdateHelper().updateBalance(profileRepository, nsr)
            }
            .flatMap {
                nationalLotteryRepository.updateTransactionHistory(it)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { nsr ->
                    val scoring = nsr.listFields[4] ?: 0
                    // Codes 1 and 4 are grants; 2 and 5 also open the freebet screen, but as
                    // non-grants.
                    val isScoringGrant = scoring == 1 || scoring == 4
                    if (isScoringGrant || scoring == 2 || scoring == 5) {
                        // The popup counts as new when the last remembered scoring differs.
                        // lastScoring is only written in the else branch below and in
                        // openReactivationStoryIfNeed, so repeated grant or non-grant values keep
                        // reporting isNew until that method records them.
                        val isNew = lastScoring == null || lastScoring != scoring
                        view.setFreeBetScreenData(isNew, isScoringGrant, scoring)
                    } else {
                        // Only non-popup scoring values are remembered here. For example, after a
                        // 3, a following 1 reports isNew = true.
                        nsr.listFields[4]?.let { lastScoring = it }
                    }
                },
                this::processError
            )
            .apply { disposables += this }
    }

    fun openReactivationStoryIfNeed(scoring: Int?) {
        when (scoring) {
            4 ->
                if ((profile?.bonus24StartedAt ?: 0) > 0 && lastScoring != scoring) {
                    loadStoryGameReactivation()
                }
            5 ->
                if ((profile?.bonus24StartedAt ?: 0) > 0 && lastScoring != scoring) {
                    loadStoryGameReactivation()
                }
        }
        // This records the scoring even when it is null or not 4 or 5, so a later 4 or 5 counts as
        // a change again.
        lastScoring = scoring
    }
}
