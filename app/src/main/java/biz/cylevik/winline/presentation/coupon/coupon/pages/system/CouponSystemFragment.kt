/*
 * Shows the system-bet page of the coupon: a list of chosen bets and a make-bet panel where the
 * user picks a system variant from a spinner and enters a stake. The fragment is the view side of
 * CouponSystemPresenter. Panel events, such as picking a variant, editing the stake, toggling max,
 * deleting a bet or clearing all, become presenter calls. Each call carries the adapter's bets
 * together with the current countExpressOfSystem and variantsCount. The presenter answers through
 * the View callbacks, which fill the spinner, the payout label, the button state and the error
 * dialogs. Views are reached through a binding that exists only between onCreateView and
 * onDestroyView, the panel is shown only for three or more bets, and the stake text is saved on
 * pause and restored on the first variant load.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import biz.cylevik.base.edittext.CurrencyMaskFormatWatcher
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.FragmentCouponSystemBinding
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.helpers.SharedPreferencesManager
import biz.cylevik.winline.domain.profile.Balance
import biz.cylevik.winline.presentation.coupon.CouponFragment
import biz.cylevik.winline.presentation.coupon.CouponOverlayContainer
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponPresenter
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseBetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseCouponFragment
import biz.cylevik.winline.presentation.coupon.coupon.pages.BetAdapter
import biz.cylevik.winline.presentation.coupon.coupon.pages.BetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.CouponClearDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.DefaultBetSummDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.MakeBetState
import biz.cylevik.winline.presentation.detailed.EventDetailedFragment
import biz.cylevik.winline.presentation.mainscreen.AfterAuthNavigator
import biz.cylevik.winline.presentation.mainscreen.AuthStatusListener
import biz.cylevik.winline.presentation.mainscreen.BalanceListener
import biz.cylevik.winline.presentation.mainscreen.MainActivity
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen
import biz.cylevik.winline.presentation.utils.analytics.LineOpentSource
import biz.cylevik.winline.presentation.views.materialspinner.MaterialSpinner
import org.koin.android.ext.android.getKoin

/**
 * Besides the presenter's View callbacks, it receives balance updates, which rebuild the default
 * stake sums, and auth changes, which it forwards to the presenter.
 */
