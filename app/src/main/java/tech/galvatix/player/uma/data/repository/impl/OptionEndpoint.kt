/*
 * Pairs the options path with a parser, so a successful response is parsed directly in consume,
 * with parsing errors going to the supplied callback.
 */
package tech.galvatix.player.uma.data.repository.impl

import tech.galvatix.player.uma.data.repository.Endpoint
import tech.galvatix.player.uma.data.repository.ResponseParser

/**
 * endpoint метаданных для видео/аудио.
 */
internal class OptionEndpoint(
    optionId: String, private val parser: ResponseParser,
    private val errorCallback: ResponseParser.Callback
) : Endpoint {
    private val path: String = "play/options/$optionId/?no_404=true"

    override fun getPath() = path

    override fun consume(response: NetworkResponse) {
        parser.parse(response, errorCallback)
    }
}
