/*
 * Presenter for the coupon screen. Once started, it listens for balance changes and tells the view
 * to refresh its balance 800 ms after each change. It also delays a request to show bets in game
 * by 150 ms. Both outer subscriptions go into the inherited disposables, and view callbacks arrive
 * on the Android main thread.
 */
package biz.cylevik.winline.presentation.coupon

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.Koin

import timber.log.Timber

class CouponMainPresenter(
    di: Koin,
    private val listeningBalanceChanging: ListeningBalanceChanging = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * super.start() runs first, then the balance subscription is set up, and each start call
     * subscribes again.
     */
    override fun start() {
        super.start()
        listeningBalanceChanging()
    }

    private fun listeningBalanceChanging() {
        // execute(null) passes no parameters, and the balance stream runs on the io scheduler.
        disposables.plusAssign(
            listeningBalanceChanging.execute(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each emission starts its own 800 ms timer before updateBalance, so three
                        // quick events lead to three updates.
                        Observable.timer(800, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    view.updateBalance()
                                },
                                {

                                }
                            )

                    },
                    {
                        // Errors from the balance stream are only logged, and the subscription
                        // then ends.
                        Timber.e(it)
                    }
                )
        )
    }

    fun openBetsInGame() {
        // Single.timer runs on Rx's computation scheduler by default and switches to the main
        // thread before calling the view; timer errors are ignored.
        disposables.plusAssign(
            Single.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.showBetsInGame()
                    },
                    {

                    }
                )
        )

    }

    interface View : DisposablesPresenter.BaseView {
        fun updateBalance()
        fun showBetsInGame()
    }
}
