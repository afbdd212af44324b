/*
 * Builds a vertical panel of betting cells: a first-team win/draw pair on top, a title, a row with
 * "less" and "more" cells side by side, and a second-team draw/win pair at the bottom. update()
 * must run before taps do anything, because the click handlers read the item and lines it stores.
 * Each update hides all four team cells and shows only the pair on the side whose player equals
 * winPlayer. Every shown cell is bound in one of two modes chosen by isSelectionKoefs(). Taps
 * report the cell's X5Line only in selection mode, while raw touch events always go to an outside
 * listener.
 */
package biz.cylevik.winline.presentation.views.x5

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams

import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

class X50TotalView : LinearLayout {
    /**
     * The four team cells and the less/more pair are lateinit, but every constructor calls init,
     * which assigns all of them. So they are ready once construction ends.
     */
    private lateinit var vgKoefWinFirstTeam: X50KoefView
    private lateinit var vgKoefDrawFirstTeam: X50KoefView
    private lateinit var tvTotalTitle: TextView
    private lateinit var vgKoefLess: X50KoefView
    private lateinit var vgKoefMore: X50KoefView
    private lateinit var vgKoefDrawSecondTeam: X50KoefView
    private lateinit var vgKoefWinSecondTeam: X50KoefView

    /**
     * Receives the X5Line behind a tapped cell. While it is null, taps are dropped.
     */
    private var koefsClickListener: ((line: X5Line) -> Unit)? = null
    /**
     * The Boolean it returns is what each cell's OnTouchListener returns. When unset, the cells
     * return false and normal touch handling, clicks included, goes on.
     */
    private var koefsTouchListener: ((MotionEvent) -> Boolean)? = null

    /**
     * The property initializer runs after the super call and before any secondary constructor
     * body, so the font is loaded by the time init applies it to the title.
     */
    private val typefaceSfProDisplayRegular: Typeface? =
        ResourcesCompat.getFont(context, R.font.sf_pro_display_regular)


