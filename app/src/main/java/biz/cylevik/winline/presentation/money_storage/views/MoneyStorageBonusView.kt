/*
 * Shows a bonus amount and a collect button whose text, enabled state and look depend on whether
 * the bonus can be taken now. The layout is inflated once, during construction. The button's click
 * is forwarded to the host's Callback, and setupView fills in the amount and switches the button's
 * state. After detach the binding and callback are null, so later setupView calls and clicks do
 * nothing.
 */
package biz.cylevik.winline.presentation.money_storage.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import biz.cylevik.base.extension.dp
import biz.cylevik.base.extension.getDrawable
import biz.cylevik.base.extension.onClickDebounce
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.MoneyStorageBonusViewBinding
import biz.cylevik.winline.presentation.utils.SumValueFormatter

class MoneyStorageBonusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: MoneyStorageBonusViewBinding? = null
    private var callback: Callback? = null

    /**
     * Both button backgrounds are loaded once in inflate and reused each time setupView switches
     * state.
     */
    private var activeBonusButton: Drawable? = null
    private var inactiveBonusButton: Drawable? = null

    init {
        inflate(context)
    }

    private fun inflate(context: Context) {
        binding = MoneyStorageBonusViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.apply {

            // The callback is read when the click arrives, so it can be set or replaced after
            // construction; with none set, the click is ignored.
            tvGetBonus.onClickDebounce {
                callback?.getBonusClick()
            }

        }

        activeBonusButton = R.drawable.btn_orange_ff6a13_radius_9.getDrawable(context)
        inactiveBonusButton =
            R.drawable.btn_orange_ff6a13_op_50_radius_9.getDrawable(context)

    }

    /**
     * Each call sets the amount, text, enabled state, background and padding in both branches, so
     * nothing from an earlier call carries over.
     */
    fun setupView(bonusValue: Long, isBonusAvailable: Boolean, availableDate: String) {
        binding?.apply {

            tvBonusPrize.text = SumValueFormatter.format(bonusValue)

            tvGetBonus.apply {

                setupGetBonusButton(this, isBonusAvailable, availableDate)

            }

        }
    }

    private fun setupGetBonusButton(
        getBonusTextView: TextView,
        isBonusAvailable: Boolean,
        date: String
    ) {
        if (isBonusAvailable) {
            getBonusTextView.text = getBonusTextView.context.getString(R.string.collect_bonus)

            getBonusTextView.apply {
                isEnabled = true
                background = activeBonusButton
                val padding = 54f.dp
                setPadding(padding, 0f.dp, padding, 0f.dp)
            }
        } else {

            // The date is passed as the format argument of the later-text resource and is shown as
            // given, with no parsing here.
            getBonusTextView.text =
                getBonusTextView.context.getString(R.string.collect_bonus_later, date)

            getBonusTextView.apply {
                isEnabled = false
                background = inactiveBonusButton
                val padding = 28f.dp
                setPadding(padding, 0f.dp, padding, 0f.dp)
            }
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.binding = null
        this.callback = null
    }

    interface Callback {

        fun getBonusClick()

    }

}
