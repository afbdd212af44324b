/*
 * Estimates how tall the coupon bottom sheet should be for the ordinar, express and system tabs,
 * and how far down the screen it should start. Each height is a sum of fixed item sizes plus text
 * heights measured off-screen with one reused TextView. Every height is capped at the screen
 * height minus the toolbar. Per-card totals are cached in currentBetsOrdinarSize and
 * currentBetsExpressSize by update and the re-measuring methods. The tab and footer getters then
 * read those caches without measuring again, so update should run first.
 */
package biz.cylevik.winline.presentation.coupon

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.base.extension.DisplayUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.coupon.models.BetInCoupon
import biz.cylevik.winline.domain.events.Event

class CouponHeightHelper(private val context: Context) {
    /**
     * Sum of ordinar card heights, written by updateOrdinarItemsHeight and by
     * getOrdinarItemHeight, which replaces it with a single card. It starts at 0, so a getter
     * called before any update counts only header, navigation and bottom item.
     */
    private var currentBetsOrdinarSize = 0
    /**
     * Sum of express card heights, set by getExpressItemHeight and reduced in place by
     * getHeightAfterRemoveBet for positions 1 and 2.
     */
    private var currentBetsExpressSize = 0
    private val couponPagerHeaderHeight = DimensionUtils.getDp(78f)
    /**
     * Includes the status bar height, so the margin floor and the height cap both leave room for
     * the status bar.
     */
    private val toolbarHeight = DimensionUtils.getDp(45f) + DisplayUtils.getStatusBarHeight(context)
    private val screenHeight = DisplayUtils.getScreenHeightWithoutBottomNav(context)
    /**
     * Ceiling applied to the result of every public height getter.
     */
    private val screenHeightWithoutToolbar = screenHeight - toolbarHeight
    private val screenWidth = DisplayUtils.getScreenWidth(context)
    private val bottomNavigationView = DimensionUtils.getDp(60f)

    private val heightItemWithNoExpress = DimensionUtils.getDp(40f)
    /**
     * Top offset of the sheet. It starts at toolbarHeight, and update recomputes it without ever
     * letting it fall below toolbarHeight.
     */
    var resultTopMargin = toolbarHeight
        private set
    private val defaultOutcomeTitleHeight = DimensionUtils.getDp(20f)

    //Ordinar==================================================
    private val betOrdinarItemFirstSize = DimensionUtils.getDp(118f)
    private val betOrdinarBottomItemSize = DimensionUtils.getDp(146f)
    private val betOrdinarBottomItemSizeWithConfirmChanges = DimensionUtils.getDp(200f)

    private val betOrdinarItemSize = DimensionUtils.getDp(120f)
    private val freeBetDelegateSize = DimensionUtils.getDp(58f)
    private val tvFreeBetSize = DimensionUtils.getDp(26f)
    //Express==================================================

