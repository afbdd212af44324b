/*
 * Shows one "both score" market for an event: a win cell and a draw cell for one side, then yes
 * and no cells under a title. Calling update takes an X5BaseItem and asks its x5BindHelper for the
 * event's BothScoreLines. It stores the item and the lines, hides all four win/draw cells, then
 * shows the first-side or second-side pair depending on whether the event's firstPlayer equals
 * winPlayer. Every cell is filled in one of two modes chosen by isSelectionKoefs: setActive in
 * selection mode, or update with outcome flags otherwise. Clicks reach the outer listener only in
 * selection mode, and they read the item and lines from the latest update.
 */
package biz.cylevik.winline.presentation.views.x5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.isVisible
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutX50BothScoreViewBinding
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

class X50BothScoreView : FrameLayout {

    /**
     * Each constructor calls init, which assigns this, so it is ready before any other method can
     * run.
     */
    private lateinit var binding: LayoutX50BothScoreViewBinding
    /**
     * Stays null until the first update. The click handlers compare isSelectionKoefs() to true, so
     * a click before any update does nothing.
     */
    private var item: X5BaseItem? = null
    /**
     * Set from the item in update and read by the click handlers, so a click always reports lines
     * from the most recent item.
     */
    private var lines: X5BindHelper.BothScoreLines? = null
    /**
     * Receives one of the four X5Line values in the stored lines, chosen by which cell was
     * clicked.
     */
    private var koefsClickListener: ((X5Line) -> Unit)? = null
    /**
     * Its Boolean is returned from each cell's OnTouchListener. When no listener is set, false is
     * returned, so the cell's own click handling still runs. Returning true consumes the event,
     * and the click listeners below are then skipped.
     */
    private var koefsTouchListener: ((MotionEvent) -> Boolean)? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * The attrs parameter is accepted but not read here, so XML attributes set on this view have
     * no effect on its cells.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        // Passing this with attachToParent true makes the inflated layout a child of this
        // FrameLayout.
        binding = LayoutX50BothScoreViewBinding.inflate(LayoutInflater.from(context), this, true)
        with(binding){
            vgKoefWinFirstTeam.setAutoSizeForDescription()
            vgKoefWinSecondTeam.setAutoSizeForDescription()
            vgKoefDrawFirstTeam.setAutoSizeForDescription()
            vgKoefDrawSecondTeam.setAutoSizeForDescription()
            // Both draw cells report drawLine and both win cells report winLine. Only one cell of
            // each pair is visible at a time, so the two handlers never compete.
            vgKoefDrawFirstTeam.setOnClickListener {
                if (item?.isSelectionKoefs() == true) {
                    lines?.let { koefsClickListener?.invoke(it.drawLine) }
                }
            }
            vgKoefDrawSecondTeam.setOnClickListener {
                if (item?.isSelectionKoefs() == true) {
                    lines?.let { koefsClickListener?.invoke(it.drawLine) }
                }
            }
            vgKoefWinFirstTeam.setOnClickListener {
                if (item?.isSelectionKoefs() == true) {
                    lines?.let { koefsClickListener?.invoke(it.winLine) }
                }
            }
            vgKoefWinSecondTeam.setOnClickListener {
                if (item?.isSelectionKoefs() == true) {
                    lines?.let { koefsClickListener?.invoke(it.winLine) }
                }
            }
            vgKoefYes.setOnClickListener {
                if (item?.isSelectionKoefs() == true) {
                    lines?.let { koefsClickListener?.invoke(it.yesLine) }
                }
            }
            vgKoefNo.setOnClickListener {
                if (item?.isSelectionKoefs() == true) {
                    lines?.let { koefsClickListener?.invoke(it.noLine) }
                }
            }
            // Touch listeners go on all six cells in every mode. Only the click listeners are
            // gated by isSelectionKoefs.
            vgKoefDrawFirstTeam.setOnTouchListener { _, event -> koefsTouchListener?.invoke(event) ?: false }
            vgKoefDrawSecondTeam.setOnTouchListener { _, event -> koefsTouchListener?.invoke(event) ?: false }
            vgKoefWinFirstTeam.setOnTouchListener { _, event -> koefsTouchListener?.invoke(event) ?: false }
            vgKoefWinSecondTeam.setOnTouchListener { _, event -> koefsTouchListener?.invoke(event) ?: false }
            vgKoefYes.setOnTouchListener { _, event -> koefsTouchListener?.invoke(event) ?: false }
            vgKoefNo.setOnTouchListener { _, event -> koefsTouchListener?.invoke(event) ?: false }
        }
    }

    /**
     * Replaces any earlier listener. The parameter is non-null, so this method cannot clear it.
     */
    fun setKoefsClickListener(listener: ((X5Line) -> Unit)) {
        this.koefsClickListener = listener
    }

    fun setKoefsTouchListener(listener: ((MotionEvent) -> Boolean)) {
        this.koefsTouchListener = listener
    }

    /**
     * The lines are stored before the item, and both fields are used by the click handlers
     * afterwards.
     */
    fun update(item: X5BaseItem) {
        this.lines = item.x5BindHelper.getBothScoreLines(item.event)
        this.item = item
        with(binding){
            // All four side cells are hidden first, so a reused view does not keep showing stale
            // cells. For example, after a first-side item, a second-side item would otherwise
            // leave the first-side win and draw cells visible.
            vgKoefWinFirstTeam.isVisible = false
            vgKoefWinSecondTeam.isVisible = false
            vgKoefDrawSecondTeam.isVisible = false
            vgKoefDrawFirstTeam.isVisible = false
            // If firstPlayer is "A" and winPlayer is "A", the first-side win and draw cells are
            // shown. If winPlayer is "B", the second-side cells are shown instead. The !! is
            // needed because lines is a mutable property, which cannot be smart-cast.
            if (item.event.firstPlayer == lines!!.winPlayer) {
                bindWinFirst(item, lines!!)
                bindDrawFirst(item, lines!!)
            } else {
                bindDrawSecond(item, lines!!)
                bindWinSecond(item, lines!!)
            }
            // The yes/no cells and the title are bound for every item, whichever side is shown.
            bindBothKoefs(item, lines!!)
        }
    }

    // первый участник должен выиграть
    private fun bindWinFirst(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        // The cell is made visible before its values are set. The mode then decides whether only
        // selection state or full outcome state is drawn.
        with(binding){
            vgKoefWinFirstTeam.isVisible = true
            if (item.isSelectionKoefs()) {
                bindBothKoefsForSelectionFirst(item, lines)
            } else {
                bindBothStaticKoefsFirst(item, lines)
            }
        }
    }

    /**
     * In selection mode, only three things are shown: whether the user picked winLine, the label
     * built from winPlayer, and the line's koef.
     */
    private fun bindBothKoefsForSelectionFirst(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefWinFirstTeam.setActive(
                    active = item.isUserSelectedLine(lines.winLine),
                    description = context.getString(R.string.x5_will_win, lines.winPlayer),
                    value = lines.winLine.koef
            )
        }
    }

    /**
     * In outcome mode, the actual-win, win and fail flags are looked up by winLine.ordinal,
     * alongside the user-selected state.
     */
    private fun bindBothStaticKoefsFirst(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefWinFirstTeam.update(
                    actualIsWin = item.isActualWin(lines.winLine.ordinal),
                    isWin = item.isWin(lines.winLine.ordinal),
                    isFail = item.isFail(lines.winLine.ordinal),
                    active = item.isUserSelectedLine(lines.winLine),
                    description = context.getString(R.string.x5_will_win, lines.winPlayer),
                    value = lines.winLine.koef
            )
        }
    }

    // второй участник должен выиграть
    private fun bindWinSecond(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        // Mirrors bindWinFirst for the second-side win cell, with the same label and line.
        with(binding){
            vgKoefWinSecondTeam.isVisible = true
            if (item.isSelectionKoefs()) {
                bindWinSelectionSecond(item, lines)
            } else {
                bindWinStaticSecond(item, lines)
            }
        }
    }

    private fun bindWinSelectionSecond(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefWinSecondTeam.setActive(
                    active = item.isUserSelectedLine(lines.winLine),
                    description = context.getString(R.string.x5_will_win, lines.winPlayer),
                    value = lines.winLine.koef
            )
        }
    }

    /**
     * Uses the same ordinal lookups as bindBothStaticKoefsFirst, only targeting the second-side
     * cell.
     */
    private fun bindWinStaticSecond(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefWinSecondTeam.update(
                    actualIsWin = item.isActualWin(lines.winLine.ordinal),
                    isWin = item.isWin(lines.winLine.ordinal),
                    isFail = item.isFail(lines.winLine.ordinal),
                    active = item.isUserSelectedLine(lines.winLine),
                    description = context.getString(R.string.x5_will_win, lines.winPlayer),
                    value = lines.winLine.koef
            )
        }
    }

    /**
     * Mirrors bindWinFirst for the first-side draw cell. Its label is the plain draw string, with
     * no player name.
     */
    private fun bindDrawFirst(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        with(binding){
        vgKoefDrawFirstTeam.isVisible = true
            if (item.isSelectionKoefs()) {
                bindDrawSelectionFirst(item, lines)
            } else {
                bindDrawStaticFirst(item, lines)
            }
        }
    }

    private fun bindDrawSelectionFirst(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefDrawFirstTeam.setActive(
                    active = item.isUserSelectedLine(lines.drawLine),
                    description = context.getString(R.string.x5_draw),
                    value = lines.drawLine.koef
            )
        }
    }

    /**
     * Outcome flags for the draw cell are looked up by drawLine.ordinal.
     */
    private fun bindDrawStaticFirst(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefDrawFirstTeam.update(
                    actualIsWin = item.isActualWin(lines.drawLine.ordinal),
                    isWin = item.isWin(lines.drawLine.ordinal),
                    isFail = item.isFail(lines.drawLine.ordinal),
                    active = item.isUserSelectedLine(lines.drawLine),
                    description = context.getString(R.string.x5_draw),
                    value = lines.drawLine.koef
            )
        }
    }

    /**
     * Mirrors bindDrawFirst for the second-side draw cell. It is called only when firstPlayer
     * differs from winPlayer.
     */
    private fun bindDrawSecond(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        with(binding){
            vgKoefDrawSecondTeam.isVisible = true
            if (item.isSelectionKoefs()) {
                bindDrawSelectionSecond(item, lines)
            } else {
                bindDrawStaticSecond(item, lines)
            }
        }
    }

    private fun bindDrawSelectionSecond(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefDrawSecondTeam.setActive(
                    active = item.isUserSelectedLine(lines.drawLine),
                    description = context.getString(R.string.x5_draw),
                    value = lines.drawLine.koef
            )
        }
    }

    private fun bindDrawStaticSecond(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        binding.apply {
            vgKoefDrawSecondTeam.update(
                    actualIsWin = item.isActualWin(lines.drawLine.ordinal),
                    isWin = item.isWin(lines.drawLine.ordinal),
                    isFail = item.isFail(lines.drawLine.ordinal),
                    active = item.isUserSelectedLine(lines.drawLine),
                    description = context.getString(R.string.x5_draw),
                    value = lines.drawLine.koef
            )
        }
    }

    /**
     * Fills the yes/no cells in the same mode as the side cells. It then adjusts the title's
     * spacing and text to match the side shown.
     */
    private fun bindBothKoefs(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        if (item.isSelectionKoefs()) {
            bindBothKoefsSelection(item, lines)
        } else {
            bindBothKoefsStatic(item, lines)
        }
        with(binding){
            tvBothScoreTitle.run {
                // The cast requires the parent layout to give the title MarginLayoutParams. Any
                // other params type throws ClassCastException here.
                val params = layoutParams as MarginLayoutParams
                if (item.event.firstPlayer == lines.winPlayer) {
                    // The title gets a 9dp top margin only when the first-side cells are shown.
                    // Otherwise the margin is reset to 0, so a reused view drops the earlier
                    // value.
                    params.topMargin = DimensionUtils.getDp(9f)
                } else {
                    params.topMargin = 0
                }
                // Assigning layoutParams back triggers a new layout pass, which applies the
                // changed margin.
                layoutParams = params
            }
            // The title is formatted from winPlayerAndBothScore, not from winPlayer alone.
            tvBothScoreTitle.text = context.getString(
                R.string.x5_both_score_will_win_title,
                lines.winPlayerAndBothScore
            )
        }

    }

    /**
     * Selection mode for yes/no shows only each line's picked state, label and koef.
     */
    private fun bindBothKoefsSelection(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        with(binding){
            vgKoefYes.setActive(
                active = item.isUserSelectedLine(lines.yesLine),
                    description = resources.getString(R.string.x5_yes),
                    value = lines.yesLine.koef
            )
            vgKoefNo.setActive(
                    active = item.isUserSelectedLine(lines.noLine),
                    description = resources.getString(R.string.x5_no),
                    value = lines.noLine.koef
            )
        }
    }

    /**
     * Outcome mode for yes/no uses each line's ordinal for the actual-win, win and fail flags,
     * just as the side cells do.
     */
    private fun bindBothKoefsStatic(item: X5BaseItem, lines: X5BindHelper.BothScoreLines) {
        with(binding){
            vgKoefYes.update(
                    actualIsWin = item.isActualWin(lines.yesLine.ordinal),
                    isWin = item.isWin(lines.yesLine.ordinal),
                    isFail = item.isFail(lines.yesLine.ordinal),
                    active = item.isUserSelectedLine(lines.yesLine),
                    description = resources.getString(R.string.x5_yes),
                    value = lines.yesLine.koef
            )
            vgKoefNo.update(
                    actualIsWin = item.isActualWin(lines.noLine.ordinal),
                    isWin = item.isWin(lines.noLine.ordinal),
                    isFail = item.isFail(lines.noLine.ordinal),
                    active = item.isUserSelectedLine(lines.noLine),
                    description = resources.getString(R.string.x5_no),
                    value = lines.noLine.koef
            )
        }
    }
}
