/*
 * Decodes step 1305: a header of three ints followed by that many match records, which are
 * gathered and sent as one ResultMatchesResponse.
 */
package biz.cylevik.winline.data.network.parser.favourite_team

import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.favourite_team.MatchResult
import biz.cylevik.winline.data.network.responses.favourite_team.ResultMatchesResponse
import biz.cylevik.winline.presentation.utils.removeEsc
import java.nio.ByteBuffer

class ResultMatchesParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 1305

    override fun parse(byteBuffer: ByteBuffer) {
        // The header ints map to version, superId and count in that order; the third also drives
        // the loop below.
        val id = byteBuffer.int
        val sportModelWin = byteBuffer.int
        val countResult = byteBuffer.int
        val resultList = mutableListOf<MatchResult>()

        for (i in 0 until countResult) {
            // The fields are read in the written order. The two player names are passed through
            // removeEsc after reading.
            resultList.add(
                MatchResult(
                    realEventId = byteBuffer.int,
                    sportId = byteBuffer.int,
                    countryId = byteBuffer.int,
                    championship = byteBuffer.string(),
                    dateEvent = byteBuffer.int,
                    score = byteBuffer.string(),
                    firstPlayer = byteBuffer.string().removeEsc(),
                    superIdU1 = byteBuffer.int,
                    secondPlayer = byteBuffer.string().removeEsc(),
                    superIdU2 = byteBuffer.int
                )
            )
        }
        // count is the header value as read. With a negative header the list is empty, but count
        // keeps the negative number.
        val response = ResultMatchesResponse(
            version = id,
            superId = sportModelWin,
            count = countResult,
            matchResults = resultList
        )
        rxBus.send(response)
    }
}
