/*
 * Builds and fills, entirely in code, a vertical block of double-chance coefficients for one X5
 * item. From top to bottom it holds a "not lose" row for the first player, a title, a row of three
 * equally wide difference coefficients, and a "not lose" row for the second player. update() gets
 * DoubleChanceLines from the item's bind helper and stores the item and lines for the click
 * handlers. It then restyles the difference views by event type and shows only the "not lose" row
 * that matches notLosePlayer. Finally it binds every coefficient either as selectable or as a
 * static result, depending on item.isSelectionKoefs(). Clicks report the matching X5Line to the
 * click listener, and touches go to the touch listener.
 */
package biz.cylevik.winline.presentation.views.x5

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R
import biz.cylevik.winline.domain.x5.X5Event
import biz.cylevik.winline.domain.x5.X5Line
import biz.cylevik.winline.presentation.x5.X5BindHelper
import biz.cylevik.winline.presentation.x5.adapter.X5BaseItem

/**
 * Вьюха для вставка в разметку для правильного отображения ставок по двойному шансу.
 */
class X50DoubleChanceView : LinearLayout {

    /**
     * Stays null until the first update(), and every click handler does nothing while it is null.
     */
    private var lines: X5BindHelper.DoubleChanceLines? = null

    /**
     * Текущий итем, по нему обработчики нажатий проверяют, можно ли выбирать коэффициенты
     */
    private var item: X5BaseItem? = null

    /**
     * Each constructor calls init() after super, so all lateinit children exist before anything
     * else can touch them.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Первая ставка по двойному шансу: 1 или X
     */
    private lateinit var vgKoefNotLoseFirstTeam: X50KoefView

    /**
     * Вторая ставка по двойному шансу: X или 2
     */
    private lateinit var vgKoefNotLoseSecondTeam: X50KoefView

    /**
     * Текст "Игрок В победит с разницей"
     */
    private lateinit var tvBallsDifferenceTitle: TextView

    /**
     * Контейнер с тремя ставками на разницу в шарах
     */
    private lateinit var vgKoefs: ViewGroup

    /**
     * Ставки на разницу в шарах
     */
    private lateinit var vgKoef1Ball: X50KoefView
    /**
     * They are declared in a different order from the layout; init() adds them left to right as 1,
     * 2, 3.
     */
    private lateinit var vgKoef3Balls: X50KoefView
    private lateinit var vgKoef2Balls: X50KoefView

    /**
     * The class has no primary constructor, so this initializer runs during super delegation,
     * before any constructor body calls init(). That makes the font ready when the title view is
     * built.
     */
    private val typefaceSfProDisplayRegular =
        ResourcesCompat.getFont(context, R.font.sf_pro_display_regular)

