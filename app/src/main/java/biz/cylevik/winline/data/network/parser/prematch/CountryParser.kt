/*
 * Decodes a country record, type 1, by reading int, int, string, int, byte, two shorts and a byte
 * in that order, each argument taken left to right from the buffer's current position.
 */
package biz.cylevik.winline.data.network.parser.prematch

import biz.cylevik.base.extension.byte
import biz.cylevik.base.extension.string
import biz.cylevik.winline.data.network.parser.BaseTypeParser
import biz.cylevik.winline.data.network.responses.prematch.CountryResponse
import java.nio.ByteBuffer

class CountryParser: BaseTypeParser<CountryResponse> {

    override fun parse(byteBuffer: ByteBuffer): CountryResponse {
        return CountryResponse(byteBuffer.int, byteBuffer.int, byteBuffer.string, byteBuffer.int, byteBuffer.byte, byteBuffer.short, byteBuffer.short, byteBuffer.byte)
    }

    override val type: Int
        get() = 1
}
