package biz.cylevik.winline.presentation.chat_webim.util

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import java.io.File
import java.util.concurrent.Executors

/**
 * Copies a file the user picked for the chat into a temporary file of the app, off the main
 * thread, and hands it to the listener with its display name and MIME type.
 */
class WebimFileLoader(
    private val listener: FileLoaderListener,
    context: Context,
) {
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    fun createTempFile(uri: Uri) {
        executor.execute {
            try {
                val resolver = appContext.contentResolver
                val mimeType = resolver.getType(uri) ?: DEFAULT_MIME_TYPE
                val fileName = queryFileName(uri) ?: uri.lastPathSegment ?: DEFAULT_FILE_NAME
                val tempFile = File.createTempFile("webim_", null, appContext.cacheDir)
                val input = resolver.openInputStream(uri) ?: throw IllegalStateException("No stream for $uri")
                input.use { source -> tempFile.outputStream().use { source.copyTo(it) } }
                mainHandler.post { listener.onFileLoaded(tempFile, fileName, mimeType) }
            } catch (e: Exception) {
                mainHandler.post { listener.onError() }
            }
        }
    }

    private fun queryFileName(uri: Uri): String? =
        appContext.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }

    interface FileLoaderListener {
        fun onFileLoaded(tempFile: File, filename: String, mimeType: String)
        fun onError()
    }

    companion object {
        private const val DEFAULT_MIME_TYPE = "application/octet-stream"
        private const val DEFAULT_FILE_NAME = "file"
    }
}
