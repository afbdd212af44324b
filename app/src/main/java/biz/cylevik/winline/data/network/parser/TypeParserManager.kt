/*
 * Keeps parsers of any subtype of T keyed by their type. parse returns null for an unknown type
 * and for truncated data, while JSONException still reaches the caller. add replaces any parser
 * with the same type and returns this for chaining.
 */
package biz.cylevik.winline.data.network.parser

import android.util.SparseArray
import org.json.JSONException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer

/**
 * Менеджер парсеров универсального типа
 */
class TypeParserManager<T> {
    private val parsers = SparseArray<BaseTypeParser<out T>>()

    @Throws(JSONException::class)
    fun parse(type: Int, byteBuffer: ByteBuffer): T? {
        return try {
            parsers[type]?.parse(byteBuffer)
        } catch (e: BufferUnderflowException) {
            null
        }
    }

    fun add(parser: BaseTypeParser<out T>): TypeParserManager<T> {
        parsers.put(parser.type, parser)
        return this
    }
}
