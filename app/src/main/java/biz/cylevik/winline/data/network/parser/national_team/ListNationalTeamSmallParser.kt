/*
 * Decodes the compact national-team list step: a 4-byte user count, a 4-byte team count, then that
 * many short team records. Each record becomes a SmallInfoNationalTeamsResponse. The user count
 * and the list are sent on the bus together.
 */
package biz.cylevik.winline.data.network.parser.national_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.parseLocalColor
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamResponse
import biz.cylevik.winline.data.network.responses.national_team.SmallInfoNationalTeamsResponse
import java.nio.ByteBuffer

class ListNationalTeamSmallParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    override fun getStepId(): Int = 1320


    override fun parse(byteBuffer: ByteBuffer) {

        val lastInfoList = mutableListOf<SmallInfoNationalTeamsResponse>()
        // This is read before the team count because it comes first on the wire. It is passed
        // through untouched as the response's first argument.
        val countUsers = byteBuffer.int

        val countServerTeams = byteBuffer.int

        for (i in 0 until countServerTeams) {
            val team_id = byteBuffer.int
            val group_count_cards_yellow = byteBuffer.int
            val group_cnt = byteBuffer.int
            val team_flag = byteBuffer.byte_
            val color_and_english_name = byteBuffer.string
            // The split works as in the large list: text before the first '/' is the place, and
            // text after it goes through parseLocalColor. With no '/', both sides get the whole
            // string.
            val country_color = color_and_english_name.substringBefore('/')
            val country_english_name = color_and_english_name.substringAfter('/').parseLocalColor()

            lastInfoList.add(
                SmallInfoNationalTeamsResponse(
                    superId = team_id,
                    clientsCount = group_count_cards_yellow,
                    sumFund = group_cnt,
                    selectedByte = team_flag,
                    place = country_color,
                    color = country_english_name,
                )
            )
        }

        val response = NationalTeamResponse.ListSmallInfoNationalTeamsResponse(countUsers, lastInfoList)
        rxBus.send(response)

    }
}
