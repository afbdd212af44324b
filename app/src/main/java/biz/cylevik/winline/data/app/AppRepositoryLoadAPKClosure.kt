/*
 * Writes the downloaded response body into the given file through FileUtils and emits that same
 * File, so downstream steps receive the written file.
 */
package biz.cylevik.winline.data.app

import biz.cylevik.winline.data.network.downloads.FileUtils
import io.reactivex.rxjava3.functions.Function
import okhttp3.ResponseBody
import java.io.File

internal class AppRepositoryLoadAPKClosure(private val file: File) : Function<ResponseBody, File> {
    override fun apply(response: ResponseBody): File {
        FileUtils.writeResponseBodyToDisk(file, response)
        return file
    }
}
