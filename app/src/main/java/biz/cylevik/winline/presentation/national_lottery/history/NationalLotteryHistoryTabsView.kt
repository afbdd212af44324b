/*
 * A two-tab switcher that lets the user choose between transaction history and ticket history.
 * Each constructor inflates the layout and wires both tabs, and caches the styling resources. A
 * tab tap does not restyle anything itself. It only reports the tab index through callback, and
 * the owner is expected to call processOnTabClick to move the highlight. Each tab ignores repeat
 * taps for DEFAULT_DELAY_MS. Detaching clears callback and binding, after which restyling does
 * nothing.
 */
package biz.cylevik.winline.presentation.national_lottery.history

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import biz.cylevik.base.extension.DEFAULT_DELAY_MS
import biz.cylevik.base.extension.DrawableUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ViewNationalLotteryHistoryTabsBinding
import biz.cylevik.winline.presentation.national_lottery.history.NationalLotteryTabAdapter.Companion.TICKET_HISTORY
import biz.cylevik.winline.presentation.national_lottery.history.NationalLotteryTabAdapter.Companion.TRANSACTION_HISTORY

class NationalLotteryHistoryTabsView : LinearLayout {

    constructor(context: Context) : super(context) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context)
    }

    /**
     * Assigned by the owner. While it is null, a tap still starts the debounce window but no
     * listener is told.
     */
    var callback: Callback? = null

    interface Callback {
        fun onTabClick(position: Int)
    }

    /**
     * Null after onDetachedFromWindow. Every use goes through binding?.run, so calls made after
     * detach are silently skipped.
     */
    private var binding: ViewNationalLotteryHistoryTabsBinding? = null

    /**
     * The drawable, colours and typefaces are resolved once in inflate, so processOnTabClick only
     * assigns them and does no resource lookups.
     */
    private var bgActiveTab: Drawable? = null
    private var activeTextColor = 0
    private var inactiveTextColor = 0
    private var activeTypeface: Typeface? = null
    private var inactiveTypeface: Typeface? = null


    private fun inflate(context: Context) {
        binding = ViewNationalLotteryHistoryTabsBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.run {
            // Each tab has its own notClicked flag. Tapping transactions and then tickets quickly
            // fires both, while a second tap on the same tab within DEFAULT_DELAY_MS is dropped.
            vgTransaction.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        callback?.onTabClick(TRANSACTION_HISTORY)
                        // The flag is re-armed by a runnable posted on the tapped view, so the tab
                        // accepts taps again DEFAULT_DELAY_MS after the first one.
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
            vgTickets.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        callback?.onTabClick(TICKET_HISTORY)
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }

        // This single Drawable instance is handed to whichever tab is active. The other tab always
        // gets a null background, so only one view holds it at a time.
        bgActiveTab = DrawableUtils.getDrawable(R.drawable.bg_gray_757e91_radius_8, context)
        activeTextColor = DrawableUtils.getColor(R.color.white, context)
        inactiveTextColor = DrawableUtils.getColor(R.color.gray_656877, context)
        activeTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_semibold)
        inactiveTypeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)
    }

    /**
     * Only TRANSACTION_HISTORY highlights the transaction tab. Every other value highlights
     * tickets, so index 1, or even 5, selects tickets.
     */
    fun processOnTabClick(index: Int) {
        binding?.run {
            if (index == TRANSACTION_HISTORY) {
                vgTransaction.background = bgActiveTab
                vgTickets.background = null

                tvTransaction.setTextColor(activeTextColor)
                tvTickets.setTextColor(inactiveTextColor)

                tvTransaction.typeface = activeTypeface
                tvTickets.typeface = inactiveTypeface
            } else {
                vgTransaction.background = null
                vgTickets.background = bgActiveTab

                tvTransaction.setTextColor(inactiveTextColor)
                tvTickets.setTextColor(activeTextColor)

                tvTransaction.typeface = inactiveTypeface
                tvTickets.typeface = activeTypeface
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the callback and binding means later taps reach no listener and later
        // processOnTabClick calls restyle nothing.
        callback = null
        binding = null
    }
}
