/*
 * Token resolver for external data sources. On each settings change it builds a Fishnet config
 * from the new feed config and pushes its client, service and config IDs to Fishnet-aware sources.
 * It also gives settings-aware sources the response's app settings as a string map. A source that
 * implements both interfaces gets both updates. Unlike the owned-source resolver, it changes
 * neither sdk.appSettings nor the time provider.
 */
package ag.sportradar.sdk

import ag.sportradar.sdk.core.ExecutorWrapper
import ag.sportradar.sdk.core.util.AccurateTimeProvider
import ag.sportradar.sdk.fishnet.FishnetConfiguration
import ag.sportradar.sdk.http.datasource.FishnetAwareDataSource
import ag.sportradar.sdk.http.datasource.SettingsAwareDataSource
import ag.sportradar.sdk.mdp.MDPInitializer
import ag.sportradar.sdk.mdp.MDPResponse
import ag.sportradar.sdk.mdp.MDPTokenResolver

internal class SRSDKCommonCreateSDKStartTaskRunnableExternalDSTokenResolverClosure1x1(
    private val runnable: SRSDKCommonCreateSDKStartTaskRunnableClosure,
    private val fishnetConfig: FishnetConfiguration,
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
        // The IDs come from the feed config in the new response.
        val newConfig = runnable.sdk.getFishnetConfig(mdpResponse.feedConfig, runnable.sdk.appSettings, runnable.sdk.accurateTimeProvider, runnable.sdk.httpClient)
        runnable.externalDataSources.forEach {
            if (it is FishnetAwareDataSource) {
                it.clientId = newConfig.clientId
                it.serviceId = newConfig.serviceId
                it.configId = newConfig.configId
            }
            if (it is SettingsAwareDataSource) {
                // Each settings-aware source gets its own newly built map; inside the lambda, it
                // is the map entry, not the data source.
                it.settings = mdpResponse.appSettings.entrySet().map { it.key to it.value.asString }.toMap()
            }
        }
    }
}
