package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.models.MoveBetToLiveParams
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.live.LiveEvent
import biz.cylevik.winline.domain.freebet.GetFreeBets
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.domain.x5.CacheX50EventsToBd
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class MainPresenter : DisposablesPresenter() {

    private lateinit var view: View

    private lateinit var cacheX50EventsToBd: CacheX50EventsToBd
    private lateinit var couponRepository: CouponRepository
    private lateinit var freeBetRepository: FreeBetRepository
    private lateinit var getFreeBets: GetFreeBets
    private var isNeedRestoreBetsInCoupon = false
    private var countBetsInGame = 0
    private var profile: Profile? = null
    private var betsInCoupon: List<BetInCoupon> = emptyList()
    private var betsInCouponPresenter: BetsInCouponPresenter? = null
    private var isNeedShowConfirmChanges = false
    private lateinit var internalBus: RxBus<Any>

    private fun updateBetsInCouponKoef(newLines: List<Line>) {
        if (newLines.isNotEmpty() && betsInCoupon.isNotEmpty()) {
            val pairs = LinkedList<Pair<Line, Double>>()

            for (item in betsInCoupon) {
                // Bets whose line is absent from the update are left untouched; only lines present
                // in newLines are compared.
                val line = newLines.find { it == item.line } ?: continue

                val numberOutcome = item.numberOutcome
                val koef =
                    if (item.darlingItem != null) {
                        val darlingItem = DarlingTeamHelper.getDarlingTeam(
                            item.darlingItem!!.eventId,
                            item.darlingItem!!.sportId,
                            item.darlingItem!!.firstTeam,
                            item.darlingItem!!.secondTeam,
                            profile?.favoriteTeam.orEmpty(),
                            profile?.favouriteTeamSportId ?: 0,
                            profile?.favoriteNationalTeamNames?.lastOrNull().orEmpty(),
                            profile?.favoriteNationalTeamSportIds?.lastOrNull() ?: 0,
                            false
                        )

                        DarlingTeamHelper.getDarlingKoefByNumberOutcome(
                            line.isLive,
                            darlingItem,
                            line.koefs,
                            numberOutcome,
                            line.isDarlingMarketType
                        )
                    } else {
                        // numberOutcome indexes straight into line.koefs; an index past the end
                        // yields null and the bet is skipped rather than failing.
                        line.koefs.getOrNull(numberOutcome.toInt())
                    }

                // Only a changed, non-null koef is queued, so an identical update writes nothing
                // and triggers no reload.
                if (koef != null && koef != item.koef) {
                    pairs.add(line to koef)
                }
            }

            // Updates run one per changed line on the io scheduler; the first failing update ends
            // the stream and goes to processError without the reload.
            disposables += Observable.fromIterable(pairs)
                .flatMapCompletable { (line, koef) ->
                    couponRepository.updateBetKoef(line, koef)
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // pairs is filled before the stream starts, so an empty list still
                        // completes here; the check skips a reload and the confirm-changes flag
                        // when no koef actually changed.
                        if (pairs.isNotEmpty()) {
                            isNeedShowConfirmChanges = true
                            betsInCouponPresenter?.reloadBets()
                        }
                    },
                    {
                        processError(it)
                    }
                )
        }
    }

    private fun moveBetInCouponToLive(data: LiveEvent.EndData) {
        // With no new events there is nothing to move, but the nav menu may still need refreshing
        // for championships or removed events.
        if (data.newEvents.isEmpty()) {
            processNewLiveDataReceived(data)
            return
        }

        disposables += couponRepository
            .moveBetInCouponToLive(
                data.newEvents.map {
                    MoveBetToLiveParams(it.id, it.isLive, it.sourceType, it.lines, it.outrightData.isLiveOutright)
                }
            )
            .ignoreElement()
            .subscribe(
                {
                    // The nav menu is refreshed only after bets are moved, so it reflects the
                    // moved bets; on error it is not refreshed.
                    processNewLiveDataReceived(data)
                },
                {
                    processError(it)
                }
            )
    }

    private fun reloadBetsAfterRemovingEvents(removedEvents: List<Int>) {
        val isCouponOpened = view.isCouponOpened()

        // Skipped while the coupon is open, so its contents are not reloaded under the user.
        if (betsInCoupon.isNotEmpty() && removedEvents.isNotEmpty() && !isCouponOpened) {
            if (betsInCoupon.any { removedEvents.contains(it.eventId) }) {
                betsInCouponPresenter?.reloadBets()
            }
        }
    }

    private fun cacheX50Events() {
        disposables += cacheX50EventsToBd
            .execute()
            .subscribe({}, { it.printStackTrace() })
    }

    private fun processNewLiveDataReceived(data: LiveEvent.EndData) {
        if (data.championships.isNotEmpty() ||
            data.newEvents.isNotEmpty() ||
            data.removedEvents.isNotEmpty()
        ) {
            loadNavMenuData(false)
        }
    }

    private fun startListeningCloseLoggedInFragments() {
        disposables += internalBus
            .observeEvents(CloseLoggedInFragmentsEventAfterDeAuth::class.java)
            .subscribeOn(WinSchedulers.io)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.needCloseLoggedInFragments()
            }, {
                it.printStackTrace()
            })
    }

    private fun loadBetsInGameCount() {
        disposables +=
            Single.timer(1500, TimeUnit.MILLISECONDS)
                .flatMap {
                    couponRepository.loadBetsInGameCount()
                }
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { countBets ->
                        countBetsInGame = countBets

                        restoreBetsInCoupon()
                        view.updateCouponBadge(Badge(countBetsInGame, betsInCouponSize))
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    private fun listeningBadgesChanges() {
        disposables +=
            couponRepository.listeningBadgeChangedEvent()
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { countBets ->
                        if (countBetsInGame != countBets) {
                            view.updatePromotionsMyBonuses()

                            countBetsInGame = countBets
                            view.updateCouponBadge(Badge(countBetsInGame, betsInCouponSize))
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }

    private fun restoreBetsInCoupon() {
        if (!isNeedRestoreBetsInCoupon) {
            return
        }

        // The flag is cleared before restoring, so the restore runs at most once per time the flag
        // is set.
        isNeedRestoreBetsInCoupon = false

        view.restoreBetsInCoupon()
    }

    private fun listeningFreebetActionUpdates() {
        disposables +=
            freeBetRepository.listeningFreeBetsTotalCountChanges()
                .subscribeOn(WinSchedulers.io)
                .subscribe(
                    {
                        getFreeBets(false)
                        loadNavMenuData(false)

                        checkIsNeedShowFreeBetsNotification()
                    },
                    {
                        it.printStackTrace()
                    }
                )
    }
}
