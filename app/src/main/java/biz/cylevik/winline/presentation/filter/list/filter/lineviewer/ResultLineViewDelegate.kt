/*
 * Renders one result-market row of up to three odds buttons and sends taps on them to the
 * callback. create inflates the row, and the ViewHolder attaches click listeners once. bind stores
 * the item on the holder, so a tap always reads the line bound last. Each bind runs in a fixed
 * order: favoured-team elevated marking, the inactive colour palette, odds values with dimming,
 * blocking and selection, and finally the outright captions from bindYesNoType.
 */
package biz.cylevik.winline.presentation.filter.list.filter.lineviewer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.ItemLiveLineResultBinding
import biz.cylevik.winline.presentation.filter.list.filter.DarlingTeamHelper
import biz.cylevik.winline.presentation.filter.list.filter.data.SportEvent
import biz.cylevik.winline.presentation.filter.list.filter.marketselector.LineTypeAdapter
import biz.cylevik.winline.presentation.views.LineKoefView

/**
 * isCyberStyle is fixed per delegate and only picks the cyber palette when neither the match-day
 * nor the themed colours apply.
 */
class ResultLineViewDelegate(
    context: Context,
    parent: ViewGroup,
    callback: LineViewerFactory.Callback,
    private val isCyberStyle: Boolean
) : LineViewDelegate<ResultLineViewDelegate.ViewHolder>(context, parent, callback) {

    companion object {
        const val TAG = "ResultLineViewDelegateTAG"
    }

    /**
     * Passing true to inflate attaches the row root to parent immediately, and the holder wraps
     * that root.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemLiveLineResultBinding.inflate(inflater, parent, true)
        return ViewHolder(binding, callback)
    }

    /**
     * Holds the binding and the item last bound, so click listeners set up in init can read the
     * current line at tap time.
     */
    class ViewHolder(
        val binding: ItemLiveLineResultBinding,
        callback: LineViewerFactory.Callback
    ) : Holder(binding.root, callback) {

        init {
            binding.let {
                // Debounced tap: the first tap clears notClicked and dispatches position 0 only if
                // an item line exists and the view is an unblocked LineKoefView. Further taps are
                // ignored until the delayed reset.
                it.btnKoef1.setOnClickListener(object : View.OnClickListener {
                    private var notClicked = true
                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            val lineKoefView = view as? LineKoefView
                            item?.line?.let {
                                if (lineKoefView != null && !lineKoefView.isBlocked) {
                                    callback.onLineItemClick(it, 0)
                                }
                            }
                            // The reset is posted even when nothing was dispatched, so any tap
                            // locks the button for 250 ms.
                            view.postDelayed(object : Runnable {
                                override fun run() {
                                    notClicked = true
                                }
                            }, 250)
                        }
                    }
                })
                // Same debounce as the first button, but it reports position 1, which bind fills
                // only for three-odds lines.
                it.btnKoef2.setOnClickListener(object : View.OnClickListener {
                    private var notClicked = true
                    override fun onClick(view: View) {
                        if (notClicked) {
                            notClicked = false
                            val lineKoefView = view as? LineKoefView
                            item?.line?.let {
                                if (lineKoefView != null && !lineKoefView.isBlocked) {
                                    callback.onLineItemClick(it, 1)
                                }
                            }
                            view.postDelayed(object : Runnable {
                                override fun run() {
                                    notClicked = true
                                }
                            }, 250)
                        }
                    }
                })
                // The third button's listener is built from the 250 ms delay, this holder and the
                // callback.
                it.btnKoef3.setOnClickListener(
                    ResultLineViewDelegateViewHolder_initLambdaInlinedOnClickDebounceClosure6x3(250L, this, callback)
                )
            }
        }

        /**
         * It is assigned at the start of every bind, before any button is styled.
         */
        lateinit var item: Item

        /**
         * Returns true only when at least two buttons are visible and every visible one is
         * blocked. For example, with btnKoef2 hidden and 1 and 3 blocked it returns true, while a
         * single visible button always gives false.
         */
        override fun isAllButtonsBlocked(): Boolean {
            return with(binding) {
                when {
                    btnKoef1.isVisible && btnKoef2.isVisible && btnKoef3.isVisible -> btnKoef1.isBlocked && btnKoef2.isBlocked && btnKoef3.isBlocked
                    btnKoef1.isVisible && btnKoef2.isVisible -> btnKoef1.isBlocked && btnKoef2.isBlocked
                    btnKoef1.isVisible && btnKoef3.isVisible -> btnKoef1.isBlocked && btnKoef3.isBlocked
                    btnKoef2.isVisible && btnKoef3.isVisible -> btnKoef2.isBlocked && btnKoef3.isBlocked
                    else -> false
                }
            }
        }
    }

    /**
     * The steps run in order, and later steps restyle the same three buttons, so moving a block
     * can change the final look.
     */
    override fun bind(
        item: Item,
        isEventBlocked: Boolean,
        holder: ViewHolder,
        withAnimation: Boolean,
        isMainScreen: Boolean,
        curSelectedLineType: LineTypeAdapter.Type,
    ) {
        holder.item = item
        val lineWithMarket = item.line
        // A row counts as themed when visibilityData has a non-blank imgUrl. Only then does the
        // theme text colour pass to the elevated styling; otherwise null is passed.
        val isThemed = item.item.visibilityData?.imgUrl.let { !it.isNullOrBlank() }
        val btnTxtThemeColor = if (isThemed) item.item.visibilityData?.btnTxtTheme else null
        with(holder.binding) {
            with(holder.itemView) {
                // — Логика активации/блокировки повышенного коэффициента —
                if (!item.item.isLive) {
                    // The first branch that matches wins. A favoured team is marked only for
                    // non-live events whose line is a darling market type, and every other case
                    // turns elevated styling off on both outer buttons.
                    when {
                        // Если NO_DARLING_TEAM → выключаем оба
                        item.item.darlingTeam == SportEvent.DarlingTeam.NO_DARLING_TEAM -> {
                            btnKoef1.setInactiveElevated()
                            btnKoef3.setInactiveElevated()
                        }

                        // Если FIRST и маркет подходящий — применяем ELEVATED к первому, выключаем третий
                        item.item.darlingTeam == SportEvent.DarlingTeam.DARLING_TEAM_FIRST
                                && item.line?.isDarlingMarketType == true -> {

                            // The non-null assertion holds here because the branch condition
                            // already required item.line to be non-null.
                            val isElevated = DarlingTeamHelper.getElevatedKoef(
                                darlingTeam = item.item.darlingTeam,
                                koefs = item.line!!.lineKoefs
                            )
                            btnKoef1.setActiveElevated(isElevated, btnTxtThemeColor)
                            btnKoef3.setInactiveElevated()
                        }

                        // Если SECOND и маркет подходящий — применяем ELEVATED к третьему, выключаем первый
                        item.item.darlingTeam == SportEvent.DarlingTeam.DARLING_TEAM_SECOND
                                && item.line?.isDarlingMarketType == true -> {
                            val isElevated = DarlingTeamHelper.getElevatedKoef(
                                darlingTeam = item.item.darlingTeam,
                                koefs = item.line!!.lineKoefs
                            )
                            btnKoef1.setInactiveElevated()
                            btnKoef3.setActiveElevated(isElevated, btnTxtThemeColor)
                        }

                        // default (не попадаем в одну из ветвей) — просто выключаем
                        else -> {
                            btnKoef1.setInactiveElevated()
                            btnKoef3.setInactiveElevated()
                        }
                    }
                } else {
                    // Live events never show elevated styling, so both outer buttons are reset to
                    // inactive.
                    btnKoef1.setInactiveElevated()
                    btnKoef3.setInactiveElevated()
                }
                // Palette priority: match-day colours apply only on the main screen. Next come
                // custom theme colours for a non-blank imgUrl, then cyber or default colours.
                if (item.item.isMatchDay && isMainScreen) {
                    btnKoef1.setInactiveMatchDayColor(
                        item.item.matchDay?.koefText,
                        item.item.matchDay?.koefBack
                    )
                    btnKoef2.setInactiveMatchDayColor(
                        item.item.matchDay?.koefText,
                        item.item.matchDay?.koefBack
                    )
                    btnKoef3.setInactiveMatchDayColor(
                        item.item.matchDay?.koefText,
                        item.item.matchDay?.koefBack
                    )
                } else if (item.item.visibilityData?.imgUrl.let { !it.isNullOrBlank() }) {
                    btnKoef1.setInactiveCustomColor(
                        item.item.visibilityData?.btnTxtTheme,
                        item.item.visibilityData?.btnBgTheme
                    )
                    btnKoef2.setInactiveCustomColor(
                        item.item.visibilityData?.btnTxtTheme,
                        item.item.visibilityData?.btnBgTheme
                    )
                    btnKoef3.setInactiveCustomColor(
                        item.item.visibilityData?.btnTxtTheme,
                        item.item.visibilityData?.btnBgTheme
                    )
                } else {
                    if (isCyberStyle) {
                        btnKoef1.setInactiveCyberSportStyleColor()
                        btnKoef2.setInactiveCyberSportStyleColor()
                        btnKoef3.setInactiveCyberSportStyleColor()
                    } else {
                        btnKoef1.setInactiveColor()
                        btnKoef2.setInactiveColor()
                        btnKoef3.setInactiveColor()
                    }
                }
                // Real odds are shown only for an unblocked line with at least one odd. Anything
                // else, including a null line, falls through to the all-blocked layout below.
                if (lineWithMarket != null && !lineWithMarket.isBlocked && lineWithMarket.lineKoefs.isNotEmpty()) {
                    // A disabled line or a blocked event keeps its odds visible but dims the whole
                    // row to half opacity.
                    alpha = if (!lineWithMarket.isDisabled && !isEventBlocked) {
                        1f
                    } else {
                        0.5f
                    }
                    val line = lineWithMarket.lineKoefs
                    when {
                        // With two odds the middle button is hidden and the outer buttons show the
                        // first and last values. With three odds, such as [2.1, 3.4, 1.9],
                        // btnKoef2 shows 3.4 and becomes active when selectedOddPosition is 1.
                        line.size == 2 || line.isEmpty() -> {
                            btnKoef2.isVisible = false
                        }
                        line.size == 3 -> {
                            btnKoef2.isVisible = true
                            btnKoef2.updateValue(
                                line[1],
                                lineWithMarket.oldKoefs?.getOrNull(1),
                                withAnimation
                            )
                            // Blocking is applied after updateValue, so the new value is still
                            // drawn on a button that cannot be tapped.
                            if (lineWithMarket.isDisabled || isEventBlocked) {
                                btnKoef2.isBlocked = true
                            }
                            btnKoef2.setActive(lineWithMarket.selectedOddPosition == 1)
                        }
                    }

                    // For a live outright, the third button is hidden when the second raw odd,
                    // converted to Double, is below 1.01. For example, koefs of 1.85 and 1.00 hide
                    // it. This check reads line.koefs, not lineKoefs.
                    if (
                        item.item.outrightData.isLiveOutright &&
                        lineWithMarket.line.koefs.size > 1 &&
                        lineWithMarket.line.koefs[1].toDouble() < 1.01
                    ) {
                        btnKoef3.visibility = View.GONE
                    } else {
                        btnKoef3.visibility = View.VISIBLE
                    }

                    // lineKoefs is not empty here: an empty list takes the blocked branch below.
                    btnKoef1.updateValue(
                        line[0],
                        lineWithMarket.oldKoefs?.getOrNull(0),
                        withAnimation
                    )
                    // The last odd always goes to the third button, so it shows index 1 for two
                    // odds and index 2 for three odds. Its old value is looked up at the same
                    // index.
                    btnKoef3.updateValue(
                        line[line.size - 1],
                        lineWithMarket.oldKoefs?.getOrNull(line.size - 1),
                        withAnimation
                    )
                    // Disabled or event-blocked lines block the outer buttons the same way as the
                    // middle one.
                    if (lineWithMarket.isDisabled || isEventBlocked) {
                        btnKoef1.isBlocked = true
                        btnKoef3.isBlocked = true
                    }
                    btnKoef1.setActive(
                        lineWithMarket.selectedOddPosition == 0
                    )
                    // Selection on the third button is matched against the last index, so it
                    // follows the line size: 1 for two odds and 2 for three.
                    btnKoef3.setActive(
                        lineWithMarket.selectedOddPosition == lineWithMarket.lineKoefs.size - 1
                    )
                } else {
                    // Opacity is reset to full because the blocked state shows only blocked
                    // buttons. The middle one appears only when the sport's blocked count for
                    // results is not 2.
                    alpha = 1f
                    btnKoef1.block()
                    if (item.item.sport.getBlockedKoefsCountForResult() == 2) {
                        btnKoef2.isVisible = false
                    } else {
                        btnKoef2.isVisible = true
                        btnKoef2.block()
                    }
                    btnKoef3.block()
                }
                // This runs on every bind, blocked or not, so outright captions are always
                // rewritten for the current item.
                bindYesNoType(item, holder)
            }
        }
    }

    /**
     * Sets the captions of the outer buttons. Live outrights get yes/no strings or "1"/"2", and
     * all other events clear both captions, so a holder bound earlier to an outright does not keep
     * its labels.
     */
    private fun bindYesNoType(item: Item, holder: ViewHolder) {
        val resources = holder.itemView.resources
        with(holder.binding) {
            if (item.item.outrightData.isLiveOutright) {
                if (item.item.outrightData.isYesNoType) {
                    btnKoef1.koefDescription = resources.getString(R.string.live_outright_yes)
                    btnKoef3.koefDescription = resources.getString(R.string.live_outright_no)
                } else {
                    btnKoef1.koefDescription = "1"
                    btnKoef3.koefDescription = "2"
                }
            } else {
                btnKoef1.koefDescription = ""
                btnKoef3.koefDescription = ""
            }
        }
    }
}
