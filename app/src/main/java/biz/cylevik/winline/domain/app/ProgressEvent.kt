package biz.cylevik.winline.domain.app

import okhttp3.ResponseBody

/**
 * One progress tick of a tracked download (see DownloadProgressInterceptor). contentLength is -1
 * when the server sent no length.
 */
class ProgressEvent(
    val downloadIdentifier: String,
    val contentLength: Long,
    val bytesRead: Long,
    val body: ResponseBody?,
    val isDone: Boolean
) {
    /** Percent done, 0..100; 0 while the length is unknown, 100 once done. */
    val percent: Int
        get() = when {
            isDone -> 100
            contentLength <= 0L -> 0
            else -> ((bytesRead * 100) / contentLength).toInt().coerceIn(0, 100)
        }

    fun toInt(): Int = percent
}
