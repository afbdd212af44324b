package ag.sportradar.sdk.mdp.security

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.util.Base64

/**
 * Reads the claims of a JWT. The signature is not checked here: the token comes from the MDP login
 * over HTTPS and is only sent back to the same service.
 */
object JWTUtils {

    /**
     * Returns null when the token does not have three dot-separated parts or its payload is not
     * base64url-encoded JSON.
     */
    fun getJWT(token: String): JWT? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        return try {
            val payload = String(Base64.getUrlDecoder().decode(parts[1]), Charsets.UTF_8)
            val claims = JsonParser.parseString(payload) as? JsonObject ?: return null
            JWT(
                expiresAt = claims.get("exp")?.takeIf { it.isJsonPrimitive }?.asLong,
                settingsHash = claims.get("settingsHash")?.takeIf { it.isJsonPrimitive }?.asString
            )
        } catch (e: RuntimeException) {
            null
        }
    }
}
