package tech.galvatix.player.uma.domain.model.streams.success

/**
 * Wrapper for data with urls to video manifests
 */
interface StreamsSuccess {
    /**
     * Both sources are nullable; a response may carry either, both or neither.
     */
    val videoBalancer: VideoBalancer?
    val liveStreams: LiveStreams?
}
