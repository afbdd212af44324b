/*
 * Extracts the okkoUrl from a UrlOkkoResponse, substituting an empty string when the field is
 * null.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.UrlOkkoResponse
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadVideoClosure : Function<UrlOkkoResponse, String> {
    override fun apply(response: UrlOkkoResponse): String {
        return response.okkoUrl ?: ""
    }
}
