/*
 * Shows each BetInCouponViewModel in the coupon list as a row with an editable stake field, and
 * reports stake edits to the callback after a pause in typing. Each edit is stored as text in
 * sums, keyed by adapter position, and pushed onto sumsChangedBehaviour. The init pipeline holds
 * these events per position and sends the parsed amount on the main thread. onBindViewHolder reads
 * sums back to refill the field and the possible-winning figure. updateFocusableSum writes into
 * whichever row the focus listener last recorded as focused.
 */
package biz.cylevik.winline.presentation.coupon.coupon.delegates

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import biz.cylevik.base.adapter.DelegationAdapter
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel
import biz.cylevik.winline.presentation.coupon.delegates.BaseBetDelegate
import biz.cylevik.winline.presentation.utils.SumValueFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import timber.log.Timber

class BetWithSumDelegate(
    private val context: Context,
    private val adapter: DelegationAdapter,

    private val callback: Callback
) : BaseBetDelegate<BetWithSumDelegate.Holder>(context, callback) {

    companion object {
        private const val DEFAULT_DEBOUNCE = 300L
    }

    /**
     * Raw typed text per adapter position. Rebinding a recycled holder restores its stake from
     * here, not from the view.
     */
    val sums: SparseArray<String> = SparseArray()

    /**
     * The serialized wrapper lets onNext be called from any thread. Only the subscription in init
     * consumes this subject.
     */
    private val sumsChangedBehaviour: Subject<Pair<Int, String>> =
        BehaviorSubject.create<Pair<Int, String>>().toSerialized()

    private var focusedEditTextPosition: Int? = null

    init {
        // groupBy followed by a debounce on each group gives every position its own 300 ms timer,
        // so typing in one row does not cancel a pending report for another. For example, typing
        // "1", "10" and "100" in row 2 within 300 ms gives one callback, (2, 100.0).
        sumsChangedBehaviour
            .subscribeOn(Schedulers.io())
            .groupBy { it.first }
            .flatMap { it.debounce(DEFAULT_DEBOUNCE, TimeUnit.MILLISECONDS) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Timber.v("sum changed = [${it.first}, ${it.second}]")
                // Empty or non-numeric text is reported as 0.0.
                callback.onBetSumChanged(it.first, it.second.toDoubleOrNull() ?: 0.0)
            }
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is BetInCouponViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_bet_in_coupon_with_sum, parent, false)
        val holder = Holder(view)

        holder.etSumm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // This listener also fires for setText calls made in onBindViewHolder and, through
                // its rebind, in updateFocusableSum. Restoring a value therefore stores it again
                // and starts another debounced report.
                sums.put(holder.adapterPosition, p0.toString())
                sumsChangedBehaviour.onNext(holder.adapterPosition to p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })

        holder.btnDelete.setOnClickListener {
            callback.onDeleteClick(holder.adapterPosition)
        }
        // Ignores repeated clicks until the delay has passed
        holder.vgInfo.setOnClickListener(object : View.OnClickListener {
            // The flag belongs to this holder's listener and comes back only after
            // ViewCompatUtils.DEFAULT_DELAY_MS, through postDelayed on the clicked view.
            private var notClicked: Boolean = true
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    callback.onNavigateToEventClick(holder.adapterPosition)
                    view.postDelayed(
                        {
                            notClicked = true
                        },
                        ViewCompatUtils.DEFAULT_DELAY_MS
                    )
                }
            }
        })
        // Records which row's field has focus and clears it on focus loss. updateFocusableSum does
        // nothing while this is null.
        holder.etSumm.setOnFocusChangeListener { _, hasFocus ->
            Timber.i("onFocusChangeListener:: position = ${holder.adapterPosition}  hasFocus = $hasFocus")
            if (hasFocus) {
                focusedEditTextPosition = holder.adapterPosition
            } else {
                focusedEditTextPosition = null
            }
        }
        // Only key events with KEYCODE_ENTER are consumed. IME action presses arrive with a null
        // event, so they return false.
        holder.etSumm.setOnEditorActionListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                callback.onEnterClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        return holder
    }

    override fun onBindViewHolder(
        item: BetInCouponViewModel,
        viewHolder: Holder,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(item, viewHolder, payloads)
        // A null value means no text was ever recorded for this position.
        val sum = sums.get(viewHolder.adapterPosition)

        // Possible winning is the stake times koef, for example "100" with koef 1.85 gives 185.0.
        // A missing or unparsable stake shows 0.
        if (sum == null) viewHolder.tvPossibleWinning.text =
            SumValueFormatter.format(0.0)
        else viewHolder.tvPossibleWinning.text =
            SumValueFormatter.format((sums[viewHolder.adapterPosition].toDoubleOrNull() ?: 0.0) * item.koef)
        Timber.i("onBindViewHolder:: position = ${viewHolder.adapterPosition}  maxBet = ${item.maxBetSum} sum = $sum  etSumm.value = ${viewHolder.etSumm.text}")
        // setText runs only when the text differs, so rebinding with the same value keeps the
        // cursor where it is. When it does run, the cursor moves to the end.
        if (viewHolder.etSumm.text.toString() != sum) {
            viewHolder.etSumm.setText(sum)
            viewHolder.etSumm.setSelection(sum?.length ?: 0)
        }
        // A NaN maximum means there is no limit to show, so the row is hidden.
        if (item.maxBetSum.isNaN()) viewHolder.vgMaxBetSum.visibility = View.GONE
        else {
            viewHolder.vgMaxBetSum.visibility = View.VISIBLE
            viewHolder.tvMaxBetSum.text = context.getString(
                R.string.coupon_bet_max_bet_sum, SumValueFormatter.format(
                    item.maxBetSum
                ), context.getString(R.string.finance_ruble_symbol)
            )
        }
        if (item.event?.isLive == true) {
            viewHolder.ivLiveLabel.visibility = View.VISIBLE
            viewHolder.vgAdditionalInfo.visibility = View.VISIBLE
        } else {
            viewHolder.vgAdditionalInfo.visibility = View.GONE
            viewHolder.ivLiveLabel.visibility = View.GONE
        }

        // INVISIBLE keeps the field's space in the layout while the block icon takes its place.
        if (item.isLineBlocked || item.event?.isBlocked == true) {
            viewHolder.etSumm.visibility = View.INVISIBLE
            viewHolder.ivBlock.visibility = View.VISIBLE
        } else {
            viewHolder.etSumm.visibility = View.VISIBLE
            viewHolder.ivBlock.visibility = View.GONE
        }

    }

    /**
     * The stored text is truncated to a whole number, for example 150.7 becomes "150", but the
     * callback receives the unrounded 150.7. notifyItemChanged with a payload rebinds the row,
     * which writes the new text into the field.
     */
    fun updateFocusableSum(sum: Double) {
        focusedEditTextPosition?.let { position ->
            sums.put(position, sum.toInt().toString())
            adapter.notifyItemChanged(position, true)
            callback.onBetSumChanged(position, sum)
        }
    }

    /**
     * Adds stake and Enter events to the base delegate's callbacks. Positions passed in are
     * holder.adapterPosition values from the moment of the event.
     */
    interface Callback : BaseBetDelegate.Callback {
        fun onBetSumChanged(adapterPosition: Int, sum:Double)
        fun onEnterClick()
    }

    /**
     * Fills the base holder's abstract views from this layout's ids and adds the stake, limit,
     * live and block views used in onBindViewHolder.
     */
    class Holder(view: View) : BaseBetDelegate.Holder(view) {
        override val tvTitle = view.findViewById(R.id.tvTitle) as TextView
        override val tvOutcomeDescription = view.findViewById(R.id.tvOutcomeDescription) as TextView
        override val tvOutcome = view.findViewById(R.id.tvOutcome) as TextView
        override val tvKoef = view.findViewById(R.id.tvKoef) as TextView
        override val btnDelete = view.findViewById(R.id.btnDelete) as ImageButton
        override val ivKoefDif = view.findViewById(R.id.ivKoefDif) as ImageView
        val ivLiveLabel = view.findViewById(R.id.ivLiveLabel) as ImageView
        val vgInfo  = view.findViewById(R.id.vgInfo) as ViewGroup
        val vgAdditionalInfo = view.findViewById(R.id.vgAdditionalInfo) as ViewGroup
        val vgMaxBetSum = view.findViewById(R.id.vgMaxBet) as ViewGroup
        val tvMaxBetSum = view.findViewById(R.id.tvMaxBet) as TextView
        val tvPossibleWinning = view.findViewById(R.id.tvPossibleWinning) as TextView
        val vgPossibleWin = view.findViewById(R.id.vgPossibleWin) as ViewGroup
        val etSumm = view.findViewById(R.id.etSumm) as EditText
        val ivBlock = view.findViewById(R.id.ivBlock) as ImageView
    }
}
