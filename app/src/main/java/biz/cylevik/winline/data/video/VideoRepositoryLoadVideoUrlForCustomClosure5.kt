/*
 * Turns a resolved url into the VideoPlayerInfo that decides which player shows it. Conditions are
 * tried from top to bottom and the first match wins, so their order is the rule.
 */
package biz.cylevik.winline.data.video

import biz.cylevik.winline.presentation.detailed.header.video.uma.RplTestHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class VideoRepositoryLoadVideoUrlForCustomClosure5(
    private val source: Int,
    private val isDirectUrl: Boolean,
) : Function<String, SingleSource<out VideoPlayerInfo>> {
    override fun apply(url: String): SingleSource<out VideoPlayerInfo> {
        return when {
            // This is checked before the empty test, so with isTestRpl set even an empty url
            // yields Uma.
            RplTestHolder.isTestRpl -> {
                Single.just(VideoPlayerInfo.Uma(url, false))
            }
            url.isEmpty() -> {
                // Throws directly instead of returning an error Single, so an empty url never
                // reaches a player.
                throw VideoErrorException(VideoError.DEFAULT)
            }
            source == -2 -> {
                Single.just(VideoPlayerInfo.Uma(url, false))
            }
            // Twitch is tested before okko, so a url containing both is shown as TWITCH.
            url.contains("player.twitch.tv", ignoreCase = true) -> {
                Single.just(VideoPlayerInfo.WebView(url, WebViewUrlType.TWITCH,
                        false,
                        false,
                        false
                )
                )
            }
            url.contains("okko", ignoreCase = true) -> {
                Single.just(VideoPlayerInfo.WebView(url, WebViewUrlType.OKKO, false, false, false))
            }
            isDirectUrl -> {
                Single.just(VideoPlayerInfo.WebView(url, WebViewUrlType.DIRECT_URL, false, false, false))
            }
            else -> Single.just(VideoPlayerInfo.Exo(url, false, false, false))
        }
    }
}
