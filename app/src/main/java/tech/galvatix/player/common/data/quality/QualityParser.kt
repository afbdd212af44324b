package tech.galvatix.player.common.data.quality

import android.net.Uri
import android.util.SparseArray
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup

/**
 * Объект содержит функции, преобразующие TrackGroup в список качеств
 */
internal object QualityParser {

    /**
     * Разбираем [TrackGroup] и выбираем все video качества
     *
     * @param trackGroup - видео группа треков
     * @param uris - список uri источника
     * @return - список качеств: auto и найденные качества по убыванию типа
     */
    fun parseQuality(trackGroup: TrackGroup, uris: List<Uri>): MutableList<InternalQuality> {
        val qTypeToIndicesMap = parseQualityTypeToTrackIndices(trackGroup, uris)
        // Auto always comes first, even when no typed qualities are found.
        val qualities = mutableListOf(InternalQuality.auto)

        fromTypeToIndexMapToQuality(qTypeToIndicesMap)?.let { qualities.addAll(it) }

        // Runs after the list is built; auto has no indices and keeps its default bitrate.
        fetchWithBitrate(qualities, trackGroup)

        return qualities
    }

    /**
     * Парсит полученные треки и возвращает массив индесков треков соответсвующих типу [QualityType]
     *
     * @param trackGroup - видео группа треков
     * @param uris - список uri источника
     * @return массив типов QualityType с массивом индексов треков
     */
    private fun parseQualityTypeToTrackIndices(trackGroup: TrackGroup, uris: List<Uri>): SparseArray<TrackIndices>? {
        val formats = mutableListOf<Format>()
        // Null formats are skipped, so later indices in the list shift relative to track indices
        // in the group.
        for (i in 0 until trackGroup.length) {
            trackGroup.getFormat(i)?.let { formats.add(it) }
        }

        // Resolution is tried first, then the size in the uri, then bitrate; the first mapper that
        // matches anything wins.
        return QualityTypeMapperByResolution.parse(formats)
                ?: QualityTypeMapperByUri.parse(uris)
                ?: QualityTypeMapperByBitrate.parse(formats)
    }

    private fun fromTypeToIndexMapToQuality(qTypeToIndicesMap: SparseArray<TrackIndices>?): List<InternalQuality>? =
            qTypeToIndicesMap?.run {
                val list = mutableListOf<InternalQuality>()
                for (i in 0 until size()) {
                    val qType = keyAt(i)
                    val trackIndices = valueAt(i)
                    list.add(InternalQuality(type = qType, trackIndices = trackIndices))
                }
                // Example: keys 1, 4, 6 come out as 6, 4, 1, highest type first.
                list.sortedByDescending { it.type }
            }

    // Битрейт качества берётся из первого трека этого качества
    private fun fetchWithBitrate(qualities: MutableList<InternalQuality>, trackGroup: TrackGroup) {
        qualities.forEach {
            it.trackIndices?.run {
                // The index is checked against the group length, so a stale index leaves the
                // bitrate at -1.
                firstOrNull()?.let { firstTrackIndex ->
                    if (firstTrackIndex < trackGroup.length) trackGroup.getFormat(firstTrackIndex)?.let { format -> it.bitrate = format.bitrate }
                }
            }
        }
    }
}
