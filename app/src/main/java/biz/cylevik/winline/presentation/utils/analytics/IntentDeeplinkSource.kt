/*
 * Lists deeplink origins; only STORIES exists, and it has no attached string.
 */
package biz.cylevik.winline.presentation.utils.analytics

enum class IntentDeeplinkSource {
    STORIES
}
