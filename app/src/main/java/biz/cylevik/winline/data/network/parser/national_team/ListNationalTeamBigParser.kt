/*
 * Decodes the large national-team list step: a 4-byte count followed by that many team records.
 * Each record becomes a BigInfoNationalTeamsResponse, and all of them are sent on the bus as one
 * ListBigInfoNationalTeamsResponse. Reads go straight from the buffer in wire order, so each
 * local's position in the loop body fixes which bytes it gets.
 */
package biz.cylevik.winline.data.network.parser.national_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.national_team.BigInfoNationalTeamsResponse
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamResponse
import biz.cylevik.winline.presentation.utils.removeEsc
import java.nio.ByteBuffer

class ListNationalTeamBigParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1319

    override fun parse(byteBuffer: ByteBuffer) {

        val lastInfoList = mutableListOf<BigInfoNationalTeamsResponse>()

        val countServerTeams = byteBuffer.int

        // A zero or negative count gives an empty range, so no records are read and an empty list
        // is sent.
        for (i in 0 until countServerTeams) {

            val id = byteBuffer.int
            val team_id_api = byteBuffer.int
            val team_name = byteBuffer.string
            val team_flag = byteBuffer.byte_
            val team_sport_id = byteBuffer.int
            val group_count_cards_yellow = byteBuffer.int
            val country_iso = byteBuffer.string
            val country_name = byteBuffer.string
            val team_drop_players = byteBuffer.int
            val country_flag = byteBuffer.byte_
            val color_and_english_name = byteBuffer.string
            // The combined string is split at the first '/': the part before it is kept raw as the
            // place, and only the part after it goes through parseLocalColor as the colour.
            val country_color = color_and_english_name.substringBefore('/')
            // Neither substring call fails when there is no '/': both then return the whole
            // string, so place and color are built from the same text.
            val country_english_name = color_and_english_name.substringAfter('/').parseLocalColor()

            // Response fields take their values by read position, not by matching names. For
            // example, clientsCount gets the third int read and sumFund gets the fourth. Only name
            // passes through removeEsc.
            lastInfoList.add(
                BigInfoNationalTeamsResponse(
                    superId = id,
                    sportId = team_id_api,
                    name = team_name.removeEsc(),
                    bytePartner = team_flag,
                    clientsCount = team_sport_id,
                    sumFund = group_count_cards_yellow,
                    teamColor = country_iso,
                    teamPicture = country_name,
                    date = team_drop_players,
                    byteSelect = country_flag,
                    place = country_color,
                    color = country_english_name,
                )
            )
        }

        val response = NationalTeamResponse.ListBigInfoNationalTeamsResponse(lastInfoList)
        rxBus.send(response)
    }
}
