/*
 * Three web-view URL types; their declaration order fixes their ordinals.
 */
package biz.cylevik.winline.data.video

enum class WebViewUrlType {
    DIRECT_URL,
    TWITCH,
    OKKO
}
