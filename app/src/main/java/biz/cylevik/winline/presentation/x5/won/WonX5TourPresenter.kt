package biz.cylevik.winline.presentation.x5.won

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.domain.x5.GetWonX5Bet
import biz.cylevik.winline.domain.x5.RemoveWonBet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import timber.log.Timber

class WonX5TourPresenter(
    di: Koin,
    private val getWonX5Bet: GetWonX5Bet = di.get(),
    private val removeWonBet: RemoveWonBet = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    override fun start() {
        super.start()
        showDialog()
    }

    private fun showDialog() {
        disposables += getWonX5Bet
            .execute(null)
            .flatMap {
                // The won tours are removed before the result is emitted, so the dialog appears
                // only after removal completes. toSingle { it } passes the original result
                // through.
                removeWonBet.execute(RemoveWonBet.Params(it.wonTourIds)).toSingle { it }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null wonBet closes the screen. Errors are only logged, so the screen then
                // stays open.
                if (it.wonBet != null) {
                    view.showWinDialog(it.wonSum)
                } else view.closeScreen()
            }, { Timber.e(it) })
    }

    interface View : DisposablesPresenter.BaseView {

        fun closeScreen()

        fun showWinDialog(wonValue: Int)
    }
}
