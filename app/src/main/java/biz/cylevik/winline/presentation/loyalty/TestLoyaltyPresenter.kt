/*
 * Replaces the single rebuild with a timed demo of the loyalty list. After loading the logged-in
 * status, it fills the list with zero bonuses, then replays a fixed series of bonus values two
 * seconds apart, ending with the real bonus count. Because the base class calls
 * checkAuthAndFillAdapter on start and on every balance event, each of those starts a new series.
 */
package biz.cylevik.winline.presentation.loyalty

import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.Koin

import timber.log.Timber

/**
 * Keeps its own view and loadCurrentLoggedInStatus references because the base class holds them as
 * private.
 */
class TestLoyaltyPresenter(
    di: Koin,
    private val loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus = di.scopeRegistry.rootScope.get(),
    listeningBalanceChanging: ListeningBalanceChanging = di.scopeRegistry.rootScope.get(),
    listeningAuthStatusChanges: ListeningAuthStatusChanges = di.scopeRegistry.rootScope.get(),
    private val view: LoyaltyPresenter.View
) : LoyaltyPresenter(
    di,
    loadCurrentLoggedInStatus,
    listeningBalanceChanging,
    listeningAuthStatusChanges,
    view
) {

    override fun getBonuses(): Int {
        return view.balance?.bonuses ?: 0
    }

    override fun checkAuthAndFillAdapter() {
        disposables += loadCurrentLoggedInStatus.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    view.hideRegistrationBanner()
                } else {
                    view.showRegistrationBanner()
                }
                // The first fill uses zero bonuses, shown before the timed series begins.
                fillAdapter(it, 0)

                // Cycle through sample bonus values, one every two seconds
                val bonuses = listOf(
                    1,
                    9,
                    10,
                    11,
                    30,
                    70,
                    900,
                    1000,
                    1001,
                    2400,
                    2490,
                    2500,
                    5500,
                    8000,
                    300,
                    800001,
                    getBonuses()
                )
                // concatMap delays each value in turn, so values arrive about two seconds apart: 1
                // at 2 s, 9 at 4 s, and the seventeenth value at 34 s. That last value is the real
                // bonus count, read once when the list was built. Inside subscribe, it is still
                // the outer logged-in flag, because the inner parameter is named bonuses.
                disposables += Observable.fromIterable(bonuses)
                    .concatMap { Observable.just(it).delay(2, TimeUnit.SECONDS) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ bonuses ->
                        fillAdapter(it, bonuses)
                    }, Timber::e)
            }, Timber::e)
    }

}