    /**
     * The order of addView calls sets the vertical order: first "not lose" row, title, difference
     * row, then the second "not lose" row.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        layoutParams = MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The top "not lose" row spans the full width and gets auto-sized description text.
        vgKoefNotLoseFirstTeam = X50KoefView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setAutoSizeForDescription()
            this@X50DoubleChanceView.addView(this)
        }
        // The title below the top row is limited to two centred lines, and longer text is cut with
        // an ellipsis at the end.
        tvBallsDifferenceTitle = AppCompatTextView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, DimensionUtils.getDp(9f), 0, 0)
            }
            setTextColor(ContextCompat.getColor(context, R.color.grey_151A2D))
            textSize = 12f
            typeface = typefaceSfProDisplayRegular
            maxLines = 2
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            this@X50DoubleChanceView.addView(this)
        }
        // Each of the three children has width 0 and weight 1, so they split the row width evenly.
        // Only the middle one has side margins, which space the three apart.
        vgKoefs = LinearLayout(context).apply {
            id = ViewCompat.generateViewId()
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, DimensionUtils.getDp(6f), 0, 0)
            }
            vgKoef1Ball = X50KoefView(context).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
            }
            addView(vgKoef1Ball)
            vgKoef2Balls = X50KoefView(context).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    setMargins(DimensionUtils.getDp(8f), 0, DimensionUtils.getDp(8f), 0)
                }
            }
            addView(vgKoef2Balls)
            vgKoef3Balls = X50KoefView(context).apply {
                id = ViewCompat.generateViewId()
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
            }
            addView(vgKoef3Balls)
            this@X50DoubleChanceView.addView(this)
        }
        vgKoefNotLoseSecondTeam = X50KoefView(context).apply {
            id = ViewCompat.generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, DimensionUtils.getDp(6f), 0, 0)
            }
            setAutoSizeForDescription()
            this@X50DoubleChanceView.addView(this)
        }
        // This must run after every lateinit child is assigned, or reading one would throw
        // UninitializedPropertyAccessException.
        setListeners()
    }

    private fun setListeners() {
        // Both "not lose" rows report notLoseLine. update() makes only one of them visible, so a
        // click on either one resolves to the same line.
        vgKoefNotLoseFirstTeam.setOnClickListener {
            // This copies the mutable property into a local so the null check smart-casts for the
            // isSelectionKoefs() call.
            val item = item
            if (item != null && item.isSelectionKoefs()) {
                lines?.let {
                    koefsClickListener?.invoke(it.notLoseLine)
                }
            }
        }
        vgKoefNotLoseSecondTeam.setOnClickListener {
            val item = item
            if (item != null && item.isSelectionKoefs()) {
                lines?.let {
                    koefsClickListener?.invoke(it.notLoseLine)
                }
            }
        }
        // Each difference view reports its own line from lines, but only when the stored item
        // allows selection.
        vgKoef1Ball.setOnClickListener {
            val item = item
            if (item != null && item.isSelectionKoefs()) {
                lines?.let {
                    koefsClickListener?.invoke(it.withDifferenceLine1)
                }
            }
        }
        vgKoef2Balls.setOnClickListener {
            val item = item
            if (item != null && item.isSelectionKoefs()) {
                lines?.let {
                    koefsClickListener?.invoke(it.withDifferenceLine2)
                }
            }
        }
        vgKoef3Balls.setOnClickListener {
            val item = item
            if (item != null && item.isSelectionKoefs()) {
                lines?.let {
                    koefsClickListener?.invoke(it.withDifferenceLine3)
                }
            }
        }

        // The value returned here goes back to the view framework. Without a touch listener, or
        // when it returns false, the touch is not consumed and the view's normal click handling
        // can still fire.
        vgKoefNotLoseFirstTeam.setOnTouchListener { _, event ->
            koefsTouchListener?.invoke(event!!) ?: false
        }
        vgKoefNotLoseSecondTeam.setOnTouchListener { _, event ->
            koefsTouchListener?.invoke(event!!) ?: false
        }
        vgKoef1Ball.setOnTouchListener { _, event ->
            koefsTouchListener?.invoke(event!!) ?: false
        }
        vgKoef2Balls.setOnTouchListener { _, event ->
            koefsTouchListener?.invoke(event!!) ?: false
        }
        vgKoef3Balls.setOnTouchListener { _, event ->
            koefsTouchListener?.invoke(event!!) ?: false
        }
    }

    /**
     * Stays null until set. Until then, clicks on coefficients that pass the checks are silently
     * dropped.
     */
    private var koefsClickListener: ((X5Line) -> Unit)? = null
    fun setKoefsClickListener(listener: (X5Line) -> Unit) {
        koefsClickListener = listener
    }

    /**
     * Receives every touch on all five coefficient views, and its Boolean result decides whether
     * the touch is consumed.
     */
    private var koefsTouchListener: ((MotionEvent) -> Boolean)? = null
    fun setKoefsTouchListener(listener: (MotionEvent) -> Boolean) {
        koefsTouchListener = listener
    }

