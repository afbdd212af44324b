package tech.galvatix.player.downloader.video.startdownloadhelper

import tech.galvatix.player.common.data.quality.InternalQuality
import tech.galvatix.player.pub.model.Quality
import kotlin.math.abs

/**
 * Returns a quality entry in given qualities list that is closest to the passed quality type.
 *
 * If exact match was not found, the entries with the smallest distance to [qualityType] are taken,
 * and the next higher of them is returned. If there are no higher entries, the next smaller quality
 * will be returned. If no quality is found, returns `null`.
 */
fun List<Quality>.getNearQuality(qualityType: Int): Quality? {
    val exactMatch = firstOrNull { it.type == qualityType }
    if (exactMatch != null) return exactMatch

    // Groups entries by distance from the requested type and keeps the nearest group. For [480,
    // 720] and 600, both are 120 away, so both stay.
    val sortedByQualityProximity = groupBy { abs(it.type - qualityType) }.entries.minByOrNull { it.key }
    val closestQualities = sortedByQualityProximity?.value ?: return null

    // A placeholder for the requested type is sorted in with the nearest entries, so its
    // neighbours are the next lower and next higher. For 480, 600, 720 the result is 720.
    val requestedQuality = InternalQuality(qualityType)
    val sortedByQuality: List<Quality> = (closestQualities + requestedQuality)
        .sortedBy { it.type }
    val requestedQualityIndex = sortedByQuality.indexOf(requestedQuality)
    // Prefers the entry above the placeholder and falls back to the one below.
    return sortedByQuality.getOrNull(requestedQualityIndex + 1) ?: sortedByQuality.getOrNull(requestedQualityIndex - 1)
}
