/*
 * Turns a parsed map into a url Single, choosing the branch by the source code passed in. Code 0
 * rewrites map["url"] to https and asks the repository for the hls url. Code 1 asks videoService
 * and keeps the token url or "". Codes 4 and 10 answer at once with Single.just. Any other code
 * gives an empty url.
 */
package biz.cylevik.winline.data.video

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadVideoUrlForCustomClosure4(
    private val source: Int,
    private val repository: VideoRepository,
) : Function<HashMap<String, Any>, SingleSource<out String>> {
    override fun apply(map: HashMap<String, Any>): SingleSource<out String> {
        var output: Single<String>
        when (source) {
            0 -> {
                val preHlsUrl = map["url"] as String
                val hlsUrl = Uri.parse(preHlsUrl)
                    .buildUpon()
                    .scheme("https")
                    .build()
                val url = hlsUrl.toString()
                // hlsUrl must be a String in the reply map; anything else fails the cast and ends
                // the Single with an error.
                output = repository.sendLoadVideoUrlRequest(url).map { response ->
                    response["hlsUrl"] as String
                }
            }
            1 -> {
                val url = map["url"] as String
                output = repository.videoService.loadVideoSourceUrlForUNAS(url).map { response ->
                    response.token?.url ?: ""
                }
            }
            4 -> {
                val allFootballUrl = map["url"] as String
                // The scheme is completed only when the url lacks it, as in VideoRepositoryLoadVideoClosure2.
                output = Single.just(repository.withHttpsScheme(allFootballUrl))
            }
            10 -> {
                val betradarUrl = repository.findUrlForBetradar(map)
                output = Single.just(betradarUrl ?: "")
            }
            else -> output = Single.just("")
        }
        return output
    }
}
