package biz.cylevik.winline.presentation.sdk_story

import android.graphics.RectF

import kotlin.ranges.ClosedRange

/**
 * A reversed range (end below start) also counts as zero width.
 */
fun ClosedRange<Float>.isZeroWidth() = this.endInclusive <= this.start

fun ClosedRange<Float>.intersect(with: ClosedRange<Float>): ClosedRange<Float>? {
    // Strict comparisons mean ranges that only touch give null; 0..2 and 2..4 have no overlap,
    // while 0..3 and 2..4 give 2..3.
    return if (this.start < with.endInclusive && with.start < this.endInclusive) {
        this.start.coerceAtLeast(with.start)..this.endInclusive.coerceAtMost(with.endInclusive)
    } else {
        null
    }
}

/**
 * Square bounds of a circle; center (10, 10) with radius 4 gives RectF(6, 6, 14, 14).
 */
fun createRect(
    center: Offset,
    radius: Float,
) = RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius)
