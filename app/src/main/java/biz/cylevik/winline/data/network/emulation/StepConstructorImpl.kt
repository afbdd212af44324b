/*
 * Base for step constructors that keeps a GZIP stream writing into an in-memory buffer.
 */
package biz.cylevik.winline.data.network.emulation

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

abstract class StepConstructorImpl : StepConstructor {
    val outputStream = ByteArrayOutputStream()
    /**
     * Compressed bytes collect in outputStream.
     */
    val gzip = GZIPOutputStream(outputStream)

}
