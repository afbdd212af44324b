package biz.cylevik.winline.presentation.mainscreen

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.Timber
import biz.cylevik.winline.data.coupon.CouponRepository
import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.freebet.FreeBetRepository
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.tournaments.RatRacingRepository
import biz.cylevik.winline.data.vip_bonus_club.VipBonusClubRepository
import biz.cylevik.winline.domain.daily_free_bet.DailyFreeBetInteractor
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.x5.history.GetMyX5History
import biz.cylevik.winline.presentation.navigationview.ChampItem
import biz.cylevik.winline.presentation.navigationview.CountryItem
import biz.cylevik.winline.presentation.navigationview.SportItem
import biz.cylevik.winline.presentation.utils.DateTimeController
import biz.cylevik.winline.presentation.utils.WinSchedulers
import biz.cylevik.winline.presentation.utils.helper.BalanceUpdateHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.time.LocalDateTime
import java.util.LinkedList

class MainPresenter(
    private val getMyX5History: GetMyX5History,
    private val cyberRepository: CyberRepository,
    private val couponRepository: CouponRepository,
    private val freeBetRepository: FreeBetRepository,
    private val profileRepository: ProfileRepository,
    private val vipBonusClubRepository: VipBonusClubRepository,
    private val ratRacingRepository: RatRacingRepository,
    private val dailyFreeBetInteractor: DailyFreeBetInteractor,
    private val view: View
) : DisposablesPresenter() {

    private var freeBetsCount: Int = 0

    private var isAlreadyShowedFreeBetPopup = false

    private val freebets = LinkedList<FreeBet>()

    /**
     * Must be assigned before groupChampionships runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var additionalData: AdditionalData

    private fun loadX5HistoryAfterLogin() {

        // Errors are deliberately ignored here
        disposables += getMyX5History.execute(params = GetMyX5History.Params(0))
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                }, {
                }
            )

    }

    private fun processError(e: Throwable) {
        Timber.e(e)
    }

    private fun clearFreebets() {
        disposables += freeBetRepository.clearFreeBets()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // This reset runs only after the repository has finished clearing, so a failed
                    // clear leaves the local count, the list and the popup flag unchanged.
                    freeBetsCount = 0
                    freebets.clear()
                    // Resetting this flag lets the free bet popup be shown again.
                    isAlreadyShowedFreeBetPopup = false
                    view.updateSdkStoriesFreeBetTag()
                }, { processError(it) })
    }

    private fun groupChampionships(championships: List<Championship>): MutableList<SportItem> {

        val items: MutableList<SportItem> = mutableListOf()
        val now = LocalDateTime.now()

        for ((key, value) in championships.groupBy { it.sportId }) {

            // A sport missing from additionalData is logged and skipped, so its championships
            // produce no item. This check also makes the later sports[key]!! lookup safe.
            if (additionalData.sports[key] == null) {
                FirebaseCrashlytics.getInstance().log("5, sports by key is null! key = $key")
                continue
            }

            val countries: MutableList<CountryItem> = mutableListOf()
            var hasOutrights = false
            // Today's events of the whole sport, split into live and prematch
            var countTodayLiveEvents = 0
            var countTodayPrematchEvents = 0

            for ((keyCountries, itemsCountries) in value.groupBy { it.countryId }) {

                val champs: List<ChampItem> = itemsCountries.map { championship ->

                    if (!hasOutrights) {
                        // Once set, the flag stays true for the rest of the sport, because the
                        // guard stops later championships from resetting it to false.
                        hasOutrights = championship.events.firstOrNull { it.isToday  && !it.isHeadToHead } != null
                    }

                    var countLiveEvents = 0
                    var countPrematchEvents = 0
                    var liveOutrightEventsExistInPast = false

                    championship.events.forEach { event ->
                        if (event.isLive) {
                            if (event.outrightData.isLiveOutright) {
                                // A live outright that has not started yet is counted as prematch,
                                // so it falls into the prematch bucket below.
                                if (DateTimeController.parseLocal(event.startDate).isBefore(now)) {
                                    liveOutrightEventsExistInPast = true
                                } else {
                                    countPrematchEvents++
                                }
                            } else {
                                countLiveEvents++
                            }
                        } else {
                            countPrematchEvents++
                        }

                        // The today counters use isLive alone, so a future live outright counts as
                        // today-live here even though it was counted as prematch above.
                        if (event.isToday) {
                            if (event.isLive) {
                                countTodayLiveEvents++
                            } else {
                                countTodayPrematchEvents++
                            }
                        }
                    }

                    // Any number of past live outrights in one championship adds exactly one to
                    // the live count, not one per event.
                    if (liveOutrightEventsExistInPast) {
                        countLiveEvents++
                    }

                    ChampItem(
                        id = championship.id,
                        sort = championship.sort,
                        sortLevel = championship.sortLevel,
                        type = championship.type,
                        sportId = championship.sportId,
                        sample = championship.sample,
                        countryId = championship.countryId,
                        title = championship.title,
                        isFav = additionalData.favoritedData.favChampsIds.contains(championship.id),
                        hasEvents = championship.events.any { !it.isHeadToHead && !it.outrightData.isLiveOutright },
                        countLiveEvents = countLiveEvents,
                        countPrematchEvents = countPrematchEvents,
                        hasHeadToHeadEvents = championship.events.any { it.isHeadToHead },
                        hasLiveOutrightEvents = championship.events.any { event -> event.lines.any { it.isLiveOutright } },
                        liveEventsExistInPast = liveOutrightEventsExistInPast,
                        specialBet = false
                    )
                }


                if (champs.isNotEmpty()) {

                    var hasSpecialBet = false
                    var hasHeadToHeadEvents = false
                    var countLiveEvents = 0
                    var countPrematchEvents = 0
                    champs.forEach { champItem ->
                        countLiveEvents = countLiveEvents + champItem.countLiveEvents
                        countPrematchEvents = countPrematchEvents + champItem.countPrematchEvents
                        // Only the last champ's flag survives the loop, because each pass
                        // overwrites it, so the country check below sees the special-bet flag of
                        // the final champ alone.
                        hasSpecialBet = champItem.hasSpecialBet
                        // Overwritten on every pass, not accumulated: the value kept is that of
                        // the last champ in the list.
                        hasHeadToHeadEvents = champItem.hasHeadToHeadEvents
                    }

                    if (countLiveEvents + countPrematchEvents > 0 || hasSpecialBet || hasHeadToHeadEvents) {
                        countries += CountryItem(
                            country = additionalData.countries[keyCountries]!!,
                            champs = champs.filter { championship -> championship.hasEvents },
                            specialBetsChamps = champs.filter { championship ->
                                championship.hasSpecialBet ||
                                        championship.hasHeadToHeadEvents ||
                                        championship.hasLiveOutrightEvents
                            },
                            countLiveEvents = countLiveEvents,
                            countPrematchEvents = countPrematchEvents
                        )
                    }
                }

            }

            if (countries.isNotEmpty()) {
                val sport = additionalData.sports[key]!!.toModel()

                var totalLiveEvents = 0
                var totalPrematchEvents = 0
                countries.forEach { countryModel ->
                    totalLiveEvents += countryModel.countLiveEvents
                    totalPrematchEvents += countryModel.countPrematchEvents
                }

                // Cyber sport: countries missing from the cyber filters are added to them
                if (sport.id == 205) {
                    val countriesFromFilters = additionalData.cyberFilters.map { it.countryId }

                    countries.forEach { countryModel ->
                        if (!countriesFromFilters.contains(countryModel.country.id))
                            cyberRepository.addCountryToFilter(countryModel)
                    }
                }

                items += SportItem(
                    sport,
                    countries,
                    hasOutrights,
                    totalLiveEvents,
                    totalPrematchEvents,
                    countTodayLiveEvents,
                    countTodayPrematchEvents,
                    totalLiveEvents
                )
            }
        }

        return items
    }

    private fun sortSportItems(items: List<SportItem>): MutableList<SportItem> {

        val sortedItems = mutableListOf<SportItem>()

        // Sports are ordered by their sort value, and sortedBy is stable, so sports with equal
        // values keep their input order.
        items.sortedBy { it.sport.sort }
            .forEach { sportItem ->

                val sportItemResult = mutableListOf<CountryItem>()

                // The three passes split countries into live first, then prematch only, then none.
                // Each pass is sorted on its own, so a live country always comes before a prematch
                // one, whatever its sort value.
                sportItemResult.addAll(sortCountries(sportItem) { it.countLiveEvents > 0 })
                sportItemResult.addAll(sortCountries(sportItem) { it.countLiveEvents == 0 && it.countPrematchEvents > 0 })
                sportItemResult.addAll(sortCountries(sportItem) { it.countLiveEvents == 0 && it.countPrematchEvents == 0 })

                sortedItems += sportItem.copy(countries = sportItemResult)

            }

        return sortedItems
    }

    private fun sortCountries(
        sportItem: SportItem,
        predicate: (item: CountryItem) -> Boolean
    ): List<CountryItem> {

        val sportItemResult = mutableListOf<CountryItem>()

        sportItem.countries
            .filter { predicate(it) }
            .sortCountriesWithEqualContinentId()
            .forEach { countryItem ->
                sportItemResult += countryItem.copy(
                    champs = countryItem.champs.sort(),
                    specialBetsChamps = countryItem.specialBetsChamps.sort()
                )
            }

        return sportItemResult
    }

    private fun Iterable<CountryItem>.sortCountriesWithEqualContinentId(): List<CountryItem> {
        return sortedWith(Comparator { firstItem, secondItem ->
            if (firstItem.country.sort == secondItem.country.sort) {
                firstItem.country.name.compareTo(secondItem.country.name)
            } else {
                // Subtracting the two sort values works as a comparator only while the difference
                // fits in an Int. If the sort values are equal, countries are ordered by name,
                // case-sensitively.
                firstItem.country.sort - secondItem.country.sort
            }
        })
    }


    private fun Iterable<ChampItem>.sort(): List<ChampItem> = sortedWith { o1, o2 ->
        if (o1.sortLevel == o2.sortLevel)
            // Titles are compared ignoring case. Example: "alpha" comes before "Beta".
            o1.title.compareTo(o2.title, true)
        else
            o1.sortLevel - o2.sortLevel
    }

    private fun listeningCouponResult() {
        // Each coupon result passes through these steps in order: VIP bonus processing, rat racing
        // clear, extended profile resend, balance update, then saving the daily free bet date. If
        // any step fails, the error ends the whole subscription, so later results are no longer
        // handled.
        disposables += couponRepository.mainListeningCouponResult()
            .flatMap { vipBonusClubRepository.processCouponResult().andThen(Observable.just(it)) }
            .flatMap { ratRacingRepository.clear(false).andThen(Observable.just(it)) }
            .flatMap {
                // fromCallable defers the call until subscription, which keeps it on the io
                // scheduler and in sequence after the earlier steps.
                Completable.fromCallable {
                    profileRepository.sendNotActualExtendedProfile()
                }.andThen(Observable.just(it))
            }
            .flatMap { couponResult ->
                BalanceUpdateHelper().updateBalance(
                    profileRepository,
                    couponResult
                )
            }
            .flatMap {
                dailyFreeBetInteractor.saveDailyFreeBetStateForceRequestDate()
                    .andThen(Observable.just(it))
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs on the main thread once per coupon result, after the whole chain has
                // finished.
                getReloadDailyBonus()
            }, { processError(it) })
    }

}
