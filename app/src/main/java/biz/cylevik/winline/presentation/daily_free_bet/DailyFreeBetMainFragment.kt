/*
 * Shows the daily free bet screen and connects its presenter, child views and toolbar. The
 * fragment builds its view binding, makes itself the callback of the widget and bottom views,
 * builds a toolbar with balance and free bet counter, and then starts a DailyFreeBetMainPresenter.
 * The presenter drives the screen through the View methods: widget and bottom states, header
 * colours, loading and content, rewards and errors. User actions come back through callbacks and
 * go to the presenter or the router. The binding exists only between onCreateView and
 * onDestroyView, so nearly every method uses safe calls and does nothing outside that window.
 */
package biz.cylevik.winline.presentation.daily_free_bet

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible

import biz.cylevik.base.BaseFragment
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDp
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentDailyFreeBetMainBinding
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.ingame.tutorial.toTutorialParams
import biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view.DailyFreeBetBottomState
import biz.cylevik.winline.presentation.daily_free_bet.view.bottom_view.DailyFreeBetBottomView
import biz.cylevik.winline.presentation.daily_free_bet.view.widget.DailyFreeBetWidgetView
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.views.toast_notification.ToastNotification
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingCallback
import biz.cylevik.winline.presentation.vip_bonus_club_2.SliderOnboardingHelper

import coil.load

import com.google.android.material.shape.CornerFamily

import org.koin.android.ext.android.getKoin

