/*
 * Declares a parser that turns a ByteBuffer into a T and may throw JSONException.
 */
package biz.cylevik.winline.data.network.parser

import org.json.JSONException
import java.nio.ByteBuffer

interface BaseParser<T> {
    @Throws(JSONException::class)
    fun parse(byteBuffer: ByteBuffer): T
}
