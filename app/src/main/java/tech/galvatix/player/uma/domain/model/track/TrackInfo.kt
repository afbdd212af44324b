/*
 * Read-only view of track details in which every property is nullable, so callers must handle
 * missing values; TrackInfoResponse implements it and Gson fills it.
 */
package tech.galvatix.player.uma.domain.model.track

/**
 * Track details data (info about content)
 */
interface TrackInfo {
    /**
     * Text id, separate from the numeric trackId declared below.
     */
    val id: String?
    val videoUrl: String?
    val html: String?
    val isLicensed: Boolean?
    val gpmdId: Int?
    val gpmdPuidl: Int?
    val author: Author?
    val size: Int?
    val duration: Int?
    val postingAuthorId: Any?
    val hasVideo: Boolean?
    val captions: Array<Caption>?
    val cuePoints: Array<CuePoint>?
    val tags: Array<Any?>?
    val category: Category?
    val thumbnailUrl: String?
    val isLivestream: Boolean?
    val title: String?
    val isAdult: Boolean?
    val isHidden: Boolean?
    val trackId: Int?
    val isExternal: Boolean?
    val pepper: Any?
}