class DailyFreeBetMainFragment : BaseFragment(), DailyFreeBetWidgetView.Callback,
    DailyFreeBetBottomView.Callback, SliderOnboardingCallback, AuthStatusListener,
    DailyFreeBetMainPresenter.View, ScreenState, BalanceListener, FreebetsListener {

    /**
     * Read once, on first use, from the arguments that newInstance fills. It falls back to an
     * empty string when the key is absent, and it is passed to both the presenter and the
     * analytics event.
     */
    private val source: String by lazy {
        requireArguments().getString(ARG_SOURCE, "")
    }

    /**
     * Set to null in onDestroyView. After that, safe-call users do nothing, but mainView uses !!
     * and would throw.
     */
    private var binding: FragmentDailyFreeBetMainBinding? = null

    private var presenter: DailyFreeBetMainPresenter? = null
    private var errorDailyFreeBetToastNotification: ToastNotification? = null
    private var customToolbarBalanceBinder: CustomToolbarBalanceBinder? = null

    /**
     * Starts as null, so the first authStatusChanged(true) counts as a change and triggers a
     * reload. The logged-out branch never writes this field.
     */
    private var isAuth: Boolean? = null

    override val isNeedOnResumeAction: Boolean = true
    override var tvErrorMessage: TextView? = null

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    override val mainView: LinearLayout
        get() = binding!!.vgContent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here (attachToParent is false), because the fragment manager
        // adds the returned view itself.
        binding = FragmentDailyFreeBetMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cross-fade animator and the load and error views are set up before the presenter
        // starts, so its loading and content calls have views to switch between.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext())
        setupToolbar()
        setupView()

        // The presenter gets the Koin scope, this fragment as its View and the source. It is
        // started at once, and it is stopped and restarted by reload.
        presenter = DailyFreeBetMainPresenter(scope = getKoin(), view = this, source = source).apply {
            start()
        }

        AnalyticsUtils.sendGlobalMyTrackerEvent(
            "fb_everyday_screen",
            mapOf("source" to source)
        )
    }

    private fun setupView() {
        binding?.apply {
            dailyFreeBetWidget.setupCallback(this@DailyFreeBetMainFragment)
            dailyFreeBetBottomView.setupCallback(this@DailyFreeBetMainFragment)
            // Only the two bottom corners of the header image are rounded. The 16 is passed
            // through getDp, so the radius scales with screen density.
            ivHeader.shapeAppearanceModel = ivHeader.shapeAppearanceModel
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, getDp(16f).toFloat())
                .setBottomRightCorner(CornerFamily.ROUNDED, getDp(16f).toFloat())
                .build()
            // The info icon's listener receives DEFAULT_DELAY_MS and this fragment. openGame makes
            // the icon unclickable once the game starts.
            ivInfo.setOnClickListener(
                DailyFreeBetMainFragmentSetupViewLambdaInlinedOnClickDebounceDefaultClosure1x1(
                    DEFAULT_DELAY_MS,
                    this@DailyFreeBetMainFragment
                )
            )
        }
    }

    /**
     * Asks the presenter to take the reward. On success onRewardTaken passes a URL to the bottom
     * view; otherwise the presenter can report through showDailyFreeBetError.
     */
    override fun confirmAction() {
        presenter?.takeReward()
    }

    /**
     * The first onboarding slide points at the widget and is not the last one. No bottom bar
     * position is passed.
     */
    override fun showFirstSlide() {
        binding?.let {
            getSliderOnboardingHelper()
                ?.start(
                    targetView = it.dailyFreeBetWidget,
                    currentSlide = SliderOnboardingHelper.DAILY_FREEBET_CONDITIONS,
                    isLastSlide = false,
                    descriptionText = "",
                    isDailyFreebet = true,
                    bottomNavTopPosition = null
                )
        }
    }

    /**
     * The second slide points at the bottom view and closes the tour. The bottom bar's top edge is
     * passed as a float, and it becomes null if the activity is not a MainActivity or any step of
     * the chain returns null.
     */
    override fun showSecondSlide() {
        binding?.let {
            getSliderOnboardingHelper()?.let { helper ->
                helper.start(
                    targetView = it.dailyFreeBetBottomView,
                    currentSlide = SliderOnboardingHelper.DAILY_FREEBET_GAME,
                    isLastSlide = true,
                    descriptionText = "",
                    isDailyFreebet = true,
                    bottomNavTopPosition = (act as? MainActivity)?.getBottomBarView()?.toTutorialParams()?.top?.toFloat()
                )
            }
        }
    }

    /**
     * This screen's tour has only two slides, so requests for the third to fifth slides are
     * ignored.
     */
    override fun showThirdSlide() {}

    override fun showFourthSlide() {}

    override fun showFifthSlide() {}

    /**
     * The scroll view goes back to the top first. The tour is posted so that it starts after the
     * pending layout and scroll.
     */
    override fun showOnboarding() {
        binding?.apply {
            scrollView.scrollTo(0, 0)
            root.post {
                (act as? MainActivity)?.showSliderOnboarding()
            }
        }
    }

    private fun setupToolbar() {
        binding?.incToolbarFake?.apply {
            tvToolbarTitle.text = getString(R.string.coupon_back)
            ivBack.setOnClickListener(
                DailyFreeBetMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x1(
                    DEFAULT_DELAY_MS,
                    this@DailyFreeBetMainFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                DailyFreeBetMainFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure6x2(
                    DEFAULT_DELAY_MS,
                    this@DailyFreeBetMainFragment
                )
            )
            // Starts with white text and icons. setupHeader later recolours them with the text
            // colour the presenter supplies.
            setupToolbarColor(Color.WHITE)

            // The callback's getters read freebets and the login status from the fragment each
            // time they are called, so the binder always sees current values and not a copy taken
            // here.
            customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                tvBalance = incMenuProfileNavigation.tvToolbarBalance,
                ivIcon = incMenuProfileNavigation.ivToolbarBalanceIcon,
                freebetCounterView = incMenuProfileNavigation.freebetCounter,
                isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter,
                callback = object : CustomToolbarBalanceBinder.Callback {
                    // A logged-in user goes to the payment screen; anyone else goes to
                    // authentication.
                    override fun onBalanceClick() {
                        if (isNowLoggedIn()) {
                            router?.openPaymentScreen(
                                balanceSourceScreen = BalanceSourceScreen.NONE
                            )
                        } else {
                            router?.openAuthScreen()
                        }
                    }

                    override fun showFreebetsPopup(view: FreebetCounterView) {
                        (act as? MainActivity)?.showFreeBetsCounterPopup(
                            view,
                            freebets,
                            false
                        )
                    }

                    override fun isNowLoggedIn(): Boolean = this@DailyFreeBetMainFragment.isNowLoggedIn

                    override val freebets: List<FreeBet> get() = this@DailyFreeBetMainFragment.freebets
                }
            ).apply {
                // Fills the new binder with the free bets, balance and profile icon already known.
                // Later changes come through balanceChanged and updateFreebets.
                updateFreebets(freebets)
                updateBalance(this@DailyFreeBetMainFragment.curBalance)
                updateProfileIcon()
            }
        }
    }

    private fun setupToolbarColor(textColor: Int) {
        binding?.incToolbarFake?.apply {
            // SRC_IN paints the icons in a single solid colour while keeping their transparency,
            // so back arrow, balance icon and text share one colour.
            val colorFilter = PorterDuffColorFilter(
                textColor,
                PorterDuff.Mode.SRC_IN
            )
            incMenuProfileNavigation.apply {
                tvToolbarBalance.setTextColor(textColor)
                ivToolbarBalanceIcon.colorFilter = colorFilter
                freebetCounter.setImageColor(textColor)
            }
            tvToolbarTitle.setTextColor(textColor)
            ivBack.colorFilter = colorFilter
        }
    }

    /**
     * The toast is removed while the binding still exists, because
     * removeDailyFreeBetErrorNotification reads it. Then the presenter is stopped and the child
     * views are told, and only after that is the binding cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeDailyFreeBetErrorNotification()
        presenter?.stop()
        binding?.apply {
            dailyFreeBetWidget.onDestroyView()
            dailyFreeBetBottomView.onDestroyView()
        }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the tour overlay so it does not stay visible above another screen.
        getSliderOnboardingHelper()?.hideOnBoarding(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The overlay is hidden only when the fragment becomes hidden, not when it is shown
            // again.
            getSliderOnboardingHelper()?.hideOnBoarding(true)
        }
    }

    /**
     * On logout the fragment closes itself, but only if it is the router's top fragment. On login
     * it reloads only when the value differs from the stored one. For example, null then true
     * reloads and stores true; a second true does nothing.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        getSliderOnboardingHelper()?.hideOnBoarding(true)
        customToolbarBalanceBinder?.updateLoggedInStatus(isAuth)
        if (!isAuth) {
            if (router?.getTopFragment() is DailyFreeBetMainFragment) {
                onBackPressed()
            }
        } else {
            if (this.isAuth != isAuth) {
                this.isAuth = isAuth

                reload()
            }
        }
    }

    /**
     * Stopping before starting keeps two presenter runs from overlapping.
     */
    private fun reload() {
        presenter?.stop()
        presenter?.start()
    }

    override fun balanceChanged(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun updateFreebets() {
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    override fun openRegistration() {
        router?.openRegistration()
    }

    /**
     * The info icon is disabled first so it cannot be tapped while the game runs in the bottom
     * view.
     */
    override fun openGame() {
        binding?.apply {
            ivInfo.isClickable = false
            dailyFreeBetBottomView.startFreeBetGame()
        }
    }

    override fun openMain() {
        (act as? MainActivity)?.showMainScreen()
    }

    /**
     * Despite its name, this sends a logged-in user to the payment screen, the same branching as
     * the toolbar balance click.
     */
    override fun openAuthScreen() {
        if (isNowLoggedIn) {
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        } else {
            router?.openAuthScreen()
        }
    }

    override fun openIdentification() {
        (act as? MainActivity)?.showIdentificationFromDeeplink()
    }

    /**
     * The analytics event is sent before leaving for the main screen.
     */
    override fun toTheGameAction() {
        AnalyticsUtils.sendGlobalMyTrackerEvent("to_bets_reward_fb_everyday")
        (act as? MainActivity)?.showMainScreen()
    }

    override fun showWidgetState(state: DailyFreeBetWidgetButtonState) {
        binding?.dailyFreeBetWidget?.setupViewState(state = state)
    }

    override fun showBottomViewState(state: DailyFreeBetBottomState) {
        binding?.dailyFreeBetBottomView?.setupView(state = state)
    }

    /**
     * Applies the presenter's theme. It sets the status bar style flag, paints the status bar and
     * fake toolbar with headerColor, loads the image through Coil and recolours the toolbar.
     */
    override fun setupHeader(
        headerColor: Int,
        headerImageUrl: String,
        textColor: Int,
        isLightTheme: Boolean
    ) {
        binding?.let {
            isLightStatusBar = isLightTheme
            it.statusBar.setBackgroundColor(headerColor)
            it.incToolbarFake.vgFakeToolbar.setBackgroundColor(headerColor)
            it.ivHeader.load(headerImageUrl)
            setupToolbarColor(textColor)
        }
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showContent() {
        switchToMain()
    }

    override fun onFinish() {

    }

    override fun reloadAction() {

    }

    /**
     * The URL goes unchanged to the bottom view once the reward is confirmed.
     */
    override fun onRewardTaken(freeBetUrl: String) {
        binding?.dailyFreeBetBottomView?.onFreeBetsConfirmed(freeBetUrl)
    }

    /**
     * Both child views switch to their error state before the check, so they do so even when a
     * toast is already showing.
     */
    override fun showDailyFreeBetError(errorMessage: String, needShowToast: Boolean) {
        binding?.apply {
            dailyFreeBetBottomView.setupViewWhenGettingError()
            dailyFreeBetWidget.setupViewWhenGettingError()
            // Fallback text is used only in the dialog; the toast shows the message as is
            val message =
                errorMessage.ifBlank {
                    requireContext().getString(R.string.daily_free_bet_error_default_description)
                }
            if (needShowToast) {
                // Only one error toast can exist at a time. A second error while one is showing
                // only updates the child views.
                if (errorDailyFreeBetToastNotification != null) return

                val view = ToastNotification(context = requireContext())
                // The container is hidden when there is no toast, so it is made visible before the
                // toast is added.
                vgToastContainer.isVisible = true
                vgToastContainer.addView(view)
                // Stored so the early return above and the removal below can find this toast.
                errorDailyFreeBetToastNotification = view

                view.apply {
                    setItemTouchHelper()
                    showDailyFreeBetError(errorMessage)
                    // Swiping the toast away and its own hide both go through the same removal,
                    // which also clears the stored field.
                    setOnSwipeCloseListener {
                        removeDailyFreeBetErrorNotification()
                    }

                    setOnSingleTapListener(
                        DailyFreeBetMainFragmentShowDailyFreeBetErrorClosure1x1x2x2(this)
                    )
                    setOnHideListener {
                        removeDailyFreeBetErrorNotification()
                    }
                }
            } else {
                // The dialog goes into the base class's dialogs list, and its OK button has no
                // extra action.
                dialogs.add(
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.error_title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                )
            }
        }
    }

    /**
     * The container is hidden only when a toast exists. The field is cleared even when the binding
     * is already null, so a later view can show a new toast.
     */
    private fun removeDailyFreeBetErrorNotification() {
        binding?.apply {
            errorDailyFreeBetToastNotification?.let {
                vgToastContainer.isVisible = false
                vgToastContainer.removeView(it)
            }
        }
        errorDailyFreeBetToastNotification = null
    }

    /**
     * Returns null when the host is not a MainActivity, which is why every caller uses a safe
     * call.
     */
    private fun getSliderOnboardingHelper(): SliderOnboardingHelper? {
        return (act as? MainActivity)?.getSliderOnboardingHelper()
    }

    companion object {

        const val ARG_SOURCE = "biz.cylevik.winline.args.ARG_SOURCE"

        const val TAG = "DailyFreeBetMainFragment"

        /**
         * The source is put into the arguments bundle here and read lazily by the source property.
         */
        fun newInstance(
            source: String
        ): DailyFreeBetMainFragment {
            return DailyFreeBetMainFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SOURCE, source)
                }
            }
        }
    }
}
