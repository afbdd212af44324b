/*
 * Draws a segmented outline progress view, along with small range and rectangle helpers it uses.
 * setNumberOfSections stores clamped counts and invalidates the view. onDraw rebuilds the
 * rounded-square path into the reused outline, measures it with PathMeasure, and cuts it into
 * equal-length pieces, each shortened by half a gap at both ends. Both paints, both paths and the
 * measurer are allocated once and reused on every draw.
 */
package biz.cylevik.winline.presentation.sdk_story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat
import biz.cylevik.base.extension.DimensionUtils
import biz.cylevik.winline.R

import kotlin.ranges.ClosedRange

/**
 * An empty or reversed range counts as zero width, e.g. 5f..5f or 5f..3f.
 */
fun ClosedRange<Float>.isZeroWidth() = this.endInclusive <= this.start

/**
 * Returns the overlap, or null when the ranges only touch or don't meet; 1f..5f with 3f..8f gives
 * 3f..5f, while 0f..2f with 2f..4f gives null because the test is strict.
 */
fun ClosedRange<Float>.intersect(with: ClosedRange<Float>): ClosedRange<Float>? {
    return if (this.start < with.endInclusive && with.start < this.endInclusive) {
        this.start.coerceAtLeast(with.start)..this.endInclusive.coerceAtMost(with.endInclusive)
    } else {
        null
    }
}

/**
 * Square box around a circle of the given radius, used as the oval for arcTo.
 */
fun createRect(
    center: Offset,
    radius: Float,
) = RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)

/**
 * Ring of rounded-square outline around a story card, split into one section per story of the
 * stack; sections of opened stories are drawn grey, the others in the accent colour. The outline
 * starts at the top centre and runs clockwise, with a small gap between sections.
 */
class SquareSegmentedProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = DimensionUtils.getDp(2f).toFloat()
    private val cornerRadius = DimensionUtils.getDp(16f).toFloat()
    private val gap = DimensionUtils.getDp(4f).toFloat()

    private val openedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SquareSegmentedProgressIndicator.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.gray_CACACA)
    }
    // Copies every setting of openedPaint (stroke style, width, round cap) and changes only the
    // colour.
    private val notOpenedPaint = Paint(openedPaint).apply {
        color = ContextCompat.getColor(context, R.color.orange)
    }

    private val outline = Path()
    private val segment = Path()
    private val pathMeasure = PathMeasure()

    private var numberOfSections = 0
    private var numberOfOpened = 0

    /** Shows [sections] sections, the first [opened] of them as opened. */
    fun setNumberOfSections(sections: Int, opened: Int) {
        numberOfSections = sections.coerceAtLeast(0)
        // Opened is clamped to 0..sections, so (3, 5) shows 3 opened and (-1, 2) draws nothing.
        numberOfOpened = opened.coerceIn(0, numberOfSections)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (numberOfSections == 0) return
        // Insetting by half the stroke keeps the whole stroke inside the view.
        val inset = strokeWidth / 2
        val bounds = RectF(inset, inset, width - inset, height - inset)
        if ((bounds.left..bounds.right).isZeroWidth() || (bounds.top..bounds.bottom).isZeroWidth()) return
        buildOutline(bounds)
        pathMeasure.setPath(outline, false)
        val length = pathMeasure.length
        val sectionLength = length / numberOfSections
        // A single section is a closed ring with no gap.
        val sectionGap = if (numberOfSections == 1) 0f else gap
        for (i in 0 until numberOfSections) {
            // For example, with length 400, 4 sections and a gap of 8, section 0 spans 4..96 and
            // section 1 spans 104..196. If sectionLength is smaller than the gap, the range is
            // reversed and skipped below, so nothing is drawn.
            val range = (i * sectionLength + sectionGap / 2)..((i + 1) * sectionLength - sectionGap / 2)
            val visible = range.intersect(0f..length) ?: continue
            if (visible.isZeroWidth()) continue
            segment.reset()
            // startWithMoveTo set to true makes each piece a separate subpath instead of a line
            // joined to the previous one.
            pathMeasure.getSegment(visible.start, visible.endInclusive, segment, true)
            // Indices below numberOfOpened use the grey paint, so opened sections always come
            // first, clockwise from the top.
            canvas.drawPath(segment, if (i < numberOfOpened) openedPaint else notOpenedPaint)
        }
    }

    /** Rounded-square outline from the top centre, clockwise. */
    private fun buildOutline(bounds: RectF) {
        // The radius is capped at half the shorter side so opposite arcs never overlap; bounds 20
        // tall allow a radius of at most 10.
        val radius = cornerRadius.coerceAtMost(minOf(bounds.width(), bounds.height()) / 2)
        outline.reset()
        // Starting at the top centre makes section 0 begin there; each arcTo then sweeps 90
        // degrees clockwise.
        outline.moveTo(bounds.centerX(), bounds.top)
        outline.lineTo(bounds.right - radius, bounds.top)
        outline.arcTo(createRect(Offset(bounds.right - radius, bounds.top + radius), radius), -90f, 90f)
        outline.lineTo(bounds.right, bounds.bottom - radius)
        outline.arcTo(createRect(Offset(bounds.right - radius, bounds.bottom - radius), radius), 0f, 90f)
        outline.lineTo(bounds.left + radius, bounds.bottom)
        outline.arcTo(createRect(Offset(bounds.left + radius, bounds.bottom - radius), radius), 90f, 90f)
        outline.lineTo(bounds.left, bounds.top + radius)
        outline.arcTo(createRect(Offset(bounds.left + radius, bounds.top + radius), radius), 180f, 90f)
        // Closing adds the last straight run from the top-left corner back to the top centre, and
        // PathMeasure counts it in the length.
        outline.close()
    }
}
