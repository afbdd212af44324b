package biz.cylevik.winline.presentation.x5.history_x50

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * X50 history screen (my coupons and all tours tabs): the toolbar's sign-in state and balance,
 * and the opening of a completed tour asked for by a link, when the tour is known.
 */
class X50HistoryPresenter(
    private val di: Koin,
    private val authRepository: AuthRepository = di.get(),
    private val x5Repository: X5Repository = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setCurrentLoggedInStatus(it) }, { Timber.e(it) })
    }

    fun checkCompletedTourExist(tourId: Int) {
        disposables += x5Repository.getHistoryTours()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tours ->
                if (tours.any { it.id == tourId }) view.openCompletedTour(tourId)
            }, { Timber.e(it) })
    }

    override fun processAuthStatusChanged(isAuth: Boolean) {
        view.setCurrentLoggedInStatus(isAuth)
    }

    override fun processBalanceChanged(balance: Balance) {
        view.updateBalance(balance)
    }

    interface View {
        fun openCompletedTour(tourId: Int)
        fun setCurrentLoggedInStatus(isLoggedIn: Boolean)
        fun updateBalance(balance: Balance)
        fun showDefaultError(e: DefaultError)
    }
}
