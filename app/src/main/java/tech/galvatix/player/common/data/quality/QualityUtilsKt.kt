/*
 * Helpers that turn a bitrate or a frame size into quality types 1 to 8 and collect track indices
 * per type in a SparseArray.
 */
@file:JvmName("QualityUtilsKt")

package tech.galvatix.player.common.data.quality

import android.util.SparseArray
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.model.QualityType

val fixedQualityPredicate: (Quality) -> Boolean = { it.type in 1..8 }

internal fun List<Quality>.getQualityByType(@QualityType type: Int): Quality? = find { it.type == type }

/**
 * Adds the index to the type's existing list, or creates the list when this is the type's first
 * track.
 */
internal fun SparseArray<TrackIndices>.push(@QualityType qType: Int, trackIndex: Int) {
    val indices = get(qType)
    indices?.also {
        it.add(trackIndex)
    } ?: also {
        append(qType, mutableListOf(trackIndex))
    }
}

/**
 * A negative bitrate, such as -1 for unknown, gives null; type 7 is never returned.
 */
@QualityType
internal fun getQualityTypeByBitrate(bitrate: Int): Int? =
    when (bitrate) {
        in 0..500000 -> 1
        in 500001..1000000 -> 2
        in 1000001..1500000 -> 3
        in 1500001..3000000 -> 4
        in 3000001..4800000 -> 5
        in 4800001..10000000 -> 6
        in 10000001..Int.MAX_VALUE -> 8
        else -> null
    }


@QualityType
internal fun getQualityTypeBySize(w: Int, h: Int): Int? =
    when {
        // 1920x1080 matches the branch for 6; 1280x1080 matches no pair and falls through to the
        // height check.
        w in 0..300 && h in 0..200 -> 1
        w in 301..500 && h in 0..300 -> 2
        w in 501..700 && h in 201..400 -> 3
        w in 701..900 && h in 301..550 -> 4
        w in 901..1500 && h in 401..1000 -> 5
        w in 1501..2000 && h in 551..1400 -> 6
        w in 2001..2700 && h in 1001..1900 -> 7
        w in 2701..Int.MAX_VALUE && h in 1401..Int.MAX_VALUE -> 8
        else -> getQualityTypeByHeight(h)
    }

/**
 * The ranges overlap, so the first match wins: 250 gives 2, 1080 gives 6 and a negative height
 * gives null.
 */
@QualityType
private fun getQualityTypeByHeight(h: Int): Int? =
    when (h) {
        in 0..200 -> 1
        in 0..300 -> 2
        in 201..400 -> 3
        in 301..550 -> 4
        in 401..1000 -> 5
        in 551..1400 -> 6
        in 1001..1900 -> 7
        in 1401..Int.MAX_VALUE -> 8
        else -> null
    }
