/*
 * Reduces a UrlOkkoResponse to its okkoUrl, so an Rx chain can carry a plain String forward.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.UrlOkkoResponse
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadVideoUrlForCustomClosure : Function<UrlOkkoResponse, String> {
    override fun apply(response: UrlOkkoResponse): String {
        // A missing url becomes an empty string.
        return response.okkoUrl ?: ""
    }
}
