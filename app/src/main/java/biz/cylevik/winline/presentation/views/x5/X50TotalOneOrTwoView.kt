/*
 * Shows two over/under blocks, one per player, each with a "less" cell and a "more" cell built
 * from an X5BaseItem. update() asks the item's x5BindHelper for the four lines of the event,
 * caches the item and lines, sets both titles, then binds every cell. Each cell is bound as a
 * selectable choice via setActive when isSelectionKoefs() is true, otherwise as a settled result
 * via update. Clicks read the cached item and lines at click time and report the chosen X5Line,
 * while touches go to a separate touch listener.
 */
package biz.cylevik.winline.presentation.views.x5

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import biz.cylevik.winline.R
import biz.cylevik.winline.databinding.LayoutX50TotalOneOrTwoViewBinding
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

/**
 * Lint's ClickableViewAccessibility check is silenced because the four cells get touch listeners
 * that never call performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class X50TotalOneOrTwoView : FrameLayout {

    /**
     * Assigned in init, which every constructor calls, so it is set before any other member reads
     * it.
     */
    private lateinit var binding: LayoutX50TotalOneOrTwoViewBinding
    /**
     * Only one listener is held, and a later setter call replaces it; while null, clicks do
     * nothing.
     */
    private var koefsClickListener: ((X5Line) -> Unit)? = null
    /**
     * While null, each touch handler returns false, so the event is not consumed and the cell's
     * own click handling still runs.
     */
    private var koefsTouchListener: ((MotionEvent) -> Boolean)? = null

    /**
     * Null until the first update(), so every click is dropped before the view has been bound.
     */
    private var item: X5BaseItem? = null
    private var lines: X5BindHelper.TotalOneOrTwoLines? = null

    /**
     * Each constructor delegates to init, so the layout is inflated whichever constructor the
     * framework or caller uses.
     */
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

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = LayoutX50TotalOneOrTwoViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // All four cells get the same description sizing before any text is bound.
        binding.vgKoefFirstTeamLess.setAutoSizeForDescription()
        binding.vgKoefFirstTeamMore.setAutoSizeForDescription()

        binding.vgKoefSecondTeamLess.setAutoSizeForDescription()
        binding.vgKoefSecondTeamMore.setAutoSizeForDescription()

        // A click reports this cell's line only while the cached item is in selection mode and
        // lines is non-null; in result mode, or before update, it is ignored.
        binding.vgKoefFirstTeamLess.setOnClickListener {
            if (item?.isSelectionKoefs() == true && lines != null) {
                koefsClickListener?.invoke(lines!!.firstPlayerLessLine)
            }
        }

        binding.vgKoefFirstTeamMore.setOnClickListener {
            if (item?.isSelectionKoefs() == true && lines != null) {
                koefsClickListener?.invoke(lines!!.firstPlayerMoreLine)
            }
        }

        binding.vgKoefSecondTeamLess.setOnClickListener {
            if (item?.isSelectionKoefs() == true && lines != null) {
                koefsClickListener?.invoke(lines!!.secondPlayerLessLine)
            }
        }

        binding.vgKoefSecondTeamMore.setOnClickListener {
            if (item?.isSelectionKoefs() == true && lines != null) {
                koefsClickListener?.invoke(lines!!.secondPlayerMoreLine)
            }
        }

        // The touch is consumed only when the external listener handles it
        binding.vgKoefFirstTeamLess.setOnTouchListener { view, motionEvent ->
            koefsTouchListener?.invoke(motionEvent) == true
        }

        // The view argument is unused, so the listener cannot tell which of the four cells was
        // touched.
        binding.vgKoefFirstTeamMore.setOnTouchListener { view, motionEvent ->
            koefsTouchListener?.invoke(motionEvent) == true
        }

        binding.vgKoefSecondTeamLess.setOnTouchListener { view, motionEvent ->
            koefsTouchListener?.invoke(motionEvent) == true
        }

        binding.vgKoefSecondTeamMore.setOnTouchListener { view, motionEvent ->
            koefsTouchListener?.invoke(motionEvent) == true
        }
    }

    /**
     * Can be called before or after update(), because the click handlers look the listener up only
     * when a click happens.
     */
    fun setKoefsClickListener(listener: (X5Line) -> Unit) {
        this.koefsClickListener = listener
    }

    fun setKoefsTouchListener(listener: (MotionEvent) -> Boolean) {
        this.koefsTouchListener = listener
    }

    /**
     * Must be called again whenever the item changes, since clicks use the item and lines cached
     * here.
     */
    fun update(item: X5BaseItem) {
        // Lines are derived from item.event, so two items with different helpers or events can
        // yield different lines.
        val lines = item.x5BindHelper.getTotalOneOrTwo(item.event)

        // Cached before binding, so any later click uses this item's mode and lines rather than
        // the previous ones.
        this.item = item
        this.lines = lines

        // Both titles use the same format and the same item.event.getTotal(); only the player name
        // differs.
        binding.tvFirstTeamTitle.text = this.context.getString(
            R.string.x5_total_one_or_two_title,
            lines.firstPlayer,
            item.event.getTotal()
        )

        bindFirstTeamLess(item, lines)
        bindFirstTeamMore(item, lines)
        binding.tvSecondTeamTitle.text = this.context.getString(
            R.string.x5_total_one_or_two_title,
            lines.secondPlayer,
            item.event.getTotal()
        )

        bindSecondTeamLess(item, lines)
        bindSecondTeamMore(item, lines)
    }

    private fun bindFirstTeamLess(
        item: X5BaseItem,
        lines: X5BindHelper.TotalOneOrTwoLines
    ) {
        // The mode is re-read per cell, but all four cells see the same item, so they always share
        // one mode.
        if (item.isSelectionKoefs()) {
            binding.vgKoefFirstTeamLess.setActive(
                item.isUserSelectedLine(lines.firstPlayerLessLine),
                this.context.getString(R.string.x5_less),
                lines.firstPlayerLessLine.koef
            )
        } else{
            // Result mode passes the line's ordinal to the win, actual-win and fail checks, but
            // the whole line to isUserSelectedLine.
            binding.vgKoefFirstTeamLess.update(
                item.isWin(lines.firstPlayerLessLine.ordinal),
                item.isActualWin(lines.firstPlayerLessLine.ordinal),
                item.isFail(lines.firstPlayerLessLine.ordinal),
                item.isUserSelectedLine(lines.firstPlayerLessLine),
                this.context.getString(R.string.x5_less),
                lines.firstPlayerLessLine.koef
            )
        }

    }

    private fun bindFirstTeamMore(
        item: X5BaseItem,
        lines: X5BindHelper.TotalOneOrTwoLines
    ) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefFirstTeamMore.setActive(
                item.isUserSelectedLine(lines.firstPlayerMoreLine),
                this.context.getString(R.string.x5_more),
                lines.firstPlayerMoreLine.koef
            )
        } else {
            // Same result binding as the "less" cell, with the x5_more label and
            // firstPlayerMoreLine.
            binding.vgKoefFirstTeamMore.update(
                item.isWin(lines.firstPlayerMoreLine.ordinal),
                item.isActualWin(lines.firstPlayerMoreLine.ordinal),
                item.isFail(lines.firstPlayerMoreLine.ordinal),
                item.isUserSelectedLine(lines.firstPlayerMoreLine),
                this.context.getString(R.string.x5_more),
                lines.firstPlayerMoreLine.koef
            )
        }
    }

    /**
     * Mirrors bindFirstTeamLess for the second player, using secondPlayerLessLine.
     */
    private fun bindSecondTeamLess(
        item: X5BaseItem,
        lines: X5BindHelper.TotalOneOrTwoLines
    ) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefSecondTeamLess.setActive(
                item.isUserSelectedLine(lines.secondPlayerLessLine),
                this.context.getString(R.string.x5_less),
                lines.secondPlayerLessLine.koef
            )
        } else {
            binding.vgKoefSecondTeamLess.update(
                item.isWin(lines.secondPlayerLessLine.ordinal),
                item.isActualWin(lines.secondPlayerLessLine.ordinal),
                item.isFail(lines.secondPlayerLessLine.ordinal),
                item.isUserSelectedLine(lines.secondPlayerLessLine),
                this.context.getString(R.string.x5_less),
                lines.secondPlayerLessLine.koef
            )
        }
    }

    /**
     * Mirrors bindFirstTeamMore for the second player, using secondPlayerMoreLine and the x5_more
     * label.
     */
    private fun bindSecondTeamMore(
        item: X5BaseItem,
        lines: X5BindHelper.TotalOneOrTwoLines
    ) {
        if (item.isSelectionKoefs()) {
            binding.vgKoefSecondTeamMore.setActive(
                item.isUserSelectedLine(lines.secondPlayerMoreLine),
                this.context.getString(R.string.x5_more),
                lines.secondPlayerMoreLine.koef
            )
        } else {
            binding.vgKoefSecondTeamMore.update(
                item.isWin(lines.secondPlayerMoreLine.ordinal),
                item.isActualWin(lines.secondPlayerMoreLine.ordinal),
                item.isFail(lines.secondPlayerMoreLine.ordinal),
                item.isUserSelectedLine(lines.secondPlayerMoreLine),
                this.context.getString(R.string.x5_more),
                lines.secondPlayerMoreLine.koef
            )
        }
    }
}
