/*
 * Reads the m3u8Uri from the stream of a MaxLineVideoResponse and returns it unchanged as the
 * video url.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.MaxLineVideoResponse
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadVideoForMaxLineClosure : Function<MaxLineVideoResponse, String> {
    override fun apply(response: MaxLineVideoResponse): String {
        return response.stream.m3u8Uri
    }
}
