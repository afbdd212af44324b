/*
 * Shows the team store inside a favourite-team parent: a horizontal tab strip and a ViewPager of
 * product pages, kept in step with each other and filled by a presenter. onViewCreated reads the
 * ids from the arguments, builds the presenter, sets up the load and error views, the tabs and the
 * pager, sends an open event and then starts the presenter. The presenter calls back through
 * showItems, setupHeader, showLoading, showContent and showShopNotify. Tab taps move the pager,
 * and swipes update the delegate's selected position, which later sets the analytics source when a
 * product is opened.
 */
package biz.cylevik.winline.presentation.favourite_team.tabs.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.databinding.TeamStoreFragmentBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamParams
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamTabParams
import biz.cylevik.winline.presentation.favourite_team.FavouriteTeamFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.delegates.StoreTabsDelegate
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.ProductsAdapter
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.ProductsFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.tabs.StoreTabsAdapter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import org.koin.android.ext.android.getKoin

class TeamStoreFragment : BaseFragment(), TeamStorePresenter.View, ScreenState {

    companion object {
        const val TAG = "TeamStoreFragment"
        private const val SPORT_ID_KEY = "SPORT_ID_KEY"
        private const val SUPER_ID_KEY = "SUPER_ID_KEY"
        private const val TEAM_NAME_KEY = "TEAM_NAME_KEY"

        /**
         * Values go into the arguments bundle: onViewCreated reads the sport and super ids, and
         * showProductInfoController reads the team name.
         */
        fun newInstance(sportId: Int, superId: Int, teamName: String) =
            TeamStoreFragment().apply {
                arguments = Bundle().apply {
                    putInt(SPORT_ID_KEY, sportId)
                    putInt(SUPER_ID_KEY, superId)
                    putString(TEAM_NAME_KEY, teamName)
                }
            }
    }

    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override val mainView: View get() = binding.rootView

    private lateinit var presenter: TeamStorePresenter
    private var productsAdapter: ProductsAdapter? = null
    private lateinit var storeTabsDelegate: StoreTabsDelegate
    private var _binding: TeamStoreFragmentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView; mainView goes through it too, so
     * it has the same limit.
     */
    private val binding get() = _binding!!
    private val tabsAdapter = StoreTabsAdapter()

    /**
     * Null when the parent is not a FavouriteTeamFragment, and then header and product-info calls
     * are skipped without error.
     */
    private val favouriteTeamFragment
        get() = parentFragment as? FavouriteTeamFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TeamStoreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing keys fall back to 0 rather than failing.
        val sportId = requireArguments().getInt(SPORT_ID_KEY, 0)
        val superId = requireArguments().getInt(SUPER_ID_KEY, 0)

        presenter = TeamStorePresenter(di = getKoin(), sportId = sportId, superId = superId, view = this)
        productsAdapter = ProductsAdapter(childFragmentManager)

        initCrossFadeAnimator()
        addLoadAndErrorViews(
            context = requireContext(),
            errorTextColor = R.color.colorAccent,
            loadColor = R.color.colorAccent,
        )


        // The loading state is shown before the presenter starts, so content stays hidden until
        // the presenter calls showContent.
        switchToLoad()
        setupTabs()
        setupLinesVP()

        // True only when a balance is known and its bonuses are above zero; a null balance or 0
        // bonuses sends "false".
        val hasBonuses = curBalance?.favoriteTeamBonuses?.let { it > 0 } == true
        AnalyticsUtils.sendMyTrackerEvent(
            rawEvent = "FT_shop_open",
            params = mapOf("bonus_val" to hasBonuses.toString())
        )

        binding.btnMyPurchases.onClickDebounce {
            router?.openMyPurchases()
            AnalyticsUtils.sendMyTrackerEvent("FT_shop_story")
        }

