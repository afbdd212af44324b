/*
 * Drives one row per ordinary bet in a coupon list, where the user types a stake and sees the
 * possible payout. Each Holder binds the bet fields and a nested free-bet list, and computes the
 * payout from the typed sum, the coefficient and the profile's betting cap. The delegate keeps
 * per-bet state keyed by eventId (typed sums, max-sum loading flags) plus one shared free-bet
 * list, so rebound or recycled rows redraw correctly. Its public methods change that state or the
 * view models, then notify the adapter with a Payload. onBindViewHolder then applies only that
 * change, or does a full bind when there is no payload or the base UPDATE payload.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.edittext.CurrencyMaskFormatWatcher
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.base.extension.updateMargin
import biz.cylevik.winline.R
import biz.cylevik.winline.data.network.responses.coupon.BetLimits
import biz.cylevik.winline.databinding.ItemBetInCouponWithSumBinding
import biz.cylevik.winline.domain.events.Event
import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.domain.freebet.FreeBetValidator
import biz.cylevik.winline.domain.profile.Profile
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.coupon.coupon.pages.BaseBetDelegate
import biz.cylevik.winline.presentation.coupon.coupon.pages.BetAdapter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import java.math.BigDecimal

class BetWithSumDelegate(
    context: Context,
    private val adapter: DelegationAdapter,
    private val isCyberStyle: Boolean,
    internal val callback: Callback
) : BaseBetDelegate<BetWithSumDelegate.Holder>(context, isCyberStyle, adapter) {
    /**
     * Reusable row view; it reads the shared Callback for the profile and for free-bet clicks, and
     * is filled by the delegate's onCreateViewHolder and onBindViewHolder.
     */
    class Holder(val binding: ItemBetInCouponWithSumBinding, private val callback: Callback) : BaseBetDelegate.Holder(binding.root) {
        /**
         * Set on every bind before anything reads it; the text watcher, the focus listener and
         * free-bet clicks all dereference it, so they must not fire before the first bind.
         */
        lateinit var item: BetInCouponViewModel
        /**
         * Key into the delegate's inputSums and maxSumLoadingState maps, from keyForItem: the
         * bet's eventId, or -1 when there is no bet.
         */
        var itemKey: Int = 0
        override val rootView: LinearLayout = binding.rootView
        override val tvTeamTitles: TextView = binding.tvTeamTitles
        override val tvOutcomeDescription: TextView = binding.tvOutcomeDescription
        override val tvOutcome: TextView = binding.tvOutcome
        override val ivSportIcon: ImageView = binding.ivSportIcon
        override val tvKoef: TextView = binding.tvKoef
        override val ivKoefArrow: ImageView = binding.ivKoefArrow
        override val btnDelete: ImageView = binding.btnDelete
        override val ivLive: ImageView = binding.ivLive
        override val tvAdditionalInfo: TextView = binding.tvAdditionalInfo
        override val divView: View = binding.divView
        override val tvOldKoef: TextView = binding.tvOldKoef
        override val ivDoubleArrow: ImageView = binding.ivDoubleArrow
        val sumWatcher: CurrencyMaskFormatWatcher = CurrencyMaskFormatWatcher()
        /**
         * Caret offset saved before a full rebind replaces the text; -1 means nothing is pending,
         * and the selection listener resets it to -1 after using it once.
         */
        var lastSavedSelection: Int = -1

        /**
         * Child adapter for this row's free bets, holding only the already filtered list that
         * showFreeBets passes in.
         */
        private val freeBetAdapter: DelegationAdapter = DelegationAdapter()

        init {
            val context = itemView.context
            binding.rvFreeBets.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.rvFreeBets.adapter = freeBetAdapter
            // Nested scrolling is off so the outer coupon list handles scrolling, and a null item
            // animator means replaceAll redraws without change animations.
            binding.rvFreeBets.isNestedScrollingEnabled = false
            binding.rvFreeBets.itemAnimator = null
            freeBetAdapter.delegatesManager.addDelegate(
                    FreeBetDelegate(freeBetAdapter, object : FreeBetDelegate.Callback {
                        override fun onFreeBetClick(freeBet: FreeBet) {
                            // Reads item at click time, so the click reports whichever bet this
                            // holder is bound to at that moment.
                            callback.onFreeBetClick(freeBet, item)
                        }
                    })
            )
        }

        /**
         * Shows the possible payout for the formatted sum text, capped by the profile's maximum.
         * Stripping every non-digit also drops decimal separators, so "1 500 ₽" becomes 1500.0.
         * With koef 1.85, BigDecimal gives 1.85 × 1500.0 = 2775.0. A null sum yields 0.0.
         */
        fun showSum(sum: String?) {
            val koef = item.koef
            var possibleWinning = if (sum == null) {
                0.0
            } else {
                val value = sum.replace("\\D".toRegex(), "").toDoubleOrNull() ?: 0.0
                // Both operands go through their decimal strings, so the product avoids binary
                // rounding, e.g. 1.85 × 1500.0 stays exactly 2775.
                val sumBig = BigDecimal(value.toString())
                val koefBig = BigDecimal(koef.toString())
                koefBig.multiply(sumBig).toDouble()
            }
            val profile = callback.profile
            // Without a profile no cap can be computed, so the payout is forced to zero and
            // tvPayout keeps its previous text.
            if (profile == null) {
                possibleWinning = 0.0
            } else {
                // Payout cap derived from maxBettingValue: with a cap of 10000 and koef 1.85 it is
                // 10000 × 1.85 / 0.85 ≈ 21764.7. At koef exactly 1 the division would be by zero,
                // so the cap equals the payout and never trims it.
                val tmMaxSum = if (koef - 1 == 0.0) {
                    possibleWinning
                } else {
                    profile.maxBettingValue * koef / (koef - 1)
                }
                // Over the cap, the label switches to the maximum-payout text and the shown amount
                // is clamped to the cap.
                if (possibleWinning > tmMaxSum) {
                    binding.tvPayout.setText(R.string.coupon_ordinar_payout_max)
                    possibleWinning = tmMaxSum
                } else {
                    binding.tvPayout.setText(R.string.coupon_ordinar_payout)
                }
            }
            // Zero or a negative value still shows the payout row, with "0" put into the same
            // coupon_bet_win_sum template.
            if (possibleWinning > 0) {
                binding.vgPossibleWin.visibility = View.VISIBLE
                val possibleWinningStr = itemView.context.getString(R.string.coupon_bet_win_sum, SumValueFormatter.format(possibleWinning))
                binding.tvPossibleWinning.text = possibleWinningStr
            } else {
                binding.vgPossibleWin.visibility = View.VISIBLE
                binding.tvPossibleWinning.text = itemView.context.getString(R.string.coupon_bet_win_sum, "0")
            }
        }

        /**
         * Swaps the max-bet button and its progress view so exactly one of the two is visible.
         */
        fun showMaxSumLoading(isLoading: Boolean) {
            if (isLoading) {
                binding.tvShowMaxBet.visibility = View.GONE
                binding.vShowMaxProgress.visibility = View.VISIBLE
            } else {
                binding.vShowMaxProgress.visibility = View.GONE
                binding.tvShowMaxBet.visibility = View.VISIBLE
            }
        }

        /**
         * An empty list hides the whole free-bet group rather than showing an empty list.
         */
        fun showFreeBets(freeBets: List<FreeBet>) {
            if (freeBets.isNotEmpty()) {
                binding.vgFreeBet.visibility = View.VISIBLE
                freeBetAdapter.replaceAll(freeBets)
            } else {
                hideFreeBets()
            }
        }

        fun hideFreeBets() {
            binding.vgFreeBet.visibility = View.GONE
        }
    }

    /**
     * Typed sum text per eventId key, kept in the delegate because holders are recycled. A rebind
     * restores the text from here, and setting that text re-enters the watcher, which writes the
     * same value back.
     */
    private val inputSums: ArrayMap<Int, String> = ArrayMap()
    /**
     * Max-sum loading flag per eventId key; keys never set read as false from SparseBooleanArray.
     */
    private val maxSumLoadingState: SparseBooleanArray = SparseBooleanArray()
    /**
     * Filters the shared free-bet list down to the ones that apply to a given bet, on every bind.
     */
    private val freeBetValidator: FreeBetValidator = FreeBetValidator()

    /**
     * Adapter position of the row whose sum field last gained focus; it starts as NO_POSITION and
     * is used by setSumForFocusPosition and to decide whether to hide the keyboard.
     */
    internal var focusPosition = RecyclerView.NO_POSITION
    /**
     * Shared copy of all free bets offered; each row filters it on bind rather than storing its
     * own copy.
     */
    private val freeBets: MutableList<FreeBet> = mutableListOf()

    /**
     * Length bands of the formatted sum text chosen by processTextSize: 0–7 characters, 8–9,
     * exactly 10, and anything longer falls to the else branch.
     */
    private val defaultTextSizeRange = 0..7
    private val smallTextSizeRange = 8..9
    private val verySmallTextSizeForLengthText = 10

    /**
     * Each lazy value is resolved from context on first use and then reused by every row. The !!
     * means a null result from the closure would throw at that first access.
     */
    private val roundedBackground: Drawable by lazy { BetWithSumDelegateRoundedBackgroundClosure2(context)()!! }
    private val defaultColor: Int by lazy(BetWithSumDelegateDefaultColorClosure2(context))
    private val cyberColor: Int by lazy(BetWithSumDelegateCyberColorClosure2(context))
    private val roundedCyberBackground: Drawable by lazy { BetWithSumDelegateRoundedCyberBackgroundClosure2(context)()!! }
    private val bgInputSum: Drawable by lazy { BetWithSumDelegateBgInputSumClosure2(context)()!! }
    private val bgInputSumCyber: Drawable by lazy { BetWithSumDelegateBgInputSumCyberClosure2(context)()!! }
    private val bgInputSumActive: Drawable by lazy { BetWithSumDelegateBgInputSumActiveClosure2(context)()!! }
    private val bgInputSumActiveMax: Drawable by lazy { BetWithSumDelegateBgInputSumActiveMaxClosure2(context)()!! }
    private val maxOffBackground: Drawable by lazy { BetWithSumDelegateMaxOffBackgroundClosure2(context)()!! }
    private val maxOffBackgroundCyber: Drawable by lazy { BetWithSumDelegateMaxOffBackgroundCyberClosure2(context)()!! }
    private val maxOnBackground: Drawable by lazy { BetWithSumDelegateMaxOnBackgroundClosure2(context)()!! }
    private val maxOffColor: Int by lazy(BetWithSumDelegateMaxOffColorClosure2(context))
    private val maxOffColorCyber: Int by lazy(BetWithSumDelegateMaxOffColorCyberClosure2(context))
    private val defaultDeleteIcon: Drawable by lazy { BetWithSumDelegateDefaultDeleteIconClosure2(context)()!! }
    private val errorDeleteIcon: Drawable by lazy { BetWithSumDelegateErrorDeleteIconClosure2(context)()!! }
    private val topCornerLeft: Drawable by lazy { BetWithSumDelegateTopCornerLeftClosure2(context)()!! }
    private val topCornerRight: Drawable by lazy { BetWithSumDelegateTopCornerRightClosure2(context)()!! }
    private val bottomCornerLeft: Drawable by lazy { BetWithSumDelegateBottomCornerLeftClosure2(context)()!! }
    private val bottomCornerRight: Drawable by lazy { BetWithSumDelegateBottomCornerRightClosure2(context)()!! }
    private val topCyberCornerLeft: Drawable by lazy { BetWithSumDelegateTopCyberCornerLeftClosure2(context)()!! }
    private val topCyberCornerRight: Drawable by lazy { BetWithSumDelegateTopCyberCornerRightClosure2(context)()!! }
    private val bottomCyberCornerLeft: Drawable by lazy { BetWithSumDelegateBottomCyberCornerLeftClosure2(context)()!! }
    private val bottomCyberCornerRight: Drawable by lazy { BetWithSumDelegateBottomCyberCornerRightClosure2(context)()!! }
    private val betsCyberDivider: Drawable by lazy { BetWithSumDelegateBetsCyberDividerClosure2(context)()!! }
    private val betsDivider: Drawable by lazy { BetWithSumDelegateBetsDividerClosure2(context)()!! }
    private val colorBlack50: Int by lazy(BetWithSumDelegateColorBlack50Closure2(context))
    private val colorBlack: Int by lazy(BetWithSumDelegateColorBlackClosure2(context))
    private val colorWhite: Int by lazy(BetWithSumDelegateColorWhiteClosure2(context))
    private val colorBlack80: Int by lazy(BetWithSumDelegateColorBlack80Closure2(context))
    private val colorWhite80: Int by lazy(BetWithSumDelegateColorWhite80Closure2(context))

    /**
     * Claims every BetInCouponViewModel item in the coupon list, regardless of its state.
     */
    override fun isForViewType(item: Any, items: MutableList<Any?>, position: Int): Boolean {
        return item is BetInCouponViewModel
    }

    /**
     * Builds a holder and wires every listener once per holder; the listeners reach the current
     * bet through holder.item and holder.itemKey, so they stay valid after recycling.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val binding = ItemBetInCouponWithSumBinding.inflate(inflater, parent, false)
        val holder = Holder(binding, callback)
        holder.setupKoefsDif()

        // Each click listener gets DEFAULT_DELAY_MS along with this delegate and the holder; the
        // work it does lives in its own class.
        holder.binding.betContainer.setOnClickListener(
            BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x1(DEFAULT_DELAY_MS, this, holder)
        )

        holder.btnDelete.setOnClickListener(
            BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x2(DEFAULT_DELAY_MS, this, holder)
        )

        holder.binding.tvShowMaxBet.setOnClickListener(
            BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x3(DEFAULT_DELAY_MS, holder, this)
        )

        // The mask is configured before installOn attaches the watcher to etSum.
        holder.sumWatcher.setupMask(" ", " ", "₽")

        holder.binding.etSum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every text change, typed or set by a bind, runs here: it resizes the text, saves it
            // under the row key, and stores the digits as item.sum. It marks the sum as not
            // preset, redraws the payout, toggles the hint, and tells the callback.
            override fun afterTextChanged(s: Editable?) {
                val newSum = s.toString()
                processTextSize(holder, newSum)
                inputSums[holder.itemKey] = newSum
                // Same digit-only parse as showSum, so "2 000 ₽" is stored as 2000.0 and an empty
                // field as 0.0.
                holder.item.sum = newSum.replace("\\D".toRegex(), "").toDoubleOrNull() ?: 0.0
                // Any text change clears the preset flag; that is why setSumForFocusPosition sends
                // UPDATE_IS_PRESET after UPDATE_SUM, so the flag ends up true.
                holder.item.isSumFromPreset = false
                // Reads the map entry just written, so the payout reflects the new text.
                holder.showSum(getSum(holder.itemKey))
                val currentText = holder.binding.etSum.text
                holder.binding.tvSumHint.visibility = if (currentText.isNullOrBlank()) View.VISIBLE else View.GONE
                callback.sumChanged()
            }
        })

        holder.sumWatcher.installOn(holder.binding.etSum)

        holder.binding.etSum.setOnClickListener(
            BetWithSumDelegateOnCreateViewHolderLambdaInlinedOnClickDebounceDefaultClosure9x4(DEFAULT_DELAY_MS, this, holder)
        )

        // Gaining focus records this row as focusPosition, asks the callback to scroll it,
        // switches to the active background and turns max mode off for this bet.
        holder.binding.etSum.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusPosition = holder.bindingAdapterPosition
                callback.getPositionElementToTopScroll(focusPosition)
                holder.binding.etSum.background = if (isCyberStyle) bgInputSumCyber else bgInputSumActive
                showMaxState(holder.item, false)
                val sumLength = holder.binding.etSum.text?.length ?: 0
                if (sumLength > 0) {
                    // Posted so the caret moves to the end after the current focus handling is
                    // done, not in the middle of it.
                    holder.binding.etSum.post {
                        holder.binding.etSum.setSelection(sumLength)
                    }
                }
            } else {
                holder.binding.etSum.background = if (isCyberStyle) bgInputSumCyber else bgInputSum
                // The analytics event fires on focus loss only when some text was entered.
                if (!holder.binding.etSum.text.isNullOrEmpty()) {
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_sum_enter")
                }
            }
        }

        // Only an Enter key event closes the keyboard and consumes the action; anything else,
        // including a null event, returns false for default handling.
        holder.binding.etSum.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                holder.binding.etSum.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        // Restores the caret after the text is reformatted
        holder.binding.etSum.setOnSelectionChangedListener { selStart, sellEnd ->
            if (holder.lastSavedSelection != -1) {
                // A saved caret from a rebind wins once; otherwise the field may move the caret
                // toward the end.
                holder.binding.etSum.moveSelectionAfterUpdateOrdinal(holder.lastSavedSelection, 2)
                holder.lastSavedSelection = -1
            } else {
                holder.binding.etSum.moveSelectionToEndPositionIfNeed(selStart, 2)
            }
        }
        // Style depends only on isCyberStyle, which is fixed per delegate, so it is applied once
        // per holder, not per bind.
        applyStyle(holder.binding)
        return holder
    }

    /**
     * Partial payloads from this delegate's Payload enum are applied first, each touching only its
     * own views. A full bind happens when payloads is empty or holds the base UPDATE payload.
     */
    override fun onBindViewHolder(
        item: BetInCouponViewModel,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        viewHolder.item = item
        viewHolder.itemKey = keyForItem(item)
        // This local list, filtered for this bet, shadows the delegate's shared freeBets for the
        // rest of the bind.
        val freeBets = freeBetValidator.filterFreeBets(freeBets, item)

        for (payload in payloads) {
            when (payload) {
                Payload.UPDATE_FREE_BET -> {
                    viewHolder.showFreeBets(freeBets)
                }
                Payload.UPDATE_SUM -> {
                    val sum = getSum(viewHolder.itemKey)
                    // Setting the stored text re-enters the text watcher, which recomputes
                    // item.sum and the payout and calls sumChanged.
                    viewHolder.binding.etSum.setText(sum)
                    if (item.isSumBlocked()) {
                        with(viewHolder) {
                            binding.viewSumBlock.visibility = View.VISIBLE
                            tvKoef.visibility = View.INVISIBLE
                            binding.etSum.visibility = View.GONE
                            binding.tvSumHint.visibility = View.GONE
                            binding.vgPossibleWin.visibility = View.INVISIBLE
                            ivDoubleArrow.visibility = View.INVISIBLE
                            tvOldKoef.visibility = View.INVISIBLE
                            // The keyboard is hidden only when this row owns the focused sum
                            // field, so blocking another row doesn't dismiss input elsewhere.
                            if (focusPosition == bindingAdapterPosition) {
                                binding.etSum.hideKeyboard()
                            }
                        }
                    } else {
                        with(viewHolder) {
                            tvKoef.visibility = View.VISIBLE
                            binding.etSum.visibility = View.VISIBLE
                            binding.tvSumHint.visibility = if (sum.isNullOrBlank()) View.VISIBLE else View.GONE
                            binding.vgPossibleWin.visibility = View.VISIBLE
                            binding.viewSumBlock.visibility = View.GONE
                        }
                    }
                }
                Payload.UPDATE_MAX_SUM_LOADING -> {
                    // Unknown keys read as false, so a bet never marked loading shows the max-bet
                    // button.
                    viewHolder.showMaxSumLoading(maxSumLoadingState[viewHolder.itemKey])
                }
                Payload.UPDATE_MAX_STATE -> {
                    changeMaxSumState(viewHolder, item.isMaxOn)
                }
                Payload.UPDATE_MAX_ERROR_STATE -> {
                    viewHolder.btnDelete.setImageDrawable(errorDeleteIcon)
                }
                Payload.UPDATE_IS_PRESET -> {
                    // Marks the sum as coming from a preset after UPDATE_SUM's setText has cleared
                    // the flag, then shows max mode as off.
                    item.isSumFromPreset = true
                    changeMaxSumState(viewHolder, false)
                }
            }
        }
        if (payloads.isEmpty() || payloads.contains(BaseBetDelegate.Payload.UPDATE)) {
            super.onBindViewHolder(item, viewHolder, payloads)

            // The first row gets the rounded background, hides the top corner pieces and uses a
            // 15dp top margin; later rows use a flat color, show the corners and use 7dp.
            if (viewHolder.bindingAdapterPosition == 0) {
                viewHolder.rootView.background = if (isCyberStyle) roundedCyberBackground else roundedBackground
                viewHolder.binding.vgTopCorners.visibility = View.GONE
                viewHolder.binding.tvOutcome.updateMargin(top = 15f.dp)
            } else {
                viewHolder.rootView.setBackgroundColor(if (isCyberStyle) cyberColor else defaultColor)
                viewHolder.binding.vgTopCorners.visibility = View.VISIBLE
                viewHolder.binding.tvOutcome.updateMargin(top = 7f.dp)
            }

            updateKoefColorIfNeed(viewHolder.binding, viewHolder.isAnimationEnabled)

            // The error icon is shown while isMaxSumError is set; otherwise the default delete
            // icon is restored, since recycled holders may still carry the error icon.
            if (item.isMaxSumError) {
                viewHolder.btnDelete.setImageDrawable(errorDeleteIcon)
            } else {
                viewHolder.btnDelete.setImageDrawable(defaultDeleteIcon)
            }
            changeMaxSumState(viewHolder, item.isMaxOn)
            // A multiplier of 0 hides the bonus group; any other value is put into
            // multipliersMask.
            if (item.multipliers == 0) {
                viewHolder.binding.vgBonus.visibility = View.GONE
            } else {
                viewHolder.binding.vgBonus.visibility = View.VISIBLE
                viewHolder.binding.tvMultiplier.text = String.format(multipliersMask, item.multipliers)
            }
            // The caret is saved before setText replaces the text, so the selection listener can
            // put it back; a caret at 0 is not saved.
            if (viewHolder.binding.etSum.selectionStart != 0) {
                viewHolder.lastSavedSelection = viewHolder.binding.etSum.selectionStart
            }
            val sum = getSum(viewHolder.itemKey)
            viewHolder.binding.etSum.setText(sum)

            // A blocked bet hides the coefficient, input, hint, max button and payout, shows the
            // block view and still shows free bets that apply.
            if (item.isSumBlocked()) {
                with(viewHolder) {
                    ivDoubleArrow.visibility = View.INVISIBLE
                    tvOldKoef.visibility = View.INVISIBLE
                    tvKoef.visibility = View.INVISIBLE
                    binding.viewSumBlock.visibility = View.VISIBLE
                    binding.etSum.visibility = View.INVISIBLE
                    binding.tvSumHint.visibility = View.INVISIBLE
                    binding.tvShowMaxBet.visibility = View.GONE
                    binding.vShowMaxProgress.visibility = View.GONE
                    binding.vgPossibleWin.visibility = View.INVISIBLE
                    if (freeBets.isEmpty()) {
                        hideFreeBets()
                    } else {
                        showFreeBets(freeBets)
                    }
                    if (focusPosition == bindingAdapterPosition) {
                        binding.etSum.hideKeyboard()
                    }
                }
            } else {
                with(viewHolder) {
                    tvKoef.visibility = View.VISIBLE
                    showMaxSumLoading(maxSumLoadingState[itemKey])
                    binding.etSum.visibility = View.VISIBLE
                    binding.vgPossibleWin.visibility = View.VISIBLE
                    binding.viewSumBlock.visibility = View.GONE
                    showFreeBets(freeBets)
                }
            }
            // A missing event or NO_FILTER hides the notice; SPORT, COUNTRY and CHAMPIONSHIP map
            // to their own texts, and any other value uses the generic text.
            val noExpress = item.event?.noExpress
            if (noExpress == null || noExpress == Event.NoExpress.NO_FILTER) {
                viewHolder.binding.tvNoExpress.visibility = View.GONE
            } else {
                viewHolder.binding.tvNoExpress.visibility = View.VISIBLE
                viewHolder.binding.tvNoExpress.setText(
                    when (noExpress) {
                        Event.NoExpress.SPORT -> R.string.ordinar_only_sport
                        Event.NoExpress.COUNTRY -> R.string.ordinar_only_country
                        Event.NoExpress.CHAMPIONSHIP -> R.string.ordinar_only_champ
                        else -> R.string.ordinar_only_all
                    }
                )
            }
        }
    }


    /**
     * Max mode on uses the highlighted button and the active-max input background for both styles;
     * only the input text color depends on style. Max mode off restores the style's normal button,
     * input background and colors.
     */
    private fun changeMaxSumState(viewHolder: Holder, isMaxOn: Boolean) {
        with(viewHolder.binding) {
            if (isMaxOn) {
                tvShowMaxBet.background = maxOnBackground
                tvShowMaxBet.setTextColor(colorWhite)
                etSum.background = bgInputSumActiveMax
                if (isCyberStyle) {
                    etSum.setTextColor(colorWhite)
                } else {
                    etSum.setTextColor(colorBlack)
                }
            } else if (isCyberStyle) {
                tvShowMaxBet.background = maxOffBackgroundCyber
                tvShowMaxBet.setTextColor(maxOffColorCyber)
                etSum.background = bgInputSumCyber
                etSum.setTextColor(colorWhite)
            } else {
                tvShowMaxBet.background = maxOffBackground
                tvShowMaxBet.setTextColor(maxOffColor)
                etSum.setTextColor(colorBlack)
                etSum.background = bgInputSum
            }
        }
    }

    /**
     * Null when no sum has been stored for the key yet, which showSum treats as zero payout.
     */
    private fun getSum(key: Int): String? {
        return inputSums[key]
    }

    /**
     * Sums and loading flags are keyed by eventId, so bets that share an eventId share one stored
     * sum; a null item maps to -1.
     */
    private fun keyForItem(item: BetInCouponViewModel?): Int {
        return item?.betInCoupon?.eventId ?: -1
    }

    // Picks a smaller text size for longer sums, one step smaller again if the text still doesn't fit
    private fun processTextSize(holder: Holder, newSum: String) {
        val binding = holder.binding
        // The width available for text inside the field's padding. Before the first layout the
        // width is 0, so the result is negative and the smaller size of each pair is always
        // picked.
        val innerWidth = binding.etSum.width - binding.etSum.paddingStart - binding.etSum.paddingEnd
        val newSumLength = newSum.length
        when {
            newSumLength in defaultTextSizeRange -> {
                binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // The measure uses the paint after setTextSize, so it checks the text at 15sp; if
                // it overflows, one step smaller is used.
                if (innerWidth < binding.etSum.paint.measureText(newSum).toInt()) {
                    binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }
            // For example, "10 000 ₽" has 8 characters and gets 13sp, or 12sp if even that is
            // wider than the field.
            newSumLength in smallTextSizeRange -> {
                binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                if (innerWidth < binding.etSum.paint.measureText(newSum).toInt()) {
                    binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
            }
            newSumLength == verySmallTextSizeForLengthText -> {
                binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                if (innerWidth < binding.etSum.paint.measureText(newSum).toInt()) {
                    binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                }
            }
            else -> {
                // Sums longer than 10 characters start at 10sp and drop to 9sp if they still don't
                // fit.
                binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                if (innerWidth < binding.etSum.paint.measureText(newSum).toInt()) {
                    binding.etSum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                }
            }
        }
    }

    /**
     * Replaces the shared free-bet list and asks every row, not only bet rows, to refilter it
     * through the UPDATE_FREE_BET payload.
     */
    fun showFreeBets(freeBets: List<FreeBet>) {
        this.freeBets.clear()
        this.freeBets.addAll(freeBets)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Payload.UPDATE_FREE_BET)
    }

    /**
     * Stores a preset sum for the focused row and sends two payloads in this order. UPDATE_SUM
     * sets the text, whose watcher clears isSumFromPreset, and UPDATE_IS_PRESET then sets the flag
     * again. The cast returns early when that position doesn't hold a bet.
     */
    fun setSumForFocusPosition(sum: Int) {
        val model = adapter.getItem(focusPosition) as? BetInCouponViewModel ?: return
        inputSums[keyForItem(model)] = sum.toString()
        model.sum = sum.toDouble()
        adapter.notifyItemChanged(focusPosition, Payload.UPDATE_SUM)
        adapter.notifyItemChanged(focusPosition, Payload.UPDATE_IS_PRESET)
    }

    /**
     * Rebuilds stored sums from restored items: a positive sum becomes integer text, truncating
     * fractions (150.7 gives "150"), and zero or less becomes an empty string so the hint shows.
     */
    fun restore(data: List<BetAdapter.RestoringItem>) {
        data.forEach {
            val key = keyForItem(it.item)
            val sum = if (it.item.sum > 0) it.item.sum.toInt().toString() else ""
            inputSums[key] = sum
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Payload.UPDATE_SUM)
    }

    /**
     * Overwrites only keys already present in inputSums; bets with no stored sum yet keep none.
     */
    fun restoreSavedBetSum(sum: String) {
        for (key in inputSums.keys) {
            inputSums[key] = sum
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Payload.UPDATE_SUM)
    }

    /**
     * Matches rows by eventId, stores the unformatted integer text and the sum, and refreshes each
     * matching row's sum field.
     */
    fun updateInputSum(bet: BetInCouponViewModel, sum: Int) {
        adapter.items.forEachIndexed { index, item ->
            if (item is BetInCouponViewModel && item.betInCoupon.eventId == bet.betInCoupon.eventId) {
                inputSums[keyForItem(item)] = sum.toString()
                item.sum = sum.toDouble()
                adapter.notifyItemChanged(index, Payload.UPDATE_SUM)
            }
        }
    }

    /**
     * The flag is stored before notifying, because the UPDATE_MAX_SUM_LOADING bind reads it back
     * from maxSumLoadingState.
     */
    fun showMaxBetSumLoading(bet: BetInCouponViewModel, isLoading: Boolean) {
        val keyBet = keyForItem(bet)
        maxSumLoadingState.put(keyBet, isLoading)
        adapter.items.forEachIndexed { index, item ->
            if (item is BetInCouponViewModel && item.betInCoupon.eventId == bet.betInCoupon.eventId) {
                adapter.notifyItemChanged(index, Payload.UPDATE_MAX_SUM_LOADING)
            }
        }
    }

    /**
     * Sets isMaxOn on every row whose eventId matches and redraws only its max-state views.
     */
    fun showMaxState(bet: BetInCouponViewModel, isOn: Boolean) {
        adapter.items.forEachIndexed { index, item ->
            if (item is BetInCouponViewModel && item.betInCoupon.eventId == bet.betInCoupon.eventId) {
                item.isMaxOn = isOn
                adapter.notifyItemChanged(index, Payload.UPDATE_MAX_STATE)
            }
        }
    }

    /**
     * Clears max mode on every bet item, then notifies the whole range, including rows that were
     * already off.
     */
    fun maxBetOff() {
        val items = adapter.items
        items.forEach {
            if (it is BetInCouponViewModel) {
                it.isMaxOn = false
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.itemCount, Payload.UPDATE_MAX_STATE)
    }

    /**
     * Only rows in max mode get a new sum. Limits are looked up by lineId and may be absent, and
     * CouponHelper turns the item, limits and profile into the sum, which is stored like a typed
     * one.
     */
    fun setMaxBetSumIfNeed(betLimitsMap: Map<Int, BetLimits>, profile: Profile?) {
        adapter.items.forEachIndexed { index, item ->
            if (item is BetInCouponViewModel && item.isMaxOn) {
                val limits = betLimitsMap[item.betInCoupon.lineId]
                val sum = CouponHelper.getOrdinarMaxBetSum(item, limits, profile)
                inputSums[keyForItem(item)] = sum.toString()
                item.sum = sum.toDouble()
                adapter.notifyItemChanged(index, Payload.UPDATE_SUM)
            }
        }
    }

    /**
     * Matches by lineId, unlike the eventId matching above; it only sets the error flag and swaps
     * in the error icon through a payload.
     */
    fun updateMaxSumErrorState(betsWithError: List<BetInCouponViewModel>) {
        betsWithError.forEach { bet ->
            adapter.items.forEachIndexed { index, item ->
                if (item is BetInCouponViewModel && item.betInCoupon.lineId == bet.betInCoupon.lineId) {
                    item.isMaxSumError = true
                    adapter.notifyItemChanged(index, Payload.UPDATE_MAX_ERROR_STATE)
                }
            }
        }
    }

    /**
     * Cyber style uses its own corner pieces and divider with white and white-80 text; the default
     * style uses black, black-80 and black-50. The block icon is tinted with the main text color.
     */
    private fun applyStyle(binding: ItemBetInCouponWithSumBinding) {
        if (isCyberStyle) {
            binding.ivTopCornerLeft.setImageDrawable(topCyberCornerLeft)
            binding.ivTopCornerRight.setImageDrawable(topCyberCornerRight)
            binding.ivBottomCornerLeft.setImageDrawable(bottomCyberCornerLeft)
            binding.ivBottomCornerRight.setImageDrawable(bottomCyberCornerRight)
            with(binding) {
                tvOutcome.setTextColor(colorWhite)
                tvOutcomeDescription.setTextColor(colorWhite)
                tvTeamTitles.setTextColor(colorWhite80)
                tvPossibleWinning.setTextColor(colorWhite)
                tvPayout.setTextColor(colorWhite)
                divView.background = betsCyberDivider
                tvFreeBet.setTextColor(colorWhite)
                tvNoExpress.setTextColor(colorWhite)
                viewSumBlock.setColorFilter(PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_IN))
            }
        } else {
            binding.ivTopCornerLeft.setImageDrawable(topCornerLeft)
            binding.ivTopCornerRight.setImageDrawable(topCornerRight)
            binding.ivBottomCornerLeft.setImageDrawable(bottomCornerLeft)
            binding.ivBottomCornerRight.setImageDrawable(bottomCornerRight)
            with(binding) {
                tvOutcome.setTextColor(colorBlack)
                tvOutcomeDescription.setTextColor(colorBlack)
                tvTeamTitles.setTextColor(colorBlack80)
                tvPossibleWinning.setTextColor(colorBlack)
                tvPayout.setTextColor(colorBlack)
                divView.background = betsDivider
                tvFreeBet.setTextColor(colorBlack50)
                tvNoExpress.setTextColor(colorBlack50)
                viewSumBlock.setColorFilter(PorterDuffColorFilter(colorBlack, PorterDuff.Mode.SRC_IN))
            }
        }
    }

    /**
     * Does nothing while the holder's animation flag is on, leaving the coefficient colors as they
     * are; otherwise it resets both coefficient texts to the style's main color.
     */
    private fun updateKoefColorIfNeed(binding: ItemBetInCouponWithSumBinding, isAnimationEnabled: Boolean) {
        if (isAnimationEnabled) return
        if (isCyberStyle) {
            binding.tvKoef.setTextColor(colorWhite)
            binding.tvOldKoef.setTextColor(colorWhite)
        } else {
            binding.tvKoef.setTextColor(colorBlack)
            binding.tvOldKoef.setTextColor(colorBlack)
        }
    }

    /**
     * Partial-bind markers handled in onBindViewHolder's payload loop; each touches only its own
     * views and skips the full bind.
     */
    enum class Payload {
        UPDATE_SUM,
        UPDATE_MAX_SUM_LOADING,
        UPDATE_MAX_STATE,
        UPDATE_MAX_ERROR_STATE,
        UPDATE_FREE_BET,
        UPDATE_IS_PRESET
    }

    /**
     * Extends the base callback. profile supplies maxBettingValue for the payout cap, and a null
     * profile makes showSum show zero. sumChanged runs after every text change in any row.
     */
    interface Callback: BaseBetDelegate.Callback {
        fun loadMaxBetSum(position: Int)
        fun getPositionElementToTopScroll(position: Int)
        fun sumChanged()
        val profile: Profile?
        fun onFreeBetClick(freeBet: FreeBet, bet: BetInCouponViewModel)
    }
}
