package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.parser.TypeParserManager
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import biz.cylevik.winline.data.network.responses.prematch.EndData
import biz.cylevik.winline.data.network.responses.prematch.ListCountriesResponse
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import biz.cylevik.winline.data.network.responses.prematch.NewLineResponse
import biz.cylevik.winline.data.network.responses.prematch.PrematchResponses
import biz.cylevik.winline.data.network.responses.prematch.UpdatingEventResponse
import java.nio.ByteBuffer

/**
 * Step 3, the prematch feed: a 16-byte header, then records packed back to back, each led by a
 * one-byte type (the layout PrematchStepConstructor and the sub-step constructors write):
 * 1 country, 2 championship, 21 championship update, 3 new event, 4 new line of the event before
 * it, 31 event time, 32 event removed, 33 line count change, 34 event update, 42 line removed,
 * 43 line update. Countries go out as one ListCountriesResponse, the rest as one EndData.
 */
class PrematchStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    companion object {
        const val OFFSET = 16
        const val stepId = 3
        private const val COUNTRY_TYPE = 1
    }

    private val countryParser = CountryParser()

    private val parserManager = TypeParserManager<PrematchResponses>()

    init {
        parserManager
            .add(ChampionshipParser())
            .add(ChampionshipUpdateParser())
            .add(NewEventParser())
            .add(NewLineParser())
            .add(EventTimeUpdatingParser())
            .add(EventRemovedParser())
            .add(LineChangeParser())
            .add(UpdatingEventParser())
            .add(LineRemovedParser())
            .add(LineUpdatedParser())
    }

    override fun getStepId(): Int = PrematchStepParser.stepId

    override fun parse(byteBuffer: ByteBuffer) {
        byteBuffer.position(byteBuffer.position() + OFFSET)
        val countries = mutableListOf<CountryResponse>()
        val responses = mutableListOf<PrematchResponses>()
        // A new line (type 4) carries no event id: it belongs to the event record before it.
        var currentEventId = 0
        while (byteBuffer.hasRemaining()) {
            val typeId = byteBuffer.byte_().toUnsignedInt()
            if (typeId == COUNTRY_TYPE) {
                countries.add(countryParser.parse(byteBuffer))
                continue
            }
            // An unknown type has an unknown length, so nothing after it can be read.
            val response = parserManager.parse(typeId, byteBuffer) ?: break
            when (response) {
                is NewEventResponse -> currentEventId = response.id
                is UpdatingEventResponse -> currentEventId = response.id
                is NewLineResponse -> if (response.eventId == 0) response.eventId = currentEventId
                else -> Unit
            }
            responses.add(response)
        }
        if (countries.isNotEmpty()) {
            rxBus.send(ListCountriesResponse(countries))
        }
        rxBus.send(EndData(responses))
    }
}
