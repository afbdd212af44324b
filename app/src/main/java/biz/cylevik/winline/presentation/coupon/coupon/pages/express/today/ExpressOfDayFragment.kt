/*
 * Runs the express-of-the-day betting screen as the view side of ExpressOfDayPresenter. The
 * presenter pushes bet rows, total and possible-win figures, event-count levels, confirmation
 * state and error dialogs into the fragment, and user input goes back through presenter calls.
 * onViewCreated builds the views, delegates and toolbar binder first and creates and starts the
 * presenter last, so the presenter's first callbacks find everything in place. The user picks an
 * event-count level from a popup, which sets presenter.curLevel and reloads events, and then
 * enters a sum by typing, by a preset chip or by max mode. Flags such as screenStateConfirm,
 * isSumFromPreset and canClickTachometer carry state between these paths, and while a bet is
 * placed a dim overlay and a timed loading animation cover the layout until hideAllOverlays
 * removes them.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.AnimatorListenerAdapter
import biz.cylevik.base.BaseFragment
import biz.cylevik.base.CyberStyleEnabled
import biz.cylevik.base.OnGestureListener
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.edittext.CurrencyMaskFormatWatcher
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.getQuantityStringRu
import biz.cylevik.base.states.ScreenState
import biz.cylevik.base.states.ViewCrossFadeAnimator
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.DefaultError
import biz.cylevik.winline.databinding.FragmentExpressOfDayBinding
import biz.cylevik.winline.databinding.LayoutExpressOfDayEventsCountBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.events.Line
import biz.cylevik.winline.domain.events.LiveEventUpdated
import biz.cylevik.winline.domain.events.PrematchEventUpdated
import biz.cylevik.winline.domain.events.RemovedLine
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.FakeBottomDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.TotalKoefAnimation
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayBetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates.ExpressOfDayEventsCountDelegate
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.detailed.collapse.CollapseViewGroupManager
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.CustomToolbarBalanceBinder
import biz.cylevik.winline.presentation.mainscreen.FreebetCounterView
import biz.cylevik.winline.presentation.mainscreen.FreebetsListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.mainscreen.MakeBetErrorDialogsHelper
import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController
import biz.cylevik.winline.presentation.utils.Consts
import biz.cylevik.winline.presentation.utils.KeyboardCallback
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.utils.analytics.PushBetSource
import biz.cylevik.winline.presentation.views.KoefDifAnimator
import com.airbnb.lottie.LottieAnimationView
import org.koin.android.ext.android.getKoin
import java.util.LinkedList

/**
 * Implements the presenter's View contract and several host callbacks. The balance, auth and
 * freebet listeners can be called outside the view's lifetime, so their bodies check that the
 * presenter or toolbar binder exists before using it.
 */
