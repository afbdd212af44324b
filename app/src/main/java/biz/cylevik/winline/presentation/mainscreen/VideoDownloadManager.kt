/*
 * Finds which video URLs have no file yet in the app's external video directory and maps URLs to
 * local file Uris. loadVideoIfFileNotExist queues the missing ones, and getNextVideoForDownload
 * hands them out in insertion order, returning null when the queue is empty.
 */
package biz.cylevik.winline.presentation.mainscreen

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.LinkedList

class VideoDownloadManager(val context: Context) {

    private val listForDownloadVideo = LinkedList<VideoData>()

    fun loadVideoIfFileNotExist(listUrl: List<String>) {
        for (url in listUrl) {
            // The name keeps its leading slash, so ".../a/b.mp4" yields "/b.mp4".
            val fileName = url.substring(url.lastIndexOf('/'), url.length)
            val filePath = context.getExternalFilesDir("/video").toString() + "/"
            val file = File(filePath, fileName)
            if (file.exists())
                continue

            listForDownloadVideo.add(VideoData(url, filePath, fileName))
        }
    }

    fun getFileUriByUrlIfExist(url: String): Uri? {
        var result: Uri? = null

        try {
            // A ".../x.png" URL maps to the file "/x_animation.mp4"; a missing file or any
            // exception gives null.
            val videoUrl = url.replace(".png", "_animation.mp4")
            val fileName = videoUrl.substring(videoUrl.lastIndexOf('/'), videoUrl.length)

            val file = File(context.getExternalFilesDir("/video"), fileName)

            if (file.exists())
                result = Uri.fromFile(file)
        } catch (ignored: Exception) {
        }

        return result
    }

    fun getNextVideoForDownload(): VideoData? {
        return listForDownloadVideo.removeFirstOrNull()
    }

    fun clear() {
        listForDownloadVideo.clear()
    }

    fun deleteAllFiles() {
        context.getExternalFilesDir("/video")?.deleteRecursively()
    }


    class VideoData(val url: String, val filePath: String, val fileName: String)
}
