package tech.galvatix.player.pub.config

import android.util.ArrayMap

/**
 * Analytics parameters for media content.
 *
 * @property isProductionEnvironment if true, the request is working with the production backend,
 * else - only with a backend for testing and debugging.
 */
@Suppress("KDocMissingDocumentation")
data class ProviderConfig(
    val headers: ArrayMap<String, String>,
    val isProductionEnvironment: Boolean = true
) {
    /**
     * Each call creates a new instance with an empty, mutable ArrayMap, so instances never share
     * the same headers map.
     */
    companion object {
        @Suppress("ClassName")
        @JvmStatic
        fun default() = ProviderConfig(ArrayMap())
    }
}
