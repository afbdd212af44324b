/*
 * Supplies content that the caller already holds. load takes it from a DefaultInputContent and
 * reports back at once through the callback, with no fetching, no quality names and nothing to
 * release.
 */
package tech.galvatix.player.uma

import tech.galvatix.player.pub.config.ProviderConfig
import tech.galvatix.player.pub.model.Quality
import tech.galvatix.player.pub.provider.Provider
import tech.galvatix.player.pub.provider.model.Content
import tech.galvatix.player.pub.provider.model.DefaultInputContent
import tech.galvatix.player.pub.provider.model.InputContent

class DefaultProvider: Provider {
    override lateinit var content: Content

    override fun load(inputContent: InputContent, config: ProviderConfig, callback: Provider.ProviderLoadDataCallback) {
        // Any other input throws before the callback runs and leaves the lateinit content unset,
        // so reading content afterwards throws UninitializedPropertyAccessException.
        content = (inputContent as? DefaultInputContent)?.content
            ?: throw IllegalArgumentException("inputContent must implement DefaultInputContent")
        callback.onProviderDataFetched(this)
    }
    override fun getQualityName(quality: Quality): String? = null
    override fun release() { }
}
