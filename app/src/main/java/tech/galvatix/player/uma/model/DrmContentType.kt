package tech.galvatix.player.uma.model

/**
 * Strings naming the DRM scheme to use for a media item
 */
object DrmContentType {
    /**
     * Widevine scheme for Dash media item
     */
    const val WIDEVINE_DASH = "widevine_dash"

    /**
     * Playready scheme for Dash media item
     */
    const val PLAYREADY_DASH = "playready_dash"

    /**
     * Aes scheme for Hls media item
     */
    const val AES_HLS = "aes_hls"
}
