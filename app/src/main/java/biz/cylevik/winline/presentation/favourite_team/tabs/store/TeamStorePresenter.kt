/*
 * Presenter for a favourite-team store screen. On start it subscribes to several repository
 * streams and runs one load chain: it records the store-tab open, refreshes the balance when its
 * favourite-team values are stale, loads the store items, fetches each product's info, zips in
 * profile, team params and balance, and builds three tab lists (all, merch, impression) for the
 * view. Store-item update events rerun the same product and build steps without the loading state.
 * Every subscription is added to the inherited disposables, subscribes on WinSchedulers.io and
 * delivers on the Android main thread.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store

import biz.cylevik.base.DisposablesPresenter
import biz.cylevik.winline.data.auth.AuthNetworkApi
import biz.cylevik.winline.data.auth.AuthRepository
import biz.cylevik.winline.data.favorite_team.MyTeamsEventsRepository
import biz.cylevik.winline.data.network.responses.favourite_team.StoreItemsResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.data.profile.ProfileRepository
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreHeaderDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreProductDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreTabsDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.UniqueGiftsDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.StoreHeaderType
import biz.cylevik.winline.presentation.utils.WinSchedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.LinkedList
import org.koin.core.Koin

/**
 * Each repository defaults to a lookup in the given Koin container unless passed in. sportId is
 * only copied into the UniqueGiftsDelegate items, and superId selects the team for the store-open
 * event and the store item load.
 */
