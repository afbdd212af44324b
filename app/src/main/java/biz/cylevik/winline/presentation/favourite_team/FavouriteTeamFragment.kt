/*
 * Shows a favourite-team screen: a header with team name, logos and fund, bonus and fan figures,
 * tab buttons that swap one child fragment inside fragment_container, and two bottom-sheet panels
 * for buying store products. onViewCreated builds FavouriteTeamPresenter with the start tab, and
 * the presenter answers through the View methods here (showTeamData, openTab, showFansCount,
 * showFundCount, setHasMatches, showError). typeHeader fills listTabs with two or four tabs, and
 * currentTab is an index into that list, not a TabSource ordinal; isMainTab, eventIsMatchDay,
 * gesture and invertColors all read the tab through it. Balance, fan and fund updates are stored
 * or shown in the header and then passed to whichever child fragments are attached. The product
 * info panel saves tracker params that the payment panel reuses, and onDestroyView closes both
 * panels before it drops the bindings.
 */
package biz.cylevik.winline.presentation.favourite_team

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.HidePopupWindow
import biz.cylevik.base.OnGestureListener
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.states.CheckEventIsMatchDay
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.ImageLoader
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.data.network.responses.favourite_team.BuyStoreProductResponse
import biz.cylevik.winline.data.network.responses.favourite_team.StoreProductInfo
import biz.cylevik.winline.databinding.FavouriteTeamFragmentBinding
import biz.cylevik.winline.databinding.ProductInfoBottomSheetBinding
import biz.cylevik.winline.databinding.ProductPaymentBottomSheetBinding
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamGeneral
import biz.cylevik.winline.domain.favorite_team.FavoriteTeamTabParams
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.detailed.EventViewModel
import biz.cylevik.winline.presentation.favorites.ChangeFavoriteStatusOnView
import biz.cylevik.winline.presentation.favourite_team.tabs.fund.TeamFundFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.myteam.MyTeamFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.rating.TeamRatingFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.TeamStoreFragment
import biz.cylevik.winline.presentation.favourite_team.tabs.store.bottom_sheets.ProductInfoController
import biz.cylevik.winline.presentation.favourite_team.tabs.store.bottom_sheets.ProductPaymentController
import biz.cylevik.winline.presentation.favourite_team.tabs.store.popups.OrderCompletedPopup
import biz.cylevik.winline.presentation.main.WinBottomNavigationView
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import com.google.android.material.shape.CornerFamily
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.getKoin
import kotlin.math.roundToInt

