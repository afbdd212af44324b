/*
 * Keeps one native engine and at most one recognition session for reading a document type chosen
 * at init. init must come first: it builds the engine and fixes the mode, mask and options that
 * every later createSession reuses. Callers either run recognizePassport on a single bitmap, or
 * call createSession, feed frames to processFrame and end with clearSession. destroy frees the
 * engine. With no engine, no session is created and recognizePassport throws
 * IllegalStateException.
 */
package biz.cylevik.winline.presentation.smart_id

import android.graphics.Bitmap

import com.garretec.common.Image
import com.garretec.common.ImagePixelFormat
import com.garretec.id.IdEngine
import com.garretec.id.IdResult
import com.garretec.id.IdSession

import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.LinkedList

class PassportRecognizer {

    private val engineFactory = EngineFactory()
    private var engine: IdEngine? = null
    private var session: IdSession? = null

    private val options = HashMap<String, String>()
    private var mode = ""
    private var mask = ""

    fun init(bundleData: ByteArray) {
        engine = engineFactory.createEngine(bundleData)
        prepareOptions()
    }

    /**
     * Masks are read after switching to each mode, so each "mode:mask" pair names a mask under the
     * mode it was listed for.
     */
    private fun getDocumentTypes(): List<String> {
        val documentTypes = LinkedList<String>()
        val sessionSettings = engine?.CreateSessionSettings() ?: return emptyList()

        val modesBegin = sessionSettings.SupportedModesBegin()
        val modesEnd = sessionSettings.SupportedModesEnd()
        while (!modesBegin.Equals(modesEnd)) {
            val modeName = modesBegin.GetValue()
            sessionSettings.SetCurrentMode(modeName)

            val maskBegin = sessionSettings.PermissiblePrefixDocMasksBegin()
            val maskEnd = sessionSettings.PermissiblePrefixDocMasksEnd()
            while (!maskBegin.Equals(maskEnd)) {
                val maskName = maskBegin.GetValue()
                documentTypes.add("$modeName:$maskName")
                maskBegin.Advance()
            }
            modesBegin.Advance()
        }
        return documentTypes
    }

    private fun prepareOptions() {
        // The first pair containing "rus" anywhere wins, e.g. "m:rus.x" gives mode "m" and mask
        // "rus.x". With no match both become empty, since a string with no colon is returned whole
        // by both calls.
        val passportMask = getDocumentTypes()
            .find { line -> line.contains("rus") }
            .orEmpty()
        mode = passportMask.substringBefore(':')
        mask = passportMask.substringAfter(':')

        // The date is taken once here, so sessions spawned on later days still carry the init day.
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val currentDate = LocalDateTime.now().format(formatter).toString()
        options["common.currentDate"] = currentDate
        options["common.enableForensics"] = "true"
        options["common.extractTemplateImages"] = "true"
    }

    fun recognizePassport(bitmap: Bitmap): RecognizeResultProcessor {
        // This replaces any session opened by createSession and clears it at the end, so it must
        // not run during frame processing.
        createSession("")

        val bitmapBytes = bitmapToByteArray(bitmap)
        val image = Image.FromBufferExtended(
            bitmapBytes, bitmap.width, bitmap.height, bitmap.rowBytes, ImagePixelFormat.IPF_RGBA, 1
        )
        val result = session?.Process(image) ?: throw IllegalStateException()
        val data = RecognizeResultProcessor()
        data.processResult(result)
        // The processor keeps copies of the fields, so the native result and image go now.
        result.delete()
        image.delete()

        clearSession()
        return data
    }

    fun createSession(signature: String) {
        val sessionSettings = engine?.CreateSessionSettings() ?: return
        sessionSettings.SetCurrentMode(mode)
        sessionSettings.EnableForensics()

        sessionSettings.AddEnabledDocumentTypes(mask)
        for ((key, value) in options) {
            sessionSettings.SetOption(key, value)
        }
        session = engine?.SpawnSession(sessionSettings, signature)
    }

    /**
     * Null when no session is open.
     */
    fun processFrame(frame: Image): IdResult? {
        return session?.Process(frame)
    }

    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        buffer.rewind()
        return buffer.array()
    }

    fun clearSession() {
        session?.Reset()
        session = null
    }

    fun destroy() {
        engine?.delete()
        engine = null
    }
}
