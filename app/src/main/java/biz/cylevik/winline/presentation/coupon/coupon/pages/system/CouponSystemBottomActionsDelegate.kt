/*
 * Renders and drives the single bottom-actions row of a coupon list for system bets: the stake
 * input, the system-variant spinner, the possible-winning text, the max-bet reveal and the
 * make-bet or confirm-changes buttons. Outside code pushes new values through the update methods.
 * These store the state either in delegate fields or in a copied Item, then ask the shared adapter
 * to rebind the row with one Payload. onBindViewHolder sends each payload to the matching Holder
 * show method; a bind with no payloads redraws sum, max-sum, button state and variants together.
 * The row is found by scanning the adapter's items for the first Item, and updates that replace
 * the Item do nothing when no such row exists.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.getDrawableCompat
import biz.cylevik.base.extension.loadVector
import biz.cylevik.base.extension.setDrawableLeft
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.helper.PreventCopyPasteHelper
import biz.cylevik.winline.presentation.views.materialspinner.MaterialSpinner
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The adapter passed in is the one that holds this row, because every update method searches and
 * notifies that same adapter.
 */
class CouponSystemBottomActionsDelegate(
        context: Context,
        internal val callback: Callback,
        private val adapter: DelegationAdapter,
) : AbsListItemAdapterDelegate<CouponSystemBottomActionsDelegate.Item, Any, CouponSystemBottomActionsDelegate.Holder>() {
    private val inflater = LayoutInflater.from(context)
    /**
     * Chooses which button group is shown: the confirm-changes group when true, the make-bet group
     * when false. It is read on UPDATE_MAKE_BET and on a bind with no payloads.
     */
    internal var isNeedConfirm = false
    /**
     * Kept on the delegate rather than the Holder, so a recycled or rebound holder reads the
     * current choice on each UPDATE_MAX_SUM or full bind.
     */
    var isMaxSumShow = false
        internal set
    /**
     * Stored until the next UPDATE_SPINNER_KEYBOARD_HEIGHT bind, which passes it to the spinner.
     */
    private var keyboardHeight: Int = 0
    /**
     * Raw text of the stake field. It lives outside Item, so it can change without replacing the
     * list item.
     */
    var inputSum = ""
        internal set
    /**
     * Seeded once from the first variant in updateSystemVariants while still 0. After that, each
     * UPDATE_SPINNER_ITEMS bind overwrites it with the selected spinner entry's count, or with 0
     * when there is no spinner adapter.
     */
    var countExpressOfSystem = 0
        internal set


    /**
     * Each value makes onBindViewHolder redraw only its own part of the row instead of the whole
     * row.
     */
    enum class Payload {
        UPDATE_MAKE_BET,
        UPDATE_SUM,
        UPDATE_POSSIBLE_WINNING_SUM,
        UPDATE_MAX_SUM,
        UPDATE_SPINNER_KEYBOARD_HEIGHT,
        UPDATE_SPINNER_ITEMS
    }


    /**
     * Values that change by replacing this item in the adapter with a copy. The stake text and the
     * flags live on the delegate instead.
     */
    data class Item(
            val totalKoef: Double,
            val possibleWinningSum: String,
            val maxBetSum: Double,
            val variants: List<SpinnerSystemAdapter.Item>,
    )

    /**
     * Recomputed by a linear scan on every access. It gives the position of the first Item, or -1
     * when the list has none.
     */
    private val curIndex: Int
        get() {
            adapter.items.forEachIndexed { index, item ->
                if (item is CouponSystemBottomActionsDelegate.Item)
                    return index
            }
            return -1
        }

    fun showMakeBet(isNeedConfirm: Boolean) {
        this.isNeedConfirm = isNeedConfirm
        adapter.notifyItemChanged(curIndex, Payload.UPDATE_MAKE_BET)
    }

    fun updateSpinnerKeyboardHeight(height: Int) {
        keyboardHeight = height
        adapter.notifyItemChanged(curIndex, Payload.UPDATE_SPINNER_KEYBOARD_HEIGHT)
    }

    /**
     * Swaps in a copy of the current Item carrying the new variant list; the spinner is rebuilt
     * when the UPDATE_SPINNER_ITEMS bind runs.
     */
    fun updateSystemVariants(variants: List<SpinnerSystemAdapter.Item>) {
        val indexSystem = adapter.items.indexOfFirst { it is CouponSystemBottomActionsDelegate.Item }
        if (indexSystem != -1) {
            val old = adapter.getItem(indexSystem) as Item
            // Only fills the count while it is still 0, so a count already taken from the spinner
            // selection during binding is kept.
            if(countExpressOfSystem == 0){
                countExpressOfSystem = variants.firstOrNull()?.countExpresses ?: 0
            }
            adapter.replace(old.copy(variants = variants), indexSystem, Payload.UPDATE_SPINNER_ITEMS)
        }
    }




    fun updateInputSum(sum: String?){
        this.inputSum = sum ?: ""
        adapter.notifyItemChanged(curIndex, Payload.UPDATE_SUM)
    }

    /**
     * NaN becomes the formatted zero and exactly 0.0 becomes an empty string.
     * showPossibleWinningSum later shows "0" for both.
     */
    fun updatePossibleWinningSum(sum: Double){

        val formatSum = when {
            sum.isNaN() -> SumValueFormatter.format(0.0)
            sum == 0.0 -> ""
            else -> SumValueFormatter.format(sum)
        }

        val indexSystem = adapter.items.indexOfFirst { it is CouponSystemBottomActionsDelegate.Item }
        if (indexSystem != -1) {
            val old = adapter.getItem(indexSystem) as Item
            adapter.replace(old.copy(possibleWinningSum = formatSum), indexSystem, Payload.UPDATE_POSSIBLE_WINNING_SUM)
        }
    }

    /**
     * Stores the new maximum and clamps the stake to it. Example: max 150.75 with input "200"
     * gives inputSum "150", because toInt truncates. A stake that does not parse counts as 0.0 and
     * is never clamped. A maximum that is zero, negative or NaN skips the clamp.
     */
    fun updateMaxBetSum(sum: Double){
        val indexSystem = adapter.items.indexOfFirst { it is CouponSystemBottomActionsDelegate.Item }
        if (indexSystem != -1) {
            val old = adapter.getItem(indexSystem) as Item
            adapter.replace(old.copy(maxBetSum = sum), indexSystem, Payload.UPDATE_MAX_SUM)
            if(sum > 0){
                val sumInput = inputSum.toDoubleOrNull() ?: 0.0
                if(sumInput > sum){
                    inputSum = sum.toInt().toString()
                    adapter.notifyItemChanged(indexSystem, Payload.UPDATE_SUM)
                }
            }
        }
    }


    /**
     * Listeners are attached once per created holder, not on each bind. So they must read current
     * values from the delegate or from holder.item rather than capture bound data.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.content_coupon_system_bottom_actions, parent, false)
        val holder = Holder(view)
        // This runs after Holder's init block, so this drawable replaces the one set there.
        holder.btnClearBets.setDrawableLeft(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_delete))
        holder.btnMakeBet.setOnClickListener(
                CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda1(DEFAULT_DELAY_MS, this))
        holder.btnConfirmChanges.setOnClickListener(
                CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda2(DEFAULT_DELAY_MS, holder, this))
        holder.btnClearBets.setOnClickListener(
                CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda3(DEFAULT_DELAY_MS, this))
        holder.tvShowMaxBet.setOnClickListener(
                CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda4(DEFAULT_DELAY_MS, holder, this))
        holder.tvMaxBetSum.setOnClickListener(
                CouponSystemBottomActionsDelegateSpecialInlinedOnClickDebounceClosure5(DEFAULT_DELAY_MS, holder))
        // Created on the thread that creates the holder and handed only to the stake text watcher.
        val handler = Handler()

        holder.etSum.addTextChangedListener(
                CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda5(holder, handler, this))

        holder.etSum.setOnFocusChangeListener(CouponSystemBottomActionsDelegateOnCreateViewHolderClosure1x7(holder))

        holder.etSum.setOnEditorActionListener(CouponSystemBottomActionsDelegateOnCreateViewHolderClosure1x8(holder))

        holder.spinnerSystem.setOnItemSelectedListener(
                CouponSystemBottomActionsDelegateOnCreateViewHolderInlinedApplyLambda6(holder, this))
        return holder
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is CouponSystemBottomActionsDelegate.Item
    }

    /**
     * Visibility is recomputed on every bind, partial or full, from the current count of bets in
     * the list.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.item = item
        // Shown only when the coupon holds at least three bets
        if(adapter.items.count { it is BetInCouponViewModel } >= 3){
            viewHolder.itemView.visibility = View.VISIBLE
        } else {
            viewHolder.itemView.visibility = View.GONE
        }
        // One notification can carry several payloads, and they are applied in list order.
        payloads.forEach {
            when(it){
                Payload.UPDATE_MAKE_BET -> {
                    viewHolder.showMakeBet(isNeedConfirm)
                }
                Payload.UPDATE_SUM -> {
                    viewHolder.showSum(inputSum)
                }
                Payload.UPDATE_POSSIBLE_WINNING_SUM -> {
                    viewHolder.showPossibleWinningSum(item.possibleWinningSum)
                }
                Payload.UPDATE_MAX_SUM -> {
                    viewHolder.showMaxSum(isMaxSumShow)
                }
                Payload.UPDATE_SPINNER_KEYBOARD_HEIGHT -> {
                    viewHolder.spinnerSystem.setCurKeiboardHeight(keyboardHeight)
                }
                Payload.UPDATE_SPINNER_ITEMS -> {
                    viewHolder.showSystemVariants(item.variants)
                    // Read after the variants are shown, so it reflects the spinner's selection
                    // with the new adapter.
                    countExpressOfSystem = viewHolder.spinnerAdapter?.get(viewHolder.spinnerSystem.selectedIndex)?.countExpresses ?: 0
                }
            }
        }

        // A full bind does not touch the possible-winning text; only an
        // UPDATE_POSSIBLE_WINNING_SUM payload sets it.
        if(payloads.isEmpty()) {
            viewHolder.showSum(inputSum)
            viewHolder.showMaxSum(isMaxSumShow)
            viewHolder.showMakeBet(isNeedConfirm)
            viewHolder.showSystemVariants(item.variants)
        }
    }

    /**
     * Looks up every child view once by id; requireViewById throws if the layout lacks one.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {

        private val context: Context
            get() = itemView.context
        val vgMakeBetState: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgMakeBetState)
        val btnMakeBet: TextView = ViewCompat.requireViewById(itemView, R.id.btnMakeBet)
        val btnClearBets: TextView = ViewCompat.requireViewById(itemView, R.id.btnClearBets)
        val tvShowMaxBet: TextView = ViewCompat.requireViewById(itemView, R.id.tvShowMaxBet)
        val vgMaxBetSum: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgMaxBet)
        val tvMaxBetSum: TextView = ViewCompat.requireViewById(itemView, R.id.tvMaxBet)
        val tvPossibleWinning: TextView = ViewCompat.requireViewById(itemView, R.id.tvPossibleWinning)
        val etSum: EditText = ViewCompat.requireViewById(itemView, R.id.etSumm)
        val viewSumBlock: View = ViewCompat.requireViewById(itemView, R.id.viewSumBlock)
        val spinnerSystem: MaterialSpinner = ViewCompat.requireViewById(itemView, R.id.spinnerSystem)
        val vgNeedConfirmChanges: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgNeedConfirm)
        val btnConfirmChanges: TextView = ViewCompat.requireViewById(itemView, R.id.btnConfirmChanges)
        private val preventCopyPasteHelper: PreventCopyPasteHelper = PreventCopyPasteHelper(etSum)
        /**
         * Set at the start of every bind. showMaxSum reads maxBetSum from it, so it must not run
         * before the first bind.
         */
        lateinit var item: Item

        var spinnerAdapter: SpinnerSystemAdapter? = null
            private set

        /**
         * An empty list only drops the reference and leaves the spinner's current adapter in
         * place. A new adapter is built only when the list differs by equality, so rebinding with
         * equal items keeps the spinner's selection.
         */
        fun showSystemVariants(variants: List<SpinnerSystemAdapter.Item>){
            if(variants.isEmpty()){
                spinnerAdapter = null
                return
            }
            if(spinnerAdapter?.items != variants){
                val adapter = SpinnerSystemAdapter(context, variants)
                spinnerAdapter = adapter
                spinnerSystem.setAdapter(adapter)
            }
        }

        init {
            viewSumBlock.background = getDrawableCompat(
                    R.drawable.rounded_rectangle_orange,
                    context,
                    R.color.pale_grey
            )
            btnClearBets.setDrawableLeft(loadVector(R.drawable.ic_clear_input, itemView.context))
            preventCopyPasteHelper.enable()
            tvMaxBetSum.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        }

        fun showMakeBet(isNeedConfirm: Boolean) {
            if (isNeedConfirm) {
                vgMakeBetState.visibility = View.GONE
                vgNeedConfirmChanges.visibility = View.VISIBLE
            } else {
                vgNeedConfirmChanges.visibility = View.GONE
                vgMakeBetState.visibility = View.VISIBLE
            }
        }

        /**
         * Passing changeSum = false makes this a no-op. Otherwise the text is written through the
         * copy-paste helper's applyWithoutPrevent.
         */
        fun showSum(sum: String?, changeSum: Boolean = true) {
            if(changeSum) {
                preventCopyPasteHelper.applyWithoutPrevent(CouponSystemBottomActionsDelegateHolderShowSumClosure(sum))
            }
        }

        fun showPossibleWinningSum(sum: String){
            // Strips every non-digit and tests the remaining number. For example, "0,00" becomes
            // "000", which is 0, and shows "0", while "1 250,50" becomes 125050 and is shown as
            // given. Text with no digits parses to null and also shows "0".
            if(sum.isBlank() || sum.replace(Regex("\\D"), "").toDoubleOrNull() ?: 0.0 == 0.0){
                tvPossibleWinning.text = itemView.context.getString(R.string.coupon_bet_win_sum, "0")
            } else
                tvPossibleWinning.text = itemView.context.getString(R.string.coupon_bet_win_sum, sum)
        }

        /**
         * The value is read from the bound item on each call, and NaN is displayed as a formatted
         * zero.
         */
        fun showMaxSum(isNeedShowValue: Boolean){
            if(isNeedShowValue) {
                tvShowMaxBet.visibility = View.GONE
                vgMaxBetSum.visibility = View.VISIBLE
                item.maxBetSum.let {
                    if(it.isNaN())
                        tvMaxBetSum.text = SumValueFormatter.format(0.0)
                    else
                        tvMaxBetSum.text = SumValueFormatter.format(item.maxBetSum)
                }
            }
            else {
                tvShowMaxBet.visibility = View.VISIBLE
                vgMaxBetSum.visibility = View.GONE
            }
        }
    }

    /**
     * Implemented by the screen hosting the list; the listeners set in onCreateViewHolder use it
     * to report user actions.
     */
    interface Callback {
        fun onMakeBetClick()
        fun onConfirmChangesClick()
        fun onClearBetClick()
        fun onNeedRecalculatePossibleWinningSum()
        fun onChangedSystemVariant(countExpressOfSystem: Int)
    }
}
