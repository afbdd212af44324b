package biz.cylevik.base.compactcalendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import biz.cylevik.base.compactcalendarview.comparators.EventComparator
import biz.cylevik.base.compactcalendarview.domain.Event
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * Month calendar: a row of weekday names (Monday first) over the days of one month. A tap on a
 * day selects it and reports it; a horizontal swipe shows the next or the previous month and
 * reports its first day. Days holding events get a dot per event (up to three) under the number.
 */
class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface CompactCalendarViewListener {
        fun onDayClick(dateClicked: Date)
        fun onMonthScroll(firstDayOfNewMonth: Date)
    }

    private companion object {
        const val ROWS = 6
        const val DAYS_IN_WEEK = 7
        const val MAX_DOTS = 3
        const val MIN_SWIPE_DP = 40f
    }

    private var listener: CompactCalendarViewListener? = null
    private var useThreeLetterAbbreviation = false
    private var drawIndicatorsBelowSelectedDays = true
    private var selectFirstDayOfMonthOnScroll = true

    private var currentDayTextColor = Color.BLACK
    private var currentDayBackgroundColor = Color.LTGRAY
    private var currentSelectedDayTextColor = Color.WHITE
    private var currentSelectedDayBackgroundColor = Color.DKGRAY
    private var dayTextColor = Color.BLACK
    private var weekdayTextColor = Color.GRAY

    /** First day of the month shown. */
    private val shownMonth: Calendar = newCalendar().apply { time = Date(); toFirstDayOfMonth() }
    private var selectedDate: Date = Date()

    /** Events by day key (see [dayKey]), each list in time order. */
    private val events = HashMap<Int, MutableList<Event>>()
    private val eventComparator = EventComparator()

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val date = dateAt(e.x, e.y) ?: return false
            selectedDate = date
            invalidate()
            listener?.onDayClick(date)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val dx = e2.x - start.x
            if (abs(dx) < MIN_SWIPE_DP * density || abs(dx) < abs(e2.y - start.y)) return false
            // A swipe to the left brings the next month in.
            scrollMonth(if (dx < 0) 1 else -1)
            return true
        }
    })

    fun setListener(listener: CompactCalendarViewListener?) {
        this.listener = listener
    }

    /** Weekday names as three letters instead of one. */
    fun setUseThreeLetterAbbreviation(useThreeLetterAbbreviation: Boolean) {
        this.useThreeLetterAbbreviation = useThreeLetterAbbreviation
        invalidate()
    }

    fun setCurrentDayTextColor(color: Int) {
        currentDayTextColor = color
        invalidate()
    }

    fun setCurrentDayBackgroundColor(color: Int) {
        currentDayBackgroundColor = color
        invalidate()
    }

    fun setCurrentSelectedDayTextColor(color: Int) {
        currentSelectedDayTextColor = color
        invalidate()
    }

    fun setCurrentSelectedDayBackgroundColor(color: Int) {
        currentSelectedDayBackgroundColor = color
        invalidate()
    }

    fun shouldDrawIndicatorsBelowSelectedDays(shouldDraw: Boolean) {
        drawIndicatorsBelowSelectedDays = shouldDraw
        invalidate()
    }

    /** Whether a month swipe also selects the new month's first day (else the selection stays). */
    fun shouldSelectFirstDayOfMonthOnScroll(shouldSelect: Boolean) {
        selectFirstDayOfMonthOnScroll = shouldSelect
    }

    /** Selects the date and shows its month; null changes nothing. No listener is called. */
    fun setCurrentDate(date: Date?) {
        date ?: return
        selectedDate = date
        shownMonth.time = date
        shownMonth.toFirstDayOfMonth()
        invalidate()
    }

    fun addEvent(event: Event) {
        val list = events.getOrPut(dayKey(event.timeInMillis)) { ArrayList() }
        list.add(event)
        list.sortWith(eventComparator)
        invalidate()
    }

    /** The events on the date's day, in time order. */
    fun getEvents(date: Date): List<Event> = events[dayKey(date.time)]?.toList() ?: emptyList()

    private fun scrollMonth(months: Int) {
        shownMonth.add(Calendar.MONTH, months)
        val firstDay = shownMonth.time
        if (selectFirstDayOfMonthOnScroll) selectedDate = firstDay
        invalidate()
        listener?.onMonthScroll(firstDay)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wantedHeight = (rowHeight() * (ROWS + 1)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(wantedHeight, heightMeasureSpec))
    }

    private fun rowHeight(): Float = textPaint.textSize * 2.6f

    private fun cellWidth(): Float = (width - paddingLeft - paddingRight) / DAYS_IN_WEEK.toFloat()

    private fun cellHeight(): Float = (height - paddingTop - paddingBottom) / (ROWS + 1).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellWidth = cellWidth()
        val cellHeight = cellHeight()
        if (cellWidth <= 0f || cellHeight <= 0f) return
        val textOffset = (textPaint.descent() + textPaint.ascent()) / 2f
        val radius = min(cellWidth, cellHeight) * 0.4f

        // Weekday names, Monday first.
        val names = DateFormatSymbols(Locale.getDefault()).shortWeekdays
        textPaint.color = weekdayTextColor
        for (column in 0 until DAYS_IN_WEEK) {
            val dayOfWeek = (Calendar.MONDAY - 1 + column) % DAYS_IN_WEEK + 1
            val name = names[dayOfWeek].replace(".", "")
            val label = if (useThreeLetterAbbreviation) name.take(3) else name.take(1)
            val x = paddingLeft + cellWidth * (column + 0.5f)
            val y = paddingTop + cellHeight / 2f - textOffset
            canvas.drawText(label.replaceFirstChar { it.titlecase(Locale.getDefault()) }, x, y, textPaint)
        }

        val today = dayKey(System.currentTimeMillis())
        val selected = dayKey(selectedDate.time)
        val day = shownMonth.clone() as Calendar
        val daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        val firstColumn = columnOf(day)
        for (dayOfMonth in 1..daysInMonth) {
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val index = firstColumn + dayOfMonth - 1
            val column = index % DAYS_IN_WEEK
            val row = index / DAYS_IN_WEEK + 1
            val cx = paddingLeft + cellWidth * (column + 0.5f)
            val cy = paddingTop + cellHeight * (row + 0.5f)
            val key = dayKey(day.timeInMillis)
            val isSelected = key == selected
            val isToday = key == today
            when {
                isSelected -> {
                    circlePaint.color = currentSelectedDayBackgroundColor
                    canvas.drawCircle(cx, cy, radius, circlePaint)
                    textPaint.color = currentSelectedDayTextColor
                }
                isToday -> {
                    circlePaint.color = currentDayBackgroundColor
                    canvas.drawCircle(cx, cy, radius, circlePaint)
                    textPaint.color = currentDayTextColor
                }
                else -> textPaint.color = dayTextColor
            }
            canvas.drawText(dayOfMonth.toString(), cx, cy - textOffset, textPaint)

            val dayEvents = events[key]
            if (dayEvents.isNullOrEmpty() || (isSelected && !drawIndicatorsBelowSelectedDays)) continue
            val dots = dayEvents.take(MAX_DOTS)
            val dotRadius = 2.5f * density
            val dotY = cy + radius * 0.75f
            val spacing = dotRadius * 3f
            val startX = cx - spacing * (dots.size - 1) / 2f
            dots.forEachIndexed { i, event ->
                circlePaint.color = event.color
                canvas.drawCircle(startX + spacing * i, dotY, dotRadius, circlePaint)
            }
        }
    }

    /** The day under the point, or null outside the shown month's days. */
    private fun dateAt(x: Float, y: Float): Date? {
        val cellWidth = cellWidth()
        val cellHeight = cellHeight()
        if (cellWidth <= 0f || cellHeight <= 0f) return null
        val column = ((x - paddingLeft) / cellWidth).toInt()
        val row = ((y - paddingTop) / cellHeight).toInt() - 1
        if (column !in 0 until DAYS_IN_WEEK || row !in 0 until ROWS) return null
        val day = shownMonth.clone() as Calendar
        val dayOfMonth = row * DAYS_IN_WEEK + column - columnOf(day) + 1
        if (dayOfMonth < 1 || dayOfMonth > day.getActualMaximum(Calendar.DAY_OF_MONTH)) return null
        day.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        return day.time
    }

    /** Column of the calendar's day in a Monday-first week. */
    private fun columnOf(calendar: Calendar): Int =
        (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + DAYS_IN_WEEK) % DAYS_IN_WEEK

    private fun dayKey(timeInMillis: Long): Int {
        val calendar = newCalendar().apply { this.timeInMillis = timeInMillis }
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 +
            calendar.get(Calendar.DAY_OF_MONTH)
    }

    private fun newCalendar(): Calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }

    private fun Calendar.toFirstDayOfMonth() {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
