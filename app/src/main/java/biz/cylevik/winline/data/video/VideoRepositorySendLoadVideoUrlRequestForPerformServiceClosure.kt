/*
 * RxJava mapper that reduces a list of sources to one URL.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.PerformSourceResponse

import io.reactivex.rxjava3.functions.Function

internal object VideoRepositorySendLoadVideoUrlRequestForPerformServiceClosure : Function<List<PerformSourceResponse>, String> {

    override fun apply(sources: List<PerformSourceResponse>): String {
        // first() throws NoSuchElementException on an empty list, so the stream errors.
        return sources.first().url
    }
}
