package tech.galvatix.player.uma.data.repository.impl

import android.util.ArrayMap

/**
 * Holds the Base URL and the Request Headers, used to configure a [RepositoryNetwork].
 * @param baseUrl to be used in the requests
 * @param headers to be added to each request (pairs: Header name - Header value)
 *
 * @see RepositoryNetwork
 */
internal data class RepositoryNetworkConfig(
    val baseUrl: String,
    val headers: ArrayMap<String, String>
)
