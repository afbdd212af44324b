package tech.galvatix.player.uma.data.repository.impl

import java.util.Date

class NetworkResponse(
    val code: Int,
    val serverTime: Date?,
    val body: String? = null
) {
    /**
     * False when body is null. An empty search string matches any non-null body.
     */
    fun contains(str: String) = body != null && body.contains(str)
}
