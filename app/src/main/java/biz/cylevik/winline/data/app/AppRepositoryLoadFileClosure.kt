/*
 * Writes a downloaded response body to a given file, as an RxJava mapping step.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.downloads.FileUtils
import io.reactivex.rxjava3.functions.Function
import java.io.File
import okhttp3.ResponseBody

internal class AppRepositoryLoadFileClosure(private val file: File) : Function<ResponseBody, File> {

    /**
     * Returns the same File given to the constructor, once the write has finished.
     */
    override fun apply(response: ResponseBody): File {
        FileUtils.writeResponseBodyToDisk(file, response)
        return file
    }
}
