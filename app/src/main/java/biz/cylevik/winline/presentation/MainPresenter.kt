/*
 * Presenter for the main screen. It builds the navigation menu from sports, countries,
 * championships and favourites, and tracks login state, balance and the two coupon badge counts.
 * It also reacts to favourite toggles, bonus decisions and forced de-authentication. start() opens
 * the long-lived subscriptions, each added to disposables; loadLoggedInStatus() is called
 * separately. Work runs on Rx background schedulers, and results come back to the main thread
 * before they touch the view or most shared fields. The shared state is curBalance, isNowLoggedIn,
 * countBetsInGame, betsInCoupon and additionalData. additionalData must be filled by the menu load
 * before any method that reads it.
 */
package biz.cylevik.winline.presentation

import android.util.Log
import android.util.SparseArray

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.base.RxDataWrapper
import biz.cylevik.winline.data.events.live.toModel
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.auth.AuthDataStore
import biz.cylevik.winline.data.network.responses.menu.SportResponse
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.domain.auth.ListeningAuthStatusChanges
import biz.cylevik.winline.domain.auth.ListeningBalance
import biz.cylevik.winline.domain.auth.ListeningDeAuthError
import biz.cylevik.winline.domain.auth.LoadCurrentLoggedInStatus
import biz.cylevik.winline.domain.coupon.models.Badge
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.coupon.usecases.BetsInCouponPresenter
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponBadgesData
import biz.cylevik.winline.domain.coupon.usecases.ListeningCouponResult
import biz.cylevik.winline.domain.coupon.usecases.LoadBetsInGameCount
import biz.cylevik.winline.domain.events.Championship
import biz.cylevik.winline.domain.events.live.usecases.ListeningNewLiveDataReceived
import biz.cylevik.winline.domain.events.live.usecases.LoadLiveEvent
import biz.cylevik.winline.domain.events.prematch.usecases.ListeningNewPrematchDataReceived
import biz.cylevik.winline.domain.events.prematch.usecases.LoadPrematchEvent
import biz.cylevik.winline.domain.events.usecases.LoadAllChampionships
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.ChangeChampionshipFavouritedStatus
import biz.cylevik.winline.domain.favourite.usecases.ListeningChampionshipsFavoriteStatusChanging
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.menu.LoadCountries
import biz.cylevik.winline.domain.menu.LoadSports
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.BalanceChangedEvent
import biz.cylevik.winline.domain.profile.ConfirmBonus
import biz.cylevik.winline.domain.profile.DeclineBonus
import biz.cylevik.winline.domain.profile.ListeningBalanceChanging
import biz.cylevik.winline.domain.profile.LoadBalance
import biz.cylevik.winline.domain.profile.SaveBalance
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.navigationview.ChampItem
import biz.cylevik.winline.presentation.navigationview.CountryItem
import biz.cylevik.winline.presentation.navigationview.SportItem
import biz.cylevik.winline.presentation.utils.WinlineSchedulers

import com.crashlytics.android.Crashlytics

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import timber.log.Timber

