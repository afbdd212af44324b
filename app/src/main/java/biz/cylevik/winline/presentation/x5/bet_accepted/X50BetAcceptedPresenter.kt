package biz.cylevik.winline.presentation.x5.bet_accepted

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.domain.x5.ListeningOpenTourTimerX50
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.core.Koin

/**
 * Bet-accepted popup of an X50 tour: counts down to the tour's first event.
 */
class X50BetAcceptedPresenter(
    private val di: Koin,
    private val tourId: Int,
    private val listeningOpenTourTimerX50: ListeningOpenTourTimerX50 = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += listeningOpenTourTimerX50.execute(ListeningOpenTourTimerX50.Params(tourId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateTimer(it) }, { Timber.e(it) })
    }

    interface View {
        fun updateTimer(time: String)
        fun showDefaultError(e: DefaultError)
    }
}