        presenter.start()
    }

    private fun setupTabs() {
        // tabsAdapter is a field and outlives the view, so the delegate is created and registered
        // once per fragment instance; adding it again on a recreated view would register it twice.
        // Only the layout manager and adapter are reattached each time.
        if (!::storeTabsDelegate.isInitialized) {
            storeTabsDelegate = StoreTabsDelegate(
                context = requireContext(),
                adapter = tabsAdapter,
                defaultTextColor = R.color.white,
                selectedTextColor = R.color.gray_656877,
                callback = { position -> binding.vpLines.currentItem = position }
            )
            tabsAdapter.delegatesManager.addDelegate(storeTabsDelegate)
        }
        binding.rvTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTabs.adapter = tabsAdapter
    }

    private fun setupLinesVP() {
        binding.vpLines.adapter = productsAdapter
        // Keeps up to ten pages on each side of the current one alive, so more pages stay created
        // to receive lists in showItems.
        binding.vpLines.offscreenPageLimit = 10
        binding.vpLines.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the highlighted tab in step with swipes, and showProductInfoController
                // reads it to pick the source.
                storeTabsDelegate.curSelectedPosition = position
            }
        })
    }

    override fun showItems(tabs: List<StoreTabsDelegate.Item>, itemsByTabs: List<List<Any>>) {
        tabsAdapter.updateItems(tabs)

        // Hands each page its list by index. A page whose fragment is not a ProductsFragment is
        // skipped, and a missing index gives an empty list: with 3 pages and 2 lists, page 2 is
        // cleared.
        productsAdapter?.let {
            repeat(it.count) { position ->
                val fragment = it.getRegisteredFragment(position) as? ProductsFragment
                val items = itemsByTabs.getOrNull(position) ?: emptyList()
                fragment?.updateItems(items, position)
            }
        }
    }

    fun showProductInfoController(productInfo: StoreProductInfo, position: Int) {
        val teamName = requireArguments().getString(TEAM_NAME_KEY, "")
        // With tab 0 selected, position 2 or 3 gives "main_rec" only when the presenter has a
        // recommendation, otherwise "main"; tabs 1 and 2 give "impr" and "merch", and any other
        // tab gives "main".
        val source = when (storeTabsDelegate.curSelectedPosition) {
            0 -> {
                if (presenter.isHaveRecommendation && (position == 2 || position == 3)) "main_rec"
                else "main"
            }
            1 -> "impr"
            2 -> "merch"
            else -> "main"
        }

        // A null balance counts as 0; with 500 bonuses and a price of 600 this is false.
        val bonusVal = (curBalance?.favoriteTeamBonuses ?: 0L) >= productInfo.storeProduct.price
        val eventParams = mapOf(
            "Name" to productInfo.name,
            "Team" to teamName,
            "Bonus_val" to bonusVal.toString(),
            "Source" to source
        )
        // The parent and the analytics event get the same parameter map.
        favouriteTeamFragment?.showProductInfoController(productInfo, eventParams)
        AnalyticsUtils.sendMyTrackerEvent("FT_shop_product_open", eventParams)
    }

    override fun setupHeader(favoriteTeamParams: FavoriteTeamParams) {
        // Takes the store's own fields and the team title from the shared params, and passes the
        // general part to the parent on its own.
        val headerParams = FavoriteTeamTabParams(
            kv = favoriteTeamParams.store?.kv,
            title = favoriteTeamParams.myTeam?.title,
            promo = favoriteTeamParams.store?.promo,
            params = favoriteTeamParams.store?.params
        )

        favouriteTeamFragment?.setupHeader(favoriteTeamParams.general, headerParams)
    }

    override fun showLoading() = switchToLoad()

    override fun showContent() = switchToMain()

    /**
     * Errors and reload requests do nothing on this screen.
     */
    override fun showDefaultError(e: DefaultError) = Unit

    override fun reloadAction() {}

    override fun showShopNotify(isVisible: Boolean) {
        binding.checkNotify.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is stopped before the binding is cleared, because its view callbacks such
        // as showShopNotify read the binding.
        presenter.stop()
        _binding = null
    }
}
