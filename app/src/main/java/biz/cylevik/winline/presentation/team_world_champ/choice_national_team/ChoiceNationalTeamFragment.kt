/*
 * Hosts a two-column grid where the user picks a favourite national team, and a toolbar that shows
 * balance and freebets. The presenter drives the screen through the View callbacks, switching
 * between the loading and content states and pushing list items into the adapter. Tapping a team
 * that can be chosen opens a confirmation popup activity. The popup's result either asks the
 * presenter to open the custom tab or opens the auth screen. Balance, freebet and auth events from
 * the host reach the toolbar binder through the listener interfaces.
 */
package biz.cylevik.winline.presentation.team_world_champ.choice_national_team

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentChoiceNationalTeamBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.choice_favourite_team.filter.delegates.TeamChoiceHeaderDelegate
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.team_world_champ.choice_national_team.delegates.NationalTeamDelegate
import biz.cylevik.winline.presentation.team_world_champ.popup.ChoiceNationalTeamPopupActivity
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.NationalTeamSourceScreen
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper
import com.google.android.material.shape.CornerFamily
import org.koin.android.ext.android.getKoin

/**
 * Acts as the presenter's View, and receives the host's balance, freebet and auth-status callbacks
 * through the listener interfaces.
 */
class ChoiceNationalTeamFragment : BaseFragment(), AuthStatusListener, BalanceListener,
    FreebetsListener, ChoiceNationalTeamPresenter.View, ScreenState {

    companion object {
        private const val ARG_NATIONAL_TEAM_SOURCE_SCREEN = "ARG_NATIONAL_TEAM_SOURCE_SCREEN"
        const val TAG = "ChoiceNationalTeamFragment"

        /**
         * The source screen travels as a Serializable argument, so it is restored along with the
         * fragment's arguments.
         */
        fun newInstance(sourceScreen: NationalTeamSourceScreen) = ChoiceNationalTeamFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putSerializable(ARG_NATIONAL_TEAM_SOURCE_SCREEN, sourceScreen)
            }
        }
    }

    private var _binding: FragmentChoiceNationalTeamBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until setupToolbar runs, so the update calls below are no-ops before the view
     * exists.
     */
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    override var tvErrorMessage: TextView? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    private lateinit var presenter: ChoiceNationalTeamPresenter
    override val enableBackNavigation = true

    /**
     * Created with the fragment rather than the view, so it outlives a view being destroyed and
     * recreated.
     */
    private val adapter = ChoiceNationalTeamAdapter()
    override val isNeedOnResumeAction = true

    /**
     * Reads through binding, so it is valid only while the view exists.
     */
    override val mainView: View
        get() = binding.rvTeams

    /**
     * Computed once on first access; a missing argument, or one of another type, falls back to
     * CHANGE_POPUP.
     */
    val sourceScreen by lazy {
        (arguments?.getSerializable(ARG_NATIONAL_TEAM_SOURCE_SCREEN) as? NationalTeamSourceScreen)
            ?: NationalTeamSourceScreen.CHANGE_POPUP
    }

    /**
     * Holds the superId of the last team whose popup was launched; it stays -1 until a popup is
     * launched.
     */
    private var superId: Int = -1

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment reaches STARTED. Result codes other than OK and CANCELED are ignored.
     */
    private val choicePopupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
                val openMainTab = ChoiceNationalTeamPopupActivity.unpackOpenMainTab(it.data)
                if (openMainTab) presenter.openEuroCustom()
            }
            Activity.RESULT_CANCELED -> {
                val need2Auth = ChoiceNationalTeamPopupActivity.unpackOpenAuth(it.data)
                if (need2Auth) router?.openAuthScreen()
            }
        }
    }

    /**
     * Resolves to null when the host is not MainActivity, which turns the onboarding calls into
     * no-ops.
     */
    private val sliderOnboardingHelper: SliderOnboardingHelper?
        get() = (act as? MainActivity)?.getSliderOnboardingHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Built in onCreate, so the presenter exists before any view callback runs.
        presenter = ChoiceNationalTeamPresenter(getKoin(), view = this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChoiceNationalTeamBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cross-fade animator and the load and error views are set up before the presenter
        // starts, so any state switch it requests finds them in place. The adapter is a field, so
        // items may arrive before setupRV attaches it.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())

        setupView()
        presenter.start()
        setupRV()
    }

    override fun onPause() {
        super.onPause()
        // Any onboarding overlay is dismissed when the screen pauses or is hidden, so it does not
        // linger over another screen.
        sliderOnboardingHelper?.hideOnBoarding(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isHidden) {
            sliderOnboardingHelper?.hideOnBoarding(true)
        }
    }

    private fun setupRV() {
        with(adapter) {
            delegatesManager.addDelegate(
                NationalTeamDelegate(requireContext()) {
                    // The click gives a position. Headers fail the cast, so item is null and
                    // nothing is launched.
                    val item = getItem(it) as? NationalTeamDelegate.Item
                    val superId = item?.superId ?: -1
                    val name = item?.name ?: ""
                    // Only selectable teams open the popup, and not the current favourite. With
                    // favoriteNationalTeamId 7, tapping the team with superId 7 does nothing,
                    // while tapping superId 9 launches the popup.
                    if (item != null && item.canSelected && item.favoriteNationalTeamId != item.superId) {
                        this@ChoiceNationalTeamFragment.superId = superId
                        choicePopupLauncher.launch(
                            ChoiceNationalTeamPopupActivity.createIntent(
                                requireContext(), superId, name, item.favoriteNationalTeamId, item.numberOfFavoriteNationalTeamChanges
                            )
                        )
                    }
                }
            )
            delegatesManager.addDelegate(TeamChoiceHeaderDelegate(requireContext(), 18))
        }

        val sglm = GridLayoutManager(requireContext(), 2).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Headers take both columns and teams take one. The list header, A, B, C lays
                    // out as a full-width header, then A|B, then C alone.
                    return if (adapter.items[position] is TeamChoiceHeaderDelegate.Item) 2 else 1
                }
            }
        }

        with(binding.rvTeams) {
            this.adapter = this@ChoiceNationalTeamFragment.adapter
            // With no item animator, list updates redraw rows without change animations.
            itemAnimator = null
            layoutManager = sglm
        }
    }

    private fun setupView() {

        binding.ivUpHeaderBg.apply {
            // Rounds the header background's two bottom corners by 16dp.
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
                .setBottomRightCorner(CornerFamily.ROUNDED, DimensionUtils.getDp(16f).toFloat())
                .build()
        }

        setupToolbar()
        setupListeners()
    }

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super, so this value wins over whatever the base class assigns.
        isLightStatusBar = false
    }

    private fun setupToolbar() {
        binding.incToolbarFake.apply {
            ivBack.setOnClickListener(
                ChoiceNationalTeamFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@ChoiceNationalTeamFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                ChoiceNationalTeamFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure5x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@ChoiceNationalTeamFragment
                )
            )
            tvToolbarTitle.text = getString(R.string.coupon_back)

            // Tints the balance text, the balance icon and the freebet counter white.
            with(incMenuProfileNavigation) {
                tvToolbarBalance.setTextColor(Color.WHITE)
                ivToolbarBalanceIcon.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                freebetCounter.setImageColor(Color.WHITE)
            }
        }

        // The callback reads login state and freebets from the fragment when it is invoked, so
        // each read gets the values current at that moment.
        customToolbarBalanceBinder = CustomToolbarBalanceBinder(
            tvBalance = binding.incToolbarFake.incMenuProfileNavigation.tvToolbarBalance,
            ivIcon = binding.incToolbarFake.incMenuProfileNavigation.ivToolbarBalanceIcon,
            freebetCounterView = binding.incToolbarFake.incMenuProfileNavigation.freebetCounter,
            isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
            callback = object : CustomToolbarBalanceBinder.Callback {

                override fun isNowLoggedIn(): Boolean = this@ChoiceNationalTeamFragment.isNowLoggedIn

                override fun onBalanceClick() {
                    // A logged-in user goes to payments, and anyone else goes to auth.
                    if (isNowLoggedIn()) {
                        router?.openPaymentScreen(
                            balanceSourceScreen = BalanceSourceScreen.NONE
                        )
                    } else {
                        router?.openAuthScreen()
                    }
                }

                override fun showFreebetsPopup(view: FreebetCounterView) {
                    (act as? MainActivity)?.showFreeBetsCounterPopup(view, freebets, false)
                }

                override val freebets: List<FreeBet>
                        get() {
                    return this@ChoiceNationalTeamFragment.freebets
                }
            }
        )
        // Fills the toolbar with the values known now. Later changes arrive through balanceChanged
        // and updateFreebets.
        customToolbarBalanceBinder?.updateFreebets(freebets = freebets)
        customToolbarBalanceBinder?.updateBalance(curBalance = curBalance)
        customToolbarBalanceBinder?.updateProfileIcon()
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets = freebets)
    }

    private fun setupListeners() {
        with(binding) {
            vgElevatedKoef.setOnClickListener(
                ChoiceNationalTeamFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@ChoiceNationalTeamFragment
                )
            )
            vgTeamGift.setOnClickListener(
                ChoiceNationalTeamFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure8x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS, this@ChoiceNationalTeamFragment
                )
            )
        }
    }

    /**
     * Starts the helper on the given view, marked as the last slide and with empty description
     * text. It does nothing when the helper is null.
     */
    fun showOnboarding(view: View, currentSlide: Int) {
        sliderOnboardingHelper?.start(
            targetView = view,
            currentSlide = currentSlide,
            isLastSlide = true,
            descriptionText = "",
            isDailyFreebet = false,
            bottomNavTopPosition = null
        )
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(curBalance = balance)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        // Ignores the isAuth argument and reads isNowLoggedIn instead. When the user is logged
        // out, MainActivity returns to its main screen.
        if (!isNowLoggedIn) {
            (act as? MainActivity)?.apply {
                showMainScreen()
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is stopped first, while the views still exist. The binding is cleared last
        // to drop references to the destroyed view hierarchy.
        presenter.stop()
        super.onDestroyView()
        _binding = null
    }

    override fun reloadAction() {
        // Reload just shows the content state again; it asks the presenter for nothing.
        switchToMain()
    }

    override fun updateItems(listItems: List<Any>) {
        adapter.updateItems(listItems)
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun openCustom(id: Int, hasVideo: Boolean) {
        // Passes an empty string and false as fixed values, and asks the router to hide with
        // needHide.
        router?.openCustomScreen(id, hasVideo, "", false, needHide = true)
    }
}
