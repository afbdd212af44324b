/*
 * Resolves a map of stream data into a Single holding one url string, with the branch chosen by
 * videoSource.source. Codes 0 and 1 go back to the network through the repository and map the
 * reply to a url. The other listed codes derive the url locally from the map and wrap it in
 * Single.just. A null from any findUrlFor lookup and any unlisted code both end as an empty
 * string, so callers must treat "" as no url.
 */
package biz.cylevik.winline.data.video

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadVideoClosure2(
    private val videoSource: VideoSource,
    private val repository: VideoRepository,
) : Function<HashMap<String, Any>, SingleSource<out String>> {
    override fun apply(map: HashMap<String, Any>): SingleSource<out String> {
        var output: Single<String>
        when (videoSource.source) {
            0 -> {
                val preHlsUrl = map["url"] as String
                val hlsUrl = Uri.parse(preHlsUrl)
                    .buildUpon()
                    .scheme("https")
                    .build()
                val url = hlsUrl.toString()
                // The reply must carry a String under hlsUrl; otherwise the cast fails inside map
                // and the Single ends with an error.
                output = repository.sendLoadVideoUrlRequest(url).map { response -> response["hlsUrl"] as String }
            }
            1 -> {
                val url = map["url"] as String
                output = repository.videoService.loadVideoSourceUrlForUNAS(url).map { response ->
                    response.token?.url ?: ""
                }
            }
            4 -> {
                val preAllFootballUrl = map["url"] as String
                // Complete the scheme only when the url lacks it
                output = Single.just(repository.withHttpsScheme(preAllFootballUrl))
            }
            11 -> {
                val bayesUrl = repository.findUrlForBayes(map)
                output = Single.just(bayesUrl ?: "")
            }
            10 -> {
                val betradarUrl = repository.findUrlForBetradar(map)
                output = Single.just(betradarUrl ?: "")
            }
            8 -> {
                val onePlatformUrl = repository.findUrlForOnePlatform(map)
                output = Single.just(onePlatformUrl ?: "")
            }
            12 -> {
                val gridUrl = repository.findUrlForGrid(map)
                output = Single.just(gridUrl ?: "")
            }
            else -> output = Single.just("")
        }
        return output
    }
}
