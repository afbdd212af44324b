package ru.vellanix.playersdk

/**
 * External tracks take precedence over exo tracks whenever there are any.
 */
internal class TrackSelectorHelperChooseTracksClosure :
        suspend (List<ExoTrack>, List<ExternalTrack>) -> List<Track> {

    /**
     * When both lists have items, exo tracks are dropped completely rather than merged.
     */
    override suspend fun invoke(
        tracks: List<ExoTrack>,
        chromecastTracks: List<ExternalTrack>
    ): List<Track> = if (chromecastTracks.isNotEmpty()) chromecastTracks else tracks
}
