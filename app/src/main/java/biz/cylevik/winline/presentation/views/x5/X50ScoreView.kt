/*
 * Shows four coefficient rows for one X5 item's score lines, filled from the ScoreLines that the
 * item's bind helper derives from its event. Each call to update stores the item and its lines and
 * then rebinds every row, and the row click handlers read those stored values, so taps before the
 * first update do nothing. In selection mode rows show only the active state, and taps pass the
 * row's X5Line to the click listener. Otherwise rows show win and fail results looked up by the
 * line's ordinal. Touch events on every row go first to an optional touch listener.
 */
package biz.cylevik.winline.presentation.views.x5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutX50ScoreViewBinding
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

class X50ScoreView : FrameLayout {
    /**
     * Assigned in init, which every constructor calls, so it is set before update or any bind
     * method runs.
     */
    private lateinit var binding: LayoutX50ScoreViewBinding

    /**
     * Cached by update for the click handlers; stays null until the first update.
     */
    private var item: X5BaseItem? = null
    private var lines: X5BindHelper.ScoreLines? = null

    /**
     * Null until set, and while null, row clicks are dropped even in selection mode.
     */
    private var koefsClickListener: ((X5Line) -> Unit)? = null
    /**
     * Returning true from this consumes the touch, so the row's own click handling, and with it
     * koefsClickListener, does not run for that gesture.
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

    private fun init(context: Context, attributeSet: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated rows become direct children of this FrameLayout.
        binding = LayoutX50ScoreViewBinding.inflate(inflater, this as ViewGroup, true)

        // A click counts only if an item has been bound, it is in selection mode and its lines
        // exist; then the listener gets this row's line from the cached ScoreLines.
        binding.vgKoefLine1.setOnClickListener {
            // Copying the mutable property into a local val lets the null check smart-cast it.
            val item = item
            if (item == null || !item.isSelectionKoefs()) return@setOnClickListener

            val lines = lines
            if (lines == null) return@setOnClickListener

            koefsClickListener?.invoke(lines.line1)
        }
        binding.vgKoefLine2.setOnClickListener {
            val item = item
            if (item == null || !item.isSelectionKoefs()) return@setOnClickListener

            val lines = lines
            if (lines == null) return@setOnClickListener

            koefsClickListener?.invoke(lines.line2)
        }
        binding.vgKoefLine3.setOnClickListener {
            val item = item
            if (item == null || !item.isSelectionKoefs()) return@setOnClickListener

            val lines = lines
            if (lines == null) return@setOnClickListener

            koefsClickListener?.invoke(lines.line3)
        }
        binding.vgKoefLine4.setOnClickListener {
            val item = item
            if (item == null || !item.isSelectionKoefs()) return@setOnClickListener

            val lines = lines
            if (lines == null) return@setOnClickListener

            koefsClickListener?.invoke(lines.line4)
        }
        // With no touch listener this returns false, so the row handles the touch itself and
        // clicks still work.
        binding.vgKoefLine1.setOnTouchListener { _, event ->
            val listener = koefsTouchListener
            listener != null && listener.invoke(event)
        }
        binding.vgKoefLine2.setOnTouchListener { _, event ->
            val listener = koefsTouchListener
            listener != null && listener.invoke(event)
        }
        binding.vgKoefLine3.setOnTouchListener { _, event ->
            val listener = koefsTouchListener
            listener != null && listener.invoke(event)
        }
        binding.vgKoefLine4.setOnTouchListener { _, event ->
            val listener = koefsTouchListener
            listener != null && listener.invoke(event)
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setKoefsClickListener(listener: (X5Line) -> Unit) {
        koefsClickListener = listener
    }

    fun setKoefsTouchListener(listener: (MotionEvent) -> Boolean) {
        koefsTouchListener = listener
    }

    /**
     * Lines are computed before either field changes, and both are stored before binding, so later
     * clicks use the same item and lines that the rows display.
     */
    fun update(item: X5BaseItem) {
        val lines = item.x5BindHelper.getScoreLines(item.event)

        this.item = item
        this.lines = lines

        bindLine1(item, lines)
        bindLine2(item, lines)
        bindLine3(item, lines)
        bindLine4(item, lines)
    }

    /**
     * Selection mode shows only whether the user picked this line, plus its label and koef; result
     * mode also marks actual win, win and fail.
     */
    private fun bindLine1(item: X5BaseItem, lines: X5BindHelper.ScoreLines) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefLine1.setActive(
                active = item.isUserSelectedLine(lines.line1),
                description = context.getString(R.string.x5_score_line_1),
                value = lines.line1.koef
            )
        } else {
            // The enum ordinal is the code passed to the item's result checks; a line declared
            // third in X5Line gives code 2.
            val lineCode = lines.line1.ordinal
            binding.vgKoefLine1.update(
                actualIsWin = item.isActualWin(lineCode),
                isWin = item.isWin(lineCode),
                isFail = item.isFail(lineCode),
                active = item.isUserSelectedLine(lines.line1),
                description = context.getString(R.string.x5_score_line_1),
                value = lines.line1.koef
            )
        }
    }

    /**
     * Same as bindLine1 for the second row, using line2 and its label.
     */
    private fun bindLine2(item: X5BaseItem, lines: X5BindHelper.ScoreLines) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefLine2.setActive(
                active = item.isUserSelectedLine(lines.line2),
                description = context.getString(R.string.x5_score_line_2),
                value = lines.line2.koef
            )
        } else {
            val lineCode = lines.line2.ordinal
            binding.vgKoefLine2.update(
                actualIsWin = item.isActualWin(lineCode),
                isWin = item.isWin(lineCode),
                isFail = item.isFail(lineCode),
                active = item.isUserSelectedLine(lines.line2),
                description = context.getString(R.string.x5_score_line_2),
                value = lines.line2.koef
            )
        }
    }

    /**
     * Same as bindLine1 for the third row, using line3 and its label.
     */
    private fun bindLine3(item: X5BaseItem, lines: X5BindHelper.ScoreLines) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefLine3.setActive(
                active = item.isUserSelectedLine(lines.line3),
                description = context.getString(R.string.x5_score_line_3),
                value = lines.line3.koef
            )
        } else {
            val lineCode = lines.line3.ordinal
            binding.vgKoefLine3.update(
                actualIsWin = item.isActualWin(lineCode),
                isWin = item.isWin(lineCode),
                isFail = item.isFail(lineCode),
                active = item.isUserSelectedLine(lines.line3),
                description = context.getString(R.string.x5_score_line_3),
                value = lines.line3.koef
            )
        }
    }

    /**
     * Same as bindLine1 for the fourth row, using line4 and its label.
     */
    private fun bindLine4(item: X5BaseItem, lines: X5BindHelper.ScoreLines) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefLine4.setActive(
                active = item.isUserSelectedLine(lines.line4),
                description = context.getString(R.string.x5_score_line_4),
                value = lines.line4.koef
            )
        } else {
            val lineCode = lines.line4.ordinal
            binding.vgKoefLine4.update(
                actualIsWin = item.isActualWin(lineCode),
                isWin = item.isWin(lineCode),
                isFail = item.isFail(lineCode),
                active = item.isUserSelectedLine(lines.line4),
                description = context.getString(R.string.x5_score_line_4),
                value = lines.line4.koef
            )
        }
    }
}
