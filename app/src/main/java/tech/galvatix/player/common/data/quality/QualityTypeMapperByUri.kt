/*
 * Groups source uris into quality types by the width and height read from each uri's "i" query
 * parameter; QualityParser tries it after resolution and before bitrate.
 */
package tech.galvatix.player.common.data.quality

import android.graphics.Point
import android.net.Uri
import android.util.SparseArray

/**
 * По размеру в uri составляет мапу типов качеств с индексом трека в нём.
 */
object QualityTypeMapperByUri : QualityMapper<Uri> {

    private const val I_PARAMETER = "i"
    private const val I_PARAM_SEPARATOR = 'x'
    private const val I_PARAM_SECOND_SEPARATOR = '_'

    override fun parse(collection: Collection<Uri>): SparseArray<TrackIndices>? {
        val array = SparseArray<TrackIndices>()
        // The index is the uri's position in the list, and it is stored as the track index.
        collection.map { getSizeByUrl(it) }.forEachIndexed { index, point ->
            point?.let {
                getQualityTypeBySize(it.x, it.y)?.let { type ->
                    array.push(type, index)
                }
            }
        }
        return if (array.size() != 0) array else null
    }

    private fun getSizeByUrl(uri: Uri): Point? {
        val parameter = uri.getQueryParameter(I_PARAMETER) ?: return null
        val separatorIndex = parameter.indexOf(I_PARAM_SEPARATOR)
        val secondSeparatorIndex = parameter.indexOf(I_PARAM_SECOND_SEPARATOR)
        // Both separators must be present, with the first 'x' before the first '_', or no size is
        // read.
        if (separatorIndex == -1 || secondSeparatorIndex == -1 || separatorIndex > secondSeparatorIndex) return null

        // For the value "1280x720_a", width is 1280 and height is 720; a non-numeric part gives
        // null.
        val width = parameter.substring(0, separatorIndex).toIntOrNull() ?: return null
        val height = parameter.substring(separatorIndex + 1, secondSeparatorIndex).toIntOrNull() ?: return null

        return Point(width, height)
    }
}
