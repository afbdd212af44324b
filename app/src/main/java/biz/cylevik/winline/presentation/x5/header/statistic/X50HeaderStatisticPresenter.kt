package biz.cylevik.winline.presentation.x5.header.statistic

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.x5.X5Repository
import biz.cylevik.winline.domain.x5.ListeningOpenTourTimerX50
import biz.cylevik.winline.domain.x5.X5Tour
import biz.cylevik.winline.domain.x5.history.X5History
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import org.koin.core.Koin

/**
 * Statistics header of an X50 tour: the tour's figures by state, the countdown of an open tour,
 * and for a completed one the result of the player's coupon (betId) or of the best coupons.
 */
class X50HeaderStatisticPresenter(
    private val di: Koin,
    private val tourId: Int,
    private val betId: Int,
    private val x5Repository: X5Repository = di.get(),
    private val listeningOpenTourTimerX50: ListeningOpenTourTimerX50 = di.get(),
    private val view: View
) : DisposablesPresenter() {

    override fun start() {
        super.start()
        disposables += findTour()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tour ->
                view.showTourInfo(tour)
                if (tour.state == X5Tour.State.OPEN) listenTimer()
            }, { Timber.e(it) })
    }

    private fun listenTimer() {
        disposables += listeningOpenTourTimerX50.execute(ListeningOpenTourTimerX50.Params(tourId))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateTimer(it) }, { Timber.e(it) })
    }

    /** The tour among the current tours, else among the finished ones. */
    private fun findTour(): Single<X5Tour> =
        Single.zip(x5Repository.getX5ToursList(), x5Repository.getHistoryTours()) { tours, history -> tours + history }
            .map { tours -> tours.first { it.id == tourId } }

    fun loadDataForMyCoupon() {
        disposables += Single.zip(findTour(), x5Repository.getX5MyFullHistory()) { tour, histories ->
            tour to histories.firstOrNull { it.betId == betId && it.tourId == tourId }
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (tour, history) -> view.showStatisticInfoMyCoupon(tour, history) }, { Timber.e(it) })
    }

    fun loadDataForBestCoupon() {
        disposables += findTour()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.showStatisticInfoBestCoupons(it) }, { Timber.e(it) })
    }

    interface View {
        fun showTourInfo(tour: X5Tour)
        fun showStatisticInfoMyCoupon(tour: X5Tour, myHistory: X5History?)
        fun showStatisticInfoBestCoupons(tour: X5Tour)
        fun updateTimer(time: String)
        fun showDefaultError(e: DefaultError)
    }
}
