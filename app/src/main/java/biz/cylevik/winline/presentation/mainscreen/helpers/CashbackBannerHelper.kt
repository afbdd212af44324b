/*
 * Shows a cashback banner pinned to the bottom of a FrameLayout and removes it again.
 * showCashBackPopup inflates the layout, sets its position, picks texts by percent, wires the
 * close and "more" buttons and adds the view. hideCashBackBanner removes the view, clears the held
 * references and reports onClose to the callback. isBannerShowing guards both methods, so the two
 * calls must alternate.
 */
package biz.cylevik.winline.presentation.mainscreen.helpers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.ViewCompatUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.BannerCashbackBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CashbackBannerHelper(internal val callback: CallBack) {

    private var _binding: BannerCashbackBinding? = null
    /**
     * Throws if read while _binding is null, i.e. before a show or after a hide.
     */
    private val binding get() = _binding!!
    private var containerView: ViewGroup? = null
    private var isBannerShowing = false

    fun showCashBackPopup(containerView: FrameLayout, percent: Int) {
        // A second call while showing is ignored, so a new percent does not update the existing
        // banner.
        if (isBannerShowing) return
        this.containerView = containerView
        // The parent is passed with attachToRoot false so the root gets FrameLayout.LayoutParams,
        // which the cast below relies on.
        _binding =
            BannerCashbackBinding.inflate(LayoutInflater.from(containerView.context), containerView, false)

        val layoutParams =
            (binding.root.layoutParams as FrameLayout.LayoutParams).apply {
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                bottomMargin =
                    DimensionUtils.getDp(BOTTOM_MARGIN)
                leftMargin = DimensionUtils.getDp(SIDE_MARGIN)
                rightMargin = DimensionUtils.getDp(SIDE_MARGIN)
            }
        binding.root.layoutParams = layoutParams
        // Any percent other than 5 or 10, e.g. 7, falls back to the 5% strings.
        val valueText = when (percent) {
            CASH_BACK_PERCENT_5 -> R.string.cashback_banner_value_5
            CASH_BACK_PERCENT_10 -> R.string.cashback_banner_value_10
            else -> R.string.cashback_banner_value_5

        }
        val infoText = when (percent) {
            CASH_BACK_PERCENT_5 -> R.string.cashback_banner_text_5
            CASH_BACK_PERCENT_10 -> R.string.cashback_banner_text_10
            else -> R.string.cashback_banner_text_5
        }

        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            // The flag is per listener: after an accepted tap, further taps are ignored until
            // delayMs passes.
            private var notClicked = true
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    hideCashBackBanner()
                    AnalyticsUtils.sendFirebaseEvent("CASHBACK_BANNER_CLOSE_TAP")
                    // Debounce: accept clicks again after the delay
                    view.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }

        })
        binding.tvCashbackValue.setText(valueText)
        binding.tvText.setText(infoText)
        binding.tvMore.setOnClickListener(object : View.OnClickListener {
            private var notClicked = true
            private val delayMs = ViewCompatUtils.DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // Runs before the hide, so the callback sees onMoreInfoClick first and then
                    // onClose.
                    callback.onMoreInfoClick()
                    hideCashBackBanner()
                    AnalyticsUtils.sendFirebaseEvent("CASHBACK_BANNER_INFO_TAP")
                    view.postDelayed({
                        notClicked = true
                    }, delayMs)
                }
            }
        })
        containerView.addView(binding.root)
        // Set only after the view is in the container, so a hide can find and remove it.
        isBannerShowing = true
    }

    internal fun hideCashBackBanner() {
        // Makes hide a no-op when nothing is shown, so onClose fires once per shown banner.
        if (!isBannerShowing) return
        // Must run before _binding is cleared, because the binding getter would throw afterwards.
        containerView?.removeView(binding.root)
        _binding = null
        containerView = null
        isBannerShowing = false
        callback.onClose()
    }

    companion object {
        private const val BOTTOM_MARGIN = 4f
        private const val SIDE_MARGIN = 12f

        private const val CASH_BACK_PERCENT_5 = 5
        private const val CASH_BACK_PERCENT_10 = 10
    }

    interface CallBack {
        fun onMoreInfoClick()
        fun onClose()
    }
}