class ExpressOfDayFragment : BaseFragment(), ExpressOfDayPresenter.View, ScreenState,
    DefaultBetSummDelegate.Callback, KeyboardCallback,
    AuthStatusListener, BalanceListener, FreebetsListener{

    override val isNeedOnResumeAction: Boolean = true
    override val enableBackNavigation = true

    /**
     * Non-null only between onCreateView and onDestroyView. It is internal, so other code in the
     * module can reach the views, and it is always read through _binding where the view may
     * already be gone.
     */
    internal var _binding: FragmentExpressOfDayBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView has cleared _binding, so
     * only code that runs while the view exists may use it.
     */
    private val binding get() = _binding!!

    /**
     * Assigned at the end of onViewCreated. Listeners that reach it run only after that point;
     * balanceChanged and authStatusChanged check isInitialized because they can arrive earlier.
     */
    internal lateinit var presenter: ExpressOfDayPresenter

    /**
     * Its text is set by showError just before switching to the error state.
     */
    override var tvErrorMessage: TextView? = null
    /**
     * Full-screen dim view added by addBetOverlay. It is non-null exactly while the overlay is
     * attached, and onBackClick and addBetLoadingOverlay both test it.
     */
    private var vBetOverlay: View? = null
    /**
     * Centred loading animation shown above the dim overlay. It is replaced on each
     * addBetLoadingOverlay call and cleared by hideAllOverlays.
     */
    private var vBetLoadingOverlay: LottieAnimationView? = null
    /**
     * Arrow animation for the total coefficient, built in setupKoefDiffs.
     * processTotalKoefAnimation restarts it, and onDestroyView cancels it and sets it to null.
     */
    private var koefUpAnimator: Animator? = null
    private var koefUpAnimatorBonus: Animator? = null
    /**
     * Created once per fragment instance in setupKoefDiffs. It is dropped in onDestroyView, so a
     * recreated view gets a listener bound to the new views.
     */
    private var koefDifAnimatorListener: Animator.AnimatorListener? = null
    /**
     * Non-null only while the events-count popup is showing. Every path that dismisses the popup
     * also sets this back to null.
     */
    internal var eventsCountPopup: PopupWindow? = null

    /**
     * Latches a pending-confirmation state. processConfirmState can set it to true but never back
     * to false, so callers that want to leave the confirm state set it to false themselves before
     * calling processConfirmState(false).
     */
    internal var screenStateConfirm: Boolean = false
    /**
     * Built lazily on the first touch of the bet panel and dropped in onDestroyView.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * Set by onDefaultSumClick and set back to false by the sum field's watcher on every text
     * change. Its current value is passed to presenter.tryToMakeBet when the user keeps the old
     * coefficients.
     */
    internal var isSumFromPreset = false
    /**
     * Recomputed by processConfirmState. It is false while a confirmation is pending or a bet has
     * a blocked line, and the same value enables or disables the sum controls.
     */
    internal var canClickTachometer = true


    /**
     * The content view used by the ScreenState cross-fade between loading, error and content.
     */
    override val mainView: View get() = binding.rvItems

    private var makeBetErrorDialogsHelper: MakeBetErrorDialogsHelper? = null
    private var customToolbarBalanceBinder : CustomToolbarBalanceBinder? = null
    /**
     * Forwards the base class's logged-in flag to the toolbar. It does nothing while the binder is
     * null, which is before setupToolbar and after onDestroyView.
     */
    override fun setCurrentLoggedInStatus(){
        customToolbarBalanceBinder?.updateLoggedInStatus(isNowLoggedIn)
    }

    override fun updateToolbar(balance: Balance) {
        customToolbarBalanceBinder?.updateBalance(balance)
    }

    override fun balanceChanged(balance: Balance) {
        // The listener can fire before onViewCreated has created the presenter, so the update is
        // dropped until then.
        if(::presenter.isInitialized) presenter.processBalanceChanged(balance)
    }

    override fun authStatusChanged(isAuth: Boolean) {
        if(::presenter.isInitialized) presenter.processAuthStatusChanged(isAuth)
    }

    override fun updateFreebets() {
        // Pushes the current freebet list into the toolbar counter, if the toolbar is bound.
        customToolbarBalanceBinder?.updateFreebets(freebets)
    }

    companion object {

        const val TAG = "ExpressOfDayFragmentTAG"

        fun newInstance(): ExpressOfDayFragment {
            return ExpressOfDayFragment()
        }
    }

    /**
     * Reads through the lateinit presenter, so it throws if read before onViewCreated has created
     * it.
     */
    val profile get() = presenter.profile

    /**
     * True only when the router's top fragment implements CyberStyleEnabled and reports true. A
     * missing router or another fragment type gives false.
     */
    private fun isCyberStyleEnabled() = (router?.topFragment as? CyberStyleEnabled)?.isCyberStyleEnabled() ?: false

    /**
     * Lazy because resources need an attached context. The value is the amount the bet panel is
     * lifted when the preset-sum row appears.
     */
    private val defaultBetSumsHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.default_bet_sums_height)
    }

    /**
     * Adapter for the horizontal row of preset sums. It lives as long as the fragment, so its
     * delegate is registered in onCreate.
     */
    private val defaultBetSumsAdapter = DelegationAdapter()

    /**
     * These colours and drawables resolve on first use and then stay cached for the fragment
     * instance, across view recreation.
     */
    private val blackColor by lazy { ContextCompat.getColor(requireContext(), R.color.black) }
    private val blueColor by lazy { ContextCompat.getColor(requireContext(), R.color.blue_0A0EA6) }
    private val greenColor by lazy { ContextCompat.getColor(requireContext(), R.color.green_44ca17) }
    private val redColor by lazy { ContextCompat.getColor(requireContext(), R.color.red_E02020) }
    private val arrowUp by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_koef_arrow_up)!! }
    private val arrowDown by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_koef_arrow_down)!! }
    private val arrowEventsUp by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_up)!! }
    private val arrowEventsDown by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_down)!! }
    private val bgInputSum by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input)!! }
    private val bgInputSumActive by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input_active)!! }
    private val bgInputSumActiveMax by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input_active_max)!! }

    private val maxOffBackground by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input)!! }
    private val maxOnBackground by lazy { AppCompatResources.getDrawable(requireContext(), R.drawable.bg_ordinal_panel_max_on)!! }
    private val maxOffColor by lazy { ContextCompat.getColor(requireContext(), R.color.black_op50) }
    private val maxOnColor by lazy { ContextCompat.getColor(requireContext(), R.color.white) }

    /**
     * Formats the sum field and parses it back. getInputSum reads its value.
     */
    private val sumWatcher = CurrencyMaskFormatWatcher()
    /**
     * Character-count thresholds for the sum field's text size in processSumTextSize: 0–8
     * characters use 15sp, 9–11 use 13sp, and anything longer uses 11sp. For example, 10
     * characters give 13sp and 12 give 11sp.
     */
    private val defaultTextSizeRange = (0..8)
    private val smallTextSizeRange = (9..11)

    override var viewCrossFadeAnimator: ViewCrossFadeAnimator? = null

    /**
     * Created in setupRecyclerView before the presenter exists, so setMinKoef can forward to it.
     */
    private lateinit var betDelegate: ExpressOfDayBetDelegate
    /**
     * Rows of the proposed express bet. Its callback lets rows read the profile, report
     * confirmation needs and report coefficient changes.
     */
    internal val adapter = ExpressOfDayAdapter(object : ExpressOfDayAdapter.Callback {

        override val profile: Profile?
            get() = this@ExpressOfDayFragment.profile

        override fun showConfirmState(needConfirm: Boolean) {
            // The row's request is passed as false while the presenter already applies changes, so
            // processConfirmState then treats it as "no confirmation needed". For example, a
            // changed line with isApplyChangesEnabled = true leads to processConfirmState(false).
            processConfirmState(needConfirm && !presenter.isApplyChangesEnabled)
        }

        override fun onKoefChanged() {
            processKoefChanged()
        }
    })

    /**
     * A single adapter kept for the fragment's life. Every popup inflates a fresh list and
     * attaches this same adapter, so level items and their selection survive between popups.
     */
    private val eventsCountAdapter = DelegationAdapter()

    override fun bindStatusBar() {
        super.bindStatusBar()
        // Set after super so this screen's status bar setting wins over whatever the base class
        // chose.
        isLightStatusBar = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, matching the adapter's lifetime, instead of once
        // per view creation.
        defaultBetSumsAdapter.delegatesManager.addDelegate(DefaultBetSummDelegate(requireContext(), this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentExpressOfDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cross-fade animator and the load and error views come first because the ScreenState
        // switches used by presenter callbacks depend on them.
        initCrossFadeAnimator()
        addLoadAndErrorViews(requireContext(),
            R.color.colorAccent,
            R.color.colorAccent)

        // Every view is configured before the presenter is created below, because presenter.start
        // can call back into these views right away.
        setupToolbar()
        setupRecyclerView()
        setupKoefDiffs()
        setupInputSum()
        setupView()
        setupListeners()

        makeBetErrorDialogsHelper = MakeBetErrorDialogsHelper(requireContext())
        setupDefaultBetSumsRV()

        // Built here, before onStart, so that onStart and onStop can enable and disable it.
        collapseViewGroupManager = CollapseViewGroupManager.Builder()
            .setAppbar(binding.appBar)
            .setCallback(object : CollapseViewGroupManager.Callback {

                // On every app-bar offset change, the background image is faded according to the
                // collapse progress.
                override fun offsetChanged(verticalOffset: Int, offsetFromTop: Int, scrollFraction: Float) {
                    collapseViewGroupManager.fadeViewsAnimate(
                        listOf(
                            binding.ivBackground
                        )
                    )
                }
            })
            .build()

        // Receives the coupon presenter from the base class, so this screen shares the coupon's
        // state.
        presenter = ExpressOfDayPresenter(
            getKoin(),
            betsInCouponPresenter = betsInCouponPresenter,
            view = this,
        )

        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Closes a popup left open, for example when returning from another screen.
        hideEventsCountPopup()
    }

    lateinit var collapseViewGroupManager: CollapseViewGroupManager

    @SuppressLint("ClickableViewAccessibility")
    private fun setupView() {
        // The bonus info views are always hidden on this screen, and the make-bet button gets this
        // screen's blue background.
        with(binding.incCouponExpressMakeBetBonus) {
            vExpressBonusInfo.isVisible = false
            tvExpressBonusInfo.isVisible = false
            tvMakeBetBonus.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_blue_1434d8_radius_26)
        }


        // Status bar height plus the fake toolbar's current height. The three heights below are
        // built on it, so the background ends 40dp above the app bar's bottom and the toolbar area
        // is 36dp taller than the base.
        val heightToolbar = DisplayUtils.getStatusBarHeight(requireContext()) + binding.incToolbarFake.root.height

        binding.appBar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = heightToolbar + DimensionUtils.getDp(160f)
        }

        binding.ivBackground.updateLayoutParams<ViewGroup.LayoutParams> {
            height = heightToolbar + DimensionUtils.getDp(120f)
        }

        binding.tlbar.updateLayoutParams<ViewGroup.LayoutParams> {
            height = heightToolbar + DimensionUtils.getDp(36f)
        }


    }

    override fun onStart() {
        super.onStart()

        // The collapse manager reacts to scrolling only between onStart and onStop.
        collapseViewGroupManager.enable()
    }

    override fun onStop() {
        super.onStop()

        collapseViewGroupManager.disable()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouch(event: MotionEvent): Boolean {

        // Created lazily on the first touch, because requireContext needs an attached fragment.
        if (gestureDetector == null) {

            gestureDetector = GestureDetector(requireContext(), OnGestureListener(
                {
                    // Whenever OnGestureListener calls this lambda, the keyboard is hidden.
                    view?.let { DisplayUtils.hideKeyboard(it) }
                })
            )
        }

        // Returns the detector's answer, so a false result lets the panel's children handle the
        // touch normally.
        return gestureDetector!!.onTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun setupListeners() {
        // Any touch on the app bar closes the events-count popup. Returning false leaves the touch
        // for normal dispatch.
        binding.appBar.setOnTouchListener { _, _ ->
            hideEventsCountPopup()
            false
        }

        // Each click listener in this method is an object built with
        // ViewCompatUtils.DEFAULT_DELAY_MS and a reference to this fragment.
        binding.incContentExpressOfDayBottom.ivShuffle.setOnClickListener(
            ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x7x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this
            )
        )

        binding.incContentExpressOfDayBottom.vgEventsCount.setOnClickListener(
            ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x7x2(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this
            )
        )

        with(binding.incCouponExpressMakeBetBonus) {
            tvMakeBetBonus.setOnClickListener(
                ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
            tvConfirmChangesBonus.setOnClickListener(
                ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
            tvShowMaxBonus.setOnClickListener(
                ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x3(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
            // Touches on the bet panel go through onTouch and its gesture detector.
            vgMakeBetBonusRoot.setOnTouchListener { _, event ->
                onTouch(event)
            }
            ivMakeBetInfo.setOnClickListener(
                ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x4(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
            vTachometer.setOnClickListener(
                ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x5(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
        }

        binding.ivBackground.setOnClickListener(
            ExpressOfDayFragmentSetupListenersLambdaInlinedOnClickDebounceDefaultClosure16x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this
            )
        )

        // The moment the user starts dragging the list, the keyboard and the events-count popup
        // are closed.
        binding.rvItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    DisplayUtils.hideKeyboard(recyclerView)
                    hideEventsCountPopup()
                }
            }
        })

    }

    override fun onBackClick(): Boolean {
        // Returns true only while the dim bet overlay is attached, that is, between addBetOverlay
        // and hideAllOverlays.
        return vBetOverlay != null
    }

    override fun onBackPressed() {
        // Collapses the keyboard and the preset-sum row before the base class handles back
        // navigation.
        hideKeyboard()
        super.onBackPressed()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupToolbar() {
        with(binding.incToolbarFake) {
            ivBack.setOnClickListener(
                ExpressOfDayFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure20x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
            tvToolbarTitle.setOnClickListener(
                ExpressOfDayFragmentSetupToolbarLambdaInlinedOnClickDebounceDefaultClosure20x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@ExpressOfDayFragment
                )
            )
            tvToolbarTitle.text = getString(R.string.express_of_day_back)
            with(incMenuProfileNavigation) {
                tvToolbarBalance.setTextColor(Color.WHITE)
                ivToolbarBalanceIcon.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
                freebetCounter.setImageColor(Color.WHITE)

                // Read once into a local, so the binder is built with the value current at setup
                // time.
                val isNeedToShowFreeBetCounter = isNeedToShowFreeBetCounter
                // The binder reaches back into the fragment through this callback for login state,
                // balance clicks and freebets, and it is dropped in onDestroyView.
                customToolbarBalanceBinder = CustomToolbarBalanceBinder(
                    tvToolbarBalance,
                    ivToolbarBalanceIcon,
                    freebetCounter,
                    false,
                    isNeedToShowFreeBetCounter,
                    object : CustomToolbarBalanceBinder.Callback {
                        override fun isNowLoggedIn(): Boolean {
                            return this@ExpressOfDayFragment.isNowLoggedIn
                        }

                        override fun onBalanceClick() {
                            // Closes the preset-sum row and the popup so that neither stays over
                            // the next screen.
                            hideDefaultBetSum()
                            hideEventsCountPopup()
                            // A logged-in user goes to the payment screen; anyone else goes to the
                            // auth screen.
                            if (isNowLoggedIn()) {
                                router?.openPaymentScreen(
                                    balanceSourceScreen = BalanceSourceScreen.NONE
                                )
                            } else {
                                router?.openAuthScreen()
                            }
                        }

                        override fun showFreebetsPopup(view: FreebetCounterView) {
                            (act as? MainActivity)?.showFreeBetsCounterPopup(view, this@ExpressOfDayFragment.freebets, false)
                        }

                        override val freebets: List<FreeBet> get() {
                            return this@ExpressOfDayFragment.freebets
                        }
                    })
                // Seeds the toolbar with the current freebets, balance and profile icon, so it is
                // filled before the next listener callback.
                customToolbarBalanceBinder?.updateFreebets(freebets)
                customToolbarBalanceBinder?.updateBalance(curBalance)
                customToolbarBalanceBinder?.updateProfileIcon()

            }
        }
    }

    private fun setupRecyclerView() {

        val context = requireContext()

        // Creates the delegate for bet rows, with handlers for replacing a bet and for opening its
        // event.
        betDelegate = ExpressOfDayBetDelegate(
            context = context,
            adapter = adapter,
            onReplaceClick = { bet, pos ->

                if (!bet.bet.isSumBlocked() && !(bet.bet.koef < presenter.expressBonusMinKoef)) {

                    presenter.replaceBet(bet, pos, getBets(), null)
                } else {

                    // The message carries the minimum coefficient and the current level's bonus
                    // percent, or 0.0 when no level is set.
                    val message = getString(
                        R.string.express_of_day_replace_bet_message,
                        presenter.expressBonusMinKoef.toString(),
                        (presenter.curLevel?.bonusPercent ?: 0.0).toString()
                    )

                    dialogs.add(
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.express_of_day_replace_bet_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.express_of_day_replace_bet_ok) { _, _ ->
                                screenStateConfirm = false
                                // The latch is cleared first, because processConfirmState(false)
                                // alone would keep a latched confirm state on screen.
                                processConfirmState(false)
                                presenter.replaceBet(bet, pos, getBets(), null)
                            }
                            .setNegativeButton(R.string.express_of_day_replace_bet_cancel, null)
                            .show()
                    )
                }

            },
            onItemClick = { item, _ ->

                if ((requireActivity() as? MainActivity)?.isKeyboardOpen == true) {
                    // While the keyboard is open, a tap on a row only closes the keyboard and does
                    // not navigate.
                    hideKeyboard()
                } else {
                    hideDefaultBetSum()
                    view?.let { DisplayUtils.hideKeyboard(it) }
                    hideEventsCountPopup()

                    // Leaving max mode also clears the sum, so a max figure isn't left behind
                    // after navigation.
                    if (presenter.isMaxOn) {
                        presenter.setMaxState(false)
                        clearSum()
                    }

                    item.bet.event?.let {
                        // Head-to-head events open their championship's special events list; all
                        // other events open the event detail screen.
                        if (it.isHeadToHead()) {
                            router?.showSpecialChampionshipEvents(
                                sportId = it.sportId,
                                championshipId = it.championshipId,
                                needReplace = false,
                                needHide = false,
                                countryId = it.countryId
                            )
                        } else {
                            router?.openEventScreen(it, EventDetailedFragment.NavigateFrom.EXPRESS_OF_DAY, false, LineOpentSource.EXPRESS.source)
                        }
                    }
                }

            },
        )

        // Bet rows plus a trailing FakeBottomDelegate item.
        adapter.delegatesManager
            .addDelegate(betDelegate)
            .addDelegate(FakeBottomDelegate())
        binding.rvItems.adapter = adapter


        val eventsCountDelegate = ExpressOfDayEventsCountDelegate(
            context = context,
            adapter = eventsCountAdapter,
            onItemClick = {
                if (presenter.curLevel?.eventsCount?.first == it.data.eventsCount.first) {
                    eventsCountPopup?.dismiss()
                    eventsCountPopup = null

                } else {
                    // Sets the new level on the presenter and rewrites the label with its event
                    // count and bonus percent.
                    presenter.curLevel = it.data
                    binding.incContentExpressOfDayBottom.tvEventsCount.text = context.getQuantityStringRu(
                        R.plurals.express_of_day_events_count_title,
                        it.data.eventsCount.first,
                        it.data.eventsCount.first.toString(),
                        it.data.bonusPercent.toString()
                    )

                    // Used for its side effect only: it marks exactly the item whose event count
                    // matches the chosen one as selected.
                    eventsCountAdapter.items.map { item ->
                        if (item is ExpressOfDayEventsCountDelegate.Item) {
                            item.isSelected = it.data.eventsCount.first == item.data.eventsCount.first
                        }
                    }
                    eventsCountAdapter.notifyItemRangeChanged(0, adapter.itemCount)
                    hideEventsCountPopup()
                    // Events are loaded for the new count, and any latched confirmation is
                    // cleared, because the bet list is about to be rebuilt.
                    presenter.loadEvents(eventsCount = it.data.eventsCount.first, false)
                    screenStateConfirm = false
                    processConfirmState(false)

                    // Sends an analytics event with the chosen level's bonus percent and level
                    // number.
                    AnalyticsUtils.sendGlobalMyTrackerEvent(
                        "DayExpress change done",
                        mapOf(
                            "Exp level" to it.data.bonusPercent.toString(),
                            "Exp level change" to it.data.level.toString(),
                        )
                    )
                }

            }
        )

        eventsCountAdapter.delegatesManager.addDelegate(eventsCountDelegate)
    }

    private fun setupDefaultBetSumsRV() {
        // The preset sums scroll horizontally.
        binding.incDefaultBetSum.rvDefaultBetSums.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.incDefaultBetSum.rvDefaultBetSums.adapter = defaultBetSumsAdapter
    }

    internal fun showEventsCountPopup() {

        // With no levels loaded there is nothing to choose from, so no popup is created.
        if (eventsCountAdapter.isEmpty) return

        // A new popup layout is inflated on every call. Only eventsCountAdapter, and with it the
        // selection state, is reused.
        val binding = LayoutExpressOfDayEventsCountBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        )

        binding.vgRoot.setOnClickListener(
            ExpressOfDayFragmentShowEventsCountPopupLambdaLambdaInlinedOnClickDebounceDefaultClosure23x22x1(
                ViewCompatUtils.DEFAULT_DELAY_MS,
                this
            )
        )

        binding.rvEventsCount.adapter = eventsCountAdapter

        val pw = PopupWindow(
            binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Kept so that hideEventsCountPopup and onDestroyView can dismiss it.
        eventsCountPopup = pw

        // Anchored under the events-count row. The row's arrow is then switched to point up until
        // hideEventsCountPopup resets it.
        pw.showAsDropDown(this.binding.incContentExpressOfDayBottom.vgEventsCount, 0, 0, Gravity.BOTTOM)

        this.binding.incContentExpressOfDayBottom.ivEventsCountArrow.setImageDrawable(arrowEventsUp)
    }

    override fun setMinKoef(minKoef: Double) {
        // Passed on to the bet delegate so rows can compare their coefficient with the minimum.
        betDelegate.setMinKoef(minKoef)
    }

    override fun setupEventsCount(items: List<ExpressOfDayEventsCountDelegate.Item>) {

        val binding = binding.incContentExpressOfDayBottom

        // Without a current level, the method returns and the row, label and level list keep their
        // previous state.
        val curLevel = presenter.curLevel
            ?: return

        binding.vgEventsCount.visibility = View.VISIBLE

        binding.tvEventsCount.text = requireContext().getQuantityStringRu(
            R.plurals.express_of_day_events_count_title,
            curLevel.eventsCount.first,
            curLevel.eventsCount.first.toString(),
            curLevel.bonusPercent.toString(),
        )

        // The level list is refilled, not merged, so it always mirrors the presenter's latest
        // list.
        eventsCountAdapter.clear()
        eventsCountAdapter.addAll(items)

        // The tachometer shows the current level, so it is refreshed together with the level list.
        updateTachometerPercent()

    }

    override fun getBets(): List<ExpressOfDayBetDelegate.Item> {
        return adapter.getBets()
    }

    override fun getInputSum(): Int {
        // The parsed sum truncated to a whole number, with an empty field read as 0. For example,
        // 1500.75 becomes 1500.
        return (sumWatcher.getValue() ?: 0.0).toInt()
    }

    override fun showItems(items: List<Any>) {
        // Replaces the whole list, including any FakeBottomDelegate item the presenter includes.
        adapter.replaceAll(items)
    }

    override fun replaceItem(item: ExpressOfDayBetDelegate.Item, position: Int) {
        adapter.replace(item, position)
    }

    override fun setBetPanelVisibility(isVisible: Boolean) {
        // Controls only the bet panel's visibility; its contents are left as they are.
        binding.incCouponExpressMakeBetBonus.vgMakeBetBonusRoot.isVisible = isVisible
    }

    override fun showTotalKoef(totalKoef: Double, animation: TotalKoefAnimation) {
        processTotalKoefAnimation(totalKoef, animation)
    }

    override fun showPossibleWinSum(sum: Double, isMaxPayout: Boolean) {

        val binding = binding.incCouponExpressMakeBetBonus

        // NaN is shown as a formatted zero, an exact zero as an empty label, and any other value
        // formatted normally.
        val newSumLabel = when {
            sum.isNaN() -> SumValueFormatter.format(0.0)
            sum == 0.0 -> ""
            else -> {
                SumValueFormatter.format(sum)
            }
        }

        // The payout text is blue while any bonus percent applies and black otherwise.
        if (presenter.maxBonusPercent > 0) {
            binding.tvPayoutSumBonus.setTextColor(blueColor)
        } else {
            binding.tvPayoutSumBonus.setTextColor(blackColor)
        }

        // Removing every non-digit also strips separators, but the result is only checked for
        // zero. Any label whose digits are all zeros, or an empty label, is shown as "0".
        val isZero = newSumLabel.isBlank() || (Regex("\\D").replace(newSumLabel, "").toDoubleOrNull() ?: 0.0) == 0.0
        binding.tvPayoutSumBonus.text = getString(R.string.coupon_bet_win_sum, if (isZero) "0" else newSumLabel)

        // At maximum payout the caption changes and the two bet buttons move from 26dp to 8dp
        // above the bottom.
        if (isMaxPayout) {
            binding.tvPayoutBonus.setText(R.string.coupon_express_bonus_payout_max)
            setBottomMargin(binding.tvMakeBetBonus, DimensionUtils.getDp(8f))
            setBottomMargin(binding.tvConfirmChangesBonus, DimensionUtils.getDp(8f))
        } else {
            binding.tvPayoutBonus.setText(R.string.coupon_express_bonus_payout)
            setBottomMargin(binding.tvMakeBetBonus, DimensionUtils.getDp(26f))
            setBottomMargin(binding.tvConfirmChangesBonus, DimensionUtils.getDp(26f))
        }


    }

    /**
     * Writing the params back makes the view lay out again. Views whose params aren't
     * MarginLayoutParams would make the cast throw.
     */
    private fun setBottomMargin(view: View, bottomMargin: Int) {
        with(view.layoutParams as ViewGroup.MarginLayoutParams) {
            this.bottomMargin = bottomMargin
            view.layoutParams = this
        }
    }

    override fun updateTachometerPercent() {
        val binding = binding.incCouponExpressMakeBetBonus
        val curLevel = presenter.curLevel
        // Without a level, the needle, percent and event count all show zero and the plus sign is
        // hidden.
        if (curLevel == null) {
            binding.vTachometer.setCurrentValues(0f)
            binding.vTachometerDisabled.setCurrentValues(0f)
            binding.tvTachometerBonusPercent.text = "0"
            binding.tvTachometerBonusPlus.isVisible = false
            binding.tvTachometerCheck.text = 0.toString()
            return
        }
        val percent = curLevel.tachometerPercent
        // The same value drives both the active and the disabled tachometer, so either can be
        // shown without a jump.
        binding.vTachometer.setCurrentValues(percent.toFloat())
        binding.vTachometerDisabled.setCurrentValues(percent.toFloat())

        binding.tvTachometerBonusPercent.text = curLevel.bonusPercent.toString()
        // The plus sign is shown unless the percent text is exactly "0".
        binding.tvTachometerBonusPlus.isVisible = binding.tvTachometerBonusPercent.text != "0"

        binding.tvTachometerCheck.text = curLevel.eventsCount.first.toString()
    }

    private fun processTotalKoefAnimation(totalKoef: Double, drawAnimation: TotalKoefAnimation) {

        val binding = binding.incCouponExpressMakeBetBonus
        binding.tvExpressKoefBonus.text = LineValueFormatter.formatExpress(totalKoef)

        // A running animator is cancelled before the new state is set. Cancelling a standard
        // animator runs onAnimationEnd, which hides the arrow and resets the colours; doing it
        // after would wipe out the new state.
        koefUpAnimator?.cancel()
        koefUpAnimatorBonus?.cancel()

        when (drawAnimation) {
            // NO shows the plain state. UP and DOWN show the matching arrow in green or red and
            // restart the animation, and when it ends the listener returns everything to black.
            TotalKoefAnimation.NO -> {
                binding.ivTotalKoefArrowBonus.isVisible = false
                binding.tvKfBonus.setTextColor(blackColor)
                binding.tvExpressKoefBonus.setTextColor(blackColor)
            }
            TotalKoefAnimation.UP -> {
                binding.ivTotalKoefArrowBonus.setImageDrawable(arrowUp)
                binding.ivTotalKoefArrowBonus.isVisible = true
                binding.tvKfBonus.setTextColor(greenColor)
                binding.tvExpressKoefBonus.setTextColor(greenColor)
                koefUpAnimator?.start()
                koefUpAnimatorBonus?.start()
            }
            TotalKoefAnimation.DOWN -> {
                binding.ivTotalKoefArrowBonus.setImageDrawable(arrowDown)
                binding.ivTotalKoefArrowBonus.isVisible = true
                binding.tvKfBonus.setTextColor(redColor)
                binding.tvExpressKoefBonus.setTextColor(redColor)
                koefUpAnimator?.start()
                koefUpAnimatorBonus?.start()
            }
        }

    }

    private fun setupKoefDiffs() {
        // The animator is bound to the current view, so it is built again on each view creation.
        koefUpAnimator = KoefDifAnimator.arrowAnimation(binding.incCouponExpressMakeBetBonus.ivTotalKoefArrowBonus)

        // The listener is created only once per view lifetime, and onDestroyView clears the field.
        if (koefDifAnimatorListener == null) {
            koefDifAnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // When the arrow animation finishes, the arrow is hidden and the coefficient texts
                // return to black.
                override fun onAnimationEnd(animation: Animator) {
                    binding.incCouponExpressMakeBetBonus.ivTotalKoefArrowBonus.isVisible = false
                    binding.incCouponExpressMakeBetBonus.tvKfBonus.setTextColor(blackColor)
                    binding.incCouponExpressMakeBetBonus.tvExpressKoefBonus.setTextColor(blackColor)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
        }

        koefUpAnimator?.addListener(koefDifAnimatorListener)
    }


    private fun setupInputSum() {
        with(binding.incCouponExpressMakeBetBonus) {
            etSumBonus.addTextChangedListener(object : TextWatcher {
                // On every edit, including programmatic ones, the preset flag is cleared, the text
                // is resized, the hint is hidden while there is text, and the presenter
                // recalculates the possible win.
                override fun afterTextChanged(s: Editable?) {
                    isSumFromPreset = false
                    processSumTextSize(s?.toString())
                    tvSumBonusHint.isGone = !etSumBonus.text.isNullOrBlank()
                    presenter.updatePossibleWinSum()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Focus switches the field between its active and normal backgrounds. It doesn't
            // account for max mode, whose background setMaxStatus sets.
            etSumBonus.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    etSumBonus.background = bgInputSumActive
                    // The length is read at focus time. The cursor is moved to the end in a posted
                    // call, after the focus change has finished, and that call goes through
                    // _binding because the view may be gone by then.
                    val length = binding.incCouponExpressMakeBetBonus.etSumBonus.text?.length ?: 0
                    if (length > 0) {
                        binding.incCouponExpressMakeBetBonus.etSumBonus.post {
                            _binding?.incCouponExpressMakeBetBonus?.etSumBonus?.setSelection(length)
                        }
                    }
                } else etSumBonus.background = bgInputSum
            }

            etSumBonus.setOnTouchListener { _, _ ->
                presenter.setMaxState(false)
                presenter.clearSaveBetSum()
                hideEventsCountPopup()
                false
            }

            etSumBonus.setOnSelectionChangedListener { selStart, selEnd ->
                etSumBonus.moveSelectionToEndPositionIfNeed(selStart, 2)
            }

            // The mask is configured before it is installed on the field.
            sumWatcher.setupMask(" ", " ", "₽")
            sumWatcher.installOn(etSumBonus)
        }
    }

    override fun reloadAction() {

    }

    override fun showContent() {
        // The ScreenState switches from the base class cross-fade between content, loading and
        // error.
        switchToMain()
    }

    override fun showLoading() {
        switchToLoad()
    }

    override fun showDefaultError(e: DefaultError) {

    }

    override fun showEmptyState() {

        // An empty result shows a long toast with fixed text; the screen state is not changed.
        Toast.makeText(requireContext(), "Недостаточно событий!", Toast.LENGTH_LONG).show()
    }

    override fun updatePrematchData(eventsToRemove: List<Int>, updatedEvents: List<PrematchEventUpdated>, linesToRemove: List<RemovedLine>, linesToUpdate: List<Line>) {
        // Updates for prematch lines are applied by the adapter to the rows it shows; the live
        // path below works the same way.
        adapter.updatePrematchData(eventsToRemove, updatedEvents, linesToRemove, linesToUpdate)
    }

    override fun updateLiveData(eventsToRemove: List<Int>, updatedEvents: List<Event>, liveEventUpdates: List<LiveEventUpdated>, linesToRemove: List<RemovedLine>, linesToUpdate: List<Line>) {
        adapter.updateLiveData(eventsToRemove, updatedEvents, liveEventUpdates, linesToRemove, linesToUpdate)
    }

    override fun addBetOverlay() {

        (activity as? MainActivity)?.showNavBetOverlay(R.color.black_60)

        with(binding) {

            val vg = rootView

            // Any previous overlay is removed first, so at most one dim view is attached.
            if (vBetOverlay != null) {
                vg.removeView(vBetOverlay)
                vBetOverlay = null
            }

            // Full-screen view pinned to all four parent edges. A null click listener still makes
            // the view clickable, so taps stop at the overlay instead of reaching the views below.
            vBetOverlay = View(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                setBackgroundColor(ContextCompat.getColor(context, R.color.black_60))
                setOnClickListener(null)
            }

            vg.addView(vBetOverlay)

        }
    }

    override fun addBetLoadingOverlay(secForAnim: Int) {
        with(binding) {

            val vg = rootView

            // A loading animation is shown only on top of a visible dim overlay. Otherwise both
            // overlays are removed and cleared.
            if (vBetOverlay == null || vBetOverlay?.isVisible == false) {

                vg.removeView(vBetLoadingOverlay)
                vg.removeView(vBetOverlay)

                vBetLoadingOverlay = null
                vBetOverlay = null

            } else {

                if (vBetLoadingOverlay != null) {
                    vg.removeView(vBetLoadingOverlay)
                }

                // The loader is a square 40% of the screen width; a 1080px-wide screen gives
                // 432px, centred by the constraints.
                val size = (DisplayUtils.getScreenWidth(requireContext()) * 0.4f).toInt()

                val loadingView = LottieAnimationView(context)
                vBetLoadingOverlay = loadingView
                loadingView.apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        size,
                        size
                    ).apply {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                    setOnClickListener(null)
                    repeatCount = 0

                    // secForAnim chooses the animation. 3 plays at once and hides every overlay
                    // when it ends; 4 and 5 start after 500ms and 1000ms; values above 5 loop the
                    // no-numbers animation until hideAllOverlays; anything below 3 hides
                    // everything at once.
                    when (secForAnim) {
                        3 -> {
                            setAnimation("winline_loader_numbers.json")
                            playAnimation()

                            addAnimatorListener(AnimatorListenerAdapter(onEnd = {
                                hideAllOverlays()
                            }))
                        }
                        4 -> {
                            setAnimation("winline_loader_numbers.json")
                            postDelayed({
                                // The delayed start reads the field again, so nothing plays if the
                                // overlays were removed during the delay.
                                val loadingOverlay = vBetLoadingOverlay ?: return@postDelayed
                                loadingOverlay.addAnimatorListener(
                                    AnimatorListenerAdapter(
                                        onEnd = ExpressOfDayFragmentAddBetLoadingOverlayClosure1x1x2x1x1(
                                            loadingOverlay,
                                            this@ExpressOfDayFragment
                                        )
                                    )
                                )
                                loadingOverlay.playAnimation()
                            },
                                500
                            )

                        }
                        5 -> {
                            setAnimation("winline_loader_numbers.json")
                            postDelayed({
                                val loadingOverlay = vBetLoadingOverlay ?: return@postDelayed
                                loadingOverlay.addAnimatorListener(
                                    AnimatorListenerAdapter(
                                        onEnd = ExpressOfDayFragmentAddBetLoadingOverlayClosure1x1x3x1x1(
                                            loadingOverlay,
                                            this@ExpressOfDayFragment
                                        )
                                    )
                                )
                                loadingOverlay.playAnimation()
                            },
                                1000
                            )
                        }
                        else -> {
                            if (secForAnim > 5) {
                                // Loops until hideAllOverlays removes it. No end listener is
                                // attached.
                                repeatCount = ValueAnimator.INFINITE
                                setAnimation("winline_loader_no_numbers.json")
                                playAnimation()
                            } else hideAllOverlays()
                        }
                    }
                }

                // hideAllOverlays() above may already have cleared the loading view
                vBetLoadingOverlay?.let { vg.addView(it) }
            }
        }

    }

    override fun hideAllOverlays() {

        with(binding) {

            (activity as? MainActivity)?.hideNavBetOverlay()

            if (view == null) return

            // Both views are removed from the root and both fields cleared. This is the only place
            // that clears vBetOverlay after a bet.
            rootView.removeView(vBetOverlay)
            rootView.removeView(vBetLoadingOverlay)

            vBetOverlay = null
            vBetLoadingOverlay = null
        }
    }

    override fun processConfirmState(isNeedConfirm: Boolean) {

        with(binding.incCouponExpressMakeBetBonus) {

            // True when any bet row has a line blocked with respect to the minimum coefficient. A
            // blocked line dims and disables the panel whatever the confirmation state is.
            val needShowAppearance = adapter.betsHaveBlockedLine(presenter.expressBonusMinKoef)
            // Latches true when confirmation is needed and the presenter doesn't apply changes
            // itself; in every other case the latch keeps its value.
            screenStateConfirm = if (isNeedConfirm && !presenter.isApplyChangesEnabled) isNeedConfirm else screenStateConfirm

            // Full opacity only when nothing is pending, nothing is latched and no line is
            // blocked; otherwise the panel is dimmed to 0.3.
            val alphaVal = if (!isNeedConfirm && !screenStateConfirm && !needShowAppearance) 1f else 0.3f

            // When changes are applied automatically and no line is blocked, the panel is fully
            // enabled and the method returns at once. The confirm and make-bet button visibilities
            // are left as they were.
            if (isNeedConfirm && presenter.isApplyChangesEnabled && !needShowAppearance) {

                vTachometerDisabled.visibility = View.GONE

                setEnabledView(true)
                setAlphaView(1f)

                return
            }

            val hideConfirm = !isNeedConfirm && !screenStateConfirm

            // The confirm button is shown while confirmation is needed now or latched. For
            // example, isNeedConfirm = false with the latch set still shows it, the make-bet
            // button turns invisible and the sum controls are disabled.
            tvConfirmChangesBonus.visibility = if (hideConfirm) View.GONE else View.VISIBLE

            val hideDisabledTach = !isNeedConfirm && !screenStateConfirm && !needShowAppearance

            // The greyed tachometer covers the active one whenever anything is pending, latched or
            // blocked.
            vTachometerDisabled.visibility = if (hideDisabledTach) View.GONE else View.VISIBLE

            // With only a blocked line, the make-bet button stays visible next to the greyed
            // tachometer. INVISIBLE keeps its space, so the layout doesn't shift.
            val showMakeBetBonus = (!isNeedConfirm && !screenStateConfirm) || needShowAppearance

            tvMakeBetBonus.visibility = if (showMakeBetBonus) View.VISIBLE else View.INVISIBLE

            // The same flag enables the info icon, max button and sum field below.
            canClickTachometer = !(isNeedConfirm || screenStateConfirm || needShowAppearance)

            setEnabledView(canClickTachometer)
            setAlphaView(alphaVal)
        }

    }

    /**
     * Enables or disables the three interactive controls of the bet panel together.
     */
    private fun setEnabledView(isEnabled: Boolean) {
        with(binding.incCouponExpressMakeBetBonus) {
            ivMakeBetInfo.isEnabled = isEnabled
            tvShowMaxBonus.isEnabled = isEnabled
            etSumBonus.isEnabled = isEnabled
        }
    }

    /**
     * Applies one alpha to the tachometer, its seven percent labels and the sum controls, so they
     * dim as a group.
     */
    private fun setAlphaView(alpha: Float) {
        with(binding.incCouponExpressMakeBetBonus){
            ivTachometer.alpha = alpha
            vTachometerArrow.alpha = alpha
            ivTachometerCheck.alpha = alpha
            tvTachometerPercent1.alpha = alpha
            tvTachometerPercent2.alpha = alpha
            tvTachometerPercent3.alpha = alpha
            tvTachometerPercent4.alpha = alpha
            tvTachometerPercent5.alpha = alpha
            tvTachometerPercent6.alpha = alpha
            tvTachometerPercent7.alpha = alpha
            ivMakeBetInfo.alpha = alpha
            tvPayoutBonus.alpha = alpha
            tvPayoutSumBonus.alpha = alpha
            tvShowMaxBonus.alpha = alpha
            etSumBonus.alpha = alpha
            tvSumBonusHint.alpha = alpha
        }
    }

    override fun setupTachometer() {
        val binding = binding.incCouponExpressMakeBetBonus

        // The tachometer has seven labels. Levels beyond the seventh are ignored, and missing
        // levels show 0%.
        val levels = presenter.expressBonusLevels

        val percent1 = levels.getOrNull(0)?.bonusPercent ?: 0
        val percent2 = levels.getOrNull(1)?.bonusPercent ?: 0
        val percent3 = levels.getOrNull(2)?.bonusPercent ?: 0
        val percent4 = levels.getOrNull(3)?.bonusPercent ?: 0
        val percent5 = levels.getOrNull(4)?.bonusPercent ?: 0
        val percent6 = levels.getOrNull(5)?.bonusPercent ?: 0
        val percent7 = levels.getOrNull(6)?.bonusPercent ?: 0

        binding.tvTachometerPercent1.text = "$percent1%"
        binding.tvTachometerPercent2.text = "$percent2%"
        binding.tvTachometerPercent3.text = "$percent3%"
        binding.tvTachometerPercent4.text = "$percent4%"
        binding.tvTachometerPercent5.text = "$percent5%"
        binding.tvTachometerPercent6.text = "$percent6%"
        binding.tvTachometerPercent7.text = "$percent7%"
    }

    private fun processKoefChanged() {
        // A changed coefficient first recalculates the total, then lets the presenter refresh a
        // max sum from the current bets.
        presenter.updateTotalKoef(false)
        presenter.setMaxSumIfNeed(adapter.getBets())
    }

    override fun showBetInControl() {
        // Each dialog is added to the base class's dialogs collection as soon as it is shown.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.coupon_bet_action_bet_in_control_title)
                .setMessage(R.string.coupon_bet_action_bet_in_control_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    override fun showKoefsChangingDialog() {

        // Keeping the new coefficients enables automatic changes on the presenter; declining tries
        // the bet again with no explicit sum and the current preset flag.
        val alertDialog = makeBetErrorDialogsHelper?.showKoefsChangingDialog(
            bet = null,
            positiveCallback = {
                presenter.setApplyKoefChangesEnabled(true, ExpressOfDayFragmentShowKoefsChangingDialogDialogClosure1x1(this))
            },
            negativeCallback = {
                presenter.tryToMakeBet(sumForBet = null, isSumFromPreset)
            }
        )

        // The helper is null outside the view's lifetime, and then no dialog is shown.
        if (alertDialog != null) dialogs.add(alertDialog)

    }

    override fun showNeedCashIn() {
        runAction {
            val text = getString(R.string.make_bet_sum_more_than_balance_error_text)

            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_more_than_balance_error_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_sum_more_than_balance_error_btn) { _, _ ->
                        router?.openPaymentScreen(
                            balanceSourceScreen = BalanceSourceScreen.NONE
                        )
                    }
                    .setNegativeButton(R.string.make_bet_sum_more_than_balance_error_btn_ok, null)
                    .show()
            )
        }
    }

    override fun showNeedIdentify(status: Int, needRequestFio: Boolean) {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.coupon_make_bet_error_48_title)
                    .setMessage(getString(R.string.coupon_make_bet_error_48_message))
                    .setPositiveButton(R.string.coupon_make_bet_error_43_positive_btn) { _, _ ->
                        router?.openIdentificationByState(status, needRequestFio)
                    }
                    .show()
            )
        }
    }

    override fun showBetSumLessThanMinError(minSum: Double) {

        runAction {
            // The minimum is truncated for display; for example, 99.9 is shown as 99.
            val sum = minSum.toInt().toString()
            val text = getString(R.string.make_bet_sum_less_than_min_error_text, sum)

            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_sum_less_than_min_error_btn) { _, _ ->

                    }
                    .show()
            )
        }
    }

    override fun showBetSumMoreThanMaxError(maxSum: Int) {

        val sum = maxSum.toString()
        val text = getString(R.string.max_sum_error_with_value_text, sum)

        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.max_sum_error_with_value_title)
                .setMessage(text)
                .setPositiveButton(R.string.max_sum_error_with_value_btn) { _, _ ->
                    presenter.calculateMaxBetSum(adapter.getBets().map { it.bet })
                }
                .show()
        )
    }

    override fun showBetSumMoreThanMaxError() {

        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_unknown_value_title)
                    .setMessage((R.string.max_sum_error_unknown_value_text))
                    .setPositiveButton(R.string.max_sum_error_unknown_value_btn) { _, _ -> }
                    .show()
            )
        }
    }

    override fun showCupisUserError() {

        // The helper builds the dialog, and its action opens the payment screen.
        val alertDialog = makeBetErrorDialogsHelper?.showCupisUserError {
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
        }

        if (alertDialog != null) dialogs.add(alertDialog)
    }

    override fun showBetError(status: Int) {
        // Reads the helper with !!, so it needs the helper set in onViewCreated.
        dialogs.add(makeBetErrorDialogsHelper?.showBetError(status, null)!!)
    }

    override fun showBlockedBetLineError() {

        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_line_blocked_title)
                    .setMessage(R.string.make_bet_line_blocked_text)
                    .setPositiveButton(R.string.make_bet_line_blocked_btn, null)
                    .show()
            )
        }
    }

    override fun showCouponNotAcceptWaitForBetDecision() {

        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(getString(R.string.coupon_make_bet_error_24))
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            )
        }
    }

    override fun showNotAuthUserError() {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_auth_error_title)
                    .setMessage(R.string.make_bet_auth_error_text)
                    .setPositiveButton(R.string.make_bet_auth_error_btn) { _, _ ->
                        router?.openAuthScreen()
                    }
                    .show()
            )
        }
    }

    override fun showLineBlockedError(blockedBets: List<ExpressOfDayBetDelegate.Item>) {

        // Uses the same message as the single-bet replace dialog: the minimum coefficient and the
        // level's bonus percent.
        val message = getString(
            R.string.express_of_day_replace_bet_message,
            presenter.expressBonusMinKoef.toString(),
            (presenter.curLevel?.bonusPercent ?: 0.0).toString()
        )

        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.express_of_day_replace_bet_title)
                .setMessage(message)
                .setPositiveButton(R.string.express_of_day_replace_bet_ok) { _, _ ->
                    screenStateConfirm = false
                    processConfirmState(false)
                    // A fresh LinkedList copy is handed over, so the caller's list is never
                    // consumed.
                    replaceBlockedBets(LinkedList(blockedBets))
                }
                .setNegativeButton(R.string.express_of_day_replace_bet_cancel, null)
                .show()
        )
    }

    /**
     * Works through blocked bets one at a time from the head of the list. The closure given to
     * replaceBet receives the list and this fragment.
     */
    internal fun replaceBlockedBets(blockedBets: LinkedList<ExpressOfDayBetDelegate.Item>) {
        if (blockedBets.isEmpty()) return

        val blockedBet = blockedBets.first()

        // The row is located by event id rather than by a stored position, because earlier
        // replacements may have changed the rows. When no row matches, nothing is replaced from
        // here.
        val blockedBetIndex = adapter.items.indexOfFirst {
            it is ExpressOfDayBetDelegate.Item && it.bet.betInCoupon.eventId == blockedBet.bet.betInCoupon.eventId
        }

        if (blockedBetIndex != -1) {

            presenter.replaceBet(
                blockedBet,
                blockedBetIndex,
                getBets(),
                ExpressOfDayFragmentReplaceBlockedBetsClosure(blockedBets, this)
            )
        }
    }

    override fun showLineBlockedError() {
        // The no-argument variant shows a fixed message with only an OK button; no bets are
        // replaced.
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.express_of_day_in_coupon_error_title)
                .setMessage(R.string.express_of_day_in_coupon_error_text)
                .setPositiveButton(R.string.dialog_ok, null)
                .show()
        )
    }

    override fun showError(message: String) {
        // The message is set before switching, so the error view appears already filled in.
        tvErrorMessage?.text = message
        switchToError()
    }

    override fun showMaxKoefError() {

        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_koef_express_of_day_title)
                    .setMessage(R.string.max_sum_error_koef_express_of_day_text)
                    .setPositiveButton(R.string.max_sum_error_koef_express_of_day_btn, null)
                    .show()
            )
        }
    }

    override fun showMaxBetSumZeroDialog(bets: List<BetInCouponViewModel>) {

        runAction {
            // Each bet adds a block of three lines with a blank line after it. An empty list gives
            // an empty message.
            val builder = StringBuilder()

            for (bet in bets) {
                builder.append(getString(R.string.max_sum_error_ordinar_value_text_3))
                    .append(bet.getErrorDialogSubMessages())
                    .append("\n")
                    .append(getString(R.string.max_sum_error_zero_limit_express_of_day_text))
                    .append("\n")
                    .append("\n")
            }

            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_limit_zero_express_of_day_title)
                    .setMessage(builder)
                    .setPositiveButton(R.string.max_sum_error_limit_zero_express_of_day_btn, null)
                    .show()
            )
        }
    }

    override fun showBetSuccess(betSuccessState: MakeBetSuccessController.State) {

        (activity as? MainActivity)?.showMakeBetSuccessPanel(betSuccessState, PushBetSource.EXPRESS_OF_DAY, false)
        router?.popBackStack()
    }

    override fun navigateToCoupon() {
        // The popup is closed before the coupon opens over this screen.
        hideEventsCountPopup()

        (act as? MainActivity)?.showCoupon(false)
    }

    override fun addBetsToCouponError() {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.express_of_day_add_to_coupon_error_title)
                .setMessage(R.string.express_of_day_add_to_coupon_error_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    presenter.clearBetsInCouponAndAddBets()
                }
                .setNegativeButton(R.string.dialog_cancel) { _, _ -> }
                .show()
        )
    }

    override fun setMaxBetSumLoadingState(isLoading: Boolean) {
        with(binding.incCouponExpressMakeBetBonus) {
            // The progress view takes the max button's place, and INVISIBLE keeps the button's
            // space while loading.
            vShowMaxProgressBonus.isVisible =  isLoading
            tvShowMaxBonus.isInvisible = isLoading
        }
    }

    override fun updateInputSum(sum: Int) {
        binding.incCouponExpressMakeBetBonus.etSumBonus.apply {
            // Clearing and then appending leaves the cursor after the new digits. The watcher runs
            // for both edits, so the possible win is recalculated twice.
            setText("")
            append(sum.toString())
        }
    }

    override fun setInputSum(sum: Int) {
        // Replaces the text in one edit, so the watcher runs once.
        binding.incCouponExpressMakeBetBonus.etSumBonus.setText(sum.toString())
    }

    override fun showMaxBetSumLoadError(status: Int) {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(R.string.coupon_load_max_bet_sum_error_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            )
        }
    }

    override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
        // The flag is set before the text changes, and then the keyboard is closed.
        isSumFromPreset = true
        updateInputSum(item.sum)
        view?.let { DisplayUtils.hideKeyboard(it) }
    }

    override fun onKeyboardShown() {
        // Lifts the bet panel by the height of the preset-sum row so the row can appear below it.
        setBottomMargin(binding.incCouponExpressMakeBetBonus.vgMakeBetBonusRoot, defaultBetSumsHeight)
        binding.incDefaultBetSum.rvDefaultBetSums.visibility = View.VISIBLE
    }

    override fun onKeyboardHide() {
        hideDefaultBetSum()
    }

    override fun hideKeyboard() {
        // Collapses the preset row before closing the keyboard, in case the keyboard callback does
        // not arrive.
        hideDefaultBetSum()
        view?.let { DisplayUtils.hideKeyboard(it) }
    }

    /**
     * Undoes onKeyboardShown: the panel drops back to a zero margin and the preset row is removed
     * from the layout.
     */
    internal fun hideDefaultBetSum() {
        setBottomMargin(binding.incCouponExpressMakeBetBonus.vgMakeBetBonusRoot, 0)
        binding.incDefaultBetSum.rvDefaultBetSums.visibility = View.GONE
    }

    override fun initDefaultSumsAdapter(balance: Double) {
        val items = mutableListOf<Any>()

        // One chip for each preset in Consts.DEFAULT_BET_SUMS, each truncated to a whole number.
        Consts.DEFAULT_BET_SUMS.mapTo(items) { DefaultBetSummDelegate.Item(it.toInt(), false, isCyberStyleEnabled()) }

        // A balance of 50 or more adds a leading chip holding the whole balance, truncated and
        // flagged true. For example, 1234.56 adds a 1234 chip first, while 49.99 adds none.
        if (balance >= 50) {
            items.add(0, DefaultBetSummDelegate.Item(balance.toInt(), true, isCyberStyleEnabled()))
        }

        defaultBetSumsAdapter.replaceAll(items)
    }

    /**
     * Can be called repeatedly. With no popup open it only resets the arrow, and like every
     * binding read it needs the view to exist.
     */
    fun hideEventsCountPopup() {
        binding.incContentExpressOfDayBottom.ivEventsCountArrow.setImageDrawable(arrowEventsDown)
        eventsCountPopup?.dismiss()
        eventsCountPopup = null
    }

    override fun clearSum() {
        // Clearing the text runs the watcher, so the win sum and text size update too.
        binding.incCouponExpressMakeBetBonus.etSumBonus.setText("")
    }

    override fun setMaxStatus(isOn: Boolean) {
        with(binding.incCouponExpressMakeBetBonus) {
            // Max mode switches the button to its on style and gives the field the max background;
            // turning it off restores the normal look.
            if (isOn) {
                tvShowMaxBonus.background = maxOnBackground
                tvShowMaxBonus.setTextColor(maxOnColor)
                etSumBonus.background = bgInputSumActiveMax
            } else {
                tvShowMaxBonus.background = maxOffBackground
                tvShowMaxBonus.setTextColor(maxOffColor)
                etSumBonus.background = bgInputSum
            }
        }
    }

    private fun processSumTextSize(newSum: String?) {
        binding.incCouponExpressMakeBetBonus.etSumBonus.run {
            // A null sum counts as zero characters and gets the 15sp default.
            val sumTextSize = newSum?.length ?: 0
            when {
                sumTextSize in defaultTextSizeRange -> setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                sumTextSize in smallTextSizeRange -> setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                else -> setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
        }
    }

    override fun reload() {
        // A reload is a full presenter stop and start.
        with(presenter) {
            stop()
            start()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Being hidden turns max mode off, the same as onPause.
            presenter.maxStateOffIfNeed()
        }
    }

    override fun onPause() {
        presenter.maxStateOffIfNeed()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is stopped first, so no callback reaches the views while they are torn
        // down.
        presenter.stop()

        // Overlays are removed while the binding still exists.
        hideAllOverlays()

        // Listeners are removed before cancel, so onAnimationEnd doesn't run on views being
        // destroyed. The run block gives null, and that null is stored.
        koefUpAnimator?.run {
            removeAllListeners()
            cancel()
            null
        }.let { koefUpAnimator = it }

        koefUpAnimatorBonus?.run {
            removeAllListeners()
            cancel()
            null
        }.let { koefUpAnimatorBonus = it }

        // The popup is dismissed and every view-bound helper is dropped, so the next view creation
        // builds new ones.
        eventsCountPopup?.dismiss()

        eventsCountPopup = null
        customToolbarBalanceBinder = null
        koefDifAnimatorListener = null
        gestureDetector = null

        with(binding) {
            // The adapters are detached from their lists before the binding is cleared.
            rvItems.adapter = null
            incDefaultBetSum.rvDefaultBetSums.adapter = null
            _binding = null
        }
    }
}
