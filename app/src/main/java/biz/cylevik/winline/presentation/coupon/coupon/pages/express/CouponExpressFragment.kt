package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.edittext.CurrencyMaskFormatWatcher
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getColor
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.base.extension.tryDiscardBackgroundRippleEffect
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.base.extension.updateSize
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentCouponExpressBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseBetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.BetAdapter
import biz.cylevik.winline.presentation.coupon.coupon.pages.BetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.CouponClearDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.CouponFreeBetTitleDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.FakeBottomDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.FreeBetDelegate
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.views.KoefDifAnimator
import biz.cylevik.winline.presentation.x5.X50OnGestureListener
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.CouponOverlayContainer
import org.koin.android.ext.android.getKoin
import kotlin.math.roundToInt

/**
 * Acts as the presenter's View and also gets balance and auth callbacks. These callbacks can
 * arrive while the presenter or the view does not exist, so some entry points guard against that.
 */
class CouponExpressFragment : BaseCouponFragment(), CouponExpressPresenter.View, BalanceListener,
    AuthStatusListener {
    override fun authStatusChanged(isAuth: Boolean) {
        // presenter is lateinit and is assigned only in onViewCreated. An auth change that arrives
        // earlier is dropped here instead of throwing UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * Set in onCreateView and set to null in onDestroyView. Outside that window the binding getter
     * below throws a NullPointerException, which is why setMaxStatus and the posted selection call
     * read _binding instead.
     */
    private var _binding: FragmentCouponExpressBinding? = null

    private val binding get() = _binding!!
    /**
     * One mask watcher per fragment. showMakeBet installs it on etSum, and its getValue() feeds
     * both the sum getter and getInputSum.
     */
    private val sumWatcher = CurrencyMaskFormatWatcher()

    /**
     * Public, and assigned on every onViewCreated, so a recreated view gets a new presenter bound
     * to the same betsInCouponPresenter.
     */
    lateinit var presenter: CouponExpressPresenter

    /**
     * Used as the make-bet panel's bottom margin while the keyboard is open. keyboardClosed puts
     * the margin back to 0.
     */
    private val defaultBetSumsHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.default_bet_sums_height)
    }

    /**
     * 0 means the koef box has not been measured yet. After the first measured layout it holds the
     * width given to tvExpressKoef, and it never changes again while this fragment instance lives.
     */
    private var widthKoefBonus = 0
    private val greenColor by lazy { getColor(R.color.green_44ca17, requireContext()) }
    private val redColor by lazy { getColor(R.color.red_E02020, requireContext()) }
    private val maxOnColor by lazy { getColor(R.color.white, requireContext()) }
    /**
     * Stays null until applyStyle picks the value for the cyber or the normal style. Callers use
     * ?.let, so before that nothing is applied.
     */
    private var maxOffColor: Int? = null
    private val grayBackground by lazy {
        getDrawable(R.drawable.btn_black_op27_radius_26, requireContext())
    }
    /**
     * Filled by applyStyle. setMaxStatus swaps tvShowMax between these two backgrounds.
     */
    private var maxOffBackground: Drawable? = null
    private var maxOnBackground: Drawable? = null
    private val greenBackground by lazy {
        getDrawable(R.drawable.btn_green_44ca17_radius_26, requireContext())
    }
    private val orangeBackground by lazy {
        getDrawable(R.drawable.btn_orange_ff8a05_radius_26, requireContext())
    }
    /**
     * Filled by applyStyle. The focus listener and setMaxStatus switch etSum between the plain and
     * active backgrounds.
     */
    private var bgInputSum: Drawable? = null
    private var bgInputSumActive: Drawable? = null
    /**
     * Used by setMaxStatus(true) for both styles, in place of the style-specific active
     * background.
     */
    private val bgInputSumActiveMax by lazy {
        getDrawable(
            R.drawable.bg_ordinal_panel_sum_input_active_max,
            requireContext()
        )
    }
    /**
     * Built lazily on the first touch of the panel in onTouch, and cleared in onDestroyView.
     */
    private var gestureDetector: GestureDetector? = null
    override val needHideRolledUpPopupCoupon: Boolean = false
    /**
     * The up and down animators are built in setupKoefDiffs. All four are cancelled before each
     * new total-koef animation and released in onDestroyView.
     */
    private var koefUpAnimator: Animator? = null
    private var koefDownAnimator: Animator? = null
    private var koefUpAnimatorBonus: Animator? = null
    private var koefDownAnimatorBonus: Animator? = null
    /**
     * Shared by the up and down animators. Its onAnimationEnd hides the arrow and restores the
     * neutral koef colors.
     */
    private var koefDifAnimatorListener: Animator.AnimatorListener? = null
    private val makeBetText by lazy { requireContext().getString(R.string.coupon_action_make_bet) }
    private val confirmChangesText by lazy { requireContext().getString(R.string.coupon_action_confirm_changes) }
    private val toIdentificationText by lazy { requireContext().getString(R.string.coupon_identify_button) }
    /**
     * Assigned in setupAdapter. showMakeBet and showMaxBetSumZeroDialog depend on it having run
     * first.
     */
    private lateinit var betDelegate: BetDelegate
    private var colorBlackOrWhite: Int? = null
    private var colorWhite50OrBlack50: Int? = null
    /**
     * Becomes true in a post after a default-sum click. The next sum text change then only resets
     * it to false and skips turning max off. The current value is also passed to tryToMakeBet.
     */
    var isSumFromPreset = false

    companion object {
        /**
         * Takes no arguments. Everything the page needs comes from the parent and the base
         * fragment at view creation.
         */
        fun newInstance(): CouponExpressFragment =
            CouponExpressFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentCouponExpressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here rather than in onCreate because it needs the betsInCouponPresenter and shared
        // preferences from the live context. Each new view gets its own presenter.
        presenter = CouponExpressPresenter(
            getKoin(),
            SharedPreferencesManager.getPreferences(requireContext()),
            betsInCouponPresenter = betsInCouponPresenter,
            view = this
        )
        // Falls back to the normal style when the parent is not a CouponFragment. It must be set
        // before setupAdapter, which passes it to BetDelegate, and before applyStyle.
        isCyberStyle = (parentFragment as? CouponFragment)?.cyberStyleEnabled ?: false
        // The order matters: delegates are registered before the RecyclerView gets the adapter,
        // animators exist before any total koef is shown, and styles exist before the presenter
        // can set panel states.
        setupAdapter()
        setupRecyclerView()
        setupKoefDiffs()
        applyStyle()

        // Shows the total koef for bets the adapter already holds, before presenter.start runs
        // with the same list.
        invalidateCouponByItemCount()
        presenter.start(adapter.bets)
    }

    /**
     * A missing parent counts as false, so the panel is then not locked for confirming changes.
     */
    override fun checkIsNeedShowConfirmChanges() {
        val isNeedShowConfirmChanges = couponFragment?.isNeedShowConfirmChanges ?: false
        setMakeBetPanelState(isNeedShowConfirmChanges)
    }

    /**
     * Starts as true and is rewritten by the scroll listener below.
     */
    private var isCanScrollParent = true
    private fun setupRecyclerView() {
        binding.rvItems.isNestedScrollingEnabled = true
        binding.rvItems.setOnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (scrollY != oldScrollY || isCanScrollParent) {
                isCanScrollParent = true
                v.isNestedScrollingEnabled = true
            } else {
                v.isNestedScrollingEnabled = false
                isCanScrollParent = false
            }
        }
        // Returns false so the touch still reaches the RecyclerView for scrolling. The keyboard is
        // hidden on any touch of the list.
        binding.rvItems.setOnTouchListener { view, _ ->
            hideKeyboard(view, true)
            return@setOnTouchListener false
        }
        binding.rvItems.adapter = adapter
    }

    /**
     * Writing layoutParams back requests a new layout, which moves the panel up by
     * defaultBetSumsHeight while the keyboard is shown.
     */
    override fun keyboardOpened() {
        super.keyboardOpened()
        binding.incCouponExpressMakeBet.vgMakeBetRoot.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = defaultBetSumsHeight
            layoutParams = lp
        }
    }

    /**
     * Undoes keyboardOpened by putting the bottom margin back to 0 so the panel returns to the
     * bottom.
     */
    override fun keyboardClosed() {
        super.keyboardClosed()

        binding.incCouponExpressMakeBet.vgMakeBetRoot.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = 0
            layoutParams = lp
        }
    }

    /**
     * Builds the detector on first use, with X50OnGestureListener given a lambda that hides the
     * keyboard and an empty one. The panel's touch counts as consumed only when the detector's
     * onTouchEvent reports that it handled the event.
     */
    private fun onTouch(event: MotionEvent): Boolean {
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(
                context,
                X50OnGestureListener(
                    { view?.let { hideKeyboard(it) } },
                    { }
                )
            )
        }
        return gestureDetector!!.onTouchEvent(event)
    }

    /**
     * Picks drawables and colors for the cyber or normal style and applies them to the panel. The
     * cyber style uses one drawable for the input, active input and max-off backgrounds.
     * maxOnBackground is the same in both styles. It must run before setMaxStatus or the focus
     * listener read these fields.
     */
    private fun applyStyle() {

        binding.incCouponExpressMakeBet.apply {
            if (isCyberStyle) {
                bgInputSum = getDrawable(requireContext(), R.drawable.bg_express_input_sum)
                bgInputSumActive = getDrawable(requireContext(), R.drawable.bg_express_input_sum)
                maxOffBackground = getDrawable(requireContext(), R.drawable.bg_express_input_sum)
                maxOffColor = getColor(requireContext(), R.color.gray_7С7D7D)
                vBackground.background =
                    getDrawable(requireContext(), R.drawable.bg_coupon_make_bet_cyber)
                colorBlackOrWhite = getColor(requireContext(), R.color.white)
                colorWhite50OrBlack50 = getColor(requireContext(), R.color.white_50)
            } else {
                bgInputSum = getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input)
                bgInputSumActive =
                    getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input_active)
                maxOffBackground = getDrawable(requireContext(), R.drawable.bg_ordinal_panel_sum_input)
                colorBlackOrWhite = getColor(requireContext(), R.color.black)
                colorWhite50OrBlack50 = getColor(requireContext(), R.color.black_op50)
                maxOffColor = getColor(requireContext(), R.color.black_op50)
            }

            tvShowMax.background = maxOffBackground
            maxOffColor?.let { tvShowMax.setTextColor(it) }
            etSum.background = bgInputSum
            maxOnBackground = getDrawable(requireContext(), R.drawable.bg_ordinal_panel_max_on)
            colorWhite50OrBlack50?.let { tvPayout.setTextColor(it) }
            colorBlackOrWhite?.let {
                etSum.setTextColor(it)
                tvPayoutSum.setTextColor(it)
                tvExpressKoef.setTextColor(it)
                tvKf.setTextColor(it)
            }
        }
    }

    /**
     * Does nothing while there are no bets. Otherwise it wires every panel listener and then shows
     * the panel, so calling it again replaces the listeners on the same views.
     */
    override fun showMakeBet() {
        if (adapter.bets.isEmpty()) {
            return
        }
        // Resets the bet delegate's bonus state to off with a 0.0 value whenever the panel is set
        // up.
        betDelegate.setIsBonusEnabled(false, 0.0)
        binding.incCouponExpressMakeBet.apply {
            vgMakeBet.setOnTouchListener { v, event -> onTouch(event) }

            tvShowMax.onClickDebounce { presenter.processMaxClick(adapter.bets) }

            // A change that follows a preset sum only consumes the flag. Any other change turns
            // max off and lets the presenter switch to the max-error state if needed. In both
            // cases the hint shows only for blank text, and the possible winning is recalculated
            // from the new sum.
            etSum.doAfterTextChanged {
                if (isSumFromPreset) {
                    isSumFromPreset = false
                } else {
                    presenter.setMaxState(false)
                    presenter.changeMakeBetPanelStateToMaxErrorIfNeed()
                }
                tvSumHint.isVisible = it.isNullOrBlank()
                calculatePossibleWinningSum()
            }
            // Focus switches to the active background and turns max off. The cursor is then moved
            // to the end of the existing text in a posted call. For example, text of length 5 gets
            // setSelection(5), and empty text is skipped.
            etSum.setOnFocusChangeListener { _, isActive ->
                if (isActive) {
                    etSum.background = bgInputSumActive
                    presenter.setMaxState(false)
                    val selectionStart = etSum.text?.length ?: 0
                    if (selectionStart > 0) {
                        // the view may already be destroyed when the post runs
                        etSum.post { _binding?.incCouponExpressMakeBet?.etSum?.setSelection(selectionStart) }
                    }
                } else {
                    etSum.background = bgInputSum
                }
            }
            etSum.setOnSelectionChangedListener { start, _ ->
                etSum.moveSelectionToEndPositionIfNeed(start, currencySymbolLength = 2)
            }
            // The mask is set up before installOn so the first formatted value already uses it.
            sumWatcher.setupMask(
                " ",
                " ",
                "\u20bd"
            )
            sumWatcher.installOn(etSum)
            // Sets the first hint state by hand, since the watcher above fires only on later text
            // changes.
            tvSumHint.isVisible = etSum.text.isNullOrBlank()

            // Debounced with the helper's default interval. The action button below uses an
            // explicit 100 ms.
            btnFreeBet.onClickDebounce {
                processFreeBetClick()
            }

            btnAction.onClickDebounce(100L) { processActionClick() }

            vgMakeBetRoot.isVisible = true
        }
    }

    /**
     * Runs the base removal, then recalculates the total koef and the max sum from the remaining
     * bets.
     */
    override fun betRemoved(
        betInCoupon: BetInCoupon,
        itemsCount: Int,
        itemSize: Int
    ) {
        super.betRemoved(betInCoupon, itemsCount, itemSize)
        invalidateCouponByItemCount()

        presenter.setMaxBetSumIfNeed(adapter.bets)
        // Only when fewer than 5 items are left is the parent asked to shrink by one removed
        // item's size. For example, with itemsCount 4 it shrinks, and with 6 its size stays the
        // same.
        if (itemsCount < 5) {
            couponFragment?.updateSizeAfterRemove(itemSize, 1)
        }
    }

    /**
     * Skipped for an empty coupon, so no total koef is calculated from zero bets. The null second
     * argument is passed as is.
     */
    private fun invalidateCouponByItemCount() {
        if (adapter.bets.isNotEmpty()) {
            presenter.updateTotalKoef(adapter.bets, null)
        }
    }

    override fun hideMakeBetRoot() {
        binding.incCouponExpressMakeBet.vgMakeBetRoot.isVisible = false
    }

    /**
     * Only the adapter's free-bet rows are dropped. The panel's free-bet button is handled by
     * setupFreeBets and setMakeBetPanelState.
     */
    override fun hideFreeBets() {
        adapter.removeFreeBetData()
    }

    /**
     * Registers the row delegates for bets, the clear-all row, the free-bet title, free-bet rows
     * and a bottom filler, then adds the clear-all item. BetDelegate is built first and kept in
     * betDelegate for later calls.
     */
    private fun setupAdapter() {
        betDelegate = BetDelegate(
            context = requireContext(),
            adapter = adapter,
            isCyberStyle = isCyberStyle,
            betResourceProvider,
            callback = object : BaseBetDelegate.Callback {
                // NO_POSITION means the row is no longer bound, so the click is ignored. The
                // keyboard is closed first. When the adapter holds exactly one item, the sum is
                // cleared. After removeBet, the list of bets is read again: zero or one bet closes
                // the whole coupon, and more bets ask the parent to remove just this row.
                override fun onDeleteClick(adapterPosition: Int, itemSize: Int) {
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }
                    if (isKeyboardOpen) {
                        view?.let { hideKeyboard(it) }
                    }
                    if (adapter.itemCount == 1) {
                        binding.incCouponExpressMakeBet.etSum.setText(null)
                    }
                    val item = adapter.getItem(adapterPosition) as BetInCouponViewModel
                    betsInCouponPresenter.removeBet(item.betInCoupon, null)
                    if (adapter.bets.isEmpty() || adapter.bets.size == 1) {
                        couponFragment?.closeCoupon()
                    } else {
                        couponFragment?.removeBet(item, adapter.bets.size, itemSize)
                    }
                }

                // While the keyboard is open, a tap only hides it and does not navigate. Special
                // events, head-to-head events and live outrights open the championship list. Other
                // events open the event screen and send tap analytics.
                override fun onEventClick(adapterPosition: Int) {
                    if (isKeyboardOpen) {
                        view?.let { hideKeyboard(it) }
                        return
                    }
                    // A safe cast, so taps on rows that are not bets do nothing.
                    val item = adapter.getItem(adapterPosition) as? BetInCouponViewModel
                    item?.let {
                        if (it.specialEvent != null ||
                            it.event?.isHeadToHead() == true ||
                            it.event?.outrightData?.isLiveOutright == true
                        ) {
                            router?.showSpecialChampionshipEvents(
                                sportId = it.betInCoupon.sport.id,
                                championshipId = it.betInCoupon.champId,
                                needReplace = false,
                                needHide = false,
                                countryId = it.betInCoupon.country.id
                            )
                        } else {
                            it.event?.also { event ->
                                if (event.isHeadToHead()) {
                                    router?.showSpecialChampionshipEvents(
                                        sportId = it.betInCoupon.sport.id,
                                        championshipId = it.betInCoupon.champId,
                                        needReplace = false,
                                        needHide = false,
                                        countryId = it.betInCoupon.country.id
                                    )
                                } else {
                                    router?.openEventScreen(
                                        event = event,
                                        navigateFrom = EventDetailedFragment.NavigateFrom.COUPON_EXPESS,
                                        openedFromPreMatchScreen = false,
                                        source = LineOpentSource.COUPON.source
                                    )
                                    sendTapToEventDetailAnalytics()
                                }
                            }
                        }
                    }
                }
            }
        )
        adapter.delegatesManager
            .addDelegate(betDelegate)
            .addDelegate(
                CouponClearDelegate(
                    requireContext()
                ) {
                    view?.let { hideKeyboard(it) }
                    adapter.clear()
                    hideMakeBetRoot()
                    couponFragment?.clearCoupon()
                    presenter.removeSavedBetSum()
                    AnalyticsUtils.sendMyTrackerEvent("coupone_delete_all", mapOf("Page" to "Express"))
                    couponFragment?.closeCoupon()
                }
            )
            .addDelegate(CouponFreeBetTitleDelegate(requireContext()))
            .addDelegate(FreeBetDelegate(
                adapter = adapter,
                callback = object : FreeBetDelegate.Callback {
                    // A virtual free bet goes to processVirtualFreeBet. Any other free bet is
                    // checked against all current bets before use.
                    override fun onFreeBetClick(freeBet: FreeBet) {
                        view?.let { hideKeyboard(it) }
                        if (freeBet.isVirtualFreeBet) {
                            presenter.processVirtualFreeBet()
                        } else {
                            presenter.validateFreeBetForBets(adapter.bets, freeBet)
                        }
                    }
                }
            ))
            .addDelegate(FakeBottomDelegate())

        // Added after the delegates are registered, so the clear-all row has a delegate to bind
        // it.
        adapter.add(CouponClearDelegate.Item())
    }

    /**
     * Same path as a koef change with the lock set to false: the max sum is updated and the panel
     * is unlocked.
     */
    override fun confirmKoefsChanges() {
        onKoefsChanged(false)
    }

    /** The make-bet button acts by the panel's state: bet, confirm changed koefs or identify. */
    private fun processActionClick() {
        // MAKE_BET_MAX_ERROR still tries to place the bet, just as MAKE_BET does. The keyboard is
        // hidden before the request, and analytics are sent right after the call.
        when (presenter.makeBetState) {
            MakeBetState.MAKE_BET,
            MakeBetState.MAKE_BET_MAX_ERROR -> {
                view?.let { hideKeyboard(it) }
                presenter.tryToMakeBet(adapter.bets, isSumFromPreset, null)
                AnalyticsUtils.sendMyTrackerEvent("Coupon_bet")
            }
            MakeBetState.CONFIRM_CHANGES -> confirmKoefsChanges()
            MakeBetState.TO_IDENTIFICATION -> presenter.openIdentificationScreen()
        }
    }

    /**
     * A false argument leaves the panel as it is. Only enabling the setting unlocks it.
     */
    override fun onApplyKoefChanges(isEnabled: Boolean) {
        if (isEnabled) {
            setMakeBetPanelState(false)
        }
    }

    /**
     * Empty text gives "" rather than "0". The value goes through toInt, so it is always a
     * whole-number string.
     */
    private val sum: String
        get() = sumWatcher.getValue()?.toInt()?.toString() ?: ""

    /**
     * NaN is formatted as zero, exactly 0.0 becomes blank, and any other value is formatted. The
     * formatted text is then stripped to its digits. Only when those digits form a non-zero number
     * is it shown. For example, a formatted "1 250" keeps its digits "1250" and is shown as is,
     * while blank text or digits that read as zero show "0".
     */
    override fun updatePossibleWinningSum(result: Double, isMaxPayout: Boolean) {
        var sumMax = when {
            result.isNaN() -> SumValueFormatter.format(0.0)
            result == 0.0 -> ""
            else -> SumValueFormatter.format(result)
        }

        if (sumMax.isNotBlank()) {
            if ((Regex("\\D").replace(sumMax, "").toDoubleOrNull() ?: 0.0) != 0.0) {
                binding.incCouponExpressMakeBet.tvPayoutSum.text =
                    getString(R.string.coupon_bet_win_sum, sumMax)
            } else {
                binding.incCouponExpressMakeBet.tvPayoutSum.text =
                    getString(R.string.coupon_bet_win_sum, "0")
            }
        } else {
            binding.incCouponExpressMakeBet.tvPayoutSum.text =
                getString(R.string.coupon_bet_win_sum, "0")
        }

        // The label switches to the max-payout wording when the presenter reports that the payout
        // is at its maximum.
        if (isMaxPayout) {
            binding.incCouponExpressMakeBet.tvPayout.setText(R.string.coupon_express_payout_max)
        } else {
            binding.incCouponExpressMakeBet.tvPayout.setText(R.string.coupon_express_payout)
        }
    }

    /**
     * Runs the base removal first, then clears the sum and hides the panel so no stale sum is left
     * for an empty coupon.
     */
    override fun removeAllBets() {
        super.removeAllBets()
        binding.incCouponExpressMakeBet.apply {
            etSum.setText(null)
            vgMakeBetRoot.isVisible = false
        }
    }

    fun clearInputSum() {
        binding.incCouponExpressMakeBet.etSum.setText(null)
    }

    override fun updateData(data: List<CouponPresenter.CouponUpdatedData>) {
        adapter.updateData(data)
    }

    /**
     * After the base handling, the whole adapter is cleared, not just the successful bets, and the
     * sum is emptied through updateInputSum.
     */
    override fun removeSuccessBets(successEventsIds: List<Int>) {
        super.removeSuccessBets(successEventsIds)
        adapter.clear()
        updateInputSum("")
    }

    /**
     * Returns early once the view is gone, since everything below touches the binding. The
     * possible winning is recalculated after each new total koef.
     */
    override fun showTotalKoef(totalKoef: Double, animation: TotalKoefAnimation) {
        if (view == null) return
        processTotalKoefAnimation(totalKoef, animation)
        calculatePossibleWinningSum()
    }

    /**
     * Shows the formatted total koef and fits tvExpressKoef into llExpressKf. The cached width is
     * the box width minus the arrow, the kf label and 10dp. For example, 300 − 24 − 30 − 30 px at
     * density 3 gives 216. If the text needs fewer pixels than that, the view shrinks to the text.
     * After the sizing, the color and arrow animation for the direction is played.
     */
    private fun processTotalKoefAnimation(totalKoef: Double, animation: TotalKoefAnimation) {
        val totalKoefFormatted = LineValueFormatter.formatExpress(totalKoef)
        binding.incCouponExpressMakeBet.apply {
            tvExpressKoef.text = totalKoefFormatted
            // Restores the full cached width before measuring, so a longer koef can widen a view
            // that an earlier, shorter koef had shrunk.
            if (widthKoefBonus > 0) {
                tvExpressKoef.updateSize(width = widthKoefBonus)
            }
            // Widths can be read only after a completed layout. Otherwise the same sizing runs
            // once in a layout listener that removes itself on its first call.
            if (ViewCompat.isLaidOut(tvExpressKoef) && !tvExpressKoef.isLayoutRequested) {
                if (widthKoefBonus == 0) {
                    widthKoefBonus =
                        (llExpressKf.width - ivTotalKoefArrow.width - tvKf.width -
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)).toInt()
                    tvExpressKoef.updateSize(width = widthKoefBonus)
                }

                val textSize = (tvExpressKoef.textSize /
                    resources.displayMetrics.scaledDensity)
                // The kf label is set 2sp below the koef's size after converting pixels back to
                // sp. For example, an 18sp koef gives a 16sp label, whose width is then set to its
                // measured text.
                tvKf.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.roundToInt() - 2f)
                tvKf.updateSize(width = tvKf.paint.measureText(tvKf.text.toString()).toInt())

                val requiredTextSizePx = tvExpressKoef.paint.measureText(totalKoefFormatted).toInt()
                if (widthKoefBonus > requiredTextSizePx) {
                    tvExpressKoef.updateSize(
                        width = tvExpressKoef.paint.measureText(totalKoefFormatted).toInt()
                    )
                }
            } else {
                tvExpressKoef.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the sizing runs once for this koef and does not repeat
                        // on later layouts.
                        v.removeOnLayoutChangeListener(this)
                        if (widthKoefBonus == 0) {
                            widthKoefBonus =
                                (llExpressKf.width - ivTotalKoefArrow.width - tvKf.width -
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)).toInt()
                            tvExpressKoef.updateSize(width = widthKoefBonus)
                        }

                        val textSize = (tvExpressKoef.textSize /
                            resources.displayMetrics.scaledDensity)
                        tvKf.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.roundToInt() - 2f)
                        tvKf.updateSize(width = tvKf.paint.measureText(tvKf.text.toString()).toInt())

                        val requiredTextSizePx =
                            tvExpressKoef.paint.measureText(totalKoefFormatted).toInt()
                        if (widthKoefBonus > requiredTextSizePx) {
                            tvExpressKoef.updateSize(
                                width = tvExpressKoef.paint.measureText(totalKoefFormatted).toInt()
                            )
                        }
                    }
                })
            }

            // Cancelling a running animator also calls onAnimationEnd on the shared listener,
            // which hides the arrow and restores colors before the branch below applies new ones.
            koefUpAnimator?.cancel()
            koefDownAnimator?.cancel()
            koefUpAnimatorBonus?.cancel()
            koefDownAnimatorBonus?.cancel()

            // NO shows the neutral color with a hidden arrow. UP and DOWN show green or red with
            // the matching arrow and start their animators. If the arrow drawable cannot be
            // loaded, the method returns there and no animator starts.
            when (animation) {
                TotalKoefAnimation.NO -> {
                    colorBlackOrWhite?.let {
                        tvKf.setTextColor(it)
                        tvExpressKoef.setTextColor(it)
                    }
                    ivTotalKoefArrow.visibility = View.INVISIBLE
                }
                TotalKoefAnimation.UP -> {
                    tvKf.setTextColor(greenColor)
                    tvExpressKoef.setTextColor(greenColor)
                    ivTotalKoefArrow.setImageDrawable(
                        getDrawable(requireContext(), R.drawable.ic_koef_arrow_up) ?: return
                    )
                    ivTotalKoefArrow.isVisible = true

                    koefUpAnimator?.start()
                    koefUpAnimatorBonus?.start()
                }
                TotalKoefAnimation.DOWN -> {
                    tvKf.setTextColor(redColor)
                    tvExpressKoef.setTextColor(redColor)
                    ivTotalKoefArrow.setImageDrawable(
                        getDrawable(requireContext(), R.drawable.ic_koef_arrow_down) ?: return
                    )
                    ivTotalKoefArrow.isVisible = true

                    koefDownAnimator?.start()
                    koefDownAnimatorBonus?.start()
                }
            }
        }
    }

    /**
     * The max sum is updated before the panel state, so a lock decision sees the current max.
     */
    override fun onKoefsChanged(lockMakeBet: Boolean) {
        presenter.setMaxBetSumIfNeed(adapter.bets)
        setMakeBetPanelState(lockMakeBet)
    }

    /**
     * Lets the presenter pick the panel state from the lock flag, the apply-changes setting and
     * keyboard visibility. The four-argument overload below renders a chosen state.
     */
    private fun setMakeBetPanelState(lockMakeBet: Boolean) {
        presenter.setMakeBetPanelState(
            lockMakeBet,
            isApplyKoefChangesEnabled,
            isKeyboardOpen
        )
    }

    /**
     * Only a blocked line locks the panel. An unblocked line leaves the current state unchanged.
     */
    override fun onLineStateChanged(bet: BetInCouponViewModel) {
        if (bet.isLineBlocked) {
            setMakeBetPanelState(true)
        }
    }

    /**
     * A removed line always locks the panel.
     */
    override fun onLineRemoved() {
        setMakeBetPanelState(true)
    }

    /**
     * A null event or a false flag leaves the panel unchanged.
     */
    override fun onEventIsBlocked(bet: BetInCouponViewModel) {
        if (bet.event?.isBlocked == true) {
            setMakeBetPanelState(true)
        }
    }

    /**
     * setText runs the text listener at once, while the flag is still false, so that change turns
     * max off. The flag is set only in the post, so the next text change is the one it skips.
     */
    override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
        binding.incCouponExpressMakeBet.etSum.setText(item.sum.toString())
        view?.post {
            isSumFromPreset = true
        }
        view?.let { hideKeyboard(it) }
    }

    /**
     * Clearing and then appending fires the sum watcher and the text listener twice: once for the
     * empty text and once with the new sum.
     */
    override fun updateInputSum(sum: String) {
        binding.incCouponExpressMakeBet.apply {
            etSum.setText("")
            etSum.append(sum)
        }
    }

    /**
     * Shows the same message whatever the status. The dialog is kept in dialogs so it can be
     * closed with the others.
     */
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

    /**
     * isInvisible keeps tvShowMax's space while loading, so the progress view takes its place
     * without shifting the panel.
     */
    override fun showMaxSumProgress(isLoading: Boolean) {
        binding.incCouponExpressMakeBet.apply {
            tvShowMax.isInvisible = isLoading
            vShowMaxProgress.isVisible = isLoading
        }
    }

    override fun updatePossibleWinningSum() {
        calculatePossibleWinningSum()
    }

    /**
     * Sends the masked sum ("" when empty) and the base profile to the presenter, which reports
     * back through updatePossibleWinningSum(result, isMaxPayout).
     */
    internal fun calculatePossibleWinningSum() {
        presenter.calculatePossibleWinningSum(sum, profile)
    }

    /**
     * Creates the shared listener only once. Both animators are built on the same arrow view by
     * KoefDifAnimator and may be null, in which case no listener is attached.
     */
    private fun setupKoefDiffs() {
        if (koefDifAnimatorListener == null) {
            koefDifAnimatorListener = object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Reads the binding, which is safe here because onDestroyView removes all
                // listeners before it cancels the animators and clears the binding.
                override fun onAnimationEnd(animation: Animator) {
                    binding.incCouponExpressMakeBet.apply {
                        ivTotalKoefArrow.visibility = View.INVISIBLE
                        colorBlackOrWhite?.let {
                            tvKf.setTextColor(it)
                            tvExpressKoef.setTextColor(it)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }
        }

        koefUpAnimator = KoefDifAnimator.arrowAnimation(binding.incCouponExpressMakeBet.ivTotalKoefArrow)?.apply {
            addListener(koefDifAnimatorListener)
        }
        koefDownAnimator = KoefDifAnimator.arrowAnimation(binding.incCouponExpressMakeBet.ivTotalKoefArrow)?.apply {
            addListener(koefDifAnimatorListener)
        }
    }

    /**
     * Returns 0 for empty text. It uses the same watcher value as the sum getter.
     */
    override fun getInputSum(): Int = sumWatcher.getValue()?.toInt() ?: 0

    fun clearSumFocus() {
        binding.incCouponExpressMakeBet.etSum.clearFocus()
    }

    /**
     * Saves the raw masked text before super.onPause, while the binding still exists.
     */
    override fun onPause() {
        val text = binding.incCouponExpressMakeBet.etSum.text.toString()
        presenter.saveBetSumPerSession(text)
        super.onPause()
    }

    /**
     * The parent overlay is shown only when the parent implements CouponOverlayContainer. The
     * activity overlay is added only when the host is MainActivity.
     */
    override fun showBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.showBetOverlayDialog()
        (act as? MainActivity)?.addBetOverlay()
    }

    override fun hideBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlayDialog()
    }

    /**
     * Hides the parent overlay, then the activity overlay and its infinity loader.
     */
    override fun hideBetOverlay() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlay()
        (act as? MainActivity)?.hideBetOverlay()
        (act as? MainActivity)?.hideInfinityLoader()
    }

    override fun setInfinityLoader() {
        (act as? MainActivity)?.setInfinityLoader()
    }

    /**
     * Rebuilds the default-sum row from the new total balance.
     */
    override fun balanceChanged(balance: Balance) {
        initDefaultSumsAdapter(balance.totalValue)
    }

    /**
     * Clears the coupon before the dialog appears, so the bets are already gone when the message
     * is read.
     */
    override fun showBetInControl() {
        couponFragment?.clearCoupon()
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.coupon_bet_action_bet_in_control_title)
                .setMessage(R.string.coupon_bet_action_bet_in_control_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        )
    }

    /**
     * The positive button closes the coupon through MainActivity and opens auth with COUPON as the
     * place to return to after login.
     */
    override fun showNotAuthError() {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_auth_error_title)
                    .setMessage(R.string.make_bet_auth_error_text)
                    .setPositiveButton(R.string.make_bet_auth_error_btn) { _, _ ->
                        requireActivity().apply {
                            (this as? MainActivity)?.closeCoupon()
                            router?.openAuthScreen(AfterAuthNavigator.NavigateTo.COUPON)
                        }
                    }
                    .show()
            )
        }
    }

    /**
     * status and needRequestFio go unchanged to the router, which picks the identification screen.
     */
    override fun showNotIdentifyError(status: Int, needRequestFio: Boolean) {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_identify_error_title)
                    .setMessage(R.string.make_bet_identify_error_text)
                    .setPositiveButton(R.string.make_bet_identify_error_btn) { _, _ ->
                        requireActivity().apply {
                            (this as? MainActivity)?.closeCoupon()
                            router?.openIdentificationByState(status, needRequestFio)
                        }
                    }
                    .show()
            )
        }
    }

    /**
     * The message is the base text followed by one sub-message per blocked bet. Dismissing the
     * dialog closes every dialog and removes all coupon overlays from MainActivity.
     */
    override fun showBestBlockedError(bets: List<BetInCouponViewModel>) {
        runAction {
            val message = StringBuilder(getString(R.string.make_bet_line_blocked_error_text))
            bets.forEach { message.append(it.getErrorDialogSubMessage()) }
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                    .setMessage(message)
                    .setOnDismissListener {
                        closeAllDialogs()
                        (activity as? MainActivity)?.removeAllCouponOverlays()
                    }
                    .setPositiveButton(R.string.make_bet_line_blocked_error_btn, null)
                    .show()
            )
        }
    }

    override fun showCouponNotAcceptWaitForBetDecision() {
        runAction {
            val message = getString(R.string.coupon_make_bet_error_24)
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            )
        }
    }

    /**
     * The minimum is truncated to an integer for the text. For example, 49.99 is shown as "49".
     */
    override fun showBetSumLessThanMinError(minSum: Double) {
        runAction {
            val message = getString(R.string.make_bet_sum_less_than_min_error_text, minSum.toInt().toString())
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.make_bet_sum_less_than_min_error_btn, null)
                    .show()
            )
        }
    }

    override fun showNoWinningError() {
        runAction {
            val message = getString(R.string.make_bet_no_winning_error_text)
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_no_winning_error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.make_bet_no_winning_error_btn, null)
                    .show()
            )
        }
    }

    /**
     * The positive button closes the coupon and opens payments from the coupon source. The
     * negative button only dismisses.
     */
    override fun showSumMoreThanBalanceError() {
        runAction {
            val message = getString(R.string.make_bet_sum_more_than_balance_error_text)
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_more_than_balance_error_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.make_bet_sum_more_than_balance_error_btn) { _, _ ->
                        couponFragment?.closeCoupon()
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.COUPON)
                    }
                    .setNegativeButton(R.string.make_bet_sum_more_than_balance_error_btn_ok, null)
                    .show()
            )
        }
    }

    /**
     * The title and text come from the caller, so one dialog serves every express-rule error.
     */
    override fun showNoExpressError(titleResId: Int, textResId: Int) {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(titleResId)
                    .setMessage(textResId)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            )
        }
    }

    /**
     * Confirming applies the koef changes and, for a free-bet attempt, re-runs the FIO check.
     * Cancelling hides the overlay only for a free-bet attempt. A null helper shows nothing.
     */
    override fun showKoefsChangingDialog(freeBet: FreeBet?) {
        runAction {
            makeBetErrorDialogsHelper?.showKoefsChangingDialog(
                null,
                {
                    confirmKoefsChanges()
                    freeBet?.let { presenter.checkNeedRequestFio(adapter.bets, it) }
                },
                {
                    if (freeBet != null) {
                        hideBetOverlay()
                    }
                }
            )?.also { dialog -> dialogs.add(dialog) }
        }
    }

    /**
     * The positive button closes the coupon and opens the payment screen. The negative button only
     * dismisses.
     */
    override fun showCupisUserError() {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.coupon_make_bet_error_52_title)
                    .setMessage(getString(R.string.coupon_make_bet_error_52_message))
                    .setPositiveButton(R.string.coupon_make_bet_error_52_positive_btn) { _, _ ->
                        couponFragment?.closeCoupon()
                        router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.COUPON)
                    }
                    .setNegativeButton(R.string.dialog_ok, null)
                    .show()
            )
        }
    }

    /**
     * The helper chooses the dialog from the status. A null helper or a null dialog adds nothing
     * to dialogs.
     */
    override fun showDefaultMakeBetError(status: Int) {
        runAction {
            makeBetErrorDialogsHelper?.showBetError(
                status,
                null
            )?.also { dialog ->
                dialogs.add(dialog)
            }
        }
    }

    /**
     * Does nothing unless the parent is a CouponFragment.
     */
    override fun showAccountAlreadyExistBottomSheet() {
        (parentFragment as? CouponFragment)
            ?.also { it.showAccountAlreadyExistBottomSheet() }
    }

    /**
     * Dismissing it closes all dialogs and removes every coupon overlay, as showBestBlockedError
     * does.
     */
    override fun showBlockedBetLineError() {
        runAction {
            val message = getString(R.string.make_bet_line_blocked_text)
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_line_blocked_title)
                    .setMessage(message)
                    .setOnDismissListener {
                        closeAllDialogs()
                        (activity as? MainActivity)?.removeAllCouponOverlays()
                    }
                    .setPositiveButton(R.string.make_bet_line_blocked_btn, null)
                    .show()
            )
        }
    }

    /**
     * Returns when there is no view. On shows the max-on background, white text and the active-max
     * input. Off restores the style's off colors and the plain input background, even if etSum has
     * focus.
     */
    override fun setMaxStatus(isOn: Boolean) {
        if (_binding == null) return
        binding.incCouponExpressMakeBet.apply {
            if (isOn) {
                tvShowMax.background = maxOnBackground
                tvShowMax.setTextColor(maxOnColor)
                etSum.background = bgInputSumActiveMax
            } else {
                tvShowMax.background = maxOffBackground
                maxOffColor?.let { tvShowMax.setTextColor(it) }
                etSum.background = bgInputSum
            }
        }
    }

    /**
     * When asked, max is turned on and the presenter's max sum is written into the field. The
     * delegate then marks the given bets. Each bet adds a prefix, its sub-messages and a limit
     * line, followed by a blank line.
     */
    override fun showMaxBetSumZeroDialog(bets: List<BetInCouponViewModel>, isNeedShowMaxState: Boolean) {
        runAction {
            if (isNeedShowMaxState) {
                presenter.setMaxState(true)
                val maxBetSum = presenter.getMaxBetSum(adapter.bets)
                updateInputSum(SumValueFormatter.format(maxBetSum.toDouble()))
            }

            betDelegate.setMaxSumErrorState(bets)

            val message = StringBuilder()
            bets.forEach {
                message.append(getString(R.string.max_sum_error_ordinar_value_text_3))
                message.append(it.getErrorDialogSubMessages())
                message.append("\n")
                message.append(getString(R.string.max_sum_error_limit_zero_text_for_each))
                message.append("\n")
                message.append("\n")
            }
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_limit_zero_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.max_sum_error_limit_zero_btn, null)
                    .show()
            )
        }
    }

    /**
     * Puts the panel into the max state with the koef-error flag before showing the dialog, and
     * does it again on dismiss, so the panel ends in that state after the dialog closes.
     */
    override fun showMaxKoefError() {
        runAction {
            setMaxState()
            presenter.setMaxKoefErrorState(true)
            presenter.changeMakeBetPanelStateToMaxErrorIfNeed()

            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_koef_title)
                    .setMessage(R.string.max_sum_error_koef_text)
                    .setPositiveButton(R.string.max_sum_error_koef_btn, null)
                    .setOnDismissListener {
                        setMaxState()
                        presenter.setMaxKoefErrorState(true)
                        presenter.changeMakeBetPanelStateToMaxErrorIfNeed()
                    }
                    .show()
            )
        }
    }

    /**
     * Turns max on, takes the presenter's max sum for the current bets and writes it formatted
     * through updateInputSum.
     */
    private fun setMaxState() {
        presenter.setMaxState(true)
        val maxBetSum = presenter.getMaxBetSum(adapter.bets)
        updateInputSum(SumValueFormatter.format(maxBetSum.toDouble()))
    }

    /**
     * Formats the maximum for the message and applies the max state both before showing and after
     * dismissing the dialog.
     */
    override fun showMaxBetErrorWithValue(maxBetSum: Int) {
        runAction {
            val message = getString(
                R.string.max_sum_error_with_value_text,
                SumValueFormatter.format(maxBetSum.toDouble())
            )
            setMaxState()
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_with_value_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.max_sum_error_with_value_btn, null)
                    .setOnDismissListener { setMaxState() }
                    .show()
            )
        }
    }

    override fun showSumMoreThanMax() {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_unknown_value_title)
                    .setMessage(R.string.max_sum_error_unknown_value_text)
                    .setPositiveButton(R.string.max_sum_error_unknown_value_btn, null)
                    .show()
            )
        }
    }

    /**
     * Only the presenter's flag is changed. The visuals follow when it calls setMaxStatus.
     */
    override fun maxBetOff() {
        presenter.setMaxState(false)
    }

    override fun getBets(): List<BetInCouponViewModel> {
        return adapter.bets
    }

    /**
     * Old free-bet rows are removed first so repeated calls never duplicate the title or the
     * items.
     */
    override fun addFreeBets(freeBets: List<FreeBet>) {
        adapter.removeFreeBetData()
        adapter.add(CouponFreeBetTitleDelegate.Item())
        adapter.addAll(freeBets)
    }

    /**
     * Empty hides the free-bet views and returns before the final lines that show them. Several
     * free bets get the generic label and no virtual label. A single free bet shows its sum, and
     * only a virtual free bet that also asks for the label gets the taller 57dp/15dp layout.
     * Otherwise the layout is 48dp/24dp.
     */
    override fun setupFreeBets(freeBets: List<FreeBet>) {
        binding.incCouponExpressMakeBet.apply {
            when {
                freeBets.isEmpty() -> {
                    btnFreeBet.isVisible = false
                    vgFreeBet.isVisible = false
                    vgBottom.updateSize(height = 48f.dp)
                    vgMakeBet.updateMargin(top = 24f.dp)
                    return
                }
                freeBets.size > 1 -> {
                    btnFreeBet.text = getString(R.string.make_ordinar_bet_panel_freebet)
                    tvVirtualFreeBetLabel.isVisible = false
                    vgBottom.updateSize(height = 48f.dp)
                    vgMakeBet.updateMargin(top = 24f.dp)
                }
                else -> {
                    val freeBet = freeBets.firstOrNull() ?: return
                    btnFreeBet.text = getString(
                        R.string.make_ordinar_bet_panel_freebet_sum,
                        SumValueFormatter.format(freeBet.sum)
                    )
                    val needToShowVirtualLabel = freeBet.isVirtualFreeBet && freeBet.isNeedToShowVirtualFreeBetLabel
                    tvVirtualFreeBetLabel.isVisible = needToShowVirtualLabel
                    if (needToShowVirtualLabel) {
                        vgBottom.updateSize(height = 57f.dp)
                        vgMakeBet.updateMargin(top = 15f.dp)
                    } else {
                        vgBottom.updateSize(height = 48f.dp)
                        vgMakeBet.updateMargin(top = 24f.dp)
                    }
                }
            }
            vgFreeBet.isVisible = true
            btnFreeBet.isVisible = true
        }
    }

    override fun showStakeFreeBetConfirmation(bets: List<BetInCouponViewModel>, freeBet: FreeBet) {
        dialogs.add(
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.coupon_freebet_confirm_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    presenter.checkNeedRequestFio(bets, freeBet)
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
        )
    }

    override fun showBigFreeBetCoefError(freeBet: FreeBet) {
        makeBetErrorDialogsHelper?.showBigFreeBetCoefError(freeBet)?.also {
            dialogs.add(it)
        }
    }

    override fun showFreeBetUnavailableError() {
        makeBetErrorDialogsHelper?.showFreeBetUnavailableError()?.also {
            dialogs.add(it)
        }
    }

    override fun showFreeBetUnavailableForProductError(availableProductIds: List<Int>) {
        makeBetErrorDialogsHelper?.showFreeBetUnavailableForProductError(availableProductIds)?.also {
            dialogs.add(it)
        }
    }

    override fun showNeedFillFioDialog() {
        makeBetErrorDialogsHelper?.showNeedFillFioDialog {
            closeAllDialogs()
            router?.openIdentifyFioScreen()
        }?.also {
            dialogs.add(it)
        }
    }

    /**
     * Always false on this page.
     */
    override fun isLiveTest(): Boolean {
        return false
    }

    /**
     * MAKE_BET, MAKE_BET_MAX_ERROR and TO_IDENTIFICATION show the free-bet views and virtual label
     * according to the arguments. They differ only in the button background and text.
     * CONFIRM_CHANGES hides the free-bet views, uses the orange button and sends analytics every
     * time it is rendered. Alpha is applied last for every state.
     */
    override fun setMakeBetPanelState(
        state: MakeBetState,
        hasFreeBets: Boolean,
        isNeedApplyAlpha: Boolean,
        needToShowVirtualLabel: Boolean
    ) {
        binding.incCouponExpressMakeBet.apply {
            when (state) {
                MakeBetState.MAKE_BET -> {
                    vgFreeBet.isVisible = hasFreeBets
                    btnFreeBet.isVisible = hasFreeBets
                    tvVirtualFreeBetLabel.isVisible = needToShowVirtualLabel
                    if (needToShowVirtualLabel) {
                        vgBottom.updateSize(height = 57f.dp)
                        vgMakeBet.updateMargin(top = 15f.dp)
                    } else {
                        vgBottom.updateSize(height = 48f.dp)
                        vgMakeBet.updateMargin(top = 24f.dp)
                    }
                    btnAction.background = greenBackground
                    btnAction.text = makeBetText
                    btnAction.tryDiscardBackgroundRippleEffect()
                }
                MakeBetState.MAKE_BET_MAX_ERROR -> {
                    vgFreeBet.isVisible = hasFreeBets
                    btnFreeBet.isVisible = hasFreeBets
                    tvVirtualFreeBetLabel.isVisible = needToShowVirtualLabel
                    if (needToShowVirtualLabel) {
                        vgBottom.updateSize(height = 57f.dp)
                        vgMakeBet.updateMargin(top = 15f.dp)
                    } else {
                        vgBottom.updateSize(height = 48f.dp)
                        vgMakeBet.updateMargin(top = 24f.dp)
                    }
                    btnAction.background = grayBackground
                    btnAction.text = makeBetText
                }
                MakeBetState.CONFIRM_CHANGES -> {
                    vgFreeBet.isVisible = false
                    btnFreeBet.isVisible = false
                    tvVirtualFreeBetLabel.isVisible = false
                    vgBottom.updateSize(height = 48f.dp)
                    vgMakeBet.updateMargin(top = 24f.dp)
                    btnAction.background = orangeBackground
                    btnAction.text = confirmChangesText
                    AnalyticsUtils.sendMyTrackerEvent("coupone_bet_change")
                }
                MakeBetState.TO_IDENTIFICATION -> {
                    vgFreeBet.isVisible = hasFreeBets
                    btnFreeBet.isVisible = hasFreeBets
                    tvVirtualFreeBetLabel.isVisible = needToShowVirtualLabel
                    if (needToShowVirtualLabel) {
                        vgBottom.updateSize(height = 57f.dp)
                        vgMakeBet.updateMargin(top = 15f.dp)
                    } else {
                        vgBottom.updateSize(height = 48f.dp)
                        vgMakeBet.updateMargin(top = 24f.dp)
                    }
                    btnAction.background = greenBackground
                    btnAction.text = toIdentificationText
                    btnAction.tryDiscardBackgroundRippleEffect()
                }
            }
        }
        processAlphaForMakeBetPanel(isNeedApplyAlpha)
    }

    override fun showErrorMaxCoefForFreeBetExceeded() {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_express_max_coef_for_freebet_error_title)
                    .setMessage(R.string.make_express_max_coef_for_freebet_error_text)
                    .setNegativeButton(R.string.make_express_max_coef_for_freebet_error_btn_ok, null)
                    .show()
            )
        }
    }

    /**
     * adapter.isEmpty counts every row, including the clear-all row, so the coupon closes only
     * when the list has no items at all.
     */
    override fun onItemsUpdated() {
        if (view != null) {
            if (adapter.isEmpty()) {
                couponFragment?.closeCoupon()
            }
            invalidateCouponByItemCount()
        }
    }

    /**
     * 0.3 alpha is paired with disabling the sum field and the max button. The action button keeps
     * its look and stays clickable.
     */
    private fun processAlphaForMakeBetPanel(isNeedApplyAlpha: Boolean) {
        val alpha = if (isNeedApplyAlpha) 0.3f else 1f
        binding.incCouponExpressMakeBet.apply {
            etSum.alpha = alpha
            etSum.isEnabled = !isNeedApplyAlpha
            tvSumHint.alpha = alpha
            tvPayout.alpha = alpha
            tvPayoutSum.alpha = alpha
            tvShowMax.alpha = alpha
            tvShowMax.isEnabled = !isNeedApplyAlpha
        }
    }

    /**
     * The presenter stops first so no callback reaches a cleared binding. Listeners are removed
     * before each cancel so the end callback does not run, and _binding is cleared before super.
     */
    override fun onDestroyView() {
        presenter.stop()
        adapter.items.clear()
        binding.rvItems.adapter = null
        koefUpAnimator?.removeAllListeners()
        koefUpAnimator?.cancel()
        koefUpAnimator = null
        koefDownAnimator?.removeAllListeners()
        koefDownAnimator?.cancel()
        koefDownAnimator = null
        koefUpAnimatorBonus?.removeAllListeners()
        koefUpAnimatorBonus?.cancel()
        koefUpAnimatorBonus = null
        koefDownAnimatorBonus?.removeAllListeners()
        koefDownAnimatorBonus?.cancel()
        koefDownAnimatorBonus = null
        gestureDetector = null
        koefDifAnimatorListener = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * If the last fully visible row is a free bet, the free-bet rows are shaken. With several free
     * bets the list smooth-scrolls the last bet row, or the clear-all row when there is one bet,
     * to the top. A single free bet is handled like a tap on its row.
     */
    internal fun processFreeBetClick() {
        view?.let { hideKeyboard(it) }
        val freeBets = presenter.getFreeBets()
        if (freeBets.isEmpty()) {
            return
        }
        // When nothing is fully visible, this gives RecyclerView.NO_POSITION (-1), and
        // getOrNull(-1) is null, so the shake branch is skipped.
        val lastVisiblePosition = (binding.rvItems.layoutManager as? LinearLayoutManager)
            ?.findLastCompletelyVisibleItemPosition() ?: 0
        if (adapter.items.getOrNull(lastVisiblePosition) is FreeBet) {
            adapter.shakeFreeBets()
        } else if (freeBets.size > 1) {
            // For example, with items [bet, bet, clear, title, free bet], the last bet is at index
            // 1 and becomes the scroll target. With a single bet, the clear-all row's index is
            // used instead.
            val position = if (adapter.bets.size == 1) {
                adapter.items.indexOfLast { it is CouponClearDelegate.Item }
            } else {
                adapter.items.indexOfLast { it is BetInCouponViewModel }
            }
            object : LinearSmoothScroller(requireContext()) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
                .apply {
                    targetPosition = position
                }
                .also {
                    binding.rvItems.layoutManager?.startSmoothScroll(it)
                }
        } else {
            val freeBet = freeBets.firstOrNull() ?: return
            if (freeBet.isVirtualFreeBet) {
                presenter.processVirtualFreeBet()
            } else {
                presenter.validateFreeBetForBets(adapter.bets, freeBet)
            }
        }
    }

    override fun betsRestored(data: List<BetAdapter.RestoringItem>) {
    }
}
