/*
 * A closed set of player descriptions. Every variant exposes url, isBayes, isGrid and isTurbo
 * through the base type, so callers can read them without checking the variant.
 */
package biz.cylevik.winline.data.video

sealed class VideoPlayerInfo(
    open val url: String,
    open val isBayes: Boolean,
    open val isGrid: Boolean,
    open val isTurbo: Boolean,
) {

    data class Exo(
        override val url: String,
        override val isBayes: Boolean,
        override val isGrid: Boolean,
        override val isTurbo: Boolean,
    ) : VideoPlayerInfo(url, isBayes, isGrid, isTurbo)

    /**
     * Uma always reports isBayes and isGrid as false because it passes false to the base
     * constructor. Only url and isTurbo vary.
     */
    data class Uma(
        override val url: String,
        override val isTurbo: Boolean,
    ) : VideoPlayerInfo(url, false, false, isTurbo)

    /**
     * Only this variant adds webViewUrlType alongside the shared fields.
     */
    data class WebView(
        override val url: String,
        val webViewUrlType: WebViewUrlType,
        override val isBayes: Boolean,
        override val isGrid: Boolean,
        override val isTurbo: Boolean,
    ) : VideoPlayerInfo(url, isBayes, isGrid, isTurbo)
}