class TeamStorePresenter(
    di: Koin,
    private val sportId: Int,
    private val superId: Int,
    private val profileRepository: ProfileRepository = di.get(),
    private val myTeamsEventsRepository: MyTeamsEventsRepository = di.get(),
    private val authRepository: AuthRepository = di.get(),
    private val authNetworkApi: AuthNetworkApi = di.get(),
    private val view: View
) : DisposablesPresenter(view) {

    /**
     * Set to true by getAllTabItems when a recommendation block is built. Nothing in this class
     * resets it, so once set it stays true across later store updates.
     */
    var isHaveRecommendation = false

    /**
     * Each listener and loader owns a separate subscription and none waits on another; only
     * loadAdditionalData toggles the loading state.
     */
    override fun start() {
        super.start()
        listeningInfoFavouriteTeams()
        listeningStoreItemsUpdate()
        listeningFansAndFundUpdates()
        listeningShopNotify()
        loadAdditionalData()
        loadShopNotify()
    }

    /**
     * One-shot read of the shop notify flag, which listeningShopNotify then keeps current from
     * events; errors are only printed and leave the view unchanged.
     */
    private fun loadShopNotify() {
        disposables += profileRepository.loadShopNotify()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isVisible ->
                    view.showShopNotify(isVisible)
                },
                { it.printStackTrace() }
            )
    }

    private fun listeningShopNotify() {
        disposables += profileRepository.listeningShopNotify()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    view.showShopNotify(event.isVisible)
                },
                { it.printStackTrace() }
            )
    }

    private fun loadAdditionalData() {
        view.showLoading()

        // The store-open event must complete before the balance check. If it fails, the whole load
        // fails and the error handler still calls showContent, so the loading state is left.
        disposables += myTeamsEventsRepository.sendStoreTabOpen(superId)
            .andThen(profileRepository.loadBalance())
            .flatMapCompletable { balanceData ->
                val balance = balanceData.data

                // With no balance data the refresh is skipped and the chain goes straight on to
                // loading store items.
                if (balance == null) {
                    Completable.complete()
                } else if (balance.isFavouriteTeamValuesActual) {
                    Completable.complete()
                } else {
                    // Only reached when the favourite-team values are stale; the chain waits for
                    // this request to complete before store items are loaded.
                    authNetworkApi.sendBalanceRequest()
                }
            }
            .andThen(myTeamsEventsRepository.loadStoreItems(superId))
            .flatMap { storeItemsResponse ->
                loadStoreProductsInfo(storeItemsResponse)
            }
            .flatMap { storeProductsInfo ->
                flatMapAdditionalData(storeProductsInfo)
            }
            .map { data ->
                processData(data)
            }
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                showDataToView(data)
                // Ends the loading state started at the top of this method, on success as on
                // error.
                view.showContent()
            }, {
                it.printStackTrace()
                view.showContent()
            })
    }


    /**
     * Subscribed only for the repository's side effects: emitted values are ignored and errors are
     * printed.
     */
    private fun listeningInfoFavouriteTeams() {
        disposables += myTeamsEventsRepository.listeningInfoFavouriteTeams()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })

    }

    /**
     * Each update event reruns product info and additional data loading. A failure inside one
     * update is printed and turned into an empty Maybe, so that update is dropped while the outer
     * stream keeps listening.
     */
    private fun listeningStoreItemsUpdate() {
        disposables += myTeamsEventsRepository.listeningStoreItemsUpdate()
            .subscribeOn(WinSchedulers.io)
            .flatMapMaybe { storeItemsResponse ->
                loadStoreProductsInfo(storeItemsResponse)
                    .toMaybe()
                    .doOnError { it.printStackTrace() }
                    .onErrorComplete()
            }
            .flatMapMaybe { storeProductsInfo ->
                flatMapAdditionalData(storeProductsInfo)
                    .toMaybe()
                    .doOnError { it.printStackTrace() }
                    .onErrorComplete()
            }
            .map { data ->
                processData(data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                showDataToView(data)
            }, { it.printStackTrace() })
    }

    /**
     * Loads info for each market item by article and attaches the original product to it. A failed
     * lookup becomes StoreProductInfo.getDefaultItem(), so one failure does not fail the list.
     * Because of flatMapSingle, results arrive in completion order rather than marketItems order;
     * processData sorts them afterwards. An empty marketItems gives an empty list.
     */
    private fun loadStoreProductsInfo(
        storeItemsResponse: StoreItemsResponse,
    ): Single<List<StoreProductInfo>> {
        return Observable.fromIterable(storeItemsResponse.marketItems)
            .flatMapSingle { storeProduct ->
                myTeamsEventsRepository.loadStoreProductInfo(storeProduct.article)
                    .map { info -> info.apply { this.storeProduct = storeProduct } }
                    .onErrorReturnItem(StoreProductInfo.getDefaultItem())
            }
            .toList()
    }

    /**
     * The auth flag is read first because getFavoriteTeamsParams needs it, then the three requests
     * are zipped; any one failing fails the whole Single. tabs and itemsByTabs start empty and are
     * filled in by processData.
     */
    private fun flatMapAdditionalData(
        storeProductsInfo: List<StoreProductInfo>
    ): Single<AdditionalData> {
        return authRepository.isAuth()
            .flatMap { isAuth ->
                Single.zip(
                    profileRepository.getShortProfile(),
                    profileRepository.getFavoriteTeamsParams(isAuth),
                    profileRepository.loadBalance(),
                    { profile, favoriteTeamParams, balance ->
                        AdditionalData(
                            storeProductsInfo,
                            profile.data,
                            favoriteTeamParams,
                            balance.data,
                            emptyList(),
                            emptyList()
                        )
                    }
                )
            }

    }

    /**
     * Mutates the given object and returns that same instance.
     */
    private fun processData(data: AdditionalData): AdditionalData {
        val tabs = LinkedList<StoreTabsDelegate.Item>()
        val tabItems = LinkedList<List<Any>>()

        // all, merch and impression tabs
        tabs.add(StoreTabsDelegate.Item(-1))
        tabs.add(StoreTabsDelegate.Item(0))
        tabs.add(StoreTabsDelegate.Item(1))

        // Test items are dropped. The sort key is the price, halved for any high-priority item,
        // with a missing price counting as 0 and ties broken by namePath. For example, a
        // high-priority item at 300 keys as 150 and sorts before a normal item at 200, so the list
        // is not strictly ascending by raw price.
        val sortedStoreProductsInfo = data.storeProductsInfo
            .filterNot { it.isTest() }
            .sortedWith(compareBy(
                { storeProductsInfo ->
                    storeProductsInfo.storeProduct?.price?.let { price ->
                        if (storeProductsInfo.isHighPrioritySub || storeProductsInfo.isHighPriorityAction || storeProductsInfo.isHighPriorityPrice) {
                            price / 2
                        } else {
                            price
                        }
                    } ?: 0
                },
                { it.storeProduct?.namePath })
            )


        // The itemsByTabs order must match the tab order above, with ids -1, 0 and 1 mapping to
        // all, merch and impression; the item type filters use 0 for merch and 1 for impression.
        tabItems.add(getAllTabItems(sortedStoreProductsInfo, data, sportId))
        tabItems.add(getMerchTabItems(sortedStoreProductsInfo, data, sportId))
        tabItems.add(getImpressionTabItems(sortedStoreProductsInfo, data, sportId))

        data.tabs = tabs
        data.itemsByTabs = tabItems

        return data
    }

    private fun getAllTabItems(
        items: List<StoreProductInfo>,
        data: AdditionalData,
        sportId: Int
    ): List<Any> {
        val all = LinkedList<Any>()
        // A missing balance counts as zero bonuses.
        val bonusesCount = data.balance?.favoriteTeamBonuses ?: 0L

        all.add(
            UniqueGiftsDelegate.Item(
                sportId,
                data.favoriteTeamParams,
                data.profile?.favoriteTeam ?: ""
            )
        )

        // The recommendation block needs at least MIN_STORE_ITEMS_SIZE sorted items, with bonuses
        // covering the first item's price. On an empty list the price defaults to 0 but the size
        // check fails.
        if (bonusesCount >= items.firstOrNull()?.storeProduct?.price ?: 0
            && items.size >= MIN_STORE_ITEMS_SIZE
        ) {
            isHaveRecommendation = true
            all.add(StoreHeaderDelegate.Item(StoreHeaderType.RECOMMENDATION))

            // When bonuses fall short of the last item, the list is scanned from the end for the
            // last item priced within the bonuses, and that item plus the next one are
            // recommended. For example, with bonuses 250 and prices 100, 200, 300, 400, 500,
            // previous() stops on 200, nextIndex() gives 1, and the items at 200 and 300 are
            // added.
            if (items.lastOrNull() == null || bonusesCount < items.last().storeProduct!!.price) {
                val listIterator = items.listIterator(items.size)
                var index = -1
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().storeProduct!!.price <= bonusesCount) {
                        index = listIterator.nextIndex()
                        break
                    }
                }

                if (index != -1) {
                    all.add(StoreProductDelegate.Item(items[index]))
                    items.getOrNull(index + 1)?.let {
                        all.add(StoreProductDelegate.Item(it))
                    }
                }
            } else {
                // Bonuses cover the last item, so the last two are recommended; for prices 100 to
                // 500 and bonuses 600, that is 400 and 500. The size check guarantees that index
                // size - 2 exists.
                items.getOrNull(items.size - 2)?.let {
                    all.add(StoreProductDelegate.Item(it))
                }
                all.add(StoreProductDelegate.Item(items.last()))
            }
        }

        // Section headers are added only when the section has items, and items keep the sorted
        // order.
        val merchItems = items.filter { it.type == 0 }
            .map { StoreProductDelegate.Item(it) }

        if (merchItems.isNotEmpty()) {
            all.add(StoreHeaderDelegate.Item(StoreHeaderType.MERCH))
            all.addAll(merchItems)
        }

        val impressionItems = items.filter { it.type == 1 }
            .map { StoreProductDelegate.Item(it) }

        if (impressionItems.isNotEmpty()) {
            all.add(StoreHeaderDelegate.Item(StoreHeaderType.IMPRESSION))
            all.addAll(impressionItems)
        }

        return all
    }

    /**
     * Same layout as the merch tab: the gifts item followed by only the type 1 products, with no
     * headers.
     */
    private fun getImpressionTabItems(
        items: List<StoreProductInfo>,
        data: AdditionalData,
        sportId: Int
    ): List<Any> {
        val impression = LinkedList<Any>()

        impression.add(
            UniqueGiftsDelegate.Item(
                sportId,
                data.favoriteTeamParams,
                data.profile?.favoriteTeam ?: ""
            )
        )
        val impressionItems = items.filter { it.type == 1 }
            .map { StoreProductDelegate.Item(it) }
        impression.addAll(impressionItems)

        return impression
    }

    /**
     * Gifts item followed by only the type 0 products in sorted order, with no headers.
     */
    private fun getMerchTabItems(
        items: List<StoreProductInfo>,
        data: AdditionalData,
        sportId: Int
    ): List<Any> {
        val merch = LinkedList<Any>()

        merch.add(
            UniqueGiftsDelegate.Item(
                sportId,
                data.favoriteTeamParams,
                data.profile?.favoriteTeam ?: ""
            )
        )
        val merchItems = items.filter { it.type == 0 }
            .map { StoreProductDelegate.Item(it) }
        merch.addAll(merchItems)

        return merch
    }

    /**
     * Shared by the initial load and by store updates, so each update replaces the header and all
     * tab contents.
     */
    private fun showDataToView(data: AdditionalData) {
        view.setupHeader(data.favoriteTeamParams)
        view.showItems(data.tabs, data.itemsByTabs)
    }

    private fun listeningFansAndFundUpdates() {
        disposables += myTeamsEventsRepository.listeningFansAndFundUpdates()
            .subscribeOn(WinSchedulers.io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                { it.printStackTrace() }
            )
    }

    /**
     * Carries results through the load chain. tabs and itemsByTabs are vars because processData
     * fills them in after the object is built.
     */
    private class AdditionalData(
        val storeProductsInfo: List<StoreProductInfo>,
        val profile: Profile?,
        val favoriteTeamParams: FavoriteTeamParams,
        val balance: Balance?,
        var tabs: List<StoreTabsDelegate.Item>,
        var itemsByTabs: List<List<Any>>
    )

    /**
     * showLoading and showContent are called only around the initial load in loadAdditionalData;
     * update events call setupHeader and showItems directly.
     */
    interface View : DisposablesPresenter.BaseView {
        fun showLoading()
        fun showContent()
        fun setupHeader(favoriteTeamParams: FavoriteTeamParams)
        fun showItems(tabs: List<StoreTabsDelegate.Item>, itemsByTabs: List<List<Any>>)
        fun showShopNotify(isVisible: Boolean)
    }

    companion object {
        /**
         * Minimum count of non-test products for the recommendation block in getAllTabItems.
         */
        private const val MIN_STORE_ITEMS_SIZE = 5
    }
}
