/*
 * Last fallback in QualityParser: it groups formats into quality types by bitrate, using each
 * format's list position as its track index.
 */
package tech.galvatix.player.common.data.quality

import android.util.SparseArray
import com.google.android.exoplayer2.Format

/**
 * По битрейту составляет мапу типов качеств с индексом трека в нём.
 */
object QualityTypeMapperByBitrate : QualityMapper<Format> {

    override fun parse(collection: Collection<Format>): SparseArray<TrackIndices>? {
        val array = SparseArray<TrackIndices>()
        collection.forEachIndexed { index, format ->
            getQualityTypeByBitrate(format.bitrate)?.let {
                array.push(it, index)
            }
        }
        // Returns null when nothing matched, for example when every bitrate is -1, so the caller's
        // fallback chain ends with null.
        return if (array.size() != 0) array else null
    }
}