    /**
     * Snapshot from the last update(). The click handlers read it when a tap happens, not when the
     * handler is created, so they always act on the latest bind.
     */
    private var lines: X5BindHelper.Lines1x2Total? = null
    private var item: X5BaseItem? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Children are added in the order they appear top to bottom, since a vertical LinearLayout
     * lays them out in addView order.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        vgKoefWinFirstTeam = X50KoefView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setAutoSizeForDescription()
        }
        vgKoefWinFirstTeam.also { addView(it) }
        vgKoefDrawFirstTeam = X50KoefView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes pixels, so each gap is the value DimensionUtils.getDp returns
                // for the given number.
                setMargins(0, DimensionUtils.getDp(6f), 0, 0)
            }
            setAutoSizeForDescription()
        }
        vgKoefDrawFirstTeam.also { addView(it) }
        tvTotalTitle = AppCompatTextView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    // This 9 is only the starting value: bindTotalKoefs overwrites the title's top
                    // margin on every update.
                    setMargins(0, DimensionUtils.getDp(9f), 0, 0)
                }
            setTextColor(ContextCompat.getColor(context, R.color.grey_151A2D))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = typefaceSfProDisplayRegular
            // Long titles wrap to at most two lines, then end in an ellipsis.
            maxLines = 2
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
        }
        tvTotalTitle.also { addView(it) }
        // Both cells in this row have width 0 and weight 1, so they split the width left after the
        // less cell's 18 right margin. For example, with a 300 px row and an 18 px margin, each
        // cell gets 141 px.
        LinearLayout(context).apply {
            id = ViewCompat.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(0, DimensionUtils.getDp(6f), 0, 0)
                }
            // The less cell is placed first, so it sits on the left and the more cell on the
            // right.
            X50KoefView(context).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    setMargins(0, 0, DimensionUtils.getDp(18f), 0)
                }
                setAutoSizeForDescription()
            }.also {
                vgKoefLess = it
                addView(it)
            }
            X50KoefView(context).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                setAutoSizeForDescription()
            }.also {
                vgKoefMore = it
                addView(it)
            }
        }.also { addView(it) }
        vgKoefDrawSecondTeam = X50KoefView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(0, DimensionUtils.getDp(6f), 0, 0)
                }
            setAutoSizeForDescription()
        }
        vgKoefDrawSecondTeam.also { addView(it) }
        vgKoefWinSecondTeam = X50KoefView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    setMargins(0, DimensionUtils.getDp(6f), 0, 0)
                }
            setAutoSizeForDescription()
        }
        vgKoefWinSecondTeam.also { addView(it) }
        // This must come last, because setListeners reaches all six cells and would fail on an
        // unassigned lateinit.
        setListeners()
    }

    private fun setListeners() {
        // Both draw cells report drawLine and both win cells report winLine, whichever side is
        // showing. A tap does nothing outside selection mode, before the first update() (item and
        // lines are still null), or when no click listener is set.
        vgKoefDrawFirstTeam.setOnClickListener {
            if (item?.isSelectionKoefs() == true) {
                lines?.drawLine?.also { koefsClickListener?.invoke(it) }
            }
        }
        vgKoefDrawSecondTeam.setOnClickListener {
            if (item?.isSelectionKoefs() == true) {
                lines?.drawLine?.also { koefsClickListener?.invoke(it) }
            }
        }
        vgKoefWinFirstTeam.setOnClickListener {
            if (item?.isSelectionKoefs() == true) {
                lines?.winLine?.also { koefsClickListener?.invoke(it) }
            }
        }
        vgKoefWinSecondTeam.setOnClickListener {
            if (item?.isSelectionKoefs() == true) {
                lines?.winLine?.also { koefsClickListener?.invoke(it) }
            }
        }
        vgKoefMore.setOnClickListener {
            if (item?.isSelectionKoefs() == true) {
                lines?.moreLine?.also { koefsClickListener?.invoke(it) }
            }
        }
        vgKoefLess.setOnClickListener {
            if (item?.isSelectionKoefs() == true) {
                lines?.lessLine?.also { koefsClickListener?.invoke(it) }
            }
        }
        // The View argument is unused. When the outside listener returns true, the cell's own
        // touch handling is skipped for that event, so the click handlers above may not fire for
        // that gesture.
        vgKoefDrawFirstTeam.setOnTouchListener { v, event ->
            koefsTouchListener?.invoke(event) ?: false
        }
        vgKoefDrawSecondTeam.setOnTouchListener { v, event ->
            koefsTouchListener?.invoke(event) ?: false
        }
        vgKoefWinFirstTeam.setOnTouchListener { v, event ->
            koefsTouchListener?.invoke(event) ?: false
        }
        vgKoefWinSecondTeam.setOnTouchListener { v, event ->
            koefsTouchListener?.invoke(event) ?: false
        }
        vgKoefMore.setOnTouchListener { v, event ->
            koefsTouchListener?.invoke(event) ?: false
        }
        vgKoefLess.setOnTouchListener { v, event ->
            koefsTouchListener?.invoke(event) ?: false
        }
    }

    /**
     * Only stores the callback and does not attach it to any view. The handlers from setListeners
     * read the field when a tap happens, so calling this after init still works, and a new call
     * replaces the old callback.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setKoefsClickListener(listener: ((line: X5Line) -> Unit)) {
        koefsClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setKoefsTouchListener(listener: ((MotionEvent) -> Boolean)) {
        koefsTouchListener = listener
    }

    /**
     * Fetches the lines for the item's event, stores both for the click handlers, and then binds
     * the cells. The four team cells are hidden first, because the same view may be updated again
     * with the other side winning. Without this, cells from the earlier side would stay visible.
     * The less/more row is never hidden here.
     */
    @SuppressLint("SetTextI18n")
    fun update(item: X5BaseItem) {
        val lines = item.x5BindHelper.get1x2TotalLines(item.event)
        this.item = item
        this.lines = lines
        vgKoefWinFirstTeam.visibility = GONE
        vgKoefWinSecondTeam.visibility = GONE
        vgKoefDrawSecondTeam.visibility = GONE
        vgKoefDrawFirstTeam.visibility = GONE
        // If the event's firstPlayer equals winPlayer, only the top pair is shown, in
        // win-then-draw order. Otherwise only the bottom pair is shown. Either way, the title is
        // bound afterwards.
        if (item.event.firstPlayer == lines.winPlayer) {
            bindWinFirst(item, lines)
            bindDrawFirst(item, lines)
        } else {
            bindDrawSecond(item, lines)
            bindWinSecond(item, lines)
        }
        bindTotalKoefs(item, lines)
    }

    /**
     * Makes the top win cell visible, then binds it in selection or static mode.
     */
    private fun bindWinFirst(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        vgKoefWinFirstTeam.visibility = VISIBLE
        if (item.isSelectionKoefs()) {
            bindTotalKoefsForSelectionFirst(item, lines)
        } else {
            bindTotalStaticKoefsFirst(item, lines)
        }
    }

    /**
     * Selection mode passes setActive only whether the user picked this line, a label built from
     * winPlayer, and the line's koef.
     */
    private fun bindTotalKoefsForSelectionFirst(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefWinFirstTeam.setActive(item.isUserSelectedLine(lines.winLine),
            context.getString(R.string.x5_will_win, lines.winPlayer),
            lines.winLine.koef)
    }

    /**
     * Static mode passes three result flags looked up by the line's ordinal, plus the
     * user-selection flag, label and koef.
     */
    private fun bindTotalStaticKoefsFirst(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefWinFirstTeam.update(
            item.isWin(lines.winLine.ordinal),
            item.isActualWin(lines.winLine.ordinal),
            item.isFail(lines.winLine.ordinal),
            item.isUserSelectedLine(lines.winLine),
            context.getString(R.string.x5_will_win, lines.winPlayer),
            lines.winLine.koef)
    }

    /**
     * Mirrors the top-pair win binding; only the target cell differs.
     */
    private fun bindWinSecond(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        vgKoefWinSecondTeam.visibility = VISIBLE
        if (item.isSelectionKoefs()) {
            bindWinSelectionSecond(item, lines)
        } else {
            bindWinStaticSecond(item, lines)
        }
    }

    private fun bindWinSelectionSecond(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefWinSecondTeam.setActive(item.isUserSelectedLine(lines.winLine),
            context.getString(R.string.x5_will_win, lines.winPlayer),
            lines.winLine.koef)
    }

    private fun bindWinStaticSecond(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefWinSecondTeam.update(
            item.isWin(lines.winLine.ordinal),
            item.isActualWin(lines.winLine.ordinal),
            item.isFail(lines.winLine.ordinal),
            item.isUserSelectedLine(lines.winLine),
            context.getString(R.string.x5_will_win, lines.winPlayer),
            lines.winLine.koef)
    }

    /**
     * The draw label takes no player argument, unlike the win label.
     */
    private fun bindDrawFirst(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        vgKoefDrawFirstTeam.visibility = VISIBLE
        if (item.isSelectionKoefs()) {
            bindDrawSelectionFirst(item, lines)
        } else {
            bindDrawStaticFirst(item, lines)
        }
    }

    private fun bindDrawSelectionFirst(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefDrawFirstTeam.setActive(item.isUserSelectedLine(lines.drawLine),
            context.getString(R.string.x5_draw),
            lines.drawLine.koef)
    }

    private fun bindDrawStaticFirst(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefDrawFirstTeam.update(
            item.isWin(lines.drawLine.ordinal),
            item.isActualWin(lines.drawLine.ordinal),
            item.isFail(lines.drawLine.ordinal),
            item.isUserSelectedLine(lines.drawLine),
            context.getString(R.string.x5_draw),
            lines.drawLine.koef,
        )
    }

    /**
     * Mirrors bindDrawFirst for the bottom draw cell.
     */
    private fun bindDrawSecond(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        vgKoefDrawSecondTeam.visibility = VISIBLE
        if (item.isSelectionKoefs()) {
            bindDrawSelectionSecond(item, lines)
        } else {
            bindDrawStaticSecond(item, lines)
        }
    }

    private fun bindDrawSelectionSecond(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefDrawSecondTeam.setActive(item.isUserSelectedLine(lines.drawLine),
            context.getString(R.string.x5_draw), lines.drawLine.koef)
    }

    private fun bindDrawStaticSecond(
        item: X5BaseItem,
        lines: X5BindHelper.Lines1x2Total,
    ) {
        vgKoefDrawSecondTeam.update(
            item.isWin(lines.drawLine.ordinal),
            item.isActualWin(lines.drawLine.ordinal),
            item.isFail(lines.drawLine.ordinal),
            item.isUserSelectedLine(lines.drawLine),
            context.getString(R.string.x5_draw),
            lines.drawLine.koef,
        )
    }

    /**
     * The less/more cells are bound in the same mode as the team cells. The title's top margin is
     * then set by which pair is showing: 9 when the top pair sits above it, 0 when the top pair is
     * gone and the title is the first visible child.
     */
    private fun bindTotalKoefs(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        if (item.isSelectionKoefs()) {
            bindTotalSelection(item, lines)
        } else {
            bindTotalStatic(item, lines)
        }
        tvTotalTitle.updateLayoutParams<MarginLayoutParams> {
            if (item.event.firstPlayer == lines.winPlayer) {
                topMargin = DimensionUtils.getDp(9f)
            } else {
                topMargin = 0
            }
        }
        // The title text comes from moreLessPlayer and event.getTotal(), which may differ from the
        // winPlayer used for the win label.
        tvTotalTitle.text = context.getString(R.string.x5_1x2_total_will_win_title,
            lines.moreLessPlayer, item.event.getTotal())
    }

    /**
     * In selection mode, both cells show only whether the user picked that line, plus the label
     * and koef.
     */
    private fun bindTotalSelection(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        vgKoefLess.setActive(item.isUserSelectedLine(lines.lessLine),
            resources.getString(R.string.x5_less), lines.lessLine.koef)
        vgKoefMore.setActive(item.isUserSelectedLine(lines.moreLine),
            resources.getString(R.string.x5_more), lines.moreLine.koef)
    }

    /**
     * In static mode, each cell gets the same three ordinal-based result flags as the team cells,
     * plus the selection flag, label and koef.
     */
    private fun bindTotalStatic(item: X5BaseItem, lines: X5BindHelper.Lines1x2Total) {
        vgKoefLess.update(
            item.isWin(lines.lessLine.ordinal),
            item.isActualWin(lines.lessLine.ordinal),
            item.isFail(lines.lessLine.ordinal),
            item.isUserSelectedLine(lines.lessLine),
            resources.getString(R.string.x5_less),
            lines.lessLine.koef
        )
        vgKoefMore.update(
            item.isWin(lines.moreLine.ordinal),
            item.isActualWin(lines.moreLine.ordinal),
            item.isFail(lines.moreLine.ordinal),
            item.isUserSelectedLine(lines.moreLine),
            resources.getString(R.string.x5_more),
            lines.moreLine.koef
        )
    }
}
