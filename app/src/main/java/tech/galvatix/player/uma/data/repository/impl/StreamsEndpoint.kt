package tech.galvatix.player.uma.data.repository.impl

import tech.galvatix.player.uma.data.repository.Endpoint
import tech.galvatix.player.uma.data.repository.ResponseParser
import tech.galvatix.player.uma.domain.model.streams.StreamResponse

/**
 * An [Endpoint] for Streams Request, that declares the parser to use.
 * @param optionId to be used in URL
 * @param parser to be used for in the successful response.
 *
 * @see ResponseParserImpl
 *
 * @see StreamResponse
 */
internal class StreamsEndpoint(
    optionId: String,
    private val parser: ResponseParserImpl<StreamResponse>,
    private val errorCallback: ResponseParser.Callback
) : Endpoint {

    /**
     * The option id is placed in the path as given, with no escaping, and the trailing slash is
     * part of the path.
     */
    private val path: String = "play/stream/$optionId/"

    override fun getPath() = path

    /**
     * Errors found while parsing go to the error callback given at construction, not to the
     * parser's own callback.
     */
    override fun consume(response: NetworkResponse) {
        parser.parse(response, errorCallback)
    }
}
