/*
 * Fetches option, track info and stream data. Each call builds a ResponseParserImpl that decodes
 * the body with gson into the requested type, wraps it with the id and the error callback in an
 * endpoint, and hands that endpoint to the client with a fixed timeout. The error callback
 * therefore reaches both the client and, through the endpoint, the parser, which reports decoding
 * failures to it. Decoded bodies without a lock detail go to callback.onSuccess; the others go
 * through parseLock to onLock.
 */
package tech.galvatix.player.uma.data.repository.impl

import com.google.gson.Gson
import tech.galvatix.player.uma.data.repository.NetworkClient
import tech.galvatix.player.uma.data.repository.RepositoryNetwork
import tech.galvatix.player.uma.data.repository.ResponseCallback
import tech.galvatix.player.uma.domain.model.option.OptionResponse
import tech.galvatix.player.uma.domain.model.streams.StreamResponse
import tech.galvatix.player.uma.domain.model.track.TrackInfoResponse

/**
 * Implements the [RepositoryNetwork].
 * @param client request executor
 * @param gson JSON deserializer
 */
internal class RepositoryNetworkImpl(
    private val client: NetworkClient,
    private val gson: Gson
) : RepositoryNetwork {

    /**
     * Only forwards the base URL and headers to the shared client; this class keeps no copy of the
     * config.
     */
    override fun setConfig(config: RepositoryNetworkConfig) {
        client.apply {
            setBaseUrl(config.baseUrl)
            setHeaders(config.headers)
        }
    }

    override fun getOption(
        optionId: String,
        callback: ResponseCallback<OptionResponse>,
        errorCallback: OptionErrorCallback
    ) {
        // The reified factory takes the class object for OptionResponse from the type argument, so
        // the type given here decides what gson decodes into.
        val parser = ResponseParserImpl.newInstance<OptionResponse>(
            gson = gson,
            callback = callback
        )
        val endpoint = OptionEndpoint(
            optionId = optionId,
            parser = parser,
            errorCallback = errorCallback
        )
        client.executeRequest(endpoint, TIMEOUT_SEC, errorCallback)
    }

    override fun getTrackInfo(
        trackId: String,
        callback: ResponseCallback<TrackInfoResponse>,
        errorCallback: TrackInfoErrorCallback
    ) {
        val parser = ResponseParserImpl.newInstance<TrackInfoResponse>(
            gson = gson,
            callback = callback
        )
        val endpoint = TrackInfoEndpoint(
            trackId = trackId,
            parser = parser,
            errorCallback = errorCallback
        )
        client.executeRequest(endpoint, TIMEOUT_SEC, errorCallback)
    }

    override fun getStreams(
        optionId: String,
        callback: ResponseCallback<StreamResponse>,
        errorCallback: StreamsErrorCallback
    ) {
        val parser = ResponseParserImpl.newInstance<StreamResponse>(
            gson = gson,
            callback = callback
        )
        val endpoint = StreamsEndpoint(
            optionId = optionId,
            parser = parser,
            errorCallback = errorCallback
        )
        client.executeRequest(endpoint, TIMEOUT_SEC, errorCallback)
    }

    companion object {

        /**
         * Shared by all three requests and passed unchanged to every executeRequest call here.
         */
        private const val TIMEOUT_SEC = 15L
    }
}
