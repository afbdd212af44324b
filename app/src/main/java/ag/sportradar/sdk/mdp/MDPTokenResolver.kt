/*
 * Supplies an access token on demand. call() parses the cached token and, if it is unreadable or
 * expired against the accurate clock, runs the initializer on the executor and blocks for its
 * response. It then stores the new access token and calls onSettingsChanged when the response
 * reports changed settings.
 */
package ag.sportradar.sdk.mdp

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.mdp.security.JWTUtils
import ag.sportradar.sdk.mdp.security.hasExpired

import java.util.concurrent.Callable

import org.slf4j.LoggerFactory

open class MDPTokenResolver internal constructor(
    var currentToken: String,
    private val accurateTime: AccurateTimeProvider,
    private val mdpInitializer: MDPInitializer? = null,
    private val executor: ExecutorWrapper
) : Callable<String> {

    private val logger = LoggerFactory.getLogger(MDPTokenResolver::class.java)

    override fun call(): String {
        val parsedToken = JWTUtils.getJWT(currentToken)
        if (parsedToken == null || parsedToken.hasExpired(accurateTime.getAccurateTime())) {
            // Without an initializer, a stale or unparseable token is returned unchanged.
            mdpInitializer?.let {
                logger.debug("Token has expired, fetching new one.")
                // get() blocks the calling thread until the initializer finishes, so call() is
                // synchronous.
                executor.submit(it).get().also { response ->
                    currentToken = response.accessToken
                    if (response.settingsChanged) {
                        onSettingsChanged(response)
                    }
                }
            }
        }
        return currentToken
    }

    internal open fun onSettingsChanged(mdpResponse: MDPResponse) {
        // empty
    }
}
