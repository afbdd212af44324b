/*
 * Runs the screen for picking a favourite team: a rounded header, a toolbar showing balance and
 * freebets, and a horizontal tab strip kept in step with a ViewPager of team lists per sport type.
 * The presenter is built in onCreate and started once the views are set up, and it pushes the tab
 * list through updateTabs into both the tab adapter and the pager adapter. Tapping the info blocks
 * launches an onboarding activity, and a flag records it so the view's teardown can close it. A
 * toast is posted one second after view creation and removed when the fragment is hidden or its
 * view destroyed.
 */
package biz.cylevik.winline.presentation.choice_favourite_team

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getStatusBarHeight
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentChoiceFavouriteTeamBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.choice_favourite_team.filter.TeamTypesAdapter
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.TabLineTypeDelegate
import biz.cylevik.winline.presentation.detailed.tabs.EventDetailedTabsAdapter
import biz.cylevik.winline.presentation.favourite_team.onboarding.FavouriteTeamOnboardingActivity
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.helper.TimerHelper
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification

import com.google.android.material.shape.CornerFamily

import org.koin.android.ext.android.getKoin

class ChoiceFavouriteTeamFragment : BaseFragment(), AuthStatusListener, BalanceListener, FreebetsListener,
    ChoiceFavouriteTeamPresenter.View {

    private lateinit var presenter: ChoiceFavouriteTeamPresenter
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView, so
     * delayed callbacks check _binding instead.
     */
    private val binding
        get() = _binding!!
    private var _binding: FragmentChoiceFavouriteTeamBinding? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    private lateinit var teamTypesAdapter: TeamTypesAdapter
    private val tabsAdapter: EventDetailedTabsAdapter = EventDetailedTabsAdapter()
    private lateinit var tabDelegate: TabLineTypeDelegate

    /**
     * Set when the onboarding activity is launched and cleared when its result comes back,
     * whatever the result code; closeFavoriteTeamOnBoarding reads it.
     */
    private var hasFavouriteTeamOnboarding: Boolean = false

    private var toast: ToastNotification? = null
    /**
     * Bound to the main looper; cleanFavouriteTeamToast clears every callback posted to it,
     * including the pending delayed toast.
     */
    private val toastHandler = Handler(Looper.getMainLooper())

    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter and pager adapter are made here, before onViewCreated, so
        // presenter.start() and setupViewPager find them ready; the pager adapter uses
        // childFragmentManager so its pages belong to this fragment.
        presenter = ChoiceFavouriteTeamPresenter(getKoin(), view = this)
        teamTypesAdapter = TeamTypesAdapter(childFragmentManager)
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    private val favouriteTeamOnBoardingPopup: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            hasFavouriteTeamOnboarding = false
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChoiceFavouriteTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupTabs()
        // The toast is shown with a delay after the view is created
        toastHandler.postDelayed({ showFavouriteTeamToast() }, 1000)
        // Started after setupView and setupTabs so that updateTabs, called back by the presenter,
        // finds both adapters attached and tabDelegate initialised.
        presenter.start()
        AnalyticsUtils.sendMyTrackerEvent("All_FT_open")
    }

    private fun setupTabs() {
        // A tab click only moves the pager; the pager's onPageSelected then calls
        // internalSelectTab, so highlight and scrolling go through one path for both swipes and
        // taps.
        tabDelegate = TabLineTypeDelegate(
            requireContext(),
            tabsAdapter,
            R.color.white,
            R.color.charade_alpha_60
        ) { binding.vpTeams.currentItem = it }
        tabsAdapter.delegatesManager.addDelegate(tabDelegate)
        binding.rvTabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvTabs.adapter = tabsAdapter
    }

    private fun setupView() {
        with(binding) {
            ivUpHeaderBg.updateSize(height = 186f.dp + requireContext().getStatusBarHeight())
            val shapeAppearanceModel = ivUpHeaderBg.shapeAppearanceModel
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, 16f.dp.toFloat())
                .setBottomRightCorner(CornerFamily.ROUNDED, 16f.dp.toFloat())
                .build()

            ivUpHeaderBg.shapeAppearanceModel = shapeAppearanceModel
        }
        setupViewPager()
        setupToolbar()
        setupListeners()
    }

    private fun setupViewPager() {
        binding.vpTeams.adapter = teamTypesAdapter
        // Keeps up to eight pages on each side of the current one alive, so switching filters does
        // not rebuild their fragments.
        binding.vpTeams.offscreenPageLimit = 8
        // Logged here for the initial page, because onPageSelected does not fire for the page
        // shown first.
        AnalyticsUtils.sendMyTrackerEvent("Filter_tap", mapOf("filter_sport" to "Все"))
        binding.vpTeams.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(newPosition: Int) {
                super.onPageSelected(newPosition)
                internalSelectTab(newPosition)
            }
        })
    }

    private fun internalSelectTab(newPosition: Int) {
        AnalyticsUtils.sendMyTrackerEvent(
            "Filter_tap",
            mapOf("filter_sport" to presenter.getNameTabFilter(newPosition))
        )

        // The previous position is read before overwriting it, to tell the direction of the move.
        val prevSelectPos: Int = tabDelegate.curSelectedPosition
        tabDelegate.curSelectedPosition = newPosition
        // Scrolls one tab past the new one in the direction of travel so a neighbour stays
        // visible, e.g. moving 2→3 scrolls to 4 and 3→2 scrolls to 1. The first and last tabs are
        // scrolled to exactly, after 100 ms, since there is no tab beyond them.
        when {
            newPosition == 0 || newPosition == tabsAdapter.itemCount - 1 -> {
                binding.rvTabs.postDelayed({
                    // Проверка на null в случае закрытия фрагмента
                    if (_binding == null) return@postDelayed
                    binding.rvTabs.smoothScrollToPosition(newPosition)
                }, 100)
            }
            prevSelectPos > newPosition -> binding.rvTabs.smoothScrollToPosition(newPosition - 1)
            else -> binding.rvTabs.smoothScrollToPosition(newPosition + 1)
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so it overrides what the base class applied.
        isLightStatusBar = false
    }

    private fun setupToolbar() {
        with(binding.incToolbarFake) {
            ivBack.onClickDebounce { onBackClick() }
            tvToolbarTitle.onClickDebounce { onBackClick() }
            tvToolbarTitle.text = getString(R.string.choice_team_back_title)
            // Balance text, icon and freebet counter are tinted white to stand out on the header
            // background.
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                Color.WHITE,
                PorterDuff.Mode.SRC_IN
            )
            incMenuProfileNavigation.freebetCounter.setImageColor(Color.WHITE)
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    // Reads the fragment's login state at call time, so the binder always sees the
                    // current value.
                    override fun isNowLoggedIn(): Boolean {
                        return this@ChoiceFavouriteTeamFragment.isNowLoggedIn
                    }

                    override fun onBalanceClick() {
                        if (isNowLoggedIn()) {
                            // router is nullable; when it is null the click does nothing.
                            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            freeBets = freebets,
                            isCyberStyle = false,
                        )
                    }

                    override val freebets: List<FreeBet>
                        get() {
                        return this@ChoiceFavouriteTeamFragment.freebets
                    }

                }
            )
            // Fills the toolbar with the current values once; later changes arrive through
            // balanceChanged and updateFreebets.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }

    override fun onBackPressed() {
        (act as? MainActivity)?.showMainScreen()
    }

    override fun onBackClick(): Boolean {
        onBackPressed()
        // Returning true marks the click as handled.
        return true
    }

    private fun setupListeners() {
        with(binding) {
            // Each block opens the onboarding on its own page: 1, 2 or 3.
            vgElevatedKoef.onClickDebounce {
                openFavouriteTeamOnboarding(1)
            }
            vgTeamFund.onClickDebounce {
                openFavouriteTeamOnboarding(2)
            }
            vgTeamGift.onClickDebounce {
                openFavouriteTeamOnboarding(3)
            }
        }
    }

    internal fun openFavouriteTeamOnboarding(page: Int) {
        hasFavouriteTeamOnboarding = true
        favouriteTeamOnBoardingPopup.launch(
            FavouriteTeamOnboardingActivity.newIntentInfo(
                requireContext(),
                page
            )
        )
    }

    private fun closeFavoriteTeamOnBoarding() {
        // Only sends the close intent while an onboarding launched from here has not yet returned
        // a result.
        if (hasFavouriteTeamOnboarding) {
            startActivity(FavouriteTeamOnboardingActivity.newIntentToClose(requireContext()))
        }
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Logging out leaves this screen for the main screen; logging in needs no action here.
        if (!isAuth) {
            (act as? MainActivity)?.showMainScreen()
        }
    }

    override fun updateTabs(listItems: List<SportTypeTabFilter>) {
        tabsAdapter.updateItems(listItems)
        // Items are pushed a second time only if the adapter's count still differs from the list
        // size after the first update.
        if (tabsAdapter.itemCount != listItems.size) {
            tabsAdapter.updateItems(listItems)
        }
        teamTypesAdapter.updateFilters(listItems)
        when {
            // With two or fewer filters the tab strip is hidden, e.g. a list of size 2 hides it
            // and size 3 shows it.
            listItems.size <= 2 -> binding.vgTabs.isGone = true
            else -> binding.vgTabs.isGone = false
        }
    }

    private fun showFavouriteTeamToast() {
        // The delayed post may run after the view is gone; without this check requireContext or
        // later binding use could fail.
        if (_binding == null) return
        val toastNotification = ToastNotification(requireContext())
        (activity as? MainActivity)?.addToastNotification(toastNotification)
        toast = toastNotification
        // Tapping the toast hides it, and the hide listener then removes it from the activity and
        // clears the field.
        toastNotification.setOnSingleTapListener { toastNotification.hide() }
        toastNotification.showChoiceFavouriteTeamToast()
        toastNotification.setOnHideListener { cleanFavouriteTeamToast() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment also cancels a toast not yet shown, since the cleanup clears the
        // handler.
        if (hidden) cleanFavouriteTeamToast()
    }

    private fun cleanFavouriteTeamToast() {
        // A null token removes every pending callback and message on this handler.
        toastHandler.removeCallbacksAndMessages(null)
        toast?.let { (activity as? MainActivity)?.removeToastNotification(it) }
        toast = null
    }

    override fun onDestroyView() {
        // The timer, onboarding and presenter are stopped before super; the adapters are detached
        // and the toast removed before _binding is nulled, because binding throws once it is null.
        TimerHelper.clear(TimerHelper.Tag.OPEN_CHOICE_FAVORITE_TEAM)
        closeFavoriteTeamOnBoarding()
        presenter.stop()
        super.onDestroyView()
        binding.vpTeams.adapter = null
        binding.rvTabs.adapter = null
        cleanFavouriteTeamToast()
        _binding = null
    }

    companion object {
        const val TAG = "ChoiceFavouriteTeamFragment"
        fun newInstance(): ChoiceFavouriteTeamFragment {
            // The timer starts when an instance is created and is cleared in onDestroyView.
            TimerHelper.start(TimerHelper.Tag.OPEN_CHOICE_FAVORITE_TEAM)
            return ChoiceFavouriteTeamFragment()
        }
    }
}