    /**
     * The item and lines are stored first so the click handlers use the data of the latest
     * binding.
     */
    fun update(item: X5BaseItem) {
        val lines = item.x5BindHelper.getDoubleChanceLines(item.event)
        this.item = item
        this.lines = lines

        // Both rows are hidden first so a row left visible by an earlier binding of this view does
        // not stay on screen. Only one row is made visible again below.
        vgKoefNotLoseFirstTeam.visibility = GONE
        vgKoefNotLoseSecondTeam.visibility = GONE
        // For a DoubleChance11 event the texts shrink to 11/13 and the right margins are 14, 8 and
        // 14 dp. Otherwise the texts are 14/15 and the right margins are 14, 14 and 12 dp.
        if (item.event.isTypeDoubleChance11()) {
            updateKoefAsDoubleChance11(vgKoef1Ball, DimensionUtils.getDp(14f))
            updateKoefAsDoubleChance11(vgKoef2Balls, DimensionUtils.getDp(8f))
            updateKoefAsDoubleChance11(vgKoef3Balls, DimensionUtils.getDp(14f))
        } else {
            updateKoefAsDoubleChanceSimple(vgKoef1Ball, DimensionUtils.getDp(14f))
            updateKoefAsDoubleChanceSimple(vgKoef2Balls, DimensionUtils.getDp(14f))
            updateKoefAsDoubleChanceSimple(vgKoef3Balls, DimensionUtils.getDp(12f))
        }
        // If notLosePlayer equals the event's firstPlayer, the top row is used; any other value,
        // including a mismatch, falls to the bottom row.
        if (item.event.firstPlayer == lines.notLosePlayer) {
            bindNotLoseFirst(item, lines)
        } else {
            bindNotLoseSecond(item, lines)
        }
        // The difference row and its title are bound on every update, whichever "not lose" row was
        // chosen.
        bindDoubleChanceKoefs(item, lines)
    }

    /**
     * rightActiveMargin goes in as the first argument to updateKoefsMargins, and the second
     * argument is fixed at 14 dp.
     */
    private fun updateKoefAsDoubleChanceSimple(koefView: X50KoefView, rightActiveMargin: Int) {
        koefView.apply {
            setDescriptionTextSize(14f)
            setKoefsTextSize(15f)
            updateKoefsMargins(rightActiveMargin, DimensionUtils.getDp(14f))
        }
    }

    private fun updateKoefAsDoubleChance11(koefView: X50KoefView, rightActiveMargin: Int) {
        koefView.apply {
            setDescriptionTextSize(11f)
            setKoefsTextSize(13f)
            updateKoefsMargins(rightActiveMargin, DimensionUtils.getDp(14f))
        }
    }

    /**
     * This makes the top row visible, then binds it as a selectable or a static coefficient using
     * the same isSelectionKoefs() check that the click handlers use.
     */
    private fun bindNotLoseFirst(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        vgKoefNotLoseFirstTeam.visibility = VISIBLE
        if (item.isSelectionKoefs()) {
            bindNotLoseSelectionFirst(item, lines)
        } else {
            bindNotLoseStaticFirst(item, lines)
        }
    }

    /**
     * A DoubleChance11 event uses the "will win" string, and every other type uses "will not
     * lose". Both are formatted with notLosePlayer.
     */
    private fun getNotLoseDescription(event: X5Event, lines: X5BindHelper.DoubleChanceLines): String =
        if (event.isTypeDoubleChance11()) {
            context.getString(R.string.x5_double_chance_will_win, lines.notLosePlayer)
        } else {
            context.getString(R.string.x5_double_chance_will_not_lose, lines.notLosePlayer)
        }

    /**
     * Selection mode passes only the selected flag, description and koef, with no win or fail
     * state.
     */
    private fun bindNotLoseSelectionFirst(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        vgKoefNotLoseFirstTeam.setActive(
            active = item.isUserSelectedLine(lines.notLoseLine),
            description = getNotLoseDescription(item.event, lines),
            value = lines.notLoseLine.koef
        )
    }

    /**
     * Static mode also shows results: actual-win, win and fail flags are looked up on the item by
     * the line's ordinal.
     */
    private fun bindNotLoseStaticFirst(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        vgKoefNotLoseFirstTeam.update(
            actualIsWin = item.isActualWin(lines.notLoseLine.ordinal),
            isWin = item.isWin(lines.notLoseLine.ordinal),
            isFail = item.isFail(lines.notLoseLine.ordinal),
            active = item.isUserSelectedLine(lines.notLoseLine),
            description = getNotLoseDescription(item.event, lines),
            value = lines.notLoseLine.koef
        )
    }

