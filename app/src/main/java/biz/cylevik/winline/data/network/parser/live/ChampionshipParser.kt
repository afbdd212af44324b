/*
 * Decodes a championship record (type 2) from the live byte stream into a ChampionshipResponse.
 * Fields are read in a fixed order, and then the sort value is adjusted for titles that match
 * GetOlympicChamps.OLYMPIC_CHAMP_TITLE.
 */
package biz.cylevik.winline.data.network.parser.live

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.live.ChampionshipResponse
import biz.cylevik.winline.domain.events.usecases.GetOlympicChamps
import java.nio.ByteBuffer

class ChampionshipParser : BaseTypeParser<ChampionshipResponse> {

    companion object {
        const val type = 2
    }

    override val type: Int
        get() = ChampionshipParser.type

    override fun parse(byteBuffer: ByteBuffer): ChampionshipResponse {
        val response = ChampionshipResponse()
        response.id = byteBuffer.int
        response.sportId = byteBuffer.int
        response.sort = byteBuffer.int
        response.countryId = byteBuffer.int
        // This byte is read only to move the buffer forward to the title; its value is discarded.
        byte_(byteBuffer)
        response.title = string(byteBuffer)

        response.level = byte_(byteBuffer)
        response.sortLevel = byteBuffer.int
        response.sortNewLevel = byteBuffer.int

        // The sort value read from the wire is replaced here. A title containing
        // OLYMPIC_CHAMP_TITLE (case-insensitive) gets 200 if it also contains "Женщины", otherwise
        // 100; for example, a wire sort of 7 becomes 100.
        if (response.title.contains(GetOlympicChamps.OLYMPIC_CHAMP_TITLE, ignoreCase = true)) {
            response.sort = if (response.title.contains("Женщины", ignoreCase = true)) {
                200
            } else {
                100
            }
        }
        return response
    }
}
