package biz.cylevik.winline.presentation.cyber

import android.util.SparseArray
import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.app.AppRepository
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.cyber.CyberRepository
import biz.cylevik.winline.data.menu.MenuRepository
import biz.cylevik.winline.data.multipliers.MultipliersRepository
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.responses.cyber.CyberFilter
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.data.video.VideoRepository
import biz.cylevik.winline.data.video.VideoSource
import biz.cylevik.winline.domain.events.usecases.LoadEventsByCountryIds
import biz.cylevik.winline.domain.favourite.FavoritedData
import biz.cylevik.winline.domain.favourite.usecases.LoadFavoritedData
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.BetsInCouponPresenter
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.utils.DataMapperStore
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function9
import java.util.concurrent.TimeUnit

class CyberMainFragmentPresenter(
       private val authRepository: AuthRepository,
       private val loadFavoritedData: LoadFavoritedData,
       private val menuRepository: MenuRepository,
       private val videoRepository: VideoRepository,
       private val multipliersRepository: MultipliersRepository,
       private val profileRepository: ProfileRepository,
       private val loadEventsByCountryIds: LoadEventsByCountryIds,
       private val cyberRepository: CyberRepository,
       private val betsInCouponPresenter: BetsInCouponPresenter,
       private val appRepository: AppRepository,
       private val view: View,
       private val dataUpdatesBus: RxBus<Any>,
       val dataMapperStore: DataMapperStore,
       private val updateBufferDisposable: CompositeDisposable,
       private val defaultCountryIds: MutableList<Int>,
       private val countryIds: MutableList<Int>) : DisposablesPresenter() {

    /**
     * needSkipData marks an update whose whole buffer window should be dropped, not shown.
     */
    private class ReceivedUpdateData(val items: List<SportEvent>, val needSkipData: Boolean = false)

    private lateinit var additionalData: AdditionalData

    var profile: Profile? = null
    private var isFirstStart = false
    private var filtersStartSize = 0

    private var isLoggedIn = false
    private var isBayesVideoOn = false
    private var isGridVideoOn = false
    fun reloadFavorites() {
        // The skip flag is posted both before the reload and after it. This drops any buffered
        // update that overlaps the reload, so stale bus data cannot overwrite the fresh list.
        needSkipData()
        plusAssign(loadFavoritedData.execute()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // additionalData can still be uninitialized here, and then the next line throws
                // UninitializedPropertyAccessException. The error lands in the error handler, so
                // no events are shown.
                if (::additionalData.isInitialized) {
                    additionalData.favoritedData = it
                }
                dataMapperStore.toEventsList(it, additionalData.videoSources,
                        DataMapperStore.DataMapperSourceScreen.CYBER_MAIN, profile, additionalData.favoriteTeamParams,
                        isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
            }
            .subscribe( {
                needSkipData()
                updateEvents(it, needScroll = false)
            }, { it.printStackTrace() }))
    }

    private fun loadBetsInCoupon() {
        val betsInCouponPresenter = betsInCouponPresenter
        // If the coupon bets are already loaded, they are merged right away. If not, the merge
        // waits for the LoadedBetsToCoupon event. On the event path, additionalData has been
        // assigned before this method runs.
        if(betsInCouponPresenter.isBetsLoaded()) {
            addBetsToDataMapperStore()
        } else {
             plusAssign(betsInCouponPresenter.rxBus
                .observeEvents(BetsInCouponPresenter.LoadedBetsToCoupon::class.java)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                        addBetsToDataMapperStore()
                })
        }
    }

    private fun addBetsToDataMapperStore() {
        val betsInCouponPresenter = betsInCouponPresenter
        // Adding bets and rebuilding the event list runs on the io scheduler. Only the resulting
        // list is delivered on the main thread.
        plusAssign(Single.fromCallable {
            dataMapperStore.addBets(betsInCouponPresenter.getLoadedBets())
            return@fromCallable dataMapperStore.toEventsList(additionalData.favoritedData,
                additionalData.videoSources, DataMapperStore.DataMapperSourceScreen.CYBER_MAIN, profile,
                additionalData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn)
        }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateEvents(it, false)
            }, { it.printStackTrace() }))
    }

    private fun startListeningBetsInCouponRemoved() {
        plusAssign(betsInCouponPresenter.rxBus.observeEvents(BetsInCouponPresenter.Result::class.java)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                // Other Result types are ignored. Added and removed bets update both the store
                // selection and the visible odd.
                if(it is BetsInCouponPresenter.Result.HasBeenRemoved) {
                    dataMapperStore.setSelected(it.bet, false)
                    view.selectedLineOddChanged(it.bet, false)
                } else if (it is BetsInCouponPresenter.Result.HasBeenAdded) {
                    dataMapperStore.setSelected(it.bet, true)
                    view.selectedLineOddChanged(it.bet, true)
                }
            }) {
                processError(it)
            }
        )
    }

    private fun initBehaviourSubjectDataUpdates() {
        updateBufferDisposable.clear()

        // Updates are collected in 500 ms windows, and only the last batch in each window reaches
        // the list. A burst of ten updates gives one redraw, not ten. Since the subscription lives
        // in updateBufferDisposable, clearing it first keeps a repeat call from stacking two
        // buffers.
        plusAssign(updateBufferDisposable, dataUpdatesBus.observeEvents(ReceivedUpdateData::class.java)
                .buffer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(WinSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // the whole buffer is dropped if any update in it asks to skip data
                    if(it.firstOrNull { it.needSkipData } == null) {
                        // Each update carries a full event list, so the newest one replaces the
                        // ones before it. Empty windows produce an empty list and do nothing.
                        it.lastOrNull()?.let { bulkItems ->
                            if (isStopped.not()) {
                                updateEvents(bulkItems.items, false)
                            }
                        }
                    }
                }, { it.printStackTrace() }))
    }

    private fun loadBonuses() {
        plusAssign(multipliersRepository.loadMultipliers()
                .subscribeOn(WinSchedulers.io)
                .map {
                    dataMapperStore.setMultipliers(it)
                    // When the store has no events yet, an empty list is sent instead of one built
                    // from additionalData.
                    if (dataMapperStore.isEmpty()) {
                        emptyList()
                    } else {
                        dataMapperStore.toEventsList(additionalData.favoritedData, additionalData.videoSources, DataMapperStore.DataMapperSourceScreen.CYBER_MAIN,
                                profile, additionalData.favoriteTeamParams, isBayesVideoOn = isBayesVideoOn, isGridVideoOn = isGridVideoOn).sorted()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateEvents(it, false)
                }, { it.printStackTrace() }))
    }

    /**
     * This is the snapshot of reference data that every toEventsList call uses. favoritedData is
     * the only field that can be replaced after loading.
     */
    class AdditionalData(var favoritedData: FavoritedData,
                         val videoSources: SparseArray<VideoSource>,
                         val favoriteTeamParams: Profile.FavoriteTeamsParams,
                         val profile: Profile?,
                         val countries: Map<Int, Country>,
                         val markets: Map<Int, Market>,
                         val sports: Map<Int, Sport>,
                         val cyberFilters: MutableList<CyberFilter>,
                         val isBayesVideoOn: Boolean,
                         val isGridVideoOn: Boolean)

    private fun loadAdditionalData() {
        plusAssign(authRepository.isAuth()
            .subscribeOn(WinSchedulers.io)
            .flatMap {
                // The auth state is saved before the zip runs, because the combiner reads
                // isLoggedIn for its default FavoriteTeamsParams.
                isLoggedIn = it
                // All nine sources have to succeed. A single failure goes to processError, and
                // additionalData stays unset.
                return@flatMap Single.zip(
                    menuRepository.loadCountries(),
                    menuRepository.loadMarkets(),
                    menuRepository.loadSports(),
                    loadFavoritedData.execute(),
                    videoRepository.loadVideoSources(),
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(it),
                    cyberRepository.getFilters(),
                    appRepository.getAppSettings(),
                    AdditionalDataCombiner(this@CyberMainFragmentPresenter))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // additionalData is assigned before the coupon bets and events are loaded, because
                // both of them read it.
                additionalData = it

                // The defaults are filled only once, from the first filter load. filtersStartSize
                // keeps that first count so that later filter updates can tell when new filters
                // have arrived.
                if(defaultCountryIds.isEmpty()) {
                    filtersStartSize = it.cyberFilters.size
                    defaultCountryIds.addAll(it.cyberFilters.map { it.countryId })
                }
                if(countryIds.isNotEmpty()) {
                    // A single selected country id that is missing from the defaults is treated as
                    // out of date. The selection is reset to every default filter country and
                    // counts as a first start.
                    if(countryIds.size == 1 && defaultCountryIds.contains(countryIds.firstOrNull()).not()) {
                        countryIds.apply {
                            clear()
                            addAll(defaultCountryIds)
                            isFirstStart = true
                        }
                    }
                } else {
                    countryIds.addAll(defaultCountryIds)
                    isFirstStart = true
                }

                profile = it.profile
                loadBetsInCoupon()
                loadEventsByCountryIds()
            }, { processError(it) }))
    }

    /**
     * The combiner swaps null markets for an empty map and null team params for params built from
     * the login state.
     */
    private class AdditionalDataCombiner(val parent: CyberMainFragmentPresenter): Function9<Map<Int, Country>,
            Map<Int, Market>,
            Map<Int, Sport>,
            FavoritedData,
            SparseArray<VideoSource>,
            Profile,
            Profile.FavoriteTeamsParams,
            CyberFiltersHash,
            AppSettings,
            AdditionalData> {
        override fun apply(
            countries: Map<Int, Country>,
            markets: Map<Int, Market>?,
            sports: Map<Int, Sport>,
            favoritedData: FavoritedData,
            videoSources: SparseArray<VideoSource>,
            shortProfile: Profile,
            favoriteTeamsParams: Profile.FavoriteTeamsParams?,
            cyberFiltersHash: CyberFiltersHash,
            appSettings: AppSettings
        ): AdditionalData {
            return CyberMainFragmentPresenter.AdditionalData(favoritedData, videoSources, favoriteTeamsParams
                ?: Profile.FavoriteTeamsParams(parent.isLoggedIn), shortProfile, countries, markets
                ?: mapOf(), sports, cyberFiltersHash.cyberFilters,
                isBayesVideoOn = appSettings.isBayesVideoEnabled, isGridVideoOn = appSettings.isGridVideoEnabled)
        }
    }

    private fun listeningFiltersUpdates() {
        // throttleLast passes on only the latest filter update in each 100 ms window.
        plusAssign(cyberRepository.listeningFiltersUpdate()
            .throttleLast(100, TimeUnit.MILLISECONDS)
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                // Updates that arrive before the first additional data has loaded are ignored.
                // defaultCountryIds is filled only when that load completes.
                if(::additionalData.isInitialized) {
                    for(filter in it.filters) {
                        if(defaultCountryIds.contains(filter.countryId).not()) {
                            defaultCountryIds.add(filter.countryId)
                            additionalData.cyberFilters.add(filter)
                            // A new filter country is added to the current selection only when
                            // more than one country is selected. That means "show all" picks up
                            // new filters, while a single-country selection stays as it is.
                            if(countryIds.size > 1) {
                                countryIds.add(filter.countryId)
                            }
                        }
                    }
                    // Favorites are rebuilt once the update holds more filters than the first load
                    // had. Because filtersStartSize is not raised here, every later update that is
                    // larger than the first load also triggers a rebuild.
                    if(filtersStartSize < it.filters.size) {
                        reloadFavorites()
                    }
                }
            }, { it.printStackTrace() }))
    }

}
