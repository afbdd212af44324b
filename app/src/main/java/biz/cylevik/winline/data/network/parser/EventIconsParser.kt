/*
 * Handles step 95 by reading two ints in sequence from the buffer, in the caller's byte order. It
 * wraps them in SportEventIcons with both flags false, logs the icon URLs and publishes the result
 * on rxBus.
 */
package biz.cylevik.winline.data.network.parser

import biz.cylevik.base.Timber
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.domain.app.SportEventIcons
import java.nio.ByteBuffer

class EventIconsParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 95

    override fun parse(byteBuffer: ByteBuffer) {
        val teamIconParser = SportEventIcons(byteBuffer.int, byteBuffer.int, false, false)
        Timber.i("icons:: 1 = ${teamIconParser.getIconTeam1Url()}, 2 = ${teamIconParser.getIconTeam2Url()}")
        rxBus.send(teamIconParser)
    }
}
