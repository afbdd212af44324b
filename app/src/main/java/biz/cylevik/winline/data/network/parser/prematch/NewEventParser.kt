package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.NewEventResponse
import java.nio.ByteBuffer

/**
 * Type 3, a new prematch event. Its fields are those of NewEventResponse, in the order the event
 * update (type 34, UpdatingEventParser, UpdatingEventSubStepConstructor) carries them: the
 * championship id comes after the channel ids. Named arguments are evaluated in written order, so
 * reordering them changes the bytes each field reads.
 */
class NewEventParser : BaseTypeParser<NewEventResponse> {

    companion object {
        const val type = 3
    }

    override fun parse(byteBuffer: ByteBuffer): NewEventResponse {
        val id = byteBuffer.int
        val radarId = byteBuffer.int
        val sourceId = byteBuffer.int
        val sourceType = byteBuffer.byte_
        val categoryId = byteBuffer.byte_
        val willBeLive = byteBuffer.byte_
        val props = byteBuffer.byte_
        val cardNum = byteBuffer.short
        val channelIds = byteBuffer.string
        val championshipId = byteBuffer.int
        val date = byteBuffer.int
        val linesCount = byteBuffer.byte_.toUnsignedInt()
        val noExpress = byteBuffer.byte_
        // A trailing ESC marks the favourite team (NewEventResponse.getFavouriteTeamNumber), so
        // only surrounding spaces are trimmed here.
        val firstPlayer = byteBuffer.string.trim()
        val secondPlayer = byteBuffer.string.trim()
        return NewEventResponse(
            id = id,
            radarId = radarId,
            sourceId = sourceId,
            sourceType = sourceType,
            categoryId = categoryId,
            willBeLive = willBeLive,
            props = props,
            cardNum = cardNum,
            channelIds = channelIds,
            date = date,
            linesCount = linesCount,
            noExpress = noExpress,
            firstPlayer = firstPlayer,
            secondPlayer = secondPlayer,
            isBlocked = false
        ).apply { this.championshipId = championshipId }
    }

    override val type: Int
        get() = NewEventParser.type
}
