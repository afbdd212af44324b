/*
 * Binds one match-day result line into a row of up to three coefficient buttons and a market
 * title. create inflates the row and builds a ViewHolder whose click listeners read holder.item,
 * so bind must set item before any tap can reach the callback. bind first applies elevated styling
 * and match-day colours. It then picks a layout from whether the line is missing or blocked and
 * from how many lineKoefs it has, and finally fills the outer buttons and marks which ones are
 * blocked or selected. isAllButtonsBlocked reads back the blocked flags of whichever buttons bind
 * left visible.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import biz.cylevik.winline.databinding.ItemLineMatchDayBinding
import biz.cylevik.winline.presentation.coupon.coupon.CouponHelper
import biz.cylevik.winline.presentation.detailed.ColorHelper
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.views.MatchDayKoefView

/**
 * isCyberStyle is passed unchanged to every setInactiveColor call in bind.
 */
class MatchDayExtendedResultLineViewDelegate(context: Context, parent: ViewGroup, callback: LineViewerFactory.Callback, private val isCyberStyle: Boolean) :
    LineViewDelegate<MatchDayExtendedResultLineViewDelegate.ViewHolder>(context, parent, callback) {

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is true, so the inflated row is added to parent immediately.
        val binding =
            ItemLineMatchDayBinding.inflate(inflater, parent, true)
        return ViewHolder(binding, callback)
    }

    override fun bind(
        item: Item,
        isEventBlocked: Boolean,
        holder: ViewHolder,
        withAnimation: Boolean,
        isMainScreen: Boolean,
        curSelectedLineType: LineTypeAdapter.Type
    ) {
        // Set first because the click listeners read item.line; item is lateinit, so a tap before
        // the first bind would throw UninitializedPropertyAccessException.
        holder.item = item
        val line = item.line
        val binding = holder.binding

        // Elevated styling is only applied for non-live events. For a live event, btnKoef1 and
        // btnKoef3 are set inactive, so a recycled holder's elevated state is not carried over.
        if (!item.item.isLive) {
            when (item.item.darlingTeam) {
                SportEvent.DarlingTeam.DARLING_TEAM_FIRST -> {
                    // An elevated koef is shown only when a line exists and it is a darling market
                    // type; the first team highlights btnKoef1, the second highlights btnKoef3,
                    // and the other outer button is made inactive.
                    if (item.line != null && item.line?.isDarlingMarketType == true) {
                        val koef = DarlingTeamHelper.getElevatedKoef(item.item.darlingTeam, item.line!!.lineKoefs)
                        binding.btnKoef1.setActiveElevated(koef)
                        binding.btnKoef3.setInactiveElevated()
                    } else {
                        binding.btnKoef1.setInactiveElevated()
                        binding.btnKoef3.setInactiveElevated()
                    }
                }
                SportEvent.DarlingTeam.DARLING_TEAM_SECOND -> {
                    if (item.line != null && item.line?.isDarlingMarketType == true) {
                        val koef = DarlingTeamHelper.getElevatedKoef(item.item.darlingTeam, item.line!!.lineKoefs)
                        binding.btnKoef1.setInactiveElevated()
                        binding.btnKoef3.setActiveElevated(koef)
                    } else {
                        binding.btnKoef1.setInactiveElevated()
                        binding.btnKoef3.setInactiveElevated()
                    }
                }
                else -> {
                    binding.btnKoef1.setInactiveElevated()
                    binding.btnKoef3.setInactiveElevated()
                }
            }
        } else {
            binding.btnKoef1.setInactiveElevated()
            binding.btnKoef3.setInactiveElevated()
        }

        // When matchDay is null, every colour call below receives null text and background values.
        with(ColorHelper) {
            setMatchDayColorText(binding.tvTitleMarket, item.item.matchDay?.koefText)
        }
        binding.btnKoef1.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )
        binding.btnKoef2.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )
        binding.btnKoef3.setInactiveColor(
            item.item.matchDay?.koefText,
            item.item.matchDay?.koefBack,
            isCyberStyle
        )

        // titleText also decides whether vgMarket is shown in place of the middle button further
        // down.
        val titleText = CouponHelper.getOutcomeTitleForLine(line, item.item, curSelectedLineType)
        binding.tvTitleMarket.text = processTitleMarket(titleText)

        // For a missing or blocked line, btnKoef1 and btnKoef3 are blocked and bind returns before
        // any values or selection are set. btnKoef2 is either hidden, when the sport reports 2
        // blocked koefs, or kept visible and blocked.
        if (line == null || line.isBlocked) {
            holder.itemView.alpha = 1f
            binding.btnKoef1.block()
            if (item.item.sport.getBlockedKoefsCountForResult() == 2) {
                binding.btnKoef2.visibility = View.GONE
                if (titleText.isBlank()) {
                    binding.vgMarket.visibility = View.GONE
                } else {
                    binding.vgMarket.visibility = View.VISIBLE
                }
            } else {
                binding.btnKoef2.visibility = View.VISIBLE
                binding.vgMarket.visibility = View.GONE
                binding.btnKoef2.block()
            }
            binding.btnKoef3.block()
            return
        } else {
            // A disabled line or a blocked event only dims the buttons here; their isBlocked flags
            // are set after their values are updated.
            if (line.isDisabled || isEventBlocked) {
                binding.btnKoef1.alpha = 0.5f
                binding.btnKoef2.alpha = 0.5f
                binding.btnKoef3.alpha = 0.5f
            } else {
                binding.btnKoef1.alpha = 1f
                binding.btnKoef2.alpha = 1f
                binding.btnKoef3.alpha = 1f
            }
        }

        val lineKoefs = line.lineKoefs

        // Two koefs or none leave no middle button, so the title group takes its place when the
        // title is not blank. Three koefs show index 1 in the middle. Any other size matches no
        // branch, so btnKoef2 and vgMarket keep the visibility they already had.
        when {
            lineKoefs.size == 2 || lineKoefs.isEmpty() -> {
                binding.btnKoef2.visibility = View.GONE
                if (titleText.isBlank()) {
                    binding.vgMarket.visibility = View.GONE
                } else {
                    binding.vgMarket.visibility = View.VISIBLE
                }
            }
            lineKoefs.size == 3 -> {
                binding.btnKoef2.visibility = View.VISIBLE
                binding.vgMarket.visibility = View.GONE
                binding.btnKoef2.updateValue(
                    lineKoefs[1],
                    line.oldKoefs?.getOrNull(1),
                    withAnimation
                )
                if (line.isDisabled || isEventBlocked) binding.btnKoef2.isBlocked = true
                // The middle button is active only when selectedOddPosition is 1, the same
                // position its click listener reports.
                binding.btnKoef2.setActive(line.selectedOddPosition == 1)
            }
        }

        // For a live outright, a zero at index 1 of line.line.koefs hides btnKoef3; for example,
        // koefs [1.8, 0.0] hide it. The size > 1 check keeps index 1 in range.
        if (item.item.outrightData.isLiveOutright && line.line.koefs.size > 1 && line.line.koefs[1] == 0.0) {
            binding.btnKoef3.visibility = View.GONE
        } else {
            binding.btnKoef3.visibility = View.VISIBLE
        }

        // Returning here guarantees that the index reads below never run on an empty list.
        if (lineKoefs.isEmpty()) {
            binding.btnKoef1.block()
            binding.btnKoef3.block()
            return
        }

        binding.btnKoef1.updateValue(lineKoefs[0], line.oldKoefs?.getOrNull(0), withAnimation)
        // The last koef fills btnKoef3, so with two koefs btnKoef3 shows index 1 and with three it
        // shows index 2. An empty lineKoefs blocks both outer buttons above and returns before
        // this point.
        binding.btnKoef3.updateValue(lineKoefs[lineKoefs.size - 1], line.oldKoefs?.getOrNull(lineKoefs.size - 1), withAnimation)

        // These flags are only ever set to true in this method, after updateValue has run on each
        // button.
        if (line.isDisabled || isEventBlocked) binding.btnKoef1.isBlocked = true
        if (line.isDisabled || isEventBlocked) binding.btnKoef3.isBlocked = true
        binding.btnKoef1.setActive(line.selectedOddPosition == 0)
        // The third button is active for the last position, so with two koefs it is active when
        // selectedOddPosition is 1, and with three koefs when it is 2.
        binding.btnKoef3.setActive(line.selectedOddPosition == line.lineKoefs.size - 1)
    }

    /**
     * The title is split at the first "(" onto a new line. For example, "Total (2.5) over" becomes
     * "Total\n(2.5) over". A title without "(" is returned unchanged.
     */
    private fun processTitleMarket(titleMarketText: String): String {
        return if (titleMarketText.contains("(")) {
            //формат *** (***) **
            titleMarketText.substringBefore("(").trim() + "\n(" + titleMarketText.substringAfter(
                "("
            )
        } else {
            titleMarketText
        }
    }

    class ViewHolder(val binding: ItemLineMatchDayBinding, callback: LineViewerFactory.Callback) :
        Holder(binding.root, callback) {
        lateinit var item: Item

        init {
            // A per-button flag ignores repeat taps until a post on the view resets it 250 ms
            // later. Index 0 is reported only when a line exists and the view is an unblocked
            // MatchDayKoefView; a tap that is ignored still starts the 250 ms wait.
            binding.btnKoef1.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        val koefView = v as? MatchDayKoefView
                        val line = item.line
                        if (line != null && koefView != null && !koefView.isBlocked) {
                            callback.onLineItemClick(line, 0)
                        }
                        v.postDelayed(
                            { notClicked = true },
                            250
                        )
                    }
                }
            })
            // The middle button uses the same 250 ms guard and reports position 1, matching
            // lineKoefs[1] shown in the three-koef layout.
            binding.btnKoef2.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        val koefView = v as? MatchDayKoefView
                        val line = item.line
                        if (line != null && koefView != null && !koefView.isBlocked) {
                            callback.onLineItemClick(line, 1)
                        }
                        v.postDelayed(
                            { notClicked = true },
                            250
                        )
                    }
                }
            })
            // btnKoef3's listener is built by
            // MatchDayExtendedResultLineViewDelegateViewHolder_initLambdaInlinedOnClickDebounceClosure6x3
            // from the 250L delay, this holder and the callback.
            binding.btnKoef3.setOnClickListener(
                MatchDayExtendedResultLineViewDelegateViewHolder_initLambdaInlinedOnClickDebounceClosure6x3(250L, this, callback)
            )
        }

        /**
         * Only visible buttons are checked, in this order: all three, then 1 and 2, then 1 and 3,
         * and otherwise 2 and 3. For example, with btnKoef1 gone and buttons 2 and 3 visible and
         * blocked, the result is true. With only one button visible, the result is false.
         */
        override fun isAllButtonsBlocked(): Boolean {
            return if (binding.btnKoef1.visibility == View.VISIBLE && binding.btnKoef2.visibility == View.VISIBLE && binding.btnKoef3.visibility == View.VISIBLE) {
                binding.btnKoef1.isBlocked && binding.btnKoef2.isBlocked && binding.btnKoef3.isBlocked
            } else if (binding.btnKoef1.visibility == View.VISIBLE && binding.btnKoef2.visibility == View.VISIBLE) {
                binding.btnKoef1.isBlocked && binding.btnKoef2.isBlocked
            } else if (binding.btnKoef1.visibility == View.VISIBLE && binding.btnKoef3.visibility == View.VISIBLE) {
                binding.btnKoef1.isBlocked && binding.btnKoef3.isBlocked
            } else {
                binding.btnKoef2.visibility == View.VISIBLE && binding.btnKoef3.visibility == View.VISIBLE && binding.btnKoef2.isBlocked && binding.btnKoef3.isBlocked
            }
        }
    }

    companion object {
        const val TAG = "MatchDayExtendedResultLineViewDelegateTAG"
    }
}
