package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.MaxLineVideoResponse
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadVideoForMaxLineClosure : Function<MaxLineVideoResponse, String> {
    override fun apply(it: MaxLineVideoResponse): String {
        // Unlike the Okko mappers, this returns m3u8Uri with no fallback to "".
        return it.stream.m3u8Uri
    }
}
