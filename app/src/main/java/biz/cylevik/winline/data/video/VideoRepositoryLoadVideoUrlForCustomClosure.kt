package biz.cylevik.winline.data.video

import biz.cylevik.winline.data.network.responses.video.UrlOkkoResponse
import io.reactivex.rxjava3.functions.Function

internal object VideoRepositoryLoadVideoUrlForCustomClosure : Function<UrlOkkoResponse, String?> {
    override fun apply(it: UrlOkkoResponse): String {
        // The declared type allows null, but this always returns a non-null String.
        return it.okkoUrl ?: ""
    }
}
