package biz.cylevik.winline.presentation.coupon.coupon.pages

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.coupon.MakeBetResult
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.registration.RegistrationType
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.MakeBetState
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Common part of the coupon pages (single, express, system): the server error codes of a bet,
 * the state of the make-bet panel, koefs of special bets changed by the server, and the stake
 * presets shown from the balance.
 */
abstract class BaseCouponPresenter(
    private val profileRepository: ProfileRepository,
    private val couponRepository: CouponRepository,
    private val baseView: View
) : DisposablesPresenter(baseView) {

    interface View : DisposablesPresenter.BaseView {
        fun initDefaultSumsAdapter(balance: Double?)
        fun hasNetworkConnection(): Boolean
        fun setSendingBet(isSending: Boolean)
        fun checkIsNeedShowConfirmChanges()
        fun showBetSuccess(betSuccessState: MakeBetSuccessController.State, isError: Boolean)
        fun removeSuccessBets(successEventsIds: List<Int>)
        fun showIdentifyScreen(state: Int, needRequestFio: Boolean)
        override fun showDefaultError(e: DefaultError)
        fun updateSpecialBetsKoefs(updatedList: List<CouponPresenter.CouponUpdatedData>)
        fun updateRolledUpCouponKoef()
        fun openFreeBet3000Popup(isNeedToReplenishBalance: Boolean, minDepositAmount: Int, freeBetAmount: String)
    }

    /** What the identification dialogs offer after a refused bet. */
    enum class ProfileState {
        SHOW_CALL_SCREEN,
        SHOW_FILLING_PASSPORT_SCREEN
    }

    override fun start() {
        super.start()
        loadDefaultSums()
    }

    /** The stake presets depend on the balance; without one the view shows the default presets. */
    private fun loadDefaultSums() {
        disposables += profileRepository.loadBalance()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ baseView.initDefaultSumsAdapter(it.data?.totalValue) }, { Timber.e(it) })
    }

    /**
     * A new registration can't bet before identification, so its panel leads there; an old
     * registration learns it from the server's refusal (codes in [NEED_IDENTIFY]).
     */
    protected fun processMakeBetPanelState(
        isNeedConfirm: Boolean,
        isApplyKoefChangesEnabled: Boolean,
        isMaxKoefErrorState: Boolean,
        registrationType: RegistrationType,
        isIdentified: Boolean
    ): MakeBetState = when {
        registrationType != RegistrationType.OLD && !isIdentified -> MakeBetState.TO_IDENTIFICATION
        isNeedConfirm && !isApplyKoefChangesEnabled -> MakeBetState.CONFIRM_CHANGES
        isMaxKoefErrorState -> MakeBetState.MAKE_BET_MAX_ERROR
        else -> MakeBetState.MAKE_BET
    }

    /**
     * A koef-changed refusal carries the new koef of each line. Special bets have no live line
     * updates, so their new koef is taken from the refusal, stored in the coupon and shown.
     */
    protected fun processKoefChangedErrorForSpecialBets(
        results: List<MakeBetResult>,
        bets: List<BetInCouponViewModel>
    ) {
        val items = results.flatMap { it.items }
        val changed = bets
            .filter { it.betInCoupon.special != null }
            .mapNotNull { bet ->
                val item = items.firstOrNull { it.lineId == bet.betInCoupon.lineId } ?: return@mapNotNull null
                val newKoef = if (item.winKoef > 0.0) item.winKoef else item.koef
                if (newKoef <= 0.0 || newKoef == bet.koef) return@mapNotNull null
                BetInCouponViewModel(
                    bet.betInCoupon.copy(koef = newKoef),
                    bet.event,
                    bet.specialEvent,
                    bet.title,
                    bet.outcomeTitle,
                    bet.outcomeDescription,
                    newKoef,
                    bet.originalKoef,
                    bet.koef,
                    bet.isLineBlocked,
                    bet.champTitleFull,
                    bet.freeBet
                ).also { it.sum = bet.sum }
            }
        if (changed.isEmpty()) return

        disposables += couponRepository.updateBetKoefForSpecialBets_2(changed)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                baseView.updateSpecialBetsKoefs(changed.map {
                    CouponPresenter.CouponUpdatedData(it, listOf(CouponPresenter.CouponBetCallback.COEFS_CHANGED))
                })
                baseView.updateRolledUpCouponKoef()
            }, { Timber.e(it) })
    }

    /**
     * The virtual free bet stands for the deposit offer: a tap opens its popup, which leads to a
     * deposit when the user still has to make one.
     */
    protected fun openVirtualFreeBet(extendedProfile: ExtendedProfile?) {
        val offer = extendedProfile?.freebetDepositOffer ?: return
        baseView.openFreeBet3000Popup(
            offer.typeParticipation == TypeParticipation.NEED_DEPOSIT,
            offer.minDepositAmount,
            offer.freeBetAmount
        )
    }

    companion object {
        /** The line's koef changed. */
        val ERRORS_KOEFS_CHANGED = Consts.ServerErrors.ERRORS_KOEFS_CHANGED

        /** The freebet's koef is outside its allowed range. */
        const val MIN_OR_MAX_FREE_BET_KOEF_ERROR = 8

        /** The stake is more than the balance. */
        const val NEED_CASH_IN = 9

        /** Betting needs identification. */
        val NEED_IDENTIFY = Consts.ServerErrors.NEED_IDENTIFY

        /** The payment system account (CUPIS) can't take the bet. */
        val CUPIS_ERROR = setOf(52)
    }
}
