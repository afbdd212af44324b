/*
 * Turns a parsed map into a Single holding a playable url, choosing the branch by the source code
 * in the captured VideoSource. Some branches make a further request through the repository, while
 * others build the answer at once with Single.just. Unknown codes yield an empty string.
 */
package biz.cylevik.winline.data.video

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadAlternativeVideoClosure2(
    private val videoSource: VideoSource,
    private val repository: VideoRepository,
) : Function<HashMap<String, Any>, SingleSource<out String>> {
    override fun apply(map: HashMap<String, Any>): SingleSource<out String> {
        var output: Single<String>
        when (videoSource.source) {
            0 -> {
                // Each branch that reads map["url"] needs it to be a String; a missing or
                // non-string value makes the cast throw.
                val preHlsUrl = map["url"] as String
                val hlsUrl = Uri.parse(preHlsUrl)
                        .buildUpon()
                        .scheme("https")
                        .build()
                val url = hlsUrl.toString()
                output = repository.sendLoadVideoUrlRequest(url).map { response -> response["hlsUrl"] as String }
            }
            1 -> {
                val url = map["url"] as String
                output = repository.videoService.loadVideoSourceUrlForUNAS(url).map { response -> response.token?.url ?: "" }
            }
            4 -> {
                val preAllFootballUrl = map["url"] as String
                output = Single.just(repository.withHttpsScheme(preAllFootballUrl))
            }
            10 -> {
                val betradarUrl = repository.findUrlForBetradar(map)
                output = Single.just(betradarUrl ?: "")
            }
            8 -> {
                val onePlatformUrl = repository.findUrlForOnePlatform(map)
                output = Single.just(onePlatformUrl ?: "")
            }
            else -> output = Single.just("")
        }
        return output
    }
}
