package tech.galvatix.player.uma.data.repository.impl

import tech.galvatix.player.uma.data.repository.Endpoint
import tech.galvatix.player.uma.domain.model.track.TrackInfoResponse

/**
 * An [Endpoint] for Track Info Request, that declares the parser to use.
 * @param trackId to be used in URL
 * @param parser to be used for in the successful response.
 *
 * @see ResponseParserImpl
 *
 * @see TrackInfoResponse
 */
internal class TrackInfoEndpoint(
        trackId: String,
        private val parser: ResponseParserImpl<TrackInfoResponse>,
        private val errorCallback: TrackInfoErrorCallback
) : Endpoint {

    /**
     * The no_404 query flag is part of the path, so a missing track is not expected to come back
     * as a 404; the track id is not escaped.
     */
    private val path: String = "play/trackinfo/$trackId/?no_404=true"

    override fun getPath() = path

    /**
     * Parse failures are reported through TrackInfoErrorCallback as error (1, 1).
     */
    override fun consume(response: NetworkResponse) {
        parser.parse(response, errorCallback)
    }
}
