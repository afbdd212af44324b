/*
 * Parsers publish their results on rxBus rather than returning them, and getStepId supplies the
 * key that StepParserManager dispatches on.
 */
package biz.cylevik.winline.data.network.parser

import biz.cylevik.winline.data.network.RxBus
import org.json.JSONException
import java.nio.ByteBuffer

/**
 * Базовый класс парсера ответов сервера
 */
abstract class StepParser(protected val rxBus: RxBus<Any>) {
    @Throws(JSONException::class)
    abstract fun parse(byteBuffer: ByteBuffer)

    abstract fun getStepId(): Int
}
