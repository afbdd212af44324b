/*
 * Maps a UrlOkkoResponse to its okkoUrl string, turning a null url into an empty string.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.UrlOkkoResponse
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadAlternativeVideoClosure : Function<UrlOkkoResponse, String> {
    override fun apply(response: UrlOkkoResponse): String {
        return response.okkoUrl ?: ""
    }
}
