package tech.galvatix.player.common.data.quality

import android.util.SparseArray

/**
 * Индексы треков, относящихся к одному типу качества
 */
typealias TrackIndices = MutableList<Int>

/**
 * Implementations return null rather than an empty array when nothing matched, which lets callers
 * chain fallbacks with the elvis operator.
 */
interface QualityMapper<T> {

    /**
     * В map положить в виде key - тип качества, value - list with track indices
     *
     * @param collection of unspecified type to parse
     * @return SparseArray of [TrackIndices]
     */
    fun parse(collection: Collection<T>): SparseArray<TrackIndices>?
}
