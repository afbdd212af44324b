/*
 * Token resolver for the case where the SDK owns a Fishnet data source. On each settings change it
 * stores the response's app settings as string pairs on the SDK, maybe replaces the time provider,
 * rebuilds the data source's Fishnet config and applies throttling again. The order matters,
 * because the rebuilt config reads the settings and time provider that were just set.
 */
package ag.sportradar.sdk

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.FishnetDataSource
import ag.sportradar.sdk.mdp.MDPInitializer
import ag.sportradar.sdk.mdp.MDPResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver

internal class SRSDKCommonCreateSDKStartTaskRunnableClosure1x3(
    private val runnable: SRSDKCommonCreateSDKStartTaskRunnableClosure,
    private val fishnetDataSource: FishnetDataSource,
    private val result: MDPResponse,
    private val mdpInitializer: MDPInitializer,
    token: String,
    timeProvider: AccurateTimeProvider,
    initializer: MDPInitializer,
    wrapper: ExecutorWrapper
) : MDPTokenResolver(
    token,
    timeProvider,
    initializer,
    wrapper
) {
    override fun onSettingsChanged(mdpResponse: MDPResponse) {
        runnable.sdk.logger.debug("Settings changed, updating data source...")
        runnable.sdk.appSettings = mdpResponse.appSettings.entrySet().map { it.key to it.value.asString }.toMap()

        // With a playback timestamp set, the current time provider is kept instead of being reset
        // to the server timestamp.
        if (fishnetDataSource.fishnetConfig.playbackTimestamp == null) {
            runnable.sdk.accurateTimeProvider = AccurateTimeProvider(mdpResponse.serverTimestamp)
        }
        // Built after the settings and time provider are updated, so the new config carries both.
        fishnetDataSource.fishnetConfig =
            runnable.sdk.getFishnetConfig(
                mdpResponse.feedConfig,
                runnable.sdk.appSettings,
                runnable.sdk.accurateTimeProvider,
                runnable.sdk.httpClient
            )
        // Throttling reads the feed config in the new response.
        runnable.sdk.initThrottling(mdpResponse.feedConfig)
    }
}
