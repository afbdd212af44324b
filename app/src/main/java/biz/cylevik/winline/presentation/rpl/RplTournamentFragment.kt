/*
 * Shows a two-page ViewPager2 screen with two tabs (vgSpreadsheet for page 0, vgBombardiers for
 * page 1) and a fake toolbar that displays balance and freebets. The arguments written by
 * newInstance supply the table type, which builds the adapter in onCreate, and the screen type,
 * which picks the first page. onCreate makes the presenter and adapter before any view exists, and
 * onViewCreated then wires listeners and the toolbar, starts the presenter and attaches the
 * adapter last. Auth, balance and freebet callbacks go to the toolbar binder, and onDestroyView
 * clears the binder and binding, which every binding?. call tolerates.
 */
package biz.cylevik.winline.presentation.rpl

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentTournamentRplBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment.ScreenType
import biz.cylevik.winline.presentation.rpl.spreadsheet.SpreadsheetFragment.TableType
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class RplTournamentFragment : BaseFragment(), RplTournamentFragmentPresenter.View, AuthStatusListener, FreebetsListener, BalanceListener, ScreenState {

    companion object {
        const val TAG = "RplTournamentFragment"
        private const val EXTRA_STATE = "biz.cylevik.winline.extras.state"
        private const val EXTRA_SCREEN_TYPE = "biz.cylevik.winline.extras.screen_type"

        /**
         * Both values are stored with putSerializable and read back lazily with safe casts, so a
         * missing or mismatched argument reads as null.
         */
        fun newInstance(tableType: TableType, screenType: ScreenType): RplTournamentFragment {
            val fragment = RplTournamentFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_STATE, tableType)
            args.putSerializable(EXTRA_SCREEN_TYPE, screenType)
            fragment.arguments = args
            return fragment
        }
    }

    // data
    private val tableType: TableType? by lazy { requireArguments().getSerializable(EXTRA_STATE) as? TableType }
    /**
     * A null screenType opens page 0, because only BOMBARDIERS maps to index 1 in setupViewPager.
     */
    private val screenType: ScreenType? by lazy { requireArguments().getSerializable(EXTRA_SCREEN_TYPE) as? ScreenType }
    /**
     * Non-null only from onCreateView until onDestroyView; the code reaches views through it with
     * ?. so calls outside that span do nothing.
     */
    var binding: FragmentTournamentRplBinding? = null
    private val notActiveTabColor = R.color.gray_656877
    private val activeTabColor = R.color.white
    /**
     * Assigned in onViewCreated before setupViewPager; internalSelectTab reads it, so it must be
     * set before any page selection.
     */
    lateinit var activeBG: Drawable

    // presenter
    private lateinit var presenter: RplTournamentFragmentPresenter

    // adapters
    private lateinit var tournamentAdapter: RplTournamentAdapter

    // analytics
    internal var isFirstSendBombardierAnalytics = true

    // view item
    override var tvErrorMessage: TextView? = null

    /**
     * Built in setupToolbar and nulled in onDestroyView, so auth, balance and freebet callbacks
     * arriving without a view are dropped.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * Uses !!, so reading this while binding is null throws a NullPointerException.
     */
    override val mainView: View get() {
        return binding?.vpFragment!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTournamentRplBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it outlives view recreation; start and stop are
        // tied to each view's lifetime.
        presenter = RplTournamentFragmentPresenter(getKoin(), view = this)
        // The arguments must carry a TableType; otherwise tournamentAdapter stays unset and
        // setupViewPager fails when it reads it.
        tableType?.let { tournamentAdapter = RplTournamentAdapter(it, this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activeBG = DrawableUtils.getDrawable(R.drawable.bg_auth_tab_grey, requireContext())
        setupListeners()
        setupToolbar()
        // The crossfade animator and load/error views are set up before setupViewPager, which
        // calls switchToMain.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        presenter.start()
        setupViewPager()
    }

    /**
     * Enters the loading state with false passed, while reloadAction uses switchToLoad's default
     * argument.
     */
    override fun showLoading() {
        switchToLoad(false)
    }

    private fun setupListeners() {
        binding?.apply {
            // Debounces taps: after one tap, notClicked stays false until delayMs has passed, so a
            // second tap inside that window is ignored. The accepted tap scrolls smoothly to page
            // 0.
            vgSpreadsheet.setOnClickListener(object : View.OnClickListener {
                private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
                private var notClicked = true
                override fun onClick(view: View) {
                    if (notClicked) {
                        notClicked = false
                        vpFragment.setCurrentItem(0, true)
                        view.postDelayed({
                            notClicked = true
                        }, delayMs)
                    }
                }
            })
            vgBombardiers.setOnClickListener(
                RplTournamentFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure3x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this, this@RplTournamentFragment
                )
            )
        }
    }

    /**
     * If the status bar colour can be changed, a light status bar is requested. Otherwise the
     * status bar view is painted dark and the light flag stays false.
     */
    override fun bindStatusBar() {
        super.bindStatusBar()
        // Работаем с цветом StatusBar
        isLightStatusBar = if (canChangeStatusBarColor) {
            true
        } else {
            binding?.statusBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_242424))
            false
        }
    }

    private fun setupViewPager() {
        binding?.apply {
            llTabs.isVisible = true
            switchToMain(false)
            vpFragment.adapter = tournamentAdapter
            // Keeps pages up to two positions away from the current one alive, so switching tabs
            // does not recreate them.
            vpFragment.offscreenPageLimit = 2
            vpFragment.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the tab highlight in step with swipes as well as with tab taps.
                    internalSelectTab(position)
                }
            })
            // BOMBARDIERS opens index 1 and every other value, null included, opens index 0.
            // Passing false jumps there without animation.
            vpFragment.setCurrentItem((if (screenType == ScreenType.BOMBARDIERS) 1 else 0), false)
        }
    }

    /**
     * Position 0 highlights the first tab and any other position highlights the second. The single
     * activeBG drawable is moved to whichever tab is active.
     */
    private fun internalSelectTab(position: Int) {
        binding?.let {
            if (position == 0) {
                it.vgSpreadsheet.background = activeBG
                it.vgBombardiers.background = null
                it.tvFirstTab.setTextColor(DrawableUtils.getColor(activeTabColor, requireContext()))
                it.tvSecondTab.setTextColor(DrawableUtils.getColor(notActiveTabColor, requireContext()))
            } else {
                it.vgBombardiers.background = activeBG
                it.vgSpreadsheet.background = null
                it.tvFirstTab.setTextColor(DrawableUtils.getColor(notActiveTabColor, requireContext()))
                it.tvSecondTab.setTextColor(DrawableUtils.getColor(activeTabColor, requireContext()))
            }
        }
    }


    private fun setupToolbar() {
        // Tints the toolbar text and icons black; SRC_IN keeps each icon's shape and replaces its
        // colour with black.
        binding?.incToolbarFake?.let { fakeToolBar ->
            fakeToolBar.ivBack.setOnClickListener(
                RplTournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure8x1(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            fakeToolBar.tvToolbarTitle.setOnClickListener(
                RplTournamentFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure8x2(ViewCompatUtils.DEFAULT_DELAY_MS, this)
            )
            fakeToolBar.tvToolbarTitle.text = getString(R.string.rpl)
            fakeToolBar.tvToolbarTitle.setTextColor(Color.BLACK)
            fakeToolBar.incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.BLACK)
            fakeToolBar.incMenuProfileNavigation.ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(
                Color.BLACK, PorterDuff.Mode.SRC_IN
            )
            fakeToolBar.ivBack.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            fakeToolBar.incMenuProfileNavigation.freebetCounter.setImageColor(Color.BLACK)
            // The callback reads isNowLoggedIn and freebets from the fragment each time it is
            // asked, so the binder sees current values rather than a copy taken here.
            customToolbarBalanceBinder =
                CustomToolbarBalanceBinder(
                    fakeToolBar.incMenuProfileNavigation.tvToolbarBalance,
                    fakeToolBar.incMenuProfileNavigation.ivToolbarBalanceIcon,
                    fakeToolBar.incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object :
                        CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean {
                            return this@RplTournamentFragment.isNowLoggedIn
                        }

                        // A logged-in user goes to the payment screen; anyone else goes to the
                        // auth screen.
                        override fun onBalanceClick() {
                            if (this@RplTournamentFragment.isNowLoggedIn) {
                                router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(buttonView: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(
                                view = buttonView,
                                freeBets = freebets,
                                isCyberStyle = false
                            )
                        }

                        override val freebets: List<FreeBet>
                        get() {
                            return this@RplTournamentFragment.freebets
                        }
                    },
                )
            // Pushes the current freebets, balance and profile icon once; later changes arrive
            // through authStatusChanged, balanceChanged and updateFreebets.
            customToolbarBalanceBinder?.updateFreebets(freebets)
            customToolbarBalanceBinder?.updateBalance(curBalance)
            customToolbarBalanceBinder?.updateProfileIcon()
        }
    }


    /**
     * Closing is handled exactly like a back press.
     */
    internal fun closeScreen() {
        onBackPressed()
    }

    /**
     * Only updates the toolbar's logged-in state; the pager content is left as is.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }


    /**
     * The adapter is detached while binding is still reachable, and only then are the binder and
     * binding released; the presenter is stopped first, to match the start in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
        binding?.vpFragment?.adapter = null
        customToolbarBalanceBinder = null
        binding = null
    }

    /**
     * Shows loading and restarts the same presenter instance created in onCreate.
     */
    override fun reloadAction() {
        switchToLoad()
        presenter.start()
    }

    /**
     * Default errors are not shown on this screen.
     */
    override fun showDefaultError(e: DefaultError) {}
}