class MainPresenter(
    private val loadSports: LoadSports,
    private val loadCountries: LoadCountries,
    private val loadAllChampionships: LoadAllChampionships,
    private val loadCurrentLoggedInStatus: LoadCurrentLoggedInStatus,
    private val listeningAuthStatusChanges: ListeningAuthStatusChanges,
    private val changeChampionshipFavouritedStatus: ChangeChampionshipFavouritedStatus,
    private val listeningFavouritedChampionshipsFavoriteStatusChanging: ListeningChampionshipsFavoriteStatusChanging,
    private val loadFavoritedData: LoadFavoritedData,
    private val listeningCouponResult: ListeningCouponResult,
    private val listeningBalanceChanging: ListeningBalanceChanging,
    private val loadBalance: LoadBalance,
    private val saveBalance: SaveBalance,
    private val listeningCouponBadgesData: ListeningCouponBadgesData,
    private val loadBetsInGameCount: LoadBetsInGameCount,
    private val listeningNewLiveDataReceived: ListeningNewLiveDataReceived,
    private val listeningNewPrematchDataReceived: ListeningNewPrematchDataReceived,
    private val loadLiveEvent: LoadLiveEvent,
    private val loadPrematchEvent: LoadPrematchEvent,
    private val listeningBalance: ListeningBalance,
    private val listeningDeAuthError: ListeningDeAuthError,
    private val declineBonus: DeclineBonus,
    private val confirmBonus: ConfirmBonus,
    private val view: MainPresenter.View
) : DisposablesPresenter(view) {

    /**
     * Last known balance. It is null while logged out or not yet loaded. listeningBalanceChanging
     * only applies incoming amounts when this is non-null.
     */
    var curBalance: Balance? = null
    /**
     * Private bus, used only to route close requests from closeLoggedInFragments into the
     * debounced subscription in startListeningCloseLoggedInFragments.
     */
    private val internalBus = RxBus<Any>()
    /**
     * Set inside loadNavMenuData before groupChampionships runs. changeChampFavouritedStatus also
     * reads it, so a successful toggle before the menu has loaded would fail on the uninitialised
     * property.
     */
    internal lateinit var additionalData: AdditionalData
    /**
     * Number of bets already in play, shown as the first badge value. It is reset to 0 on every
     * path that marks the user logged out.
     */
    var countBetsInGame = 0
        private set

    /**
     * Reassigning the list refreshes the badge through the setter. Adding to or removing from the
     * existing list in place does not, so callers that mutate it must push the badge themselves.
     */
    var betsInCoupon: MutableList<BetInCoupon> = ArrayList()
        set(value) {
            field = value
            view.updateCouponBadge(Badge(countBetsInGame, value.size))
        }

    var betsInCouponPresenter: BetsInCouponPresenter? = null
    /**
     * Setting false also clears the cached profile in AuthDataStore. Setting true leaves the
     * profile as it is.
     */
    var isNowLoggedIn: Boolean = false
        set(value) {
            field = value
            if (!field) {
                AuthDataStore.profile = null
            }
        }

    private fun startListeningNewDataForBadges() {
        disposables +=
                Observable.merge(listeningNewPrematchDataReceived(), listeningNewLiveDataReceived())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.toList().isNotEmpty()) {
                            var needRemoveBadge = false
                            it.removedEvents.forEach { removedEvent ->
                                val existBet = betsInCoupon.firstOrNull { bet -> bet.eventId == removedEvent.id }
                                if (null != existBet) {
                                    betsInCoupon.remove(existBet)
                                    needRemoveBadge = true
                                }
                            }

                            it.removedLines.forEach { removedLine ->
                                val existBet = betsInCoupon.firstOrNull { bet -> bet.lineId == removedLine.line.id }
                                if (null != existBet) {
                                    betsInCoupon.remove(existBet)
                                    needRemoveBadge = true
                                }
                            }

                            if (needRemoveBadge) {
                                view.updateCouponBadge(Badge(countBetsInGame, betsInCoupon.size))
                            }
                        }
                    }, MainPresenterStartListeningNewDataForBadgesClosure2)
    }

    /**
     * The order matters: the menu load starts first because its success callback starts the
     * favourite listener and reads additionalData. The remaining listeners are independent of each
     * other.
     */
    override fun start() {
        super.start()
        // Timber applies a tag set this way to the next log call only.
        Timber.tag("MainPresenter__")

        loadNavMenuData()
        listeningAuthStatusChanges()
        listeningCouponResult()
        listeningBalanceChanging()
        startListeningCloseLoggedInFragments()
        listeningBadgesChanges()
        listeningBalanceChangingFromServer()
        listeningDeAuthError()
    }

    /**
     * A de-auth error zeroes the in-play count and refreshes the badge before asking the view to
     * de-authenticate. betsInCoupon is kept, so its size still shows on the badge.
     */
    fun listeningDeAuthError() {
        disposables += listeningDeAuthError.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                countBetsInGame = 0
                view.updateCouponBadge(Badge(countBetsInGame, betsInCoupon.size))
                view.needDeAuth()
            }
    }

    private fun listeningNewLiveDataReceived(): Observable<CouponPresenter.UpdatedData> {
        return listeningNewLiveDataReceived.execute(null)
            .map { endData ->
                val removedLines = endData.removedLines
                    .filter { removedLine ->
                        betsInCoupon.any { bet -> bet.lineId == removedLine.line.id }
                    }

                val removedEvents = endData.removedEvents
                    .filter { eventId ->
                        betsInCoupon.any { bet -> bet.eventId == eventId }
                    }
                    .map { eventId ->
                        CouponPresenter.UpdatedData.EventRemoved(eventId)
                    }

                CouponPresenter.UpdatedData(
                    removedLines,
                    removedEvents = removedEvents
                )
            }
    }

    private fun listeningNewPrematchDataReceived(): Observable<CouponPresenter.UpdatedData> {
        return listeningNewPrematchDataReceived.execute(null)
            .subscribeOn(Schedulers.io())
            .map { endData ->
                val removedLines = endData.removedLines
                    .filter { removedLine ->
                        betsInCoupon.any { bet -> bet.lineId == removedLine.line.id }
                    }

                val removedEvents = endData.removedEvents
                    .filter { eventId ->
                        betsInCoupon.any { bet -> bet.eventId == eventId }
                    }
                    .map { eventId ->
                        CouponPresenter.UpdatedData.EventRemoved(eventId)
                    }

                CouponPresenter.UpdatedData(
                    removedLines,
                    removedEvents = removedEvents
                )
            }
    }

    private fun startListeningCloseLoggedInFragments() {
        // debounce(200 ms) collapses a burst of close events into one view call, made 200 ms after
        // the last event. For example, three sends within 100 ms close the fragments once.
        disposables += internalBus.observeEvents(CloseLoggedInFragmentsEventAfterDeAuth::class.java)
            .subscribeOn(Schedulers.io())
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.needCloseLoggedInFragments()
            }, MainPresenterStartListeningCloseLoggedInFragmentsClosure2)
    }

    /**
     * Called only once the user is known to be logged in. On success it stores the count and
     * pushes Badge(count, coupon size); for example, 3 bets in play and 2 in the coupon give
     * Badge(3, 2).
     */
    private fun loadBetsInGameCount() {
        disposables += loadBetsInGameCount.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("loadBetsInGameCount:: count = $it")
                countBetsInGame = it
                view.updateCouponBadge(Badge(countBetsInGame, betsInCoupon.size))
            }, MainPresenterLoadBetsInGameCountClosure2)
    }


    /**
     * Stores the new in-play count, but unlike loadBetsInGameCount it does not build a Badge. It
     * leaves the refresh to the view.
     */
    private fun listeningBadgesChanges() {
        disposables += listeningCouponBadgesData.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                countBetsInGame = it
                Timber.d("listeningBadgesChanges:: count = $countBetsInGame")
                view.needReloadBadgeInCoupon()
            }, MainPresenterListeningBadgesChangesClosure2)
    }

    /**
     * The three reference loads run together through Single.zip, and the combined result becomes
     * additionalData. Only then are championships loaded, with firstElement() taking just the
     * first emission of that stream. Championships are then grouped and sorted into the menu.
     */
    private fun loadNavMenuData() {
        disposables += Single.zip(
            loadCountries.execute(null),
            loadSports.execute(null),
            loadFavoritedData.execute(null),
            MainPresenterLoadNavMenuDataClosure
        )
            .subscribeOn(Schedulers.io())
            .flatMap {
                Timber.i("received additional data")
                additionalData = it
                // additionalData is assigned before this load, so groupChampionships can read
                // favourites and countries when the map steps run.
                loadAllChampionships.execute(LoadAllChampionships.Params()).firstElement().toSingle()
            }
            .filter(MainPresenterLoadNavMenuDataClosure3)
            .map { groupChampionships(it) }
            .map { sortSportItems(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("received nav menu items size = ${it.size}")
                view.updateNavMenuItems(it)
                // The favourite-change listener starts only after the view has menu items, so
                // status updates always arrive for items that already exist.
                listeningAuthStatusChanges()
                listeningChampionshipFavouritedStatisChangings()
            }, MainPresenterLoadNavMenuDataClosure6)
    }

    fun loadLoggedInStatus() {
         // The 500 ms delay pushes the check later before the balance is fetched. A logged-out
         // user maps to a wrapper with null data, so login state is derived purely from whether a
         // balance came back.
         disposables += loadCurrentLoggedInStatus.execute(null)
            .subscribeOn(Schedulers.io())
            .delay(500, TimeUnit.MILLISECONDS)
            .flatMap {
                if (it) {
                    loadBalance.execute(null)
                        .map(MainPresenterLoadLoggedInStatusClosure1x1)
                } else {
                     Single.just(RxDataWrapper<Balance>(null))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                curBalance = it.data
                isNowLoggedIn = it.data != null

                // Logged out only resets the count without touching the badge. Logged in triggers
                // a fresh count load, which updates the badge when it completes.
                if(!isNowLoggedIn) {
                    countBetsInGame = 0
                } else {
                    loadBetsInGameCount()
                }

                Timber.d("loadLoggedInStatus:: onNext isNowLoggedIn = $isNowLoggedIn")
                view.updateLoggedInStatus()
            }, ::processError)
    }

    /**
     * Each status change replaces curBalance. Logged in loads the balance; logged out yields a
     * null-data wrapper.
     */
    private fun listeningAuthStatusChanges() {
        disposables += listeningAuthStatusChanges.execute(null)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Assigned here on the io thread, before the main-thread step, so the profile
                // clearing in the setter also happens off the main thread.
                isNowLoggedIn = it
                Timber.d("listeningAuthStatusChanges:: flatMap it = $isNowLoggedIn")
                if (it) {
                    loadBalance.execute(null)
                        .map(MainPresenterListeningAuthStatusChangesClosure1x1)
                } else {
                    Single.just(RxDataWrapper<Balance>(null))
                }.toObservable() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                curBalance = it.data

                // Unlike loadLoggedInStatus, the logged-out branch here refreshes the badge at
                // once, showing 0 in play next to the current coupon size.
                if(isNowLoggedIn) {
                    loadBetsInGameCount()
                } else {
                    countBetsInGame = 0
                    view.updateCouponBadge(Badge(countBetsInGame, betsInCoupon.size))
                }

                Timber.d("listeningAuthStatusChanges:: onNext it = $isNowLoggedIn")
                view.updateLoggedInStatus()
            }, ::processError, MainPresenterListeningAuthStatusChangesClosure4)
    }

    private fun processError(it: Throwable) {
        Timber.e(it)
    }

    /**
     * Groups championships by sport, then by country. A sport missing from MenuDataStore.sports is
     * skipped and logged as a warning. A sport with no countries left is not added. For example,
     * champ A (sport 1, country 5, one live event) and champ B (sport 1, country 7, no events,
     * sample 3) give one SportItem with liveExist true and two countries. Country 7 has an empty
     * champs list but lists B among its special-bet champs.
     */
    private fun groupChampionships(championships: List<Championship>): List<SportItem> {
        val list = ArrayList<SportItem>()

        championships.groupBy {
            it.sportId
        }.forEach { entry ->
            val sportKey = entry.key
            val sportChamps = entry.value
            if (MenuDataStore.sports[sportKey] != null) {
                val countries = ArrayList<CountryItem>()
                var liveExist = false

                sportChamps
                    .groupBy { it.countryId }
                    .forEach {
                        val countryKey = it.key
                        val countryChamps = it.value
                        val champs = ArrayList<ChampItem>()
                        countryChamps.forEach { champ ->
                            liveExist = if (!liveExist) {
                                champ.events.any { it.isLive }
                            } else true

                            if (champ.countryId == 21) {
                                Timber.d("groupChampionships:: champ.id = ${champ.id} title = ${champ.title} events.count = ${champ.events.size} sample = ${champ.sample}")
                            }

                            champs.add(
                                ChampItem(
                                    champ.id,
                                    champ.sort,
                                    champ.sample,
                                    champ.sportId,
                                    champ.countryId,
                                    champ.title,
                                    additionalData.favoritedData.favChampsIds.contains(champ.id),
                                    champ.events.isNotEmpty()
                                )
                            )
                        }

                        if (countryChamps.isNotEmpty()) {
                            // additionalData.countries is keyed by country id. The visible champs
                            // list keeps only championships with events, while the special-bet
                            // list keeps those with a non-zero sample.
                            val country = additionalData.countries[countryKey]
                            val hasEventsChamps = champs.filter { champItem -> champItem.hasEvents }
                            val hasSpecialBetChamps = champs.filter { champItem -> champItem.sample != 0 }

                            val countryItem =
                                CountryItem(country, hasEventsChamps, hasSpecialBetChamps)
                            countries.add(countryItem)
                        }
                    }

                if (countries.isNotEmpty()) {
                    val sport = MenuDataStore.sports[sportKey].toModel()
                    val item = SportItem(sport, countries, liveExist)
                    list.add(item)
                }

            } else {
                Crashlytics.log(Log.WARN, "Crashlytics", "sports by key is null! key = $sportKey")
            }
        }

        return list
    }

    /**
     * Sports are ordered first. Each sport's countries are then rebuilt by concatenating three
     * filtered groups, in the order of the three predicates. A country matching none of them is
     * dropped, and one matching several appears once per match.
     */
    private fun sortSportItems(items: List<SportItem>) : List<SportItem> {
        val result = ArrayList<SportItem>()
        val sortedItems = items.sortedWith(MainPresenterSortSportItemsInlinedSortedByClosure<SportItem>())

        sortedItems.forEach { sportItem ->

            val sortedCountries = ArrayList<CountryItem>()

            sortedCountries.addAll(sortCountries(sportItem, MainPresenterSortSportItemsClosure2x1))
            sortedCountries.addAll(sortCountries(sportItem, MainPresenterSortSportItemsClosure2x2))
            sortedCountries.addAll(sortCountries(sportItem, MainPresenterSortSportItemsClosure2x3))

            result.add(sportItem.copy(countries = sortedCountries))
        }

        return result
    }

    /**
     * Within one predicate group, countries are sorted, each country's champs are sorted, and the
     * special-bet list is re-filtered by hasSpecialBet. New copies are made rather than changing
     * the originals.
     */
    private fun sortCountries(
        sportItem: SportItem,
        predicate: (CountryItem) -> Boolean
    ): List<CountryItem> {
        val result = ArrayList<CountryItem>()
        val countries = sportItem.countries.filter(predicate)
        val sortedCountries = sortCountriesWithEqualContinentId(countries)
        sortedCountries.forEach { country ->
            val champs = sort(country.champs)
            val newChamps = country.champsWithSpecialBet.filter { it.hasSpecialBet }
            val countryItem = country.copy(champs = champs, champsWithSpecialBet = newChamps)
            result.add(countryItem)
        }

        return result
    }

    private fun sortCountriesWithEqualContinentId(countries: Iterable<CountryItem>): List<CountryItem> {
        return countries.sortedWith(MainPresenterSortCountriesWithEqualContinentIdClosure)
    }

    private fun sort(champs: Iterable<ChampItem>) : List<ChampItem> {
        return champs.sortedWith(MainPresenterSortClosure)
    }

    /**
     * The new state is the inverse of what the item currently shows. The cached favourite ids and
     * the view change only after the server call succeeds; on error both are left unchanged and
     * the error is logged.
     */
    fun changeChampFavouritedStatus(item: ChampItem) {
        val needInFavourite = !item.isFavourited
        disposables += changeChampionshipFavouritedStatus.execute(
                ChangeChampionshipFavouritedStatus.Params(item.id, needInFavourite)
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Keeps favChampsIds in line with what the view shows, so the cache matches the
                // server after the toggle.
                if (needInFavourite) {
                    additionalData.favoritedData.favChampsIds.add(item.id)
                } else {
                    additionalData.favoritedData.favChampsIds.remove(item.id)
                }
                view.updateFavouritedStatus(item.id, needInFavourite)
            }, ::processError)
    }

    /**
     * Applies favourite changes made elsewhere straight to the view. It does not touch
     * additionalData.
     */
    private fun listeningChampionshipFavouritedStatisChangings() {
        disposables += listeningFavouritedChampionshipsFavoriteStatusChanging.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.updateFavouritedStatus(it.champId, it.isInFavourited)
            }, MainPresenterListeningChampionshipFavouritedStatisChangingsClosure2)
    }

    /**
     * The only subscription here that runs on WinlineSchedulers.forEventDetailed rather than the
     * io scheduler.
     */
    private fun listeningCouponResult() {
        disposables += listeningCouponResult.execute(null)
            .subscribeOn(WinlineSchedulers.forEventDetailed)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MainPresenterListeningCouponResultClosure, MainPresenterListeningCouponResultClosure2)
    }

    /**
     * debounce(250 ms) keeps only the last of a quick series of balance events. Each kept event
     * copies curBalance with the new amount and saves it.
     */
    private fun listeningBalanceChanging() {
        disposables += listeningBalanceChanging.execute(null)
            .subscribeOn(Schedulers.io())
            .debounce(250, TimeUnit.MILLISECONDS)
            .flatMapCompletable {
                // With no current balance, the event is skipped with an already-completed
                // Completable, so nothing is saved.
                curBalance?.let { balance ->
                    when (it) {
                        is BalanceChangedEvent.ReceivedNewBalance -> {
                            curBalance = curBalance!!.copy(balance = it.balance)

                            saveBalance.execute(curBalance!!)
                        }
                    }
                } ?: Completable.complete()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                curBalance?.let {
                    view.updateBalance(it)
                }
            }, MainPresenterListeningBalanceChangingClosure3)
    }

    /**
     * Any balance pushed by the server marks the user logged in, replaces curBalance, saves it and
     * refreshes both login status and balance in the view.
     */
    private fun listeningBalanceChangingFromServer() {
        disposables += listeningBalance.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                curBalance = it
                isNowLoggedIn = true

                curBalance?.let { balance ->

                    saveBalance(it)
                    view.updateLoggedInStatus()
                    view.updateBalance(balance)

                    // The popup shows only when all three conditions hold: inputsCount is exactly
                    // 1.0, bonus24Sum is positive and state24 is 0. For example, inputsCount 1.0,
                    // bonus24Sum 500.0 and state24 0 show a popup for 500.0, while inputsCount 2.0
                    // shows nothing.
                    if (balance.inputsCount == 1.0 && balance.bonus24Sum > 0 && balance.state24 == 0.toByte()) {
                        view.showBonusPopup(balance.bonus24Sum)
                    }
                }
            }, MainPresenterListeningBalanceChangingFromServerClosure2)
    }

    /**
     * Sends the user's refusal from the bonus popup. Both callbacks run on the main thread.
     */
    fun declineBonus() {
        disposables += declineBonus.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MainPresenterDeclineBonusClosure, MainPresenterDeclineBonusClosure2)
    }

    fun confirmBonus() {
        disposables += confirmBonus.execute(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MainPresenterConfirmBonusClosure, MainPresenterConfirmBonusClosure2)
    }

    /**
     * Fire-and-forget save, with no switch to the main thread because the result is not shown.
     */
    private fun saveBalance(balance: Balance) {
        disposables += saveBalance.execute(balance)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Local state and the view are switched to logged out right away. Closing the logged-in
     * screens goes through the bus, so it happens only after the 200 ms debounce.
     */
    fun closeLoggedInFragments() {
        isNowLoggedIn = false
        countBetsInGame = 0
        view.updateCouponBadge(Badge(countBetsInGame, betsInCoupon.size))
        view.updateLoggedInStatus()
        internalBus.send(CloseLoggedInFragmentsEventAfterDeAuth())
    }

    /**
     * Callbacks the presenter drives. Each is invoked on the main thread through
     * observeOn(AndroidSchedulers.mainThread()).
     */
    interface View : DisposablesPresenter.BaseView {
        fun updateNavMenuItems(sportItems: List<SportItem>)
        fun updateFavouritedStatus(champId: Int, isInFavorite: Boolean)
        fun updateLoggedInStatus()
        fun updateBalance(balance: Balance)
        fun showBonusPopup(bonusValue: Double)
        fun updateCouponBadge(badge: Badge)
        fun needReloadBadgeInCoupon()
        fun needCloseLoggedInFragments()
        fun needDeAuth()
    }

    /**
     * Reference data from the zipped menu load. countries is read by country id in
     * groupChampionships, and favoritedData.favChampsIds is both read there and updated by
     * favourite toggles.
     */
    internal class AdditionalData (
        val countries: SparseArray<CountryResponse>,
        val sports: SparseArray<SportResponse>,
        val favoritedData: FavoritedData
    )
}
