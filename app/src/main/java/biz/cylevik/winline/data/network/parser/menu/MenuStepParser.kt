/*
 * Decodes the step-16 menu payload, which holds three lists parsed in turn with SportParser,
 * MarketParser and ChannelParser, followed by a block of settings. Each parseToList call must
 * consume exactly its own list's bytes, because the next list and then the settings count start
 * where it stops.
 */
package biz.cylevik.winline.data.network.parser.menu

import biz.cylevik.base.extension.byte_
import biz.cylevik.base.extension.parseToList
import biz.cylevik.base.extension.toUnsignedInt
import biz.cylevik.winline.data.main.MainDataStore
import biz.cylevik.winline.data.main.MainSettings
import biz.cylevik.winline.data.network.RxBus
import biz.cylevik.winline.data.network.parser.StepParser
import biz.cylevik.winline.data.network.responses.menu.MenuResponse
import java.nio.ByteBuffer
import org.json.JSONException

class MenuStepParser(rxBus: RxBus<Any>) : StepParser(rxBus) {
    override fun getStepId(): Int = 16

    @Throws(JSONException::class)
    override fun parse(byteBuffer: ByteBuffer) {
        val menuResponse = MenuResponse(
            parseToList(byteBuffer, SportParser()),
            parseToList(byteBuffer, MarketParser()),
            parseToList(byteBuffer, ChannelParser())
        )

        // Each setting is a byte passed through toUnsignedInt plus an int.
        // MainDataStore.addSettings receives every setting before the menu response is sent. A
        // count of zero or below adds none.
        byteBuffer.getInt().let { countSettings ->
            repeat(countSettings) {
                MainSettings(
                    byteBuffer.byte_().toUnsignedInt(),
                    byteBuffer.int
                ).also { settings ->
                    MainDataStore.addSettings(settings)
                }
            }
        }

        rxBus.send(menuResponse)
    }
}
