/*
 * Downloads one image off the main thread and passes the decoded bitmap, or null, to a weakly held
 * callback. doInBackground decodes only the first URL and hands the bitmap to publishProgress, so
 * onProgressUpdate delivers it on the main thread. It then cancels itself, so AsyncTask calls
 * onCancelled instead of onPostExecute.
 */
package tech.galvatix.player.common.utils.task

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import tech.galvatix.player.common.utils.Utils

internal class BitmapDownloadTask(callback: Callback) : AsyncTask<String, Bitmap, Void?>() {
    /**
     * If the callback's owner is collected before the download ends, the bitmap is silently
     * dropped.
     */
    private var callback: WeakReference<Callback> = WeakReference(null)

    init {
        this.callback = WeakReference(callback)
    }

    override fun doInBackground(vararg url: String?): Void? {
        try {
            if (!isCancelled) {
                Thread.currentThread().name = "BitmapDownloadTaskThread"
                publishProgress(downloadBitmap(url.first()))
            }
        } catch (ignored: Throwable) {
            // Игнорируем все ошибки, произошедшие внутри задачи
        }
        cancel(true)
        return null
    }

    override fun onProgressUpdate(vararg progress: Bitmap?) {
        super.onProgressUpdate(*progress)
        callback.get()?.onDownloaded(progress.firstOrNull())
    }

    /**
     * URL and IO errors are logged and yield null; other throwables skip the callback entirely.
     */
    private fun downloadBitmap(url: String?): Bitmap? {
        return try {
            BitmapFactory.decodeStream(URL(url).content as? InputStream)
        } catch (exception: MalformedURLException) {
            Utils.printError(exception)
            null
        } catch (exception: IOException) {
            Utils.printError(exception)
            null
        }
    }

    internal interface Callback {
        fun onDownloaded(bitmap: Bitmap?)
    }
}