class FavouriteTeamFragment : BaseFragment(),
    FavouriteTeamPresenter.View,
    ScreenState,
    AuthStatusListener,
    BalanceListener,
    HidePopupWindow,
    FreebetsListener,
    CheckEventIsMatchDay,
    ChangeFavoriteStatusOnView {

    /**
     * Nullable backing fields for the view bindings, cleared in onDestroyView; the non-null
     * getters below read them with !!.
     */
    private var _binding: FavouriteTeamFragmentBinding? = null
    private var _bindingProductInfoBottomSheet: ProductInfoBottomSheetBinding? = null
    private var _bindingProductPaymentBottomSheet: ProductPaymentBottomSheetBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, which is why
     * setupHeader, balanceChanged and onHiddenChanged check _binding or view first.
     */
    private val binding: FavouriteTeamFragmentBinding
        get() = _binding!!

    private val bindingProductInfoBottomSheet: ProductInfoBottomSheetBinding
        get() = _bindingProductInfoBottomSheet!!

    private val bindingProductPaymentBottomSheet: ProductPaymentBottomSheetBinding
        get() = _bindingProductPaymentBottomSheet!!

    /**
     * Stored by showProductInfoController and handed to the payment controller when payment opens
     * from the info panel. It stays an empty map if payment is shown without an info panel first.
     */
    private var myTrackerParams: Map<String, String> = mapOf()

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    override var tvErrorMessage: TextView? = null

    /**
     * Assigned in onViewCreated, so fundValue, clientsCount, reload and any tab colouring throw
     * UninitializedPropertyAccessException if used before the view exists. A new presenter is
     * built each time the view is recreated.
     */
    internal lateinit var presenter: FavouriteTeamPresenter

    /**
     * Read from the arguments in onCreate, defaulting to "" when the key is absent;
     * requireArguments throws if no bundle was set, and newInstance always sets one.
     */
    var source: String? = null

    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override val mainView: View
        get() = binding.vgRootView

    /**
     * openMyTeam and openFund set this to false, while openRating and openShop set it to true.
     */
    override var needHideRolledUpPopupCoupon = false

    /**
     * Takes the last attached BaseFragment child. Because tabs are swapped with replace, this is
     * normally the open tab, and it is null when no child is attached.
     */
    override val rvContentItems: RecyclerView?
        get() = childFragmentManager.fragments.findLast { it is BaseFragment }
            ?.let { (it as? BaseFragment)?.rvContentItems }

    /**
     * Both controllers are created together in initControllers and set back to null in
     * onDestroyView, so a recreated view gets fresh ones.
     */
    private var productInfoController: ProductInfoController? = null

    private var productPaymentController: ProductPaymentController? = null

    /**
     * Set only by invertColors (true when invert == 1). It picks black or white text in
     * activeTextColor and inactiveTextColor and sets the status bar style.
     */
    private var isInvert = false
    override val isNeedOnResumeAction = true
    override val enableBackNavigation = true

    /**
     * Resolved once on first use and kept for the fragment's lifetime, across view recreation. It
     * is used for the shop tab and, for partners, the my-team tab.
     */
    private val activeBg: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_active_controls)!!
    }

    private val inactiveBg: Drawable by lazy {
        AppCompatResources.getDrawable(requireContext(), R.drawable.bg_inactive_controls)!!
    }

    /**
     * Recomputed on each read, so a change to isInvert appears at the next setColorsControls call;
     * for example, isInvert true gives black for active text and black_50 for inactive text.
     */
    private val activeTextColor: Int
        get() = if (isInvert) ContextCompat.getColor(requireContext(), R.color.black)
        else ContextCompat.getColor(requireContext(), R.color.white)

    private val inactiveTextColor: Int
        get() = if (isInvert) ContextCompat.getColor(requireContext(), R.color.black_50)
        else ContextCompat.getColor(requireContext(), R.color.white_50)

    /**
     * Sent as the "source" value by sendMyTrackerFavTeamAnalytics; it stays FOND until other code
     * changes it.
     */
    internal var sourceTypeForAnalytic: TabSource = TabSource.FOND

    /**
     * Index into listTabs: a partner team has FOND=0, MAIN=1, SHOP=2, RATING=3, and any other team
     * has MAIN=0, RATING=1. When indexOf cannot find a tab it stores -1, and readers that use
     * getOrNull then see null.
     */
    var currentTab: Int = 0
    /**
     * Passed to the rating and fund children only when they are created, so a later setHasMatches
     * affects only tabs opened after it.
     */
    private var hasMatches: Boolean = true
    /**
     * Filled only by typeHeader. It is empty until the presenter calls showTeamData.
     */
    internal val listTabs: MutableList<TabSource> = mutableListOf()

    /**
     * Built lazily on the first header touch, using the fragment's context at that moment.
     * Vertical swipes on the header go to the two callback objects.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, OnGestureListener(
            onSwipeBottom = FavouriteTeamFragmentGestureDetectorListenerClosure2x1(this@FavouriteTeamFragment),
            onSwipeTop = FavouriteTeamFragmentGestureDetectorListenerClosure2x2(this@FavouriteTeamFragment)
        ))
    }

    /**
     * The current tab is read through listTabs, so MAIN is found in both the partner and the
     * non-partner order.
     */
    val isMainTab: Boolean
        get() = listTabs.getOrNull(currentTab) == TabSource.MAIN

    /**
     * Read-through to the presenter; showFundCount writes the raw fund count there.
     */
    val fundValue: Long
        get() = presenter.fundSum

    /**
     * Read-through to the presenter; showFansCount writes the count there.
     */
    val clientsCount: Long
        get() = presenter.clientsCount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = requireArguments().getString(ARG_SOURCE, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FavouriteTeamFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to MAIN when the argument is missing or is not a TabSource.
        val tab =
            arguments?.getSerializable(ARG_TAB_SOURCE) as? TabSource ?: TabSource.MAIN
        // Must come before setupViews: setupViews calls setColorsControls, which reaches
        // activeMyTeam and presenter.isPartner().
        presenter = FavouriteTeamPresenter(
            di = getKoin(),
            startTab = tab,
            view = this
        )
        setupListeners()
        setupViews()
        initControllers()
        // Loads with isAfterReload = false, the same flag reloadAction uses; reload passes true.
        presenter.loadStartData(isAfterReload = false)
    }

    override fun onBackPressed() {
        (act as? MainActivity)?.showMainScreen()
    }

    /**
     * Returns true on every path, so this fragment always consumes back. While a payment is
     * loading, back does nothing. Otherwise the payment panel closes first, then the info panel,
     * and only then does the screen leave; with both panels open, the user needs three back
     * presses to leave.
     */
    override fun onBackClick(): Boolean {
        if (productPaymentController?.isLoading() == true) {
            return true
        }

        when {
            productPaymentController?.isShowing() == true -> {
                hideProductPaymentPanel()
            }

            productInfoController?.isShowing == true -> {
                hideProductInfoPanel()
            }

            else -> {
                (act as? MainActivity)?.showMainScreen()
            }
        }

        return true
    }

    /**
     * Tints the toolbar balance, its icon and the freebet counter white here. Later, invertColors
     * may recolour the title, back arrow, balance text and icon through setHeaderColor, but it
     * does not recolour the freebet counter.
     */
    private fun setToolBar() = with(binding.incToolbarFake) {
        ivBack.setOnClickListener(
            FavouriteTeamFragmentSetToolBarLambdaInlinedOnClickDebounceDefaultClosure3x1(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        tvToolbarTitle.setOnClickListener(
            FavouriteTeamFragmentSetToolBarLambdaInlinedOnClickDebounceDefaultClosure3x2(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        tvToolbarTitle.text = getString(R.string.my_club)

        incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
        incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)

        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            incMenuProfileNavigation.tvToolbarBalance,
            incMenuProfileNavigation.ivToolbarBalanceIcon,
            incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {
                override fun isNowLoggedIn(): Boolean = this@FavouriteTeamFragment.isNowLoggedIn

                override val freebets: List<FreeBet> get() = this@FavouriteTeamFragment.freebets

                // Closes the popup of the last child that implements HidePopupWindow, reloads the
                // fund tab's video if that tab is attached, and then goes to payment when logged
                // in or to auth otherwise.
                override fun onBalanceClick() {
                    (childFragmentManager.fragments.findLast { it is HidePopupWindow } as? HidePopupWindow)
                        ?.hideMarketTypePopup()
                    reloadVideo()
                    if (isNowLoggedIn()) {
                        router?.openPaymentScreen(
                            balanceSourceScreen = BalanceSourceScreen.NONE
                        )
                    } else {
                        router?.openAuthScreen()
                    }
                }

                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(view, this@FavouriteTeamFragment.freebets, false)
                }
            })

        // Fills the toolbar from the balance and freebets already held, so it is not blank before
        // the first balanceChanged or updateFreebets call.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    private fun setupViews() {
        initCrossFadeAnimator()

        addLoadAndErrorViews(
            requireContext(),
            loadColor = R.color.colorAccent,
            errorTextColor = R.color.colorAccent
        )

        // Rounds only the two bottom corners of the header background, 16 dp each.
        binding.ivHeaderBg.shapeAppearanceModel = binding.ivHeaderBg.shapeAppearanceModel
            .toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, getDp(16f).toFloat())
            .setBottomRightCorner(CornerFamily.ROUNDED, getDp(16f).toFloat())
            .build()

        setToolBar()

        // Starts with my-team colouring even when another start tab will open; openTab recolours
        // when the presenter selects a tab.
        setColorsControls("MyTeamFragment")

        // Shows an empty text when there is no balance or no bonus value yet; balanceChanged fills
        // it later.
        binding.tvBonusValue.text = curBalance?.favoriteTeamBonuses?.toString().orEmpty()

        binding.ivQuestion.setOnClickListener(
            FavouriteTeamFragmentSetupViewsInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        // Each header touch first closes the children's market popups. It then returns the
        // detector's result, so the touch counts as handled only when the detector reports it.
        binding.vgHeaderInfo.setOnTouchListener { _, event ->
            hideMarketTypePopup()
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Finds the child by the tag openFund uses; this does nothing unless the fund tab is attached.
     */
    internal fun reloadVideo() {
        val teamFundFragment = childFragmentManager.findFragmentByTag("TeamFundFragmentTag") as? TeamFundFragment
        teamFundFragment?.reloadVideo()
    }

    /**
     * Reopens the selected tab by index, which creates a fresh child. listTabs[currentTab] throws
     * if listTabs is empty or currentTab is -1, so it needs typeHeader to have run and a tab found
     * in the list.
     */
    internal fun gesture() {
        when (listTabs[currentTab]) {
            TabSource.MAIN -> openMyTeam()
            TabSource.FOND -> openFund()
            TabSource.SHOP -> openShop()
            TabSource.RATING -> openRating()
        }
    }

    /**
     * Each tab button, both panel overlays and the statistic icon get a listener object built from
     * DEFAULT_DELAY_MS and this fragment.
     */
    private fun setupListeners() {
        binding.vgMyTeam.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        binding.vgFund.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure2(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        binding.vgShop.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure3(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        binding.vgRating.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure4(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        binding.vProductInfoOverlay.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure5(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        binding.vProductPaymentOverlay.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure6(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )

        binding.ivStatistic.setOnClickListener(
            FavouriteTeamFragmentSetupListenersInlinedOnClickDebounceDefaultClosure7(DEFAULT_DELAY_MS, this@FavouriteTeamFragment)
        )
    }

    /**
     * Each open* method records the tab, recolours the controls, and then replaces the child with
     * a new instance, so a tab's child state is not kept across switches.
     */
    fun openMyTeam() {
        currentTab = listTabs.indexOf(TabSource.MAIN)
        setColorsControls("MyTeamFragment")

        val superId = presenter.getSuperId()
        needHideRolledUpPopupCoupon = false
        openFragment(
            "MyTeamFragment", MyTeamFragment.newInstance(superId)
        )
    }

    /**
     * superId, sportId and hasMatches are copied into the new child at this moment; later changes
     * reach it only through the update calls in showFansCount and showFundCount.
     */
    internal fun openRating() {
        currentTab = listTabs.indexOf(TabSource.RATING)
        val superId = presenter.getSuperId()
        val sportId = presenter.getSportId()
        setColorsControls("TeamRatingFragment")

        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        needHideRolledUpPopupCoupon = true
        openFragment(
            "TeamRatingFragment", TeamRatingFragment.newInstance(superId, sportId, hasMatches)
        )
    }

    internal fun openShop() {
        currentTab = listTabs.indexOf(TabSource.SHOP)
        setColorsControls("TeamStoreFragment")

        val sportId = presenter.getSportId()
        val superId = presenter.getSuperId()
        val teamName = presenter.getTeamName()

        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        needHideRolledUpPopupCoupon = true
        openFragment(
            "TeamStoreFragment", TeamStoreFragment.newInstance(sportId, superId, teamName)
        )
    }

    /**
     * Uses the tag "TeamFundFragmentTag", which reloadVideo looks up and which
     * TabSource.FOND.fragmentTag returns.
     */
    internal fun openFund() {
        currentTab = 0
        setColorsControls("TeamFundFragmentTag")

        val superId = presenter.getSuperId()
        val superSportId = presenter.getSportId()

        (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        needHideRolledUpPopupCoupon = false
        openFragment(
            "TeamFundFragmentTag", TeamFundFragment.newInstance(superId, superSportId, hasMatches)
        )
    }

    /**
     * For a known tag, exactly one tab is active and three are inactive. The inactive* helpers
     * never touch text colours, so the three header figures take their colours from the one
     * active* call alone. An unknown tag, such as "" from invertColors, changes nothing.
     */
    private fun setColorsControls(tag: String) {
        when (tag) {
            "MyTeamFragment" -> {
                activeMyTeam()
                inactiveFund()
                inactiveShop()
                inactiveRating()
            }

            "TeamFundFragmentTag" -> {
                inactiveMyTeam()
                activeFund()
                inactiveShop()
                inactiveRating()
            }

            "TeamStoreFragment" -> {
                inactiveMyTeam()
                inactiveFund()
                activeShop()
                inactiveRating()
            }

            "TeamRatingFragment" -> {
                inactiveMyTeam()
                inactiveFund()
                inactiveShop()
                activeRating()
            }
        }
    }

    /**
     * For example, with sourceTypeForAnalytic = SHOP, the event is sent with {"source" to "shop"}.
     */
    internal fun sendMyTrackerFavTeamAnalytics(event: String) {
        AnalyticsUtils.sendMyTrackerEvent(
            event,
            mapOf("source" to sourceTypeForAnalytic.value)
        )
    }

    /**
     * Partner teams share the inactiveBg drawable, and other teams load bg_inactive_tab1. The icon
     * tint is white_50 whatever isInvert is.
     */
    private fun inactiveMyTeam() {
        binding.vgMyTeam.background =
            if (presenter.isPartner()) inactiveBg
            else AppCompatResources.getDrawable(requireContext(), R.drawable.bg_inactive_tab1)

        binding.ivMyTeam.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white_50),
                PorterDuff.Mode.SRC_IN
            )
    }

    /**
     * Highlights all three header figures, unlike the fund, shop and rating tabs, which each
     * highlight one.
     */
    private fun activeMyTeam() {
        binding.vgMyTeam.background =
            if (presenter.isPartner()) activeBg
            else AppCompatResources.getDrawable(requireContext(), R.drawable.bg_active_tab1)

        binding.ivMyTeam.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )

        setFundColor(activeTextColor)
        setBonusColor(activeTextColor)
        setFansColor(activeTextColor)
    }

    /**
     * Only the fund figure is highlighted.
     */
    private fun activeFund() {
        binding.vgFund.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.bg_active_tab1)

        binding.ivFund.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )

        setFundColor(activeTextColor)
        setBonusColor(inactiveTextColor)
        setFansColor(inactiveTextColor)
    }

    private fun inactiveFund() {
        binding.vgFund.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.bg_inactive_tab1)

        binding.ivFund.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white_50),
                PorterDuff.Mode.SRC_IN
            )
    }

    /**
     * Only the bonus figure is highlighted.
     */
    private fun activeShop() {
        binding.vgShop.background = activeBg

        binding.ivShop.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )

        setFundColor(inactiveTextColor)
        setBonusColor(activeTextColor)
        setFansColor(inactiveTextColor)
    }

    private fun inactiveShop() {
        binding.vgShop.background = inactiveBg
        binding.ivShop.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white_50),
                PorterDuff.Mode.SRC_IN
            )
    }

    /**
     * Highlights the fund figure, as activeFund does; the fans figure is highlighted only through
     * activeRatingOrFund(true).
     */
    private fun activeRating() {
        binding.vgRating.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.bg_active_tab4)

        binding.ivRating.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )

        setFundColor(activeTextColor)
        setBonusColor(inactiveTextColor)
        setFansColor(inactiveTextColor)
    }

    /**
     * Changes only the three figures' text colours, not tab backgrounds or icons. true highlights
     * fans, and false highlights fund.
     */
    fun activeRatingOrFund(isRating: Boolean) {
        if (isRating) {
            setFundColor(inactiveTextColor)
            setBonusColor(inactiveTextColor)
            setFansColor(activeTextColor)
        } else {
            setFundColor(activeTextColor)
            setBonusColor(inactiveTextColor)
            setFansColor(inactiveTextColor)
        }
    }

    private fun inactiveRating() {
        binding.vgRating.background =
            AppCompatResources.getDrawable(requireContext(), R.drawable.bg_inactive_tab4)

        binding.ivRating.colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white_50),
                PorterDuff.Mode.SRC_IN
            )
    }

    /**
     * Each set*Color helper colours a label together with its value.
     */
    private fun setFundColor(color: Int) {
        binding.tvFund.setTextColor(color)
        binding.tvFundValue.setTextColor(color)

    }

    private fun setBonusColor(color: Int) {
        binding.tvBonus.setTextColor(color)
        binding.tvBonusValue.setTextColor(color)
    }

    private fun setFansColor(color: Int) {
        binding.tvFans.setTextColor(color)
        binding.tvFansValue.setTextColor(color)
    }

    /**
     * Runs after super so that this isInvert-based value is the one applied.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        isLightStatusBar = isInvert
    }

    /**
     * Asks both the my-team and rating children, if attached, to close their market-type popups.
     */
    override fun hideMarketTypePopup() {
        val myTeamFragment = childFragmentManager.fragments.find { it is MyTeamFragment }
            as? MyTeamFragment
        myTeamFragment?.hideMarketTypePopup()

        val teamRatingFragment = childFragmentManager.fragments.find { it is TeamRatingFragment }
            as? TeamRatingFragment
        teamRatingFragment?.hideMarketTypePopup()
    }

    override fun eventIsMatchDay(eventId: Int): Boolean {
        // This reads the current tab through listTabs. The Fund tab is always treated as a match
        // day, the main tab asks the MyTeamFragment child, and any other tab returns false.
        return when (listTabs.getOrNull(currentTab)) {
            TabSource.FOND -> true
            TabSource.MAIN -> {
                (childFragmentManager.fragments.find { it is MyTeamFragment }
                    as? CheckEventIsMatchDay)?.eventIsMatchDay(eventId) ?: false
            }

            else -> false
        }
    }

    override fun showLoading() = switchToLoad(false)

    override fun showContent() = switchToMain()

    /**
     * currentTab is looked up in listTabs at call time, so if typeHeader has not run yet, the
     * main, rating and shop tabs store -1.
     */
    override fun openTab(tab: TabSource) {
        when (tab) {
            TabSource.MAIN -> openMyTeam()
            TabSource.FOND -> openFund()
            TabSource.SHOP -> openShop()
            TabSource.RATING -> openRating()
        }
    }

    /**
     * Also rebuilds listTabs through typeHeader. setupHeader may later replace the team name with
     * the tab-params title.
     */
    override fun showTeamData(titleTeam: String, superId: Int, isPartner: Boolean) {
        binding.tvTeamName.text =
            getString(R.string.text_header_favourite_team, titleTeam)

        ImageLoader.loadTeamLogoForFavouriteTeam(binding.ivTeamLogo, superId)
        ImageLoader.loadTeamLogoForFavouriteTeam(binding.ivHeaderTeamLogo, superId)

        typeHeader(isPartner)
    }

    /**
     * replace removes the previous child. commitAllowingStateLoss does not throw after
     * onSaveInstanceState, but such a transaction can be lost if the state is restored.
     */
    private fun openFragment(fragmentTag: String, fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, fragmentTag)
            .commitAllowingStateLoss()
    }

    /**
     * A partner team shows the fund, bonus and shop parts and gets four tabs, FOND, MAIN, SHOP,
     * RATING; any other team hides them and gets MAIN, RATING. currentTab is not adjusted here, so
     * the same index can now point at a different tab.
     */
    private fun typeHeader(isPartner: Boolean) = with(binding) {
        vBorderVertical.visibility = if (isPartner) View.VISIBLE else View.GONE
        vBorderVertical2.visibility = if (isPartner) View.VISIBLE else View.GONE
        vgTeamFund.visibility = if (isPartner) View.VISIBLE else View.GONE
        vgMyBonus.visibility = if (isPartner) View.VISIBLE else View.GONE
        vgShop.visibility = if (isPartner) View.VISIBLE else View.GONE
        vgFund.visibility = if (isPartner) View.VISIBLE else View.GONE

        listTabs.clear()
        if (!isPartner) {
            listTabs.addAll(listOf(TabSource.MAIN, TabSource.RATING))
        } else listTabs.addAll(
            listOf(
                TabSource.FOND,
                TabSource.MAIN,
                TabSource.SHOP,
                TabSource.RATING
            )
        )
    }

    /**
     * Both controllers are built only when both are null, which holds on first view creation and
     * after onDestroyView clears them.
     */
    private fun initControllers() {
        if (productInfoController == null && productPaymentController == null) {
            initProductInfoController()
            initProductPaymentController()
        }
    }

    private fun initProductInfoController() {
        productInfoController = ProductInfoController(object : ProductInfoController.Callback {
            override fun openProductPaymentController(productInfo: StoreProductInfo) {
                showProductPaymentController(productInfo)
            }

            // Closing the info panel only hides its dimming overlay.
            override fun closeController() {
                binding.vProductInfoOverlay.visibility = View.GONE
            }
        })
    }

    private fun initProductPaymentController() {
        productPaymentController = ProductPaymentController(
            false,
            object : ProductPaymentController.Callback {
                // The payment overlay is collapsed to zero height rather than made GONE, which
                // mirrors showProductPaymentController setting it to MATCH_PARENT.
                override fun closeController() {
                    binding.vProductPaymentOverlay.updateLayoutParams {
                        height = 0
                    }
                }

                override fun showOrderCompletedPopup(
                    storeProductInfo: StoreProductInfo,
                    response: BuyStoreProductResponse
                ) {
                    // Closes both panels before launching the completed-order screen.
                    hidePanels()
                    openOrderCompletedPopup(storeProductInfo, response)
                }

                // Has an effect only when the host activity implements
                // WinBottomNavigationView.Callback.
                override fun setCanChangeBottomTab(canChange: Boolean) {
                    (activity as? WinBottomNavigationView.Callback)?.setCanChangeTab(canChange)
                }

                override fun getSuperId(): Int {
                    return presenter.getSuperId()
                }
            })
    }

    /**
     * Saves params for the payment step, then shows the panel in the bottom-sheet binding when it
     * is set, and otherwise in the view stub's root.
     */
    fun showProductInfoController(productInfo: StoreProductInfo, params: Map<String, String>) {
        binding.vProductInfoOverlay.visibility = View.VISIBLE
        myTrackerParams = params

        if (_bindingProductInfoBottomSheet != null) {
            productInfoController?.show(
                bindingProductInfoBottomSheet.vgRootView,
                productInfo,
                params
            )
        } else {
            productInfoController?.show(binding.viewStubProductInfo.vgRootView, productInfo, params)
        }
    }

    internal fun hideProductInfoPanel() {
        binding.vProductInfoOverlay.visibility = View.GONE
        productInfoController?.hide()
    }

    /**
     * Passes the params saved by the last showProductInfoController call, or an empty map if there
     * was none.
     */
    fun showProductPaymentController(productInfo: StoreProductInfo) {
        binding.vProductPaymentOverlay.updateLayoutParams {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        if (_bindingProductPaymentBottomSheet != null) {
            productPaymentController?.show(
                bindingProductPaymentBottomSheet.vgRootView,
                productInfo,
                myTrackerParams
            )
        } else {
            productPaymentController?.show(
                binding.viewStubProductPayment.vgRootView,
                productInfo,
                myTrackerParams
            )
        }
    }

    /**
     * Ignored while the payment is loading, so hidePanels in that state still closes the info
     * panel.
     */
    internal fun hideProductPaymentPanel() {
        if (productPaymentController?.isLoading() == true) {
            return
        }

        productPaymentController?.hide()
    }

    fun hidePanels() {
        hideProductPaymentPanel()
        hideProductInfoPanel()
    }

    fun openOrderCompletedPopup(storeProductInfo: StoreProductInfo, response: BuyStoreProductResponse) {
        val intent = OrderCompletedPopup.newIntent(requireContext(), storeProductInfo, response)
        orderCompletedPopup.launch(intent)
    }

    /**
     * Registered in a property initializer, which meets the rule that result launchers are
     * registered before the fragment is created. RESULT_OK opens the purchases screen and sends
     * "FT_shop_story"; RESULT_CANCELED lets the presenter show the shop notice, and other result
     * codes are ignored.
     */
    private val orderCompletedPopup: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                router?.openMyPurchases()
                AnalyticsUtils.sendMyTrackerEvent("FT_shop_story")
            }

            Activity.RESULT_CANCELED -> {
                presenter.showShopNotify()
            }
        }
    }

    /**
     * hidePanels must run before _binding is cleared, because hideProductInfoPanel writes to
     * binding.vProductInfoOverlay. The timer cleared here is the one started in newInstance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        customToolbarBalanceBinder = null
        presenter.stop()
        TimerHelper.clear(TimerHelper.Tag.OPEN_FAVORITE_TEAM)
        hidePanels()
        _binding = null
        _bindingProductInfoBottomSheet = null
        _bindingProductPaymentBottomSheet = null
        productInfoController = null
        productPaymentController = null
    }

    /**
     * Unlike reloadAction, this reloads with isAfterReload = true and then lets MainActivity
     * decide whether to show the voting popup.
     */
    override fun reload() {
        presenter.stop()
        presenter.loadStartData(isAfterReload = true)

        (act as? MainActivity)?.showStartVotingPopupIfNeed()
    }

    /**
     * Children exist only while the view does, hence the view check; only the my-team child is
     * told about the change.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view == null) return

        (childFragmentManager.fragments.find { it is MyTeamFragment }
            as? MyTeamFragment)?.hiddenStateChanged(hidden)
    }

    /**
     * Does nothing once the view is gone. An empty or null colour falls back to the sport's
     * color1; otherwise parseLocalColor is used with white as its fallback. The tab-params kv
     * image takes priority over the general kv image, and when either loads, both logos are hidden
     * unless pattern is 1. For example, with both arguments null, the header gets the sport
     * colour, no image, logos kept and no inversion.
     */
    fun setupHeader(
        favoriteTeamGeneral: FavoriteTeamGeneral?,
        favoriteTeamTabParams: FavoriteTeamTabParams?
    ) {
        if (_binding == null) {
            return
        }

        if (favoriteTeamGeneral?.color.isNullOrBlank()) {
            val color = EventViewModel.getColorType(presenter.getSportId())
            val colorData = ColorHelper.getColorDataByColorType(color)
            binding.ivHeaderBg.setBackgroundColor(colorData.color1)
        } else {
            binding.ivHeaderBg.setBackgroundColor(
                parseLocalColor(
                    favoriteTeamGeneral!!.color,
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            )
        }

        if (!favoriteTeamTabParams?.kv.isNullOrBlank()) {
            ImageLoader.loadFavoriteTeamHeaderBackground(
                binding.ivHeaderBg,
                favoriteTeamTabParams?.kv!!
            )

            if (favoriteTeamGeneral?.pattern != 1) {
                binding.ivTeamLogo.visibility = View.GONE
                binding.ivHeaderTeamLogo.visibility = View.GONE
            }
        } else if (!favoriteTeamGeneral?.kv.isNullOrBlank()) {
            ImageLoader.loadFavoriteTeamHeaderBackground(binding.ivHeaderBg, favoriteTeamGeneral?.kv!!)

            if (favoriteTeamGeneral?.pattern != 1) {
                binding.ivTeamLogo.visibility = View.GONE
                binding.ivHeaderTeamLogo.visibility = View.GONE
            }
        }

        if (!favoriteTeamTabParams?.title.isNullOrBlank()) {
            // The title is shown followed by one space.
            binding.tvTeamName.text = StringBuilder(favoriteTeamTabParams?.title.orEmpty()).append(" ")
        }

        // Runs on every call, and a null invert counts as not inverted.
        invertColors(favoriteTeamGeneral?.invert)
    }

    /**
     * Recolours the controls for the current tab through its fragmentTag. If currentTab is outside
     * listTabs, the tag is "" and the controls keep their colours.
     */
    private fun invertColors(invert: Int?) {
        isInvert = invert == 1
        isLightStatusBar = isInvert
        setHeaderColor(if (isInvert) Color.BLACK else Color.WHITE)
        setColorsControls(listTabs.getOrNull(currentTab)?.fragmentTag ?: "")
    }

    private fun setHeaderColor(@ColorInt color: Int) {
        binding.tvTeamName.setTextColor(color)
        binding.incToolbarFake.tvToolbarTitle.setTextColor(color)
        binding.incToolbarFake.ivBack.setColorFilter(color)
        binding.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance.setTextColor(color)
        binding.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(color)
    }

    /**
     * Logging out leaves this screen for the main screen; logging in changes nothing here.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (!isAuth) (act as? MainActivity)?.showMainScreen()
    }

    /**
     * Ignored once the view is gone. Otherwise it updates the bonus figure and the toolbar, then
     * passes the balance to every child that implements BalanceListener.
     */
    override fun balanceChanged(balance: Balance) {
        if (view == null) return

        binding.tvBonusValue.text = balance.favoriteTeamBonuses.toString()
        customToolbarBalanceBinder?.updateBalance(balance)

        childFragmentManager.fragments.forEach {
            (it as? BalanceListener)?.balanceChanged(balance)
        }
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    /**
     * Storing the count in the presenter keeps clientsCount current. The header shows the
     * formatted value, and the rating child, if attached, gets the raw count.
     */
    override fun showFansCount(count: Long) {
        presenter.clientsCount = count

        binding.tvFansValue.text = SumValueFormatter.format(count)

        (childFragmentManager.fragments.find { it is TeamRatingFragment }
            as? TeamRatingFragment)?.updateClientsValue(count)
    }

    /**
     * The header figure is count times 0.02 rounded to an Int, minus generalSum; for example,
     * 1,000,000 and 5,000 give 20,000 − 5,000 = 15,000. roundToInt clamps at Int.MAX_VALUE. The
     * presenter and the fund and rating children get the raw count, not this result.
     */
    override fun showFundCount(count: Long, generalSum: Long) {
        presenter.fundSum = count
        val sum = (count * 0.02)
            .roundToInt()
            .minus(generalSum)

        binding.tvFundValue.text = getString(
            R.string.team_fund_sum_with_ruble,
            SumValueFormatter.format(sum)
        )

        (childFragmentManager.fragments.find { it is TeamFundFragment }
            as? TeamFundFragment)?.updateFundValue(count)

        (childFragmentManager.fragments.find { it is TeamRatingFragment }
            as? TeamRatingFragment)?.updateFundValue(count)
    }

    override fun setHasMatches(hasMatches: Boolean) {
        this.hasMatches = hasMatches
    }

    /**
     * Default errors are deliberately left without any visible reaction.
     */
    override fun showDefaultError(e: DefaultError) = Unit

    /**
     * The message is set only if the error view exists, and the error state is shown either way.
     */
    override fun showError() {
        tvErrorMessage?.text = getString(R.string.data_request_error_message)
        switchToError()
    }

    /** The error view's retry loads the screen again as on its first start. */
    override fun reloadAction() {
        presenter.stop()
        presenter.loadStartData(isAfterReload = false)
    }

    override fun addFavoriteStatusOnView(eventId: Int) {
        (childFragmentManager.fragments.find { it is ChangeFavoriteStatusOnView }
                as? ChangeFavoriteStatusOnView)?.addFavoriteStatusOnView(eventId)
    }

    @Parcelize
    enum class TabSource(val value: String) : Parcelable {
        MAIN("main"),
        FOND("fond"),
        SHOP("shop"),
        RATING("rating");

        val fragmentTag: String get() = when (this) {
            MAIN -> "MyTeamFragment"
            FOND -> "TeamFundFragmentTag"
            SHOP -> "TeamStoreFragment"
            RATING -> "TeamRatingFragment"
        }
    }

    companion object {
        private const val ARG_TAB_SOURCE = "biz.cylevik.winline.args.TAB_SOURCE"
        private const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"

        const val TAG = "FavoriteTeamFragment"

        /**
         * Starts the OPEN_FAVORITE_TEAM timer, which onDestroyView clears.
         */
        fun newInstance(tab: TabSource, source: String): FavouriteTeamFragment {
            TimerHelper.start(TimerHelper.Tag.OPEN_FAVORITE_TEAM)

            return FavouriteTeamFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TAB_SOURCE, tab)
                    putString(ARG_SOURCE, source)
                }
            }
        }
    }
}