class CouponSystemFragment : BaseCouponFragment(), CouponSystemPresenter.View,
    BalanceListener, AuthStatusListener {
    companion object {
        /**
         * Bundle key for the spinner index to select when the variants first load.
         */
        private const val EXTRA_SYSTEM_SELECTED_OPTION_POSITION =
            "biz.cylevik.winline.extra.EXTRA_SYSTEM_SELECTED_OPTION_POSITION"

        /**
         * Stores the starting system-variant index in the arguments; showSystemVariants applies it
         * only on the first load, and only when it falls inside the loaded variant list.
         */
        fun newInstance(systemSelectedOptionPosition: Int): CouponSystemFragment {
            return CouponSystemFragment().apply {
                arguments = bundleOf(
                    EXTRA_SYSTEM_SELECTED_OPTION_POSITION to systemSelectedOptionPosition
                )
            }
        }
    }

    override val isNeedOnResumeAction: Boolean = true

    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView;
     * the getter below throws once it is cleared, so callbacks that can arrive after the view is
     * gone use _binding with safe calls instead.
     */
    private var _binding: FragmentCouponSystemBinding? = null
    private val binding get() = _binding!!

    override val needHideRolledUpPopupCoupon = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentCouponSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupAdapter and applyStyle, which both branch on it; falls back to the
        // ordinary style when the parent is not a CouponFragment.
        isCyberStyle = (parentFragment as? CouponFragment)?.cyberStyleEnabled ?: false
        setupAdapter()
        setupRV()
        setupMakeBetPanel()
        applyStyle()
        // The panel listeners installed above reach the lateinit presenter only when they are
        // invoked, so it must be assigned before any of them can fire.
        presenter = CouponSystemPresenter(
            di = getKoin(),
            prefs = SharedPreferencesManager.getPreferences(requireContext()),
            view = this
        )
        // Started last, once every view it may call back into exists.
        presenter.start()
    }

    /**
     * Locks the panel into the confirm state when the parent coupon says changes need confirming;
     * with no parent coupon, false is passed and the panel is unlocked.
     */
    override fun checkIsNeedShowConfirmChanges() {
        setMakeBetPanelState(couponFragment?.isNeedShowConfirmChanges ?: false)
    }


    /**
     * Assigned in onViewCreated; callers that can run earlier, such as authStatusChanged, check
     * isInitialized first.
     */
    internal lateinit var presenter: CouponSystemPresenter
    /**
     * True until the first showSystemVariants call, which uses it to apply the argument index and
     * restore the saved stake only once.
     */
    private var isFirstLoad = true
    /**
     * Formats the stake field as the user types and parses it back to a number for getSum.
     */
    internal val sumWatcher = CurrencyMaskFormatWatcher()
    /**
     * Panel height of 190 dp, used as the list's bottom margin while the panel is visible so the
     * last rows are not covered.
     */
    private val systemMakeBetPanelHeight = DimensionUtils.getDp(190f)
    /**
     * Lazy because resources are only reachable once the fragment is attached.
     */
    private val defaultBetSumsHeight by lazy {
        resources.getDimensionPixelSize(R.dimen.default_bet_sums_height)
    }
    /**
     * countExpresses and countVariants of the selected spinner item; both stay 0 until variants
     * load and are passed along with the bets to every presenter calculation.
     */
    internal var countExpressOfSystem: Int = 0
    internal var variantsCount: Int = 0

    private var isCanScrollParent: Boolean = true

    /**
     * Lazy read of the starting index from the arguments; 0 when there are no arguments.
     */
    private val systemSelectedOptionPosition: Int by lazy {
        arguments?.getInt(EXTRA_SYSTEM_SELECTED_OPTION_POSITION) ?: 0
    }

    /**
     * Created in setupAdapter; showMaxBetSumZeroDialog also uses it to mark the bets whose max sum
     * is zero.
     */
    private lateinit var betDelegate: BetDelegate

    /**
     * Wires the max toggle, the action button, the stake field and the system spinner; runs before
     * the presenter exists, so each handler here touches it only when triggered.
     */
    private fun setupMakeBetPanel() {
        binding.incCouponSystemMakeBet.apply {
            // The max toggle gets a listener object built with the library's default delay and
            // this fragment; the action button below gets one built with 100 ms.
            tvShowMax.setOnClickListener(
                CouponSystemFragmentSetupMakeBetPanelLambdaInlinedOnClickDebounceDefaultClosure9x1(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this@CouponSystemFragment
                )
            )
            btnAction.setOnClickListener(
                CouponSystemFragmentSetupMakeBetPanelLambdaInlinedOnClickDebounceClosure9x1(
                    100L,
                    this@CouponSystemFragment
                )
            )
            // Text changes in the stake field go to a listener object that receives this included
            // binding and the fragment.
            etSum.addTextChangedListener(
                CouponSystemFragmentSetupMakeBetPanelLambdaInlinedDoAfterTextChangedClosure9x1(
                    this,
                    this@CouponSystemFragment
                )
            )
            // Focus gives the field its active background and switches max mode off in the
            // presenter; losing focus restores the plain background.
            etSum.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        etSum.background = bgInputSumActive
                        presenter.setMaxState(false)
                        val textLength = when (val text = etSum.text) {
                            null -> 0
                            else -> text.length
                        }
                        // An empty field needs no caret move. Otherwise the caret is moved to the
                        // end in a posted task that runs after the current focus event; the task
                        // reads _binding, so it does nothing if the view was destroyed meanwhile.
                        if (textLength > 0) {
                            etSum.post {
                                _binding?.incCouponSystemMakeBet?.etSum?.setSelection(textLength)
                            }
                        }
                    } else {
                        etSum.background = bgInputSum
                    }
                }
            // The selected-system label gets its own listener object, built with the default delay
            // and this included binding.
            tvSelectedSystem.setOnClickListener(
                CouponSystemFragmentSetupMakeBetPanelLambdaInlinedOnClickDebounceDefaultClosure9x2(
                    ViewCompatUtils.DEFAULT_DELAY_MS,
                    this
                )
            )
            // Kept in a field so onDestroyView can detach it from the spinner and drop it.
            spinnerListener = object :
                MaterialSpinner.OnItemSelectedListener<Any> {
                override fun onItemSelected(
                    view: MaterialSpinner,
                    position: Int,
                    id: Long,
                    item: Any
                ) {
                    // Reads the variant at the spinner's selectedIndex rather than the callback's
                    // position; nothing happens while spinnerAdapter is null, as it is after an
                    // empty variant list.
                    spinnerAdapter?.let {
                        val selectedSystemVariant =
                            it.get(spinnerSystem.selectedIndex)
                        this@CouponSystemFragment.countExpressOfSystem =
                            selectedSystemVariant.countExpresses
                        this@CouponSystemFragment.variantsCount =
                            selectedSystemVariant.countVariants
                        tvSelectedSystem.text =
                            selectedSystemVariant.toString()
                        // The presenter reloads the variants for the current bets and then gets
                        // the new shape, and the index is pushed to MainActivity, all before the
                        // payout is recalculated with the new values and a tracker event is
                        // logged.
                        presenter.loadVariantsExpressOfSystem(adapter.bets)
                        presenter.onChangeSystemVariants(
                            adapter.bets,
                            countExpressOfSystem,
                            variantsCount
                        )
                        (activity as? MainActivity)?.setSystemSelectedOptionPosition(spinnerSystem.selectedIndex)
                        calculatePossibleWinningSum()
                        AnalyticsUtils.sendMyTrackerEvent("coupone_systemrules_change")
                    }
                }
            }
            spinnerSystem.setOnItemSelectedListener(spinnerListener)
            // Each caret move is passed to moveSelectionToEndPositionIfNeed with the new start and
            // 2.
            etSum.setOnSelectionChangedListener { selStart, _ ->
                etSum.moveSelectionToEndPositionIfNeed(selStart, 2)
            }
            // The mask is configured before the watcher is installed on the field, so the first
            // edit is already formatted.
            sumWatcher.setupMask(" ", " ", "₽")
            sumWatcher.installOn(etSum)
        }
    }


    /**
     * Plain and focused stake-field backgrounds, filled by applyStyle and swapped by the focus
     * handler and setMaxStatus.
     */
    private var bgInputSum: Drawable? = null
    private var bgInputSumActive: Drawable? = null

    /**
     * Picks drawables and colors for the cyber or the ordinary look and applies the resting ones
     * to the panel. The values must be filled before the focus handler or setMaxStatus run, since
     * both read them.
     */
    private fun applyStyle() {
        val incBinding = binding.incCouponSystemMakeBet
        // In cyber style the plain, focused and max-off backgrounds all use the same drawable, and
        // the text is white on the cyber panel background.
        if (isCyberStyle) {
            bgInputSum = DrawableUtils.getDrawable(R.drawable.bg_express_input_sum, requireContext())
            bgInputSumActive = DrawableUtils.getDrawable(
                R.drawable.bg_express_input_sum,
                requireContext()
            )
            maxOffBackground = DrawableUtils.getDrawable(
                R.drawable.bg_express_input_sum,
                requireContext()
            )
            incBinding.vBackground.background = DrawableUtils.getDrawable(
                R.drawable.bg_coupon_make_bet_cyber,
                requireContext()
            )
            colorBlackOrWhite = ContextCompat.getColor(requireContext(), R.color.white)
            colorWhite50OrBlack50 = ContextCompat.getColor(requireContext(), R.color.white_50)
            maxOffColor = ContextCompat.getColor(requireContext(), R.color.gray_7С7D7D)
        } else {
            val context = requireContext()
            bgInputSum = DrawableUtils.getDrawable(R.drawable.bg_ordinal_panel_sum_input, context)
            bgInputSumActive = DrawableUtils.getDrawable(
                R.drawable.bg_ordinal_panel_sum_input_active,
                context
            )
            maxOffBackground = DrawableUtils.getDrawable(
                R.drawable.bg_ordinal_panel_sum_input,
                context
            )

            colorBlackOrWhite = ContextCompat.getColor(requireContext(), R.color.black)
            colorWhite50OrBlack50 = ContextCompat.getColor(requireContext(), R.color.black_op50)
            maxOffColor = ContextCompat.getColor(requireContext(), R.color.black_op50)
        }

        incBinding.tvShowMax.background = maxOffBackground
        maxOffColor?.let {
            incBinding.tvShowMax.setTextColor(it)
        }
        incBinding.etSum.background = bgInputSum

        // The max-on background is the same drawable in both styles.
        maxOnBackground = DrawableUtils.getDrawable(
            R.drawable.bg_ordinal_panel_max_on,
            requireContext()
        )

        colorWhite50OrBlack50?.let { color ->
            incBinding.tvPayout.setTextColor(color)
        }

        colorBlackOrWhite?.let { color ->
            incBinding.etSum.setTextColor(color)
            incBinding.tvPayoutSum.setTextColor(color)
        }
    }

    /**
     * Stake as a whole-number string for the presenter: the watcher's parsed value with any
     * fraction dropped by toInt, so 150.7 gives "150"; a null value gives an empty string.
     */
    private fun getSum() = sumWatcher.getValue()?.toInt()?.toString() ?: ""

    /**
     * Adds the clear-all row, then registers the bet delegate and the clear delegate with the
     * adapter's delegate manager.
     */
    private fun setupAdapter() {
        adapter.add(CouponClearDelegate.Item())
        betDelegate = BetDelegate(
            requireContext(), adapter,
            isCyberStyle,
            betResourceProvider, object : BaseBetDelegate.Callback {
                // Hides an open keyboard and asks the presenter to remove the bet. If adapter.bets
                // then holds at most one bet, the coupon is closed; otherwise the parent coupon
                // fragment gets the removal with the current bet count and itemCount. A position
                // that is not a bet row is ignored.
                override fun onDeleteClick(adapterPosition: Int, itemCount: Int) {
                    if (isKeyboardOpen) {
                        view?.hideKeyboard()
                    }
                    val betViewModel = adapter.getItem(adapterPosition) as? BetInCouponViewModel ?: return
                    betsInCouponPresenter.removeBet(
                        betInCoupon = betViewModel.betInCoupon,
                        callback = null
                    )
                    if (adapter.bets.isEmpty() || adapter.bets.size == 1) {
                        couponFragment?.closeCoupon()
                    } else {
                        couponFragment?.removeBet(betViewModel, adapter.bets.size, itemCount)
                    }
                }

                // While the keyboard is open, a tap only hides it and does not navigate.
                override fun onEventClick(position: Int) {
                    if (isKeyboardOpen) {
                        view?.hideKeyboard()
                        return
                    }
                    val bet = adapter.getItem(position) as? BetInCouponViewModel ?: return
                    // Special events, head-to-head events and live outrights open the
                    // championship's special events list by sport, championship and country
                    // instead of the event screen.
                    if (bet.specialEvent != null || bet.event?.isHeadToHead() == true || bet.event?.outrightData?.isLiveOutright == true) {
                        router?.showSpecialChampionshipEvents(
                            bet.betInCoupon.sport.id,
                            bet.betInCoupon.champId,
                            false,
                            false,
                            bet.betInCoupon.country.id,
                        )
                        return
                    }

                    // A bet without an event stops here.
                    val event = bet.event ?: return
                    if (event.isHeadToHead()) {
                        router?.showSpecialChampionshipEvents(
                            bet.betInCoupon.sport.id,
                            bet.betInCoupon.champId,
                            false,
                            false,
                            bet.betInCoupon.country.id,
                        )
                        return
                    }

                    // Regular events open the detailed screen, marked as coming from the system
                    // coupon, and a tap analytics event is sent afterwards.
                    router?.openEventScreen(
                        event,
                        EventDetailedFragment.NavigateFrom.COUPON_SYSTEM,
                        false,
                        LineOpentSource.COUPON.source
                    )

                    sendTapToEventDetailAnalytics()
                }
            })
        // The clear-all callback hides the keyboard, empties the list, hides the panel, clears the
        // parent coupon and the saved stake, logs the event and finally closes the coupon.
        adapter.delegatesManager.addDelegate(betDelegate).addDelegate(
            CouponClearDelegate(requireContext()) {
                view?.hideKeyboard()
                adapter.clear()
                binding.incCouponSystemMakeBet.vgMakeBetRoot.visibility = View.GONE
                couponFragment?.clearCoupon()
                presenter.removeSavedBetSum()
                AnalyticsUtils.sendMyTrackerEvent("coupone_delete_all", mapOf("Page" to "System"))
                couponFragment?.closeCoupon()
            }
        )
    }

    /**
     * Attaches the shared adapter, enables nested scrolling and hides the keyboard on any touch of
     * the list.
     */
    private fun setupRV() {
        binding.rvItems.apply {
            this.adapter = this@CouponSystemFragment.adapter
            setNestedScrollingEnabled(true)
            setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY == oldScrollY && !isCanScrollParent) {
                    isCanScrollParent = false
                    v.setNestedScrollingEnabled(false)
                } else {
                    isCanScrollParent = true
                    v.setNestedScrollingEnabled(true)
                }
            }
            setOnTouchListener { v, _ ->
                v.hideKeyboard(true)
                // Returning false leaves the touch unconsumed, so the list still scrolls.
                false
            }
        }
    }

    /**
     * After the base removal, re-checks whether the panel may stay visible; with fewer than 5
     * items, the parent coupon is asked to resize with itemCount and 2.
     */
    override fun betRemoved(betInCoupon: BetInCoupon, itemsCount: Int, itemCount: Int) {
        super.betRemoved(betInCoupon, itemsCount, itemCount)
        invalidateCouponByItemCount()
        if (itemsCount < 5) {
            couponFragment?.updateSizeAfterRemove(
                itemCount,
                2
            )
        }
    }

    /**
     * Accepting odds changes takes the same path as an unlocked odds update: the max stake is
     * rechecked and the panel unlocked.
     */
    override fun confirmKoefsChanges() {
        onKoefsChanged(false)
    }

    /**
     * Only enabling locks nothing and unlocks the panel; a false value leaves the panel state as
     * it is.
     */
    override fun onApplyKoefChanges(isEnabled: Boolean) {
        if (isEnabled) setMakeBetPanelState(false)
    }

    /**
     * Shows the overlay in the parent container and also adds one in MainActivity, for whichever
     * of the casts succeed.
     */
    override fun showBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.showBetOverlayDialog()
        (act as? MainActivity)?.addBetOverlay()
    }

    override fun hideBetOverlayDialog() {
        (parentFragment as? CouponOverlayContainer)?.hideBetOverlayDialog()
    }

    /**
     * Hiding also stops MainActivity's infinity loader.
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
     * Saves the field text, formatting included, before the base pause, so presenter.restoreBetSum
     * can bring it back on the next first load.
     */
    override fun onPause() {
        presenter.saveBetSumPerSession(binding.incCouponSystemMakeBet.etSum.text.toString())
        super.onPause()
    }

    /**
     * Stops the presenter while the views still exist, then clears the items and detaches the
     * spinner listener and the list adapter. The binding is nulled last, before the base call, so
     * every earlier step can still reach the views.
     */
    override fun onDestroyView() {
        presenter.stop()
        adapter.items.clear()
        binding.incCouponSystemMakeBet.spinnerSystem.setOnItemSelectedListener(null)
        spinnerListener = null
        binding.rvItems.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Rebuilt from each variant list; null before the first list and after an empty one, which
     * turns the spinner listener into a no-op.
     */
    private var spinnerAdapter: SpinnerSystemAdapter? = null
    private var spinnerListener: MaterialSpinner.OnItemSelectedListener<Any>? = null

    /**
     * Rebuilds the spinner, copies the current selection into the shape fields and the label, then
     * reconciles the requested start index. With 4 variants, a start index of 2 on the first load
     * selects item 2, and a start index of 5 resets MainActivity's stored index to 0. With no
     * variants, the adapter is dropped and the stored index is reset.
     */
    override fun showSystemVariants(variants: MutableList<SpinnerSystemAdapter.Item>) {
        binding.incCouponSystemMakeBet.apply {
            spinnerAdapter = SpinnerSystemAdapter(requireContext(), variants)
            spinnerSystem.setAdapter(spinnerAdapter)
            val selectedSystemVariant = spinnerAdapter?.get(spinnerSystem.selectedIndex)
            countExpressOfSystem = selectedSystemVariant?.countExpresses ?: 0
            variantsCount = selectedSystemVariant?.countVariants ?: 0
            tvSelectedSystem.text = selectedSystemVariant.toString()
            // The count is read before an empty list drops the adapter; it is 0 when there is no
            // adapter.
            val systemVariantsCount = spinnerAdapter?.count ?: 0
            if (variants.isEmpty()) {
                spinnerAdapter = null
                (activity as? MainActivity)?.setSystemSelectedOptionPosition(0)
            } else if (isFirstLoad && systemSelectedOptionPosition > 0 && systemSelectedOptionPosition < systemVariantsCount) {
                spinnerSystem.setSelection(systemSelectedOptionPosition)
            } else if (systemSelectedOptionPosition >= systemVariantsCount) {
                (activity as? MainActivity)?.setSystemSelectedOptionPosition(0)
            }
            // The saved stake is restored only on the first load, and the flag is then cleared, so
            // later reloads keep what the user typed.
            if (isFirstLoad) {
                presenter.restoreBetSum()
            }
            isFirstLoad = false
            // Recomputes the payout, then lets the presenter apply the max stake for the current
            // shape if needed.
            calculatePossibleWinningSum()
            presenter.setMaxBetSumIfNeed(adapter.bets, countExpressOfSystem, variantsCount)
        }
    }

    /**
     * After a coupon is repeated, takes the first variant whose countExpresses equals
     * eventsInSystemCount and updates the shape, the label and the payout. With no match, or no
     * adapter, nothing changes, and the spinner's own selectedIndex is never moved.
     */
    override fun showSystemVariantsAfterRepeatCoupon(eventsInSystemCount: Int) {
        val selectedSystemVariant =
            spinnerAdapter?.items?.firstOrNull { it.countExpresses == eventsInSystemCount }
        selectedSystemVariant?.let {
            this@CouponSystemFragment.countExpressOfSystem = it.countExpresses
            this@CouponSystemFragment.variantsCount = it.countVariants
            binding.incCouponSystemMakeBet.tvSelectedSystem.text = it.toString()
            calculatePossibleWinningSum()
        }
    }

    /**
     * NaN is formatted as 0.0, and 0.0 itself becomes an empty string. Only text whose digits,
     * with all else stripped, parse to a non-zero number is shown; anything else shows "0". For
     * example, 0.0 gives "" and ends at the "0" label.
     */
    override fun updatePossibleWinningSum(result: Double) {
        val text = binding.incCouponSystemMakeBet
        val resultTextSum = when {
            result.isNaN() -> SumValueFormatter.format(0.0)
            result == 0.0 -> ""
            else -> SumValueFormatter.format(result)
        }
        if (!resultTextSum.isBlank()) {
            // Stripping separators and the currency sign lets a formatted zero be told apart from
            // a real sum.
            if ((resultTextSum.replace(Regex("\\D"), "").toDoubleOrNull() ?: 0.0) != 0.0) {
                text.tvPayoutSum.text = getString(R.string.coupon_bet_win_sum, resultTextSum)
                return
            }
        }
        text.tvPayoutSum.text = getString(R.string.coupon_bet_win_sum, "0")
    }

    /**
     * While the keyboard is open, the panel's bottom margin becomes the default sums height,
     * leaving that much room below it; keyboardClosed sets it back to 0.
     */
    override fun keyboardOpened() {
        super.keyboardOpened()
        binding.incCouponSystemMakeBet.vgMakeBetRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = defaultBetSumsHeight
        }
    }

    override fun keyboardClosed() {
        super.keyboardClosed()
        binding.incCouponSystemMakeBet.vgMakeBetRoot.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
    }

    override fun updateData(data: List<CouponPresenter.CouponUpdatedData>) {
        adapter.updateData(data)
    }

    override fun betsRestored(data: List<BetAdapter.RestoringItem>) {

    }

    /**
     * isCanBet true removes the margin; false reserves systemMakeBetPanelHeight under the list for
     * the panel.
     */
    private fun updateContentBottomMargin(isCanBet: Boolean) {
        binding.vgContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin =
                if (isCanBet) DimensionUtils.getDp(0f) else systemMakeBetPanelHeight
        }
    }

    /**
     * The panel is offered only for three or more bets. At 3 or more, it shows, the list gets the
     * panel margin and the variants are reloaded. Below 3, it hides, the margin goes to 0 and max
     * mode is switched off. So removing one of three bets hides the panel. The method returns
     * early once the binding is gone.
     */
    override fun invalidateCouponByItemCount() {
        if (_binding == null) return
        binding.incCouponSystemMakeBet.apply {
            if (adapter.bets.size >= 3) {
                vgMakeBetRoot.visibility = View.VISIBLE
                updateContentBottomMargin(false)
                presenter.loadVariantsExpressOfSystem(adapter.bets)
            } else {
                vgMakeBetRoot.visibility = View.GONE
                updateContentBottomMargin(true)
                presenter.setMaxState(false)
            }
        }
    }

    override fun updatePossibleWinningSum() {
        calculatePossibleWinningSum()
    }

    /**
     * Clears the stake and hides the panel after the base removal; setText(null) leaves the field
     * empty.
     */
    override fun removeAllBets() {
        super.removeAllBets()
        binding.incCouponSystemMakeBet.apply {
            etSum.setText(null)
            vgMakeBetRoot.visibility = View.GONE
        }
    }

    /**
     * Empties the stake field without touching the panel or the presenter.
     */
    fun clearInputSum() {
        binding.incCouponSystemMakeBet.apply {
            etSum.setText(null)
        }
    }

    /**
     * After successful bets, the list is emptied, the stake cleared and the coupon closed.
     */
    override fun removeSuccessBets(successEventsIds: List<Int>) {
        super.removeSuccessBets(successEventsIds)
        adapter.clear()
        updateInputSum("")
        couponFragment?.closeCoupon()
    }

    /**
     * An odds change recomputes the max stake for the current shape before the panel is locked or
     * unlocked.
     */
    override fun onKoefsChanged(lockMakeBet: Boolean) {
        presenter.setMaxBetSumIfNeed(adapter.bets, countExpressOfSystem, variantsCount)
        setMakeBetPanelState(lockMakeBet)
    }

    /**
     * A blocked line, a removed line and a blocked event each lock the panel by passing true.
     */
    override fun onLineStateChanged(bet: BetInCouponViewModel) {
        if (bet.isLineBlocked) {
            setMakeBetPanelState(true)
        }
    }

    override fun onLineRemoved() {
        setMakeBetPanelState(true)
    }

    override fun onEventIsBlocked(bet: BetInCouponViewModel) {
        if (bet.event?.isBlocked == true) {
            setMakeBetPanelState(true)
        }
    }

    /**
     * A default sum writes its value into the field, moves the caret to the end and hides the
     * keyboard.
     */
    override fun onDefaultSumClick(item: DefaultBetSummDelegate.Item) {
        binding.incCouponSystemMakeBet.etSum.setText(item.sum.toString())
        setSelectionEndBetSum()
        view?.hideKeyboard()
    }

    /**
     * The caret goes to the end after each programmatic write, so further typing appends.
     */
    override fun updateInputSum(sum: String) {
        binding.incCouponSystemMakeBet.etSum.setText(sum)
        setSelectionEndBetSum()
    }

    private fun setSelectionEndBetSum() {
        binding.incCouponSystemMakeBet.apply {
            val text = etSum.text
            text?.let { etSum.setSelection(it.length) }
        }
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

    /**
     * Asks the presenter for the possible payout from the bets, the whole-number stake from getSum
     * and the current system shape.
     */
    internal fun calculatePossibleWinningSum() {
        presenter.calculatePossibleWinningSum(
            adapter.bets,
            getSum(),
            countExpressOfSystem,
            variantsCount
        )
    }

    fun clearSumFocus() {
        binding.incCouponSystemMakeBet.etSum.clearFocus()
    }

    /**
     * Rebuilds the default stake sums from the total balance value.
     */
    override fun balanceChanged(balance: Balance) {
        initDefaultSumsAdapter(balance.totalValue)
    }

    /**
     * Unlike most dialogs here, this one is shown without runAction, and the parent coupon is
     * cleared first.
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
     * The dialog button closes the coupon through MainActivity and opens the auth screen with the
     * coupon as the place to return to.
     */
    override fun showNotAuthError() {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_auth_error_title)
                    .setMessage(R.string.make_bet_auth_error_text)
                    .setPositiveButton(R.string.make_bet_auth_error_btn) { _, _ ->
                        (requireActivity() as? MainActivity)?.closeCoupon()
                        router?.openAuthScreen(AfterAuthNavigator.NavigateTo.COUPON)
                    }
                    .show()
            )
        }
    }

    /**
     * The dialog button closes the coupon and opens identification with status and needRequestFio.
     */
    override fun showNotIdentifyError(status: Int, needRequestFio: Boolean) {
        runAction {
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_identify_error_title)
                    .setMessage(R.string.make_bet_identify_error_text)
                    .setPositiveButton(R.string.make_bet_identify_error_btn) { _, _ ->
                        (requireActivity() as? MainActivity)?.closeCoupon()
                        router?.openIdentificationByState(status, needRequestFio)
                    }
                    .show()
            )
        }
    }

    /**
     * The message is the base text followed by each blocked bet's sub-message, in list order.
     */
    override fun showBestBlockedError(bets: List<BetInCouponViewModel>) {
        runAction {
            val text = StringBuilder(getString(R.string.make_bet_line_blocked_error_text))
                .apply {
                    bets.forEach {
                        append(it.getErrorDialogSubMessage())
                    }
                }
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_line_blocked_error_btn, null)
                    .show()
            )
        }
    }

    override fun showCouponNotAcceptWaitForBetDecision() {
        runAction {
            val text = getString(R.string.coupon_make_bet_error_24)
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.error_title)
                    .setMessage(text)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            )
        }
    }

    /**
     * minSum is truncated for display, so 10.9 shows as 10.
     */
    override fun showBetSumLessThanMinError(minSum: Double) {
        runAction {
            val text = getString(
                R.string.make_bet_sum_less_than_min_error_text,
                minSum.toInt().toString()
            )
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_less_than_min_error_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_sum_less_than_min_error_btn, null)
                    .show()
            )
        }
    }

    /**
     * The positive button closes the coupon and opens the payment screen; the negative one only
     * dismisses.
     */
    override fun showSumMoreThanBalanceError() {
        runAction {
            val text = getString(R.string.make_bet_sum_more_than_balance_error_text)
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_sum_more_than_balance_error_title)
                    .setMessage(text)
                    .setPositiveButton(
                        R.string.make_bet_sum_more_than_balance_error_btn
                    ) { _, _ ->
                        couponFragment?.closeCoupon()
                        router?.openPaymentScreen(
                            balanceSourceScreen = BalanceSourceScreen.COUPON
                        )
                    }
                    .setNegativeButton(
                        R.string.make_bet_sum_more_than_balance_error_btn_ok,
                        null
                    )
                    .show()
            )
        }
    }

    /**
     * Title and text resources come from the caller.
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
     * Switches to max mode and fills the field with the max stake, both before the dialog shows
     * and again when it is dismissed.
     */
    override fun showMaxBetErrorWithValue(maxBetSum: Int) {
        runAction {
            val maxBetSumStr = SumValueFormatter.format(maxBetSum)
            val text = getString(R.string.max_sum_error_with_value_text, maxBetSumStr)
            setMaxState()
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_with_value_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.max_sum_error_with_value_btn, null)
                    .setOnDismissListener {
                        setMaxState()
                    }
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
     * The helper builds the dialog; a null helper or a null result adds nothing to dialogs.
     */
    override fun showDefaultMakeBetError(status: Int) {
        runAction {
            makeBetErrorDialogsHelper?.showBetError(status, null)?.let {
                dialogs.add(it)
            }
        }
    }

    /**
     * Two listener objects, each built with this fragment, are passed as the dialog's callbacks.
     */
    override fun showKoefsChangingDialog() {
        runAction {
            makeBetErrorDialogsHelper?.showKoefsChangingDialog(
                null,
                CouponSystemFragmentShowKoefsChangingDialogDialogClosure1x1(this),
                CouponSystemFragmentShowKoefsChangingDialogDialogClosure1x2(this)
            )?.let {
                dialogs.add(it)
            }
        }
    }

    /**
     * Shown without runAction; the callback closes the coupon and opens the payment screen.
     */
    override fun showCupisUserError() {
        makeBetErrorDialogsHelper?.showCupisUserError {
            couponFragment?.closeCoupon()
            router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.COUPON)
        }?.let {
            dialogs.add(it)
        }
    }

    override fun showAccountAlreadyExistBottomSheet() {
        (parentFragment as? CouponFragment)?.showAccountAlreadyExistBottomSheet()
    }

    override fun showBlockedBetLineError() {
        runAction {
            val text = getString(R.string.make_bet_line_blocked_text) // Ошибка при проставлении лайн
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.make_bet_line_blocked_title)
                    .setMessage(text)
                    .setPositiveButton(R.string.make_bet_line_blocked_btn, null)
                    .show()
            )
        }
    }

    /**
     * isInvisible keeps the max label's space, so the progress view takes its place without
     * shifting the layout.
     */
    override fun showMaxSumProgress(isLoading: Boolean) {
        binding.incCouponSystemMakeBet.apply {
            tvShowMax.isInvisible = isLoading
            vShowMaxProgress.isVisible = isLoading
        }
    }

    /**
     * Max on applies the max-on background, white label text and the max input background; off
     * restores the style's resting values. It goes through _binding, so a late call after the view
     * is gone does nothing.
     */
    override fun setMaxStatus(isOn: Boolean) {
        _binding?.incCouponSystemMakeBet?.apply {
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

    private var maxOnBackground: Drawable? = null
    private var maxOffBackground: Drawable? = null

    /**
     * Lazy and shared by both styles; first built when max mode turns on.
     */
    private val bgInputSumActiveMax: Drawable by lazy {
        DrawableUtils.getDrawable(
            R.drawable.bg_ordinal_panel_sum_input_active_max,
            requireContext()
        )
    }


    private var colorBlackOrWhite: Int? = null
    private val maxOnColor by lazy {
        ContextCompat.getColor(
            requireContext(),
            R.color.white
        )
    }
    private var maxOffColor: Int? = null

    /**
     * When isNeedShowMaxState is set, max mode is turned on and the field is filled with the
     * presenter's max stake first. The bet rows are then marked, and the message repeats for each
     * bet a header, its sub-messages and a per-bet line, separated by a blank line.
     */
    override fun showMaxBetSumZeroDialog(
        bets: List<BetInCouponViewModel>,
        isNeedShowMaxState: Boolean
    ) {
        runAction {
            if (isNeedShowMaxState) {
                presenter.setMaxState(true)
                val maxBetSum = presenter.getMaxBetSum(adapter.bets, countExpressOfSystem, variantsCount)
                updateInputSum(SumValueFormatter.format(maxBetSum))
            }
            betDelegate.setMaxSumErrorState(bets)
            val errorMessage = buildString {
                bets.forEach { bet ->
                    append(getString(R.string.max_sum_error_ordinar_value_text_3))
                    append(bet.getErrorDialogSubMessages())
                    append("\n")
                    append(getString(R.string.max_sum_error_limit_zero_text_for_each))
                    append("\n")
                    append("\n")
                }
            }
            dialogs.add(
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.max_sum_error_limit_zero_title)
                    .setMessage(errorMessage)
                    .setPositiveButton(R.string.max_sum_error_limit_zero_btn, null)
                    .show()
            )
        }
    }

    /**
     * Sets max mode and the max-odds error flag, then asks the presenter to switch the panel to
     * its max-error state; the same three steps run again when the dialog is dismissed.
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
     * Turns max mode on, then writes the formatted max stake for the current bets and shape into
     * the field; the write also passes through the field's text-change listener.
     */
    private fun setMaxState() {
        presenter.setMaxState(true)
        val maxBetSum = presenter.getMaxBetSum(adapter.bets, countExpressOfSystem, variantsCount)
        updateInputSum(SumValueFormatter.format(maxBetSum))
    }

    override fun maxBetOff() {
        presenter.setMaxState(false)
    }

    /**
     * This can arrive before onViewCreated assigns the presenter, hence the isInitialized check.
     */
    override fun authStatusChanged(isAuth: Boolean) {
        if (::presenter.isInitialized) {
            presenter.processAuthStatusChanged(isAuth)
        }
    }

    /**
     * Ignored without a view; an empty adapter closes the coupon, and the panel is re-evaluated
     * either way.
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
     * Passes the lock flag with the current odds-change and keyboard flags to the presenter.
     */
    private fun setMakeBetPanelState(isNeedConfirm: Boolean) {
        presenter.setMakeBetPanelState(isNeedConfirm, isApplyKoefChangesEnabled, isKeyboardOpen)
    }

    /**
     * Green with the make-bet text for MAKE_BET, gray with the make-bet text for a max error,
     * orange for confirming changes, green with the identify text for identification. Any other
     * state leaves the button as it is, while the alpha step still runs for every state.
     */
    override fun setMakeBetPanelState(state: MakeBetState, isNeedApplyAlpha: Boolean) {
        val incBinding = binding.incCouponSystemMakeBet
        when (state) {
            MakeBetState.MAKE_BET -> {
                incBinding.btnAction.background = greenBackground
                incBinding.btnAction.text = makeBetText
                ViewCompatUtils.tryDiscardBackgroundRippleEffect(incBinding.btnAction)
            }

            MakeBetState.MAKE_BET_MAX_ERROR -> {
                incBinding.btnAction.background = grayBackground
                incBinding.btnAction.text = makeBetText
            }

            MakeBetState.CONFIRM_CHANGES -> {
                incBinding.btnAction.background = orangeBackground
                incBinding.btnAction.text = confirmChangesText
            }

            MakeBetState.TO_IDENTIFICATION -> {
                incBinding.btnAction.background = greenBackground
                incBinding.btnAction.text = toIdentificationText
                ViewCompatUtils.tryDiscardBackgroundRippleEffect(incBinding.btnAction)
            }

            else -> Unit
        }
        processAlphaForMakeBetPanel(isNeedApplyAlpha)
    }

    /**
     * When requested, dims the stake field and the max toggle to 0.3 and disables them; the labels
     * are only dimmed, and the action button is not touched.
     */
    private fun processAlphaForMakeBetPanel(isNeedAlpha: Boolean) {
        val alpha = if (isNeedAlpha) 0.3f else 1f
        binding.incCouponSystemMakeBet.apply {
            etSum.alpha = alpha
            etSum.isEnabled = !isNeedAlpha
            tvSumHint.alpha = alpha
            tvPayout.alpha = alpha
            tvPayoutSum.alpha = alpha
            tvShowMax.alpha = alpha
            tvShowMax.isEnabled = !isNeedAlpha
        }
    }

    /**
     * Button texts and backgrounds are lazy, so each is read from resources once, after the
     * fragment is attached.
     */
    private val makeBetText by lazy {
        requireContext().getString(R.string.coupon_action_make_bet)
    }

    private val confirmChangesText by lazy {
        requireContext().getString(R.string.coupon_action_confirm_changes)
    }

    private val toIdentificationText by lazy {
        requireContext().getString(R.string.coupon_identify_button)
    }

    private val greenBackground by lazy {
        DrawableUtils.getDrawable(
            R.drawable.btn_green_44ca17_radius_26,
            requireContext()
        )
    }

    private val orangeBackground by lazy {
        DrawableUtils.getDrawable(
            R.drawable.btn_orange_ff8a05_radius_26,
            requireContext()
        )
    }

    private var colorWhite50OrBlack50: Int? = null

    private val grayBackground by lazy {
        DrawableUtils.getDrawable(
            R.drawable.btn_black_op27_radius_26,
            requireContext()
        )
    }
}
