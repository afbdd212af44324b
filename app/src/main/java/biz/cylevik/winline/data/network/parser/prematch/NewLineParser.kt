/*
 * Decodes a newly added betting line with the same layout as a line update minus the event id. The
 * header gives id, market type and two margins. The market's kind, found in MenuDataStore.markets,
 * then decides whether a favorite byte and coefficient follow and whether one or two extra shorts
 * end the record. The store must hold the market before parsing, or no coefficient is read.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte
import biz.cylevik.winline.data.menu.MenuDataStore
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.NewLineResponse
import java.nio.ByteBuffer

class NewLineParser : BaseTypeParser<NewLineResponse> {

    companion object {
        const val type = 4
    }

    override fun parse(byteBuffer: ByteBuffer): NewLineResponse {
        val newLineResponse = NewLineResponse()

        newLineResponse.apply {
            id = byteBuffer.int
            this.type = byteBuffer.short
            marginCash = byteBuffer.short
            marginSite = byteBuffer.short
        }

        // A market missing from the store falls to kind 0, which matches no branch and reads
        // nothing here.
        when (MenuDataStore.markets[newLineResponse.type.toInt()]?.type ?: 0) {
            3,6 ->{
                newLineResponse.favorite = byteBuffer.byte
                // Stored as hundredths: a short of 320 becomes 3.2.
                newLineResponse.koef = byteBuffer.short / 100.0
            }
            4 -> {
                newLineResponse.koef = byteBuffer.short / 100.0
            }
            7 -> {
                newLineResponse.koef = byteBuffer.short / 100.0
            }
            51, 151 -> {
                newLineResponse.koefStr = "1"
            }
            61, 71 -> {
                newLineResponse.koef = byteBuffer.short / 100.0
                // Example: a short of 150 gives koef 1.5 and koefStr "1/1.5".
                newLineResponse.koefStr = "1/${newLineResponse.koef}"
            }
        }

        val vx1 = byteBuffer.short
        val vx2 = byteBuffer.short
        // Both values are always read and kept as whole numbers, not scaled like the coefficient.
        newLineResponse.vx.add(vx1.toDouble())
        newLineResponse.vx.add(vx2.toDouble())

        // Each comparison looks the market up again; a missing market is null and matches neither
        // branch, leaving only the two base values.
        if (MenuDataStore.markets[newLineResponse.type.toInt()]?.type == 2 || MenuDataStore.markets[newLineResponse.type.toInt()]?.type == 5 || MenuDataStore.markets[newLineResponse.type.toInt()]?.type == 51){
            val vx3 = byteBuffer.short
            newLineResponse.vx.add(vx3.toDouble())
        } else if (MenuDataStore.markets[newLineResponse.type.toInt()]?.type == 9){
            val vx3 = byteBuffer.short
            val vx4 = byteBuffer.short
            newLineResponse.vx.add(vx3.toDouble())
            newLineResponse.vx.add(vx4.toDouble())
        }

        return newLineResponse
    }

    override val type: Int
        get() = NewLineParser.type
}
