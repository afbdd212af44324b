/*
 * A header that shows the source and destination of a transfer between the money storage and the
 * balance, each with an image, a title and a formatted sum. The state is held in three fields:
 * both sums and the direction. setupData and updateTransitionType change that state and then call
 * setupView, which redraws every field from it. The switch button only reports the tap to the
 * callback; the direction changes only when updateTransitionType or setupData is called.
 * currentTransitionType exposes the direction read-only.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import biz.cylevik.base.extension.loadDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.databinding.MoneyStorageTransactionHeaderViewBinding
import biz.cylevik.winline.presentation.money_storage.transactions.TransitionType
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class MoneyStorageTransactionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var binding: MoneyStorageTransactionHeaderViewBinding? = null
    /**
     * This is the starting direction. setupData with a null type keeps whatever direction is
     * current.
     */
    private var currentTransitionTypeInternal = TransitionType.FROM_STORAGE_TO_BALANCE
    val currentTransitionType get() = currentTransitionTypeInternal
    private var balanceSum = 0
    private var moneyStorageSum = 0.0
    private var callback: Callback? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = MoneyStorageTransactionHeaderViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            ivSwitchBtn.onClickDebounce {
                // The tap is only reported here. Nothing is redrawn until the owner calls
                // updateTransitionType or setupData.
                this@MoneyStorageTransactionHeaderView.callback?.onSwitchClick()
            }
        }
    }

    private fun setupView() {
        binding?.apply {
            // Images and titles come from the TransitionType value itself. The two sums swap
            // sides: storage-to-balance shows moneyStorageSum under "from" and balanceSum under
            // "to", and the other direction reverses them.
            with(currentTransitionTypeInternal) {
                ivTransactionFrom.loadDrawable(transitionFromImage)
                ivTransactionTo.loadDrawable(transitionToImage)
                tvTitleTransactionFrom.text = context.getString(transitionFromTitle)
                tvTitleTransactionTo.text = context.getString(transitionToTitle)
                if (currentTransitionTypeInternal == TransitionType.FROM_STORAGE_TO_BALANCE) {
                    tvPrizeTransactionFrom.text = SumValueFormatter.format(moneyStorageSum)
                    tvPrizeTransactionTo.text = SumValueFormatter.format(balanceSum)
                } else {
                    tvPrizeTransactionFrom.text = SumValueFormatter.format(balanceSum)
                    tvPrizeTransactionTo.text = SumValueFormatter.format(moneyStorageSum)
                }
            }
        }
    }

    fun updateTransitionType() {
        // This toggles between the two directions, so two calls in a row return to the starting
        // one.
        currentTransitionTypeInternal =
            if (currentTransitionTypeInternal == TransitionType.FROM_STORAGE_TO_BALANCE) TransitionType.FROM_BALANCE_TO_STORAGE
            else TransitionType.FROM_STORAGE_TO_BALANCE

        setupView()
    }

    /**
     * A null argument keeps the previous value. For example, setupData(null, 150.0, null) changes
     * only the storage sum and redraws with the existing balance and direction.
     */
    fun setupData(balanceSum: Int?, moneyStorageSum: Double?, transitionType: TransitionType?) {
        this.balanceSum = balanceSum ?: this.balanceSum
        this.moneyStorageSum = moneyStorageSum ?: this.moneyStorageSum
        this.currentTransitionTypeInternal = transitionType ?: this.currentTransitionTypeInternal

        setupView()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, setupView does nothing because binding is null, but setupData and
        // updateTransitionType still update the fields.
        binding = null
        callback = null
    }

    interface Callback {
        fun onSwitchClick()
    }

}
