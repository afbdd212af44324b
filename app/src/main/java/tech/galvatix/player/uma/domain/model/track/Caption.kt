package tech.galvatix.player.uma.domain.model.track

import com.google.gson.annotations.SerializedName

/**
 * Captions for video
 */
class Caption(
    @SerializedName("format")
    val format: String,

    @SerializedName("langTitle")
    val langTitle: String,

    @SerializedName("file")
    val file: String
)