    private val couponExpressBottomSheetHeight = DimensionUtils.getDp(176f)
    private val couponSystemBottomSheetHeight = DimensionUtils.getDp(192f)
    /**
     * Base height shared by the express tab and the return value of getExpressItemHeight.
     */
    private val couponHeightExpanded = couponPagerHeaderHeight + couponExpressBottomSheetHeight
    private val couponClearExpressOrSystemItemHeight = DimensionUtils.getDp(67f)
    private val betDefaultExpressItemSize = DimensionUtils.getDp(86f)
    /**
     * A single unattached TextView used for all measurements. Each measuring method resets
     * padding, text size, maxLines, gravity and typeface before measuring, because any property
     * left over from the previous call would change the result.
     */
    private val textView = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        private const val TAB_ORDINAR = 0
        private const val TAB_EXPRESS = 1
        private const val TAB_SYSTEM = 2
    }

    /**
     * Re-measures both card caches from the list, then sets resultTopMargin from the bet count.
     * With 1 bet the margin is screenHeight minus a single-card sheet height. With 2 or 3 bets it
     * is screenHeight minus the express height. With 0 or 4+ bets it is just toolbarHeight.
     */
    fun update(
        betsInCoupon: List<BetInCoupon>,
        freeBetsCount: Int,
        isNeedShowConfirmChanges: Boolean
    ) {
        updateOrdinarItemsHeight(betsInCoupon)
        // Refreshes currentBetsExpressSize. The returned height is dropped here, and the 2..3
        // branch below measures again.
        getExpressItemHeight(betsInCoupon)

        // Example: with screenHeight 2000 and a one-bet sheet of 900, the margin is 1100. A sheet
        // of 1950 with toolbarHeight 150 gives 50, which the next line raises to 150.
        val resultMarginTop = when (betsInCoupon.size) {
            1 -> screenHeight - getOrdinarItemHeight(
                betsInCoupon.lastOrNull(), freeBetsCount, isNeedShowConfirmChanges
            )
            in 2..3 -> screenHeight - getExpressItemHeight(betsInCoupon)
            else -> toolbarHeight
        }
        resultTopMargin = if (resultMarginTop < toolbarHeight) toolbarHeight else resultMarginTop
    }

    /**
     * Height for the tab at position, built from the cached card totals only. For position 0, each
     * bet adds a free-bet block of freeBetsCount * freeBetDelegateSize + tvFreeBetSize. In dp
     * terms, 2 free bets and 3 bets add (2*58+26)*3 = 426 dp.
     */
    fun getHeightOnChangedTab(
        betsCount: Int,
        position: Int,
        freeBetsCount: Int,
        isNeedShowConfirmChanges: Boolean
    ): Int {
        val height = when (position) {
            0 -> {
                // The taller bottom item is used while the confirm-changes row is shown.
                val bottomItemSize = if (isNeedShowConfirmChanges)
                    betOrdinarBottomItemSizeWithConfirmChanges
                else betOrdinarBottomItemSize

                if (freeBetsCount != 0) {
                    (couponPagerHeaderHeight + currentBetsOrdinarSize
                            + (freeBetsCount * freeBetDelegateSize + tvFreeBetSize) * betsCount
                            + bottomNavigationView + bottomItemSize)
                }
                else couponPagerHeaderHeight + currentBetsOrdinarSize +
                bottomNavigationView + bottomItemSize
            }
            // Express height: expanded header and sheet, clear row, navigation and the cached card
            // total.
            1 -> couponHeightExpanded + couponClearExpressOrSystemItemHeight + bottomNavigationView + currentBetsExpressSize
            2 -> {
                // The system bottom sheet is added only when there are more than two bets. With
                // two or fewer, only header, clear row and navigation remain.
                val bottomSheetHeight = if (betsCount > 2) {
                    couponPagerHeaderHeight + couponSystemBottomSheetHeight + couponClearExpressOrSystemItemHeight + bottomNavigationView
                } else {
                    couponPagerHeaderHeight + couponClearExpressOrSystemItemHeight + bottomNavigationView
                }
                bottomSheetHeight + currentBetsExpressSize
            }
            else -> screenHeightWithoutToolbar
        }
        // Positions other than 0 to 2 already return the cap.
        return if (height > screenHeightWithoutToolbar) screenHeightWithoutToolbar else height
    }

    /**
     * Height after a bet is removed. Position 0 re-measures when betsInCoupon is non-null and
     * otherwise keeps the previous ordinar total. Positions 1 and 2 subtract itemSize from the
     * cached express total instead of measuring again. itemSize should therefore match the card
     * height counted by getExpressItemHeight, and each call subtracts again.
     */
    fun getHeightAfterRemoveBet(
        position: Int,
        betsCount: Int,
        freeBetsCount: Int,
        itemSize: Int,
        isNeedShowConfirmChanges: Boolean,
        betsInCoupon: List<BetInCoupon>?
    ): Int {
        val height = when (position) {
            0 -> {
                betsInCoupon?.let{updateOrdinarItemsHeight(it)}
                val bottomItemSize = if (isNeedShowConfirmChanges)
                    betOrdinarBottomItemSizeWithConfirmChanges
                else betOrdinarBottomItemSize
                if (freeBetsCount != 0) {
                    (couponPagerHeaderHeight
                            + currentBetsOrdinarSize
                            + bottomNavigationView
                            + bottomItemSize
                            + ((freeBetsCount * freeBetDelegateSize + tvFreeBetSize) * betsCount))
                }
                else couponPagerHeaderHeight + currentBetsOrdinarSize +
                bottomNavigationView + bottomItemSize
            }

            1 -> {
                // The subtraction is stored, so later tab switches also see the reduced express
                // total.
                currentBetsExpressSize -= itemSize
                couponHeightExpanded + couponClearExpressOrSystemItemHeight + bottomNavigationView + currentBetsExpressSize
            }
            2 -> {
                currentBetsExpressSize -= itemSize
                val bottomSheetHeight = if (betsCount > 2) {
                        // The navigation height is added after this branch rather than inside it.
                        // The sum matches position 2 in getHeightOnChangedTab.
                        couponPagerHeaderHeight + couponSystemBottomSheetHeight + couponClearExpressOrSystemItemHeight
                    } else {
                        (couponPagerHeaderHeight + couponClearExpressOrSystemItemHeight)
                    }

                (currentBetsExpressSize + bottomSheetHeight + bottomNavigationView)
            }
            else -> screenHeightWithoutToolbar
        }
        return if (height > screenHeightWithoutToolbar) screenHeightWithoutToolbar else height
    }

    /**
     * Re-measures the ordinar cards and always uses the bottom item without confirm changes. The
     * free-bet block is multiplied by the list size.
     */
    fun getHeightAfterSuccessMultiOrdinar(
        betsInCoupon: List<BetInCoupon>,
        freeBetsCount: Int,
    ) : Int {
        updateOrdinarItemsHeight(betsInCoupon)
        val height = if (freeBetsCount != 0) {
            couponPagerHeaderHeight +
                    currentBetsOrdinarSize +
                    bottomNavigationView +
                    betOrdinarBottomItemSize +
                    (freeBetsCount * freeBetDelegateSize + tvFreeBetSize) * betsInCoupon.size
        }
        else couponPagerHeaderHeight + currentBetsOrdinarSize + bottomNavigationView + betOrdinarBottomItemSize

        return if (height > screenHeightWithoutToolbar)
            screenHeightWithoutToolbar else height
    }

    /**
     * Ordinar height when the footer changes, from the cached total without re-measuring.
     * betsInCouponSize multiplies the free-bet block.
     */
    fun getHeightOrdinarOnChangedActionFooterDelegate(
        betsInCouponSize: Int,
        freeBetsCount: Int,
        isNeedShowConfirmChanges: Boolean
    ): Int {
        val bottomItemSize = if (isNeedShowConfirmChanges) {
            betOrdinarBottomItemSizeWithConfirmChanges
        } else betOrdinarBottomItemSize

        val height = if (freeBetsCount != 0) {
            (couponPagerHeaderHeight + currentBetsOrdinarSize
                    + (freeBetsCount * freeBetDelegateSize + tvFreeBetSize) * betsInCouponSize
                    + bottomNavigationView + bottomItemSize)
        } else couponPagerHeaderHeight + currentBetsOrdinarSize +
        bottomNavigationView + bottomItemSize

        return if (height > screenHeightWithoutToolbar) screenHeightWithoutToolbar else height
    }

        /**
         * Height of a one-card ordinar sheet. It also overwrites currentBetsOrdinarSize with this
         * single card's height, sized as a first card. For a null bet, the title falls back to
         * defaultOutcomeTitleHeight, and the noExpress check is not NO_FILTER, so
         * heightItemWithNoExpress is added.
         */
        private fun getOrdinarItemHeight(
            betInCoupon: BetInCoupon?,
            freeBetsCount: Int,
            isNeedShowConfirmChanges: Boolean
        ): Int {
            // The outcome title is measured at 13sp bold with 16 dp left and 182 dp right padding,
            // wrapping to at most two lines.
            val firstTextViewHeight = betInCoupon?.couponItem?.outcomeTitle?.let {
                getTextViewHeight(
                    it,
                    13f,
                    screenWidth,
                    ResourcesCompat.getFont(
                        context,
                        R.font.sf_pro_display_bold
                    ) ?: Typeface.DEFAULT,
                    DimensionUtils.getDp(16f),
                    DimensionUtils.getDp(182f)
                )
            } ?: defaultOutcomeTitleHeight

            val noExpressUnderTextViewHeight = if (betInCoupon?.couponItem?.noExpress ==
                Event.NoExpress.NO_FILTER) betOrdinarItemFirstSize
            else betOrdinarItemFirstSize + heightItemWithNoExpress

            currentBetsOrdinarSize =
                firstTextViewHeight + noExpressUnderTextViewHeight

            val bottomItemSize = if (isNeedShowConfirmChanges)
                betOrdinarBottomItemSizeWithConfirmChanges
            else betOrdinarBottomItemSize

            // Unlike the list-based getters, the free-bet rows here are not multiplied by a bet
            // count, and tvFreeBetSize is added once.
            return if (freeBetsCount != 0)
                couponPagerHeaderHeight +
                    currentBetsOrdinarSize +
                    bottomNavigationView +
                    bottomItemSize +
                    freeBetsCount * freeBetDelegateSize + tvFreeBetSize
                else couponPagerHeaderHeight + currentBetsOrdinarSize +
                    bottomNavigationView + bottomItemSize
        }


    /**
     * Rebuilds currentBetsOrdinarSize from scratch, so an empty list gives 0. The first card uses
     * betOrdinarItemFirstSize (118 dp) and later cards use betOrdinarItemSize (120 dp). Any card
     * whose noExpress is not NO_FILTER adds 40 dp. Example with default 20 dp titles, the first
     * card NO_FILTER and the second not: (20+118)+(20+120+40) = 318 dp.
     */
    private fun updateOrdinarItemsHeight(betsInCoupon: List<BetInCoupon>) {
        var newBetOrdinarSize = 0
        betsInCoupon.forEachIndexed { index, coupon ->
            val firstTextViewHeight = coupon.couponItem.outcomeTitle?.let {
                getTextViewHeight(
                    it,
                    13f,
                    screenWidth,
                    ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
                        ?: Typeface.DEFAULT,
                    DimensionUtils.getDp(16f),
                    DimensionUtils.getDp(182f)
                )
            } ?: defaultOutcomeTitleHeight

            val noExpressUnderTextViewHeight = if (index == 0) {
                if (coupon.couponItem.noExpress == Event.NoExpress.NO_FILTER) betOrdinarItemFirstSize
                else betOrdinarItemFirstSize + heightItemWithNoExpress
            } else {
                if (coupon.couponItem.noExpress == Event.NoExpress.NO_FILTER) betOrdinarItemSize
                else betOrdinarItemSize + heightItemWithNoExpress
            }
            newBetOrdinarSize += firstTextViewHeight + noExpressUnderTextViewHeight
        }
        currentBetsOrdinarSize = newBetOrdinarSize
    }

    /**
     * For each bet, measures the coefficient's single-line width first. That width goes into the
     * right padding for both the team names and the outcome title, so they wrap in the width left
     * beside it. It stores the summed card heights in currentBetsExpressSize and returns the full
     * express tab height.
     */
    private fun getExpressItemHeight(betsInCoupon: List<BetInCoupon>): Int {
        var betSize = 0
        betsInCoupon.forEach { coupon ->
            val koefficientWidth =
                getTextViewWidth(
                    coupon.koef.toString(),
                    ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
                        ?: Typeface.DEFAULT
                )

            // Team names are measured at 12sp medium with 51 dp of left padding.
            val teamNameHeight =
                getTextViewHeight(
                    coupon.couponItem.teamTitles,
                    12f,
                    screenWidth,
                    ResourcesCompat.getFont(context, R.font.sf_pro_display_medium)
                        ?: Typeface.DEFAULT,
                    DimensionUtils.getDp(16f) + DimensionUtils.getDp(16f) + DimensionUtils.getDp(13f) + DimensionUtils.getDp(
                        6f
                    ),
                    DimensionUtils.getDp(16f) + DimensionUtils.getDp(16f) + DimensionUtils.getDp(4f) + koefficientWidth
                )

            val eventNameHeight = coupon.couponItem.outcomeTitle?.let {
                getTextViewHeight(
                    it,
                    13f,
                    screenWidth,
                    ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
                        ?: Typeface.DEFAULT,
                    DimensionUtils.getDp(16f) + DimensionUtils.getDp(16f) + DimensionUtils.getDp(6f),
                    DimensionUtils.getDp(16f) + DimensionUtils.getDp(16f) + DimensionUtils.getDp(4f) + koefficientWidth
                )
            } ?: defaultOutcomeTitleHeight

            // Each express card adds a fixed 86 dp, plus 40 dp when noExpress is not NO_FILTER.
            val noExpressUnderTextViewHeight = if (coupon.couponItem.noExpress == Event.NoExpress.NO_FILTER) betDefaultExpressItemSize
            else betDefaultExpressItemSize + heightItemWithNoExpress
            betSize += teamNameHeight + eventNameHeight + noExpressUnderTextViewHeight
        }

        currentBetsExpressSize = betSize
        return couponHeightExpanded + couponClearExpressOrSystemItemHeight + bottomNavigationView + betSize
    }

    /**
     * Both measure specs are UNSPECIFIED, so measuredWidth is the natural one-line width of the
     * text at 15sp in the given typeface.
     */
    private fun getTextViewWidth(
        text: String,
        textVies: Typeface = Typeface.DEFAULT
    ): Int {
        textView.setPadding(0, 0, 0, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        textView.text = text
        textView.maxLines = 1
        textView.typeface = textVies
        textView.gravity = Gravity.CENTER

        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)

        return textView.measuredWidth
    }

    /**
     * The AT_MOST width lets text wrap within deviceWidth minus the side padding. maxLines 2 caps
     * the result at two lines, and vertical padding is zero, so the height covers text lines only.
     */
    private fun getTextViewHeight(
        text: CharSequence,
        textSize: Float,
        deviceWidth: Int,
        typeface: Typeface = Typeface.DEFAULT,
        paddingLeft: Int = 0,
        paddingRight: Int = 0
    ): Int {
        textView.setPadding(paddingLeft, 0, paddingRight, 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        textView.text = text
        textView.maxLines = 2
        textView.gravity = Gravity.CENTER
        textView.typeface = typeface

        val widthSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)

        return textView.measuredHeight
    }

    /**
     * Holds a bet's live flag, no-express filter, team titles and an optional outcome title that
     * defaults to null. isLive is not read anywhere in this class.
     */
    data class CouponItem(
        val isLive:Boolean,
        val noExpress: Event.NoExpress,
        val teamTitles: String,
        val outcomeTitle: String? = null
    )
}
