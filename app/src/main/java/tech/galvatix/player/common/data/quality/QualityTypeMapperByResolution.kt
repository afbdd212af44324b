package tech.galvatix.player.common.data.quality

import android.util.SparseArray
import com.google.android.exoplayer2.Format

/**
 * По разрешению и размеру составляет мапу типов качеств с индексом трека в нём.
 */
object QualityTypeMapperByResolution : QualityMapper<Format> {

    override fun parse(collection: Collection<Format>): SparseArray<TrackIndices>? {
        val array = SparseArray<TrackIndices>()
        collection.forEachIndexed { index, item ->
            getQualityTypeBySize(item.width, item.height)?.let {
                // A width outside the size table still maps through the height fallback.
                array.push(it, index)
            }
        }
        // Null only when neither size nor height matched, which here means every height was
        // negative.
        return if (array.size() != 0) array else null
    }
}
