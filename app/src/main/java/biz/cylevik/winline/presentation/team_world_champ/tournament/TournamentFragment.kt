/*
 * Shows a tournament screen with two pages in a ViewPager2, fed by TournamentAdapter and switched
 * only by two tappable tab groups, under a black-tinted fake toolbar with balance and freebets.
 * newInstance stores an id and a play-off state as arguments. onCreate turns them into the
 * presenter and, when the state is present, the adapter. onViewCreated prepares the tabs,
 * listeners, toolbar and the cross-fade load, error and empty states, then starts the presenter,
 * which answers through showLoading or showCurrentStage. Auth, balance and freebet callbacks
 * forward to the toolbar binder, which exists only from setupToolbar until onDestroyView.
 */
package biz.cylevik.winline.presentation.team_world_champ.tournament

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
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.ContentFilteredSportsEmptyStateBinding
import biz.cylevik.winline.databinding.FragmentTournamentBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.national_team.PlayOffResponse
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.team_world_champ.tournament.bracket.fragments.CurrentStage
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import org.koin.android.ext.android.getKoin

class TournamentFragment : BaseFragment(),
    TournamentFragmentPresenter.View,
    AuthStatusListener,
    FreebetsListener,
    BalanceListener,
    ScreenState {
    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * calls made after the view is gone do nothing.
     */
    var binding : FragmentTournamentBinding? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null
    private lateinit var presenter: TournamentFragmentPresenter
    lateinit var tournamentAdapter: TournamentAdapter
    lateinit var activeBG: Drawable
    /**
     * The `as?` cast yields null when the argument is missing or has another type. In that case no
     * adapter is created in onCreate, so showCurrentStage needs a non-null state.
     */
    private val state: PlayOffResponse.State? by lazy {
        requireArguments().getSerializable(EXTRA_STATE) as? PlayOffResponse.State
    }
    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    private val customId: Int by lazy {
        requireArguments().getInt(EXTRA_ID)
    }


    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * checkNotNull throws if this is read after onDestroyView has cleared the binding.
     */
    override val mainView: View get() = checkNotNull(binding?.vpFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentTournamentBinding.inflate(inflater, container, false)
      .also { binding = it }.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built before any view exists and is reused by every start call,
        // including reloadAction.
        presenter = TournamentFragmentPresenter(getKoin(), customId, state, view = this,)
        state?.let {
            tournamentAdapter = TournamentAdapter(
                fragment = this@TournamentFragment,
                customId = customId,
                state = it
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single drawable instance is shared by both tabs; internalSelectTab keeps it on exactly
        // one of them.
        activeBG = DrawableUtils.getDrawable(R.drawable.bg_rounded_6_white, requireContext())
        setupView()
        setupListeners()
        setupToolbar()

        // Order matters here: the calls below go through viewCrossFadeAnimator with a safe call,
        // so the "empty" state is skipped while the animator is null.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        // The empty layout is inflated with the root as parent only for its layout params
        // (attachToRoot false); the animator decides when to show it.
        viewCrossFadeAnimator?.addState(
            "empty",
            ContentFilteredSportsEmptyStateBinding
                .inflate(LayoutInflater.from(requireContext()), binding?.root, false)
                .root
        )

        // Started last so that any presenter callback finds the tabs, toolbar and cross-fade
        // states already in place.
        presenter.start()
    }

    private fun setupView() {
        binding?.apply {
            tvFirstTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            tvSecondTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            tvFirstTab.text = requireContext().getString(R.string.tournament_fragment_tab_name_men)
            tvSecondTab.text = requireContext().getString(R.string.tournament_fragment_tab_name_women)
        }

    }

    override fun showLoading() {
        switchToLoad(false)
    }

    private fun setupListeners() {
        binding?.apply {
            vgSpreadsheet.apply {
                // Ignore repeated taps until the delay has passed
                var canClick = true
                val delay = DEFAULT_DELAY_MS
                setOnClickListener {
                    if (canClick) {
                        canClick = false
                        vpFragment.setCurrentItem(0, true)
                        postDelayed({ canClick = true }, delay)
                    }
                }
            }
            // Same purpose as the manual lock above, done by the shared debounce helper; it
            // selects page 1.
            vgBrackets.onClickDebounce {
                vpFragment.setCurrentItem(1, true)
            }
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // When the status bar colour can be changed, it is marked light. Otherwise the fake status
        // bar view is painted dark and the bar is marked not light.
        val changed = if (canChangeStatusBarColor) {
            true
        } else {
            binding?.statusBar?.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.black_242424)
            )
            false
        }
        isLightStatusBar = changed
    }

    override fun showCurrentStage(currentStage: CurrentStage) {
        binding?.apply {
            // The tabs stay hidden until the presenter reports a stage.
            llTabs.isVisible = true
            switchToMain(false)
            vpFragment.adapter = tournamentAdapter
            // With two pages, a limit of 2 keeps both pages alive, so switching tabs does not
            // recreate them.
            vpFragment.offscreenPageLimit = 2
            // Swiping is disabled, so pages change only through the tab taps. onPageSelected then
            // restyles the tabs to match.
            vpFragment.isUserInputEnabled = false
            vpFragment.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    internalSelectTab(position)
                }
            })

        }

    }

    /**
     * Position 0 highlights vgSpreadsheet and any other position highlights vgBrackets. For
     * example, page 1 gives vgBrackets activeBG and clears the vgSpreadsheet background.
     */
    private fun internalSelectTab(position: Int) {
        if (position == 0) {
            binding?.apply {
                vgSpreadsheet.background = activeBG
                vgBrackets.background = null
            }
        } else {
            binding?.apply {
                vgBrackets.background = activeBG
                vgSpreadsheet.background = null
            }
        }
    }


    /**
     * Both the back arrow and the title close the screen. Each icon is tinted with SRC_IN, so it
     * keeps its shape but takes solid black, matching the black texts.
     */
    private fun setupToolbar() {
        binding?.apply {
            incToolbarFake.apply {
                ivBack.onClickDebounce {
                    closeScreen()
                }
                tvToolbarTitle.onClickDebounce {
                    closeScreen()
                }
                tvToolbarTitle.text = getString(R.string.team_of_championship_fragment_back)
                tvToolbarTitle.setTextColor(Color.BLACK)

                incMenuProfileNavigation.apply {
                    tvToolbarBalance.setTextColor(Color.BLACK)
                    ivToolbarBalanceIcon.setColorFilter(
                        PorterDuffColorFilter(
                            Color.BLACK,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                }
                ivBack.setColorFilter(
                    PorterDuffColorFilter(
                        Color.BLACK,
                        PorterDuff.Mode.SRC_IN
                    )
                )
                incMenuProfileNavigation.freebetCounter.setImageColor(Color.BLACK)


                // The callback reads isNowLoggedIn and freebets through getters, so the binder
                // always sees the fragment's current values. A balance tap opens payments when
                // logged in and the auth screen otherwise.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                    ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                    freebetCounterView = incMenuProfileNavigation.freebetCounter,
                    isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                    callback = object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean = this@TournamentFragment.isNowLoggedIn

                        override fun onBalanceClick() {
                            if (isNowLoggedIn()) router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                            else router?.openAuthScreen()
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            // The popup is shown only when the host activity is a MainActivity;
                            // otherwise the tap does nothing.
                            act?.let {
                                if (it is MainActivity) {
                                    it.showFreeBetsCounterPopup(
                                        view = view,
                                        freeBets = freebets,
                                        isCyberStyle = false
                                    )
                                }
                            }
                        }

                        override val freebets: List<FreeBet> get() = this@TournamentFragment.freebets
                    }
                )
                // Seeds the binder with the freebets, balance and profile icon already held by the
                // fragment, before any listener callback arrives.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()
            }
        }
    }

    internal fun closeScreen() {
        // Closing goes through the normal back handling; the function is internal, so other
        // classes in the module can call it too.
        onBackPressed()
    }
    override fun authStatusChanged(isAuth: Boolean) {
        // The listener callbacks below only forward to the binder, so they are no-ops while no
        // toolbar view exists.
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter stops first so that it cannot call back into views being torn down. The
        // adapter is then detached from the pager, and the binder, which holds toolbar views, is
        // dropped before the binding.
        presenter.stop()
        binding?.vpFragment?.adapter = null
        customToolbarBalanceBinder = null
        binding = null
    }
    override fun reloadAction() {
        // Shows the loading state, then reruns the same presenter, which reports again through
        // showLoading or showCurrentStage.
        switchToLoad()
        presenter.start()
    }

    override fun showDefaultError(e: DefaultError) {

    }
    companion object{
        const val TAG = "TournamentFragment"
        private const val EXTRA_ID = "biz.cylevik.winline.extras.custom.id"
        private const val EXTRA_STATE = "biz.cylevik.winline.extras.playoff.state"

        /**
         * The id and state are stored as arguments so they are available after the fragment is
         * recreated. The keys must match the lazy readers of customId and state.
         */
        fun newInstance(id: Int, state: PlayOffResponse.State): TournamentFragment =
            TournamentFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_ID, id)
                    putSerializable(EXTRA_STATE, state)
                }
            }
    }

}