    /**
     * This mirrors bindNotLoseFirst for the bottom row and binds the same notLoseLine.
     */
    private fun bindNotLoseSecond(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        vgKoefNotLoseSecondTeam.visibility = VISIBLE
        if (item.isSelectionKoefs()) {
            bindNotLoseSelectionSecond(item, lines)
        } else {
            bindNotLoseStaticSecond(item, lines)
        }
    }

    private fun bindNotLoseSelectionSecond(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        vgKoefNotLoseSecondTeam.setActive(
            active = item.isUserSelectedLine(lines.notLoseLine),
            description = getNotLoseDescription(item.event, lines),
            value = lines.notLoseLine.koef
        )
    }

    private fun bindNotLoseStaticSecond(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        vgKoefNotLoseSecondTeam.update(
            actualIsWin = item.isActualWin(lines.notLoseLine.ordinal),
            isWin = item.isWin(lines.notLoseLine.ordinal),
            isFail = item.isFail(lines.notLoseLine.ordinal),
            active = item.isUserSelectedLine(lines.notLoseLine),
            description = getNotLoseDescription(item.event, lines),
            value = lines.notLoseLine.koef
        )
    }

    /**
     * The title is set after the coefficients in both modes and is formatted with
     * withDifferencePlayer.
     */
    private fun bindDoubleChanceKoefs(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        if (item.isSelectionKoefs()) {
            bindDoubleChanceSelection(item, lines)
        } else {
            bindDoubleChanceStatic(item, lines)
        }
        tvBallsDifferenceTitle.text = context.getString(
            R.string.x5_double_chance_will_win_with_difference,
            lines.withDifferencePlayer
        )
    }

    private fun bindDoubleChanceSelection(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        // Indexes 0 to 2 are read, so doubleChanceDifferences() must return at least three pairs,
        // or this throws IndexOutOfBoundsException. The second element of each pair becomes the
        // description for view 1, 2 or 3 in that order.
        val ballsDifferences = item.event.doubleChanceDifferences()
        vgKoef1Ball.setActive(
            active = item.isUserSelectedLine(lines.withDifferenceLine1),
            description = ballsDifferences[0].second,
            value = lines.withDifferenceLine1.koef
        )
        vgKoef2Balls.setActive(
            active = item.isUserSelectedLine(lines.withDifferenceLine2),
            description = ballsDifferences[1].second,
            value = lines.withDifferenceLine2.koef
        )
        vgKoef3Balls.setActive(
            active = item.isUserSelectedLine(lines.withDifferenceLine3),
            description = ballsDifferences[2].second,
            value = lines.withDifferenceLine3.koef
        )
    }

    /**
     * This repeats the selection binding and adds per-ordinal result flags, with description
     * indexes matched to the same three lines.
     */
    private fun bindDoubleChanceStatic(item: X5BaseItem, lines: X5BindHelper.DoubleChanceLines) {
        val ballsDifferences = item.event.doubleChanceDifferences()
        vgKoef1Ball.update(
            actualIsWin = item.isActualWin(lines.withDifferenceLine1.ordinal),
            isWin = item.isWin(lines.withDifferenceLine1.ordinal),
            isFail = item.isFail(lines.withDifferenceLine1.ordinal),
            active = item.isUserSelectedLine(lines.withDifferenceLine1),
            description = ballsDifferences[0].second,
            value = lines.withDifferenceLine1.koef
        )
        vgKoef2Balls.update(
            actualIsWin = item.isActualWin(lines.withDifferenceLine2.ordinal),
            isWin = item.isWin(lines.withDifferenceLine2.ordinal),
            isFail = item.isFail(lines.withDifferenceLine2.ordinal),
            active = item.isUserSelectedLine(lines.withDifferenceLine2),
            description = ballsDifferences[1].second,
            value = lines.withDifferenceLine2.koef
        )
        vgKoef3Balls.update(
            actualIsWin = item.isActualWin(lines.withDifferenceLine3.ordinal),
            isWin = item.isWin(lines.withDifferenceLine3.ordinal),
            isFail = item.isFail(lines.withDifferenceLine3.ordinal),
            active = item.isUserSelectedLine(lines.withDifferenceLine3),
            description = ballsDifferences[2].second,
            value = lines.withDifferenceLine3.koef
        )
    }
}
