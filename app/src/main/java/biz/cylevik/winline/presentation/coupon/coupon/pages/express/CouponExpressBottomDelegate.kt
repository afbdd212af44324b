/*
 * Renders the bottom row of the express coupon: one Item holding the total coefficient, possible
 * winning sum and max bet, shown through Holder. The update methods look up the first Item in the
 * shared DelegationAdapter, copy it with one new value and replace it with a matching Payload, so
 * onBindViewHolder redraws only that part. The entered sum, the confirm-changes mode and the
 * max-sum visibility are kept on the delegate, not in the Item, and reach the row through
 * notifyItemChanged. Click, text and focus listeners are attached once when the holder is created.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.content.Context
import android.graphics.Paint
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
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.base.extension.gone
import biz.cylevik.base.extension.setDrawableLeft
import biz.cylevik.base.extension.visible
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar.CouponActionsFooterDelegate
import biz.cylevik.winline.presentation.utils.LineValueFormatter
import biz.cylevik.winline.presentation.utils.SumValueFormatter
import biz.cylevik.winline.presentation.utils.helper.PreventCopyPasteHelper

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.math.BigDecimal

class CouponExpressBottomDelegate(
        context: Context,
        internal val callback: Callback,
        private val adapter: DelegationAdapter
) : AbsListItemAdapterDelegate<CouponExpressBottomDelegate.Item, Any, CouponExpressBottomDelegate.Holder>() {

    /**
     * Read only on a full bind, where it picks between the make-bet block and the confirm-changes
     * block.
     */
    internal var isNeedConfirm = false
    private val inflater = LayoutInflater.from(context)
    /**
     * Only this class and its view-holder listeners change it. Every bind passes it to showMaxSum.
     */
    var isMaxSumShow = false
        internal set
    /**
     * Last sum text passed to updateInputSum, with null stored as an empty string; every full bind
     * and each UPDATE_SUM bind writes it back into the sum field.
     */
    var inputSum = ""
        internal set

    data class Item(
            val totalKoef: Double,
            val possibleWinningSum: String,
            val maxBetSum: Double,
            val isBlocked: Boolean
    )

    class Holder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Set at the start of every bind, before showSum or showMaxSum read totalKoef and
         * maxBetSum from it.
         */
        lateinit var item: Item

        val vgMakeBetState: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgMakeBetState)
        val vgMakeBet: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgMakeBet)
        val btnMakeBet: TextView = ViewCompat.requireViewById(itemView, R.id.btnMakeBet)
        val btnClearBets: TextView = ViewCompat.requireViewById(itemView, R.id.btnClearBets)
        val tvTotalKoef: TextView = ViewCompat.requireViewById(itemView, R.id.tvTotalKoef)
        val tvShowMaxBet: TextView = ViewCompat.requireViewById(itemView, R.id.tvShowMaxBet)
        val vgMaxBetSum:ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgMaxBet)
        val tvMaxBetSum: TextView = ViewCompat.requireViewById(itemView, R.id.tvMaxBet)
        val tvPossibleWinning: TextView = ViewCompat.requireViewById(itemView, R.id.tvPossibleWinning)
        val vgPossibleWin: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgPossibleWin)
        val vgSum: ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgSum)
        val etSum: EditText = ViewCompat.requireViewById(itemView, R.id.etSumm)
        val viewSumBlock: View = ViewCompat.requireViewById(itemView, R.id.viewSumBlock)
        val vgNeedConfirmChanges:ViewGroup = ViewCompat.requireViewById(itemView, R.id.vgNeedConfirm)
        val tvChangesInfo:View = ViewCompat.requireViewById(itemView, R.id.tvChangesInfo)
        val btnConfirmChanges: TextView = ViewCompat.requireViewById(itemView, R.id.btnConfirmChanges)

        private val context get() = itemView.context
        private val preventCopyPasteHelper: PreventCopyPasteHelper = PreventCopyPasteHelper(etSum)

        init {
            viewSumBlock.background = DrawableUtils.getDrawableCompat(
                    R.drawable.rounded_rectangle_orange, context, R.color.pale_grey
            )
            btnClearBets.setDrawableLeft(
                    DrawableUtils.loadVector(
                            R.drawable.ic_clear_input,
                            itemView.context
                    )
            )


            // Copy-paste blocking stays on for the field; showSum writes its own text through
            // applyWithoutPrevent so that programmatic updates still go through.
            preventCopyPasteHelper.enable()

            tvMaxBetSum.paintFlags = tvMaxBetSum.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }


        /**
         * Exactly one of the two blocks is visible after this call.
         */
        fun showMakeBet(isNeedConfirm: Boolean){
            if (isNeedConfirm){
                vgMakeBetState.gone()
                vgNeedConfirmChanges.visible()
            }
            else{
                vgNeedConfirmChanges.gone()
                vgMakeBetState.visible()
            }
        }

        /**
         * changeSum false only recalculates the winning line and leaves the field text as it is.
         * The winning sum is totalKoef times the digits of sum: with totalKoef 2.5 and sum "1
         * 000", the non-digits are removed to give 1000, so the result is 2500.0. Null or
         * digit-free text counts as 0.
         */
        fun showSum(sum: String?, changeSum: Boolean = true) {
            if (changeSum){
                preventCopyPasteHelper.applyWithoutPrevent(CouponExpressBottomDelegateHolderShowSumClosure(sum))
            }
            val result = sum
                    ?.let {
                        BigDecimal.valueOf(item.totalKoef)
                                .multiply(
                                        BigDecimal.valueOf(
                                                it.replace("\\D".toRegex(), "")
                                                        .toDoubleOrNull() ?: 0.0
                                        )
                                ).toDouble()
                    } ?: 0.0

            showPossibleWinningSum(SumValueFormatter.format(result))
        }

        /**
         * Both branches keep the winning line visible; only the text differs.
         */
        fun showPossibleWinningSum(sum: String) {
            // blank or zero sums are shown as "0"
            if (sum.isNotBlank() && (sum.replace("\\D".toRegex(), "").toDoubleOrNull() ?: 0.0) != 0.0) {
                vgPossibleWin.visible()
                tvPossibleWinning.text = itemView.context.getString(R.string.coupon_bet_win_sum, sum)
            } else {
                vgPossibleWin.visible()
                tvPossibleWinning.text = itemView.context.getString(R.string.coupon_bet_win_sum, "0")
            }
        }


        /**
         * A NaN max bet is shown as the formatted zero. When the value is hidden, only the
         * tvShowMaxBet prompt stays visible.
         */
        fun showMaxSum(isNeedShowValue:Boolean){
            if (isNeedShowValue){
                tvShowMaxBet.gone()
                vgMaxBetSum.visible()
                if (item.maxBetSum.isNaN()) tvMaxBetSum.text = SumValueFormatter.format(0.0)
                else tvMaxBetSum.text = SumValueFormatter.format(item.maxBetSum)
            } else{
                tvShowMaxBet.visible()
                vgMaxBetSum.gone()
            }
        }


        fun showTotalKoef(totalKoef: Double){
            tvTotalKoef.text = LineValueFormatter.formatExpress(totalKoef)
        }
    }


    /**
     * Routes every Item in the shared list to this delegate; other types go to other delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return inflater.inflate(R.layout.content_coupon_express_bottom, parent, false)
                .let { Holder(it) }
                .apply {
                    btnClearBets.setDrawableLeft(ContextCompat.getDrawable(itemView.context, R.drawable.ic_delete))
                    // The make-bet listener gets its own 300 ms delay constant, while the other
                    // buttons use DEFAULT_DELAY_MS.
                    btnMakeBet.setOnClickListener(
                            CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda1(
                                    MAKE_BET_BTN_DOUBLE_CLICK_DELAY,
                                    this@CouponExpressBottomDelegate
                            )
                    )
                    btnConfirmChanges.setOnClickListener(
                            CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda2(
                                    DEFAULT_DELAY_MS,
                                    this,
                                    this@CouponExpressBottomDelegate
                            )
                    )
                    btnClearBets.setOnClickListener(
                            CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda3(
                                    DEFAULT_DELAY_MS,
                                    this@CouponExpressBottomDelegate
                            )
                    )
                    tvShowMaxBet.setOnClickListener(
                            CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda4(
                                    DEFAULT_DELAY_MS,
                                    this,
                                    this@CouponExpressBottomDelegate
                            )
                    )
                    tvMaxBetSum.setOnClickListener(CouponExpressBottomDelegateSpecialInlinedOnClickDebounceClosure5(DEFAULT_DELAY_MS, this))

                    // The text watcher, focus and editor-action listeners are bound to this holder
                    // instance, so they act on whichever Item was bound to it last.
                    etSum.addTextChangedListener(CouponExpressBottomDelegateOnCreateViewHolderInlinedApplyLambda5(this,this@CouponExpressBottomDelegate))

                    etSum.onFocusChangeListener = CouponExpressBottomDelegateOnCreateViewHolderClosure1x7(this)
                    etSum.setOnEditorActionListener(CouponExpressBottomDelegateOnCreateViewHolderClosure1x8(this))
                }
    }

    /**
     * Index of the first Item in the adapter list, or -1 when the list holds none; only the first
     * match is ever updated.
     */
    private fun getCurIndex(): Int {
        return adapter.items
                .withIndex()
                .firstOrNull { (_, value) -> value is Item }
                ?.index ?: -1
    }


    /**
     * Sends CouponActionsFooterDelegate's payload, which matches none of this class's Payload
     * values. onBindViewHolder therefore takes the full-bind path, and that path is the only one
     * that calls showMakeBet.
     */
    fun showMakeBet(isNeedConfirm: Boolean) {
        this.isNeedConfirm = isNeedConfirm
        adapter.notifyItemChanged(getCurIndex(), CouponActionsFooterDelegate.Payload.UPDATE)
    }


    /**
     * Nothing happens when no Item is in the list. Otherwise the Item is copied with the new
     * coefficient and replaced with UPDATE_TOTAL_KOEF, which redraws only the coefficient text.
     */
    fun updateTotalKoef(totalKoef:Double){
        val index = adapter.items
                .withIndex()
                .firstOrNull { (_, value) -> value is Item }
                ?.index ?: -1
        if (index != -1){
            val item = (adapter.getItem(index) as Item).copy(totalKoef = totalKoef)
            adapter.replace(item, index, Payload.UPDATE_TOTAL_KOEF)
        }
    }


    /**
     * The sum is not stored in the Item. It lives in inputSum and is shown on the UPDATE_SUM bind,
     * which also recalculates the winning line through showSum.
     */
    fun updateInputSum(sum:String?){
        inputSum = sum ?: ""
        adapter.notifyItemChanged(getCurIndex(), Payload.UPDATE_SUM)
    }

    fun updatePossibleWinningSum(sum:Double){
        // NaN becomes the formatted zero and exactly 0.0 becomes an empty string.
        // showPossibleWinningSum then prints "0" for the empty string, so both cases end up
        // showing a zero sum.
        val formattedSum = when {
            sum.isNaN() -> SumValueFormatter.format(0.0)
            sum == 0.0 -> ""
            else -> SumValueFormatter.format(sum)
        }

        val index = adapter.items
                .withIndex()
                .firstOrNull { (_, value) -> value is Item }
                ?.index ?: -1
        if (index != -1){
            val item = (adapter.getItem(index) as Item).copy(possibleWinningSum = formattedSum)
            adapter.replace(item, index, Payload.UPDATE_POSSIBLE_WINNING_SUM)
        }
    }

    /**
     * The raw Double is stored without formatting. NaN is allowed here because showMaxSum shows it
     * as zero.
     */
    fun updateMaxBetSum(sum:Double){
        val index = adapter.items
                .withIndex()
                .firstOrNull { (_, value) -> value is Item }
                ?.index ?: -1
        if (index != -1){
            val item = (adapter.getItem(index) as Item).copy(maxBetSum = sum)
            adapter.replace(item, index, Payload.UPDATE_MAX_SUM)
        }
    }


    /**
     * Payloads are tested one by one, so a bind that carries several of them redraws each named
     * part. An empty payload list, or one holding only unknown values, leaves isHandle false and
     * runs the full redraw below.
     */
    override fun onBindViewHolder(item: Item, viewHolder: Holder, payloads: MutableList<Any>) {
        viewHolder.item = item

        // Stays false unless at least one known Payload was handled, and that is what decides
        // whether a full redraw follows.
        var isHandle = false
        if (payloads.contains(Payload.UPDATE_TOTAL_KOEF)){
            isHandle = true
            viewHolder.showTotalKoef(item.totalKoef)
        }
        if (payloads.contains(Payload.UPDATE_SUM)){
            isHandle = true
            // Writes inputSum into the field again and recomputes the winning sum from it and the
            // current coefficient.
            viewHolder.showSum(inputSum)
        }
        if (payloads.contains(Payload.UPDATE_POSSIBLE_WINNING_SUM)){
            isHandle = true
            viewHolder.showPossibleWinningSum(item.possibleWinningSum)
        }
        if (payloads.contains(Payload.UPDATE_MAX_SUM)){
            isHandle = true
            viewHolder.showMaxSum(isMaxSumShow)
        }

        // A full bind has no separate showPossibleWinningSum call: showSum derives the winning sum
        // from inputSum, so a possibleWinningSum stored in the Item is drawn only on an
        // UPDATE_POSSIBLE_WINNING_SUM bind.
        if (!isHandle){
            viewHolder.showTotalKoef(item.totalKoef)
            viewHolder.showSum(inputSum)
            viewHolder.showMaxSum(isMaxSumShow)
            viewHolder.showMakeBet(isNeedConfirm)
        }
    }


    /**
     * Partial-bind markers used by this delegate's update methods. Each one maps to exactly one
     * Holder show method in onBindViewHolder.
     */
    enum class Payload{
        UPDATE_SUM,
        UPDATE_POSSIBLE_WINNING_SUM,
        UPDATE_MAX_SUM,
        UPDATE_TOTAL_KOEF
    }

    interface Callback {
        fun onMakeBetClick()
        fun onConfirmChangesClick()
        fun onClearBetClick()
    }

    companion object {
        private const val MAKE_BET_BTN_DOUBLE_CLICK_DELAY = 300L
    }

}
