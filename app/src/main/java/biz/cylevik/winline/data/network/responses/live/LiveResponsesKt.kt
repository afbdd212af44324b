/*
 * Splits a count string on "-", or on ":" if there is no "-", so "4 : 2" gives 4 to 2; other part
 * counts or non-numbers give 0.
 */
@file:JvmName("LiveResponsesKt")

package biz.cylevik.winline.data.network.responses.live

fun parseCorners(corners: String): Pair<Int, Int> {
    val split = corners.split(
        if (corners.contains("-"))
            "-" else ":"
    )
    return if (split.size == 2) {
        (split.first().trim().toIntOrNull() ?: 0) to
                (split.last().trim().toIntOrNull() ?: 0)
    } else 0 to 0
}
