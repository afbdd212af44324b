package biz.cylevik.winline.data.network.emulation.base

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

// класс, который нужен для поднятия нужных вспомогательных вещей
// (поток и gzip поверх него)
abstract class StepConstructorImpl : StepConstructor {

    /**
     * Holds the compressed bytes that the gzip stream writes into.
     */
    val outputStream: ByteArrayOutputStream = ByteArrayOutputStream()
    /**
     * Everything written to gzip lands compressed in outputStream.
     */
    val gzip = GZIPOutputStream(outputStream)

}
