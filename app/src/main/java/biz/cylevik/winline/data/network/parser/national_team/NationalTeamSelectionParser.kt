/*
 * Decodes the favourite national team selection step. A leading status byte decides the rest: only
 * status 0 carries the chosen team id, a change count, and a list of name and sport id pairs. Any
 * other status leaves the defaults in place. The response is logged and sent on the bus either
 * way.
 */
package biz.cylevik.winline.data.network.parser.national_team

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.string
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.base.extension.toUnsignedLong
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.national_team.NationalTeamSelectionResponse
import biz.cylevik.winline.presentation.utils.LogsUtils
import java.nio.ByteBuffer

class NationalTeamSelectionParser(rxBus: RxBus<Any>) : StepParser(rxBus) {

    /**
     * Returns the same number as the companion stepId, so the two must be changed together.
     */
    override fun getStepId(): Int = 1321

    override fun parse(byteBuffer: ByteBuffer) {

        // These defaults reach the response unchanged when the status is non-zero: zeros and empty
        // lists.
        var countCountriesNation = 0
        var idNationTeamChose: Long = 0
        var countChangeNationTeam = 0
        val nationCountryNames = mutableListOf<String>()
        val mobileSportsTypes = mutableListOf<Int>()

        val status_step = byteBuffer.byte_.toUnsignedInt()

        if (status_step == 0) {
            idNationTeamChose = byteBuffer.int.toUnsignedLong()
            countChangeNationTeam = byteBuffer.byte_.toUnsignedInt() // число смен любимой сборной
            countCountriesNation = byteBuffer.byte_.toUnsignedInt()

            // Each pass reads a string and then a 2-byte short, appending to two parallel lists,
            // so index i in both lists describes the same entry. With a count of 2, the wire holds
            // name, short, name, short.
            for (i in 0 until countCountriesNation) {
                val name = byteBuffer.string
                val viewSport = byteBuffer.short.toUnsignedInt()

                nationCountryNames.add(name)
                mobileSportsTypes.add(viewSport)
            }

        }

        val response = NationalTeamSelectionResponse(
            status_step,
            idNationTeamChose,
            countChangeNationTeam,
            countCountriesNation,
            nationCountryNames,
            mobileSportsTypes,
        )

        LogsUtils.log(
            """
                1321 step
                
                2Б статус степа - $status_step
                1Б число смен любимой сборной - $countChangeNationTeam
                4Б идентификатор любимой сборной - $idNationTeamChose
                1Б число смен любимой сборной - $countCountriesNation
                Список строк с именами любимых сборных - ${nationCountryNames.toString().replace("[", "").replace("]", "")}
                
                2Б Список идентификаторов спорта - ${mobileSportsTypes.toString().replace("[", "").replace("]", "")}
            """.trimIndent()
        )

        rxBus.send(response)
    }

    companion object {
        const val stepId = 1321
    }
}
