package biz.cylevik.winline.presentation.loyalty.levelup

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.loyalty.LoyaltyRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Loyalty level-up popup: shows the level the current balance reaches and marks the popup as
 * shown, so it does not come again for the same level-up.
 */
class LoyaltyLevelUpPresenter(
    di: Koin,
    private val profileRepository: ProfileRepository = di.get(),
    private val loyaltyRepository: LoyaltyRepository = di.get(),
    private val view: View,
) : DisposablesPresenter(view) {

    interface View : DisposablesPresenter.BaseView {
        fun showNewLevelDialog(bonuses: Int, drop: Int)
    }

    override fun start() {
        super.start()
        disposables += profileRepository.loadBalance()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                balance.data?.let { view.showNewLevelDialog(it.bonuses, it.drop) }
                setPopupShown()
            }, { view.showDefaultError(DefaultError(it)) })
    }

    private fun setPopupShown() {
        disposables += loyaltyRepository.isLevelUpPopupIsShowed()
            .subscribeOn(WinSchedulers.io)
            .subscribe({}, { Timber.e(it) })
    }
}
