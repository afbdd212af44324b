package biz.cylevik.winline.presentation.promo

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.freebet_deposit.TypeParticipation
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.ExtendedProfile
import biz.cylevik.winline.presentation.promo.adapter.PromoFreebet3000CompletedTaskDelegate
import biz.cylevik.winline.presentation.promo.adapter.PromoFreebet3000TaskDelegate
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Freebet-for-deposit promo: the steps registration, identification, deposit (activate bonus) and
 * bet, with the finished ones marked done and the user's current step open. A user outside the
 * promotion leaves the screen.
 */
class PromoPresenter(
    di: Koin,
    private val view: View,
    private val profileRepository: ProfileRepository = di.get(),
) : DisposablesPresenter() {

    enum class PromoTask {
        REGISTRATION,
        IDENTIFICATION,
        ACTIVATE_BONUS,
        MAKE_BET,
    }

    interface View {
        fun updateItems(items: List<Any>)
        fun setupHeader(currentTask: PromoTask, extendedProfile: ExtendedProfile)
        fun sendAnalytics(extendedProfile: ExtendedProfile)
        fun closeScreen()
        fun openIdentification(state: Int, needRequestFio: Boolean)
    }

    private var isAnalyticsSent = false

    override fun start() {
        super.start()
        loadState()
    }

    private fun loadState() {
        disposables += profileRepository.loadExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showState(it) }, { Timber.e(it) })
    }

    private fun showState(extendedProfile: ExtendedProfile) {
        if (!isAnalyticsSent) {
            isAnalyticsSent = true
            view.sendAnalytics(extendedProfile)
        }
        val offer = extendedProfile.freebetDepositOffer
        val currentTask = when {
            !extendedProfile.isIdentified() -> PromoTask.IDENTIFICATION
            offer.typeParticipation == TypeParticipation.NEED_DEPOSIT -> PromoTask.ACTIVATE_BONUS
            offer.typeParticipation == TypeParticipation.CAN_TAKE_FREEBET -> PromoTask.MAKE_BET
            else -> null
        }
        if (currentTask == null) {
            view.closeScreen()
            return
        }
        view.setupHeader(currentTask, extendedProfile)
        view.updateItems(PromoTask.entries.map { task ->
            if (task < currentTask) {
                PromoFreebet3000CompletedTaskDelegate.Item(task)
            } else {
                PromoFreebet3000TaskDelegate.Item(
                    task = task,
                    isExpand = task == currentTask,
                    isCurrentStatus = task == currentTask,
                    minDepositAmount = offer.minDepositAmount
                )
            }
        })
    }

    fun openIdentification() {
        disposables += profileRepository.getExtendedProfile()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                profile.data?.let { view.openIdentification(it.state, it.needRequestFio) }
            }, { Timber.e(it) })
    }

    /** A deposit or bet changes the user's step, so the steps are read again. */
    override fun processBalanceChanged(balance: Balance) {
        loadState()
    }
}
