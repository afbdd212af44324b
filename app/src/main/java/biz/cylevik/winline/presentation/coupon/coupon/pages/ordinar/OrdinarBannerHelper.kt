/*
 * Shows a bottom banner inside a CoordinatorLayout about single bets, with a title and text chosen
 * by the number of events. The first showOrdinarBanner inflates the view, places it at the bottom
 * with dp margins, fills the text, adds it to the container and sends an analytics event. The
 * no-argument showOrdinarBanner and hideBanner only toggle the visibility of that one inflated
 * view. isBannerShowing makes repeated show or hide calls no-ops.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.BannerOrdinarBinding
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class OrdinarBannerHelper {
    private var _binding: BannerOrdinarBinding? = null
    /**
     * Throws if read before the first showOrdinarBanner has inflated the view.
     */
    private val binding get() = _binding!!

    private var isBannerShowing: Boolean = false

    private var containerView: ViewGroup? = null

    fun showOrdinarBanner(
        containerView: CoordinatorLayout,
        eventsCount: Int,
        minExpressEventsCount: Int,
        koef: Double,
        percent: Int
    ) {

        if (isBannerShowing) return

        this.containerView = containerView

        val context = containerView.context
        // Inflating with the container as parent but not attaching gives the root
        // CoordinatorLayout.LayoutParams, which the cast below depends on.
        _binding = BannerOrdinarBinding.inflate(LayoutInflater.from(context), containerView, false)

        binding.root.apply {
            (layoutParams as CoordinatorLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT

                gravity = Gravity.BOTTOM
                bottomMargin = DimensionUtils.getDp(BOTTOM_MARGIN)

                leftMargin = DimensionUtils.getDp(SIDE_MARGIN)
                rightMargin = DimensionUtils.getDp(SIDE_MARGIN)

                // Assigning the params back makes the new width, gravity and margins take effect.
                layoutParams = this
            }
        }

        val title: String
        val text: String
        // With one event the percent goes into the title, so percent 5 gives "5%"; with any other
        // count the percent goes into the text as a bare number.
        if (eventsCount == 1) {
            title = context.getString(R.string.ordinar_banner_title_1, "$percent%")
            text = context.getString(
                R.string.ordinar_banner_text_1, minExpressEventsCount.toString(), koef.toString()
            )
        } else {
            title = context.getString(R.string.ordinar_banner_title_2)
            text = context.getString(R.string.ordinar_banner_text_2, percent.toString())
        }

        binding.apply {
            tvTitle.text = title
            tvSubtitle.text = text
        }

        containerView.addView(binding.root)

        isBannerShowing = true

        AnalyticsUtils.sendMyTrackerEvent("coupone_single_toasterextra")
    }

    /**
     * Redisplays the banner that is already inflated without touching its text; it does nothing if
     * the banner was never inflated.
     */
    fun showOrdinarBanner() {

        if (isBannerShowing) return

        if (_binding == null) return

        binding.root.visibility = View.VISIBLE
        isBannerShowing = true
    }

    fun hideBanner() {
        if (!isBannerShowing) return

        if (_binding == null) return

        // GONE keeps the view in the container, so a later no-argument show can bring it back.
        binding.root.visibility = View.GONE
        isBannerShowing = false
    }

    companion object {
        private const val SIDE_MARGIN = 16f
        private const val BOTTOM_MARGIN = 8f
    }
}
