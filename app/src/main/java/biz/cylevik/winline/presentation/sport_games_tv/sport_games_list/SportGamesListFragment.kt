/*
 * Shows a list of fast games together with a toolbar showing the balance and freebets. A presenter
 * is created once per fragment and started after the view is set up. It then calls back into
 * loadFastGamesList or showError. Tapping a row opens that game's link through the router, but
 * only while the network is available. Auth and balance listener callbacks keep the toolbar binder
 * current until onDestroyView stops the presenter and clears the view references.
 */
package biz.cylevik.winline.presentation.sport_games_tv.sport_games_list

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.dpInt
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.network.NetworkStateHelper
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentSportGamesListBinding
import biz.cylevik.winline.domain.fast_games.Game
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.MenuRouter
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.sport_games_tv.sport_games_list.adapter.NardBallFastGameDelegate
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

import com.google.android.material.shape.CornerFamily

import org.koin.android.ext.android.getKoin

class SportGamesListFragment : BaseFragment(),
    ScreenState,
    SportGamesListPresenter.View,
    AuthStatusListener,
    BalanceListener {

    /**
     * This is non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSportGamesListBinding? = null
    override var tvErrorMessage: TextView? = null
    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null
    /**
     * It is created in setupToolbar and nulled in onDestroyView, so auth or balance updates
     * arriving without a view are ignored.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * It throws if accessed outside the view lifecycle, so callbacks that can arrive late use
     * _binding or null-safe fields instead.
     */
    private val binding: FragmentSportGamesListBinding get() = _binding!!

    private lateinit var presenter: SportGamesListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter lives as long as the fragment, while start and stop follow the view's
        // creation and destruction.
        presenter = SportGamesListPresenter(koin = getKoin(), view = this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSportGamesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter outlives individual views and is detached from the RecyclerView in
     * onDestroyView.
     */
    private val adapter = DelegationAdapter()

    /**
     * Animator and load/error views are set up before switchToLoad uses them. The list and adapter
     * are ready before presenter.start, so early results have somewhere to go.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(), R.color.colorAccent, R.color.colorAccent)
        setupToolbar()
        setupView()
        setupRV()
        setupListeners()
        switchToLoad(false)
        presenter.start()
    }

    /**
     * The list is the main content view that the screen-state switching shows after loading.
     */
    override val mainView: View get() = binding.rvFastGames

    /**
     * The list is shown first so the dialog does not sit over a loading state. The dialog is kept
     * in dialogs along with the others.
     */
    override fun showError() {
        switchToMain()
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(requireContext().getString(R.string.fast_game_load_error))
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    override fun loadFastGamesList(games: List<Game>) {
        switchToMain(false)
        adapter.replaceAll(games)
    }

    private fun setupToolbar() {
        binding.incToolbarFake.apply {
            ivBack.onClickDebounce { onBackPressed() }
            tvToolbarTitle.onClickDebounce { onBackPressed() }
            tvToolbarTitle.text = getString(R.string.fast_games_btn_back)
            incMenuProfileNavigation.tvToolbarBalance.setTextColor(Color.WHITE)
            ivBack.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.white_80),
                    PorterDuff.Mode.SRC_IN
                )
            )
            tvToolbarTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_80))
            incMenuProfileNavigation.ivToolbarBalanceIcon.setColorFilter(
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            )
        }

        // The callback reads login state and freebets from the fragment on every call, so it
        // always sees the current values rather than copies.
        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            tvBalance = binding.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance,
            ivIcon = binding.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon,
            freebetCounterView = binding.incToolbarFake.incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {
                override fun isNowLoggedIn(): Boolean = this@SportGamesListFragment.isNowLoggedIn
                override fun onBalanceClick() {
                    // A logged-in user opens the payment screen, and anyone else is sent to
                    // authentication.
                    if (isNowLoggedIn())
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
                    else
                        router?.openAuthScreen()
                }

                override val freebets: List<FreeBet> get() = this@SportGamesListFragment.freebets

                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(view, freebets, false)
                }
            })

        // These set the initial toolbar state; later changes come through authStatusChanged and
        // balanceChanged.
        customToolbarBalanceBinder?.updateFreebets(freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    private fun setupView() {
        _binding?.apply {
            ivHeaderBg.shapeAppearanceModel =
                ivHeaderBg.shapeAppearanceModel
                    .toBuilder()
                    .setBottomLeftCorner(CornerFamily.ROUNDED, 20f.dpInt.toFloat())
                    .setBottomRightCorner(CornerFamily.ROUNDED, 20f.dpInt.toFloat())
                    .build()
        }
    }

    private fun setupRV() {
        adapter.delegatesManager
            .addDelegate(
                NardBallFastGameDelegate(requireContext()) {
                    // The lambda gets the adapter position. getOrNull and the Game cast make a
                    // stale position or a non-game item do nothing, as does a null link. Offline
                    // taps are ignored.
                    if (NetworkStateHelper.hasNetwork) {
                        (adapter.items.getOrNull(it) as? Game)?.link?.let { link ->
                            router?.openSportGames(deepLink = link, needReplace = false)
                        }
                    }
                }
            )
        binding.rvFastGames.apply {
            layoutManager = LinearLayoutManager(this@SportGamesListFragment.context)
            adapter = this@SportGamesListFragment.adapter
        }
    }

    private fun setupListeners() {
        // Any touch on the toolbar hides the keyboard and the ordinar-bet panel. Returning true
        // consumes the touch so it goes no further.
        binding.incToolbarFake.root.setOnTouchListener(View.OnTouchListener { v, _ ->
            v.hideKeyboard()
            hideMakeOrdinarBet()
            return@OnTouchListener true
        })
    }

    private fun hideMakeOrdinarBet() {
        // The panel is hidden only when the activity reports its success state.
        if ((activity as? MainActivity)?.isMakeOrdinarBetSuccessState() == true) {
            (activity as? MainActivity)?.hideMakeOrdinarBetPanel()
        }
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // This is set after super so it overrides whatever the base class chose.
        isLightStatusBar = false
    }

    override fun onDestroyView() {
        // The binder is released and the presenter stopped before the binding is cleared, because
        // the adapter detach below still needs the binding.
        super.onDestroyView()
        customToolbarBalanceBinder = null
        presenter.stop()
        // Setting the adapter to null unregisters it from this RecyclerView, so the
        // fragment-scoped adapter does not keep the destroyed view tree.
        binding.rvFastGames.adapter = null
        _binding = null
    }

    override fun reloadAction() {
    }

    override fun showDefaultError(e: DefaultError) {
    }

    override val enableBackNavigation: Boolean
        get() = true

    override val isNeedOnResumeAction: Boolean
        get() = true

    override fun authStatusChanged(isAuth: Boolean) {
        // Calls that arrive while no view exists reach a null binder and are skipped.
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    companion object {
        const val TAG = "SportGamesListFragmentTAG"

        fun newInstance(): SportGamesListFragment = SportGamesListFragment()
    }
}
