package ag.sportradar.sdk.mdp.security

import java.util.Date

/**
 * Claims of an MDP access token. expiresAt is the "exp" claim in seconds since the epoch and is
 * null when the token has none; settingsHash identifies the settings the token was issued for.
 */
data class JWT(
    val expiresAt: Long?,
    val settingsHash: String?
)

/**
 * A token without an expiry never expires; otherwise it has expired once time has reached the
 * expiry instant.
 */
fun JWT.hasExpired(time: Date): Boolean =
    expiresAt != null && time.time >= expiresAt * 1000L
